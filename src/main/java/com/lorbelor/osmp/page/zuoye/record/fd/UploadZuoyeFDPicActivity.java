/*
 * Runs a three-step photo upload for one work record: the user takes a photo for the current step,
 * then taps its point or tip to upload it, and each successful upload moves on to the next step.
 * The record comes from the "zyInfo" intent extra. The server is told the work has started on
 * creation, and is told it has ended only from the finish menu item once all three steps are done.
 * The step field links the parts: it picks which picture opens the camera, which imgArray slot a
 * photo fills and is uploaded from, and which views nextStep repaints. The camera goes through
 * MPermissions with request code 502, which is answered by takePic or takePicFail.
 */
package com.lorbelor.osmp.page.zuoye.record.fd;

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

public class UploadZuoyeFDPicActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;

    @BindView(R.id.iv_point1)
    ImageView iv_point1;
    @BindView(R.id.iv_point2)
    ImageView iv_point2;
    @BindView(R.id.iv_point3)
    ImageView iv_point3;

    @BindView(R.id.tv_point1)
    TextView tv_point1;
    @BindView(R.id.tv_point2)
    TextView tv_point2;
    @BindView(R.id.tv_point3)
    TextView tv_point3;

    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_date3)
    TextView tv_date3;

    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;

    @BindView(R.id.tv_zy_name)
    TextView tv_zy_name;
    @BindView(R.id.tv_zylx_name)
    TextView tv_zylx_name;
    @BindView(R.id.tv_sj)
    TextView tv_sj;

    /**
     * Read from the intent in onCreate; refreshUI and every server call read it, so it must be set
     * before any of them.
     */
    ZuoyeInfo zyInfo;
    /**
     * Current step, from 0 to 2 while photos are taken; nextStep raises it after each successful
     * upload, and 3 means all steps are done.
     */
    int step;
    /**
     * Second index into imgArray; nextStep sets it back to 0.
     */
    int substep;
    /**
     * Photos waiting to be uploaded, indexed [step][substep]; a null slot means no photo has been
     * taken for it yet.
     */
    ImageData[][] imgArray = new ImageData[10][3];
    /**
     * True while an upload waits for its answer; taps on points and tips send nothing meanwhile.
     */
    boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_fdzuoye_pic);

        // Binding must come first because refreshUI below writes to the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before refreshUI and startZuoye, which both use zyInfo directly.
        zyInfo = (ZuoyeInfo) getIntent().getSerializableExtra("zyInfo");

        refreshUI();
        startZuoye();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Going up closes the screen without telling the server that the work has ended.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_finish:
                onFinish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 开始作业
     */
    private void startZuoye() {
        // The answer is ignored and an error is not shown, so the screen does not wait for the
        // start to be recorded.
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

    private void endZuoye() {
        pdc.endZuoye(zyInfo.zyid, new WeishuCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed end keeps the screen open, so finish can be tried again.
                showErrorTip("结束作业失败:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                finish();
            }
        });
    }

    /**
     * 完成作业
     */
    private void onFinish() {
        // Step reaches 3 only after three successful uploads; before that the tap only shows a
        // message.
        if (step < 3) {
            ToolsUtil.msgbox(context, "尚未完成作业步骤!");
        } else {
            // The activity finishes once the server has recorded the end; a failure is shown.
            endZuoye();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        tv_zy_name.setText("作业名称:" + zyInfo.name);
        tv_zylx_name.setText("作业类型:" + zyInfo.getWorkTypeStr());
        tv_sj.setText(zyInfo.getZuoyeTimeLong());
    }

    /**
     * The cases have no break until case 0, so each step also repaints every earlier step. After
     * the second upload, step becomes 2: case 2 turns point 2 green, point 3 blue and shows
     * picture 3, then case 1 does the same for point 1, point 2 and picture 2, then case 0 marks
     * point 1 and shows picture 1. Case 0 is reached only by falling through, because step is at
     * least 1 after the increment.
     */
    private void nextStep() {
        step++;
        substep = 0;

        switch (step) {
            case 3:
                iv_point3.setImageResource(R.mipmap.point_light_green);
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
                break;
        }
    }

    /**
     * 点击上传
     */
    private void uploadPic() {
        // Only the current step's slot is checked; takePic is what fills it.
        if (imgArray[step][substep] == null) {
            showErrorTip("没有可上传的图片,请先拍照!");
        } else {
            // The indeterminate progress toast stays up until the callback dismisses it, on
            // success or on failure.
            final SuperActivityToast superActivityToast =
                    new SuperActivityToast(this, SuperToast.Type.PROGRESS_HORIZONTAL);
            superActivityToast.setIndeterminate(true);
            superActivityToast.setText("上传中...");
            superActivityToast.setProgressIndeterminate(true);
            superActivityToast.show();

            uploading = true;
            // The server's step number is one more than step, so the first step uploads as 1 and
            // the third as 3.
            pdc.uploadZuoyePic(zyInfo.zyid, step + 1, imgArray[step][substep], new WeishuCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("error", e);
                    // Clearing the flag on failure lets the user tap again and retry the same
                    // photo, which is still in its slot.
                    uploading = false;
                    superActivityToast.dismiss();
                    showErrorTip("上传失败!");
                }

                @Override
                public void onResponse(Object response, int id) {
                    uploading = false;
                    superActivityToast.dismiss();
                    showSuccTip("上传成功!");

                    // Only a successful upload advances the step, and the new step's slot starts
                    // empty, so the next upload needs a new photo first.
                    nextStep();
                }
            });
        }
    }

    @OnClick({R.id.iv_point1, R.id.iv_point2, R.id.iv_point3, R.id.tv_tip1, R.id.tv_tip2, R.id.tv_tip3})
    public void onBtnPoint(View view) {
        // Once all three steps are done, or while an upload is on its way, taps on points and tips
        // do nothing.
        if (step < 3 && !uploading) {
            uploadPic();
        }
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3})
    public void onBtnPic(ImageView iv) {
        // Only the current step's picture opens the camera, and at step 3 no picture matches. Code
        // 502 must match the @PermissionGrant and @PermissionDenied methods below.
        if ((step == 0 && iv.getId() == R.id.iv_pic1) || (step == 1 && iv.getId() == R.id.iv_pic2) || (step == 2 && iv.getId() == R.id.iv_pic3)) {
            MPermissions.requestPermissions(this, 502, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes code 502 on to takePic when granted or takePicFail when denied.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(502)
    public void takePic() {
        GalleryHelper gh = new GalleryHelper();
        gh.openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                // The photo is stored under the current step, which onBtnPic keeps to 0, 1 or 2; a
                // repeat photo for the same step overwrites the earlier one.
                imgArray[step][substep] = new ImageData(photoInfo.getPhotoPath(), 800, 800);

                TextView tv_tip = null;
                ImageView iv_pic = null;
                TextView tv_date = null;
                // Picks the current step's views; with step 0 to 2, every view used below is set.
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
                }

                // The tip now asks for a tap, which onBtnPoint turns into the upload, and the date
                // shows when the photo was taken.
                tv_tip.setText("点击上传");
                tv_date.setText(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
                imgArray[step][substep].displayImage(context, iv_pic);
            }

            @Override
            public void onPickFail(String errorMsg) {
                showErrorTip(errorMsg);
            }
        });
    }

    @PermissionDenied(502)
    public void takePicFail() {
        ToolsUtil.msgbox(context, "没有拍照权限,请设置");
    }
}
