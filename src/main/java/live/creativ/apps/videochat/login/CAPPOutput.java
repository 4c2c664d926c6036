/*
 * Gson model for the answer's output object: the backend's user id and the video-chat id, kept as
 * a string. For example, {"user_id":900001} leaves the second field null.
 */
package live.creativ.apps.videochat.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CAPPOutput {
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    @SerializedName("user_quick_block_id")
    @Expose
    public String user_quick_block_id;

    public Integer getUserId() {
        return userId;
    }

    public String getUser_quick_block_id() {
        return user_quick_block_id;
    }
}
