/*
 * Builds the settings screen and sends taps on its rows through one click handler to a web link, a
 * share chooser, the store listing, a FAQ dialog, the host activity's rating sheet or the billing
 * screen. onCreateView wires every row except the remove-ads button, which onStart shows and wires
 * only while billing is enabled. Taps on the title feed a counter and a one-shot flag that
 * schedule a delayed ShowDialogRunnable.
 */
package app.ui.dialog2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrarix.video.downloader.tiktok.R;
import app.billing.BillingPrefs;
import app.ui.dialog.FaqDialog;
import app.ui.dialog.LogDialog;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    public LogDialog rateAppSheet;
    public AlertDialog faqDialog;
    public View removeAdsButton;
    /**
     * Raised on every title tap, including taps made after the delayed runnable has been posted.
     */
    public int settingsTapCount = 0;
    /**
     * Starts true; the first title tap clears it, so only one delayed runnable is posted while it
     * stays false.
     */
    public boolean settingsUnlockArmed = true;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_how_it_work:
                openUrl("https://www.youtube.com/watch?v=3t4JwX4RE5g&ab_channel=SampleChannel");
                return;
            case R.id.rl_rate_the_app:
                // The cast throws if the host is another activity, and the call fails if the
                // fragment is detached; the broad catch turns either case into a logged stack
                // trace.
                try {
                    ((MainActivity) getActivity()).showBottomSheetRateAppFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.button_remove_ads:
                startActivity(new Intent(getActivity(), BillingActivity.class));
                return;
            case R.id.rl_privacy_policy:
                openUrl("https://downloader.example/privacy");
                return;
            case R.id.rl_faq:
                // Opens a new FaqDialog only when none exists or the last one is no longer
                // showing, so repeated taps do not stack dialogs.
                AlertDialog alertDialog = this.faqDialog;
                if (alertDialog == null || !alertDialog.isShowing()) {
                    this.faqDialog = new FaqDialog(getActivity());
                    this.faqDialog.show();
                    return;
                }
                return;
            case R.id.rl_share_with_friends:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application: https://play.google.com/store/apps/details?id=com.valrarix.video.downloader.tiktok");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
                return;
            case R.id.rl_feedback:
                try {
                    // Tries the store app's market scheme first. If no app handles it, the nested
                    // catch retries with the web listing, and the outer catch logs any other
                    // failure, including a second ActivityNotFoundException.
                    Uri marketUri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        getContext().startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        getContext().startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + getContext().getPackageName())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.tv_title_settings:
                // Example: three quick taps raise the count to 3 but post one runnable, which runs
                // 3000 ms after the first tap.
                settingsTapCount++;
                if (settingsUnlockArmed) {
                    settingsUnlockArmed = false;
                    new Handler().postDelayed(new ShowDialogRunnable(SettingsFragment.this), 3000);
                }
                return;
            default:
                return;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so a billing flag changed while the fragment was hidden applies
        // when it returns; the button field is set in onCreateView, which runs before this.
        if (BillingPrefs.instance.isBillingEnabled()) {
            removeAdsButton.setVisibility(View.VISIBLE);
            removeAdsButton.setOnClickListener(this);
        } else {
            removeAdsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a toast instead of starting an intent for a malformed URL, and shows a second toast
     * instead of crashing when no activity can open the link.
     */
    public final void openUrl(String url) {
        try {
            if (!URLUtil.isValidUrl(url))
                Toast.makeText(getActivity(), " This is not a valid link", Toast.LENGTH_LONG).show();
            else
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            Log.d("DOWN_FRAGMENT_APP", "onCreateView 1  ");
            View rootView = inflater.inflate(
                    R.layout.fragment_settings, container, false);
            removeAdsButton = rootView.findViewById(R.id.button_remove_ads);

            rootView.findViewById(R.id.rl_rate_the_app).setOnClickListener(this);
            rootView.findViewById(R.id.rl_share_with_friends).setOnClickListener(this);
            rootView.findViewById(R.id.rl_how_it_work).setOnClickListener(this);
            rootView.findViewById(R.id.rl_faq).setOnClickListener(this);
            rootView.findViewById(R.id.rl_feedback).setOnClickListener(this);
            rootView.findViewById(R.id.rl_privacy_policy).setOnClickListener(this);
            rootView.findViewById(R.id.tv_title_settings).setOnClickListener(this);
            return rootView;
    }


}
