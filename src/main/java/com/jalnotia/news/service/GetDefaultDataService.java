/*
 * Background service that refreshes locally cached content from the server when it is started with
 * an intent. onStartCommand launches two independent chains. getData fetches a Base64-encoded
 * configuration payload, which saveAppRecords decodes into preferences and, when the API version
 * is newer, into an app list table. getCategories fetches categories, saves them, and then calls
 * getRecords, which replaces the records table. Network calls run on new threads and deliver their
 * results on the main thread, while database writes run on freshly started plain threads; each
 * chain calls stopSelf when it ends or fails.
 */
package com.jalnotia.news.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.Utils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class GetDefaultDataService extends Service implements APIConstants
{

    /**
     * Builds the category URL by replacing the "*" placeholder in GET_CATEGORY with "49". A
     * non-empty list is saved, and records are fetched after any successful response, even a null
     * or empty one. An error stops the service without fetching records.
     */
    private void getCategories()
    {

    String url= GET_CATEGORY.replace("*","49");

    Observable<ArrayList<Category>> call= ServiceFactory.createRetrofitService(AppService.class).getCategoryDetails(url);
         // onNext runs on the main thread because of observeOn, which is why saveCategory does its
         // provider writes on a thread of its own.
         call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Category>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopSelf();
            }

            @Override
            public void onNext(ArrayList<Category> categories) {
                if (categories!=null) {
                    if (categories.size()>0)
                    {
                        saveCategory(categories);
                    }

                }
                // Called from onNext rather than onCompleted, so records are fetched once per
                // emitted list. The request runs alongside saveCategory's thread, so the two
                // tables may be written in either order.
                getRecords();
            }
        });

    }



    /**
     * Fetches the configuration payload from DATA with "*" replaced by "49", taking the body as a
     * raw String wrapped in a Retrofit Response.
     */
    private void getData()
    {
        String url=DATA.replace("*","49");

        Observable<Response<String>> call=ServiceFactory.createRetrofitService(AppService.class).getData(url);
                    call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            stopSelf();
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // With Response<String>, Retrofit emits any HTTP status through
                            // onNext, and only network or conversion failures reach onError. Only
                            // status 200 is decoded here; any other status, such as 404, stops the
                            // service.
                            if (response!= null&&response.code()==200)
                            {
                                saveAppRecords(Utils.decryptBase64(response.body()));
                            }
                            else
                            {
                                stopSelf();
                            }
                        }
                    });
    }




    /**
     * Fetches the records list from GET_RECORDS with "*" replaced by "1". The table is replaced
     * only when the list is non-empty.
     */
    private void getRecords()
    {
        String url=GET_RECORDS.replace("*","1");

        Observable<ArrayList<Records>> call=ServiceFactory.createRetrofitService(AppService.class).getRecordsDetails(url);
         call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Records>>() {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                stopSelf();
            }

            @Override
            public void onNext(ArrayList<Records> records)
            {
                         // A null or empty list stops the service without touching the database,
                         // so records cached earlier stay in place.
                         if (records!=null)
                         {
                             if (records.size()>0) {
                                 saveRecords(records);
                             }
                             else
                             {
                                 stopSelf();
                             }
                         }
                         else
                         {
                             stopSelf();
                         }
            }
        });
    }




    /**
     * Writes the decoded configuration on a new thread: the country app rows, about twenty scalar
     * settings in AllInOnePreferences, and the stored API version. Any JSON or provider exception
     * falls through to the catch, which stops the service.
     */
    private void saveAppRecords(final JSONObject jsonObject)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Rows are built on every call but inserted only when apiversion is newer than
                    // the stored one.
                    ArrayList<ContentValues> valuesArrayList=new ArrayList<>();


                    // getJSONArray throws if "country" is missing or is not an array. The catch
                    // then stops the service before any preference is saved.
                    JSONArray jsonArray=jsonObject.getJSONArray("country");
                    if (jsonArray.length()>0)
                    {
                        // every entry is stored, keyed by its index
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            // Both a_name and p_name must be present, or the whole save aborts;
                            // the Id is the array position, so the third entry gets Id 2.
                            JSONObject countryApp=jsonArray.getJSONObject(i);

                            ContentValues values=new ContentValues();
                            values.put("Id",i);
                            values.put("appName",countryApp.getString("a_name"));
                            values.put("appPackageName",countryApp.getString("p_name"));
                            valuesArrayList.add(values);
                        }

                    }

                    // Each getter throws if its key is missing or has the wrong type. Values saved
                    // before the failing key stay saved and later ones are skipped; for example,
                    // if "adsKey" is missing, the ten values above it are kept.
                    AllInOnePreferences.getInstance().saveAppVersionCOde(getApplicationContext(),jsonObject.getInt("appVersionCode"));
                    AllInOnePreferences.getInstance().savebannerCount(getApplicationContext(),jsonObject.getInt("bannerCount"));
                    AllInOnePreferences.getInstance().saveadsScheduleTime(getApplicationContext(),jsonObject.getInt("adsScheduleTime"));
                    AllInOnePreferences.getInstance().saveScanningEnabl(getApplicationContext(),jsonObject.getBoolean("isScanningEnable"));
                    AllInOnePreferences.getInstance().saveForceUpdate(getApplicationContext(),jsonObject.getBoolean("isForceUpdate"));
                    AllInOnePreferences.getInstance().saveAdsEnable(getApplicationContext(),jsonObject.getBoolean("isAdsEnable"));
                    AllInOnePreferences.getInstance().saveisAdsSchedule(getApplicationContext(),jsonObject.getBoolean("isAdsSchedule"));
                    AllInOnePreferences.getInstance().saveisRewardVideoAds(getApplicationContext(),jsonObject.getBoolean("isRewardVideoAds"));
                    AllInOnePreferences.getInstance().saveisIntertialAds(getApplicationContext(),jsonObject.getBoolean("isIntertialAds"));
                    AllInOnePreferences.getInstance().saveisBannerAds(getApplicationContext(),jsonObject.getBoolean("isBannerAds"));
                    AllInOnePreferences.getInstance().saveadsKey(getApplicationContext(),jsonObject.getString("adsKey"));
                    AllInOnePreferences.getInstance().saveintertialAdsUnit(getApplicationContext(),jsonObject.getString("intertialAdsUnit"));
                    AllInOnePreferences.getInstance().saverewardVideoAdsUnit(getApplicationContext(),jsonObject.getString("rewardVideoAdsUnit"));
                    AllInOnePreferences.getInstance().savebannerAdsUnit(getApplicationContext(),jsonObject.getString("bannerAdsUnit"));
                    AllInOnePreferences.getInstance().saveYouAreNotUpdatedMessage(getApplicationContext(),jsonObject.getString("youAreNotUpdatedMessage"));
                    AllInOnePreferences.getInstance().saveShareMainContentTitle(getApplicationContext(),jsonObject.getString("shareMainContentTitle"));
                    AllInOnePreferences.getInstance().saveShareMainContentSubject(getApplicationContext(),jsonObject.getString("shareMainContentSubject"));
                    AllInOnePreferences.getInstance().saveShareCountryAppContent(getApplicationContext(),jsonObject.getString("shareCountryAppContent"));
                    AllInOnePreferences.getInstance().saveScannningCountryTitle(getApplicationContext(),jsonObject.getString("scannningCountryTitle"));
                    AllInOnePreferences.getInstance().saveScannningTitle(getApplicationContext(),jsonObject.getString("scannningTitle"));


                    // Only a strictly greater apiversion replaces the app list. An equal or lower
                    // one leaves the table untouched, although the preferences above are still
                    // overwritten.
                    int apiVersion=jsonObject.getInt("apiversion");
                    if (apiVersion>AllInOnePreferences.getInstance().getVersion(getApplicationContext()))
                    {
                        // Deleting first leaves the table holding only the new list. The version
                        // is stored before the insert, so a later payload with the same apiversion
                        // will not repeat the replacement.
                        getContentResolver().delete(AllInOne.AppRecords.CONTENT_URI,null,null);
                        AllInOnePreferences.getInstance().saveVersion(getApplicationContext(),jsonObject.getInt("apiversion"));
                        // toArray fills the presized array and returns it. An empty country array
                        // sends zero rows, leaving the table empty after the delete.
                        ContentValues[]contentValues=new ContentValues[valuesArrayList.size()];
                        getContentResolver().bulkInsert(AllInOne.AppRecords.CONTENT_URI,valuesArrayList.toArray(contentValues));
                    }



                    // Ends the service once the configuration is saved, independently of the
                    // category and records chain.
                    stopSelf();


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }).start();
    }




    /**
     * Replaces the whole category table: it deletes all rows, then bulk-inserts one row per
     * category in list order. It does not stop the service, because getRecords continues the
     * chain.
     */
    private void saveCategory(final List<Category> categories)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                getContentResolver().delete(AllInOne.Category.CONTENT_URI,null,null);

                int count=0;
                ArrayList<ContentValues>valuesArrayList=new ArrayList<>();
                for (Category category:categories)
                {
                    ContentValues values=new ContentValues();
                    // The local Id is a running counter, not the server's CategoryId, so three
                    // categories get Ids 0, 1 and 2.
                    values.put("Id",count);
                    values.put("CategoryId",category.getCategoryId());
                    values.put("CategoryName",category.getCategoryName());
                    values.put("CategoryImage",category.getCategoryImage());
                    values.put("CategoryImageSelected",category.getCategoryImageSelected());
                    valuesArrayList.add(values);
                    count+=1;
                }

                ContentValues[]contentValues=new ContentValues[valuesArrayList.size()];
                getContentResolver().bulkInsert(AllInOne.Category.CONTENT_URI,valuesArrayList.toArray(contentValues));

            }
        }).start();
    }


        /**
         * Replaces the whole records table the same way saveCategory does, then stops the service,
         * which ends the category chain.
         */
        private void saveRecords(final List<Records> records)
    {
          new Thread(new Runnable()
          {
              @Override
              public void run()
              {
                  getContentResolver().delete(AllInOne.Records.CONTENT_URI,null,null);

                  int count=0;
                  ArrayList<ContentValues>valuesArrayList=new ArrayList<>();
                  for (Records record:records)
                  {
                      ContentValues values=new ContentValues();
                      // The local Id follows list order from 0, separate from CategoryId, which
                      // links each record to its category row.
                      values.put("Id",count);
                      values.put("CategoryId",record.getCategoryId());
                      values.put("Name",record.getName());
                      values.put("Description",record.getDescription());
                      values.put("Redirect_Link_1",record.getRedirectLink1());
                      values.put("Redirect_Link_2",record.getRedirectLink2());
                      values.put("Actutal_Reditrect",record.getActutalReditrect());
                      values.put("PlayStore_Url",record.getPlayStoreUrl());
                      values.put("AppleStore_Url",record.getAppleStoreUrl());
                      valuesArrayList.add(values);
                             count+=1;
                  }

                  ContentValues[]contentValues=new ContentValues[valuesArrayList.size()];
                  getContentResolver().bulkInsert(AllInOne.Records.CONTENT_URI,valuesArrayList.toArray(contentValues));
                  stopSelf();

              }
          }).start();
    }





    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Binding is not supported, so the service can only be used through startService.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Work starts only for a non-null intent. START_STICKY asks the system to recreate the service
     * after it is killed, and such a restart may deliver a null intent, which does no fetching
     * here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent!=null)
        {
            getData();
            getCategories();
        }

        return Service.START_STICKY;
    }
}
