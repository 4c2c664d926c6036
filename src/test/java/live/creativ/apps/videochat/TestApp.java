/*
 * Static helpers that drive the app the way a device would. launch starts the launcher activity,
 * follow builds whatever screen an activity started last, letsGo runs the started call service by
 * hand, and idle or idleUntil let the paused main looper run its tasks. openLogin and signIn chain
 * these steps after pointing CAPPApiClient at one shared BackendServer and resetting video-chat
 * state, so each call acts like a fresh process on a new device. The two nested shadows make
 * Activity.createPendingResult return a PendingIntent whose send delivers onActivityResult.
 */
package live.creativ.apps.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.quickblox.chat.QBChatService;
import com.quickblox.videochat.webrtc.QBRTCClient;

import backend.BackendServer;
import live.creativ.apps.videochat.activities.CAPPLoginActivity;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;
import live.creativ.apps.videochat.retrofit.CAPPApiInterface;
import live.creativ.apps.videochat.services.CAPPCallService;
import live.creativ.apps.videochat.utils.CAPPWebRtcSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app in tests the way the phone would: launches the launcher activity, follows each
 * started screen, runs started services and lets the main looper's clock pass.
 */
public final class TestApp {
    /** One backend for the test JVM, so every device and video-chat login stays unique. */
    private static BackendServer backend;

    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the server on first use only; port 0 lets the system pick a free port, and baseUrl
     * carries the chosen one.
     */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // Set on every call, not only at start, so the API client points at this server whatever
        // the property held before.
        System.setProperty(CAPPApiClient.BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    public static CAPPApiInterface api() {
        return CAPPApiClient.getClient().create(CAPPApiInterface.class);
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // such as the splash's delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive from other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, about five seconds, before the assertion
        // fails; the sleep gives other threads time to post their answers.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("condition reached", true, condition.getAsBoolean());
    }

    public static Ads_SplashActivity launch() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Checks that the manifest's launcher is the splash, then builds it with that same intent;
        // setup takes it through create, start and resume.
        assertEquals(Ads_SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Ads_SplashActivity.class, launch).setup().get();
    }

    /** Opens the screen that the activity started last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // This removes the intent from the started queue, so a second follow needs a new start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** A device whose privacy consent was given, in a new process: the splash opens the login screen. */
    public static CAPPLoginActivity openLogin(String androidId) throws Exception {
        backend();
        // Logs out and detaches the old session manager before its static instance field is
        // cleared, so chat and call state from an earlier sign-in in this JVM is not reused.
        QBChatService.getInstance().logout(null);
        QBRTCClient.getInstance(app()).removeSessionsCallbacksListener(CAPPWebRtcSessionManager.getInstance(app()));
        ReflectionHelpers.setStaticField(CAPPWebRtcSessionManager.class, "instance", null);
        // A distinct Android ID per call makes the backend see a new device.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // With consent already given, the splash opens the login screen after its delay without a
        // dialog, so 3100 ms of idling is enough.
        Constant.setPrivacyPolicy(app(), 1);
        Ads_SplashActivity splash = launch();
        idle(3100);
        return follow(splash, CAPPLoginActivity.class).get();
    }

    /** Logs in through the login screen, which then has started the searching screen. */
    public static CAPPLoginActivity signIn(String androidId, String name) throws Exception {
        CAPPLoginActivity login = openLogin(androidId);
        letsGo(login, name);
        // peek leaves the started screen in the queue, so the caller can still follow it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Enters a name and taps Let's Go, then runs the call service that the screen starts. */
    public static void letsGo(CAPPLoginActivity login, String name) throws InterruptedException {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        login.findViewById(R.id.ivLetsGO).performClick();
        // The click's work may finish off the main thread, so this waits for the service start
        // instead of idling for a fixed time.
        idleUntil(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(CAPPCallService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test creates the
        // service and calls onStartCommand itself, with flags 0 and start id 1.
        Robolectric.buildService(CAPPCallService.class, service).create().startCommand(0, 1);
    }

    /** The text of a view shown by CAPPApp.showAlert in the activity's window. */
    public static String alertText(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Robolectric has no activity-result PendingIntent (Activity.createPendingResult answers null),
     * so this gives one: sending it delivers onActivityResult on the main looper, as Android does.
     */
    @Implements(Activity.class)
    public static class ResultActivityShadow extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // The caller's flags are not used: the broadcast is always made mutable. The activity
            // and request code are then recorded on its shadow so send can route the result back.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, requestCode, data, PendingIntent.FLAG_MUTABLE);
            ResultPendingIntentShadow shadow = Shadow.extract(pendingIntent);
            shadow.activity = activity;
            shadow.requestCode = requestCode;
            return pendingIntent;
        }
    }

    @Implements(PendingIntent.class)
    public static class ResultPendingIntentShadow extends ShadowPendingIntent {
        private Activity activity;
        private int requestCode;

        @Implementation
        @Override
        protected void send(Context context, int code, Intent intent) throws PendingIntent.CanceledException {
            // A PendingIntent not made by createPendingResult has no activity recorded and keeps
            // Robolectric's usual send.
            if (activity == null) {
                super.send(context, code, intent);
                return;
            }
            Activity target = activity;
            // Posted rather than called directly, so onActivityResult runs on a later main-looper
            // idle, never inside send; the send code becomes the result code and the given intent
            // the data.
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(target).callOnActivityResult(requestCode, code, intent));
        }
    }
}
