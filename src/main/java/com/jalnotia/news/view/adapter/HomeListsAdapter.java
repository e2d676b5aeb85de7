/*
 * Drives a RecyclerView in one of two modes chosen by type: type 0 binds Records as content rows
 * or banner ads, and any other type binds AppRecords as installed-app rows or banner ads. Flags
 * set by the caller reshape the list: the network flag turns every position into a retry view,
 * while the empty and footer flags add one slot after the data for an empty message or a progress
 * spinner. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * these rules. The flag setters do not notify, so the caller must notify the adapter after
 * changing a flag.
 */
package com.jalnotia.news.view.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnotia.news.R;
import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.interfaces.ItemClickListners;
import com.jalnotia.news.model.pojos.AppRecords;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.SvgSoftwareLayerSetter;
import com.jalnotia.news.utils.loader.Colors;
import com.jalnotia.news.utils.loader.style.ThreeBounce;
import com.jalnotia.news.view.adapter.holders.AppRecordsViewHolder;
import com.jalnotia.news.view.adapter.holders.EmptyViewHolder;
import com.jalnotia.news.view.adapter.holders.HomeViewHolder;
import com.jalnotia.news.view.adapter.holders.RetryViewHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Records> recordsArrayList;
    private ArrayList<AppRecords> recordsAppArrayList;
    private ItemClickListners itemClickListners;
    private LayoutInflater inflater;
    /**
     * Glide builder typed to PictureDrawable, built once per adapter and reused by loadNet for
     * every row image.
     */
    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; both must
     * use the same set.
     */
    private final int VIEW_EMPTY = 1, VIEW_NETWORK_ISSUE = 2, VIEW_ITEMS = 3, VIEW_BANNER = 4
            , VIEW_UNINSTALL = 5, VIEW_BANNER_NEW = 6, VIEW_PROGRESS = 7;
    // Default value is Empty Screen will be hided
    private boolean isEmptyEnabled = false, isInternetEnabled = false, isScanEnabled = false
            , isFooter = false;
    /**
     * 0 selects the Records list; other values select the AppRecords list, and 2 also changes the
     * empty-view message.
     */
    private int type = 0;

    /**
     * Records mode: type stays 0 and recordsAppArrayList stays null.
     */
    public HomeListsAdapter(ArrayList<Records> recordsArrayList, Context context
            , ItemClickListners itemClickListners) {
        this.mContext = context;
        this.recordsArrayList = recordsArrayList;
        this.itemClickListners = itemClickListners;
        inflater = LayoutInflater.from(context);
        loadImage();
    }

    /**
     * AppRecords mode: recordsArrayList stays null, so type must be non-zero or every count and
     * lookup would use the null list.
     */
    public HomeListsAdapter(Context context, ItemClickListners itemClickListners,
                            ArrayList<AppRecords> recordsArrayList, int type) {
        this.mContext = context;
        this.recordsAppArrayList = recordsArrayList;
        this.itemClickListners = itemClickListners;
        this.type = type;
        inflater = LayoutInflater.from(context);
        loadImage();
    }

    private void loadImage() {
        requestBuilder = Glide.with(mContext).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter<PictureDrawable>());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the progress row uses the parent's inflater; the other rows use the one built from
        // the constructor's context.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_EMPTY:
                ViewGroup v = (ViewGroup) inflater.inflate(R.layout.empty_search, parent, false);
                return (v != null) ? new EmptyViewHolder(v) : null;
            case VIEW_NETWORK_ISSUE:
                ViewGroup rV = (ViewGroup) inflater.inflate(R.layout.activity_no_connection, parent, false);
                return (rV != null) ? new RetryViewHolder(rV) : null;
            case VIEW_ITEMS:
                ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.recycler_items, parent, false);
                return (itemView != null) ? new HomeViewHolder(itemView) : null;
            case VIEW_BANNER:
                ViewGroup bannerV = (ViewGroup) inflater.inflate(R.layout.banner_ad_container, parent, false);
                return (bannerV != null) ? new AdViewHolder(bannerV) : null;
            case VIEW_UNINSTALL:
                ViewGroup mView = (ViewGroup) inflater.inflate(R.layout.adapter_item, parent, false);
                return (mView != null) ? new AppRecordsViewHolder(mView) : null;
            case VIEW_BANNER_NEW:
                ViewGroup bannerView = (ViewGroup) inflater.inflate(R.layout.banner_ad_container, parent, false);
                return (bannerView != null) ? new AdViewNewHolder(bannerView) : null;
            case VIEW_PROGRESS:
                return new ProgressViewHolder(layoutInflater.inflate(R.layout.progress_item, parent, false));
        }
        // Unknown view types return null, so getItemViewType must only return the codes handled
        // above.
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProgressViewHolder) {
            // A fresh ThreeBounce drawable, 100 by 100 in the first palette color, replaces the
            // progress bar's drawable on every bind.
            ThreeBounce threeBounce = new ThreeBounce();
            threeBounce.setBounds(0, 0, 100, 100);
            threeBounce.setColor(Colors.colors[0]);
            ((ProgressViewHolder) holder).progressBar.setIndeterminateDrawable(threeBounce);
        }
        if (holder instanceof EmptyViewHolder) {
            // Type 2 shows a fixed message; otherwise the text comes from preferences: the
            // scanning title when scanning is off and the share content when it is on.
            if (type == 2) {
                ((EmptyViewHolder) holder).create_contact_list.setText("No Application found for uninstall");
            } else {
                if (!isScanEnabled) {
                    ((EmptyViewHolder) holder).create_contact_list.setText(
                            AllInOnePreferences.getInstance().getScannningCountryTitle(mContext));
                } else {
                    String content = AllInOnePreferences.getInstance().getShareCountryAppContent(mContext);
                    ((EmptyViewHolder) holder).create_contact_list.setText(content);
                }
            }
        }
        if (holder instanceof RetryViewHolder) {
            ((RetryViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the retry layout calls retrieveInternet with 0.
                    itemClickListners.retrieveInternet(0);
                }
            });
        }
        if (holder instanceof HomeViewHolder) {

            final HomeViewHolder viewHolder = (HomeViewHolder) holder;

            viewHolder.title.setText(recordsArrayList.get(position).getName());
            String imgPath;
            // An empty description means no image is requested; otherwise the description is
            // appended to the photos base URL and loaded through the shared builder.
            if (!recordsArrayList.get(position).getDescription().equals("")) {
                imgPath = APIConstants.GET_ITEMS_PHOTOS_URL + recordsArrayList.get(position).getDescription();
                loadNet(viewHolder.imageView, imgPath);
            }

            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler uses the position captured when the row was bound.
                    itemClickListners.onItemClick(view, recordsArrayList.get(position), position, 0);
                }
            });
        }

        if (holder instanceof AdViewHolder) {
            AdViewHolder bHolder = (AdViewHolder) holder;
            // Display the ad.
            AdView adView = (AdView) recordsArrayList.get(position).getAdView();
            ViewGroup adCardView = (ViewGroup) bHolder.itemView;
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // An Android view can have only one parent, so the AdView is detached from any earlier
            // container, such as a recycled holder, before addView; otherwise addView throws.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // A new ad request is sent on each bind, including rebinds after scrolling.
            adView.loadAd(new AdRequest.Builder().build());
            adCardView.addView(adView);
        }
        if (holder instanceof AdViewNewHolder) {
            AdViewNewHolder bHolder = (AdViewNewHolder) holder;
            // Display the ad.
            AdView adView = (AdView) recordsAppArrayList.get(position).getAdView();
            ViewGroup adCardView = (ViewGroup) bHolder.itemView;
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView.loadAd(new AdRequest.Builder().build());
            adCardView.addView(adView);
        }
        if (holder instanceof AppRecordsViewHolder) {
            final AppRecords records = recordsAppArrayList.get(position);
            final AppRecordsViewHolder mHolder = (AppRecordsViewHolder) holder;
            mHolder.appsName.setText(records.appName);
            mHolder.size.setText(records.size);
            mHolder.img.setImageDrawable(records.icon);
            mHolder.views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // systemApp holds ApplicationInfo flag bits, and only entries without
                    // FLAG_SYSTEM reach the listener; for example, a value of 1 has the system bit
                    // set and shows the uninstall toast instead.
                    if ((records.systemApp & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        itemClickListners.onItemClick(v, records, position, 0);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.uninstall), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The network flag wins over every other flag and over the data type, so all positions
        // become retry views; with an empty list and no other flag set, the count is 0 and nothing
        // shows.
        if (isInternetEnabled) {
            return VIEW_NETWORK_ISSUE;
        } else if (type == 0) {
            // The empty view, or else the footer, sits in the one slot past the list, which exists
            // only when getItemCount added it.
            if (isEmptyEnabled && position >= recordsArrayList.size()) {
                return VIEW_EMPTY;
            } else if (isFooter && position >= recordsArrayList.size()) {
                return VIEW_PROGRESS;
            } else {
                // Record type 1 is a content row; any other type is shown as a banner ad.
                if (recordsArrayList.get(position).getType() == 1) {
                    return VIEW_ITEMS;
                }
                return VIEW_BANNER;
            }
        } else if (isEmptyEnabled && position >= recordsAppArrayList.size()) {
            return VIEW_EMPTY;
        } else {
            if (isFooter && position >= recordsAppArrayList.size()) {
                return VIEW_PROGRESS;
            } else {
                return (recordsAppArrayList.get(position).getType() == 0)
                        ? VIEW_UNINSTALL : VIEW_BANNER_NEW;
            }
        }
    }

    /**
     * Flag setters only store the value; the caller has to notify the adapter for the list to
     * change.
     */
    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public void setEmptyEnabled(boolean emptyEnabled) {
        isEmptyEnabled = emptyEnabled;
    }

    public void setInternetEnabled(boolean internetEnabled) {
        isInternetEnabled = internetEnabled;
    }

    public void setScanEnabled(boolean scanEnabled) {
        isScanEnabled = scanEnabled;
    }

    public boolean isEmptyEnabled() {
        return isEmptyEnabled;
    }

    public boolean isInternetEnabled() {
        return isInternetEnabled;
    }

    public boolean isScanEnabled() {
        return isScanEnabled;
    }

    public boolean isFooter() {
        return isFooter;
    }

    /**
     * Adds one extra slot when the empty or footer flag is set; with both set there is still only
     * one, and getItemViewType fills it with the empty view first. For example, 10 records plus a
     * footer give 11, and position 10 is the progress row.
     */
    @Override
    public int getItemCount() {
        if (type == 0) {
            return (!isEmptyEnabled && !isFooter) ? recordsArrayList.size() : recordsArrayList.size() + 1;
        } else {
            return (!isEmptyEnabled && !isFooter) ? recordsAppArrayList.size() : recordsAppArrayList.size() + 1;
        }
    }


    /**
     * Parses the full URL as a Uri and has Glide load it into the view asynchronously.
     */
    private void loadNet(ImageView imageView, String imgPath) {
        requestBuilder.load(Uri.parse(imgPath)).into(imageView);
    }

    /**
     * Banner holder for AppRecords mode; a separate class lets onBindViewHolder tell which list
     * holds the AdView.
     */
    public class AdViewNewHolder extends RecyclerView.ViewHolder {

        AdViewNewHolder(View itemView) {
            super(itemView);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * Keeps the footer's progress bar so each bind can replace its drawable.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        ProgressViewHolder(View v) {

            super(v);

            progressBar = v.findViewById(R.id.progressBar);

        }

    }
}
