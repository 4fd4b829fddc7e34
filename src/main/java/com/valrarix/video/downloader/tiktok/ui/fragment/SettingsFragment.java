/*
 * Drives the settings screen through one click handler that switches on the tapped view's id.
 * Depending on the id, it opens billing, asks the host for a rating sheet, opens web pages, shares
 * a store link, shows the FAQ dialog, opens the store listing, or counts title taps. Only the
 * first title tap of a round schedules a task three seconds later. Each start shows or hides the
 * remove-ads row from the billing preference.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.billing.BillingPrefs;
import app.ui.dialog.FaqDialog;
import app.ui.dialog.LogDialog;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;
import com.valrarix.video.downloader.tiktok.ui.base.BaseFragment;

import shared.video.downloader.app.core.ui.task.TitleResetTask;

public class SettingsFragment extends BaseFragment {
    /**
     * Injected by the matching binding class, which also routes this view's clicks to clickBt.
     */
    @BindView(R.id.button_remove_ads)
    public View viewBilling;
    /**
     * Raised on every title tap, including taps made while tapRevealEnabled is false.
     */
    public int titleClickCount = 0;

    /**
     * Cleared by the first title tap, so later taps post no further delayed task; this class never
     * sets it back to true.
     */
    public boolean tapRevealEnabled = true;

    public AlertDialog faqDialog;

    public LogDialog logDownloadsDialog;

    @Override
    public int getFragmentRes() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initUi() {

    }

    @OnClick
    public void clickBt(final View v) {
        switch (v.getId()) {
            case R.id.button_remove_ads:
                startActivity(new Intent(getActivity(), BillingActivity.class));
                break;
            case R.id.rl_rate_the_app:
                try {
                    // The cast fails if the host is not MainActivity, and getActivity may be null
                    // once the fragment is detached; either error is caught and printed.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.showBottomSheetRateAppFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_how_it_work:
                openLink("https://www.youtube.com/watch?v=00000000000&ab_channel=ExampleChannel");
                break;
            case R.id.rl_share_with_friends:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application: " + "https://play.google.com/store/apps/details?id=com.valrarix.video.downloader.tiktok");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
                break;
            case R.id.rl_faq:
                // A new FAQ dialog is created only when none exists yet or the last one is no
                // longer showing, so repeated taps do not stack dialogs.
                if (faqDialog == null || !faqDialog.isShowing()) {
                    faqDialog = new FaqDialog(getActivity());
                    faqDialog.show();
                }
                break;
            case R.id.rl_feedback:
                try {
                    final Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK
                    // with NEW_DOCUMENT opens it as a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getContext().getPackageName())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_privacy_policy:
                openLink("https://downloader.example/privacy");
                break;
            case R.id.tv_title_settings:
                // Counts title taps; the delayed task is scheduled only once per round
                titleClickCount++;

                if (!tapRevealEnabled) {
                    return;
                }

                tapRevealEnabled = false;
                // A Handler built with no arguments uses the calling thread's looper, which is the
                // main thread for a click, and runs the task 3000 ms later.
                new Handler().postDelayed(new TitleResetTask(this), 3000);
                break;
        }
    }

    public final void openLink(String link) {
        try {
            // An invalid link shows a toast and returns before any intent is built; a valid link
            // with no app to view it shows a different toast.
            if (!URLUtil.isValidUrl(link)) {
                Toast toast = Toast.makeText(getActivity(), " This is not a valid link", Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Toast toast = Toast.makeText(getActivity(), " You don't have any browser to open web page", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so a billing state that changed while another screen was in
        // front is shown on return.
        if (BillingPrefs.instance.isBillingEnabled()) {
            viewBilling.setVisibility(View.VISIBLE);
        } else {
            viewBilling.setVisibility(View.GONE);
        }
    }
}
