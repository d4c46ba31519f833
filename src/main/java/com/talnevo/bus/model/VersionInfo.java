/*
 * Update reply; MainActivity compares versionCode with the installed BuildConfig.VERSION_CODE.
 */
package com.talnevo.bus.model;

public class VersionInfo {
    public String versionName;
    public int versionCode;
    public String updateUrl;
    public String updateContent;
    public String releaseTime;
    public boolean isForce;
}
