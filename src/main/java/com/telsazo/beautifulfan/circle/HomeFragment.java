/*
 * Home tab screen built on XListPageBase paging. createView adds a header layout above the list.
 * refresh requests the store index and resets paging, and loadData requests each page of groups.
 * onMessage sends index data to the app's store, the banner pager and the promotion rows, while
 * group pages replace or extend groups and notify GroupListAdapter. Header entry buttons map
 * through two parallel arrays to activities, and onResume reloads the tab when the app reports a
 * store change.
 */
package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrenia.android.widget.JazzyViewPager;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPageBase;
import com.telsazo.beautifulfan.page.meir.BeauticianActivity;
import com.telsazo.beautifulfan.page.meir.MeirProjectActivity;
import com.telsazo.beautifulfan.page.meir.MeirProjectMsActivity;
import com.telsazo.beautifulfan.page.meir.NotifyInfoActivity;
import com.telsazo.beautifulfan.page.meir.ProjMsActivity;
import com.telsazo.beautifulfan.page.meir.ShareStoreActivity;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.meir.StoryActivity;
import com.telsazo.beautifulfan.request.meir.GetGroupReq;
import com.telsazo.beautifulfan.response.MainIndexInfo;
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the chosen store's banners, entries and promotions above its paged group list. The
 * index reply arrives as code 1, a group page as code 2.
 */
public class HomeFragment extends XListPageBase
{
    View rootView;

    View headerView;

    LinearLayout activityLayout;

    JazzyViewPager bannerViewPager;

    List<MainIndexInfo.MainIndexBanner> banners = new ArrayList<>();

    List<GroupListInfo.GroupListItemInfo> groups = new ArrayList<>();

    GroupListAdapter groupAdapter;

    /**
     * entryIds and entryPages are parallel arrays: the view at index i opens the activity at the
     * same index, so both must keep the same length and order.
     */
    private final int[] entryIds = {R.id.home_entry_proj, R.id.home_entry_ms, R.id.home_entry_recommend,
            R.id.home_entry_beautician, R.id.home_entry_notify, R.id.home_entry_share};

