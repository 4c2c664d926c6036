/*
 * Carries an application name, a value and a link as three strings. They are set through the
 * constructor, the setters or the public fields and read back unchanged, with nothing validated,
 * so null passes through.
 */
package live.creativ.apps.videochat.model;

public class UpdateInfo {
    public String appName,value,appLink;

    public UpdateInfo() {
    }

    /**
     * Arguments follow the field order appName, value, appLink. All three are Strings, so swapped
     * arguments still compile.
     */
    public UpdateInfo(String appName, String value, String appLink) {
        this.appName = appName;
        this.value = value;
        this.appLink = appLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getValue() {
        return value;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
