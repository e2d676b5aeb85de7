/*
 * Builds the list of user-installed apps on a background thread and hands it to a listener on the
 * main thread. getInstalledApps reads the package manager and pages the result. doInBackground
 * either keeps that page or narrows it to apps whose package names are stored in the apprecords
 * table, then interleaves banner ad rows. The delegate must be assigned before execute, or
 * onPostExecute drops the result.
 */
package com.jalnotia.news.model.asyntasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.database.helper.SqlAppRecordsHelper;
import com.jalnotia.news.model.interfaces.GetAsynListInterface;
import com.jalnotia.news.model.pojos.AppRecords;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetAppRecordsData extends AsyncTask<String, Integer, ArrayList<AppRecords>> {

    public GetAsynListInterface delegate;

    /**
     * True pages the installed apps by offset and limit; false lists all of them and keeps only
     * those found in the apprecords table.
     */
    public Boolean isAll;

    @SuppressLint("StaticFieldLeak")
    public Context mContext;
    /**
     * offset is a 1-based page number and limit is the page size; both are read only when isAll is
     * true.
     */
    public int offset, limit;

    public GetAppRecordsData(Context context, boolean all, int limit, int offset) {
        this.mContext = context;
        this.isAll = all;
        this.limit = limit;
        this.offset = offset;
    }


    private boolean isSystemPackage(PackageInfo pi) {
        return ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private ArrayList<AppRecords> getInstalledApps() {
        ArrayList<AppRecords> res = new ArrayList<>();
        PackageManager packageManager = mContext.getPackageManager();

        List<PackageInfo> packs = packageManager.getInstalledPackages(0);
        ArrayList<PackageInfo> listPacks = new ArrayList<>();
        for (PackageInfo packageInfo : packs) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                listPacks.add(packageInfo);
            }
        }

        int totalSize = listPacks.size();
        // Page bounds: with limit 10 and offset 2 the slice is indices 10 up to 20, and a list of
        // 14 apps caps the end at 14.
        int limittoShow = offset * limit;
        int limitforSublist = (offset - 1) * limit;
        if (limittoShow > totalSize) {
            limittoShow = totalSize;
        }

        // only the "all" mode is paged; otherwise every user app is listed
        if (!isAll) {
            limitforSublist = 0;
            limittoShow = totalSize;
        }
        for (int i = limitforSublist; i < limittoShow; i++) {
            PackageInfo p = listPacks.get(i);
            AppRecords appRecord = new AppRecords();
            appRecord.appName = p.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
            appRecord.packageName = p.packageName;
            appRecord.versionName = p.versionName;
            appRecord.versionCode = p.versionCode;
            appRecord.systemApp = p.applicationInfo.flags;
            appRecord.icon = p.applicationInfo.loadIcon(mContext.getPackageManager());
            // Size is the APK file length in whole megabytes by integer division, so a 5.9 MB file
            // shows as 5 MB and anything under 1 MB as 0 MB.
            appRecord.size = (new File(p.applicationInfo.publicSourceDir).length() / (1024 * 1024)) + " MB";
            res.add(appRecord);
        }
        return res;
    }


    @Override
    protected ArrayList<AppRecords> doInBackground(String... params) {

        ArrayList<AppRecords> newinstalledList = getInstalledApps();
        if (!isAll) {
            // Builds one OR-joined equality per package name. Each value is escaped with
            // sqlEscapeString because the helper passes this text as a raw selection with no
            // arguments.
            StringBuilder where = new StringBuilder();
            for (AppRecords appRecords : newinstalledList) {
                String appId = appRecords.packageName;
                if (appId.length() > 0) {
                    if (where.length() > 0) {
                        where.append(" OR ");
                    }
                    where.append(AllInOne.AppRecords.COLUMN_NAME_APP_PACKAGE_NAME);
                    where.append(" == ");
                    where.append(DatabaseUtils.sqlEscapeString(appId));
                }
            }
            // With no package names to match, the unfiltered list is kept instead of querying the
            // table.
            if (where.length() > 0) {
                newinstalledList.clear();
                newinstalledList.addAll(SqlAppRecordsHelper.getInstance().getAllData(mContext, where.toString()));
            }
        }


        // Keeps each listed record only if its package is still installed and is not this app
        // itself, taking the fresh PackageInfo data. The installed list is rebuilt for every
        // record, and a package stored twice appears twice.
        ArrayList<AppRecords> installedAppsList = new ArrayList<>();
        for (AppRecords appRecord : newinstalledList) {
            for (AppRecords records : getInstalledApps()) {
                if (records.getPackageName().equalsIgnoreCase(appRecord.getPackageName()) && !records.getPackageName().equalsIgnoreCase(mContext.getPackageName())) {
                    installedAppsList.add(records);
                }
            }
        }

        if (!installedAppsList.isEmpty()) {
            // insert a banner ad after every bannerCount apps
            if (AllInOnePreferences.getInstance().getAdsEnable(mContext)) {
                if (AllInOnePreferences.getInstance().getisBannerAds(mContext)) {

                    // Example: with bannerCount 3 and 7 apps, ads follow the 3rd and 6th apps,
                    // giving 9 rows.
                    int bannerCount = AllInOnePreferences.getInstance().getbannerCount(mContext);

                    ArrayList<AppRecords> appsWithoutAds = new ArrayList<>();
                    appsWithoutAds.addAll(installedAppsList);
                    installedAppsList.clear();
                    int count = 0;
                    for (AppRecords app : appsWithoutAds) {
                        count++;
                        installedAppsList.add(app);

                        if (count % bannerCount == 0) {
                            AdView adView = new AdView(mContext);
                            adView.setAdSize(AdSize.BANNER);
                            adView.setAdUnitId(AllInOnePreferences.getInstance().getbannerAdsUnit(mContext));
                            AppRecords adRow = new AppRecords();
                            adRow.setAdView(adView);
                            // Type 2 marks the row as an ad rather than an app.
                            adRow.setType(2);
                            installedAppsList.add(adRow);
                        }
                    }
                }
            }
        }
        return installedAppsList;
    }

    @Override
    protected void onPostExecute(ArrayList<AppRecords> appRecordsList) {
        super.onPostExecute(appRecordsList);
        if (delegate != null) {
            // The success flag is always true, even for an empty list.
            delegate.onResultGetLists(true, appRecordsList);
        }
    }
}
