/*
 * Shows app records found by a scan, with a scan button until the user first presses it. Whether
 * scan was pressed is stored in AllInOnePreferences, so it carries over to later visits. Each
 * onResume, scan press and OK uninstall result calls getMyListDetailedData, which clears the list
 * and starts one GetAppRecordsData task whose delegate is this fragment. onResultGetLists then
 * shows the records, or an empty list with the logo while no scan has been pressed. Clicking a row
 * forwards it to the host activity and asks the system to uninstall that app.
 */
package com.jalnotia.news.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotia.news.R;
import com.jalnotia.news.model.asyntasks.GetAppRecordsData;
import com.jalnotia.news.model.interfaces.CommunicatorForGlobalSearch;
import com.jalnotia.news.model.interfaces.GetAsynListInterface;
import com.jalnotia.news.model.interfaces.ItemClickListners;
import com.jalnotia.news.model.pojos.AppRecords;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.view.adapter.HomeListsAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeNewFragment extends BaseFragment implements ItemClickListners, GetAsynListInterface {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    HomeListsAdapter adapter;

    @BindView(R.id.tvScanning)
    TextView tvScanning;

    @BindView(R.id.scan_now)
    TextView scan_now;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    CommunicatorForGlobalSearch communicator;

    ArrayList<AppRecords> arrayList;
    GridLayoutManager mLayoutManager;
    int spanCount = 2;

    private boolean searchEnabled = false;

    GetAppRecordsData getData;

    @Override
    public void retrieveInternet(int type) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        view.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        // Saving the click before loading makes onResultGetLists see scan as pressed and keep the
        // results.
        scan_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AllInOnePreferences.getInstance().saveScanClick(getActivity(), true);

                getMyListDetailedData();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.trans_white));

        recyclerView.setVisibility(View.VISIBLE);

        arrayList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.trans_white));
        adapter = new HomeListsAdapter(getActivity(), this, arrayList, 1);

        // The logo is the first image shown, and it switches to the done icon only after a scanned
        // result comes back empty.
        ivImage.setImageResource(R.drawable.logo);

        // The stored flag sets the first state before any data arrives: if scan was pressed
        // earlier the button is hidden, otherwise it stays visible.
        if (AllInOnePreferences.getInstance().getScanClick(getActivity())) {

            scan_now.setVisibility(View.GONE);
            adapter.setScanEnabled(true);

        } else {
            scan_now.setVisibility(View.VISIBLE);
            adapter.setScanEnabled(false);

        }
        adapter.setFooter(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here we say that this fragment has a menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Initialize and return the View to be displayed

        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Clean up any ad items in the list
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).destroy();
            }
        }
        // A result that comes after this would reach a fragment with no activity.
        if (getData != null) {
            getData.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resume any ad items in the list and reload the list
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).resume();
            }
        }
        // Runs after onViewCreated in the fragment lifecycle, so the adapter and bound views used
        // by the load already exist, and each return to the fragment scans again from scratch.
        getMyListDetailedData();

        super.onResume();
    }

    @Override
    public void onPause() {
        // Pause any ad items in the list when the fragment goes to the background
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code from onItemClick. The list reloads only after the uninstall
        // screen returns OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getMyListDetailedData();


        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the activity does not implement
            // CommunicatorForGlobalSearch, and onItemClick relies on communicator being set here.
            communicator = (CommunicatorForGlobalSearch) context;
        }
    }

    /**
     * Every load uses the same arguments, false, 10 and 1, and empties the list first, so nothing
     * from an earlier load is kept.
     */
    private void getMyListDetailedData() {


        tvScanning.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        arrayList.clear();
        adapter.notifyDataSetChanged();
        getData = new GetAppRecordsData(getActivity(), false, 10, 1);
        getData.delegate = this;
        getData.execute();


    }


    @Override
    public <T> void onResultGetLists(boolean result, T object) {
        // The cast assumes the task delivers an ArrayList of AppRecords.
        ArrayList<AppRecords> scannedApps = (ArrayList<AppRecords>) object;


        // The result replaces the rows rather than adding to them, which matches the fresh
        // request.
        arrayList.clear();
        arrayList.addAll(scannedApps);

        adapter.setFooter(false);
        tvScanning.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);


        // Results are only shown once the user has started a scan
        if (AllInOnePreferences.getInstance().getScanClick(getActivity())) {
            scan_now.setVisibility(View.GONE);
            adapter.setScanEnabled(true);
        } else {
            scan_now.setVisibility(View.VISIBLE);
            adapter.setScanEnabled(false);
            // Drops the rows just added, so an unscanned screen stays empty and the empty branch
            // below runs.
            arrayList.clear();
            ivImage.setImageResource(R.drawable.logo);
        }

        // Example: after a scan that returns no apps, the empty view is enabled and the done icon
        // replaces the logo. Before any scan, five returned apps are cleared, so the empty view
        // shows with the logo.
        if (arrayList.isEmpty()) {
            adapter.setEmptyEnabled(true);

            if (AllInOnePreferences.getInstance().getScanClick(getActivity())) {

                ivImage.setImageResource(R.drawable.done_icon);
            }
        } else {

            adapter.setEmptyEnabled(false);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void emptyViewClick(View view, int position) {
    }

    @Override
    public <T> void onItemClick(View view, T object, int position, int pos) {
        // The click goes to the host activity first. The uninstall request then uses code 1000,
        // which onActivityResult checks before reloading.
        communicator.onItemClick(view, object, position, pos);
        AppRecords appRecords = (AppRecords) object;
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + appRecords.getPackageName()));
        startActivityForResult(intent, 1000);
    }
}
