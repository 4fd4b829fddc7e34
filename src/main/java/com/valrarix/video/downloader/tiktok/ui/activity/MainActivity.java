/*
 * Hosts a screen where a bottom bar of three items swaps a home, a downloads and a settings
 * fragment into one container, dimming the unselected icons and labels. onCreate loads
 * remote-config defaults from an XML resource. startMainActivity then inflates the layout, obtains
 * the update manager, sets up billing, starts the CopyTextReceiver service, records a first-run
 * event and shows the home fragment. onStart fetches and activates remote config, checks for an
 * app update, requests storage permission and refreshes owned purchases, whose state sets the
 * BillingPrefs ad flags. Static helpers send events to Firebase Analytics and Google Analytics,
 * and fields set in startMainActivity must exist before onStart uses them.
 */
package com.valrarix.video.downloader.tiktok.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.c.a.a.a.h_2;
import c.c.a.a.a.o;
import c.c.a.a.a.p;
import c.f.b.d.a.a.b_2;
import c.f.b.d.a.h.r;

import app.billing.BillingPrefs;
import app.ui.dialog2.AdsSheetFragment;
import app.ui.dialog2.RateAppFragment;
import app.ui.dialog2.SettingsFragment;
import app.ui.listener.UpdateFailureListener;
import app.ui.listener.UpdateInstallClickListener;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.DropResultContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ads.Ads;
import com.valrarix.video.downloader.tiktok.ads.OnShowAdCompleteListener;
import com.valrarix.video.downloader.tiktok.service.CopyTextReceiver;
import com.valrarix.video.downloader.tiktok.ui.fragment.DownloadFragment;
import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;
import com.valrarix.video.downloader.tiktok.utils.Constants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Keep
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Read in onCreate to install defaults and in onStart to fetch and activate; onStart skips the
     * fetch while it is null.
     */
    private FirebaseRemoteConfig instance;

    /**
     * Views looked up in initUi; setDefaultViews dims all six before the chosen pair is raised to
     * full alpha.
     */
    private TextView tv_home;
    private TextView tv_settings;
    private TextView tv_download;
    private ImageView iv_home;
    private ImageView iv_download;
    private ImageView iv_settings;
    private FragmentManager fragmentManager;
    /**
     * The fragment last placed in the container. The show methods compare its type to skip
     * reselecting the current tab, and checkAndShowBottomSheetFragment shows its sheet only while
     * this is the home fragment.
     */
    private Fragment currentFragment;
    /**
     * Static so sendAnalytics can run without an activity reference; null until startMainActivity
     * sets it, and events sent before then are dropped.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created once in initBilling and handed q() in onDestroy. Stays null when the device check in
     * initBilling fails, and then the purchase methods return without doing anything.
     */
    private h_2 billingProcessor;
    private String billing_TAG = "Billing_Home";
    /**
     * Kept so onDestroy stops the same service intent that startMainActivity started.
     */
    private Intent serviceIntent;

    /**
     * Sets the ad flags from the stored purchase of the one-month ad-removal product. Both flags
     * are first reset to ads on, so a missing processor or a missing purchase leaves ads showing.
     * Only the PurchasedSuccessfully state turns both flags off; any other state keeps ads on and
     * reports a cancelled-subscription event to both analytics backends.
     */
    private void checkSubscriptions(){
        BillingPrefs.instance.setShowAdsWithoutSubscription(true);
        BillingPrefs.instance.setBillingEnabled(true);
        if(billingProcessor == null ) return;
        Log.d(billing_TAG, "Owned Subscription START");
        // A null result means no purchase for this product id was found, which leaves the flags as
        // reset above.
        final o subscriptionPurchaseInfo = billingProcessor
                .h("remove_all_ads_one_month_0_99_price", billingProcessor.f);
        if(subscriptionPurchaseInfo != null){
            if(subscriptionPurchaseInfo.n.m.equalsIgnoreCase("remove_all_ads_one_month_0_99_price")){
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555  "
                        + "productId =  "
                        + subscriptionPurchaseInfo.n.m);
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555  "
                        + "autoRenewing " + subscriptionPurchaseInfo.n.r);
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555  "
                        + "purchaseState  " + subscriptionPurchaseInfo.n.o);
                boolean acknowledged = false;
                // The raw purchase JSON is parsed only to log its acknowledged flag. A bad string
                // or missing key is caught and leaves it false, and it does not affect the flags.
                if (subscriptionPurchaseInfo.k != null && !subscriptionPurchaseInfo.k.isEmpty()) {
                    try {
                        final JSONObject object = new JSONObject(subscriptionPurchaseInfo.k);
                        acknowledged = object.getBoolean("acknowledged");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555  "
                        + "acknowledged " + acknowledged + "\n");
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555  ");
                if( subscriptionPurchaseInfo.n.o == p.PurchasedSuccessfully){
                    BillingPrefs.instance.setShowAdsWithoutSubscription(false);
                    BillingPrefs.instance.setBillingEnabled(false);
                } else {
                    BillingPrefs.instance.setShowAdsWithoutSubscription(true);
                    BillingPrefs.instance.setBillingEnabled(true);
                    MainActivity.sendAnalytics("subscription_cancelled", "subscription_cancelled",
                            String.valueOf(new Date().getTime() / 1000));
                    MainActivity.sendAnalyticsGoogle("subscription_funnel", "subscription_cancelled", "true");
                }

            }
        } else {
            Log.d(billing_TAG, "subscriptionPurchaseInfo 555   NULL    NULL    NULL    NULL    NULL ");
            Log.d(billing_TAG, "subscriptionPurchaseInfo 000   NULL    NULL    NULL    NULL    NULL ");
        }
    }

    /**
     * Reloads owned purchases through billingProcessor. On success checkSubscriptions recomputes
     * the ad flags; on error only a log line is written and the flags keep their last values.
     * Called from the billing listener and from each onStart once the processor exists.
     */
    private void loadOwnedPurchasesFromGoogleAsync(){
        if(billingProcessor != null) {
            billingProcessor.o(new h_2.j_2() {
                @Override
                public void a() {
                    Log.d(billing_TAG, "onPurchasesSuccess");
                    checkSubscriptions();
                }

                @Override
                public void b() {
                    Log.d("Billing_", "onPurchasesError");
                }
            });
        }
    }

    /**
     * When the static check h_2.n(this) fails, billing is disabled, ads are shown and no processor
     * is made. Otherwise billing is enabled. The early return on an existing processor stops the
     * call in onStart from creating a second one.
     */
    private void initBilling() {
        if (!h_2.n(this)) {
            BillingPrefs.instance.setShowAdsWithoutSubscription(true);
            BillingPrefs.instance.setBillingEnabled(false);
            return;
        }
        BillingPrefs.instance.setBillingEnabled(true);
        if(billingProcessor != null) return;
        // Every callback except the error one calls loadOwnedPurchasesFromGoogleAsync, so the ad
        // flags are recomputed after initialization, history restore and each new purchase; errors
        // are only logged.
        billingProcessor = new h_2(this, "YOUR_LICENSE_KEY",null, new h_2.i_2() {
            @Override
            public void a() {
                Log.d(billing_TAG, "onPurchaseHistoryRestored");
                loadOwnedPurchasesFromGoogleAsync();
            }

            @Override
            public void b(String productId, o purchaseInfo) {
                Log.d(billing_TAG, "onProductPurchased productId " + productId + "  purchaseInfo  "
                        + purchaseInfo.k);
                loadOwnedPurchasesFromGoogleAsync();
            }

            @Override
            public void c(int errorCode, Throwable error) {
                Log.d(billing_TAG, "onBillingError errorCode " + errorCode + "  error  "
                        + error.getMessage());
            }

            @Override
            public void d() {
                Log.d(billing_TAG, "onBillingInitialized");
                loadOwnedPurchasesFromGoogleAsync();
            }
        });
    }

    /**
     * Each show method calls this before raising its own icon and label to 1, so exactly one bar
     * item looks selected.
     */
    private void setDefaultViews(){
        iv_home.setAlpha(0.5f);
        iv_download.setAlpha(0.5f);
        iv_settings.setAlpha(0.5f);
        tv_home.setAlpha(0.5f);
        tv_download.setAlpha(0.5f);
        tv_settings.setAlpha(0.5f);
    }

    /**
     * Puts currentFragment in the container, tagged with its class name. A fragment already found
     * under that tag is removed in the same transaction, and replace then drops whatever else the
     * container holds. There is no addToBackStack call, so tab changes are not on the back stack.
     * Does nothing while currentFragment is null.
     */
    private void switchFragment() {
        Fragment fragment;
        if (currentFragment != null) {
            final String name = currentFragment.getClass().getName();
            fragment = fragmentManager.findFragmentByTag(name);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if(fragment != null) {
                ft.remove(fragment);
            }
            // Enter and exit animations are set before the replace they apply to; the two pop
            // animations are zeroed.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
            ft.replace(R.id.rl_fragment_container, currentFragment, name);
            ft.commit();
        }
    }

    /**
     * Returns early on a home tap while home is shown, so the fragment and its state are not
     * recreated.
     */
    private void showHomeFragment(){
        if (currentFragment instanceof HomeFragment) {
            return;
        }
        setDefaultViews();
        currentFragment = new HomeFragment();
        switchFragment();
        iv_home.setAlpha(1f);
        tv_home.setAlpha(1f);
    }

    private void showListDownloadedVideoFragment(){
        if (currentFragment instanceof DownloadFragment) {
            return;
        }
        if(currentFragment instanceof HomeFragment){
            // edit_url is checked for null because the home fragment's view may not exist yet.
            if(((HomeFragment) currentFragment).edit_url != null)  ((HomeFragment) currentFragment).edit_url.setText("");
        }
        setDefaultViews();
        currentFragment = new DownloadFragment();
        switchFragment();
        iv_download.setAlpha(1f);
        tv_download.setAlpha(1f);
    }

    /**
     * Same pattern as the other show methods: skip when already shown, dim all, swap, then
     * highlight the settings pair.
     */
    private void showSettingsFragment(){
        if (currentFragment instanceof SettingsFragment) {
            return;
        }
        setDefaultViews();
        currentFragment = new SettingsFragment();
        switchFragment();
        iv_settings.setAlpha(1f);
        tv_settings.setAlpha(1f);
    }

    /**
     * Handles taps on the three containers registered in initUi; any other view id is ignored.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_home_select:
                showHomeFragment();
                break;
            case R.id.ll_download_select:
                showListDownloadedVideoFragment();
                break;
            case R.id.ll_settings:
                showSettingsFragment();
                break;
            default:
                break;
        }
    }

    public MainActivity() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = FirebaseRemoteConfig.getInstance();
        // apply default remote config settings
        final FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Built from an untouched builder, so it carries the builder's defaults; it is applied on
        // the remote-config executor and the resulting task is not awaited.
        final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        Tasks.call(instance.executor, new SetConfigSettingsCall(instance, settings));
        // load remote config defaults from XML
        final FirebaseRemoteConfig remoteConfig = instance;
        final Context context = remoteConfig.context;
        final HashMap<String, String> defaults = new HashMap<>();
        try {
            final Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                final XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parser events: a start tag records the tag name, text inside key or
                // value is kept, and the end of an entry stores the pair. For example an entry
                // with key k and value v adds k=v; an entry lacking either is logged and skipped.
                // tagName is cleared at every end tag, so text between a closing tag and the next
                // opening tag is ignored.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after each entry so one entry's key cannot pair with the next
                            // entry's value.
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops the walk; pairs already collected are still used as defaults
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The map becomes a container stamped with the defaults fetch time and empty extras, then
        // is written to the defaults cache with its result dropped. If JSON building fails the
        // container stays null and no defaults are stored.
        ConfigContainer defaultsContainer = null;
        try {
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME,
                    new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        if (defaultsContainer != null) {
            remoteConfig.defaultConfigsCache.put(defaultsContainer)
                    .onSuccessTask(DropResultContinuation.INSTANCE);
        }
        // Runs after the defaults write is queued. The app-open ad is then requested over this
        // activity through App's appOpenAdManager, with a completion callback that does nothing.
        startMainActivity();
        ((App)getApplication()).appOpenAdManager.showAdIfAvailable(this, new OnShowAdCompleteListener() {
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * setContentView comes first because initUi and showHomeFragment need the inflated views. The
     * update component lives in a static field and is built only while that field is null, under a
     * class lock, so concurrent callers get one shared instance. The application context is
     * preferred so the shared object does not hold this activity, with the activity used only when
     * it is null.
     */
    private void startMainActivity() {
        setContentView(R.layout.activity_main);
        final c.f.b.d.a.a.d_2 updateComponent;
        synchronized (c.f.b.c.a_2.class) {
            if (c.f.b.c.a_2.a == null) {
                final Context applicationContext = getApplicationContext();
                final c.f.b.d.a.a.i_2 updateModule = new c.f.b.d.a.a.i_2(
                        applicationContext == null ? this : applicationContext);
                c.f.b.c.a_2.h0(updateModule, c.f.b.d.a.a.i_2.class);
                c.f.b.c.a_2.a = new c.f.b.d.a.a.d_2(updateModule);
            }
            updateComponent = c.f.b.c.a_2.a;
        }
        // Must be set here because checkAppUpdate in onStart dereferences appUpdateManager.
        appUpdateManager = updateComponent.f.zza();
        initBilling();
        try {
            // A failure to start the service is logged and reported as a show_error event prefixed
            // "70::", and setup continues.
            if(serviceIntent == null ) {
                serviceIntent = new Intent(this, CopyTextReceiver.class);
            }
            startService(serviceIntent);
        } catch (Exception e){
            e.printStackTrace();
            MainActivity.sendAnalytics("show_error ", "show_error ", "70::" + e.getMessage());
        }
        // Set before the first-run event so that event reaches Firebase; a service error above is
        // sent earlier and is dropped if no earlier instance set this field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // firstrun defaults to true and is committed as false at once, so the first-run events are
        // sent only on the first launch with these preferences.
        final boolean first = BillingPrefs.instance.prefs.getBoolean("firstrun", true);
        if (first) {
            BillingPrefs.instance.prefsEditor.putBoolean("firstrun", false).commit();
            MainActivity.sendAnalytics("firstrun", "firstrun", String.valueOf(true));
            MainActivity.sendAnalyticsGoogle("system", "firstrun", String.valueOf(true));
        }
        // initUi must precede showHomeFragment, whose setDefaultViews touches the views, and
        // fragmentManager must be set before switchFragment uses it.
        initUi();
        fragmentManager = getSupportFragmentManager();
        showHomeFragment();
    }

    /**
     * Sends a Firebase event named by event with one string parameter key=value; dropped while
     * mFirebaseAnalytics is null.
     */
    public static void sendAnalytics(final String event, final String key, final String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        if (MainActivity.mFirebaseAnalytics != null) {
            MainActivity.mFirebaseAnalytics.a.b(null, event, bundle, false, true, null);
        }
    }

    /**
     * Sends a Google Analytics event with label as its category (&ec), category as its action
     * (&ea) and action as its label (&el). When logging is enabled it also appends a record to
     * KEY_LOG_ANAL, such as a line of time in HH:mm:ss dd.MM format followed by "system ::
     * firstrun :: true" and a separator.
     */
    public static void sendAnalyticsGoogle(final String label, final String category, final String action) {
        final String time = new SimpleDateFormat("HH:mm:ss dd.MM").format(Calendar.getInstance().getTime());
        String logs_UPD = BillingPrefs.instance.prefs.getString("KEY_LOG_ANAL", "");
        // The record is built on every call, but it is saved only when isLogAnalyticsEnabled
        // returns true.
        logs_UPD = logs_UPD + "\n" + time + "-" + "Google Analytics" + "\n" + label + " :: " + category + " :: " + action + "\n============================\n";
        final BillingPrefs billingPrefs = BillingPrefs.instance;
        if (billingPrefs.isLogAnalyticsEnabled()) {
            billingPrefs.prefsEditor.putString("KEY_LOG_ANAL", logs_UPD).commit();
        }
        final Tracker mTracker;
        // The tracker is created once from the global_tracker configuration, under the App class
        // lock, and then reused.
        synchronized (App.class) {
            if (App.tracker == null) {
                App.tracker = App.analytics.newTracker(R.xml.global_tracker);
            }
            mTracker = App.tracker;
        }
        final HitBuilders.HitBuilder<HitBuilders.EventBuilder> eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.set("&ec", label);
        eventBuilder.set("&ea", category);
        eventBuilder.set("&el", action);
        mTracker.send(eventBuilder.build());
    }

    private void initUi() {
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_settings = (TextView) findViewById(R.id.tv_settings);
        iv_home = (ImageView) findViewById(R.id.iv_home);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_settings = (ImageView) findViewById(R.id.iv_settings);
        final View ll_home = findViewById(R.id.ll_home_select);
        ll_home.setOnClickListener(this);
        final View ll_download = findViewById(R.id.ll_download_select);
        ll_download.setOnClickListener(this);
        final View ll_settings = findViewById(R.id.ll_settings);
        ll_settings.setOnClickListener(this);
        Ads.initBigBanner(this);
    }

    /**
     * Passed to the update flow and matched in onActivityResult to pick out that flow's result.
     */
    public static final int IN_APP_UPDATE_REQUEST_CODE = 2211;
    private  c.f.b.d.a.d.b_2 installStateUpdatedListener;
    private b_2 appUpdateManager;
    private final String TAG = "APP_UPDATE";
    /**
     * Cleared when an update flow ends without RESULT_OK, which skips the check in onStart; each
     * onStart sets it back to true 2500 ms later, so a decline only pauses checks for a short
     * time.
     */
    private boolean needUpdate = true;
    // 0 = flexible, 1 = immediate
    private   int updateType = 1;

    /**
     * Shows the rate-app sheet unless KEY_SHOW_RATE has been stored as false; a missing key counts
     * as true.
     */
    public void showBottomSheetRateAppFragment() {
        if (BillingPrefs.instance.prefs.getBoolean("KEY_SHOW_RATE", true)) {
            new RateAppFragment().e(fragmentManager, RateAppFragment.class.getName());
        }
    }

    /**
     * Chooses flexible or immediate handling from updateType; with updateType at 1 the immediate
     * path runs. Any other value only shows a toast.
     */
    public void onAppUpdateInfo( c.f.b.d.a.h.d_2<c.f.b.d.a.a.a_2> info,  c.f.b.d.a.a.a_2 result) {
        Log.d(TAG, "Checking for updates  ".concat("checkAppUpdate ").concat(result.toString()));
        switch (updateType) {
            case 0: {
                Log.d(TAG, "AppUpdateType.FLEXIBLE");
                handleFlexibleUpdate(appUpdateManager,info);
                break;
            }
            case 1: {
                Log.d(TAG, "AppUpdateType.IMMEDIAT");
                handleImmediateUpdate(appUpdateManager,info);
                break;
            }
            default:{
                Toast.makeText(App.appContext, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void handleImmediateUpdate(final b_2 appUpdateManager,
                                       final c.f.b.d.a.h.d_2<c.f.b.d.a.a.a_2> info) {
        // Starts the flow only when info.c().a is 2 or 3 or info.c().a(1) is true, the same test
        // handleFlexibleUpdate makes with 0. A SendIntentException is logged and no retry is made.
        if (info.c().a == 2 || info.c().a == 3 ||
                info.c().a(1)) {
            Log.d(TAG, "handleImmediateUpdate info.getResult "+ " " + info.c().a + "   " + info.c().a(1));
            try {
                appUpdateManager.d(info.c(), 1,
                        this,
                        IN_APP_UPDATE_REQUEST_CODE);
            } catch (final IntentSender.SendIntentException e) {
                e.printStackTrace();
                Log.d(TAG, "handleImmediateUpdate ntentSender.SendIntentException  "  + e.getMessage());
            }
        } else {
            Log.d(TAG, "handleImmediateUpdate NO NO NO " + "  " + info.c().a +  "  " + info.c().a(1));
        }
    }

    /**
     * Applies the same availability test with type 0 and hands matching cases to setUpdateAction;
     * other cases do nothing.
     */
    private void handleFlexibleUpdate(final b_2 appUpdateManager,
                                      final c.f.b.d.a.h.d_2<c.f.b.d.a.a.a_2> info) {
        if (info.c().a == 2 || info.c().a == 3 ||
                info.c().a(0)) {
            setUpdateAction(appUpdateManager,info);
        }
    }

    private void setUpdateAction(final b_2 appUpdateManager,
                                 final c.f.b.d.a.h.d_2<c.f.b.d.a.a.a_2> info) {
        Log.d(TAG, "setUpdateAction");
        // Reacts to install status reports. Status 11 offers the restart snackbar, status 4
        // unregisters this listener so it stops receiving reports, and every other status is only
        // logged.
        installStateUpdatedListener = new c.f.b.d.a.d.b_2() {
            @Override
            public void a(final Object state) {
                final InstallState installState = (InstallState) state;
                Log.d(TAG, "InstallState  "  + installState.installStatus());
                switch (installState.installStatus()) {
                    case 0: // UNKNOWN
                    case 1: // PENDING
                    case 5: { // FAILED
                        Log.d(TAG, "setUpdateAction InstallStatus.FAILED");
                        break;
                    }
                    case 11: { // DOWNLOADED
                        Log.d(TAG, "setUpdateAction InstallStatus.DOWNLOADED");
                        popupSnackbarForCompleteUpdate(appUpdateManager);
                        break;
                    }
                    case 2: { // DOWNLOADING
                        Log.d(TAG, "setUpdateAction InstallStatus.DOWNLOADING");
                        break;
                    }
                    case 3: { // INSTALLING
                        Log.d(TAG, "setUpdateAction InstallStatus.INSTALLING");
                        break;
                    }
                    case 4: { // INSTALLED
                        Log.d(TAG, "setUpdateAction InstallStatus.INSTALLED");
                        appUpdateManager.e(installStateUpdatedListener);
                        break;
                    }
                    case 6: { // CANCELED
                        Log.d(TAG, "setUpdateAction InstallStatus.CANCELED");
                        break;
                    }
                    default:{
                    }
                }
            }
        };
        // Registered before the flow starts so the status reports of the download are not missed.
        appUpdateManager.c(installStateUpdatedListener);
        try {
            Log.d(TAG, "startUpdateFlowForResult Start");
            appUpdateManager.d(info.c(), 0, this, IN_APP_UPDATE_REQUEST_CODE);
        } catch (final IntentSender.SendIntentException e) {
            Log.d(TAG, "startUpdateFlowForResult ERROR "  + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    private void popupSnackbarForCompleteUpdate( final b_2 appUpdateManager) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user acts. It is anchored on
        // tv_home, so initUi must have run. Its RESTART action hands the manager to
        // UpdateInstallClickListener, and the action text is tinted with colorAccent.
        final Snackbar snackbar =
                Snackbar.make(
                        tv_home,
                        "Ready to INSTALL.",
                        Snackbar.LENGTH_INDEFINITE);
        final UpdateInstallClickListener onClickInstallUpdate = new UpdateInstallClickListener(appUpdateManager);
        final TextView action = ((SnackbarContentLayout)((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("RESTART")) {
            snackbar.setAction("RESTART", onClickInstallUpdate);
            action.setVisibility(View.VISIBLE);
            action.setText("RESTART");
        }
        else {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
            snackbar.setAction(null, null);
        }
        final int n = ContextCompat.getColor(this, R.color.colorAccent);
        ((SnackbarContentLayout)((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(n);
        snackbar.show();
    }

    /**
     * Runs on each onStart. When write-external-storage is not granted it requests all of
     * Constants.listPermissions under code 123, the code onRequestPermissionsResult matches.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.listPermissions, 123);
        }
    }


    /**
     * The download count is stored on every call, even off the home tab, while the sheet appears
     * only on home. Example: with ads shown, counts 5 and 10 open the sheet; count 7 does not, nor
     * does count 10 on the downloads tab.
     */
    public void checkAndShowBottomSheetFragment() {
        long countDownloadedFiles = BillingPrefs.instance.prefs.getLong("KEY_CONT_DOWNLOADED_FILES", 0);
        BillingPrefs.instance.prefsEditor.putLong("KEY_CONT_DOWNLOADED_FILES", ++countDownloadedFiles).commit();
        if(!(currentFragment instanceof HomeFragment)) return;
        // show the sheet on every fifth download while ads are shown
        if(BillingPrefs.instance.shouldShowAdsWithoutSubscription() && countDownloadedFiles % 5 == 0) {
            new AdsSheetFragment().e(fragmentManager, AdsSheetFragment.class.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(instance != null) {
            // fetch and activate remote config
            final ConfigFetchHandler fetchHandler = instance.fetchHandler;
            // The stored minimum fetch interval is used, falling back to its default when unset.
            // The fetch result is ignored.
            final long minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong(
                    "minimum_fetch_interval_in_seconds",
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            // onSuccessTask runs its continuation only after a successful task, so activation
            // happens only when the fetch succeeds; a failed fetch leaves the active config
            // unchanged.
            fetchHandler.fetchedConfigsCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval))
                    .onSuccessTask(DropResultContinuation.INSTANCE)
                    .onSuccessTask(instance.executor, new ActivateContinuation(instance))
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete( Task<Boolean> task) {
                        }
                    });
        }
        // Skipped only while needUpdate is false after a declined update flow.
        if(needUpdate) checkAppUpdate();
        checkPermission();
        // Re-arms the update check 2500 ms after each start; posted on tv_home, so it runs on the
        // main thread.
        tv_home.postDelayed(()-> needUpdate = true, 2500);
        // If no processor exists, for example because the device check failed earlier, initBilling
        // retries on each start; otherwise owned purchases are reloaded so an expired or new
        // purchase updates the ad flags.
        if(billingProcessor != null) {
            loadOwnedPurchasesFromGoogleAsync();
        } else {
            initBilling();
        }
    }

    /**
     * Requests update info from appUpdateManager, which startMainActivity must have set. Success
     * passes both the task and its result to onAppUpdateInfo, and failure goes to
     * UpdateFailureListener; both run on the executor c.f.b.d.a.h.e_2.a.
     */
    public void checkAppUpdate() {
        final c.f.b.d.a.h.d_2 appUpdateInfoTask = appUpdateManager.b();
        Log.d(TAG, "Checking for updates");
        final c.f.b.d.a.h.b_2<c.f.b.d.a.a.a_2> onSuccess =
                result -> onAppUpdateInfo(appUpdateInfoTask, result);
        final r task = (r) appUpdateInfoTask;
        final Executor executor = c.f.b.d.a.h.e_2.a;
        task.b(executor, onSuccess);
        task.a(executor, new UpdateFailureListener(this));
    }

    /**
     * Only the update request code is handled here; other codes go to the superclass. For
     * updateType 0 or 1, any result except RESULT_OK clears needUpdate so onStart does not reopen
     * the flow, and other types check again at once.
     */
    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                if (updateType == 1 ||
                        updateType == 0) {
                    needUpdate = false;
                } else {
                    checkAppUpdate();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 123) {
            if (grantResults.length > 0) {
                int cameraPermission = grantResults[0];
            }
        }
    }

    /**
     * Stops the service started in startMainActivity and calls q() on billingProcessor before the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        if(serviceIntent != null) stopService(serviceIntent);
        if(billingProcessor != null ) billingProcessor.q();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState( Bundle outState,  PersistableBundle outPersistentState) {
    }

}
