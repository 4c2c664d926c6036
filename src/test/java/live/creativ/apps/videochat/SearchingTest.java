/*
 * Robolectric tests of the searching screen against the test's backend. They cover polling for a
 * stranger, an outgoing video call on a match, a match while logged out of chat, accepting an
 * incoming session, the permissions screen, and teardown when the screen or the task goes away.
 * strangerWaits puts a second device on the waiting list with a chosen video-chat id. The @After
 * hangs up any call left in CAPPWebRtcSessionManager, so the singleton starts the next test empty.
 */
package live.creativ.apps.videochat;

import static live.creativ.apps.videochat.TestApp.api;
import static live.creativ.apps.videochat.TestApp.app;
import static live.creativ.apps.videochat.TestApp.follow;
import static live.creativ.apps.videochat.TestApp.idle;
import static live.creativ.apps.videochat.TestApp.idleUntil;
import static live.creativ.apps.videochat.TestApp.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quickblox.chat.QBChatService;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.List;

import backend.BackendServer;
import live.creativ.apps.videochat.activities.CAPPCallActivity;
import live.creativ.apps.videochat.activities.CAPPLoginActivity;
import live.creativ.apps.videochat.activities.CAPPPermissionsActivity;
import live.creativ.apps.videochat.activities.CAPPSearchingActivity;
import live.creativ.apps.videochat.core.utils.CAPPSharedPrefsHelper;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;
import live.creativ.apps.videochat.service.CAPPWatchService;
import live.creativ.apps.videochat.services.CAPPCallService;
import live.creativ.apps.videochat.util.CAPPSecurePreferences;
import live.creativ.apps.videochat.utils.CAPPConsts;
import live.creativ.apps.videochat.utils.CAPPWebRtcSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestApp.ResultActivityShadow.class, TestApp.ResultPendingIntentShadow.class})
public class SearchingTest {
    // Kept so that tests can ask the backend whether a device is waiting.
    private BackendServer server;

    /** Nobody waits; the devices keep their user ids, as a real backend keeps them. */
    @Before
    public void nobodyWaits() throws Exception {
        server = TestApp.backend();
        // Logout is the call that takes a device off the waiting list; CAPPWatchService uses it
        // for the same purpose.
        api().logout("device-a").execute();
        api().logout("device-b").execute();
    }

    @After
    public void endCall() {
        // The manager is a process-wide singleton. A session left open here would make
        // onReceiveNewSession ignore the next test's incoming session.
        QBRTCSession session = CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession();
        if (session != null) {
            // hangUp closes the session, and after idle(10) onSessionClosed has cleared the held
            // session, as the hang-up test below confirms.
            session.hangUp(null);
            idle(10);
        }
    }

    /** Another phone that has logged in with the given video-chat id and waits for a stranger. */
    private static void strangerWaits(String androidId, int videoChatId) throws Exception {
        // The three calls register the device, store its video-chat id and join the waiting list.
        // 4242 in the callers then becomes the opponent that a match calls.
        api().login(androidId, "Stranger", 1).execute();
        api().update(androidId, videoChatId, "Stranger").execute();
        api().search(androidId).execute();
    }

    private static boolean busy() {
        // The default is true, so a BUSY value that was never written reads as busy and cannot
        // pass an assertFalse by accident.
        return CAPPSecurePreferences.getPreferenceBoolean(CAPPSecurePreferences.BUSY, true, app());
    }

    private static void grantCameraAndMicrophone() {
        // Both permissions in CAPPConsts.PERMISSIONS are granted, so a match goes straight to the
        // call without the permissions screen.
        shadowOf(app()).grantPermissions(CAPPConsts.PERMISSIONS);
    }

