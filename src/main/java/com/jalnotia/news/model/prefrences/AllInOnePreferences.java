/*
 * Reads and writes the app's settings (tokens, share and scanning texts, update flags and ad
 * options) through Android SharedPreferences. Most settings live in their own private preferences
 * file named by a constant string field. The entry inside that file uses either the same string or
 * a fixed short key such as token or version. The user credentials and the auth token go instead
 * through App.get().getSecuredPreferences, with the file names BB_USER_XML and BB_TOKEN_XML. Each
 * getter returns a fixed default when nothing was stored yet, and each saver writes one entry, or
 * two in the case of saveUser.
 */
package com.jalnotia.news.model.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotia.news.App;

import java.util.Calendar;

public class AllInOnePreferences {

    /**
     * Each constant is used as a preferences file name, and for most settings also as the key
     * inside it. Changing a value detaches the app from data already stored under the old name.
     */
    private final String contactsSavedState = "CONTACTS_SAVED_STATE";
    private final String serverSuggestedContacts = "SERVER_SUGGESTED_CONTACTS";
    private final String fcmToken = "PUSH_TOKEN";
    private final String VERSION = "VERSION";
    private final String SCAN_CLICK = "SCAN_CLICK";
    private final String lastSyncTime = "SYNC_TIME";
    private final String authorizationKey = "AUTH_KEY";
    private final String appVersionCode = "appVersionCode";
    private final String shareMainContentTitle = "shareMainContentTitle";
    private final String shareMainContentSubject = "shareMainContentSubject";
    private final String shareCountryAppContent = "shareCountryAppContent";
    private final String scannningCountryTitle = "scannningCountryTitle";
    private final String scannningTitle = "scannningTitle";
    private final String isScanningEnable = "isScanningEnable";
    private final String isAdsEnable = "isAdsEnable";
    private final String isForceUpdate = "isForceUpdate";
    private final String youAreNotUpdatedMessage = "youAreNotUpdatedMessage";


    /**
     * The ad settings follow the same pattern: the file name and the entry key are the same
     * string, so each file holds a single entry.
     */
    private final String isRewardVideoAds = "isRewardVideoAds";
    private final String isIntertialAds = "isIntertialAds";
    private final String isBannerAds = "isBannerAds";
    private final String adsKey = "adsKey";
    private final String intertialAdsUnit = "intertialAdsUnit";
    private final String rewardVideoAdsUnit= "rewardVideoAdsUnit";
    private final String bannerAdsUnit= "bannerAdsUnit";
    private final String bannerCount= "bannerCount";

    private final String adsScheduleTime= "adsScheduleTime";
    private final String adsClickCount= "adsClickCount";
    private final String isAdsSchedule= "isAdsSchedule";


    /**
     * Shared instance handed out by getInstance; it is created on the first call.
     */
    private static AllInOnePreferences preferenceManager;
    /**
     * File names passed to getSecuredPreferences. BB_USER_XML is public, so other code can name
     * the same file.
     */
    public static final String BB_USER_XML = "bb_user.xml";
    private static final String BB_TOKEN_XML = "bb_token.xml";

    /**
     * Instances hold only constant strings, so one made with this public constructor behaves the
     * same as the one from getInstance.
     */
    public AllInOnePreferences() {}


    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AllInOnePreferences getInstance() {

        if (preferenceManager == null) {
            preferenceManager = new AllInOnePreferences();
        }
        return preferenceManager;
    }

    /**
     * Returns the text saved by saveServerSuggestedContacts under the same file and key, or an
     * empty string when none was saved.
     */
    public String getServerSuggestedContacts(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(serverSuggestedContacts, Context.MODE_PRIVATE);
        return preferences.getString("contacts","");
    }

    /**
     * Reads the token entry of the BB_TOKEN_XML store, the file that saveAuthTokenSecurely writes.
     * It is separate from the push token, which uses the key token in the PUSH_TOKEN file.
     */
    public String getAuthToken() {
        SharedPreferences preferences = App.get().getSecuredPreferences("",BB_TOKEN_XML);
        return preferences.getString("token","");
    }