    /**
     * The raw Class array is indexed only through openPage in onClick.
     */
    private final Class[] entryPages = {MeirProjectActivity.class, MeirProjectMsActivity.class, ProjMsActivity.class,
            BeauticianActivity.class, NotifyInfoActivity.class, ShareStoreActivity.class};

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(R.layout.frag_home, container, false);
        listView = (XListView) rootView.findViewById(R.id.home_listview);
        // Inflated against listView so its layout params suit the list, but not attached;
        // addHeaderView then adds it as the list's first row.
        headerView = inflater.inflate(R.layout.frag_home_header, listView, false);
        listView.addHeaderView(headerView);
        return rootView;
    }

    @Override
    public void bindView(View view)
    {
        setTitle(app.getAppTitle());
        // The left title button becomes the store switcher that onClick handles.
        leftView.setText("切换门店");
        leftView.setOnClickListener(this);
        bannerViewPager = (JazzyViewPager) headerView.findViewById(R.id.home_banner_pager);
        activityLayout = (LinearLayout) headerView.findViewById(R.id.home_activity_layout);
        for (int id : entryIds)
        {
            headerView.findViewById(id).setOnClickListener(this);
        }

        // Pull-up loading starts off, and this fragment acts as the list's refresh and load-more
        // listener.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        groupAdapter = new GroupListAdapter(this);
        listView.setAdapter(groupAdapter);
    }

    /**
     * Loads the store's index and the first group page.
     */
    @Override
    public void refresh()
    {
        // The index request and the group reload are sent one after the other without waiting.
        // Their replies may arrive in either order and are handled independently by message code.
        apiClient.getMainIndex(messageHandler, 1);
        resetPaging();
    }

    /**
     * A pull reloads what the tab shows: the index, then the groups.
     */
    @Override
    public void onRefresh()
    {
        // Turns off the loading indicator before a pull refresh; refresh itself does not change
        // this setting.
        apiClient.setShowLoading(false);
        refresh();
    }

    @Override
    public void loadData(int offset)
    {
        super.loadData(offset);
        GetGroupReq req = new GetGroupReq();
        req.offset = offset;
        // Each page asks for pageSize items starting at offset, and the reply comes back as
        // message code 2.
        req.count = pageSize;
        apiClient.getGroup(messageHandler, 2, req);
    }

    @Override
    public void onMessage(Message message)
    {
        super.onMessage(message);
        switch (message.what)
        {
            case 1:
                MainIndexInfo index = (MainIndexInfo) message.obj;
                // A success status with null data is treated as a failure and shows the server
                // message.
                if (index.isSuccess() && index.data != null)
                {
                    // The order screens read the store's address from here.
                    app.setMainIndexStore(index.data.store);
                    bindBanners(index.data.banner);
                    bindActivities(index.data.activity);
                } else
                {
                    showToast(index.getMsg());
                }
                break;
            case 2:
                GroupListInfo info = (GroupListInfo) message.obj;
                if (info.isSuccess())
                {
                    // Offset 0 marks the first page: totalCount is parsed from the server's count
                    // string and the old rows are dropped. Later pages only append.
                    if (offset == 0)
                    {
                        totalCount = Integer.parseInt(info.data.count);
                        groups.clear();
                    }
                    // An empty or missing page list adds nothing, but the page state and adapter
                    // are still refreshed.
                    if (ListUtil.isNotEmpty(info.data.list))
                    {
                        groups.addAll(info.data.list);
                    }
                    updatePageState();
                    groupAdapter.notifyDataSetChanged();
                } else
                {
                    showToast(info.getMsg());
                }
                // Stops the list's refresh or load-more indicator after both success and failure.
                // The index reply never calls this.
                postStopLoading();
                break;
        }
    }

    /**
     * An empty list leaves the pager without an adapter, since BannerPagerAdapter wraps positions
     * modulo the banner count.
     */
    private void bindBanners(List<MainIndexInfo.MainIndexBanner> list)
    {
        banners.clear();
        if (ListUtil.isNotEmpty(list))
        {
            banners.addAll(list);
            // A new adapter is created on each bind, and startAutoScroll restarts the timer for
            // this pager.
            bannerViewPager.setAdapter(new BannerPagerAdapter(this));
            startAutoScroll(bannerViewPager);
        }
    }

    /**
     * One poster row per promotion; a tap opens it in StoryActivity.
     */
    private void bindActivities(List<MainIndexInfo.MainIndexActivity> list)
    {
        // Poster rows are rebuilt from scratch on every index reply.
        activityLayout.removeAllViews();
        if (ListUtil.isNotEmpty(list))
        {
            for (MainIndexInfo.MainIndexActivity item : list)
            {
                View poster = LayoutInflater.from(activity).inflate(R.layout.pager_item_poster, activityLayout, false);
                imageLoader.displayImage(item.image, (ImageView) poster.findViewById(R.id.img));
                TextView name = (TextView) poster.findViewById(R.id.name);
                name.setText(item.getTitle());
                name.setVisibility(View.VISIBLE);
                // The item is stored as the view's tag so onClick can recognise poster rows by the
                // tag's type.
                poster.setTag(item);
                poster.setOnClickListener(this);
                // Each poster is full width with a fixed height of 120dp, converted to pixels for
                // the screen's density.
                activityLayout.addView(poster, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(120, activity)));
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if (view.getTag() instanceof MainIndexInfo.MainIndexActivity)
        {
            Intent intent = new Intent(activity, StoryActivity.class);
            intent.putExtra("activity", (MainIndexInfo.MainIndexActivity) view.getTag());
            startActivity(intent);
        } else if (view == leftView)
        {
            Intent intent = new Intent(activity, StoreSelectActivity.class);
            // StoreSelectActivity receives the simple class name of the hosting activity as the
            // fromAc extra.
            intent.putExtra("fromAc", activity.getClass().getSimpleName());
            startActivity(intent);
        }
        // The entry loop runs for every click, after the tag and left-button checks, and opens the
        // activity at the same index as the matching id.
        for (int i = 0; i < entryIds.length; i++)
        {
            if (view.getId() == entryIds[i])
            {
                openPage(entryPages[i]);
            }
        }
    }

    /**
     * After another store is picked from here, the page reloads for it.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (app.isStoreChanged())
        {
            // The flag is cleared before refreshing, so each store change causes exactly one
            // reload.
            app.setStoreChanged(false);
            setTitle(app.getAppTitle());
            refresh();
        }
    }
}
