/*
 * Shows a live camera stream for a work item through a chain that runs off the main thread:
 * loginHk signs in to the video platform, initData creates the player objects, and initCameraInfo
 * fetches camera and device details, then posts a message telling the UI that play may be pressed.
 * Worker threads write shared fields (server session, camera and device info, device credentials,
 * the result flags) that the play button later reads, so play is refused until the device lookup
 * has succeeded. LiveControl does the streaming and reports events through onMessageCallback,
 * which routes them to MyHandler for display on the main thread. Capture, record and surface
 * teardown all act on that same LiveControl.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.hik.mcrsdk.rtsp.LiveInfo;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.lorbelor.osmp.page.zuoye.monitor.control.LiveCallBack;
import com.lorbelor.osmp.page.zuoye.monitor.control.LiveControl;
import com.lorbelor.osmp.page.zuoye.monitor.util.UIUtil;
import com.lorbelor.osmp.page.zuoye.monitor.util.UtilAudioPlay;
import com.lorbelor.osmp.page.zuoye.monitor.util.UtilFilePath;
import com.xtkj.libmyapp.util.LogUtils;
import com.xtkj.libmyapp.util.ServerConfig;

import java.util.Random;

/**
 * 功能描述：作业实时监控Activity
 */
public class LiveMonitorActivity extends LActivity implements LiveCallBack, SurfaceHolder.Callback {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @BindView(R.id.liveProgressBar)
    ProgressBar liveProgressBar;

    @BindView(R.id.btn_play)
    ImageView btn_play;

    /**
     * Null until login succeeds; the handlers below either check for null or, like play, depend on
     * a flag that can only be set after this exists.
     */
    LiveControl mLiveControl;
    /**
     * Holds the URLs built by getPlayUrl; url2 is filled only on internet connections.
     */
    RealPlayURL mRealPlayURL;

    /**
     * Passed to getPlayUrl on every play; url2 is chosen only for type 2, so at -1 url1 is always
     * used.
     */
    int mStreamType = -1;
    ZuoyeInfo zyInfo;

    /**
     * Created with the activity on the main thread, so its messages are handled there; worker
     * threads post to it instead of touching views.
     */
    Handler mMessageHandler = new MyHandler();
    private boolean mIsAudioOpen = false;
    /**
     * Toggled by the record button and cleared when the surface is destroyed, so it must stay in
     * step with LiveControl's recording.
     */
    private boolean mIsRecord;
    private long mStreamRate = 0;
    private VMSNetSDK mVmsNetSDK = null;

    /**
     * Read from the work item in onCreate and used for the camera lookup and, through
     * cameraInfoEx, for the stream URL.
     */
    private String mCameraID = null;
    private RtspClient mRtspHandle = null;
    private boolean mIsLogin = false;// 是否登录
    private boolean getCameraDetailInfoResult = false;//获取cameraInfo信息
    /**
     * Set only by initCameraInfo; until it is true the play button shows an error instead of
     * playing.
     */
    private boolean getDeviceInfoResult = false;//获取deviceInfo信息
    /**
     * A new play token is fetched on every getPlayUrl call.
     */
    private String mToken = null;

