/*
 * Turns OkHttp's callback into subclass hooks, giving them each reply body as a string and each
 * IOException as an Exception.
 */
package im.fir.sdk.callback;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

// Any reply's body, whatever its HTTP status, goes to onSuccess.
public abstract class FIRResultCallback implements Callback {
   public abstract void onSuccess(String response);

   public abstract void onFailure(Request request, Exception ex);

   @Override
   public final void onResponse(Response response) throws IOException {
      onSuccess(response.body().string());
   }

   @Override
   public final void onFailure(Request request, IOException ex) {
      // The cast picks the abstract Exception overload; without it this call would resolve to
      // itself and recurse.
      onFailure(request, (Exception) ex);
   }
}
