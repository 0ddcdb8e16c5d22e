/*
 * Sends crash reports to a server as form POSTs and keeps each one in private SharedPreferences
 * under its request id until it is removed. start resends every stored report, then installs a d
 * that wraps whatever default uncaught-exception handler was there. post and remove are
 * package-level helpers that the other classes here share.
 */
package im.fir.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.Map;

// Crash reports wait in SharedPreferences, request id to report, until the server has them.
public final class b {
   /**
    * One client serves every post, so all reports are queued on the same OkHttp dispatcher.
    */
   static final OkHttpClient client = new OkHttpClient();

   // Resends earlier reports and, once in a process, sets a d going.
   public static void start(Context context) {
      SharedPreferences reports = reports(context);
      // Each stored entry is resent with its key as request_id; the cast relies on every value
      // being a String, as only putString writes this store in the code here.
      for(Map.Entry<String, ?> report : reports.getAll().entrySet()) {
         post(report.getKey(), (String) report.getValue(), new c(context, report.getKey()));
      }

      Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
      // Without this check a second start would wrap a d inside another d, and each crash would be
      // saved and posted twice.
      if(!(previous instanceof d)) {
         Thread.setDefaultUncaughtExceptionHandler(new d(reports, previous));
      }
   }

   static SharedPreferences reports(Context context) {
      return context.getSharedPreferences("fir_crash_reports", Context.MODE_PRIVATE);
   }

   static void post(String requestId, String report, Callback callback) {
      // The URL is read from the fir.crash.url property at each call; enqueue returns at once, and
      // the callback runs later on an OkHttp thread.
      client.newCall(new Request.Builder().url(System.getProperty("fir.crash.url", "http://localhost:8080/crash"))
            .post(new FormEncodingBuilder().add("request_id", requestId).add("crash", report).build())
            .build()).enqueue(callback);
   }

   static void remove(Context context, String requestId) {
      remove(reports(context), requestId);
   }

   static void remove(SharedPreferences reports, String requestId) {
      reports.edit().remove(requestId).commit();
   }
}
