/*
 * Each test follows a fixed order: startServers resets shared state, the test calls startMain or
 * builds its own activity and drives it through view, click and idle, and stopServers shuts the
 * server down. Robolectric runs posted main-looper work only when idle is called, so every helper
 * that triggers work idles before returning.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.billing.BillingPrefs;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import device.MediaStoreProvider;

import io.realm.RealmQuery;
import io.realm.internal.OsSharedRealm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

/**
 * Starts the local servers and the MediaStore stand-in, and opens MainActivity as a user would.
 * Process-wide state that outlives a Robolectric test (the history store, the preferences held by
 * BillingPrefs, the stand-ins' test settings) is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LocalServer server;
    /**
     * Kept so tests can replay lifecycle steps on the same activity.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServers() throws Exception {
        server = LocalServer.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A new instance drops whatever an earlier test stored in the old one.
        BillingPrefs.instance = new BillingPrefs();
        // Cleared so that the next analytics call builds a tracker afresh.
        App.tracker = null;
        c.f.b.c.a_2.a = null;
        c.f.b.d.a.a.b_2.clearAvailableUpdate();
        c.c.a.a.a.h_2.clearOwnedForTest();
        // FileProvider keeps the roots it first met in a static cache; each test has its own dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        OsSharedRealm.getInstance().stopListening();
        // Every row stored by earlier tests is deleted, so each test starts with an empty history.
        List<VideoModel> stored = history();
        Realm.getDefaultInstance().executeTransactionAsync(realm -> stored.forEach(RealmObject::deleteFromRealm), null, null);
        idle();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    protected MainActivity startMain() {
        // setup() runs create, start and resume; idle then runs the work they posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 seconds, idling and sleeping 10 ms between checks; a condition that
        // already holds costs only one idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        // Fails with this message instead of hanging once the deadline passes.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; idle then runs whatever the click posted.
        assertTrue(view(id).performClick());
        idle();
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
    }

    /**
     * Puts the text on the app's clipboard as plain text.
     */
    protected static void copy(String text) {
        ((ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", text));
    }

    protected static String link(String author, String id) {
        return "https://www.tiktok.com/@" + author + "/video/" + id;
    }

    /**
     * Copies the query results into a plain list that startServers can iterate while deleting.
     */
    protected static List<VideoModel> history() {
        return new ArrayList<>(new RealmQuery<>(Realm.getDefaultInstance(), VideoModel.class).findAll());
    }
}
