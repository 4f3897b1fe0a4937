/*
 * Walks the user through five photo steps for one work record: take a camera photo for the step,
 * upload it, and move on when the upload succeeds. step is the current step (0 to 4) and becomes 5
 * once all five are uploaded; it chooses the imgArray slot, the row of views to update and the
 * number sent with the upload. onCreate reads the ZuoyeInfo and reports the start to the server.
 * onBtnPic asks for camera permission, takePic stores and shows the photo, onBtnPoint uploads it
 * and nextStep repaints the progress. The finish item ends the work only after step reaches 5.
 */
package com.lorbelor.osmp.page.zuoye.record.td;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.model.ImageData;
import com.xtkj.libmyapp.util.AbDateUtil;
import com.xtkj.libmyapp.util.GalleryHelper;
import com.xtkj.libmyapp.util.LogUtils;
import com.xtkj.libmyapp.util.ToolsUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据拍照上传页面
 *
 */
public class UploadZuoyeTDPicActivity extends LActivity {

    /**
     * Photos indexed by [step][substep]; takePic writes and uploadPic reads the slot at the
     * current indices. The tap handlers only reach rows 0 to 4, and nextStep resets substep to 0.
     */
    ImageData[][] imgArray = new ImageData[10][3];
    /**
     * Counts the successful uploads, so it also names the step being worked on; only nextStep
     * changes it, after an upload succeeds.
     */
    int step;//第几步
    int substep;//第几部的子步骤
    /**
     * True while an upload waits for its answer; taps on the points send nothing meanwhile.
     */
    boolean uploading;
    @BindView(R.id.tv_zy_name)
    TextView tv_zy_name;
    @BindView(R.id.tv_zylx_name)
    TextView tv_zylx_name;
    @BindView(R.id.tv_sj)
    TextView tv_sj;

