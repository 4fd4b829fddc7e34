package app.ui.dialog2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.BillingPrefs;
import app.download.Downloader;
import app.download.FeedbackErrorListener;
import app.download.FeedbackRequest;
import app.download.FeedbackResponseListener;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import java.util.Objects;

public final class RateSubmitListener implements View.OnClickListener {
  public final RateAppFragment fragment;

  @Override
  public final void onClick(View view) {
    RateAppFragment fragment = this.fragment;
    // Fails right away with NullPointerException if the listener was built without a fragment.
    Objects.requireNonNull(fragment);
    MainActivity.sendAnalytics("rate_app", "rate_app", "");
    MainActivity.sendAnalyticsGoogle("system", "rate_app", "show_window ");

      // The rating and trimmed comment are read here, so the request carries the values from the
      // moment of the click.
      float rating = fragment.ratingBar.getRating();
      String comment = fragment.commentInput.getText().toString().trim();

      Downloader downloader = new Downloader(null);
      c.b.c.n request = new FeedbackRequest(downloader, 1,
              "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec",
              FeedbackResponseListener.instance, FeedbackErrorListener.instance, comment, rating);
      request.u_2 = new c.b.c.f_2(50000, 2, 1.0F);

      // Build and start a fresh request queue, then enqueue the feedback request
      Context appContext = App.context;
      c.b.c.w.b_2 network = new c.b.c.w.b_2(new c.b.c.w.f_2());
      Context applicationContext = appContext.getApplicationContext();
      c.b.c.w.j_2 cacheDirSupplier = new c.b.c.w.j_2(applicationContext);
      c.b.c.o queue = new c.b.c.o(new c.b.c.w.d_2(cacheDirSupplier), network);
      c.b.c.d_2 cacheDispatcher = queue.i;
      // Any dispatchers already on the queue are marked and interrupted before the replacements
      // start.
      if (cacheDispatcher != null) {
        cacheDispatcher.o = true;
        cacheDispatcher.interrupt();
      }
      for (c.b.c.j_2 dispatcher : queue.h) {
        if (dispatcher != null) {
          dispatcher.o = true;
          dispatcher.interrupt();
        }
      }
      (queue.i = new c.b.c.d_2(queue.c, queue.d, queue.e, queue.g)).start();
      for (int i = 0; i < queue.h.length; i++) {
        c.b.c.j_2 dispatcher = new c.b.c.j_2(queue.d, queue.f, queue.e, queue.g);
        queue.h[i] = dispatcher;
        dispatcher.start();
      }
      // The request is linked to its queue and registered in queue.b before it takes a sequence
      // number.
      request.r = queue;
      synchronized (queue.b) {
        queue.b.add(request);
      }
      // incrementAndGet gives each request a number one above the last, for example 1, then 2,
      // then 3.
      request.q = queue.a.incrementAndGet();
      request.b("add-to-queue");
      queue.a(request, 0);
      // The request's s flag picks the target: false goes to queue.d, true to queue.c.
      if (!request.s) {
        queue.d.add(request);
      } else {
        queue.c.add(request);
      }

      fragment.g();

      // Only ratings of 4 or more lead to the store page; lower ratings stop after the feedback is
      // sent.
      if(fragment.ratingBar.getRating() >= 4){

        try {
          // commit() writes -1 under KEY_NEXT_RATE synchronously, before the app leaves for the
          // store.
          BillingPrefs.instance.editor.putLong("KEY_NEXT_RATE", -1L).commit();

          Uri uri = Uri.parse("market://details?id=" + fragment.getContext().getPackageName());
          Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
          // NO_HISTORY keeps the store screen off this app's back stack; NEW_DOCUMENT with
          // MULTIPLE_TASK opens it in its own task.
          goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
          try {
            fragment.getContext().startActivity(goToMarket);
          } catch (ActivityNotFoundException e) {
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName())));
          }
        }catch (Exception e){
          e.printStackTrace();
        }

      }

  }
    public RateSubmitListener(RateAppFragment fragment) {
        this.fragment = fragment;
    }

}
