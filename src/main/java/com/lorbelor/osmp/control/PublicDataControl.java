/*
 * Central gateway through which screens reach the server and local preferences: each request
 * method builds a JsonParams or a fastjson body, sends it through OkHttpUtils to a path resolved
 * by UrlControl.url, and hands the reply to the caller's callback. State shared across calls lives
 * in currentUser, set by LoginCallback from a login reply and cleared by logout, and in rootDep,
 * the department tree that the lookup and plan-list methods read. Methods that send
 * currentUser.userId or rootDep.id need those fields assigned first, or they throw
 * NullPointerException. After a login reply yields a user, LoginCallback connects RongIM with that
 * user's token and posts EventBus events before and on connection.
 */
package com.lorbelor.osmp.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.DepInfo;
import com.lorbelor.osmp.model.EventInfo;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.xtkj.libmyapp.control.DataControl;
import com.xtkj.libmyapp.control.LoginControl;
import com.xtkj.libmyapp.control.UrlControl;
import com.xtkj.libmyapp.http.OkHttpUtils;
import com.xtkj.libmyapp.http.ext2xtkj.JsonParams;
import com.xtkj.libmyapp.model.ImageData;
import com.xtkj.libmyapp.util.AbDateUtil;
import com.xtkj.libmyapp.util.KV;
import com.xtkj.libmyapp.util.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.Date;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据操作集中管理类
 */
public class PublicDataControl extends DataControl {
    /**
     * Logged-in user; null before login and after logout, and assigned only in LoginCallback's
     * parse step. modPwd, updateHead and updateUserInfo use it without a null check.
     */
    public UserInfo currentUser;

    /**
     * initSet runs before initConfig, so the default preferences exist the first time any method
     * here reads them.
     */
    public PublicDataControl(Context context) {
        super(context);
        initSet();
        initConfig();
    }