    @BindView(R.id.iv_point1)
    ImageView iv_point1;
    @BindView(R.id.iv_point2)
    ImageView iv_point2;
    @BindView(R.id.iv_point3)
    ImageView iv_point3;
    @BindView(R.id.iv_point4)
    ImageView iv_point4;
    @BindView(R.id.iv_point5)
    ImageView iv_point5;
    @BindView(R.id.tv_point1)
    TextView tv_point1;
    @BindView(R.id.tv_point2)
    TextView tv_point2;
    @BindView(R.id.tv_point3)
    TextView tv_point3;
    @BindView(R.id.tv_point4)
    TextView tv_point4;
    @BindView(R.id.tv_point5)
    TextView tv_point5;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.tv_tip4)
    TextView tv_tip4;
    @BindView(R.id.tv_tip5)
    TextView tv_tip5;

    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;
    @BindView(R.id.iv_pic4)
    ImageView iv_pic4;
    @BindView(R.id.iv_pic5)
    ImageView iv_pic5;

    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_date3)
    TextView tv_date3;
    @BindView(R.id.tv_date4)
    TextView tv_date4;
    @BindView(R.id.tv_date5)
    TextView tv_date5;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    /**
     * Work record given under the extra "zyInfo"; its zyid keys every server call here, and
     * refreshUI shows its name, type and time.
     */
    ZuoyeInfo zyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_tdzuoye_pic);
        // Must run before setSupportActionBar, because tool_bar and the other bound views are null
        // until binding.
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Read before refreshUI and startZuoye, which both dereference it; without the extra it is
        // null and those calls throw NullPointerException.
        zyInfo = (ZuoyeInfo) getIntent().getSerializableExtra("zyInfo");

        refreshUI();

        // Reports the start of the work to the server; the answer and any error are ignored, so
        // the page behaves the same either way.
        startZuoye();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up leaves without sending the end request; only the finish item goes through the
            // step check in onFinish.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_finish:
                onFinish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Closing is refused until step reaches 5. Then the end request is sent and the page closes
     * once the server has answered it.
     */
    private void onFinish() {
        if (step < 5) {
            ToolsUtil.msgbox(context, "尚未完成作业步骤!");
        } else {
            endZuoye();
        }
    }

    private void startZuoye() {
        pdc.startZuoye(zyInfo.zyid, new WeishuCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });
    }

    /**
     * The page closes on success; a failure is shown and the page stays, so finishing can be
     * tried again.
     */
    private void endZuoye() {
        pdc.endZuoye(zyInfo.zyid, new WeishuCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorTip("结束作业失败:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                finish();
            }
        });
    }

    /**
     * Fills the header from zyInfo; it is called once, from onCreate.
     */
    private void refreshUI() {
        tv_zy_name.setText("作业名称:" + zyInfo.name);
        tv_zylx_name.setText("作业类型:" + zyInfo.getWorkTypeStr());
        tv_sj.setText(zyInfo.getZuoyeTimeLong());
    }

    /**
     * Moves to the next step after a successful upload and clears substep so the new step starts
     * at slot 0.
     */
    private void nextStep() {
        step++;
        substep = 0;
        // The cases fall through with no break until case 0, so every step below the new one is
        // repainted too. When step becomes 3, cases 3, 2, 1 and 0 run: points 1 to 3 turn green
        // with a success tip, point 4 gets the blue oval, and pictures 1 to 4 are visible. At 5,
        // all five points are green and no further point is highlighted.
        switch (step) {
            case 5:
                iv_point5.setImageResource(R.mipmap.point_light_green);
                tv_tip5.setText("上传成功");
                tv_tip5.setTextColor(ContextCompat.getColor(this, R.color.text_green));
            case 4:
                iv_point4.setImageResource(R.mipmap.point_light_green);
                tv_point5.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic5.setVisibility(View.VISIBLE);
                tv_tip4.setText("上传成功");
                tv_tip4.setTextColor(ContextCompat.getColor(this, R.color.text_green));
            case 3:
                iv_point3.setImageResource(R.mipmap.point_light_green);
                tv_point4.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic4.setVisibility(View.VISIBLE);
                tv_tip3.setText("上传成功");
                tv_tip3.setTextColor(ContextCompat.getColor(this, R.color.text_green));
            case 2:
                iv_point2.setImageResource(R.mipmap.point_light_green);
                tv_point3.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic3.setVisibility(View.VISIBLE);
                tv_tip2.setText("上传成功");
                tv_tip2.setTextColor(ContextCompat.getColor(this, R.color.text_green));
            case 1:
                iv_point1.setImageResource(R.mipmap.point_light_green);
                tv_point2.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic2.setVisibility(View.VISIBLE);
                tv_tip1.setText("上传成功");
                tv_tip1.setTextColor(ContextCompat.getColor(this, R.color.text_green));
            case 0:
                tv_point1.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic1.setVisibility(View.VISIBLE);
                // This is the only break, and case 0 is reached only by falling through, because
                // step is at least 1 after the increment.
                break;
        }
    }

    /**
     * Uploads the current step's photo and sends step + 1, a step number from 1 to 5. On failure
     * step and the stored photo stay as they were, so another tap retries the same photo.
     */
    private void uploadPic() {
        // A step with no photo sends nothing and leaves uploading false.
        if (imgArray[step][substep] == null) {
            showErrorTip("没有可上传的图片,请先拍照!");
        } else {
            // The indeterminate progress toast stays up until one of the callbacks below dismisses
            // it.
            final SuperActivityToast superActivityToast = new SuperActivityToast(this,
                    SuperToast.Type.PROGRESS_HORIZONTAL);
            superActivityToast.setIndeterminate(true);
            superActivityToast.setText("上传中...");
            superActivityToast.setProgressIndeterminate(true);
            superActivityToast.show();

            // Set before the request so onBtnPoint ignores taps until a callback clears it.
            uploading = true;
            pdc.uploadZuoyePic(zyInfo.zyid, step + 1, imgArray[step][substep]
                    , new WeishuCallback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("error", e);
                            uploading = false;
                            superActivityToast.dismiss();
                            showErrorTip("上传失败!");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            uploading = false;
                            superActivityToast.dismiss();
                            showSuccTip("上传成功!");
                            // Only a successful upload advances; it repaints the rows and opens
                            // the next step's picture for the camera.
                            nextStep();
                        }
                    });
        }
    }

    /**
     * Tapping any point view uploads the current step's photo, whichever point was tapped. Nothing
     * happens once step is 5, nor while an upload is on its way.
     */
    @OnClick({R.id.tv_point1, R.id.tv_point2,
            R.id.tv_point3, R.id.tv_point4, R.id.tv_point5,
            R.id.iv_point1, R.id.iv_point2,
            R.id.iv_point3, R.id.iv_point4, R.id.iv_point5})
    public void onBtnPoint(View iv) {
        if (step < 5 && !uploading) {
            uploadPic();
        }
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2,
            R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5})
    public void onBtnPic(ImageView iv) {
        // Only the current step's picture opens the camera: at step 2 only iv_pic3 responds, and
        // at step 5 none does.
        if ((step == 0 && iv.getId() == R.id.iv_pic1)
                || (step == 1 && iv.getId() == R.id.iv_pic2)
                || (step == 2 && iv.getId() == R.id.iv_pic3)
                || (step == 3 && iv.getId() == R.id.iv_pic4)
                || (step == 4 && iv.getId() == R.id.iv_pic5)) {
            // Request code 502 must match @PermissionGrant(502) and @PermissionDenied(502), which
            // route the result to takePic or takePicFail.
            MPermissions.requestPermissions(this,
                    502, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the method marked with the matching request code, here
        // takePic or takePicFail for 502.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(502)
    public void takePic() {
        GalleryHelper galleryHelper = new GalleryHelper();
        galleryHelper.openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                // Stored at the step current when the photo comes back; a new photo for the same
                // step replaces the earlier one until an upload moves the step on.
                imgArray[step][substep] = new ImageData(photoInfo.getPhotoPath(), 800, 800);

                ImageView iv_pic = null;
                TextView tv_tip = null;
                TextView tv_date = null;
                // Picks the row of views for the current step; the cases cover steps 0 to 4, the
                // range in which onBtnPic asks for the camera.
                switch (step) {
                    case 0:
                        tv_tip = tv_tip1;
                        iv_pic = iv_pic1;
                        tv_date = tv_date1;
                        break;
                    case 1:
                        tv_tip = tv_tip2;
                        iv_pic = iv_pic2;
                        tv_date = tv_date2;
                        break;
                    case 2:
                        tv_tip = tv_tip3;
                        iv_pic = iv_pic3;
                        tv_date = tv_date3;
                        break;
                    case 3:
                        tv_tip = tv_tip4;
                        iv_pic = iv_pic4;
                        tv_date = tv_date4;
                        break;
                    case 4:
                        tv_tip = tv_tip5;
                        iv_pic = iv_pic5;
                        tv_date = tv_date5;
                        break;
                }


                // The tip now asks for an upload tap, and the date line records when the photo
                // arrived.
                tv_tip.setText("点击上传");
                tv_date.setText(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
                imgArray[step][substep].displayImage(context, iv_pic);
            }

            @Override
            public void onPickFail(String errorMsg) {
                // The camera error is shown and the step's slot is left unchanged.
                showErrorTip(errorMsg);
            }
        });
    }

    /**
     * 权限申请被拒绝,事件相应
     */
    @PermissionDenied(502)
    public void takePicFail() {
        ToolsUtil.msgbox(context, "没有拍照权限,请设置");
    }


}