    private CameraInfo cameraInfo;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfo deviceInfo;
    private ServInfo mServInfo;
    /**
     * Filled from cameraInfoEx so the device lookup can follow the camera lookup.
     */
    private String mDeviceID = "";
    /**
     * Device credentials passed to LiveControl with the URL; set in initCameraInfo and overwritten
     * in getPlayUrl for cascaded cameras.
     */
    String mName;
    String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_monitor);
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("作业实时监控");
        liveProgressBar.setVisibility(View.INVISIBLE);
        surfaceView.getHolder().addCallback(this);

        // The intent must carry a ZuoyeInfo under this key, otherwise zyInfo is null and the next
        // line throws.
        zyInfo = (ZuoyeInfo) getIntent().getSerializableExtra("zyInfo");
        mCameraID = zyInfo.cameraId;

        // Starts the asynchronous login chain; onCreate returns without waiting for it.
        loginHk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null if login has not completed, so pausing early does nothing.
        if (mLiveControl != null) {
            mLiveControl.stop();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 功能描述：更新播放按钮
     */
    private void updatePlayBtn(boolean isplaying) {
        if (isplaying) {
            btn_play.setImageResource(R.mipmap.monitor_pause);
        } else {
            btn_play.setImageResource(R.mipmap.monitor_play1);
        }
    }

    /**
     * 功能描述：登录设备
     */
    private void loginHk() {

        final String servAddr = ServerConfig.getValue("hkUrl");
        final String userName = ServerConfig.getValue("hkUser");
        final String password = ServerConfig.getValue("hkPwd");

        // Read here on the main thread and captured by the worker below.
        String macAddress = DeviceUtils.getMac(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                mServInfo = new ServInfo();
                // The login call blocks, hence the worker thread; it fills mServInfo, whose
                // session ID and stream server every later call uses.
                mIsLogin = VMSNetSDK.getInstance().login(servAddr, userName, password, macAddress, mServInfo);
                if (mIsLogin) {
                    // Runs on this same worker thread, so the camera lookup starts only after a
                    // successful login.
                    initData();
                } else {
                    // Only the what field is set, so MyHandler's first switch shows the login
                    // error while arg1 stays 0.
                    mMessageHandler.sendEmptyMessage(1001);
                }
            }
        }).start();
    }

    /**
     * 功能描述：初始化数据
     */
    private void initData() {
        // The player objects come into existence only here, after a successful login.
        mRealPlayURL = new RealPlayURL();
        mLiveControl = new LiveControl();
        mLiveControl.setLiveCallBack(this);

        // Replaced in initCameraInfo before it is ever read.
        cameraInfoEx = new CameraInfoEx();
        cameraInfoEx.setId(mCameraID);
        mVmsNetSDK = VMSNetSDK.getInstance();
        // Either early return skips initCameraInfo, so the ready message is never sent and
        // getDeviceInfoResult stays false.
        if (mVmsNetSDK == null) {
            LogUtils.e("mVmsNetSDK is null");
            return;
        }

        mRtspHandle = RtspClient.getInstance();
        if (mRtspHandle == null) {
            LogUtils.e("initialize:RealPlay mRtspHandle is null!");
            return;
        }
        // 根据选择的摄像机进行本地对象绑定
        initCameraInfo();
    }

    /**
     * 功能描述：初始化摄像头信息
     */
    private void initCameraInfo() {
        // Runs on its own thread because the camera and device queries block; it ends by posting
        // message 1002 whatever the query results.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String serAddr = ServerConfig.getValue("hkUrl");
                String sessionid = mServInfo.getSessionID();
                cameraInfoEx = new CameraInfoEx();
                cameraInfoEx.setId(mCameraID);
                // Fills cameraInfoEx, whose device ID feeds the next lookup and whose network ID
                // and cascade flag feed getPlayUrl.
                getCameraDetailInfoResult = mVmsNetSDK.getCameraInfoEx(serAddr, sessionid, mCameraID, cameraInfoEx);
                mDeviceID = cameraInfoEx.getDeviceId();
                deviceInfo = new DeviceInfo();
                getDeviceInfoResult = mVmsNetSDK.getDeviceInfo(serAddr, sessionid, mDeviceID, deviceInfo);
                // On a failed lookup or a blank login name or password, fixed default credentials
                // are written in; a failed lookup still leaves getDeviceInfoResult false, so play
                // stays refused.
                if (!getDeviceInfoResult || deviceInfo == null || TextUtils.isEmpty(deviceInfo.getLoginName()) || TextUtils.isEmpty(deviceInfo.getLoginPsw())) {
                    //从平台获取设备账号密码失败时，使用默认的设备用户名和密码
                    deviceInfo.setLoginName("admin");
                    deviceInfo.setLoginPsw("12345");
                }
                mName = deviceInfo.getLoginName();
                mPassword = deviceInfo.getLoginPsw();
                LogUtils.d("ret is :" + getDeviceInfoResult + "----------------" + deviceInfo.getDeviceName() + "--------deviceLoginName is " + mName + "-----deviceID is " + mDeviceID);

                // Sent even when the lookups failed, so the success tip appears either way;
                // whether play is allowed depends on getDeviceInfoResult.
                mMessageHandler.sendEmptyMessage(1002);
            }
        }).start();
    }


    /**
     * 功能描述：获取播放链接
     */
    private String getPlayUrl(int streamType) {
        // Builds the URLs from the login session and camera details and returns the one matching
        // streamType, or null if mRealPlayURL does not exist yet. Example: type 2 on an internet
        // connection returns the transcoded url2; type 2 on a local network finds url2 empty and
        // falls back to url1; any other type, such as the default -1, returns url1.
        String url = null;
        if (null == mRealPlayURL) {
            return null;
        } else {
            mToken = mVmsNetSDK.getPlayToken(mServInfo.getSessionID());
            LogUtils.d("mToken is :" + mToken);
            LiveInfo liveInfo = new LiveInfo();  // 实时视频信息类，互联网和局域网取流信息相同
            liveInfo.setMagIp(mServInfo.getMagServer().getMagStreamSerAddr());              // 流服务地址
            liveInfo.setMagPort(mServInfo.getMagServer().getMagStreamSerPort());            // 流服务端口
            liveInfo.setCameraIndexCode(cameraInfoEx.getId());    // 摄像机编号
            liveInfo.setToken(mToken);                              // 播放token
            liveInfo.setStreamType(streamType);                            // 码流类型
            liveInfo.setMcuNetID(mServInfo.getAppNetId());                   // MCU网络Id
            liveInfo.setDeviceNetID(cameraInfoEx.getDeviceNetId());           // 设备网络Id
            liveInfo.setiPriority(mServInfo.getUserAuthority());                 // 用户权限
            //级联设备，传入级联标记给url组装接口
            liveInfo.setCascadeFlag(cameraInfoEx.getCascadeFlag());
            // Cascaded cameras always get the fixed default credentials, replacing whatever the
            // device lookup returned.
            if (deviceInfo != null && cameraInfoEx.getCascadeFlag() == 1) {
                deviceInfo.setLoginName("admin");
                deviceInfo.setLoginPsw("12345");
                mName = deviceInfo.getLoginName();
                mPassword = deviceInfo.getLoginPsw();
            }
            // Internet connections get two URLs from the same LiveInfo, differing only in the
            // transcode flag.
            if (mServInfo.isInternet()) {
                liveInfo.setIsInternet(1);                     // 是否互联网
                liveInfo.setbTranscode(false);         // 是否转码
                mRealPlayURL.setUrl1(mRtspHandle.generateLiveUrl(liveInfo));
                liveInfo.setbTranscode(true);
                mRealPlayURL.setUrl2(mRtspHandle.generateLiveUrl(liveInfo));
            } else {
                liveInfo.setIsInternet(0);                     //是否互联网
                liveInfo.setbTranscode(false);
                mRealPlayURL.setUrl1(mRtspHandle.generateLiveUrl(liveInfo));
                // The empty string makes the type-2 check below fall back to url1.
                mRealPlayURL.setUrl2("");
            }
            // liveInfo信息生成播放url
            url = mRealPlayURL.getUrl1();  // 默认使用url1
            if (streamType == 2) {
                if (mRealPlayURL.getUrl2() != null && mRealPlayURL.getUrl2().length() > 0) {
                    // 码流类型为2且url2可用时使用url2
                    url = mRealPlayURL.getUrl2();
                }
            }
        }
        return url;
    }

    /**
     * 功能描述：播放按键响应
     */
    @OnClick(R.id.btn_play)
    public void onBtnPlay(View view) {
        // This flag is set only after a successful device lookup, which implies login and initData
        // completed and mLiveControl exists.
        if (!getDeviceInfoResult) {
            showErrorTip("当前设备不可用!");
            return;
        }

        // Hidden again by MyHandler on play success or on player or RTSP failure.
        liveProgressBar.setVisibility(View.VISIBLE);
        // Building the URL and starting the stream block, so they run on a worker thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Parameters are set before the state checks, so every press uses a fresh token
                // and URL.
                mLiveControl.setLiveParams(getPlayUrl(mStreamType), mName, mPassword);
                // 状态为2时先停止，状态为0时开始播放
                if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
                    mLiveControl.stop();
                }

                // Start runs only if the state reads LIVE_INIT after the optional stop; in any
                // other state this press starts nothing.
                if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                    mLiveControl.startLive(surfaceView);
                }
            }
        }.start();
    }

    /**
     * 功能描述：抓拍按键响应
     */
    @OnClick(R.id.btn_cap)
    public void onBtnCap(View view) {
        if (mLiveControl != null) {
            Random rand = new Random();
            // The random number runs from 0 to 9999 and is not checked against files already
            // saved.
            int recordIndex = rand.nextInt(10000);
            boolean ret = mLiveControl.capture(
                    UtilFilePath.getPictureDirPath().getAbsolutePath(),
                    "Picture" + recordIndex + ".jpg");
            // Success also plays a shutter sound.
            if (ret) {
                UIUtil.showToast(context, "抓拍成功");
                UtilAudioPlay.playAudioFile(context, R.raw.paizhao);
            } else {
                UIUtil.showToast(context, "抓拍失败");
            }
        }
    }

    /**
     * 功能描述：录像按键响应
     */
    @OnClick(R.id.btn_record)
    public void onBtnRecord(View view) {
        if (mLiveControl != null) {
            // The flag becomes true only when startRecord reports success, so a failed start
            // leaves the next press trying to start again.
            if (!mIsRecord) {
                Random rand = new Random();
                int recordIndex = rand.nextInt(10000);
                boolean ret = mLiveControl.startRecord(
                        UtilFilePath.getVideoDirPath().getAbsolutePath(),
                        "Video" + recordIndex + ".mp4");
                if (ret) {
                    UIUtil.showToast(context, "启动录像成功");
                    mIsRecord = true;
                } else {
                    UIUtil.showToast(context, "启动录像失败");
                }
            } else {
                // Stopping is reported as successful without checking any result.
                mLiveControl.stopRecord();
                mIsRecord = false;
                UIUtil.showToast(context, "停止录像成功");
            }
        }
    }

    /**
     * Playback starts from the play button, so creating or resizing the surface needs no action.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Stops an active recording before stopping playback and clears the flag, so the next record
     * press starts a new recording instead of trying to stop one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mLiveControl != null) {
            if (mIsRecord) {
                mLiveControl.stopRecord();
                mIsRecord = false;
            }
            mLiveControl.stop();
        }
    }


    /**
     * The event ID goes in arg1 with what left at 0, keeping it apart from the 1001 and 1002
     * messages read from what.
     */
    @Override
    public void onMessageCallback(int messageID) {
        if (mMessageHandler != null) {
            Message msg = Message.obtain();
            msg.arg1 = messageID;
            mMessageHandler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private final class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message passes through both switches: what carries this activity's login and
            // lookup results, arg1 carries LiveControl events.
            switch (msg.what) {
                case 1001:// 登录失败
                    showErrorTip("登录监控服务失败!");
                    break;
                case 1002:// 获取摄像头信息
                    showSuccTip("连接监控成功,可点击播放!");
                    updatePlayBtn(false);
                    break;
                default:
                    break;
            }

            switch (msg.arg1) {

                case LiveControl.MSG_RTSP_SUCCESS: {
                    UIUtil.showToast(context, "启动取流成功");
                }
                break;
                case LiveControl.MSG_START_PLAYER_FAIL: {
                    UIUtil.showToast(context, "开启播放库失败");
                    if (liveProgressBar != null) {
                        liveProgressBar.setVisibility(View.GONE);
                    }

                }
                break;
                case LiveControl.MSG_PLAY_SUCCESS: {
                    UIUtil.showToast(context, "播放成功");

                    if (liveProgressBar != null) {
                        liveProgressBar.setVisibility(View.GONE);
                    }

                    updatePlayBtn(true);
                }
                break;
                case LiveControl.MSG_STOP_SUCCESS: {
                    UIUtil.showToast(context, "停止成功");

                    updatePlayBtn(false);
                }
                break;

                // Besides hiding the spinner, the control is stopped here.
                case LiveControl.MSG_RTSP_FAIL: {
                    UIUtil.showToast(context, "RTSP链接失败");
                    if (liveProgressBar != null) {
                        liveProgressBar.setVisibility(View.GONE);
                    }

                    if (mLiveControl != null) {
                        mLiveControl.stop();
                    }
                }
                break;

                case 10007: {
                    UIUtil.showToast(context, "获取OSD时间失败");
                }
                break;
                case LiveControl.MSG_SD_CARD_FAIL: {
                    UIUtil.showToast(context, "SD卡不可用");
                }
                break;
                case LiveControl.MSG_SD_CARD_FULL: {
                    UIUtil.showToast(context, "SD卡空间不足");
                }
                break;
                case LiveControl.MSG_CAPTURE_NOT_PLAYING: {
                    UIUtil.showToast(context, "非播放状态不能抓拍");
                }
                break;
                case LiveControl.MSG_RECORD_NOT_PLAYING: {
                    UIUtil.showToast(context, "非播放状态不能录像");
                }
                break;
                case 10012: {
                    UIUtil.showToast(context, "非播放状态不能开启音频");
                }
                break;
            }
        }
    }
}
