/*
 * Writes a message to the Android info log under the tag FIR.
 */
package im.fir.sdk.utils;

import android.util.Log;

final class i {
   static void log(String message) {
      Log.i("FIR", message);
   }
}