    public void initSet() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The initset flag makes the defaults below be written only while it is absent, so later
        // changes the user makes to these settings are not overwritten on each start.
        boolean haveinit = sp.getBoolean("initset", false);
        if (!haveinit) {
            SharedPreferences.Editor et = sp.edit();
            et.putBoolean("initset", true);

            et.putBoolean("set_autoupdate_enable", true);
            et.putBoolean("set_account_autologin", true);
            et.putBoolean("set_pwd_remember", true);
            // Stored as a String, so readers of set_contentsize must use getString, not getInt.
            et.putString("set_contentsize", "3");
            // commit writes synchronously, so the defaults are saved before the constructor
            // returns and autoLogin can rely on them.
            et.commit();
        }
    }

    public void initConfig() {

    }

    /**
     * Read flags live in a separate private store named readFlag, keyed by the id's string form;
     * an id never marked reads false, and a null id maps to the key "null" through the
     * concatenation.
     */
    public boolean getReadFlag(String newsId) {
        KV kv = new KV(appContext, "readFlag", Context.MODE_PRIVATE);
        return kv.getBoolean("" + newsId, false);
    }

    /**
     * Uses the same store and key form as getReadFlag, so a marked id reads true there afterwards.
     */
    public void setReadFlag(String newsId) {
        KV kv = new KV(appContext, "readFlag", Context.MODE_PRIVATE);
        kv.commit("" + newsId, true);
    }

    /**
     * Root of the department tree; findDepById, findUserById and zuoyePlanList dereference it
     * unchecked, so it must be assigned before any of them is called.
     */
    public DepInfo rootDep;

    public DepInfo findDepById(int depId) {
        return rootDep.findDep(depId);
    }

    public UserInfo findUserById(int userId) {
        return rootDep.findUserById(userId);
    }

    /**
     * Sends mobile and password to user/login, tagging the request with the caller's object; the
     * given LoginCallback stores the parsed user and starts the RongIM connection.
     */
    public void login(Object tag, String loginName, String loginPwd, LoginCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("mobile",loginName);
        jp.addParams("password", loginPwd);
        OkHttpUtils.post()
                .url(UrlControl.url("user/login"))
                .params(jp.getParmas())
                .tag(tag)
                .build()
                .execute(callback);
    }

    public void autoLogin(Object tag, LoginCallback callback) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Both settings default to true here, matching what initSet writes, so a missing
        // preference still allows auto-login.
        boolean isremember = sp.getBoolean("set_pwd_remember", true);
        boolean isauto = sp.getBoolean("set_account_autologin", true);
        LogUtils.d("isrem=" + isremember + " isauto=" + isauto);
        // A real login runs only when remember-password and auto-login are both on and a stored
        // name with a stored password exists; each other branch calls callback.onResponse(null, 0)
        // directly on the calling thread, without a request, so parseNetworkResponse and onAfter
        // do not run and currentUser is left unchanged.
        if (isremember && isauto) {
            String loginName = LoginControl.readLoginName(appContext);
            if (!StringUtils.isEmpty(loginName)) {
                String loginPwd = LoginControl.readPasswordForName(appContext, loginName);
                if (!StringUtils.isEmpty(loginPwd)) {
                    LogUtils.d("尝试自动登录 name:" + loginName);
                    login(tag, loginName, loginPwd, callback);
                } else {
                    callback.onResponse(null, 0);
                }
            } else {
                callback.onResponse(null, 0);
            }
        } else {
            callback.onResponse(null, 0);
        }
    }

    /**
     * Only clears the local user; no request is sent and the RongIM connection is not touched
     * here.
     */
    public void logout() {
        currentUser = null;
    }

    /**
     * Argument order is new password then old; both go with currentUser.userId, so a user must be
     * logged in.
     */
    public void modPwd(String newpwd, String oldpwd, WeishuCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("npwd", newpwd);
        jp.addParams("opwd", oldpwd);
        jp.addParams("id", currentUser.userId);

        OkHttpUtils.post()
                .url(UrlControl.url("user/updatePwd"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    /**
     * Uploads the original file (fileOrgPath) in form field head named head.jpg, whereas
     * uploadZuoyePic sends the compressed path.
     */
    public void updateHead(ImageData img, WeishuCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("id", currentUser.userId);
        File pic = new File(img.fileOrgPath);
        OkHttpUtils.post()
                .url(UrlControl.url("user/uploadEmpPic"))
                .params(jp.getParmas())
                .addFile("head", "head.jpg", pic)
                .build()
                .execute(callback);
    }

    public void updateUserInfo(WeishuCallback callback) {
        // The whole currentUser object is serialised into the single form field p, so local edits
        // made to currentUser are what the server receives.
        String jsonstr = JSON.toJSONString(currentUser);
        LogUtils.d("p=" + jsonstr);
        OkHttpUtils.post()
                .url(UrlControl.url("user/updateUserInfo"))
                .addParams("p",jsonstr)
                .build()
                .execute(callback);
    }

    public void requestRoleList(WeishuGenericsCallback callback) {
        OkHttpUtils.get()
                .url(UrlControl.url("user/roleList"))
                .build()
                .execute(callback);
    }

    public void regUser(UserInfo regUser, int roleId, String pwd, WeishuCallback callback) {
        JsonParams jp = new JsonParams();
        jp.addParams("user_name", regUser.realName);
        jp.addParams("dept_id", regUser.depId);
        jp.addParams("mobile",regUser.phone);
        jp.addParams("station_id", roleId);
        // The same roleId is sent as both station_id and role_id.
        jp.addParams("role_id", roleId);
        jp.addParams("password",pwd);
        OkHttpUtils.post()
                .url(UrlControl.url("user/reg"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void zuoyePlanList(Object tag, int pageIndex, WeishuGenericsCallback callback) {
        // Callers pass a zero-based index and JsonParams gets pageIndex + 1, so index 0 requests
        // page 1, with a fixed 16 rows per page; results are filtered by rootDep.id.
        JsonParams jp = new JsonParams(pageIndex + 1, 16);
        jp.addParams("dept_id",rootDep.id);
        LogUtils.d("p=" + jp.toString());
        OkHttpUtils.get()
                .url(UrlControl.url("planwork/list"))
                .params(jp.getParmas())
                .tag(tag)
                .build()
                .execute(callback);
    }
    /**
     * Unlike zuoyeRecordDetail this takes a String id and sets no tag.
     */
    public void zuoyePlanDetail(String id,WeishuGenericsCallback callback){
        JsonParams jp=new JsonParams();
        jp.addParams("id",id);
        LogUtils.d("p="+jp.toString());
        OkHttpUtils.get()
                .url(UrlControl.url("planwork/detail"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void zuoyeRecordList(Object tag, int pageIndex,int pageSize,int worktype,String keywords, WeishuGenericsCallback callback) {
        JsonParams jp = new JsonParams(pageIndex + 1, pageSize);
        // keyword is added only when non-empty, so a null or empty search lists every record of
        // the given work_type; pageIndex 2 with pageSize 20 sends page 3 of 20.
        if(!StringUtils.isEmpty(keywords)){
            jp.addParams("keyword",keywords);
        }
        jp.addParams("work_type",worktype);
        LogUtils.d("p=" + jp.toString());
        OkHttpUtils.get()
                .url(UrlControl.url("zy/zyList"))
                .params(jp.getParmas())
                .tag(tag)
                .build()
                .execute(callback);
    }

    public void zuoyeRecordDetail(Object tag, int zyid,WeishuGenericsCallback callback) {
        JsonParams jp=new JsonParams();
        jp.addParams("zyid",zyid);
        OkHttpUtils.get()
                .url(UrlControl.url("zy/zyInfo"))
                .params(jp.getParmas())
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * The whole ZuoyeInfo goes as fastjson text in field p, in the same way as updateUserInfo.
     */
    public void addZuoyeInfo(ZuoyeInfo zyInfo,WeishuCallback callback){
        String p= JSON.toJSONString(zyInfo);
        LogUtils.d("add zuoye p="+p);
        OkHttpUtils.post()
                .url(UrlControl.url("zy/addZy"))
                .addParams("p",p)
                .build()
                .execute(callback);
    }

    public void uploadZuoyePic(int zyid,int zyxh,ImageData img,WeishuCallback callback){
        JsonParams jp=new JsonParams();
        jp.addParams("zyid",zyid);
        jp.addParams("zyxh",zyxh);
        // Sends the compressed file (fileCompressPath) in field pic named zuoye.jpg.
        File pic = new File(img.fileCompressPath);
        LogUtils.d("upload pic:"+jp.toString()+" filepath:"+pic.getAbsolutePath());
        OkHttpUtils.post()
                .url(UrlControl.url("zy/uploadZyPic"))
                .params(jp.getParmas())
                .addFile("pic","zuoye.jpg",pic)
                .build()
                .execute(callback);
    }

    /**
     * endZuoye and startZuoye differ only in path; each posts just zyid.
     */
    public void endZuoye(int zyid,WeishuCallback callback){
        JsonParams jp=new JsonParams();
        jp.addParams("zyid",zyid);
        OkHttpUtils.post()
                .url(UrlControl.url("zy/endZy"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void startZuoye(int zyid, WeishuCallback callback){
        JsonParams jp=new JsonParams();
        jp.addParams("zyid",zyid);
        OkHttpUtils.post()
                .url(UrlControl.url("zy/startZy"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void zyCountPieChart(DepInfo depInfo,Date startTime,Date endTime,WeishuGenericsCallback callback){
        JsonParams jp=new JsonParams();
        // Both dates use the format yyyy-MM-dd HH:mm:ss; this endpoint names them start_time and
        // end_time, while zyCountTrend sends the same format as start_date and end_date.
        jp.addParams("start_time",AbDateUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"));
        jp.addParams("end_time",AbDateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
        jp.addParams("dept_id",depInfo.id);
        LogUtils.d("get piechart:"+jp.toString());
        OkHttpUtils.get()
                .url(UrlControl.url("zy/zyLxStat"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void zyCountTrend(DepInfo depInfo,Date startTime,Date endTime,WeishuGenericsCallback callback){
        JsonParams jp=new JsonParams();
        jp.addParams("start_date",AbDateUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"));
        jp.addParams("end_date",AbDateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
        jp.addParams("dept_id",depInfo.id);
        LogUtils.d("get trend:"+jp.toString());
        OkHttpUtils.get()
                .url(UrlControl.url("zy/zyQsStat"))
                .params(jp.getParmas())
                .build()
                .execute(callback);
    }

    public void requestUserTree(WeishuGenericsCallback callback) {
        OkHttpUtils.get()
                .url(UrlControl.url("rong/friendsTree"))
                .build()
                .execute(callback);
    }

    /**
     * The on-site (现场) jobs, each with its cameraId; paged and filtered like zuoyeRecordList.
     */
    public void monitorRecordList(Object tag, int pageIndex,int pageSize,String keywords, WeishuGenericsCallback callback) {
        zuoyeRecordList(tag, pageIndex, pageSize, ZuoyeInfo.WORKTYPE_XC, keywords, callback);
    }

    public RongIM.LocationProvider.LocationCallback imLocationCallback;//传递参数，用于给融云发送回掉的位置信息

    /**
     * Inner non-static class, so it writes this control's currentUser; instances must be created
     * through a PublicDataControl instance, and subclasses still implement the remaining
     * WeishuCallback methods.
     */
    public abstract class LoginCallback extends WeishuCallback {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            // validateData comes from the WeishuCallback base; if parsing throws, currentUser
            // keeps its previous value, and on success the result passed on is always null, so
            // callers read the user from currentUser.
            LogUtils.d("login response:" + validateData);
            currentUser = JSON.parseObject(validateData, UserInfo.class);
            return null;
        }

        @Override
        public void onAfter(int id) {
            // The check reads the shared field, so a currentUser left from an earlier login also
            // triggers a connect here.
            if (currentUser != null) {
                // Posted before connect is called, so subscribers hear it first;
                // EventRongConnected follows only in onSuccess.
                EventBus.getDefault().post(new EventInfo(EventInfo.EventRongBeforeConnect));

                LogUtils.d("connect Rong token:" + currentUser.rongToken);
                RongIM.connect(currentUser.rongToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        // A bad token and connect errors are only logged; no event is posted, so
                        // listeners waiting for EventRongConnected receive nothing.
                        LogUtils.d("Rong token is incorrect");
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("RongIm connect succ:" + s);
                        EventBus.getDefault().post(new EventInfo(EventInfo.EventRongConnected));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("RongIm Error:" + errorCode.getMessage());
                    }
                });
            }
        }
    }
}
