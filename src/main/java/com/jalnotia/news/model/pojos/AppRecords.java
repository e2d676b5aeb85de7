/*
 * Holds the details of one installed application as plain fields with matching getters and
 * setters: the name, the package, the version name and code, a size already formatted as text, an
 * icon, an int systemApp flag and an int type that starts at 0. Most fields are public, so callers
 * may bypass the accessors. Only id and adView are private.
 */
package com.jalnotia.news.model.pojos;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppRecords implements Serializable {

    private int id;
    public String appName;
    public String packageName;
    public String versionName;
    public String size;
    public int versionCode ;
    /**
     * Java serialization of an AppRecords instance writes icon and adView along with the other
     * fields, so both must be null or serializable values at that point.
     */
    public Drawable icon ;
    public int systemApp ;
    public int type = 0;
    private Object adView;

    public Object getAdView() {
        return adView;
    }

    public void setAdView(Object adView) {
        this.adView = adView;
    }


    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSize() {
        return size;
    }

    public int getSystemApp() {
        return systemApp;
    }

    public int getType() {
        return type ;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSystemApp(int systemApp) {
        this.systemApp = systemApp;
    }
    public void setType(int type) {
        this.type = type ;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
