/*
 * Runs a matchmaking screen that polls a server for a partner and starts a video call when one is
 * found. While the screen is visible, findUser reschedules itself on the handler every 6000 ms and
 * sends a search request with the stored device id. The shared BUSY preference gates each tick, so
 * once it is true the loop stops until onResume clears it and starts a new loop. A successful
 * search sets BUSY, creates a WebRTC session with the returned opponent id, sends a push and opens
 * the call screen. Pausing or destroying stops the loop, clears BUSY and sends a logout request,
 * and a banner ad falls back from one network to the other on error.
 */
package live.creativ.apps.videochat.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.ArrayList;

import live.creativ.apps.videochat.CAPPApp;
import live.creativ.apps.videochat.PreferenceSettings;
import live.creativ.apps.videochat.R;
import live.creativ.apps.videochat.core.utils.CAPPToaster;
import live.creativ.apps.videochat.login.CAPPMainLogin;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;
import live.creativ.apps.videochat.retrofit.CAPPApiInterface;
import live.creativ.apps.videochat.service.CAPPWatchService;
import live.creativ.apps.videochat.services.CAPPCallService;
import live.creativ.apps.videochat.util.CAPPSecurePreferences;
import live.creativ.apps.videochat.utils.CAPPConsts;
import live.creativ.apps.videochat.utils.CAPPPermissionsChecker;
import live.creativ.apps.videochat.utils.CAPPPushNotificationSender;
import live.creativ.apps.videochat.utils.CAPPWebRtcSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CAPPSearchingActivity extends CAPPBaseActivity{
    public static final String TAG = CAPPSearchingActivity.class.getSimpleName();
    public QBUser currentUser;
    public CAPPWebRtcSessionManager webRtcSessionManager;

    /**
     * Holds the latest scheduled tick; each tick replaces it, so removeCallbacks in onPause and
     * onDestroy targets the one pending post.
     */
    public Runnable findUserRunnable;
    /**
     * Built while the activity is constructed on the main thread, so ticks and their UI work run
     * on that thread.
     */
    public Handler handler = new Handler();
    public boolean isRunForCall;

    public AdView bannerAdContainer;
    public com.google.android.gms.ads.AdView mAdView;
    public PreferenceSettings preferenceSettings;
    public CAPPPermissionsChecker checker;
    /**
     * Counts ticks since the last reset; the tick that brings it to 30 resets it to 0 without
     * searching, so at most 29 searches run in a row before one idle tick.
     */
    public int attemptCount = 0;
    /**
     * Kept so onPause can cancel a request still in flight; only the latest call is held.
     */
    public Call<CAPPMainLogin> searchCall;


    public class FindUserTask implements Runnable {
        @Override
        public void run() {
            // The preference defaults to true when unset, so a missing BUSY value also halts the
            // loop; returning without findUser means no further tick is posted.
            if (!CAPPSecurePreferences.getPreferenceBoolean(CAPPSecurePreferences.BUSY, true, CAPPSearchingActivity.this)){
                try {
                    findUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void findUser() {
        // Example: with ticks 6000 ms apart and coins left, the 30th tick falls about 174 seconds
        // after the first and skips the search.
        attemptCount++;
        // When idle, reset the counter after 30 attempts or when out of coins; otherwise search if not busy
        if (CAPPSecurePreferences.getPreferenceBoolean(CAPPSecurePreferences.BUSY, true, this)||!(attemptCount == 30||CAPPSecurePreferences.getPreference(CAPPSecurePreferences.COIN, "10", this).equals("0"))) {
            // A BUSY tick does nothing here but still reschedules below; the following
            // FindUserTask then sees BUSY and ends the loop.
            if (CAPPSecurePreferences.getPreferenceBoolean(CAPPSecurePreferences.BUSY, true, this)) {

            } else {
                searchForOpponent();
            }
        }else{
            attemptCount = 0;
        }
        // Reached on every path, including the reset branch and ticks where a coin balance of "0"
        // blocks searching.
        findUserRunnable = new FindUserTask();
        handler.postDelayed(findUserRunnable, 6000);
    }

    public void searchForOpponent() {
        CAPPApiInterface apiService = CAPPApiClient.getClient().create(CAPPApiInterface.class);
        // The device is identified by the stored ANDROID_ID, empty when absent; the result arrives
        // asynchronously in SearchCallback.
        Call<CAPPMainLogin> call = apiService.search(
                CAPPSecurePreferences.getPreference(CAPPSecurePreferences.ANDROID_ID, "", this));
        searchCall = call;
        call.enqueue( new SearchCallback());
    }

    public class SearchCallback implements Callback<CAPPMainLogin> {

        @Override
        public void onResponse(Call<CAPPMainLogin> call, Response<CAPPMainLogin> response) {

            try {
                // A null body throws here and is caught below, so that result is simply skipped.
                if (response.body().getStatus() != null) {

                    if (response.body().getStatus()) {

                        if (isLoggedInChat()) {
                            // BUSY is rechecked because it may have changed while the request was
                            // in flight; setting it before startCall makes the next FindUserTask
                            // end the polling loop.
                            if (!CAPPSecurePreferences.getPreferenceBoolean(CAPPSecurePreferences.BUSY, true, CAPPSearchingActivity.this))  {
                                CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, true, CAPPSearchingActivity.this);
                                startCall(true, response.body().getOutput().getUser_quick_block_id());
                            }
                        }
                        // Checked on every positive result, even when the chat check failed and no
                        // call was started.
                        if (checker.lacksPermissions(CAPPConsts.PERMISSIONS)) {
                            startPermissionsActivity(false);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Call<CAPPMainLogin> call, Throwable t) {

        }
    }

    private void initFields() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isRunForCall = extras.getBoolean("isRunForCall");
        }
        currentUser = sharedPrefsHelper.getQbUser();
        webRtcSessionManager = CAPPWebRtcSessionManager.getInstance(getApplicationContext());
    }

    private boolean isLoggedInChat() {
        // When logged out, the match is dropped: a toast shows, a re-login starts, and BUSY stays
        // false so the next tick searches again.
        if (!QBChatService.getInstance().isLoggedIn()) {
            CAPPToaster.shortToast(R.string.dlg_signal_error);
            tryReLoginToChat();
            return false;
        }
        return true;
    }

    private void showfbbanner() {

        RelativeLayout bannerframeLayout = findViewById(R.id.adView);
        bannerAdContainer = new AdView(this, preferenceSettings.getFb_banner3(),
                AdSize.BANNER_HEIGHT_90);
        // The Google fallback is added to this same container.
        bannerframeLayout.addView(bannerAdContainer);
        bannerAdContainer.loadAd();
        bannerAdContainer.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Switches to the Google banner when this network reports an error.
                showgbanner();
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

    private void showgbanner() {

        RelativeLayout mainView =
                findViewById(R.id.adView);

        // Create a banner ad. The ad size and ad unit ID must be set before calling
        // loadAd.
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(preferenceSettings.getg_banner3());
        mainView.addView(mAdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    @SuppressLint("WrongConstant")
    public static void start(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, CAPPSearchingActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward, and then the extra arrives through
        // onNewIntent rather than onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isRunForCall", isRunForCall);
        context.startActivity(intent);
    }

    private void startCall(boolean isVideoCall, String opponentId) {
        ArrayList<Integer> opponentsIds = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException for a non-numeric id; the try in
        // SearchCallback catches it.
        opponentsIds.add(Integer.valueOf(opponentId));
        QBRTCClient rtcClient = QBRTCClient.getInstance(getApplicationContext());
        QBRTCTypes.QBConferenceType conferenceType = isVideoCall
                ? QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO
                : QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO;

        // The new session is stored in the shared session manager, where onCreate and onNewIntent
        // check for a current session.
        CAPPWebRtcSessionManager.getInstance(this).setCurrentSession(rtcClient.createNewSessionWithOpponents(opponentsIds, conferenceType));

        // The push goes to the same opponent ids and carries the caller's full name.
        CAPPPushNotificationSender.sendPushMessage(opponentsIds, currentUser.getFullName());

        // Passes false, unlike the existing-session path in onCreate and onNewIntent, which passes
        // true.
        CAPPCallActivity.start(this, false);
    }

    private void startPermissionsActivity(boolean checkOnlyAudio) {
        CAPPPermissionsActivity.startActivity(this, checkOnlyAudio, CAPPConsts.PERMISSIONS);
    }

    private void tryReLoginToChat() {
        // Does nothing when no user is saved, so chat then stays logged out.
        if (sharedPrefsHelper.hasQbUser()) {
            CAPPCallService.start(this, sharedPrefsHelper.getQbUser());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.capp_activity_opponents);
        preferenceSettings = new PreferenceSettings(getApplicationContext());
        showfbbanner();
        // Registers this instance in the app singleton; onDestroy sets it back to null.
        CAPPApp.getInstance().opponentsActivity = this;
        startService(new Intent(this, CAPPWatchService.class));
        // Must run before the session check below, which reads webRtcSessionManager and
        // isRunForCall.
        initFields();

        initDefaultActionBar();

        if (isRunForCall && webRtcSessionManager.getCurrentSession() != null) {
            CAPPCallActivity.start(this, true);
        }
        // checker is first read in SearchCallback, which only runs after onResume has started a
        // search.
        checker = new CAPPPermissionsChecker(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (bannerAdContainer != null) {
            bannerAdContainer.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        handler.removeCallbacks(findUserRunnable);

        // Clears BUSY and sends a logout again here, the same steps onPause takes.
        CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, false, this);
        logoutFromServer();
        CAPPApp.getInstance().opponentsActivity = null;
        super.onDestroy();
    }

    public void logoutFromServer() {

        CAPPApiInterface apiService = CAPPApiClient.getClient().create(CAPPApiInterface.class);
        // LogoutCallback ignores both outcomes, so the request is sent without waiting on or
        // checking a reply.
        Call<CAPPMainLogin> call = apiService.logout(CAPPSecurePreferences.getPreference(CAPPSecurePreferences.ANDROID_ID, "", this));
        call.enqueue(new LogoutCallback());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras isRunForCall keeps its previous value and no call screen opens.
        if (intent.getExtras() != null) {
            isRunForCall = intent.getExtras().getBoolean("isRunForCall");
            if (isRunForCall && webRtcSessionManager.getCurrentSession() != null) {
                CAPPCallActivity.start(this, true);
            }
        }
    }

    /**
     * Stops polling, cancels a search in flight and clears BUSY while hidden. onResume clears BUSY
     * again and starts a new loop.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(findUserRunnable);
        if (searchCall != null) {
            searchCall.cancel();
        }
        CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, false, this);

        // A logout goes out on every pause; onResume sends no matching request and only restarts
        // searching.
        logoutFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // BUSY is cleared right before findUser so its first tick searches at once, unless the
        // counter reaches 30 or coins are "0".
        CAPPApp.getInstance().isAppInited = true;
        CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, false, this);
        findUser();
    }

    public class LogoutCallback implements Callback<CAPPMainLogin>{

        @Override
        public void onResponse(Call<CAPPMainLogin> call, Response<CAPPMainLogin> response) {

        }

        @Override
        public void onFailure(Call<CAPPMainLogin> call, Throwable t) {

        }
    }

}
