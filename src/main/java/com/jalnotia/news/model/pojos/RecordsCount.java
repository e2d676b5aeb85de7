/*
 * Pairs a category id with a record id, which Gson maps to the keys CategoryId and RecordsId. The
 * two-argument constructor fills both at once. The empty constructor leaves RecordsId at 0 and
 * categoryId null for Gson or the setters to fill.
 */
package com.jalnotia.news.model.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordsCount implements Serializable {
    @Expose
    @SerializedName("RecordsId")
    private int RecordsId;
    @Expose
    @SerializedName("CategoryId")
    private String categoryId;

    public RecordsCount(String categoryId ,int recordsId ){
        this.categoryId = categoryId ;
        this.RecordsId = recordsId ;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getRecordsId() {
        return RecordsId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setRecordsId(int recordsId) {
        RecordsId = recordsId;
    }
    public RecordsCount(){

    }
}
