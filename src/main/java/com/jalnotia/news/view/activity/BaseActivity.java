package com.jalnotia.news.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's launch screen.
 */
public class BaseActivity extends AppCompatActivity {
}