    public String getPushToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(fcmToken, Context.MODE_PRIVATE);
        return preferences.getString("token","");
    }

    /**
     * Returns 0 until saveVersion has stored a value, so a caller comparing versions sees 0 before
     * any save.
     */
    public int getVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(VERSION, Context.MODE_PRIVATE);
        return preferences.getInt("version", 0);
    }

    /**
     * Reads the pw entry that saveUser writes together with username in the BB_USER_XML store.
     */
    public String getPw() {
        SharedPreferences preferences = App.get().getSecuredPreferences("", BB_USER_XML);
        return preferences.getString("pw", "");
    }

    /**
     * Returns a boxed Boolean. SharedPreferences.getBoolean yields a primitive with default false,
     * so the result is never null.
     */
    public Boolean getScanClick(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SCAN_CLICK, Context.MODE_PRIVATE);
        return preferences.getBoolean("scan_click", false);
    }

    /**
     * Returns the epoch milliseconds saved by saveSyncTime as text, or an empty string if that
     * method never ran. Check for the empty case before parsing the value as a number.
     */
    public String getSyncTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(lastSyncTime, Context.MODE_PRIVATE);
        return preferences.getString("time", "");
    }

    /**
     * Returns false until updateContactSavedState stores a flag.
     */
    public boolean getContactSavedState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(contactsSavedState, Context.MODE_PRIVATE);
        return preferences.getBoolean("state",false);
    }

    public String getUsername() {
        SharedPreferences preferences = App.get().getSecuredPreferences("", BB_USER_XML);
        return preferences.getString("username", "");
    }

    /**
     * Uses isScanningEnable as both file name and key, matching saveScanningEnabl. Returns false
     * until that method stores a value.
     */
    public Boolean getScanningEnabl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isScanningEnable, Context.MODE_PRIVATE);
        return preferences.getBoolean(isScanningEnable, false);
    }

    public Boolean getAdsEnable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isAdsEnable, Context.MODE_PRIVATE);
        return preferences.getBoolean(isAdsEnable, false);
    }

    /**
     * Returns false until saveForceUpdate stores a value.
     */
    public Boolean getForceUpdate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isForceUpdate, Context.MODE_PRIVATE);
        return preferences.getBoolean(isForceUpdate, false);
    }

    /**
     * Reads the authkey entry of the AUTH_KEY file. Unlike getAuthToken, this uses plain
     * app-private preferences rather than the getSecuredPreferences store.
     */
    public String getAuthKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(authorizationKey, Context.MODE_PRIVATE);
        return preferences.getString("authkey", "");
    }

    /**
     * Returns 0 before saveAppVersionCOde runs.
     */
    public int getAppVersionCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(appVersionCode, Context.MODE_PRIVATE);
        return preferences.getInt(appVersionCode, 0);
    }

    public String getShareMainContentTitle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shareMainContentTitle, Context.MODE_PRIVATE);
        return preferences.getString(shareMainContentTitle, "");
    }

    /**
     * Returns an empty string until saveYouAreNotUpdatedMessage stores a message.
     */
    public String getYouAreNotUpdatedMessage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(youAreNotUpdatedMessage, Context.MODE_PRIVATE);
        return preferences.getString(youAreNotUpdatedMessage, "");
    }

    public String getShareMainContentSubject(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shareMainContentSubject, Context.MODE_PRIVATE);
        return preferences.getString(shareMainContentSubject, "");
    }

    public String getShareCountryAppContent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shareCountryAppContent, Context.MODE_PRIVATE);
        return preferences.getString(shareCountryAppContent, "");
    }

    public String getScannningCountryTitle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(scannningCountryTitle, Context.MODE_PRIVATE);
        return preferences.getString(scannningCountryTitle, "");
    }

    /**
     * Reads the key scannningTitle from the file scannningTitle. saveScannningTitle writes the
     * literal "scannningTitle", which equals this constant, so both methods use the same entry.
     */
    public String getScannningTitle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(scannningTitle, Context.MODE_PRIVATE);
        return preferences.getString(scannningTitle, "");
    }

    public String getadsKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(adsKey, Context.MODE_PRIVATE);
        return preferences.getString(adsKey, "");
    }

    /**
     * Returns the value saved by saveadsScheduleTime, or 0 when unset.
     */
    public int getadsScheduleTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(adsScheduleTime, Context.MODE_PRIVATE);
        return preferences.getInt(adsScheduleTime, 0);
    }

    /**
     * Returns an empty string when no unit was saved. The line break inside the call does not
     * change the file name.
     */
    public String getbannerAdsUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(bannerAdsUnit
                , Context.MODE_PRIVATE);
        return preferences.getString(bannerAdsUnit, "");
    }

    /**
     * Returns 0 when no banner count was saved.
     */
    public int getbannerCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(bannerCount, Context.MODE_PRIVATE);
        return preferences.getInt(bannerCount, 0);
    }

    public String getintertialAdsUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(intertialAdsUnit
                , Context.MODE_PRIVATE);
        return preferences.getString(intertialAdsUnit, "");
    }

    public Boolean getisAdsSchedule(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isAdsSchedule, Context.MODE_PRIVATE);
        return preferences.getBoolean(isAdsSchedule, false);
    }

    public Boolean getisBannerAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isBannerAds, Context.MODE_PRIVATE);
        return preferences.getBoolean(isBannerAds, false);
    }

    public Boolean getisIntertialAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isIntertialAds, Context.MODE_PRIVATE);
        return preferences.getBoolean(isIntertialAds, false);
    }

    public Boolean getisRewardVideoAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(isRewardVideoAds, Context.MODE_PRIVATE);
        return preferences.getBoolean(isRewardVideoAds, false);
    }

    public String getrewardVideoAdsUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(rewardVideoAdsUnit, Context.MODE_PRIVATE);
        return preferences.getString(rewardVideoAdsUnit, "");
    }


    /**
     * Writes through the getSecuredPreferences store for BB_TOKEN_XML. apply updates the in-memory
     * values at once and writes to disk in the background, so getAuthToken sees the new token
     * immediately.
     */
    public void saveAuthTokenSecurely(String token) {
        SharedPreferences preferences = App.get().getSecuredPreferences("",BB_TOKEN_XML);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Keeps the push token in its own PUSH_TOKEN file, so it never overwrites the auth token even
     * though both use the key token.
     */
    public void savePushToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(fcmToken, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Puts username and pw into one editor and applies them together, so a reader sees both new
     * values or neither.
     */
    public void saveUser(String username, String pw) {
        SharedPreferences preferences = App.get().getSecuredPreferences("", BB_USER_XML);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", username);
        editor.putString("pw", pw);
        editor.apply();
    }

    public void saveServerSuggestedContacts(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(serverSuggestedContacts, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("contacts", json);
        editor.apply();
    }

    /**
     * Overwrites the single state flag that getContactSavedState reads.
     */
    public void updateContactSavedState(Context context, boolean state) {
        SharedPreferences preferences = context.getSharedPreferences(contactsSavedState, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("state", state);
        editor.apply();
    }

    /**
     * Writes the int that getVersion reads; the file is VERSION and the key is version.
     */
    public void saveVersion(Context context, int version) {
        SharedPreferences preferences = context.getSharedPreferences(VERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("version", version);
        editor.apply();
    }

    public void saveScannningTitle(Context context, String scannningTitle) {
        // The this. prefix is needed because the parameter shadows the field. Without it, the file
        // name would be the title text itself.
        SharedPreferences preferences = context.getSharedPreferences(this.scannningTitle, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scannningTitle", scannningTitle);
        editor.apply();
    }

    public void saveAuthKey(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(authorizationKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("authkey", json);
        editor.apply();
    }
    /**
     * Stores the value under the appVersionCode file and key, where getAppVersionCode reads it
     * back.
     */
    public void saveAppVersionCOde(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(appVersionCode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(appVersionCode, value);
        editor.apply();
    }

    public void saveShareMainContentTitle(Context context, String shareMainContentTitle) {
        // The this. prefix selects the constant for both the file and the key, while the parameter
        // of the same name carries only the value.
        SharedPreferences preferences = context.getSharedPreferences(this.shareMainContentTitle, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.shareMainContentTitle, shareMainContentTitle);
        editor.apply();
    }

    /**
     * Sets the flag that getAdsEnable returns.
     */
    public void saveAdsEnable(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isAdsEnable, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isAdsEnable, value);
        editor.apply();
    }
    public void saveadsScheduleTime(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(adsScheduleTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(adsScheduleTime, value);
        editor.apply();
    }

    public void saveForceUpdate(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isForceUpdate, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isForceUpdate, value);
        editor.apply();
    }

    /**
     * Like saveShareMainContentTitle, this relies on this. to reach the constant, because the
     * parameter shares its name.
     */
    public void saveShareMainContentSubject(Context context, String shareMainContentSubject) {
        SharedPreferences preferences = context.getSharedPreferences(this.shareMainContentSubject, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.shareMainContentSubject, shareMainContentSubject);
        editor.apply();
    }


    public void saveYouAreNotUpdatedMessage(Context context, String youAreNotUpdatedMessage) {
        SharedPreferences preferences = context.getSharedPreferences(this.youAreNotUpdatedMessage, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.youAreNotUpdatedMessage, youAreNotUpdatedMessage);
        editor.apply();
    }

    public void saveShareCountryAppContent(Context context, String shareCountryAppContent) {
        SharedPreferences preferences = context.getSharedPreferences(this.shareCountryAppContent, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.shareCountryAppContent, shareCountryAppContent);
        editor.apply();
    }


    public void saveScannningCountryTitle(Context context, String scannningCountryTitle) {
        SharedPreferences preferences = context.getSharedPreferences(this.scannningCountryTitle, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.scannningCountryTitle, scannningCountryTitle);
        editor.apply();
    }
    /**
     * Pairs with getScanningEnabl; both use isScanningEnable as file and key.
     */
    public void saveScanningEnabl(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isScanningEnable, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isScanningEnable, value);
        editor.apply();
    }


    /**
     * Stores the text that getadsKey returns.
     */
    public void saveadsKey(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(adsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(adsKey, value);
        editor.apply();
    }



    /**
     * Takes no time argument and always records the moment of the call. For example, two saves one
     * minute apart leave a stored value 60000 larger.
     */
    public void saveSyncTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(lastSyncTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // stored as text so that getSyncTime can read it back
        editor.putString("time", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        editor.apply();
    }



    /**
     * Uses commit instead of apply, so the write to disk finishes before the method returns. The
     * boolean result of commit is ignored.
     */
    public void saveUsername(String username) {
        SharedPreferences preferences = App.get().getSecuredPreferences("",BB_USER_XML);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public void saveScanClick(Context context, boolean b) {
        SharedPreferences preferences = context.getSharedPreferences(SCAN_CLICK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("scan_click", b);
        editor.apply();
    }


    /**
     * Each ad saver from here on writes one value to the file and key of the same name. The
     * matching getter reads it with a default of false, an empty string or 0.
     */
    public void saveisRewardVideoAds(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isRewardVideoAds, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isRewardVideoAds, value);
        editor.apply();
    }

    public void saveisIntertialAds(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isIntertialAds, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isIntertialAds, value);
        editor.apply();
    }

    public void saveisBannerAds(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isBannerAds, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isBannerAds, value);
        editor.apply();

    }
    public void saverewardVideoAdsUnit(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(rewardVideoAdsUnit, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(rewardVideoAdsUnit, value);
        editor.apply();

    }


    public void saveintertialAdsUnit(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(intertialAdsUnit, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(intertialAdsUnit, value);
        editor.apply();

    }
    public void savebannerAdsUnit(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(bannerAdsUnit, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(bannerAdsUnit, value);
        editor.apply();

    }
    /**
     * Stores the count that getbannerCount reads. No range is enforced, so negative values are
     * kept as given.
     */
    public void savebannerCount(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(bannerCount, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(bannerCount, value);
        editor.apply();

    }

    /**
     * Sets the flag that getisAdsSchedule returns.
     */
    public void saveisAdsSchedule(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(isAdsSchedule, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isAdsSchedule, value);
        editor.apply();

    }






}
