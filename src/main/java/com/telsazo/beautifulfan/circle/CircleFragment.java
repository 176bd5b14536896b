/*
 * Community tab with two lists, themes and talents, shown as the two pages of a ViewPager and
 * selected by a two-button RadioGroup with a sliding underline. DualListPage's top list holds
 * themes and its bottom list holds talents. loadTopData and loadBottomData send paged requests,
 * and onMessage either replaces or appends rows and then stops the loading indicator. Praise,
 * cancel-praise and report replies update theme rows in place or show a toast. A PopupHelper popup
 * dims the page with shadowView while it is open.
 */
package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.DualListPage;
import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.request.meir.GetTalentListReq;
import com.telsazo.beautifulfan.request.meir.GetThemeListReq;
import com.telsazo.beautifulfan.request.meir.ReportReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.widget.PopupActionListener;
import com.telsazo.beautifulfan.widget.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends DualListPage implements android.widget.RadioGroup.OnCheckedChangeListener, PopupActionListener
{
    View rootView;

    LayoutInflater inflater;

    ThemeListAdapter themeAdapter;

    MasterListAdapter talentAdapter;

    /**
     * Index into themes of the row that praise and cancel-praise replies update; it must still be
     * in range when the reply arrives.
     */
    int praisePosition;

    PopupHelper popupHelper;

    public View shadowView;

    View animView;

    ImageView gotopView;

    PopupWindow popupWindow;

    private RadioGroup typeGroup;

    private ImageView bottomImage;

    private ImageView publishImage;

    private ViewPager pager;

    /**
     * X translation where the underline currently rests; the next slide starts from it.
     */
    private float lastOffset;

    float indicatorOffset;

    /**
     * Theme id that reportTheme sends; it must be set before the report request is made.
     */
    String reportId;

    /**
     * Message codes: server replies reach onMessage through messageHandler, and the two reloads
     * go through CircleHandler.
     */
    private final int msgLoadThemes = 1;

    private final int msgLoadTalents = 2;

    static final int msgRefreshThemes = 3;

    static final int msgRefreshTalents = 4;

    static final int msgPraise = 5;

    static final int msgCancelPraise = 6;

    private final int msgReport = 7;

    /**
     * Slot 0 is the theme tab and slot 1 the talent tab, matching pager pages 0 and 1.
     */
    RadioButton tabButtons[] = new RadioButton[2];

    ArrayList<View> pages;

    /**
     * Rows behind themeAdapter. A first-page reply clears them, and later pages append.
     */
    List<ThemeListInfo.ThemeInfo> themes = new ArrayList<>();

    List<TalentListInfo.TalentInfo> talents = new ArrayList<>();

    /**
     * Carries only the two reload codes through CircleHandler, separately from messageHandler,
     * which receives server replies.
     */
    Handler handler = new CircleHandler(this);

    /**
     * Returns indicatorOffset when the second button is checked. It returns 0 otherwise, including
     * when no button is checked, because getCheckedRadioButtonId then gives -1.
     */
    private float getTabOffset()
    {
        float offset = 0.0F;
        switch (typeGroup.getCheckedRadioButtonId())
        {
            default:
                break;
            case R.id.circle_type_btn2:
                offset = indicatorOffset;
                break;
        }

        return offset;
    }

    /**
     * Animates the underline from lastOffset to offset over 100 ms and holds it there with
     * fillAfter; it does nothing when the two are equal. It does not update lastOffset, so callers
     * set it afterwards, as onCheckedChanged does.
     */
    private void slideIndicator(float offset)
    {
        if (offset != lastOffset)
        {
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(lastOffset, offset, 0.0F, 0.0F);
            set.addAnimation(translate);
            set.setFillBefore(true);
            set.setFillAfter(true);
            set.setDuration(100L);
            bottomImage.startAnimation(set);
        }
    }

    /**
     * Must run after bindView has found pager and tabButtons. It checks the first tab and selects
     * page 0, then reads lastOffset from the checked button so the next slide starts from the
     * right place.
     */
    private void initPager()
    {
        pages = new ArrayList<>();
        pages.add(getActivity().getLayoutInflater().inflate(R.layout.circle_hot_layout, null));
        pages.add(getActivity().getLayoutInflater().inflate(R.layout.circle_master_layout, null));
        PagerAdapter adapter = new TabPagerAdapter(this);
        pager.setAdapter(adapter);
        tabButtons[0].setChecked(true);
        pager.setCurrentItem(0);

        lastOffset = getTabOffset();
    }

    /**
     * Updates DualListPage's top page state before redrawing the theme rows.
     */
    private void refreshThemeList()
    {
        updateTopPageState();
        themeAdapter.notifyDataSetChanged();
    }

    private void refreshTalentList()
    {
        updateBottomPageState();
        talentAdapter.notifyDataSetChanged();
    }

    /**
     * Only inflates the layout; BaseFragment calls bindView next, and all lookups happen there.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(R.layout.frag_circle, container, false);
        this.inflater = LayoutInflater.from(getActivity());

        return rootView;
    }

    /**
     * index is the paging offset sent as req.offset; the reply arrives in onMessage as
     * msgLoadThemes.
     */
    @Override
    public void loadTopData(int index)
    {
        super.loadTopData(index);
        GetThemeListReq req = new GetThemeListReq();
        req.offset = index;
        apiClient.getThemeList(messageHandler, msgLoadThemes, req);
    }

    @Override
    public void onMessage(Message message)
    {
        super.onMessage(message);

        switch (message.what)
        {
            default:
                break;
            case msgLoadThemes:
                ThemeListInfo info = (ThemeListInfo) message.obj;

                if (info.isSuccess())
                {
                    // A first page, where topOffset is 0, resets topTotalCount from the reply's
                    // count and drops old rows. A non-numeric count throws NumberFormatException.
                    if (topOffset == 0)
                    {
                        topTotalCount = Integer.parseInt(info.data.count);
                        themes.clear();
                    }

                    // Rows are appended only when the reply's list is non-empty, but the list is
                    // refreshed either way.
                    if (ListUtil.isNotEmpty(info.data.list))
                    {
                        themes.addAll(info.data.list);
                    }

                    refreshThemeList();
                } else
                {
                    showToast(info.getMsg());
                }

                // Runs after both success and failure, so the loading indicator stops in every
                // case.
                postStopTopLoading();
                break;
            case msgLoadTalents:
                TalentListInfo talentList = (TalentListInfo) message.obj;
                if (talentList.isSuccess())
                {
                    // Same first-page reset as the theme case, using bottomOffset and
                    // bottomTotalCount for the talent list.
                    if (bottomOffset == 0)
                    {
                        bottomTotalCount = Integer.parseInt(talentList.data.count);
                        talents.clear();
                    }

                    if (ListUtil.isNotEmpty(talentList.data.list))
                    {
                        talents.addAll(talentList.data.list);
                    }

                    refreshTalentList();
                } else
                {
                    showToast(talentList.getMsg());
                }

                postStopBottomLoading();
                break;
            case msgPraise:
                CommonResult praise = (CommonResult) message.obj;
                if (praise.isSuccess())
                {
                    showToast("亲，感谢您的赞");
                    ThemeListInfo.ThemeInfo theme = themes.get(praisePosition);
                    // The local change applies only if the row still shows not praised, so a
                    // repeated reply cannot count twice. For example, praise "4" with is_praise
                    // "0" becomes "5" and "1". A non-numeric praise value throws
                    // NumberFormatException.
                    if (theme.is_praise.equals("0"))
                    {
                        theme.is_praise = "1";
                        int count = Integer.parseInt(theme.praise) + 1;
                        theme.praise = String.valueOf(count);
                        themeAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    showToast(praise.getMsg());
                }
                break;
            case msgCancelPraise:
                CommonResult cancelPraise = (CommonResult) message.obj;
                if (cancelPraise.isSuccess())
                {
                    showToast("取消赞成功");
                    ThemeListInfo.ThemeInfo theme = themes.get(praisePosition);
                    // Mirror of the praise case: only a row marked "1" is decremented, for example
                    // from "5" to "4".
                    if (theme.is_praise.equals("1"))
                    {
                        theme.is_praise = "0";
                        int count = Integer.parseInt(theme.praise) - 1;
                        theme.praise = String.valueOf(count);
                        themeAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    showToast(cancelPraise.getMsg());
                }
                break;
            case msgReport:
                CommonResult report = (CommonResult) message.obj;
                if (report.isSuccess())
                {
                    showToast("举报成功");
                } else
                {
                    showToast(report.getMsg());
                }
                break;
        }
    }

    /**
     * BaseFragment.onCreateView calls this each time a view is created or reused, so every
     * listener and the popup are set again, and initPager rebuilds the pages and adapter each
     * time.
     */
    @Override
    public void bindView(View view)
    {
        animView = view.findViewById(R.id.anim_view);

        // Half of 160dp in pixels; for example, 160dp at density 2.0 gives 320px, so the offset is
        // 160px.
        indicatorOffset = DensityUtils.dip2px(160, activity) / 2;
        typeGroup = (RadioGroup) view.findViewById(R.id.circle_type_radioGroup);
        tabButtons[0] = (RadioButton) view.findViewById(R.id.circle_type_btn1);
        tabButtons[1] = (RadioButton) view.findViewById(R.id.circle_type_btn2);
        pager = (ViewPager) view.findViewById(R.id.pager);
        bottomImage = (ImageView) view.findViewById(R.id.circle_type_bottomimg);
        publishImage = (ImageView) view.findViewById(R.id.circle_publish_img);
        publishImage.setOnClickListener(this);

        // With only two pages, a limit of 2 keeps both list pages built while the user switches
        // tabs.
        pager.setOffscreenPageLimit(2);

        typeGroup.setOnCheckedChangeListener(this);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        for (int index = 0; index < tabButtons.length; index++)
        {
            tabButtons[index].setOnCheckedChangeListener(new TabCheckListener(this, index));
        }

        shadowView = view.findViewById(R.id.webview_shadow);
        popupHelper = new PopupHelper(activity, this);
        popupWindow = popupHelper.getPopupWindow();
        // Closing the popup plays the shadow fade-out through hideShadow.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        initPager();
    }

    @Override
    public void loadBottomData(int index)
    {
        super.loadBottomData(index);
        GetTalentListReq req = new GetTalentListReq();
        req.offset = index;
        apiClient.getTalentList(messageHandler, msgLoadTalents, req);
    }

    /**
     * Reports the theme whose id is in reportId; the reply arrives as msgReport.
     */
    @Override
    public void reportTheme(int index)
    {
        ReportReq report = new ReportReq();
        report.id = reportId;
        apiClient.setReport(messageHandler, msgReport, report);
    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void onLoad()
    {

    }

    public void showShadow()
    {
        // The view is made visible before the fade-in starts, so the animation is drawn.
        shadowView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.shadow_in);
        shadowView.startAnimation(anim);
    }

    /**
     * An id other than the two buttons leaves the pager and underline alone, but lastOffset is
     * still re-read.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == R.id.circle_type_btn1)
        {
            slideIndicator(0.0F);
            pager.setCurrentItem(0);
        } else if (checkedId == R.id.circle_type_btn2)
        {
            slideIndicator(indicatorOffset);
            pager.setCurrentItem(1);
        }

        lastOffset = getTabOffset();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        switch (view.getId())
        {
            default:
                break;
            case R.id.circle_gotop_iv:
                // topListView comes from DualListPage and may not exist yet.
                if (topListView != null)
                {
                    topListView.smoothScrollToPosition(0);
                }
                break;
            case R.id.circle_publish_img:
                Intent intent = new Intent(activity, AddThemeActivity.class);
                // Publishing requires login; a logged-out user is sent to the login screen
                // instead.
                startChecked(intent, true);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When the app's profile-complete flag is set, both lists reset and the flag is cleared,
        // so the reload happens once each time the flag is set.
        if (app.isProfileComplete())
        {
            resetTop();
            resetBottom();
            app.setProfileComplete(false);
        }
    }

    /**
     * Plays the fade-out on shadowView; the popup's dismiss listener calls this.
     */
    public void hideShadow()
    {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.shadow_out);
        shadowView.startAnimation(anim);
    }

}
