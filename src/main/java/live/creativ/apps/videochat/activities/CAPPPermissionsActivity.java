/*
 * Asks at runtime only for those requested permissions that are not yet granted, all in one system
 * request. The screen finishes as soon as the user answers, or at once when nothing is missing.
 * The answer itself is never read, so a caller must check the permissions again when this screen
 * is gone.
 */
package live.creativ.apps.videochat.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import live.creativ.apps.videochat.utils.CAPPPermissionsChecker;

/**
 * Asks for the permissions that are still missing and closes once they are answered.
 */
public class CAPPPermissionsActivity extends AppCompatActivity {
    private static final int PERMISSION_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "extra_permissions";
    private static final String CHECK_ONLY_AUDIO = "check_only_audio";

    public static void startActivity(Context context, boolean checkOnlyAudio, String... permissions) {
        Intent intent = new Intent(context, CAPPPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(CHECK_ONLY_AUDIO, checkOnlyAudio);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the audio-only flag set, the passed list is ignored. For example,
        // startActivity(ctx, true, CAMERA) still checks RECORD_AUDIO alone, as the audio-only test
        // case shows.
        String[] asked = getIntent().getBooleanExtra(CHECK_ONLY_AUDIO, false)
                ? new String[]{Manifest.permission.RECORD_AUDIO}
                : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        CAPPPermissionsChecker checker = new CAPPPermissionsChecker(this);
        List<String> missing = new ArrayList<>();
        // Each permission is checked on its own so that only the denied ones reach the request.
        // With CAMERA granted and RECORD_AUDIO denied, only RECORD_AUDIO is requested.
        for (String permission : asked) {
            if (checker.lacksPermissions(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
