/*
 * Describes one record read from JSON. Gson fills the @Expose fields from the exact keys in
 * @SerializedName, including the spelling Actutal_Reditrect, and a key that does not match leaves
 * its field null. The fields adView, count and id carry no @Expose and are set only through their
 * setters. toString joins just four of the fields into one line.
 */
package com.jalnotia.news.model.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Records implements Serializable {
    @Expose
    @SerializedName("Actutal_Reditrect")
    private String actutalReditrect;
    @Expose
    @SerializedName("Redirect_Link_2")
    private String redirectLink2;
    @Expose
    @SerializedName("Redirect_Link_1")
    private String redirectLink1;
    @Expose
    @SerializedName("CategoryId")
    private String categoryId;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("PlayStore_Url")
    private String playStoreUrl;
    @Expose
    @SerializedName("AppleStore_Url")
    private String appleStoreUrl;
    @Expose
    @SerializedName("Name")
    private String name;
    private Object adView;

    private int count;


    public Object getAdView() {
        return adView;
    }

    public void setAdView(Object adView) {
        this.adView = adView;
    }



    /**
     * Plain int with no Gson annotations, so it stays 0 unless setId is called.
     */
    private int id;
    /**
     * Unlike id, type is read from the JSON key "type". When the key is absent, the initializer
     * value 0 remains, because Gson builds the object through the implicit no-argument
     * constructor.
     */
    @Expose
    @SerializedName("type")
    private int type = 0;

    public String getActutalReditrect() {
        return actutalReditrect;
    }

    public int getCount() {
        return count;
    }

    public String getAppleStoreUrl() {
        return appleStoreUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public String getRedirectLink1() {
        return redirectLink1;
    }

    public String getRedirectLink2() {
        return redirectLink2;
    }

    public int getType() {
        return type ;
    }

    public void setActutalReditrect(String actutalReditrect) {
        this.actutalReditrect = actutalReditrect;
    }

    public void setAppleStoreUrl(String appleStoreUrl) {
        this.appleStoreUrl = appleStoreUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public void setRedirectLink1(String redirectLink1) {
        this.redirectLink1 = redirectLink1;
    }

    public void setRedirectLink2(String redirectLink2) {
        this.redirectLink2 = redirectLink2;
    }

    public void setType(int type) {
        this.type = type ;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null. For example, a record with only Name set to "A"
        // gives Description:null Name: A CategoryId: null PlayStore_Url : null.
        return "Description:" + getDescription() + " Name: " + getName() + " CategoryId: " + getCategoryId() + " PlayStore_Url : " + getPlayStoreUrl() ;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
