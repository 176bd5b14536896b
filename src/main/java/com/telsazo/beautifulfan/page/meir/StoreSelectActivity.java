/*
 * Shows stores near the user so one can be picked, with an optional keyword search. On create it
 * starts a location request, and the first fix fills in the city and coordinates before
 * onLocateDone calls resetPaging. Each page request built in loadData carries the search text, the
 * city and, when the fix is usable, the coordinates. Answers return to onMessage with what 1,
 * which fills storeList and refreshes storeAdapter.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetNearStoreListReq;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo.NearStoreItemInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.Logger;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectActivity extends XListPage implements BDLocationListener {

    EditText searchEdit;
    ImageView searchButton;

    StoreSelectAdapter storeAdapter;
    List<NearStoreItemInfo> storeList = new ArrayList<>();

    String fromActivity; //来源页面标识

    int animType; //离开本Activity时的动画特效标识

    //定位相关
    public LocationClient locationClient;
    double latitude; //纬度
    double longitude; //经度
    String cityName; //城市名
    /**
     * Set from the latest fix; while it is false, loadData leaves the request's coordinate fields
     * unset.
     */
    boolean hasLocation;

    private final int modeFirst = 1;
    private final int modeSecond = 2;


    @Override
    public void initViews() {
        setTitleText("选择店铺");
        searchEdit = (EditText) findViewById(R.id.store_select_searchedit);
        searchButton = (ImageView) findViewById(R.id.store_select_searchbtn);
        listView = (XListView) findViewById(R.id.store_select_list);
        storeAdapter = new StoreSelectAdapter(this, this);
        listView.setAdapter(storeAdapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        searchButton.setOnClickListener(this);
        listView.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_select;
    }

    @Override
    public void onBack(View v) {
        // animType comes from the anim_type extra and defaults to 0: 0 finishes with the
        // push_alpha_in and push_top_out transition, 1 uses the base class back handling.
        switch (animType) {
            case 0:
                finish();
                overridePendingTransition(R.anim.push_alpha_in, R.anim.push_top_out);
                break;
            case 1:
                super.onBack(v);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.store_select_searchbtn:
                // Calls resetPaging; loadData reads the search box on every call, so the typed
                // keyword goes out with the next request.
                resetPaging();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        animateEnter = false;
        // The client and its listener are set up before the base onCreate, so the field is
        // non-null when setLocationOption and start run below.
        initLocationClient();
        super.onCreate(savedInstanceState);
        fromActivity = getIntent().getStringExtra("fromAc");
        animType = getIntent().getIntExtra("anim_type", 0);
        //定位
        showLoadingText("正在定位...");
        setLocationOption();

        showLoading();
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped here only if it is still running; after a fix, onReceiveLocation
        // has already stopped it and set the field to null, so this block is skipped.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
            locationClient = null;
        }
    }

    public void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
    }

    public void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // The client would repeat fixes every 5000 ms, but onReceiveLocation stops it after the
        // first one, so only one fix is used per visit.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        hideLoading();
        Logger.debug("devuser--cityName=" + location.getCity() + ";longtitude=" + location.getLongitude() + ";laitude=" + location.getLatitude());

        if (StringUtils2.isEmpty(location.getCity())) {
            cityName = "";
        } else {
            // Removes every 市 character, so 杭州市 is sent as 杭州; an empty or missing city becomes
            // the empty string.
            cityName = location.getCity().replace("市", "");
        }
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        // A longitude outside 0 to 180, for example -1, marks the fix as unusable, and requests
        // then go out with city and keyword but no coordinates.
        if (longitude < 0 || longitude > 180) {
            hasLocation = false;
        } else {
            hasLocation = true;
        }
        onLocateDone();
        //定位完成后，终止定位请求
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    //定位完成后加载店铺列表
    public void onLocateDone() {
        resetPaging();
    }

    @Override
    public void loadData(int currentOffset) {
        super.loadData(currentOffset);
        GetNearStoreListReq req = new GetNearStoreListReq();
        String keyword = searchEdit.getText().toString().trim();
        if (StringUtils2.isNotEmpty(keyword)) {
            req.keyword = keyword;
        }
        if (hasLocation) {
            // Coordinates are sent as decimal text, so 120.15 becomes "120.15".
            req.longitude = String.valueOf(longitude);
            req.latitude = String.valueOf(latitude);
        }
        // city is always sent, even when it is empty; gid is fixed at "0", and offset and pageSize
        // come from the paging base class.
        req.city = cityName;
        req.gid = "0";
        req.offset = currentOffset;
        req.count = pageSize;
        // The answer is posted to messageHandler with what 1, the case that onMessage handles.
        apiClient.getNearStore(messageHandler, 1, req);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 1:
                NearStoreListInfo nearInfo = (NearStoreListInfo) msg.obj;
                if (nearInfo.isSuccess()) {
                    totalCount = Integer.parseInt(nearInfo.data.count);
                    updatePageState();
                    if (ListUtil.isNotEmpty(nearInfo.data.list)) {
                        // The first page (offset 0) replaces the list, and later pages are
                        // appended to it.
                        if (offset == 0) {
                            storeList.clear();
                        }
                        storeList.addAll(nearInfo.data.list);
                        refreshList();
                    } else {
                        storeList.clear();
                        refreshList();
                    }
                } else {
                    // On failure the list keeps its contents and only the server message is shown;
                    // loading stops in both cases.
                    showToast(nearInfo.getMsg());
                }
                postStopLoading();
        }
    }

    public void refreshList() {
        stopLoading();
        storeAdapter.notifyDataSetChanged();
    }
}
