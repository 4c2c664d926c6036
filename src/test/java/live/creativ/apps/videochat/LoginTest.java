/*
 * Robolectric tests of the login screen against the test's backend server, with TestApp's activity
 * and PendingIntent shadows installed. They cover the full success path through sign-up, chat
 * login and the searching screen, and a repeat login that signs in instead of signing up. They
 * also cover the missing-name and no-network alerts, backend refusal, an unreachable backend and a
 * failed update, and the ad loading dialog. Each test uses its own android id, for example
 * device-login or device-again.
 */
package live.creativ.apps.videochat;

import static live.creativ.apps.videochat.TestApp.alertText;
import static live.creativ.apps.videochat.TestApp.app;
import static live.creativ.apps.videochat.TestApp.backend;
import static live.creativ.apps.videochat.TestApp.idleUntil;
import static live.creativ.apps.videochat.TestApp.letsGo;
import static live.creativ.apps.videochat.TestApp.openLogin;
import static live.creativ.apps.videochat.TestApp.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import live.creativ.apps.videochat.activities.CAPPLoginActivity;
import live.creativ.apps.videochat.activities.CAPPSearchingActivity;
import live.creativ.apps.videochat.core.utils.CAPPSharedPrefsHelper;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestApp.ResultActivityShadow.class, TestApp.ResultPendingIntentShadow.class})
public class LoginTest {
    @Test
    public void letsGoRegistersSignsUpLogsInToChatAndOpensSearching() throws Exception {
        // The server is kept so that the video-chat id it stored for this device can be read
        // afterwards.
        BackendServer server = backend();
        CAPPLoginActivity login = signIn("device-login", "Alice");

        // Moving on to the searching screen is the outcome the test name promises. The checks
        // below show that it came with a stored user who is also the chat user.
        assertEquals(CAPPSearchingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        QBUser saved = CAPPSharedPrefsHelper.getInstance().getQbUser();
        assertEquals(saved.getLogin(), QBChatService.getInstance().getUser().getLogin());
        // A signed-up login has the form UserName followed by digits, for example UserName12345.
        assertTrue(saved.getLogin().matches("UserName\\d+"));
        assertEquals("DemoChat", CAPPSharedPrefsHelper.getInstance().get("current_room_name", ""));
        // String.valueOf turns, for example, id 42 into "42", because the backend's video-chat id
        // is compared as text.
        assertEquals(String.valueOf(saved.getId()), server.videoChatIdOf("device-login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anExistingVideoChatLoginTakesTheSignInBranch() throws Exception {
        signIn("device-again", "Bob");
        Integer id = CAPPSharedPrefsHelper.getInstance().getQbUser().getId();

        // The second signIn with the same android id takes the sign-in branch, so the chat user
        // must keep the id from the first run.
        signIn("device-again", "Bob");
        assertEquals(id, QBChatService.getInstance().getUser().getId());
    }

    @Test
    public void emptyNameOrNoNetworkShowsAnAlertAndSendsNothing() throws Exception {
        CAPPLoginActivity login = openLogin("device-empty");
        // An empty name field must raise the alert before anything is sent.
        login.findViewById(R.id.ivLetsGO).performClick();
        assertEquals("Username Requires", alertText(login, R.id.dialogtitle));
        login.getWindow().getDecorView().findViewById(R.id.btnDialog).performClick();
        TestApp.idle(1000);

        ((EditText) login.findViewById(R.id.user_name)).setText("Carol");
        // Clearing the active network makes the connectivity check fail. The second click
        // therefore shows the network alert even though the name is now filled.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.findViewById(R.id.ivLetsGO).performClick();
        assertEquals("Internet Requires!", alertText(login, R.id.dialogtitle));
        // The form's root view is hidden behind the alert, and no service was started, so
        // CAPPCallService was never asked to log in.
        assertEquals(View.GONE, login.findViewById(R.id.root_view_login_activity).getVisibility());
        assertNull(shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void backendFailureOrStatusFalseShowsSomethingWentWrongAndTheForm() throws Exception {
        // The empty android id covers the status-false case; the second half of the test covers a
        // backend that cannot be reached.
        CAPPLoginActivity refused = openLogin("");
        ((EditText) refused.findViewById(R.id.user_name)).setText("Dan");
        refused.findViewById(R.id.ivLetsGO).performClick();
        idleUntil(() -> "Something went wrong!".equals(alertText(refused, R.id.dialogtitle)));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.edilinerar).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.root_view_login_activity).getVisibility());

        CAPPLoginActivity unreachable = openLogin("device-down");
        // A server started on an ephemeral port and stopped at once leaves a base URL that nothing
        // listens on, so every request fails to connect.
        BackendServer down = BackendServer.start(0);
        down.stop();
        // Setting the property after the screen opened still works, because CAPPApiClient reads it
        // on every getClient call.
        System.setProperty(CAPPApiClient.BASE_URL_PROPERTY, down.baseUrl());
        ((EditText) unreachable.findViewById(R.id.user_name)).setText("Dan");
        unreachable.findViewById(R.id.ivLetsGO).performClick();
        idleUntil(() -> "Something went wrong!".equals(alertText(unreachable, R.id.dialogtitle)));
        // After the failure the name field is visible again, so the user can retry.
        assertEquals(View.VISIBLE, unreachable.findViewById(R.id.user_name).getVisibility());
    }

    @Test
    public void anUpdateAnswerWithoutABodyShowsSomethingWentWrongAndTheForm() throws Exception {
        CAPPLoginActivity login = openLogin("device-update");
        // A backend that registers the device but fails the update with an empty error answer.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // The login answer carries only user_id, so CAPPOutput's video-chat id reads as null
            // and the flow goes on to the update call.
            byte[] registered = "{\"status\":true,\"output\":{\"user_id\":900001}}".getBytes(StandardCharsets.UTF_8);
            boolean isLogin = exchange.getRequestURI().getPath().equals("/login");
            // A length of -1 sends the headers with no body, so the update gets a 500 with nothing
            // to parse.
            exchange.sendResponseHeaders(isLogin ? 200 : 500, isLogin ? registered.length : -1);
            if (isLogin) {
                exchange.getResponseBody().write(registered);
            }
            exchange.close();
        });
        broken.start();
        System.setProperty(CAPPApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        letsGo(login, "Erin");
        idleUntil(() -> "Something went wrong!".equals(alertText(login, R.id.dialogtitle)));
        // The server is stopped only after the alert shows, so it has served the failing update.
        broken.stop(0);

        assertEquals(View.VISIBLE, login.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.root_view_login_activity).getVisibility());
    }

    @Test
    public void loadingAdsShowsWhileBothInterstitialsFailAndTheBannerFailsOver() throws Exception {
        CAPPLoginActivity login = openLogin("device-ads");
        // Right after the screen opens, the latest dialog is the ads progress dialog.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Ads...", shadowOf(loading).getMessage().toString());
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        // Within 100 ms both interstitial loads have failed, and the loading dialog must be gone.
        TestApp.idle(100);
        assertFalse(loading.isShowing());
        RelativeLayout adView = login.findViewById(R.id.adView);
        // Child 1 is checked, not child 0: after the failover, the layout's second child must be a
        // Google Mobile Ads AdView.
        assertTrue(adView.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
    }
}
