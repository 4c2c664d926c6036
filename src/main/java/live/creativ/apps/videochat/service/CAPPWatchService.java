/*
 * Stays idle and unbound until the system calls onTaskRemoved, which happens when the app's task
 * is removed from recents while this service runs. It then does its teardown and stops itself, so
 * one start covers one removal.
 */
package live.creativ.apps.videochat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import live.creativ.apps.videochat.login.CAPPMainLogin;
import live.creativ.apps.videochat.retrofit.CAPPApiClient;
import live.creativ.apps.videochat.retrofit.CAPPApiInterface;
import live.creativ.apps.videochat.util.CAPPSecurePreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Watches for the app's task being removed, which skips CAPPSearchingActivity.onDestroy, and does
 * its teardown: BUSY is cleared and the device leaves the backend's waiting list.
 */
public class CAPPWatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // BUSY is cleared first and synchronously, so it is reset even if the logout request never
        // completes.
        CAPPSecurePreferences.setPreferenceBoolean(CAPPSecurePreferences.BUSY, false, this);
        // The logout is only enqueued, and both of its outcomes are ignored. stopSelf below
        // therefore runs without waiting for the backend.
        CAPPApiClient.getClient().create(CAPPApiInterface.class)
                .logout(CAPPSecurePreferences.getPreference(CAPPSecurePreferences.ANDROID_ID, "", this))
                .enqueue(new Callback<CAPPMainLogin>() {
                    @Override
                    public void onResponse(Call<CAPPMainLogin> call, Response<CAPPMainLogin> response) {
                    }

                    @Override
                    public void onFailure(Call<CAPPMainLogin> call, Throwable t) {
                    }
                });
        stopSelf();
    }
}
