/*
 * Holds one release record from a list of app versions built by Gson. Every field stays the string
 * the server sent, so any comparing of versions or dates is left to the caller.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One app release entry of the version-details reply; releaseDate is dd/MM/yyyy.
 */
public class ForceUpdateResponse implements Serializable {

    @SerializedName("appType")
    @Expose
    private String appType;
    @SerializedName("osType")
    @Expose
    private String osType;
    /**
     * Kept as text, and a plain string comparison orders "1.10" before "1.9", so split on dots and
     * compare the parts as numbers.
     */
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("releaseType")
    @Expose
    private String releaseType;
    /**
     * Compared as text, the day comes first, so string order is not time order; parse it with the
     * stated pattern before comparing.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
