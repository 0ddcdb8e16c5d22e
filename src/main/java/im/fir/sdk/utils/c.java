/*
 * Handles the reply to a request tied to a context and request id. On success it parses the body
 * as JSON and logs it, then calls b.remove only for an "ok" status or a "request_id repeated"
 * error. Any failure calls b.remove unconditionally.
 */
package im.fir.sdk.utils;

import android.content.Context;

import com.squareup.okhttp.Request;

import im.fir.sdk.callback.FIRResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class c extends FIRResultCallback {
   final Context context;
   final String requestId;

   c(Context context, String requestId) {
      this.context = context;
      this.requestId = requestId;
   }

   @Override
   public final void onSuccess(String response) {
      try {
         JSONObject json = new JSONObject(response);
         i.log("send crash success" + response);
         if(json.has("status") && json.getString("status").equals("ok")) {
            b.remove(this.context, this.requestId);
            return;
         }

         // A repeated request id is treated the same as an "ok" reply.
         if(json.has("errors") && json.getString("errors").equals("request_id repeated")) {
            b.remove(this.context, this.requestId);
            return;
         }
      } catch (JSONException ex) {
         // An unparsable body skips the b.remove call.
         ex.printStackTrace();
         return;
      }

   }

   @Override
   public final void onFailure(Request request, Exception ex) {
      b.remove(this.context, this.requestId);
   }
}
