/*
 * Maps each app feature to a server path and a response class, then gives the request to one
 * shared DataLoader along with a callback that holds this client, the caller's Handler and an id.
 * Screens reach the single ApiClient only through getInstance, which also builds the loader that
 * every request method uses. So a Context must be supplied before any request can be made. Each
 * request method writes its path into a RequestBase and picks the loader's get or post. Results
 * come back through postResult as a Message whose what is the id the caller passed in. Token,
 * logging and loading-dialog settings are forwarded to the same loader.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.telsazo.beautifulfan.net.BaseResult;
import com.telsazo.beautifulfan.net.RequestBase;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.MainIndexInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;
import com.telsazo.beautifulfan.response.meir.GetTagInfo;
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.response.meir.LastAppointInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjRushDetailInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo;
import com.telsazo.beautifulfan.response.meir.MlbInfo;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo;
import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;
import com.telsazo.beautifulfan.response.meir.ReviewListInfo;
import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo;
import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.response.meir.UpImageResp;
import com.telsazo.beautifulfan.response.user.LoginResult;
import com.telsazo.beautifulfan.response.user.SetImgResult;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

/**
 * ShowToast is an Android lint check. Here, and on postResult, the annotation only silences that
 * warning and changes nothing at run time.
 */
@SuppressLint("ShowToast")
public class ApiClient
{
    /**
     * Created eagerly when the class loads. The constructor is private and getInstance returns
     * this object on every call, so all screens share one client.
     */
    private static ApiClient instance = new ApiClient();
    /**
     * Static, so one loader serves every caller. It is null until the first getInstance call.
     * Since getInstance is the only way to reach the instance, no request method can run before
     * this is set.
     */
    private static DataLoader engine;

    private ApiClient()
    {
    }

    /**
     * Each call builds a new DataLoader from the given context and replaces the shared one.
     * Settings made earlier through setToken, setLogEnabled or setShowLoading went to the previous
     * loader object, not to this new one.
     */
    public static ApiClient getInstance(Context context)
    {
        engine = new DataLoader(context);
        // The same object is returned every time. Keeping the reference is therefore equal to
        // calling again, except that calling again also swaps the loader.
        return instance;
    }

    /**
     * 美容记录。
     */
    public void getMyBeautyLog(Handler caller, int what, RequestBase request)
    {
        // Every request method overwrites requestUrl on the caller's RequestBase before sending,
        // so the request must not be null and any path already set on it is replaced. Reusing one
        // request object for two calls leaves it holding the second path.
        request.requestUrl ="v1/account/myBeautyLog";
        // Reads go through engine.get with the class to parse the reply into and a callback
        // holding this client, the caller's handler and what. The handler later tells replies
        // apart by that what value.
        engine.get(request, BeautyLogInfo.class, new BeautyLogInfoCallback(this, caller, what));
    }

