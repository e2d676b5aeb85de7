/*
 * Holds the request paths and image URLs the model layer builds requests from. Each URL field is
 * computed once, when the interface is first initialized, by passing the same encoded base through
 * Utils.decryption and appending a path.
 */
package com.jalnotia.news.model;

import com.jalnotia.news.model.utils.Utils;

public interface APIConstants {

    String DATA = "h3qyu-o6rwu.json";
    String GET_CATEGORY = "category/categoryAll?AppId=*";
    String GET_RECORDS = "category/categoryAllDetail?OsType=*&AppId=49";

    String GET_ITEMS_PHOTOS_URL = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "assets/";

    /**
     * The four intro images differ only in their numbered file name under the same decoded base,
     * and the photo URLs above and below add an assets path to that base.
     */
    String INTRO_1 = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "1.png";
    String INTRO_2 = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "2.png";
    String INTRO_3 = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "3.png";
    String INTRO_4 = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "4.png";
    String GET_CATEGORY_PHOTOS_URL = Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=") + "assets/category/";
}