    @Test
    public void matchStartsAnOutgoingVideoCallAndStopsPolling() throws Exception {
        grantCameraAndMicrophone();
        CAPPLoginActivity login = signIn("device-a", "Alice");
        strangerWaits("device-b", 4242);
        CAPPSearchingActivity searching = follow(login, CAPPSearchingActivity.class).get();
        // Waits until the searching screen has started an activity; with both permissions granted,
        // that activity is the call screen.
        idleUntil(() -> shadowOf(searching).peekNextStartedActivity() != null);

        // A match sets BUSY and creates a video session whose only opponent is 4242, the id given
        // to strangerWaits.
        assertTrue(busy());
        QBRTCSession session = CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession();
        assertEquals(List.of(4242), session.getOpponents());
        assertEquals(QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO, session.getConferenceType());
        idle(10);
        // After idle(10) the push has been created, and the latest event must be addressed to 4242
        // alone.
        List<QBEvent> pushes = QBPushNotifications.getEvents();
        assertEquals(List.of(4242), pushes.get(pushes.size() - 1).getUserIds());
        // Opening the call screen without the incoming flag makes CAPPCallActivity call startCall,
        // which moves the session to STARTED.
        CAPPCallActivity call = follow(searching, CAPPCallActivity.class).get();
        assertEquals(QBRTCSession.State.STARTED, session.getState());
        // The match started exactly one activity.
        assertNull(shadowOf(searching).peekNextStartedActivity());

        // Over 12 s, which is two 6 s polling periods, the counter must not move and the device
        // must stay off the list: a match stops the polling.
        int ticks = searching.attemptCount;
        idle(12000);
        assertEquals(ticks, searching.attemptCount);
        assertFalse(server.isWaiting("device-a"));

        // The hang-up finishes the screen at once. After idle(10) the session is CLOSED and
        // onSessionClosed has cleared the manager.
        call.findViewById(R.id.buttonHangUp).performClick();
        assertTrue(call.isFinishing());
        idle(10);
        assertEquals(QBRTCSession.State.CLOSED, session.getState());
        assertNull(CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession());
    }

