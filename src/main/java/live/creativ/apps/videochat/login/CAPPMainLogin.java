/*
 * Gson model for the body of all four backend calls: a status flag and an output object, each left
 * null when the JSON omits it.
 */
package live.creativ.apps.videochat.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CAPPMainLogin {
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("output")
    @Expose
    public CAPPOutput output;

    public Boolean getStatus() {
        return status;
    }

    public CAPPOutput getOutput() {
        return output;
    }
}
