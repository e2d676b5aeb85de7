/*
 * Shows the records of one category in a two-column grid. onViewCreated binds views and starts a
 * GetRecordsData task for the category stored in the arguments. The task reports back through
 * onResultGetLists, which replaces the list contents and installs a new grid layout manager and
 * adapter. Clicks are forwarded to the host activity, which must implement
 * CommunicatorForGlobalSearch, and onDestroy cancels the task still held in getData.
 */
package com.jalnotia.news.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotia.news.R;
import com.jalnotia.news.model.asyntasks.GetRecordsData;
import com.jalnotia.news.model.interfaces.CommunicatorForGlobalSearch;
import com.jalnotia.news.model.interfaces.GetAsynListInterface;
import com.jalnotia.news.model.interfaces.ItemClickListners;
import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.view.adapter.HomeListsAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements ItemClickListners, GetAsynListInterface {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    HomeListsAdapter adapter;

    CommunicatorForGlobalSearch communicator;

    ArrayList<Records> arrayList;
    GridLayoutManager mLayoutManager;
    int spanCount = 2;

    private boolean searchEnabled = false;

    GetRecordsData getData;

    /**
     * Hides the progress bar. It is also hidden on view creation and on an empty-view click, and
     * nothing in this class makes it visible.
     */
    @Override
    public void retrieveInternet(int type) {
        progressBar.setVisibility(View.GONE);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        view.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.trans_white));

        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The list must exist before the load starts, because onResultGetLists fills it and
        // onDestroy iterates over it.
        arrayList = new ArrayList<>();

        getMyListDetailedData();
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

        return inflater.inflate(R.layout.recyclerview, container, false);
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
        // Resume any ad items in the list
        for (Object object : arrayList) {
            if (object instanceof AdView) {
                ((AdView) object).resume();
            }
        }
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
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the activity does not implement
            // CommunicatorForGlobalSearch, and onItemClick relies on communicator being set here.
            communicator = (CommunicatorForGlobalSearch) context;
        }
    }

    private void getMyListDetailedData() {
        // Requires arguments holding a serialized Category under the key category_data. The task
        // is keyed by that category's id, and setting its delegate to this routes the result to
        // onResultGetLists.
        Category  category= (Category) getArguments().getSerializable("category_data");
        getData = new GetRecordsData(getActivity(), category.getCategoryId());
        getData.delegate = this;
        getData.execute();


    }

    @Override
    public <T> void onResultGetLists(boolean result, T object) {
        ArrayList<Records> categoryRecords = (ArrayList<Records>) object;

        // Clearing first makes each result replace the rows instead of adding to earlier ones.
        arrayList.clear();
        arrayList.addAll(categoryRecords);



        if (arrayList.size() < 0) {


            getMyListDetailedData();


        }else{
            System.out.println("size home "+arrayList.size());


            // A fresh layout manager and adapter are made for every result, so the grid starts
            // from the current contents.
            mLayoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);

            // View type 4 spans the full row
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Returning 2, equal to spanCount, makes a type 4 item fill a whole row, while
                    // every other type takes one of the two columns, so two such items sit side by
                    // side. The adapter field read here is assigned before setAdapter below.
                    return adapter.getItemViewType(position) == 4 ? 2 : 1;
                }
            });



            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.trans_white));
            adapter = new HomeListsAdapter(arrayList, getActivity(), this);


            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void emptyViewClick(View view, int position) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public <T> void onItemClick(View view, T object, int position, int pos) {
        // Only forwards the click; no uninstall request is started here, unlike the app-record
        // fragments.
        communicator.onItemClick(view, object, position, pos);
    }
}
