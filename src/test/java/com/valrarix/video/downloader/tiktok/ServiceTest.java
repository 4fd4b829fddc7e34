/*
 * Robolectric tests of the clipboard-watching service and the in-app update flows of MainActivity.
 * The service is built from the intent the main activity started, and its notification is read
 * from the notification manager shadow. The update tests count started flows and completion
 * requests on the manager object they fetch, restarting the activity to trigger each new check.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import c.f.b.d.a.a.b_2;

import com.valrarix.video.downloader.tiktok.service.CopyTextReceiver;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

public class ServiceTest extends AppTestBase {

    @Test
    public void copiedVideoLinkPostsNotificationOpeningMainAndOtherTextClearsIt() {
        startMain();
        // The service is built from MainActivity's start intent, created, then started twice with
        // start ids 1 and 2.
        ServiceController<CopyTextReceiver> service = Robolectric.buildService(CopyTextReceiver.class,
                shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1).startCommand(0, 2);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE));
        copy(link("author", "123"));
        // A copied video link posts notification 12 on the "New video" channel, and tapping it
        // opens MainActivity.
        Notification n = notifications.getNotification(12);
        assertEquals("New video", n.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Copying other text removes the notification.
        copy("some text");
        assertEquals(0, notifications.size());
        // After destroy, copying a link posts nothing.
        service.destroy();
        copy(link("author", "123"));
        assertEquals(0, notifications.size());
    }

    private void restart() {
        // A full stop-and-return cycle takes the activity through its resume steps again, where
        // the next update check is expected.
        controller.pause().stop().start().resume();
        idle();
    }

    @Test
    public void immediateUpdateFlowStartsAndADeclinedFlowSkipsTheNextCheck() {
        b_2.setAvailableUpdate(true, true);
        startMain();
        b_2 manager = c.f.b.c.a_2.a.f.zza();
        assertEquals(1, manager.startedUpdateType);
        assertEquals(MainActivity.IN_APP_UPDATE_REQUEST_CODE, manager.startedRequestCode);
        // After the flow is cancelled, an immediate restart starts no new flow. Once the clock has
        // moved 3 seconds, the next restart starts a second one.
        activity.onActivityResult(2211, Activity.RESULT_CANCELED, null);
        restart();
        assertEquals(1, manager.startedFlows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        restart();
        assertEquals(2, manager.startedFlows);
    }

    @Test
    public void flexibleUpdateOffersRestartOnceDownloaded() {
        b_2.setAvailableUpdate(false, true);
        controller = Robolectric.buildActivity(MainActivity.class);
        // The field is set by reflection before setup, so the activity already sees it during
        // creation.
        ReflectionHelpers.setField(controller.get(), "updateType", 0);
        activity = controller.setup().get();
        idle();
        b_2 manager = c.f.b.c.a_2.a.f.zza();
        assertEquals(0, manager.startedUpdateType);
        manager.reportInstallState(11);
        idle();
        ArrayList<View> found = new ArrayList<>();
        // After the install state is reported, the screen shows the ready text and a RESTART
        // action. They are searched for in that order, so index 1 is the RESTART view, and tapping
        // it sends one completion request.
        activity.getWindow().getDecorView().findViewsWithText(found, "Ready to INSTALL.", View.FIND_VIEWS_WITH_TEXT);
        activity.getWindow().getDecorView().findViewsWithText(found, "RESTART", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        found.get(1).performClick();
        assertEquals(1, manager.completeUpdateRequests);
    }
}
