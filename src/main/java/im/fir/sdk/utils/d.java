/*
 * Writes an uncaught exception's stack trace into the reports store under a fresh random UUID,
 * posts it through b.post, then passes the same exception to the wrapped handler, if there was
 * one.
 */
package im.fir.sdk.utils;

import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

// Saves, posts and hands on each uncaught exception.
final class d implements Thread.UncaughtExceptionHandler {
   final SharedPreferences reports;
   final Thread.UncaughtExceptionHandler previous;

   d(SharedPreferences reports, Thread.UncaughtExceptionHandler previous) {
      this.reports = reports;
      this.previous = previous;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable ex) {
      StringWriter report = new StringWriter();
      ex.printStackTrace(new PrintWriter(report));
      String requestId = UUID.randomUUID().toString();
      // commit finishes before the asynchronous post starts, so the report is already stored if
      // the process dies first.
      this.reports.edit().putString(requestId, report.toString()).commit();
      b.post(requestId, report.toString(), new e(this, requestId));
      if(this.previous != null) {
         this.previous.uncaughtException(thread, ex);
      }
   }
}
