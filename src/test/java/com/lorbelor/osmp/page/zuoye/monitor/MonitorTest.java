/*
 * Checks the camera monitoring screens against the test backend: the list of on-site jobs with
 * paging and search, how the list recovers after a failed page, the add action that leads through
 * the job form, and the live camera page. openList logs in as a team member and waits for a full
 * first page. It also stores the list that row, search and openJob read. The live test gives every
 * MediaPlayer the same media info and records each player that is created, so that the capture
 * sound, the picture file and the video file can be checked.
 */
package com.lorbelor.osmp.page.zuoye.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.Host;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.zuoye.monitor.util.UtilFilePath;
import com.lorbelor.osmp.page.zuoye.record.xc.UploadZuoyeXCPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;


public class MonitorTest extends AppTestCase {
    /**
     * The list of the activity last opened by openList; row, search and openJob read it, so
     * openList must run before any of them.
     */
    private ListView list;

    private Activity openList() {
        login("13800000003", "123456");
        Activity a = host.start(intent(MonitorRecordActivity.class), -1);
        list = a.findViewById(R.id.zlistview);
        // 16 rows make the full first page; waiting for less would let a test start paging before
        // page one is in.
        host.waitFor(() -> list.getCount() == 16);
        return a;
    }

    private ZuoyeInfo row(int i) {
        return (ZuoyeInfo) list.getItemAtPosition(i);
    }

