/*
 * Tests creating a job and working through its photo steps, against the test backend. Every test
 * runs as a logged-in team member with camera and location granted. The form tests open
 * AddZuoyeActivity for a parent type. photoPage instead creates a job with the app's own request,
 * opens the photo page for its work type and waits until the job is started. step and
 * stepTappedTwice take the pictures of one step and upload them. finishAndCheck ends the job,
 * first while the backend is unreachable, and reads the stored record back through detail.
 */
package com.lorbelor.osmp.page.zuoye.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuCallback;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.model.ZuoyePlan;
import com.lorbelor.osmp.page.zuoye.record.fd.UploadZuoyeFDPicActivity;
import com.lorbelor.osmp.page.zuoye.record.td.UploadZuoyeTDPicActivity;
import com.lorbelor.osmp.page.zuoye.record.xc.UploadZuoyeXCPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;
import zrc.widget.ZrcListView;

public class AddZuoyeTest extends AppTestCase {

    @Before
    public void asTeamMember() {
        // These permissions are granted before each test so that the camera and location paths run
        // without a prompt; deniedCameraShowsMessage takes the camera back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000003", "123456"); // 王强, 配电运检一班 (dept 3)
    }

    private Activity form(int parentType) {
        return host.start(intent(AddZuoyeActivity.class).putExtra("parentType", parentType), -1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ZuoyeInfo detail(int zyid) {
        // A one-slot array carries the callback's result out of the anonymous class, and the wait
        // holds until it is filled. onError turns any failed request into a test failure.
        final ZuoyeInfo[] got = new ZuoyeInfo[1];
        pdc.zuoyeRecordDetail("t", zyid, new WeishuGenericsCallback<ZuoyeInfo>() {
            @Override public void onError(Call call, Exception e, int id) { throw new AssertionError(e); }
            @Override public void onResponse(ZuoyeInfo o, int id) { got[0] = o; }
        });
        host.waitFor(() -> got[0] != null);
        return got[0];
    }

    /** A job made with the app's own request, then its photo page started as the form starts it. */
    private Activity photoPage(int workType, Class<?> page) {
        ZuoyeInfo zy = new ZuoyeInfo();
        zy.createUserId = 3;
        zy.depId = 3;
        zy.workType = workType;
        zy.name = "检修" + workType;
        final ZuoyeInfo[] got = new ZuoyeInfo[1];
        pdc.addZuoyeInfo(zy, new WeishuCallback<ZuoyeInfo>() {
            // parseNetworkResponse is overridden to build the ZuoyeInfo from validateData, so
            // got[0] carries the zyid the backend assigned.
            @Override public ZuoyeInfo parseNetworkResponse(Response r, int id) {
                return JSON.parseObject(validateData, ZuoyeInfo.class);
            }
            @Override public void onError(Call call, Exception e, int id) { throw new AssertionError(e); }
            @Override public void onResponse(ZuoyeInfo o, int id) { got[0] = o; }
        });
        host.waitFor(() -> got[0] != null);
        // The job goes in under the zyInfo extra, the same key finishAndCheck reads back.
        Activity a = host.start(intent(page).putExtra("zyInfo", got[0]), -1);
        // Opening the photo page must start the job, so the wait keeps fetching the job's detail
        // until workStatus is 1.
        host.waitFor(() -> detail(got[0].zyid).workStatus == 1); // zy/startZy
        return a;
    }

    /** Takes the photo of picId, then taps pointId to upload it; the step's tip turns "上传成功". */
    private void step(Activity a, int pointId, int tipId, int... picIds) {
        // All of a step's pictures are taken before its point is tapped, and the wait then holds
        // until that step's tip reads 上传成功.
        for (int pic : picIds)
            click(a.findViewById(pic));
        click(a.findViewById(pointId));
        host.waitFor(() -> "上传成功".equals(text(a, tipId)));
    }

    /** Takes the photo of picId, then taps the point twice before the upload answers: one upload, one step. */
    private void stepTappedTwice(Activity a, Consumer<View> onBtnPoint, int pointId, int tipId, int nextTipId, int picId) {
        click(a.findViewById(picId));
        // onBtnPoint is called twice directly rather than through clicks, so the second call comes
        // before the first upload has answered.
        onBtnPoint.accept(a.findViewById(pointId));
        onBtnPoint.accept(a.findViewById(pointId));
        host.waitFor(() -> "上传成功".equals(text(a, tipId)));
        // After the first upload shows, 300 ms more must not turn the next step's tip to 上传成功; if
        // it did, the second tap would have counted as a step.
        host.settle(300);
        assertNotEquals("上传成功", text(a, nextTipId));
    }

    private void finishAndCheck(Activity a, int pics) {
        int zyid = ((ZuoyeInfo) a.getIntent().getSerializableExtra("zyInfo")).zyid;
        backend.unreachable = true; // the end is not recorded: the page stays and says so
        shadowOf(a).clickMenuItem(R.id.action_finish);
        // String.valueOf keeps the check from throwing on a null toast while no toast has shown
        // yet.
        host.waitFor(() -> String.valueOf(toast()).startsWith("结束作业失败:"));
        // The settle gives a page that wrongly closes time to do so before isFinishing is checked.
        host.settle(200);
        assertFalse(a.isFinishing());
        backend.unreachable = false;
        shadowOf(a).clickMenuItem(R.id.action_finish);
        host.waitFor(a::isFinishing);
        ZuoyeInfo done = detail(zyid);
        assertEquals(2, done.workStatus); // zy/endZy
        // pics is the number of photos the job type needs, and the stored record must hold exactly
        // that many, so a double tap that uploaded twice would show up here.
        assertEquals(pics, done.pics.size());
        assertTrue(!done.realStartTime.isEmpty() && !done.realEndTime.isEmpty());
    }

    @Test
    public void formCreatesJobWithWorkersAndLocationAndOpensItsPhotoPage() {
        Activity f = form(ZuoyeInfo.WORKTYPE_XC);
        // The team field is filled from the logged-in user's department.
        assertEquals("配电运检一班", text(f, R.id.tv_bz));
        // On the 现场 form tv_subtype2 gives WORKTYPE_XC_BD, as the stored job shows at the end.
        click(f.findViewById(R.id.tv_subtype2));
        ((TextView) f.findViewById(R.id.et_name)).setText("光谷线巡视");

        click(f.findViewById(R.id.layout_zyry));
        // The worker picker opens on top, and one step lets it come up before its list is read.
        host.step();
        ListView workers = host.top().findViewById(R.id.listview);
        // Positions 1 and 2 are picked; their names come back joined by a comma, in list order.
        shadowOf(workers).performItemClick(1);
        shadowOf(workers).performItemClick(2);
        shadowOf(host.top()).clickMenuItem(R.id.action_finish);
        host.waitFor(() -> host.top() == f);
        assertEquals("陈静,刘洋", text(f, R.id.tv_worker));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5052);
        fix.setLongitude(114.4011);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated before the tap, so the tap reads it at once and the field shows
        // latitude then longitude, as given.
        shadowOf(f.getSystemService(LocationManager.class)).simulateLocation(fix);
        click(f.findViewById(R.id.layout_location));
        assertEquals("30.5052,114.4011", text(f, R.id.tv_location));

        shadowOf(f).clickMenuItem(R.id.action_finish);
        host.waitFor(f::isFinishing);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(UploadZuoyeXCPicActivity.class.getName(), next.getComponent().getClassName());
        // The job is read back by the id passed to the photo page, so the assertions check what
        // the backend stored, not what the form shows.
        ZuoyeInfo stored = detail(((ZuoyeInfo) next.getSerializableExtra("zyInfo")).zyid);
        assertEquals(ZuoyeInfo.WORKTYPE_XC_BD, stored.workType);
        assertEquals(3, stored.createUserId);
        assertEquals(3, stored.depId);
        assertEquals("陈静,刘洋", stored.genZyryNames());
        // Only the latitude is compared; it is stored as the text it was sent in.
        assertEquals("30.5052", stored.lati);
    }

    @Test
    public void formRefusesWithoutSubtypeOrName() {
        Activity f = form(ZuoyeInfo.WORKTYPE_TD);
        shadowOf(f).clickMenuItem(R.id.action_finish);
        // The subtype is checked before the name: with neither set, only the subtype message
        // shows.
        assertEquals("请选择作业类型!", dialogMessage());
        click(f.findViewById(R.id.tv_subtype1));
        shadowOf(f).clickMenuItem(R.id.action_finish);
        assertEquals("作业名称不能为空!", dialogMessage());
        // After both refusals, 200 ms of settling shows that the form stayed open.
        host.settle(200);
        assertTrue(!f.isFinishing());
    }

    @Test
    public void planPickedFillsForm() {
        Activity f = form(ZuoyeInfo.WORKTYPE_TD);
        click(f.findViewById(R.id.layout_plan));
        host.step();
        Activity plans = host.top();
        ZrcListView list = plans.findViewById(R.id.zlistview);
        host.waitFor(() -> list.getCount() == 16);
        list.setSelection(15); // to the end: the next page (7 plans) is appended once
        host.waitFor(() -> list.getCount() == 23);
        // A repeated load would push the count past 23 during this settle.
        host.settle(300);
        assertEquals(23, list.getCount());
        // Row 0 is the first plan in the list; picking it fills in both the plan text and the work
        // content on the form.
        assertEquals("10kV光谷一回线", ((ZuoyePlan) list.getAdapter().getItem(0)).tdsbmc);

        shadowOf((ListView) list).performItemClick(0);
        shadowOf(plans).clickMenuItem(R.id.action_finish);
        host.waitFor(() -> "10kV光谷一回线".equals(text(f, R.id.tv_zy_plan)));
        assertEquals("更换#12杆柱上开关", text(f, R.id.et_content));
    }

    @Test
    public void failedLocationFixShowsMessage() {
        Activity f = form(ZuoyeInfo.WORKTYPE_FD);
        click(f.findViewById(R.id.layout_location));
        // With no fix simulated, the location tap toasts the failure and leaves the field empty.
        assertEquals("定位失败:未能获取位置", toast());
        assertEquals("", text(f, R.id.tv_location));
    }

    @Test
    public void tdJobTakesFiveStepsInOrder() {
        Activity a = photoPage(ZuoyeInfo.WORKTYPE_TD_PW, UploadZuoyeTDPicActivity.class);
        click(a.findViewById(R.id.iv_pic2)); // not this step's picture: no photo
        // Tapping the step's text with no photo taken gives a toast, not an upload.
        click(a.findViewById(R.id.tv_point1));
        assertEquals("没有可上传的图片,请先拍照!", toast());
        shadowOf(a).clickMenuItem(R.id.action_finish);
        // Finishing before every step is done is refused with a dialog.
        assertEquals("尚未完成作业步骤!", dialogMessage());

        // Step 1 is tried with a double tap. The four later steps all go through the same
        // iv_point1 button, so the page must move on to the next step by itself.
        stepTappedTwice(a, ((UploadZuoyeTDPicActivity) a)::onBtnPoint, R.id.iv_point1, R.id.tv_tip1, R.id.tv_tip2, R.id.iv_pic1);
        int[][] ids = {{R.id.iv_pic2, R.id.tv_tip2}, {R.id.iv_pic3, R.id.tv_tip3},
                {R.id.iv_pic4, R.id.tv_tip4}, {R.id.iv_pic5, R.id.tv_tip5}};
        for (int[] s : ids)
            step(a, R.id.iv_point1, s[1], s[0]);
        finishAndCheck(a, 5);
    }

    @Test
    public void xcJobTakesThreePhotosAtItsThirdStep() {
        Activity a = photoPage(ZuoyeInfo.WORKTYPE_XC_PW, UploadZuoyeXCPicActivity.class);
        // On the 现场 page the tip text is the point to tap, so tv_tip1 is both the button tapped
        // and the tip checked.
        stepTappedTwice(a, ((UploadZuoyeXCPicActivity) a)::onBtnPoint, R.id.tv_tip1, R.id.tv_tip1, R.id.tv_tip2, R.id.iv_pic1);
        step(a, R.id.tv_tip2, R.id.tv_tip2, R.id.iv_pic2);
        // Only one of the third step's three photos is taken, so the upload is refused.
        click(a.findViewById(R.id.iv_pic3_1));
        click(a.findViewById(R.id.tv_tip3)); // two photos missing
        assertEquals("没有可上传的图片,请先拍照!", toast());
        // The other two photos complete step 3, which gives 6 stored pictures in all: 1 + 1 + 3 +
        // 1.
        step(a, R.id.tv_tip3, R.id.tv_tip3, R.id.iv_pic3_2, R.id.iv_pic3_3);
        step(a, R.id.tv_tip4, R.id.tv_tip4, R.id.iv_pic4);
        finishAndCheck(a, 6);
    }

    @Test
    public void fdJobTakesThreeSteps() {
        Activity a = photoPage(ZuoyeInfo.WORKTYPE_FD_BD, UploadZuoyeFDPicActivity.class);
        stepTappedTwice(a, ((UploadZuoyeFDPicActivity) a)::onBtnPoint, R.id.iv_point1, R.id.tv_tip1, R.id.tv_tip2, R.id.iv_pic1);
        step(a, R.id.iv_point2, R.id.tv_tip2, R.id.iv_pic2);
        step(a, R.id.iv_point3, R.id.tv_tip3, R.id.iv_pic3);
        // Three steps with one photo each give 3 stored pictures.
        finishAndCheck(a, 3);
    }

    @Test
    public void deniedCameraShowsMessage() {
        // The camera is denied before the page opens, so the photo tap has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity a = photoPage(ZuoyeInfo.WORKTYPE_TD_BD, UploadZuoyeTDPicActivity.class);
        click(a.findViewById(R.id.iv_pic1));
        // the system's dialog, answered "deny"
        a.onRequestPermissionsResult(502, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial shows a dialog and leaves the first step's date blank, so no photo was taken.
        assertEquals("没有拍照权限,请设置", dialogMessage());
        assertEquals("", text(a, R.id.tv_date1));
    }
}
