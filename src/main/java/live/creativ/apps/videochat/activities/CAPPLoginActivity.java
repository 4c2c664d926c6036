/*
 * Runs the login screen. After the user enters a name and taps the go image, it registers the
 * device with the CAPPApiClient backend through Retrofit, then creates or signs in a QuickBlox
 * user, starts CAPPCallService to log into chat, and finally reports the name back to the backend
 * and opens CAPPSearchingActivity. Each step is asynchronous and passes control on from its
 * callback: LoginCallback, startSignUpNewUser, the service result in onActivityResult,
 * signInCreatedUser and UpdateUserCallback. The fields android_id, selectedOption and userForSave
 * carry state between these steps, and every failure restores the input views and shows an alert.
 * Meanwhile a banner and an interstitial load, falling back from Facebook to Google ads.
 */
package live.creativ.apps.videochat.activities;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.helper.Utils;
import com.quickblox.users.model.QBUser;
import com.wang.avi.AVLoadingIndicatorView;

import live.creativ.apps.videochat.CAPPApp;
import live.creativ.apps.videochat.PreferenceSettings;
import live.creativ.apps.videochat.R;
import live.creativ.apps.videochat.core.utils.CAPPKeyboardUtils;
import live.creativ.apps.videochat.core.utils.CAPPSharedPrefsHelper;
import live.creativ.apps.videochat.login.CAPPMainLogin;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;
import live.creativ.apps.videochat.retrofit.CAPPApiInterface;
import live.creativ.apps.videochat.services.CAPPCallService;
import live.creativ.apps.videochat.util.CAPPSecurePreferences;
import live.creativ.apps.videochat.utils.CAPPQBEntityCallbackImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint({"WrongConstant", "ResourceType", "NewApi", "StaticFieldLeak"})
public class CAPPLoginActivity extends CAPPBaseActivity {

