/*
 * Gson maps a JSON object's "status" number and "data" array onto these two fields. Either field
 * stays null when its key is absent. The accessors only read or replace the stored reference.
 */
package live.creativ.apps.videochat.login.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CAPPMainBoatVideos {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("data")
    @Expose
    public List<CAPPData> data = null;

    public List<CAPPData> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<CAPPData> data) {
        this.data = data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