    @Test
    public void aMatchWhileLoggedOutOfChatTellsAndLogsInAgainWithoutACall() throws Exception {
        grantCameraAndMicrophone();
        CAPPLoginActivity login = signIn("device-a", "Alice");
        // Logging out of chat before the match means no call can be placed. The screen must
        // instead show dlg_signal_error and start a new login.
        QBChatService.getInstance().logout(null);
        strangerWaits("device-b", 4242);
        // Clearing the services already started means the two getNextStartedService calls below
        // see only what the searching screen starts, in order: first CAPPWatchService, then
        // CAPPCallService.
        shadowOf(app()).clearStartedServices();
        CAPPSearchingActivity searching = follow(login, CAPPSearchingActivity.class).get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app().getString(R.string.dlg_signal_error), ShadowToast.getTextOfLatestToast());
        Intent relogin = shadowOf(app()).getNextStartedService();
        assertEquals(CAPPWatchService.class.getName(), relogin.getComponent().getClassName());
        relogin = shadowOf(app()).getNextStartedService();
        assertEquals(CAPPCallService.class.getName(), relogin.getComponent().getClassName());
        // The relogin intent is run by hand because Robolectric records started services without
        // running them. startCommand performs the chat login.
        Robolectric.buildService(CAPPCallService.class, relogin).create().startCommand(0, 1);
        idle(10);
        // Chat is logged in again, but BUSY is clear and neither a call screen nor a session
        // exists, so the match produced no call.
        assertTrue(QBChatService.getInstance().isLoggedIn());
        assertFalse(busy());
        assertNull(shadowOf(searching).peekNextStartedActivity());
        assertNull(CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession());
    }

    @Test
    public void withoutAMatchPollingGoesOnEverySixSecondsAndResetsOnTheThirtiethTickOrNoCoins() throws Exception {
        // The first poll puts the device on the waiting list with attemptCount at 1. Each further
        // 6 s adds one, giving 2.
        CAPPSearchingActivity searching = follow(signIn("device-a", "Alice"), CAPPSearchingActivity.class).get();
        idleUntil(() -> server.isWaiting("device-a"));
        assertEquals(1, searching.attemptCount);
        idle(6000);
        assertEquals(2, searching.attemptCount);

        // With the backend unreachable, the tick still counts: a failed search raises attemptCount
        // to 3, just as a successful one would.
        BackendServer down = BackendServer.start(0);
        down.stop();
        System.setProperty(CAPPApiClient.BASE_URL_PROPERTY, down.baseUrl());
        idle(6000);
        assertEquals(3, searching.attemptCount);
        // Restoring the URL matters, because getClient rebuilds on every property change; later
        // ticks reach the test's server again.
        System.setProperty(CAPPApiClient.BASE_URL_PROPERTY, server.baseUrl());

        // The test's own logout empties the list first. At 29 the next tick is the thirtieth,
        // which resets the counter to 0. The short sleep gives any request time to arrive, so
        // assertFalse shows that this tick searched no more.
        api().logout("device-a").execute();
        searching.attemptCount = 29;
        idle(6000);
        assertEquals(0, searching.attemptCount);
        Thread.sleep(200);
        assertFalse(server.isWaiting("device-a"));
        // Polling resumes afterwards: within the next 6 s the device is waiting again.
        idle(6000);
        idleUntil(() -> server.isWaiting("device-a"));

        // With COIN set to "0", ticks reset the counter instead of searching. After 12 s the
        // counter is 0, the device is not waiting and no call screen has opened.
        api().logout("device-a").execute();
        CAPPSecurePreferences.setPreference(CAPPSecurePreferences.COIN, "0", app());
        idle(12000);
        assertEquals(0, searching.attemptCount);
        Thread.sleep(200);
        assertFalse(server.isWaiting("device-a"));
        assertNull(shadowOf(searching).peekNextStartedActivity());
    }

    @Test
    public void leavingTheScreenStopsPollingClearsBusyAndLeavesTheWaitingList() throws Exception {
        ActivityController<CAPPSearchingActivity> screen = follow(signIn("device-a", "Alice"), CAPPSearchingActivity.class);
        idleUntil(() -> server.isWaiting("device-a"));
        // Pausing alone is enough: the device leaves the waiting list, BUSY clears, and the
        // counter stays put over 12 s.
        screen.pause();
        idleUntil(() -> !server.isWaiting("device-a"));
        assertFalse(busy());
        int ticks = screen.get().attemptCount;
        idle(12000);
        assertEquals(ticks, screen.get().attemptCount);

        // Resuming restarts polling, so the device reappears on the list; a full pause, stop and
        // destroy must then end in the same cleared state.
        screen.resume();
        idleUntil(() -> server.isWaiting("device-a"));
        screen.pause().stop().destroy();
        idleUntil(() -> !server.isWaiting("device-a"));
        assertFalse(busy());

        // Puts the device back on the list and sets BUSY by hand. The test then plays out the task
        // removal on the CAPPWatchService that the searching screen started.
        api().search("device-a").execute();
        CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, true, app());
        Intent watch = shadowOf(app()).getNextStartedService();
        assertEquals(CAPPWatchService.class.getName(), watch.getComponent().getClassName());
        ServiceController<CAPPWatchService> service = Robolectric.buildService(CAPPWatchService.class, watch).create();
        // Called directly, as the system would call it when the task is removed.
        service.get().onTaskRemoved(new Intent());
        idleUntil(() -> !server.isWaiting("device-a"));
        assertFalse(busy());
        // The service must stop itself after the teardown.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void leavingWhileASearchIsInFlightStartsNoCall() throws Exception {
        grantCameraAndMicrophone();
        CAPPLoginActivity login = signIn("device-a", "Alice");
        strangerWaits("device-b", 4242);
        ActivityController<CAPPSearchingActivity> screen;
        // The backend answers under its own lock, so holding it keeps the match back until the screen has left.
        synchronized (server) {
            screen = follow(login, CAPPSearchingActivity.class);
            // 300 ms lets the first search request arrive and block on the held lock, so the pause
            // happens before any answer comes back.
            Thread.sleep(300);
            screen.pause();
        }
        // Once the lock is released, the stalled answer, a match with 4242, arrives. No activity
        // may start and BUSY must stay clear.
        Thread.sleep(300);
        idle(10);

        assertNull(shadowOf(screen.get()).peekNextStartedActivity());
        assertFalse(busy());
    }

    @Test
    public void anIncomingSessionOpensSearchingThenTheCallWhichIsAcceptedAndHungUp() throws Exception {
        follow(signIn("device-a", "Alice"), CAPPSearchingActivity.class);
        Integer me = CAPPSharedPrefsHelper.getInstance().getQbUser().getId();
        // A video session with this user as its only opponent. Starting it hands the session to
        // CAPPWebRtcSessionManager as a new session, as the assertions below check.
        QBRTCSession incoming = new QBRTCSession(9999, List.of(me), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        incoming.startCall(null);
        idle(10);

        assertSame(incoming, CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession());
        // The manager starts the searching screen through start(context, true), and that intent
        // carries isRunForCall set to true.
        Intent forCall = shadowOf(app()).getNextStartedActivity();
        assertEquals(CAPPSearchingActivity.class.getName(), forCall.getComponent().getClassName());
        assertTrue(forCall.getBooleanExtra("isRunForCall", false));
        // Built by hand from the recorded intent, because started activities are only recorded;
        // setup() runs the screen through to resumed.
        CAPPSearchingActivity searching = Robolectric.buildActivity(CAPPSearchingActivity.class, forCall).setup().get();
        CAPPCallActivity call = follow(searching, CAPPCallActivity.class).get();
        // The call screen saw the incoming flag and accepted the call, so the session is ACTIVE
        // rather than STARTED.
        assertEquals(QBRTCSession.State.ACTIVE, incoming.getState());

        call.findViewById(R.id.buttonHangUp).performClick();
        idle(10);
        assertTrue(call.isFinishing());
        assertEquals(QBRTCSession.State.CLOSED, incoming.getState());
        assertNull(CAPPWebRtcSessionManager.getInstance(app()).getCurrentSession());
    }

    @Test
    public void aMatchWithoutCameraOrMicrophoneOpensThePermissionsScreen() throws Exception {
        // Only CAMERA is granted, so RECORD_AUDIO is missing when the match arrives.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CAPPLoginActivity login = signIn("device-a", "Alice");
        strangerWaits("device-b", 4242);
        CAPPSearchingActivity searching = follow(login, CAPPSearchingActivity.class).get();
        idleUntil(() -> shadowOf(searching).peekNextStartedActivity() != null);
        idle(10);

        // The permissions screen is started first and the call screen right after it, so the two
        // intents are read in that order.
        Intent permissionsScreen = shadowOf(searching).getNextStartedActivity();
        assertEquals(CAPPCallActivity.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CAPPPermissionsActivity.class.getName(), permissionsScreen.getComponent().getClassName());
        CAPPPermissionsActivity permissions = Robolectric.buildActivity(CAPPPermissionsActivity.class, permissionsScreen).setup().get();
        // Only the missing RECORD_AUDIO is requested, not the already granted CAMERA.
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);
        shadowOf(app()).grantPermissions(asked);
        // Any answer finishes the screen; granting first keeps the app's permission state
        // consistent with the answer.
        permissions.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permissions.isFinishing());

        // With the audio-only flag, the passed CAMERA is ignored, and the now-denied RECORD_AUDIO
        // is what gets requested.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CAPPPermissionsActivity.startActivity(searching, true, Manifest.permission.CAMERA);
        CAPPPermissionsActivity audioOnly = follow(searching, CAPPPermissionsActivity.class).get();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(audioOnly).getLastRequestedPermission().requestedPermissions);
    }
}