    public InterstitialAd mInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public ProgressDialog dialog;
    public LinearLayout progressLayout, userContainerLayout, contentLayout;
    public String TAG = CAPPLoginActivity.class.getSimpleName();
    // Read in onCreate before any network step can run. It is the device argument of the login and
    // update calls and the suffix of every chat password built here.
    public String android_id;
    // Sent as the third login argument. The default of 1 equals the value set when the first radio
    // button is picked, so an untouched group behaves like choosing the first option.
    public int selectedOption = 1;
    public ImageView imageLetsGO;
    public EditText userNameEditText;
    public int attemptState;
    // Set by loginToChat just before the service starts, so that onActivityResult can save and
    // sign in that same user once the pending result arrives.
    public QBUser userForSave;
    public PreferenceSettings preferenceSettings;
    public com.google.android.gms.ads.AdView mAdView;
    public AdView bannerAdContainer;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.capp_activity_login);

        preferenceSettings = new PreferenceSettings(getApplicationContext());
        showfbbanner();
        loadFacebookInterstitial();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "1");
        bundle.putString("value", "FIRST_SCREEN_OPENED");

        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        CAPPSecurePreferences.setPreference(CAPPSecurePreferences.ANDROID_ID, android_id, CAPPLoginActivity.this);

        contentLayout = findViewById(R.id.edilinerar);

        AVLoadingIndicatorView avLoadingIndicatorView = findViewById(R.id.stylishProgress);

        this.progressLayout = findViewById(R.id.root_view_login_activity);
        this.userContainerLayout = findViewById(R.id.userContainer);
        this.imageLetsGO = findViewById(R.id.ivLetsGO);
        this.imageLetsGO.setOnClickListener(new LetsGoClickListener());
        final RadioGroup radioGroup = findViewById(R.id.radioGroup1);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Converts the checked view id into its position in the group. For example,
                // checking the second button gives index 1, which sets selectedOption to 0. Any
                // other index leaves the value unchanged.
                int radioButtonID = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                switch (radioButtonID) {    // get the selected option
                    case 0:
                        selectedOption = 1;
                        break;
                    case 1:
                        selectedOption = 0;
                        break;
                }
            }
        });
        initUI();
    }

    private String getCurrentDeviceId() {
        return Utils.generateDeviceId(this);
    }

    private void hideKeyboard() {
        CAPPKeyboardUtils.hideKeyboard(userNameEditText);
    }

    private void initUI() {
        userNameEditText = findViewById(R.id.user_name);
        userNameEditText.addTextChangedListener(new LoginEditTextWatcher(userNameEditText));
    }

    // Last step before the chat service. It sets the password in the same form that
    // createQBUserWithCurrentData uses, keeps the user for onActivityResult, and hands it to the
    // service.
    private void loginToChat(final QBUser qbUser) {
        // The device's id, which other users never see, unlike the user id in the login.
        qbUser.setPassword("UserPass" + android_id);

        userForSave = qbUser;
        startLoginService(qbUser);
    }

    // Stores the user's first tag as the current room name, which
    // CAPPBaseActivity.initDefaultActionBar reads back, and then stores the user itself. The user
    // must carry at least one tag.
    private void saveUserData(QBUser qbUser) {
        CAPPSharedPrefsHelper sharedPrefsHelper = CAPPSharedPrefsHelper.getInstance();
        sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
        sharedPrefsHelper.saveQbUser(qbUser);
    }

    // Adds a Facebook banner to the adView container. If it fails, showgbanner places a Google
    // banner into the same container, so at most one network's banner is shown per failure.
    private void showfbbanner() {
        RelativeLayout adView = findViewById(R.id.adView);
        bannerAdContainer = new AdView(this, preferenceSettings.getFb_banner1(), AdSize.BANNER_HEIGHT_90);
        adView.addView(bannerAdContainer);
        bannerAdContainer.loadAd();

        bannerAdContainer.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                showgbanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });


    }

    // Google fallback banner. Its unit id comes from PreferenceSettings, and onDestroy destroys it
    // only if this path ran.
    private void showgbanner() {
        RelativeLayout adView = findViewById(R.id.adView);
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(preferenceSettings.getg_banner());
        adView.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }


    // Starts the whole login chain. The check only rejects an exactly empty string, so a name made
    // of spaces passes. Without a network the inputs stay visible and no request is made;
    // otherwise every input is hidden behind the progress layout until a callback restores it.
    public class LetsGoClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {
            attemptState = 0;
            if (CAPPLoginActivity.this.userNameEditText.getText().toString().equals("")) {
                CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                return;
            }
            if (CAPPApp.getInstance().isNetworkAvailable()) {
                CAPPLoginActivity.this.userContainerLayout.setVisibility(View.GONE);
                CAPPLoginActivity.this.imageLetsGO.setVisibility(View.GONE);
                CAPPLoginActivity.this.contentLayout.setVisibility(View.GONE);
                CAPPLoginActivity.this.userNameEditText.setVisibility(View.GONE);
                CAPPLoginActivity.this.progressLayout.setVisibility(View.VISIBLE);
                CAPPLoginActivity.this.hideKeyboard();
                login();
            } else {
                CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
            }
        }
    }

    // Enqueues the backend login with the device id, the typed name and the chosen option.
    // Retrofit delivers the response to LoginCallback on the main thread, so its view changes are
    // allowed there.
    public void login() {

        try {
            final Call<CAPPMainLogin> call = CAPPApiClient.getClient().create(CAPPApiInterface.class).login(android_id, userNameEditText.getText().toString(), selectedOption);
            call.enqueue(new LoginCallback());
        } catch (Exception e) {

        }
    }

    @SuppressLint("WrongConstant")
    private void startOpponentsActivity() {
        // Passes false to the searching screen and then finishes this activity, so pressing back
        // from there does not return to the login form.
        CAPPSearchingActivity.start(this, false);

        this.finish();
    }

    // Returns null for a null or empty name. Otherwise it builds a user whose login and full name
    // are both the prefix plus the name, with a single tag; saveUserData later relies on that tag.
    private QBUser createQBUserWithCurrentData(String userName) {
        QBUser qbUser = null;
        if (!TextUtils.isEmpty(userName)) {
            StringifyArrayList<String> userTags = new StringifyArrayList<>();
            userTags.add("DemoChat");

            qbUser = new QBUser();
            qbUser.setFullName("UserName" + userName);
            qbUser.setLogin("UserName" + userName);
            qbUser.setPassword("UserPass" + android_id);
            qbUser.setTags(userTags);
        }

        return qbUser;
    }

    // Uses the backend's stored USER_ID as the name, not the typed text. For example, a stored id
    // of 42 gives the login "UserName42". With nothing stored the default 0 gives "0", which is
    // not empty, so this never returns null.
    private QBUser createUserWithEnteredData() {
        return createQBUserWithCurrentData(String.valueOf(CAPPSecurePreferences.getPreferenceInt(CAPPSecurePreferences.USER_ID, 0, CAPPLoginActivity.this)));
    }

    // The request code passed to createPendingResult is also the result code that onActivityResult
    // tests. The service answers through the pending intent, and tempIntent only serves as its
    // default data.
    private void startLoginService(QBUser qbUser) {
        Intent tempIntent = new Intent(this, CAPPCallService.class);
        PendingIntent pendingIntent = createPendingResult(CAPPCallService.EXTRA_LOGIN_RESULT_CODE, tempIntent, 0);
        CAPPCallService.start(this, qbUser, pendingIntent);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the service's login code are handled; everything else passes
        // through untouched. The boolean extra defaults to false, so a result without it counts as
        // a failed login.
        if (resultCode == CAPPCallService.EXTRA_LOGIN_RESULT_CODE) {
            boolean loginSuccess = data.getBooleanExtra(CAPPCallService.EXTRA_LOGIN_RESULT, false);
            String errorMessage = data.getStringExtra(CAPPCallService.EXTRA_LOGIN_ERROR_MESSAGE);
            if (loginSuccess) {
                saveUserData(userForSave);
                signInCreatedUser(userForSave, false);
            } else {
                userContainerLayout.setVisibility(View.VISIBLE);
                imageLetsGO.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }


    // Signs in an existing chat user. With alreadySignedUp true (the 422 path) it still needs the
    // service login, so it calls loginToChat. With false, the service has already succeeded, so it
    // reports the server-assigned id to the backend. The flag therefore decides whether this is
    // the step before or the step after CAPPCallService.
    private void signInCreatedUser(final QBUser user, final boolean alreadySignedUp) {
        qbResRequestExecutor.signInUser(user, new CAPPQBEntityCallbackImpl<QBUser>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                if (alreadySignedUp) {
                    loginToChat(result);
                } else {
                    if (CAPPApp.getInstance().isNetworkAvailable()) {
                        updateUser(result.getId());
                    } else {
                        CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                    }
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(QBResponseException responseException) {
                userContainerLayout.setVisibility(View.VISIBLE);
                imageLetsGO.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");

            }
        });
    }

    @SuppressLint({"WrongConstant", "SuspiciousIndentation"})
    public void updateUser(int user_id) {
        final Call<CAPPMainLogin> call = CAPPApiClient.getClient().create(CAPPApiInterface.class).update(android_id, user_id, userNameEditText.getText().toString());
        call.enqueue(new UpdateUserCallback());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Clears any error shown on the field as soon as its text changes, so an old error does not
    // remain while the user corrects the name.
    public class LoginEditTextWatcher implements TextWatcher {

        public EditText editText;

        private LoginEditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            editText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    // Handles the backend login reply. A null body or output throws inside the try and ends in
    // onFailure with a null throwable, which onFailure never reads. A false status restores the
    // same views inline.
    public class LoginCallback implements Callback<CAPPMainLogin> {
        @SuppressLint("WrongConstant")
        @Override
        public void onResponse(Call<CAPPMainLogin> call, Response<CAPPMainLogin> response) {
            try {
                if (response.body().getStatus()) {
                    CAPPSecurePreferences.setPreferenceInt(CAPPSecurePreferences.USER_ID, response.body().getOutput().getUserId(), CAPPLoginActivity.this);
                    CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.IS_LOGIN, true, CAPPLoginActivity.this);
                    // Saves the server-assigned user id and the logged-in flag before building the
                    // chat user, because createUserWithEnteredData reads that id back from secure
                    // preferences.
                    CAPPLoginActivity.this.startSignUpNewUser(CAPPLoginActivity.this.createUserWithEnteredData());
                } else {
                    userContainerLayout.setVisibility(View.VISIBLE);
                    imageLetsGO.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, null);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(Call<CAPPMainLogin> call, Throwable t) {
            userContainerLayout.setVisibility(View.VISIBLE);
            imageLetsGO.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    // Tries to register the chat user; a new account goes straight to loginToChat. On any error
    // other than 422 it shows the full input form again.
    private void startSignUpNewUser(final QBUser newUser) {
        qbResRequestExecutor.signUpNewUser(newUser, new QBEntityCallback<QBUser>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                loginToChat(result);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(QBResponseException e) {
                // 422: the login is already taken, so sign in with it instead
                if (e.getHttpStatusCode() == 422) {
                    signInCreatedUser(newUser, true);
                } else {
                    userContainerLayout.setVisibility(View.VISIBLE);
                    imageLetsGO.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);

                    CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");
                }
            }
        });
    }


    // Final backend step. Only a true status opens the searching screen. A false status, a null
    // body or any exception all lead to onFailure, which restores the form and shows an alert.
    public class UpdateUserCallback implements Callback<CAPPMainLogin> {

        @SuppressLint("WrongConstant")
        @Override
        public void onResponse(Call<CAPPMainLogin> call, Response<CAPPMainLogin> response) {
            try {
                if (response.body().getStatus()) {

                    CAPPLoginActivity.this.startOpponentsActivity();
                } else {
                    onFailure(call, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, null);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(Call<CAPPMainLogin> call, Throwable t) {
            userContainerLayout.setVisibility(View.VISIBLE);
            imageLetsGO.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            CAPPApp.getInstance().showAlert(CAPPLoginActivity.this, "Something went wrong!", "Please try again to get connected");

        }

    }

    // Shows a non-cancelable spinner while a Facebook interstitial loads. On load the spinner
    // closes and the ad is shown; on error loadGoogleInterstitial takes over, and that path reuses
    // this dialog. The dialog is therefore always created here before the Google path can dismiss
    // it.
    public void loadFacebookInterstitial() {
        this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, this.preferenceSettings.getFb_Full4());
        this.fbInterstitialAd.loadAd();
        this.dialog = new ProgressDialog(this);
        this.dialog.setMessage("Loading Ads...");
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setCancelable(false);
        this.dialog.show();
        this.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            public void onError(Ad ad, AdError p1) {
                CAPPLoginActivity.this.loadGoogleInterstitial();
            }

            public void onAdLoaded(Ad ad) {
                CAPPLoginActivity.this.dialog.dismiss();
                CAPPLoginActivity.this.fbInterstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                CAPPLoginActivity.this.dialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    // Google fallback for the interstitial. Whether it loads or fails, it closes the spinner
    // opened in loadFacebookInterstitial, and it is shown only once it has loaded.
    public void loadGoogleInterstitial() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(this.preferenceSettings.getg_Full4());
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                CAPPLoginActivity.this.dialog.dismiss();
            }

            public void onAdLoaded() {
                CAPPLoginActivity.this.dialog.dismiss();
                CAPPLoginActivity.this.mInterstitialAd.show();
            }

            public void onAdClosed() {
            }

            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    // Each ad object is checked for null because some are created only on fallback paths; mAdView,
    // for example, exists only after the Facebook banner failed. The dialog is dismissed first so
    // it does not outlive the window.
    @Override
    public void onDestroy() {
        if (dialog != null)
            dialog.dismiss();
        if (bannerAdContainer != null)
            bannerAdContainer.destroy();
        if (mAdView != null)
            mAdView.destroy();
        if (fbInterstitialAd != null)
            fbInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the app as initialised each time this screen comes to the foreground, not just the
        // first time.
        CAPPApp.getInstance().isAppInited = true;
    }


}
