/*
 * Shows the splash layout, starts GetDefaultDataService and, after two seconds, routes to
 * HomeNewActivity when a non-empty push token is stored or to IntroductionActivity otherwise. The
 * delayed runnable and onPause share isNavigatingToOtherScreen, so leaving the screen early
 * cancels the pending jump and closes the splash instead.
 */
package com.jalnotia.news.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotia.news.R;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.Utils;
import com.jalnotia.news.service.GetDefaultDataService;

public class Splash extends BaseActivity {
    private Handler mSplashHandler;
    private boolean isNavigatingToOtherScreen = false;
    private TextView textView;
    private Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            // Set before starting the next screen so the onPause that follows does not treat this
            // as the user leaving and cancel the callback.
            isNavigatingToOtherScreen = true;
            if (!AllInOnePreferences.getInstance()
                    .getPushToken(getApplicationContext()).equals("")) {
                startActivity(new Intent(Splash.this, HomeNewActivity.class));
            } else {
                startActivity(new Intent(Splash.this, IntroductionActivity.class));
            }
            finish();
            // Called after finish so the fade animations replace the default exit transition.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    };

    private void navigateToDashboard() {
    }

    /**
     * Starts the default data service.
     * */
    private void initServiceAndAlarms() {
        startService(new Intent(this, GetDefaultDataService.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Utils.encription("https://api.example/newshealthtracker/playstore/assets/json/");
        Utils.decryption(Utils.encription("https://api.example/newshealthtracker/playstore/assets/json/"));

        initServiceAndAlarms();

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        textView = findViewById(R.id.text);
        textView.setText("Powered by \n EXAMPLE LABS");
        textView.setVisibility(View.GONE);
        mSplashHandler = new Handler();
        // Two-second delay before the runnable decides which screen comes next.
        mSplashHandler.postDelayed(splashRunnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the timer has not fired yet: the callback is removed so no screen opens later
        // from the background, and the splash is closed.
        if ((mSplashHandler != null) && !isNavigatingToOtherScreen) {
            mSplashHandler.removeCallbacks(splashRunnable);
            finish();
        }
    }
}
