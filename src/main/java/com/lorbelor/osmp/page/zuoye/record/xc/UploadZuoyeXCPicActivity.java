/*
 * Guides the user through four photo stages for the job passed in the intent: each stage's photo
 * is taken with the camera and uploaded before the next stage opens. The field step (0 to 4) is
 * the shared state that picks the imgArray row, the widgets a new photo lands in, the upload
 * sequence number and which picture tap is accepted. Within stage 2, which needs three photos,
 * substep picks the column. Tapping the current stage's picture asks for camera permission, and a
 * grant leads to takePic storing and showing the photo. Tapping any dot runs uploadPic, whose
 * success calls nextStep. Once step reaches 4, the finish menu item ends the job on the server and
 * closes the page.
 */
package com.lorbelor.osmp.page.zuoye.record.xc;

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
 * Row index of imgArray is the stage (0 to 3) and column index is the photo within it; only stage
 * 2 uses more than column 0.
 */
public class UploadZuoyeXCPicActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_zy_name)
    TextView tv_zy_name;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_point1)
    TextView tv_point1;
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.tv_date1)
    TextView tv_date1;

    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_point2)
    TextView tv_point2;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.tv_date2)
    TextView tv_date2;

    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.tv_point3)
    TextView tv_point3;
    @BindView(R.id.iv_pic3_1)
    ImageView iv_pic3_1;
    @BindView(R.id.iv_pic3_2)
    ImageView iv_pic3_2;
    @BindView(R.id.iv_pic3_3)
    ImageView iv_pic3_3;
    @BindView(R.id.tv_date3_1)
    TextView tv_date3_1;
    @BindView(R.id.tv_date3_2)
    TextView tv_date3_2;
    @BindView(R.id.tv_date3_3)
    TextView tv_date3_3;

    @BindView(R.id.tv_tip4)
    TextView tv_tip4;
    @BindView(R.id.tv_point4)
    TextView tv_point4;
    @BindView(R.id.iv_pic4)
    ImageView iv_pic4;
    @BindView(R.id.tv_date4)
    TextView tv_date4;

    @BindView(R.id.tv_sj)
    TextView tv_sj;
    @BindView(R.id.tv_zylx_name)
    TextView tv_zylx_name;

    @BindView(R.id.iv_point1)
    ImageView iv_point1;
    @BindView(R.id.iv_point2)
    ImageView iv_point2;
    @BindView(R.id.iv_point3)
    ImageView iv_point3;
    @BindView(R.id.iv_point4)
    ImageView iv_point4;

    /**
     * Read once in onCreate and used for every server call and the header; it must be set before
     * refreshUI runs.
     */
    ZuoyeInfo zyInfo;
    /**
     * 现场动态照片要3张
     */
    ImageData imgArray[][] = new ImageData[10][3];
    /**
     * Ranges from 0 to 4: values 0 to 3 name the stage being photographed and uploaded, and 4
     * means all stages are done. Only nextStep changes it.
     */
    int step; //主流程
    /**
     * onBtnPic sets it from the tapped picture, and nextStep resets it to 0.
     */
    int substep; //分流程
    /**
     * These two tallies count the answers to the three stage-2 uploads; uploadPic zeroes them
     * before each batch.
     */
    int uploadSuccCount = 0;
    int uploadErrorCount = 0;
    /**
     * True while an upload, or step 2's batch, waits for its answers; taps on the dots send nothing
     * meanwhile.
     */
    boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_xczuoye_pic);
        // Must run before setSupportActionBar, which needs the bound tool_bar.
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must put a Serializable ZuoyeInfo under "zyInfo"; refreshUI dereferences it
        // right away.
        zyInfo = (ZuoyeInfo) getIntent().getSerializableExtra("zyInfo");
        refreshUI();
        // Reports the job start to the server; both callbacks are empty, so neither outcome
        // changes the page.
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
            case android.R.id.home:
                finish();
                break;
            case R.id.action_finish:
                onFinish();
                break;
            default:
                break;
        }

        // Both handled items still reach the superclass, whose return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


            super.onBackPressed();


    }

    private void onFinish(){
        // Step 4 is reached only after the stage-4 photo uploaded successfully.
        if (step < 4){
            ToolsUtil.msgbox(context,"尚未完成图片上传");
        }else{
            // The page closes once the server has recorded the end; a failure is shown.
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

    private void refreshUI() {
        tv_zy_name.setText("作业名称:" + zyInfo.name);
        tv_zylx_name.setText("作业类型:" + zyInfo.getWorkTypeStr());
        tv_sj.setText(zyInfo.getZuoyeTimeLong());
    }

    private void nextStep() {
        // Same effect as ++step: the value grows by one.
        step = ++step;
        substep = 0;

        // Only case 0 breaks, so entering at the new step reapplies every earlier stage's finished
        // look. For example, at step 2 dots 2 and 1 turn green, tips 2 and 1 read uploaded, dot 3
        // turns blue, and pictures 3_1 to 3_3, 2 and 1 are shown.
        switch (step) {
            case 4:
                iv_point4.setImageResource(R.mipmap.point_light_green);
                tv_tip4.setText("上传成功");
                tv_tip4.setTextColor(ContextCompat.getColor(this,R.color.text_green));
            case 3:
                iv_point3.setImageResource(R.mipmap.point_light_green);
                tv_point4.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic4.setVisibility(View.VISIBLE);
                tv_tip3.setText("上传成功");
                tv_tip3.setTextColor(ContextCompat.getColor(this,R.color.text_green));
            case 2:
                iv_point2.setImageResource(R.mipmap.point_light_green);
                tv_point3.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic3_1.setVisibility(View.VISIBLE);
                iv_pic3_2.setVisibility(View.VISIBLE);
                iv_pic3_3.setVisibility(View.VISIBLE);
                tv_tip2.setText("上传成功");
                tv_tip2.setTextColor(ContextCompat.getColor(this,R.color.text_green));
            case 1:
                iv_point1.setImageResource(R.mipmap.point_light_green);
                tv_point2.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic2.setVisibility(View.VISIBLE);
                tv_tip1.setText("上传成功");
                tv_tip1.setTextColor(ContextCompat.getColor(this,R.color.text_green));
            case 0:
                tv_point1.setBackgroundResource(R.drawable.shape_oval_blue);
                iv_pic1.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void uploadPic() {
        // Each path below dismisses this toast once the outcome is known: a missing photo, the
        // single answer, or the third answer of the stage-2 batch.
        final SuperActivityToast superActivityToast = new SuperActivityToast(this, SuperToast.Type.PROGRESS_HORIZONTAL);
        superActivityToast.setIndeterminate(true);
        superActivityToast.setText("上传中...");
        superActivityToast.setProgressIndeterminate(true);
        superActivityToast.show();

        // Stage 2 sends its three photos as one batch and advances only if all succeed.
        if (step == 2) {
            uploadSuccCount = 0;
            uploadErrorCount = 0;

            // Nothing is sent unless all three slots hold a photo.
            if (imgArray[step][0] == null || imgArray[step][1] == null || imgArray[step][2] == null){
                superActivityToast.dismiss();
                showErrorTip("没有可上传的图片,请先拍照!");
                return;
            }

            uploading = true;
            for (int i = 0; i < 3; i++) {
                // The sequence number step+1+i gives 3, 4 and 5 for the three photos.
                pdc.uploadZuoyePic(zyInfo.zyid, step + 1 + i, imgArray[step][i], new WeishuCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadErrorCount++;
                        // The batch ends when the answers total 3, whichever callback gets the
                        // last one; any error then means a failure tip and no advance.
                        if (uploadSuccCount + uploadErrorCount == 3) {
                            uploading = false;
                            superActivityToast.dismiss();
                            showErrorTip("上传失败!");
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        uploadSuccCount++;
                        if (uploadSuccCount + uploadErrorCount == 3) {
                            uploading = false;

                            if (uploadErrorCount == 0) {
                                superActivityToast.dismiss();
                                showSuccTip("上传成功!");
                                nextStep();
                            } else {
                                superActivityToast.dismiss();
                                showErrorTip("上传失败!");
                            }
                        }
                    }
                });
            }
        } else {

            // Maps each stage to its sequence number around the stage-2 block (0→1, 1→2, 3→6), so
            // the stages use 1, 2, 3 to 5 and 6 in order.
            int xh = step;
            if (step == 0) {
                xh = 1;
            }else if (step == 1){
                xh = 2;
            }else if (step == 3){
                xh = 6;
            }

            // Outside stage 2, substep is normally 0 here, because nextStep resets it and the
            // pictures of stages 0, 1 and 3 set it to 0.
            if (imgArray[step][substep] == null){
                superActivityToast.dismiss();
                showErrorTip("没有可上传的图片,请先拍照!");
            }else {
                uploading = true;
                pdc.uploadZuoyePic(zyInfo.zyid, xh, imgArray[step][substep], new WeishuCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploading = false;
                        superActivityToast.dismiss();
                        showErrorTip("上传失败!");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        uploading = false;
                        superActivityToast.dismiss();
                        showSuccTip("上传成功!");
                        nextStep();
                    }
                });
            }
        }
    }

    /**
     * Any of the eight dot views uploads the current stage, whichever dot was tapped.
     */
    @OnClick({R.id.tv_point1, R.id.tv_point2, R.id.tv_point3, R.id.tv_point4,
            R.id.iv_point1, R.id.iv_point2, R.id.iv_point3, R.id.iv_point4
    })
    public void onBtnPoint(View iv) {
        // After the last stage, or while an upload is on its way, the dots trigger no upload.
        if (step < 4 && !uploading)
            uploadPic();
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3_1, R.id.iv_pic3_2, R.id.iv_pic3_3, R.id.iv_pic4})
    public void onBtnPic(ImageView iv) {
        // substep is set from the tapped view before the stage check below, so it changes even
        // when the tap starts no camera.
        if (iv.getId() == R.id.iv_pic3_1) {
            substep = 0;
        } else if (iv.getId() == R.id.iv_pic3_2) {
            substep = 1;
        } else if (iv.getId() == R.id.iv_pic3_3) {
            substep = 2;
        }else{
            substep = 0;
        }

        // Only the picture of the current stage opens the camera; at step 1, for example, a tap on
        // iv_pic1 does nothing, and at step 4 no picture responds.
        if ((step == 0 && iv.getId() == R.id.iv_pic1) ||
                (step == 1 && iv.getId() == R.id.iv_pic2) ||
                (step == 2 && (iv.getId() == R.id.iv_pic3_1 || iv.getId() == R.id.iv_pic3_2 || iv.getId() == R.id.iv_pic3_3)) ||
                (step == 3 && iv.getId() == R.id.iv_pic4)) {
            // Request code 502 links this request to takePic on grant and takePicFail on denial.
            MPermissions.requestPermissions(this, 502, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls takePic or takePicFail for code 502.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照
     */
    @PermissionGrant(502)
    public void takePic() {
        // step and substep are read when the photo arrives, not when the picture was tapped.
        new GalleryHelper().openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                LogUtils.d("pic succ step:" + step + " substep:" + substep);

                // Taking another photo overwrites the slot; uploadPic sends whatever is stored
                // here.
                imgArray[step][substep] = new ImageData(photoInfo.getPhotoPath(), 800, 800);

                ImageView iv_pic = null;
                TextView tv_tip = null;
                TextView tv_date = null;

                // Each of steps 0 to 3 sets all three widgets used below.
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
                    // The three stage-2 photos each have their own picture and date, but they
                    // share tv_tip3.
                    case 2:
                         if (substep == 0){
                             iv_pic = iv_pic3_1;
                             tv_date = tv_date3_1;
                         }else if (substep == 1){
                             iv_pic = iv_pic3_2;
                             tv_date = tv_date3_2;
                         }else{
                             iv_pic = iv_pic3_3;
                             tv_date = tv_date3_3;
                         }
                        tv_tip = tv_tip3;
                        break;
                    case 3:
                        tv_tip = tv_tip4;
                        iv_pic = iv_pic4;
                        tv_date = tv_date4;
                        break;
                }

                // The tip now asks the user to tap to upload, and the date shows when the photo
                // was taken.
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
        // Only shows a message; step, substep and the stored photos stay as they were.
        ToolsUtil.msgbox(context, "没有拍照权限,请设置");
    }
}
