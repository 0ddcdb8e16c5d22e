package im.fir.sdk.utils;

import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

// Saves and posts each uncaught exception, then hands it on to the handler before.
final class d implements Thread.UncaughtExceptionHandler {
   final SharedPreferences a_3;
   final Thread.UncaughtExceptionHandler b_2;

   d(SharedPreferences reports, Thread.UncaughtExceptionHandler previous) {
      this.a_3 = reports;
      this.b_2 = previous;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable ex) {
      StringWriter report = new StringWriter();
      ex.printStackTrace(new PrintWriter(report));
      String requestId = UUID.randomUUID().toString();
      this.a_3.edit().putString(requestId, report.toString()).commit();
      b.a(requestId, report.toString(), new e(this, requestId));
      if(this.b_2 != null) {
         this.b_2.uncaughtException(thread, ex);
      }
   }
}
