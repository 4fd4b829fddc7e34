/*
 * Handles the rate sheet's confirm button. A click records two analytics events, posts the rating
 * and the trimmed comment as a FeedbackRequest on a new Volley queue of its own, and then calls
 * g() on the fragment. If the rating is 4 or more, it also stores -1 under KEY_NEXT_RATE and opens
 * the app's store page, with a web link as the fallback.
 */
package app.ui.dialog2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.BillingPrefs;
import app.download.DefaultRequestHandler;
import app.download.DefaultResponseHandler;
import app.download.Downloader;
import app.download.FeedbackRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import java.io.File;
import java.util.Objects;

public final class RateSubmitListener implements View.OnClickListener {
  public final RateAppFragment fragment;

  @Override
  public final void onClick(View view) {
    RateAppFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    MainActivity.sendAnalytics("rate_app", "rate_app", "");
    MainActivity.sendAnalyticsGoogle("system", "rate_app", "show_window ");

      // Both values are read before g() is called; because the comment is trimmed, input made only
      // of spaces is sent as an empty string.
      float rating = fragment.ratingBar.getRating();
      String comment = fragment.commentInput.getText().toString().trim();

      Downloader downloader = new Downloader(null);
      // The script URL can be pointed elsewhere with the downloader.feedback.url system property.
      Request<String> request = new FeedbackRequest(downloader, 1,
              System.getProperty("downloader.feedback.url", "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec"),
              DefaultResponseHandler.INSTANCE, DefaultRequestHandler.INSTANCE, comment, rating);
      // Volley retry policy with a 50000 ms timeout, up to 2 retries and a multiplier of 1.0; each
      // retry adds the current timeout times 1.0, so the three attempts wait 50 s, 100 s and 200
      // s.
      request.setRetryPolicy(new DefaultRetryPolicy(50000, 2, 1.0F));

      // Build and start a fresh request queue, then enqueue the feedback request
      Context appContext = App.context;
      BasicNetwork network = new BasicNetwork(new HurlStack());
      Context applicationContext = appContext.getApplicationContext();
      DiskBasedCache.FileSupplier cacheDirSupplier = () -> new File(applicationContext.getCacheDir(), "volley");
      RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);
      // The queue is stopped once its request has finished, so its threads end with it.
      queue.addRequestEventListener((finished, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
          queue.stop();
        }
      });
      // start() stops any dispatchers already on the queue before the replacements start.
      queue.start();
      // Each added request takes a sequence number one above the last, for example 1, then 2.
      queue.add(request);

      fragment.g();

      // The bar is read again after g(): for example, 4.0 or 4.5 opens the store, while 3.5 only
      // sends the feedback.
      if(fragment.ratingBar.getRating() >= 4){

        try {
          // commit() writes the value synchronously, before the store is opened.
          BillingPrefs.instance.prefsEditor.putLong("KEY_NEXT_RATE", -1L).commit();

          Uri uri = Uri.parse("market://details?id=" + fragment.getContext().getPackageName());
          Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
          goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
          // The market: scheme needs an installed store app; without one,
          // ActivityNotFoundException leads to the web address of the same details page.
          try {
            fragment.getContext().startActivity(goToMarket);
          } catch (ActivityNotFoundException e) {
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName())));
          }
        }catch (Exception e){
          // Failures inside this block, including one from the fallback startActivity, are only
          // printed and do not propagate out of onClick.
          e.printStackTrace();
        }

      }

  }
    public RateSubmitListener(RateAppFragment fragment) {
        this.fragment = fragment;
    }

}
