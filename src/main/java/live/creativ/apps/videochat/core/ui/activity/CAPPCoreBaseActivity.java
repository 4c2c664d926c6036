/*
 * An abstract AppCompatActivity with no members of its own, so it can only be used as a parent
 * class.
 */
package live.creativ.apps.videochat.core.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CAPPCoreBaseActivity extends AppCompatActivity {
}
