/*
 * Runs the launch sequence: onCreate starts OneSignal, the progress ticker and Firebase, then
 * either attaches two Realtime Database listeners or, when offline, schedules NextScreen directly.
 * The "Keys" listener copies the matching app's ad unit keys into PreferenceSettings, and
 * showfbbanner and showgbanner later read them for the privacy dialog's banner. The "Upload"
 * listener either opens showUpdateDialog or calls launchNextScreen, which after a delay shows the
 * privacy dialog or opens the login screen. onDestroy dismisses the dialog, destroys whichever
 * banners exist and detaches both listeners.
 */
package live.creativ.apps.videochat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

import live.creativ.apps.videochat.activities.CAPPLoginActivity;
import live.creativ.apps.videochat.model.KeyInfo;
import live.creativ.apps.videochat.model.UpdateInfo;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Splash screen. When online it reads ad keys from "Keys" and an update flag from "Upload" in
 * Firebase, and the "Upload" result decides between the update dialog and the next screen; a failed
 * "Upload" read counts as no update. When offline it goes straight to the next screen.
 */
public class Ads_SplashActivity extends AppCompatActivity {


    /**
     * Created in onCreate before either listener is attached; the "Keys" listener writes every ad
     * key into it and the two banner methods read their unit ids from it.
     */
    public PreferenceSettings preferenceSettings;
    /**
     * Facebook banner of the privacy dialog, set by showfbbanner and destroyed in onDestroy.
     */
    public AdView bannerAdContainer;
    /**
     * Google banner that is created only after the Facebook banner reports an error; it stays null
     * until then, hence the null check in onDestroy.
     */
    public com.google.android.gms.ads.AdView mAdView;
    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing when the activity
     * dies.
     */
    public Dialog privacyDialog;
    /**
     * Stored so onDestroy can detach them; both stay null on the offline path.
     */
    public ValueEventListener keysListener, uploadListener;

    /**
     * Created in onCreate before the first progressRunnable.run(), whose finally block posts on
     * it.
     */
    public Handler mHandler;
    /**
     * Counts the ticks and doubles as the next delay in milliseconds. Trace: the ticks set it to
     * 1, 2, ... 100 and re-post after 1, 2, ... 100 ms, about 5050 ms in all; the tick that
     * reaches 101 removes pending callbacks and is not re-posted.
     */
    public int progressInt = 0;