    private void search(Activity a, String words, int count) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(words);
        // The search is fired by the IME search action, as the keyboard's search key sends it. The
        // wait then needs exactly the count these words should give.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.waitFor(() -> list.getCount() == count);
    }

    private Activity openJob(String name) {
        // Every row with a matching name is clicked, so the search before this call should leave
        // only one such row.
        for (int i = 0; i < list.getCount(); i++)
            if (row(i).name.equals(name))
                list.performItemClick(null, i, i);
        host.waitFor(() -> host.top() instanceof LiveMonitorActivity);
        return host.top();
    }

    @Test
    public void listsOnSiteJobsWithCamerasPagedAndSearched() {
        Activity a = openList();
        // Selecting the last of the 16 rows scrolls the list to its end, and that is what asks for
        // the next page.
        list.setSelection(15);
        host.waitFor(() -> list.getCount() == 17); // load more: the 17th on-site job
        int cameras = 0;
        for (int i = 0; i < 17; i++) {
            assertTrue(Arrays.asList(3, 7, 8).contains(row(i).workType));
            // A camera id counts only if it is six digits beginning with 0010; an empty id or any
            // other id does not count.
            cameras += row(i).cameraId.matches("0010\\d\\d") ? 1 : 0;
        }
        assertEquals(16, cameras); // all but 珞瑜变保护定检
        search(a, "东湖", 2); // 东湖线现场勘察, 东湖线杆塔迁移; not the 停电/复电 ones
        assertTrue(Host.screen(a).contains("东湖线杆塔迁移"));
    }

    @Test
    public void aFailedPageEndsItsLoadAndTheNextSearchPagesAgain() {
        Activity a = openList();
        // While the backend is unreachable, the page request gets no answer. The list must still
        // drop its loading footer, and a bottom padding of 0 shows that it has.
        backend.unreachable = true;
        list.setSelection(15); // the next page fails: its loading footer goes
        host.settle(1000);
        assertEquals(0, list.getPaddingBottom());
        backend.unreachable = false;
        // The empty search reloads from page 0 and must reset the paging state the failure left
        // behind, so that the scroll below asks for page two again.
        search(a, "", 16); // page 0 again: its next page loads
        list.setSelection(15);
        host.waitFor(() -> list.getCount() == 17);
    }

    @Test
    public void addActionOpensTheFormAndTheNewJobShowsOnReturn() {
        Activity a = openList();
        shadowOf(a).clickMenuItem(R.id.action_add);
        host.waitFor(() -> host.top() instanceof AddMonitorActivity);
        // The parentType extra tells the add form that it is for 现场 jobs.
        assertEquals(ZuoyeInfo.WORKTYPE_XC, host.top().getIntent().getIntExtra("parentType", 0));

        Activity form = host.top();
        ((EditText) form.findViewById(R.id.et_name)).setText("新增监控作业");
        // tv_subtype1 picks the first 现场 subtype; the job stored at the end shows WORKTYPE_XC_PW
        // for this pick.
        click(form.findViewById(R.id.tv_subtype1));
        shadowOf(form).clickMenuItem(R.id.action_finish);
        host.waitFor(() -> host.top() instanceof UploadZuoyeXCPicActivity);
        // Closing the photo page returns to the list. The list must reload there, so that the new
        // job, being the newest, heads row 0.
        host.top().finish();
        host.waitFor(() -> host.top() == a && "新增监控作业".equals(row(0).name));
        assertEquals(ZuoyeInfo.WORKTYPE_XC_PW, row(0).workType);
    }

    @Test
    public void liveCameraPlaysCapturesAndRecords() throws Exception {
        // Every media source reports a 100 ms duration with no preparation delay, so the capture
        // sound can be prepared and played under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A one-slot array lets the listener lambda keep the shadow of the last player created,
        // and that shadow later gives the sound's resource.
        ShadowMediaPlayer[] sound = {null};
        ShadowMediaPlayer.setCreateListener((p, s) -> sound[0] = s);
        search(openList(), "珞瑜变", 2);
        Activity live = openJob("珞瑜变2号主变例行检修");
        host.waitFor(() -> ShadowToast.showedToast("连接监控成功,可点击播放!"));
        click(live.findViewById(R.id.btn_cap));
        click(live.findViewById(R.id.btn_record));
        // Before playback, capture and record are both refused, each with its own message.
        assertTrue(ShadowToast.showedToast("非播放状态不能抓拍") && ShadowToast.showedToast("非播放状态不能录像"));

        click(live.findViewById(R.id.btn_play));
        host.waitFor(() -> ShadowToast.showedToast("播放成功"));
        click(live.findViewById(R.id.btn_cap));
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.paizhao, sound[0].getSourceResId());
        File[] pics = UtilFilePath.getPictureDirPath().listFiles();
        assertEquals(1, pics.length);
        byte[] jpeg = Files.readAllBytes(pics[0].toPath());
        // The saved picture must begin with the JPEG start-of-image marker FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));

        click(live.findViewById(R.id.btn_record));
        assertEquals("启动录像成功", ShadowToast.getTextOfLatestToast());
        File video = UtilFilePath.getVideoDirPath().listFiles()[0];
        host.waitFor(() -> video.length() > 0);
        long first = video.length();
        // Two growth checks show that the recording keeps writing to the file and does not just
        // create it.
        host.waitFor(() -> video.length() > first);
        click(live.findViewById(R.id.btn_record));
        assertEquals("停止录像成功", ShadowToast.getTextOfLatestToast());
        long stopped = video.length();
        // After the stop, 300 ms of settling must leave the length unchanged, so nothing is still
        // writing.
        host.settle(300);
        assertEquals(stopped, video.length());

        click(live.findViewById(R.id.btn_record)); // recording as the surface goes: both end
        SurfaceView surface = live.findViewById(R.id.surfaceView);
        // Each surfaceDestroyed callback registered on the fake holder is called by hand, which
        // has the same effect as the surface going away.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceDestroyed(surface.getHolder());
        click(live.findViewById(R.id.btn_record));
        assertEquals("非播放状态不能录像", ShadowToast.getTextOfLatestToast()); // a new start, not a stop

        live.finish();
        host.waitFor(() -> !(host.top() instanceof LiveMonitorActivity));
        Activity none = openJob("珞瑜变保护定检"); // the on-site job without a camera
        host.waitFor(() -> ShadowToast.showedToast("连接监控成功,可点击播放!"));
        click(none.findViewById(R.id.btn_play));
        // A job with no camera still reports a successful connection, but then refuses to play
        // with the device-unavailable message.
        assertEquals("当前设备不可用!", ShadowToast.getTextOfLatestToast());
        none.finish();
        // One step lets the finish go through before the test ends.
        host.step();
    }

}
