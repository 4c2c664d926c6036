/*
 * Base for the app's activities: onCreate fetches the shared request executor from CAPPApp and the
 * preferences singleton, so subclasses can use both fields only after calling super.onCreate.
 */
package live.creativ.apps.videochat.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import live.creativ.apps.videochat.CAPPApp;
import live.creativ.apps.videochat.core.gcm.CAPPGooglePlayServicesHelper;
import live.creativ.apps.videochat.core.ui.activity.CAPPCoreBaseActivity;
import live.creativ.apps.videochat.core.utils.CAPPSharedPrefsHelper;
import live.creativ.apps.videochat.util.CAPPQBResRequestExecutor;

public abstract class CAPPBaseActivity extends CAPPCoreBaseActivity {

    public CAPPQBResRequestExecutor qbResRequestExecutor;
    public ProgressDialog progressDialog;
    public CAPPSharedPrefsHelper sharedPrefsHelper;

    /**
     * Reads the saved room name, or an empty string if none is saved, and the stored chat user's
     * full name when a user is saved. It needs onCreate to have run first so that
     * sharedPrefsHelper is set.
     */
    public void initDefaultActionBar() {
        String allOpponentsTitle = sharedPrefsHelper.get("current_room_name", "");
        String currentUserTitle = "";
        if (sharedPrefsHelper.getQbUser() != null) {
            currentUserTitle = sharedPrefsHelper.getQbUser().getFullName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qbResRequestExecutor = CAPPApp.getInstance().getQbResRequestExecutor();
        sharedPrefsHelper = CAPPSharedPrefsHelper.getInstance();

        CAPPGooglePlayServicesHelper googlePlayServicesHelper = new CAPPGooglePlayServicesHelper();
    }

    /**
     * Key listener for dialogs. Returning true for the back key consumes it, so the dialog stays
     * open; returning false for any other key leaves that key's default handling in place.
     */
    public class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        }
    }
}
