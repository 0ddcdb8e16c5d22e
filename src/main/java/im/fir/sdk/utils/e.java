package im.fir.sdk.utils;

import com.squareup.okhttp.Request;

import im.fir.sdk.callback.FIRResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class e extends FIRResultCallback {
   final d owner;
   final String requestId;

   e(d owner, String requestId) {
      this.owner = owner;
      this.requestId = requestId;
   }

   @Override
   public final void onSuccess(String response) {
      // An "ok" status or a "request_id repeated" error makes the call with the owner's reports and
      // this request id. Other replies and unparsable bodies do not.
      try {
         JSONObject json = new JSONObject(response);
         i.log("send crash success" + response);
         if(json.has("status") && json.getString("status").equals("ok")) {
            b.remove(this.owner.reports, this.requestId);
         } else {
            if(json.has("errors") && json.getString("errors").equals("request_id repeated")) {
               b.remove(this.owner.reports, this.requestId);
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
      b.remove(this.owner.reports, this.requestId);
   }
}
