/*
 * Robolectric tests of the launch path through Ads_SplashActivity. Each test writes a JSON
 * database file, launches the splash through TestApp and advances the main looper's clock. It then
 * checks the saved PreferenceSettings keys, the update and consent dialogs, and which screen was
 * started. Tests that need a database call useDatabase, which points the system property
 * firebase.database.file at a temporary file; clearDatabase removes the property after each test
 * because TemporaryFolder deletes that file. The last two tests call CAPPApp.showAlert and
 * CAPPApp.deleteFile directly.
 */
package live.creativ.apps.videochat;

import static live.creativ.apps.videochat.TestApp.alertText;
import static live.creativ.apps.videochat.TestApp.app;
import static live.creativ.apps.videochat.TestApp.idle;
import static live.creativ.apps.videochat.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import live.creativ.apps.videochat.activities.CAPPLoginActivity;
import live.creativ.apps.videochat.model.KeyInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs after every test, so a later test that never calls useDatabase doesn't read a path to a
     * file the rule has already deleted.
     */
    @After
    public void clearDatabase() {
        System.clearProperty("firebase.database.file");
    }

    /** Writes a database whose "Keys" hold rvchat's keys (each valued by its name) and another app's. */
    private void useDatabase(String rvchatName, String updateValue) throws Exception {
        JsonObject rvchat = new JsonObject();
        // getFields lists KeyInfo's public fields, and each gets a value equal to its own name
        // plus -value, e.g. fbBannerKey2 becomes fbBannerKey2-value; the assertions below compare
        // against these strings.
        for (Field field : KeyInfo.class.getFields()) {
            rvchat.addProperty(field.getName(), field.getName() + "-value");
        }
        // Set after the loop so it wins over any appName member the loop wrote, since addProperty
        // replaces an existing member.
        rvchat.addProperty("appName", rvchatName);
        // This entry has another appName and its own fbBannerKey2, so reading back
        // fbBannerKey2-value also shows that only the rvchat entry was stored.
        JsonObject other = new JsonObject();
        other.addProperty("appName", "otherapp");
        other.addProperty("fbBannerKey2", "other-banner");
        JsonObject keys = new JsonObject();
        keys.add("a", rvchat);
        keys.add("b", other);
        // Upload holds one rvchat entry whose value is the update flag the tests pass as "0" or
        // "1"; appLink is what the update dialog's positive button is expected to open.
        JsonObject update = new JsonObject();
        update.addProperty("appName", "rvchat");
        update.addProperty("value", updateValue);
        update.addProperty("appLink", "https://example.com/app");
        JsonObject uploads = new JsonObject();
        uploads.add("a", update);
        JsonObject root = new JsonObject();
        root.add("Keys", keys);
        root.add("Upload", uploads);
        File file = folder.newFile();
        Files.writeString(file.toPath(), root.toString());
        System.setProperty("firebase.database.file", file.getPath());
    }

    @Test
    public void launchOnlineStoresRvchatKeysWithTheSlotOffsets() throws Exception {
        // The appName is written as RVChat here, so this test also expects the match on rvchat to
        // ignore case.
        useDatabase("RVChat", "0");
        launch();
        idle(100);

        PreferenceSettings settings = new PreferenceSettings(app());
        // Each numbered key lands one slot lower: fbBannerKey2 is read by getFb_banner1,
        // gBannerKey6 by getg_banner5 and gFullKey9 by getg_Full8, while unnumbered keys such as
        // fbFullKey keep their name.
        assertEquals("fbBannerKey2-value", settings.getFb_banner1());
        assertEquals("gBannerKey6-value", settings.getg_banner5());
        assertEquals("fbFullKey-value", settings.getFb_Full());
        assertEquals("gFullKey9-value", settings.getg_Full8());
        assertEquals("fbReward-value", settings.getFb_Reward());
        // A slot that no stored key filled reads back as the empty string.
        assertEquals("", settings.getFb_banner9());
    }

    @Test
    public void updateDialogOpensTheAppLinkOrCancelsAndNeverOpensTheNextScreen() throws Exception {
        // Upload value 1 makes the splash show the Update App alert once its delay has passed,
        // hence 3100 ms of idling.
        useDatabase("rvchat", "1");
        Ads_SplashActivity splash = launch();
        idle(3100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update App", shadowOf(dialog).getTitle().toString());
        // The positive button is expected to start an ACTION_VIEW intent on the appLink and finish
        // the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app", view.getDataString());
        assertTrue(splash.isFinishing());

        // A second launch shows the dialog again; after cancelling, another 3100 ms pass to show
        // that no delayed step still opens a screen.
        Ads_SplashActivity again = launch();
        idle(3100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(3100);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void consentDialogAcceptOpensLoginDeclineAsksAgain() throws Exception {
        useDatabase("rvchat", "0");
        Ads_SplashActivity splash = launch();
        // No dialog exists at 2900 ms and the consent dialog does at 3100 ms, which pins its delay
        // between the two.
        idle(2900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(200);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The consent dialog's banner is the adView's second child and uses the g_banner5 slot,
        // which holds the gBannerKey6 value.
        RelativeLayout adView = consent.findViewById(R.id.adView);
        com.google.android.gms.ads.AdView banner = (com.google.android.gms.ads.AdView) adView.getChildAt(1);
        assertEquals("gBannerKey6-value", banner.getAdUnitId());

        // Declining finishes the splash without saving consent, which is why the next launch shows
        // a new dialog.
        consent.findViewById(R.id.buttonDecline).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Ads_SplashActivity again = launch();
        idle(3100);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != consent && asked.isShowing());
        asked.findViewById(R.id.buttonAccept).performClick();
        assertEquals(1, Constant.getPrivacyPolicy(app()));
        assertEquals(CAPPLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        // With consent stored, a third launch opens the login screen with no dialog: the latest
        // dialog is still the one from the second launch.
        Ads_SplashActivity accepted = launch();
        idle(3100);
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(CAPPLoginActivity.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSkipsTheDatabaseAndAsksForConsent() throws Exception {
        useDatabase("rvchat", "1");
        // Clearing the active network makes the device look offline.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        idle(3100);

        // Upload asks for an update, yet no alert appears and no keys are stored: offline, the
        // splash skips the database but still asks for consent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", new PreferenceSettings(app()).getFb_banner1());
    }

    @Test
    public void aFailedUploadReadStillAsksForConsent() throws Exception {
        // The property names a file that was never created, so the database read fails.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        launch();
        idle(3100);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUploadChangeAfterTheSplashMovedOnOpensNothingMore() throws Exception {
        useDatabase("rvchat", "0");
        // Consent is given beforehand so the splash goes straight to the login screen after its
        // delay.
        Constant.setPrivacyPolicy(app(), 1);
        Ads_SplashActivity splash = launch();
        idle(3100);
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // screens started after this point.
        assertEquals(CAPPLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The server's "Upload" value reaches the splash's listener once more.
        FirebaseDatabase.getInstance().getReference("Upload").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot upload) {
                splash.uploadListener.onDataChange(upload);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The replayed Upload value of 0 must not start the login screen a second time.
        idle(3100);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showAlertShowsTitleAndMessageAndItsButtonDismissesIt() throws Exception {
        Ads_SplashActivity activity = launch();
        // showAlert draws into the given activity's window, so its views are found through the
        // decor view, and alertText gives null once they are removed.
        CAPPApp.getInstance().showAlert(activity, "Title", "Message");
        idle(1000);
        assertEquals("Title", alertText(activity, R.id.dialogtitle));
        assertEquals("Message", alertText(activity, R.id.tvContent));

        activity.getWindow().getDecorView().findViewById(R.id.btnDialog).performClick();
        idle(1000);
        assertNull(alertText(activity, R.id.dialogtitle));
    }

    @Test
    public void deleteFileEmptiesTheTreeButKeepsTheTopFolder() throws Exception {
        File top = folder.newFolder("top");
        File nested = new File(top, "a/b");
        assertTrue(nested.mkdirs());
        Files.writeString(new File(nested, "f.txt").toPath(), "x");
        Files.writeString(new File(top, "g.txt").toPath(), "y");

        // The call reports success and removes everything under top, nested folders included,
        // while keeping top itself.
        assertTrue(CAPPApp.deleteFile(top));
        assertTrue(top.isDirectory());
        assertEquals(0, top.list().length);
        // A null folder also counts as success.
        assertTrue(CAPPApp.deleteFile((File) null));
        assertFalse(new File(top, "a").exists());
    }
}
