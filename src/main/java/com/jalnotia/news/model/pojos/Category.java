/*
 * Maps one category entry from JSON: Gson fills the four string fields from the keys given in
 * @SerializedName, and the getters and setters only pass values through. No constructor is
 * declared, so the implicit no-argument one is used, and any key missing from the JSON leaves its
 * field null.
 */
package com.jalnotia.news.model.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable{
    @Expose
    @SerializedName("CategoryImage")
    private String categoryImage;
    @Expose
    @SerializedName("CategoryId")
    private String categoryId;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;

    @Expose
    @SerializedName("CategoryImageSelected")
    private String categoryImageSelected;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryImageSelected() {
        return categoryImageSelected;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryImageSelected(String categoryImageSelected) {
        this.categoryImageSelected = categoryImageSelected;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