    public void setWaterRes(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/setWaterRes";
        // Writes such as this one use engine.post and expect only a CommonResult, so the handler
        // gets that object rather than a typed data class.
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 获取标签
     */
    public void getTag(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/main/getTag";
        // The reply is parsed into GetTagInfo, a different class from getMyTag's GetMyTagInfo. A
        // handler receiving both must cast msg.obj according to which call its what id belongs to.
        engine.get(request, GetTagInfo.class, new GetTagInfoCallback(this, caller, what));
    }
    /**
     * 获取我的标签
     */
    public void getMyTag(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/main/getMyTag";
        engine.get(request, GetMyTagInfo.class, new GetMyTagInfoCallback(this, caller, what));
    }
    /**
     * 美容师印象点赞
     */
    public void setTechImpression(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/main/setTechImpression";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 设置标签
     */
    public void setTag(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/main/setTag";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 我的美容卡。
     */
    public void getMyBeautyCards(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/account/myBeautyCards";
        engine.get(request, MycardListInfo.class, new MycardListInfoCallback(this, caller, what));
    }
    /**
     * 主题列表。
     */
    public void getThemeList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/getThemeList";
        // getMyTheme parses into the same ThemeListInfo through the same callback class. When one
        // handler issues both calls, only the what id separates the two results.
        engine.get(request, ThemeListInfo.class, new ThemeListInfoCallback(this, caller, what));
    }
    /**
     * 我的帖子。
     */
    public void getMyTheme(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/myTheme";
        engine.get(request, ThemeListInfo.class, new ThemeListInfoCallback(this, caller, what));
    }
    /**
     * 人才秀列表。
     */
    public void getTalentList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/getTalent";
        engine.get(request, TalentListInfo.class, new TalentListInfoCallback(this, caller, what));
    }
    /**
     * 发布社区帖子。
     */
    public void setCommunity(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/setCommunity";
        // Posting a community entry returns only a CommonResult, not the created post.
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 点赞
     */
    public void setPraise(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/setPraise";
        // setPraise, setReport and cancelPraise change state but are sent with engine.get, not
        // post. Their request fields are therefore handled the way the loader handles get
        // requests.
        engine.get(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 举报
     */
    public void setReport(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/setReport";
        engine.get(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    /**
     * 取消点赞
     */
    public void cancelPraise(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/community/cancelPraise";
        engine.get(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    /**
     * 消息列表。
     */
    public void getMyPushLog(Handler caller, int what, RequestBase request)
    {
        request.requestUrl = "v1/account/myPushLog";
        engine.get(request, MsgListInfo.class, new MsgListInfoCallback(this, caller, what));
    }
    public void getUnReadMsg(Handler caller, int what, RequestBase request)
    {
        request.requestUrl = "v2/main/getUnReadMsg";
        // Parsed into ReadMsgInfo through its own callback. doReadMsg, by contrast, returns only a
        // CommonResult.
        engine.get(request, ReadMsgInfo.class, new ReadMsgInfoCallback(this, caller, what));
    }
    
    
    
    public void doReadMsg(Handler caller, int what, RequestBase request)
    {
        // Sent with get and parsed into CommonResult, like the other calls here that change state
        // without returning data.
        request.requestUrl = "v2/account/getMeg";
        engine.get(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }
    
    public void uploadImage(Handler caller, int what, RequestBase request) {
    	 // Unlike most posts, the reply is parsed into its own UpImageResp class rather than
    	 // CommonResult, so the handler receives the upload reply's fields.
    	 request.requestUrl = "v2/main/upImage";
    	 engine.post(request, UpImageResp.class, new UpImageRespCallback(this, caller, what));
    }

    public void clearClient()
    {
        // Delegates to the current loader only. The engine reference is kept, not set to null, so
        // later calls still go to this same loader object.
        engine.clear();
    }

    public void logout(Handler caller, int what)
    {
        // No caller parameters are needed, so a fresh RequestBase is built here. getUserInfo,
        // getShareStore, getMainIndex, getServiceCategories, getLastAppoint and quickAppoint
        // follow the same pattern.
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/user/logout";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void getCode(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/user/getCode";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    /**
     * 绑定手机: the new phone and the code sent to it.
     */
    public void bindTel(Handler caller, int what, RequestBase request)
    {
        // Posted with whatever fields the caller put on the request; this method only sets the
        // path.
        request.requestUrl ="v1/user/bindTel";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    @SuppressLint("ShowToast")
    public void postResult(Handler caller, int what, BaseResult obj)
    {
        // obtainMessage(what, obj) fills Message.what and Message.obj, and sendMessage queues the
        // message to the handler's thread, where handleMessage runs. For example, getMainIndex(h,
        // 3) ends with a Message whose what is 3 and whose obj is the MainIndexInfo. The handler
        // must cast it back.
        caller.sendMessage(caller.obtainMessage(what, obj));
    }

    public void setToken(String loginToken)
    {
        // The token is kept on the loader, not in ApiClient, so it belongs to whichever loader
        // object is current when this runs.
        engine.setToken(loginToken);
    }

    public void setLogEnabled(boolean state)
    {
        // Forwarded unchanged, so logging follows the loader rather than this client.
        engine.setLogEnabled(state);
    }

    /**
     * false: requests run without the loading dialog until it is set to true again.
     */
    public void setShowLoading(boolean show)
    {
        engine.setShowLoading(show);
    }

    /**
     * Shows the loading dialog now, with the given text when it is not null.
     */
    public void showProgress(String text)
    {
        engine.showProgress(text);
    }

    public void showMessage(String message)
    {
        // Passed straight to the loader, which was built with the Context given to getInstance.
        engine.showMessage(message);
    }

    public void getUserInfo(Handler caller, int what)
    {
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/user/getInfo";
        // Parsed into UserInfoResult from the user response package rather than a meir class.
        engine.get(request, UserInfoResult.class, new UserInfoResultCallback(this, caller, what));
    }

    /**
     * 更新用户信息。
     */
    public void updateUser(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/user/update";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void getShareStore(Handler caller, int what)
    {
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/main/shareStore";
        engine.get(request, ShopDetailInfo.class, new ShopDetailInfoCallback(this, caller, what));
    }

    public void getNearStore(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/store/getNearStore";
        // Uses NearStoreCallback, which passes the NearStoreListInfo to postResult with the given
        // handler and what.
        engine.get(request, NearStoreListInfo.class, new NearStoreCallback(this, caller, what));
    }

    public void getMainIndex(Handler caller, int what)
    {
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/main/index";
        // MainIndexCallback hands the parsed MainIndexInfo straight to postResult, so the handler
        // receives it unchanged as msg.obj.
        engine.get(request, MainIndexInfo.class, new MainIndexCallback(this, caller, what));
    }

    public void getTechList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/techList";
        // getTechByService parses into the same BeaticianListInfo through the same callback class.
        // The two results look alike to the handler unless their what ids differ.
        engine.get(request, BeaticianListInfo.class, new BeauticianListCallback(this, caller, what));
    }

    public void doLogin(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/user/login";
        // Posted, and the reply is parsed into LoginResult. This method does not call setToken
        // itself.
        engine.post(request, LoginResult.class, new LoginResultCallback(this, caller, what));
    }

    public void getServiceCategories(Handler caller, int what)
    {
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/beauty/serviceCategoryList";
        engine.get(request, ServiceCategoryListInfo.class, new ServiceCategoryListCallback(this, caller, what));
    }

    public void getTechDetail(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/techDetail";
        // The technician detail is parsed into BeauticianDetailInfo; which technician is chosen
        // rests on the caller's request fields.
        engine.get(request, BeauticianDetailInfo.class, new BeauticianDetailCallback(this, caller, what));
    }

    public void getLastAppoint(Handler caller, int what)
    {
        RequestBase request = new RequestBase();
        request.requestUrl ="v1/order/lastAppoint";
        engine.get(request, LastAppointInfo.class, new LastAppointCallback(this, caller, what));
    }
    /** 服务项目列表。 */ 
    public void getServiceList(Handler caller, int what, RequestBase request) { request.requestUrl ="v1/beauty/serviceList"; engine.get(request, MeirProjListInfo.class, new MeirProjListCallback(this, caller, what)); }
    /** 立即预约 */
    public void quickAppoint(Handler caller, int what) { 
    	RequestBase request = new RequestBase();
    	// Takes no caller parameters, yet the v2 path is fetched with get and parsed into
    	// QuickAppointInfo.
    	request.requestUrl ="v2/order/quickAppoint"; 
    	engine.get(request, QuickAppointInfo.class, new QuickAppointCallback(this, caller, what)); 
    }
    /** 套餐列表 */
    public void getGroup(Handler caller, int what, RequestBase request) { 
    	request.requestUrl ="v2/main/getGroup"; 
    	// The group list is parsed into GroupListInfo; a group's detail comes from getGroupDetail.
    	engine.get(request, GroupListInfo.class, new GroupListCallback(this, caller, what)); 
    }

    
    /** 项目推荐列表 */
    public void getBeautyList(Handler caller, int what, RequestBase request){
    	request.requestUrl ="v1/beauty/getBeautyList";
		// getBeautyList and getServiceByTech both parse into ProjMsListInfo through
		// ProjMsListCallback. Give them different what ids if one handler receives both.
		engine.get(request,ProjMsListInfo.class,new ProjMsListCallback(this,caller,what));
	}
 
    /**
     * 根据技师查询服务
     */
    public void getServiceByTech(Handler caller, int what, RequestBase request){
    	request.requestUrl ="v2/beauty/getServiceByTech";
		engine.get(request,ProjMsListInfo.class,new ProjMsListCallback(this,caller,what));
	}
    /**
     * 根据服务查询技师
     */
    public void getTechByService(Handler caller, int what, RequestBase request){
    	request.requestUrl ="v2/beauty/getTechByService";
		engine.get(request,BeaticianListInfo.class,new BeauticianListCallback(this,caller,what));
	}
    /**
     * 服务详情。
     */
    public void getServiceDetail(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/serviceDetail";
        engine.get(request, MeirProjDetailInfo.class, new MeirProjDetailCallback(this, caller, what));
    }
    /**
     * 套餐详情
     */
    public void getGroupDetail(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v2/beauty/groupDetail";
        // getGroupDetail reuses MeirProjDetailInfo and its callback, so a group detail arrives in
        // the same class as a service detail.
        engine.get(request, MeirProjDetailInfo.class, new MeirProjDetailCallback(this, caller, what));
    }

    /**
     * 抢购项目列表。
     */
    public void getRushList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/rushList";
        // Rush items have their own list and detail classes, separate from the regular service
        // list and detail.
        engine.get(request, MeirProjRushListInfo.class, new MeirProjRushListCallback(this, caller, what));
    }

    /**
     * 抢购详情。
     */
    public void getRushDetail(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/rushDetail";
        engine.get(request, MeirProjRushDetailInfo.class, new MeirProjRushDetailCallback(this, caller, what));
    }

    public void getScheduleList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/scheduleList";
        // Schedule slots are parsed into ScheduleTimeListInfo before a booking is posted through
        // appoint.
        engine.get(request, ScheduleTimeListInfo.class, new ScheduleTimeListCallback(this, caller, what));
    }

    public void appoint(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/appoint";
        // appoint, rushkill, evaluateTech, deleteOrder and cancelOrder all post and return only a
        // CommonResult. None of them returns updated order data.
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void rushkill(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/rushkill";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void evaluateTech(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/evaluateTech";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void getMyOrderList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/myList";
        // The order list is parsed into MyOrderListInfo, and one order is parsed into
        // OrderDetailInfo through getOrderDetail.
        engine.get(request, MyOrderListInfo.class, new OrderListCallback(this, caller, what));
    }

    public void getTechCommList(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/beauty/techCommList";
        engine.get(request, ReviewListInfo.class, new ReviewListCallback(this, caller, what));
    }

    public void getOrderDetail(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/detail";
        engine.get(request, OrderDetailInfo.class, new OrderDetailCallback(this, caller, what));
    }

    public void setImg(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/user/setImg";
        // Like uploadImage, this call has its own reply class, SetImgResult, instead of
        // CommonResult.
        engine.post(request, SetImgResult.class, new SetImgResultCallback(this, caller, what));
    }

    public void feedback(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/main/feedback";
        // Posted with the caller's request fields, and only a CommonResult comes back.
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void deleteOrder(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/del";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void cancelOrder(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/order/cancel";
        engine.post(request, CommonResult.class, new CommonResultCallback(this, caller, what));
    }

    public void getMyCoinLog(Handler caller, int what, RequestBase request)
    {
        request.requestUrl ="v1/account/myCoinLog";
        // Like getMyBeautyLog, this account read uses get and a callback specific to its type,
        // here MlbInfoCallback.
        engine.get(request, MlbInfo.class, new MlbInfoCallback(this, caller, what));
    }

}