    // Ticks progressInt up, re-posting itself with a delay equal to the current progress.
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Any exception is swallowed so that the finally block below still decides whether
                // to re-post.
                updateProgress();
            } catch (Exception e) {
            } finally {
                // Once progressInt is 101 this fails, and the chain started in onCreate ends.
                if (progressInt <= 100) {
                    mHandler.postDelayed(progressRunnable, progressInt);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capp_ads_activity_splash);
        // Requests a full-screen window, which hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        OneSignal.startInit(this).init();
        preferenceSettings=new PreferenceSettings(getApplicationContext());
        mHandler = new Handler();
        // The first tick runs synchronously here; later ticks come from mHandler, which must
        // already exist.
        progressRunnable.run();
        // Initialised before any FirebaseDatabase.getInstance call below.
        FirebaseApp.initializeApp(getApplicationContext());
        // Offline skips both remote reads, so no keys are fetched, no update check happens and the
        // listener fields remain null.
        if(isOnline()){
            // addValueEventListener delivers the current data and then each later change, so the
            // keys are written again whenever the node changes. The returned listener is kept for
            // removal.
            keysListener = FirebaseDatabase.getInstance().getReference("Keys").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Every child whose appName equals "rvchat", ignoring case, writes all keys,
                    // so with several matches the last one read wins. Other children are skipped.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        KeyInfo keyInfo =  ds.getValue(KeyInfo.class);
                        if(keyInfo.getAppName().equalsIgnoreCase("rvchat")){
                            // Reward keys map one to one: FbReward goes to Fb_Reward and gReward
                            // to g_Reward.
                            preferenceSettings.setFb_Reward(keyInfo.getFbReward());
                            preferenceSettings.setg_Reward(keyInfo.getgReward());

                            // From here the slots are offset by one: the unsuffixed getter fills
                            // the unsuffixed setter, and getter suffix n fills setter suffix n-1.
                            // Example: getFbFullKey2 goes to setFb_Full1 and getFbBannerKey9 to
                            // setFb_banner8. showfbbanner reads getFb_banner1, the slot written
                            // from getFbBannerKey2.
                            preferenceSettings.setFb_Full(keyInfo.getFbFullKey());
                            preferenceSettings.setFb_Native(keyInfo.getFbNativeKey());
                            preferenceSettings.setFb_banner(keyInfo.getFbBannerKey());


                            preferenceSettings.setFb_Full1(keyInfo.getFbFullKey2());
                            preferenceSettings.setFb_Native1(keyInfo.getFbNativeKey2());
                            preferenceSettings.setFb_banner1(keyInfo.getFbBannerKey2());


                            preferenceSettings.setFb_Full2(keyInfo.getFbFullKey3());
                            preferenceSettings.setFb_Native2(keyInfo.getFbNativeKey3());
                            preferenceSettings.setFb_banner2(keyInfo.getFbBannerKey3());


                            preferenceSettings.setFb_Full3(keyInfo.getFbFullKey4());
                            preferenceSettings.setFb_Native3(keyInfo.getFbNativeKey4());
                            preferenceSettings.setFb_banner3(keyInfo.getFbBannerKey4());


                            preferenceSettings.setFb_Full4(keyInfo.getFbFullKey5());
                            preferenceSettings.setFb_Native4(keyInfo.getFbNativeKey5());
                            preferenceSettings.setFb_banner4(keyInfo.getFbBannerKey5());


                            preferenceSettings.setFb_Full5(keyInfo.getFbFullKey6());
                            preferenceSettings.setFb_Native5(keyInfo.getFbNativeKey6());
                            preferenceSettings.setFb_banner5(keyInfo.getFbBannerKey6());


                            preferenceSettings.setFb_Full6(keyInfo.getFbFullKey7());
                            preferenceSettings.setFb_Native6(keyInfo.getFbNativeKey7());
                            preferenceSettings.setFb_banner6(keyInfo.getFbBannerKey7());

                            preferenceSettings.setFb_Full7(keyInfo.getFbFullKey8());
                            preferenceSettings.setFb_Native7(keyInfo.getFbNativeKey8());
                            preferenceSettings.setFb_banner7(keyInfo.getFbBannerKey8());

                            preferenceSettings.setFb_Full8(keyInfo.getFbFullKey9());
                            preferenceSettings.setFb_Native8(keyInfo.getFbNativeKey9());
                            preferenceSettings.setFb_banner8(keyInfo.getFbBannerKey9());





                            // Google keys use the same offset, from getgFullKey into setg_Full up
                            // to getgBannerKey9 into setg_banner8. showgbanner reads getg_banner5,
                            // which setg_banner5 fills from getgBannerKey6.
                            preferenceSettings.setg_Full(keyInfo.getgFullKey());
                            preferenceSettings.setg_Native(keyInfo.getgNativeKey());
                            preferenceSettings.setg_banner(keyInfo.getgBannerKey());



                            preferenceSettings.setg_Full1(keyInfo.getgFullKey2());
                            preferenceSettings.setg_Native1(keyInfo.getgNativeKey2());
                            preferenceSettings.setg_banner1(keyInfo.getgBannerKey2());



                            preferenceSettings.setg_Full2(keyInfo.getgFullKey3());
                            preferenceSettings.setg_Native2(keyInfo.getgNativeKey3());
                            preferenceSettings.setg_banner2(keyInfo.getgBannerKey3());



                            preferenceSettings.setg_Full3(keyInfo.getgFullKey4());
                            preferenceSettings.setg_Native3(keyInfo.getgNativeKey4());
                            preferenceSettings.setg_banner3(keyInfo.getgBannerKey4());



                            preferenceSettings.setg_Full4(keyInfo.getgFullKey5());
                            preferenceSettings.setg_Native4(keyInfo.getgNativeKey5());
                            preferenceSettings.setg_banner4(keyInfo.getgBannerKey5());



                            preferenceSettings.setg_Full5(keyInfo.getgFullKey6());
                            preferenceSettings.setg_Native5(keyInfo.getgNativeKey6());
                            preferenceSettings.setg_banner5(keyInfo.getgBannerKey6());



                            preferenceSettings.setg_Full6(keyInfo.getgFullKey7());
                            preferenceSettings.setg_Native6(keyInfo.getgNativeKey7());
                            preferenceSettings.setg_banner6(keyInfo.getgBannerKey7());



                            preferenceSettings.setg_Full7(keyInfo.getgFullKey8());
                            preferenceSettings.setg_Native7(keyInfo.getgNativeKey8());
                            preferenceSettings.setg_banner7(keyInfo.getgBannerKey8());



                            preferenceSettings.setg_Full8(keyInfo.getgFullKey9());
                            preferenceSettings.setg_Native8(keyInfo.getgNativeKey9());
                            preferenceSettings.setg_banner8(keyInfo.getgBannerKey9());



                        }
                    }
                }

                // A failed "Keys" read changes nothing and does not affect navigation, which waits
                // only on the "Upload" listener.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // This callback, not the "Keys" one, leads either to the update dialog or to
            // launchNextScreen.
            uploadListener = FirebaseDatabase.getInstance().getReference("Upload").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                  // noUpdate stays true unless a matching entry has value "1". If that check throws,
                  // for example on a null value, the entry counts as no update.
                  boolean   noUpdate=true;
                    // Each matching child whose value is "1" opens its own update dialog.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        UpdateInfo updateInfo =  ds.getValue(UpdateInfo.class);
                        if(updateInfo.appName.equalsIgnoreCase("rvchat")){
                            try {
                                if (updateInfo.value.equalsIgnoreCase("1"))
                                {
                                    showUpdateDialog(updateInfo.getAppLink());
                                    noUpdate=false;
                                }
                            }catch (Exception e){

                            }
                        }
                    }
                    // Each later change to "Upload" runs this again and can start another delayed
                    // navigation, which does nothing once the splash has finished.
                    if( noUpdate){
                        launchNextScreen();
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    launchNextScreen();
                }
            });
        }else{
            // Offline path: no keys are read and no update check is made before the delayed
            // navigation.
            NextScreen();
        }
    }


    /**
     * Waits 3000 ms, then shows the privacy dialog if it was never accepted (flag 0). Otherwise it
     * opens CAPPLoginActivity and closes the splash. Does nothing if the splash has finished or
     * been destroyed meanwhile.
     */
    private void NextScreen() {
        // The Handler binds to the calling thread's Looper; onCreate and the Firebase listener
        // callbacks both run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The update dialog's buttons can finish the splash within the 3000 ms. Showing a
                // dialog or starting the login screen after that would act on a dead activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // getPrivacyPolicy returns 0 when nothing is stored or the read throws, so a first
                // launch shows the dialog.
                if (Constant.getPrivacyPolicy(Ads_SplashActivity.this) == 0) {
                    privacyDialog = new Dialog(Ads_SplashActivity.this);
                    privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    privacyDialog.setContentView(R.layout.capp_ads_custom_dialog);
                    // Neither Back nor an outside touch closes the dialog, so the user must press
                    // Decline or Accept.
                    privacyDialog.setCancelable(false);
                    privacyDialog.setCanceledOnTouchOutside(false);
                    Window window = privacyDialog.getWindow();
                    // A transparent background lets the custom layout's own shape show.
                    window.setBackgroundDrawableResource(android.R.color.transparent);



                    // The layout set above supplies the adView container that the banner is added
                    // to.
                    showfbbanner(window);

                    Button decline = window.findViewById(R.id.buttonDecline);
                    Button allow = window.findViewById(R.id.buttonAccept);
                    decline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Declining stores nothing, so the next launch asks again; the splash
                            // closes without reaching login.
                            Ads_SplashActivity.this.finish();
                        }
                    });
                    allow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storing 1 makes later launches take the else branch below and skip
                            // this dialog.
                            Constant.setPrivacyPolicy(Ads_SplashActivity.this, 1);
                            Intent intent = new Intent(Ads_SplashActivity.this, CAPPLoginActivity.class);
                            startActivity(intent);
                            Bungee.split(Ads_SplashActivity.this);

                            // Finishing keeps the splash off the back stack, so Back from the
                            // login screen does not return here.
                            finish();
                        }
                    });

                    privacyDialog.show();
                } else {
                    Intent intent = new Intent(Ads_SplashActivity.this, CAPPLoginActivity.class);
                    startActivity(intent);
                    Bungee.split(Ads_SplashActivity.this);

                    finish();
                }
            }
        }, 3000);
    }


    /**
     * Single entry point for both exits of the "Upload" listener: no update found, or a failed
     * read.
     */
    private void launchNextScreen() {
        NextScreen();
    }



    /**
     * Fills the dialog's adView container with a Facebook banner that uses the key from
     * getFb_banner1. On a load error, showgbanner adds a Google banner to the same container.
     */
    private void showfbbanner(final Window window) {
        RelativeLayout adContainer = window.findViewById(R.id.adView);
        bannerAdContainer = new AdView(this, preferenceSettings.getFb_banner1(), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdContainer);
        bannerAdContainer.loadAd();
        bannerAdContainer.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                showgbanner(window);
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

    /**
     * Fallback banner: a large Google banner with the unit id from getg_banner5, kept in mAdView
     * so that onDestroy can destroy it.
     */
    private void showgbanner(Window window) {
        RelativeLayout adContainer = window.findViewById(R.id.adView);
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        mAdView.setAdUnitId(preferenceSettings.getg_banner5());
        adContainer.addView(mAdView);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }


    /**
     * True only when an active network exists and reports connected; a null NetworkInfo means
     * there is no active network.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();

    }


    /**
     * Called once per tick. On passing 100 it also clears any pending post, so the chain stops.
     */
    private void updateProgress() {
        progressInt++;
        if (progressInt > 100) {
            mHandler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing avoids leaking the dialog's window when the activity is destroyed while the
        // dialog shows.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        // Releases each banner that was created; either one may be null.
        if (bannerAdContainer != null)
            bannerAdContainer.destroy();
        if (mAdView != null)
            mAdView.destroy();
        // The listeners would otherwise keep this activity and fire on every remote change.
        if (keysListener != null) {
            FirebaseDatabase.getInstance().getReference("Keys").removeEventListener(keysListener);
            // uploadListener is set in the same branch as keysListener, so the one null check
            // covers both.
            FirebaseDatabase.getInstance().getReference("Upload").removeEventListener(uploadListener);
        }
    }


    /**
     * The dialog cannot be cancelled, and both buttons finish the splash, so this path never
     * reaches CAPPLoginActivity. UPDATE opens url with ACTION_VIEW first.
     */
    public void showUpdateDialog(String url) {
        // Called from the "Upload" callback; url is the matching entry's getAppLink value.
        new AlertDialog.Builder(this)
                .setTitle("Update App")
                .setMessage("Please update This app for new Features.")
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(url));
                        // The link opens in whatever app handles ACTION_VIEW for that Uri, and
                        // then the splash closes.
                        startActivity(myIntent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
