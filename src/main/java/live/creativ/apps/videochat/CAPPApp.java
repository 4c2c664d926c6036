/*
 * Application subclass that holds app-wide state: onCreate stores the singleton in instance and
 * builds the reward ad model, and getQbResRequestExecutor creates one shared executor on first
 * use. It also offers helpers: a recursive deleteFile, a network check, and showAlert, which shows
 * a centered DialogPlus alert. The alert's adView holds a Facebook banner that falls back to a
 * Google banner. The alert and its DialogDismissListener share the banner fields, and the listener
 * destroys and clears them on dismiss.
 */
package live.creativ.apps.videochat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.creativ.apps.videochat.activities.CAPPCallActivity;
import live.creativ.apps.videochat.activities.CAPPSearchingActivity;
import live.creativ.apps.videochat.core.CAPPCoreApp;
import live.creativ.apps.videochat.login.video.CAPPData;
import live.creativ.apps.videochat.util.CAPPQBResRequestExecutor;
import live.creativ.apps.videochat.util.CAPPRewardAdMobModel;

public class CAPPApp extends CAPPCoreApp {
    /**
     * Set in onCreate via initApplication; getInstance returns null before that.
     */
    public static CAPPApp instance;
    public CAPPCallActivity callActivity = null;
    public CAPPQBResRequestExecutor qbResRequestExecutor;
    /**
     * Cleared on every onTrimMemory call, whatever the level.
     */
    public boolean isAppInited = false;
    /**
     * Each showAlert creates it anew before showfbbanner reads the banner key from it; it is null
     * until the first alert.
     */
    public PreferenceSettings preferenceSettings;
    /**
     * Banners of the current alert; DialogDismissListener destroys and nulls both.
     */
    public AdView bannerAdContainer;
    public com.google.android.gms.ads.AdView mAdView;
    public CAPPRewardAdMobModel rewardAdMobModel;

    public List<CAPPData> mainBoatVideoses = new ArrayList<>();

    public CAPPSearchingActivity opponentsActivity = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load during
        // application startup.
        MultiDex.install(this);
    }

    /**
     * Deletes a file, or a directory's contents recursively. The top directory itself is never
     * deleted. Null counts as success. Returns false if any deletion failed or a directory could
     * not be listed.
     */
    public static boolean deleteFile(File dirToDelete) {
        if (null == dirToDelete) {
            return true;
        }

        if (!dirToDelete.isDirectory()) {
            return dirToDelete.delete();
        }

        // list() returns null when the directory can't be read, and that counts as failure.
        String[] children = dirToDelete.list();
        if (children == null) {
            return false;
        }
        boolean success = true;
        for (String child : children) {
            File childFile = new File(dirToDelete, child);
            // An emptied subdirectory is deleted too; only the top directory stays.
            if (deleteFile(childFile) && (!childFile.exists() || childFile.delete()) && success) {
                // success stays true only while every child has succeeded. Example: with children
                // a and b, if a fails, success becomes false, and a later success of b keeps it
                // false because of the && success term.
                success = true;
            } else {
                success = false;
            }
        }

        return success;
    }

    public static CAPPApp getInstance() {
        return instance;
    }

    /**
     * synchronized, so two threads calling at once get the same executor instead of each creating
     * one.
     */
    public synchronized CAPPQBResRequestExecutor getQbResRequestExecutor() {
        if (qbResRequestExecutor==null){
            qbResRequestExecutor = new CAPPQBResRequestExecutor();
        }
        return qbResRequestExecutor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        initApplication();
        // Runs after initApplication, so instance is already set when the model is built.
        rewardAdMobModel=new CAPPRewardAdMobModel(getApplicationContext());

    }

    private void initApplication() { instance = this; }


    @Override
    public void onTrimMemory(int level) {
        isAppInited = false;
        super.onTrimMemory(level);
    }

        /**
         * preferenceSettings must be created first, because showfbbanner reads the banner key from
         * it.
         */
        public void showAlert(Context context, String title, String message) {
            preferenceSettings=new PreferenceSettings(getApplicationContext());
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.capp_alert_dialog))
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new DialogButtonListener())
                .setOnDismissListener(new DialogDismissListener())
                .setCancelable(true)
                .create();
        dialog.show();

            // Adds the banner to the alert's adView container; DialogDismissListener releases it
            // again.
            showfbbanner(dialog);

        ((TextView) dialog.findViewById(R.id.tvContent)).setText(message);
            ((TextView) dialog.findViewById(R.id.dialogtitle)).setText(title);

        }

    /**
     * Only btnDialog dismisses the alert, and clicks on other views are ignored. Dismissal then
     * runs DialogDismissListener.
     */
    public class DialogButtonListener implements OnClickListener {
        @Override
        public void onClick(DialogPlus dialogPlus, View view) {
            switch (view.getId()) {

                case R.id.btnDialog:
                    dialogPlus.dismiss();
                    break;
            }
        }
    }


    /**
     * Destroys the alert's banners and lets go of them, so they no longer keep the dialog and its
     * activity.
     */
    public class DialogDismissListener implements OnDismissListener {
        @Override
        public void onDismiss(DialogPlus dialogPlus) {
            if (bannerAdContainer != null)
                bannerAdContainer.destroy();
            if (mAdView != null)
                mAdView.destroy();
            bannerAdContainer = null;
            mAdView = null;
        }
    }


    /**
     * True only when an active network exists and is connected; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showfbbanner(final DialogPlus dialog) {
        RelativeLayout adContainer = (RelativeLayout) dialog.findViewById(R.id.adView);
        // Uses the application as the banner's context and the key from getFb_banner1, the slot
        // the splash fills through setFb_banner1.
        bannerAdContainer = new AdView(this, preferenceSettings.getFb_banner1(), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdContainer);
        bannerAdContainer.loadAd();
        bannerAdContainer.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On a Facebook load error, a Google banner is added to the same container
                // instead.
                showgbanner(dialog);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });
    }

    private void showgbanner(DialogPlus dialog) {
        RelativeLayout adContainer = (RelativeLayout) dialog.findViewById(R.id.adView);
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        // The Google fallback here reads getg_banner6, not the getg_banner5 that the splash uses.
        mAdView.setAdUnitId(preferenceSettings.getg_banner6());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

}
