package im.fir.sdk.utils;

import com.squareup.okhttp.Request;

import im.fir.sdk.callback.FIRResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class e extends FIRResultCallback {
   final d b_2;
   final String a;

   e(d owner, String requestId) {
      this.b_2 = owner;
      this.a = requestId;
   }

   @Override
   public final void onSuccess(String response) {
      // An "ok" status or a "request_id repeated" error makes the call with the owner's a_3 and
      // this request id. Other replies and unparsable bodies do not.
      try {
         JSONObject json = new JSONObject(response);
         i.a("send crash success" + response);
         if(json.has("status") && json.getString("status").equals("ok")) {
            b.access$3100(this.b_2.a_3, this.a);
         } else {
            if(json.has("errors") && json.getString("errors").equals("request_id repeated")) {
               b.access$3100(this.b_2.a_3, this.a);
               return;
            }
         }
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

   }

   @Override
   public final void onFailure(Request request, Exception ex) {
      // A failed request makes the same call.
      b.access$3100(this.b_2.a_3, this.a);
   }
}
