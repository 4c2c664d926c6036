/*
 * Retrofit description of the backend's four form-encoded POST calls. Each call is keyed by the
 * device's android_id and each answer is parsed as a CAPPMainLogin.
 */
package live.creativ.apps.videochat.retrofit;

import live.creativ.apps.videochat.login.CAPPMainLogin;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CAPPApiInterface {
    @FormUrlEncoded
    @POST("login")
    Call<CAPPMainLogin> login(@Field("android_id") String androidId, @Field("name") String name, @Field("option") int option);

    /**
     * The video-chat id is sent as an int here, while CAPPOutput reads it back as a string.
     */
    @FormUrlEncoded
    @POST("update")
    Call<CAPPMainLogin> update(@Field("android_id") String androidId, @Field("user_quick_block_id") int userQuickBlockId, @Field("name") String name);

    @FormUrlEncoded
    @POST("search")
    Call<CAPPMainLogin> search(@Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("logout")
    Call<CAPPMainLogin> logout(@Field("android_id") String androidId);
}
