/*
 * Base tab page for the main screen. create maps a tab id to a concrete subclass and stores the id
 * and payload on it. onCreate then wires shared services from the hosting MainActivity and the
 * application. onCreateView builds or reuses the content view, binds the shared title bar widgets,
 * and then calls bindView and refresh, which this class leaves to subclasses. Server replies sent
 * to messageHandler come back through BaseFragmentHandler into onMessage. The login-gated
 * navigation, confirm dialog and toast helpers read activity and app, so they need onCreate to
 * have run first.
 */
package com.telsazo.beautifulfan.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.ImageLoader;
import cn.lorrenia.android.bitmap.cache.ImageLoaderFactory;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.api.FragmentNavItem;
import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.listener.ActionListener;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.widget.HandyTextView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, FragmentNavItem
{
    public ImageLoader imageLoader;

    public ApiClient apiClient;

    public MainActivity activity;

    public MyApplication app;

    public LoginSession sessionHelper;

    public Handler uiHandler;

    public View titleLayout;

    public TextView leftView;

    public TextView titleView;

    public TextView rightButton;

    public ImageView rightImage;

    public View rightLayout;

    public Dialog dialog;

    public TextView confirmView;

    public TextView cancelView;

    public Handler messageHandler;

    public View animView;

    /**
     * Held softly so a later onCreateView can reuse the built view; if the garbage collector
     * reclaims it under memory pressure, the next call rebuilds it.
     */
    private SoftReference<View> cachedView;

    /**
     * When true, onCreateView always calls createView instead of reusing cachedView.
     */
    public boolean forceNewView = false;

    /**
     * Created lazily by the first showToast and kept afterwards; later calls only replace its
     * view.
     */
    Toast toast;

    /**
     * Tab id set by create; getTabId reports -1 for a fragment whose setFragmentType was never
     * called.
     */
    public int fragmentType = -1;

    public final int baseCode = 10000;

    /**
     * Payload from create or setData; it may be null.
     */
    public Object data = null;

    /**
     * Maps tabId -1 to 3 to a new page. Any other id returns null without setting a type or data,
     * so callers must check the result. For example, create(2, x) yields a CircleFragment with
     * fragmentType 2 and data x.
     */
    public static BaseFragment create(int tabId, Object data)
    {
        BaseFragment fragment = null;

        switch (tabId)
        {
            case -1:
                fragment = new PlaceholderFragment();
                break;
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new OrderFragment();
                break;
            case 2:
                fragment = new CircleFragment();
                break;
            case 3:
                fragment = new MeFragment();
                break;
            default:
                break;
        }

        if (fragment != null)
        {
            fragment.setFragmentType(tabId);
            fragment.setData(data);
        }

        return fragment;
    }

    public BaseFragment()
    {
        // Built in the constructor without a Looper, so it runs on the constructing thread.
        // Subclasses pass it to apiClient calls and receive the replies in onMessage.
        messageHandler = new BaseFragmentHandler(this);
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * When checked is true and the user is not logged in, the given intent is discarded and the
     * login screen opens instead. In every other case the intent starts as given. It reads app, so
     * onCreate must have run.
     */
    public void startChecked(Intent intent, boolean checked)
    {
        if (checked)
        {
            if (!app.loggedIn)
            {               //如果没有登陆
                intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                startActivity(intent);
            } else
            {
                startActivity(intent);
            }
        } else
        {
            startActivity(intent);
        }
    }

    /**
     * The default ignores every message; subclasses override it and switch on message.what to
     * handle their replies.
     */
    public void onMessage(Message message)
    {
    }

    public void openPage(Class page)
    {
        Intent intent = new Intent();
        intent.setClass(getActivity(), page);
        startActivity(intent);
    }

    /**
     * Uses the same login gate as startChecked, but builds the intent from page using activity,
     * whereas openPage uses getActivity().
     */
    public void openPageChecked(Class page, boolean checked)
    {
        if (checked)
        {
            if (!app.loggedIn)
            {
                Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                startActivity(intent);
            } else
            {
                startActivity(new Intent(activity, page));
            }
        } else
        {
            startActivity(new Intent(activity, page));
        }
    }

    @Override
    public void setData(Object data)
    {
        this.data = data;
    }

    /**
     * titleView is only looked up in onCreateView, so calling this earlier throws
     * NullPointerException.
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    /**
     * Each call builds a new dialog and overwrites dialog, confirmView and cancelView. The two
     * buttons only forward to the listener's onPrimary and onSecondary; nothing here dismisses the
     * dialog.
     */
    public void showConfirmDialog(String content, ActionListener listener)
    {
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.if_do_dialog);
        TextView doInfo = (TextView) dialog.findViewById(R.id.textView_do_info);
        doInfo.setText(content);
        confirmView = (TextView) dialog.findViewById(R.id.input_ifdo_confirm);
        cancelView = (TextView) dialog.findViewById(R.id.input_ifdo_cancel);
        confirmView.setOnClickListener(new ConfirmClickListener(this, listener));
        cancelView.setOnClickListener(new CancelClickListener(this, listener));
        dialog.show();
    }

    public void setRightText(String title)
    {
        rightButton.setText(title);
    }

    /**
     * color is a color resource id resolved through getResources, not a raw ARGB value.
     */
    public void setRightTextColor(int color)
    {
        rightButton.setTextColor(getResources().getColor(color));
    }

    /**
     * Inflates a new common_toast view on every call and swaps it into the single shared Toast, so
     * repeated calls reuse one Toast object.
     */
    public synchronized void showToast(String text)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.common_toast, null);
        HandyTextView toastText = (HandyTextView) view.findViewById(R.id.toast_text);
        toastText.setText(text);
        if (toast == null)
        {
            toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.setView(view);
        toast.show();
    }

    public void setFragmentType(int tabId)
    {
        fragmentType = tabId;
    }

    @Override
    public Fragment getFragment()
    {
        return this;
    }

    @Override
    public int getTabId()
    {
        return fragmentType;
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        imageLoader = ImageLoaderFactory.create(activity);
        apiClient = ApiClient.getInstance(getActivity());
        app = (MyApplication) getActivity().getApplicationContext();
        sessionHelper = new LoginSession(activity);
        // Bound to the main thread's looper, because fragment lifecycle callbacks run there.
        uiHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        // Reuse the cached view only while it is still alive and detached
        if (forceNewView || cachedView == null || cachedView.get() == null || cachedView.get().getParent() != null)
        {
            // On the build path the result is cached even when it is null; for a null view the
            // anim_view lookup and the focus change are skipped.
            view = createView(inflater, container);
            if (view != null)
            {
                animView = view.findViewById(R.id.anim_view);
                view.setFocusable(false);
            }

            cachedView = new SoftReference<>(view);
        } else
        {
            view = cachedView.get();
        }

        // These lookups run on both paths because the view may differ from the one the fields last
        // pointed into; a null view from createView throws NullPointerException here.
        titleLayout = view.findViewById(R.id.viewTitleLayout);
        leftView = (TextView) view.findViewById(R.id.menu_left_view);
        titleView = (TextView) view.findViewById(R.id.menu_title);
        rightButton = (TextView) view.findViewById(R.id.menu_right_btn);
        rightImage = (ImageView) view.findViewById(R.id.menu_right_img);
        rightLayout = view.findViewById(R.id.menu_right_layout);

        // bindView and refresh run on every call, including when the cached view is reused, so
        // both must tolerate running again on the same view.
        bindView(view);
        refresh();
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Analytics page start and end events use one fixed page name shared by every subclass.
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    public void onRightDone(View view)
    {
    }

    public void hideLeftView()
    {
        // INVISIBLE keeps the view's layout space, so the title bar does not shift.
        leftView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the login screen without checking whether the user is already logged in.
     */
    public void goToLogin()
    {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        startActivity(intent);
    }
}
