/*
 * Shows app records as a paged vertical list and starts an uninstall request when a row is
 * clicked. Each onResume resets to page 1 and calls getMyListDetailedData, which starts a
 * GetAppRecordsData task whose delegate is this fragment. onResultGetLists appends the page, and
 * after the first page it attaches a scroll listener whose onLoadMore sets offset and requests the
 * next page. The fields arrayList, adapter and offset are shared by these paths, and each change
 * to arrayList is followed by notifyDataSetChanged. The host activity must implement
 * CommunicatorForGlobalSearch.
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
import com.jalnotia.news.model.utils.EndlessRecyclerOnScrollListener;
import com.jalnotia.news.view.adapter.HomeListsAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllHomeNewFragment extends BaseFragment implements ItemClickListners, GetAsynListInterface {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    HomeListsAdapter adapter;

    @BindView(R.id.tvScanning)
    TextView tvScanning;

    CommunicatorForGlobalSearch communicator;

    ArrayList<AppRecords> arrayList;
    int spanCount = 2;

    private boolean searchEnabled = false;

    GetAppRecordsData getData;
    GridLayoutManager mLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void retrieveInternet(int type) {
    }

    /**
     * Binds views, then makes the empty arrayList and the adapter over it. Both must exist before
     * onResume loads data, and they do, because the fragment lifecycle calls onViewCreated first.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        view.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);
        arrayList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager =  new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.trans_white));
        adapter = new HomeListsAdapter(getActivity(), this, arrayList, 2);
        adapter.setScanEnabled(false);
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

        return inflater.inflate(R.layout.new_home_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Clean up any ad items in the list
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resume any ad items in the list and reload from the first page
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).resume();
            }
        }
        // Resetting offset makes getMyListDetailedData clear the list, so returning to the
        // fragment shows a fresh first page instead of appending to the old rows.
        offset =1;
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
        // 1000 is the request code used in onItemClick. The list reloads only when the uninstall
        // screen returns OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getMyListDetailedData();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the hosting activity does not implement
            // CommunicatorForGlobalSearch, and onItemClick relies on communicator being set here.
            communicator = (CommunicatorForGlobalSearch) context;
        }
    }

    /**
     * Page number for the next request, starting at 1. Page 1 means a fresh load, and any higher
     * value means the page is appended below the existing rows.
     */
    int offset =1;
    private void getMyListDetailedData() {


        // Example: offset 1 empties arrayList and shows the scanning text and the progress bar,
        // while offset 3 leaves the rows in place and only turns the footer flag on while that
        // page loads.
        if(offset ==1) {


            tvScanning.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            arrayList.clear();
            adapter.setFooter(false);
            adapter.notifyDataSetChanged();
        } else{
            adapter.setFooter(true);
            adapter.notifyDataSetChanged();

        }
        // Asks for 20 records of page offset. The result comes back through onResultGetLists
        // because delegate is this; an earlier request still running is dropped, so that only
        // this one's page is appended.
        if (getData != null) {
            getData.cancel(true);
        }
        getData = new GetAppRecordsData(getActivity(),true,20,offset);
        getData.delegate = this;
        getData.execute();


    }


    @Override
    public <T> void onResultGetLists(boolean result, T object) {
        // The cast assumes the task delivers an ArrayList of AppRecords.
        ArrayList<AppRecords> pageApps = (ArrayList<AppRecords>) object;
        arrayList.addAll(pageApps);


        tvScanning.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);



        // Only the first page builds a new layout manager and scroll listener, so later pages keep
        // the same listener and its page count carries on from where it was.
        if(offset ==1) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);


            EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {

                    // The page number from the listener becomes offset, so the load below takes
                    // the append branch for any page above 1.
                    offset = current_page;
                    getMyListDetailedData();

                }

            };

            // The listener of an earlier first page counts over a layout manager that is gone.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        }

        // The footer is turned on by default and turned off below when the page came back empty.
        // Example: a page of 20 and then a page of 0 leave 20 rows with the footer off.
        adapter.setFooter(true);

        if (arrayList.isEmpty()) {
            adapter.setEmptyEnabled(true);

        } else {

            adapter.setEmptyEnabled(false);
        }

        // No more pages to load
        if (pageApps.isEmpty()) {

            adapter.setFooter(false);

        }



        adapter.notifyDataSetChanged();
    }




    @Override
    public void emptyViewClick(View view, int position) {
    }

    /**
     * Starts the system uninstall request for the clicked record's package with request code 1000,
     * which onActivityResult checks, and then forwards the click to the host activity.
     */
    @Override
    public <T> void onItemClick(View view, T object, int position, int pos) {

        AppRecords appRecords = (AppRecords) object;
        Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + appRecords.getPackageName()));
            startActivityForResult(intent, 1000);
        communicator.onItemClick(view, object, position, pos);
    }
}
