/*
 * Shows the members of a RongIM discussion as a four-column grid under a header with the name,
 * member count and creator, and lets the creator add and remove members. onCreate reads the
 * discussion id from the intent, sets up the adapter and header, then calls reloadData to fetch
 * the discussion. The fetch callback stores mDiscussion, works out isMaster and fills the grid
 * with the member ids, plus a trailing "#add#" tile for the creator. Tapping that tile opens
 * SelectUserActivity with request code 10, and onActivityResult passes the chosen users to
 * addToGroup, which reloads after a successful add. A removal updates the grid and mDiscussion in
 * place instead of reloading.
 */
package com.lorbelor.osmp.page.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.xtkj.libmyapp.util.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.recyleview)
    RecyclerView recyclerView;

    MyAdapter adapter;
    /**
     * Id of the discussion shown, taken from the "discusstionId" intent extra; every RongIM call
     * here uses it.
     */
    String discusstionId;
    /**
     * Latest discussion from getDiscussion. It is null until the first fetch succeeds, and both
     * the tile click and refreshHead check for that.
     */
    Discussion mDiscussion;

    /**
     * Header view inflated once in initRecycleView; refreshHead writes the discussion details into
     * it.
     */
    View head_group;
    /**
     * True when the current user created the discussion; set on each successful fetch and read
     * while binding tiles.
     */
    boolean isMaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);

        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("讨论组成员");

        discusstionId = getIntent().getStringExtra("discusstionId");
        LogUtils.d("discussionid:" + discusstionId);
        initRecycleView();

        reloadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 10 is the request code used when the add tile launches SelectUserActivity, and
            // "slist" carries the selected users back.
            if (requestCode == 10) {
                List<UserInfo> list = (List<UserInfo>) data.getSerializableExtra("slist");
                addToGroup(list);
            }
        }
    }

    /**
     * Compares the creator id with the current user's numeric id turned into a string, since
     * RongIM ids are strings. mDiscussion must already be set.
     */
    private boolean isMaster() {
        return mDiscussion.getCreatorId().equals(pdc.currentUser.userId + "");
    }

    /**
     * Converts each user id to a string for the RongIM call. On success the discussion is fetched
     * again, so the grid and header show the new members.
     */
    private void addToGroup(List<UserInfo> list) {
        List<String> uids = new ArrayList<>();
        for (UserInfo u : list) {
            LogUtils.d("add to group:" + u.realName + " id:" + u.userId);
            uids.add(u.userId + "");
        }
        RongIM.getInstance().addMemberToDiscussion(discusstionId, uids, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                reloadData();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showErrorTip("添加失败:" + errorCode);
            }
        });
    }

    private void reloadData() {
        // The fetch is asynchronous, so the grid stays empty until onSuccess sets its data.
        RongIM.getInstance().getDiscussion(discusstionId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                mDiscussion = discussion;
                isMaster = isMaster();
                LogUtils.d("get dis succ:" + discussion.getName() + " idscount:" + discussion.getMemberIdList().size());
                // Copies the member ids so that the "#add#" marker never enters the discussion's
                // own list.
                List<String> listdata = new ArrayList<>();
                listdata.addAll(mDiscussion.getMemberIdList());
                // Only the creator gets the add tile. It comes after every member, so its position
                // equals the member count.
                if (isMaster) {
                    listdata.add("#add#");
                }
                refreshHead();
                adapter.setNewData(listdata);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showErrorTip("获取成员列表出错:" + errorCode);
                LogUtils.e("error:" + errorCode);
            }
        });
    }

    private void refreshHead() {
        TextView tv_group_name = head_group.findViewById(R.id.tv_group_name);
        TextView tv_user_count = head_group.findViewById(R.id.tv_user_count);
        TextView tv_master = head_group.findViewById(R.id.tv_master);
        if (mDiscussion != null) {
            tv_group_name.setText("讨论组名称:" + mDiscussion.getName());
            tv_user_count.setText("人数:" + mDiscussion.getMemberIdList().size() + "人");
            // The creator id is parsed as an int to look the user up; if the tree has no such
            // user, the master label keeps its previous text.
            UserInfo master = pdc.rootDep.findUserById(Integer.parseInt(mDiscussion.getCreatorId()));
            if (master != null) {
                tv_master.setText("管理员:" + master.realName);
            }
        }
    }

    private void initRecycleView() {
        // Starts with no data; reloadData supplies the list.
        adapter = new MyAdapter(R.layout.item_user_ingroup, null);
        adapter.openLoadAnimation(5);

        head_group = getLayoutInflater().inflate(R.layout.head_group, null);
        // The header is added once here; convert subtracts the header count to get a tile's data
        // position.
        adapter.addHeaderView(head_group);
        // Four tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mDiscussion != null) {
                    List<String> uids = mDiscussion.getMemberIdList();
                    // the "#add#" entry sits right after the members
                    if (position == uids.size()) {
                        Intent intent = new Intent(context, SelectUserActivity.class);
                        // Passes the current member ids under "uids"; the selection comes back
                        // through onActivityResult with request code 10.
                        intent.putExtra("uids", (Serializable) uids);
                        startActivityForResult(intent, 10);
                    }
                }
            }
        });
    }

    /**
     * Binds one tile per string, which is either a member id or the "#add#" marker.
     */
    private class MyAdapter extends BaseQuickAdapter<String> {

        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String uid) {
            // The tile's data position: the header row comes before the tiles.
            final int pos = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
            ImageButton btn_close = baseViewHolder.getView(R.id.btn_close);
            // The marker tile has a fixed label and icon and never shows the remove button.
            if (uid.equals("#add#")) {
                baseViewHolder.setText(R.id.tv_name, "添加");
                baseViewHolder.setImageResource(R.id.iv_head, R.mipmap.ic_addimg);
                btn_close.setVisibility(View.INVISIBLE);
            } else {
                // Member ids are parsed as ints to look them up in the department tree; a member
                // the tree does not know shows its raw id.
                int userid = Integer.parseInt(uid);
                final UserInfo u = pdc.rootDep.findUserById(userid);
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                if (u != null) {
                    tv_name.setText(u.realName);
                } else {
                    tv_name.setText(uid);
                }
                // The creator's name is drawn in the accent color and everyone else's in the dark
                // text color.
                if (uid.equals(mDiscussion.getCreatorId())) {
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                } else {
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
                }
                baseViewHolder.setImageResource(R.id.iv_head, R.mipmap.avatar_default);
                // Only the creator sees remove buttons, and not on the creator's own tile, so the
                // creator cannot remove themselves here.
                if (isMaster) {
                    if (uid.equals(pdc.currentUser.userId + "")) {
                        btn_close.setVisibility(View.INVISIBLE);
                    } else {
                        btn_close.setVisibility(View.VISIBLE);
                    }
                    // The tag carries this tile's user for the click handler; it is null for a
                    // member the department tree does not know, who is removed by uid all the same.
                    btn_close.setTag(u);
                    btn_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfo d_u = (UserInfo) v.getTag();
                            LogUtils.d("remove u:" + (d_u == null ? uid : d_u.realName));
                            RongIM.getInstance().removeMemberFromDiscussion(discusstionId, uid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    // pos is the data position captured when this tile was
                                    // bound.
                                    LogUtils.d("remove succ:" + pos);
                                    // Only this tile is removed locally, and the member from
                                    // mDiscussion (the add tile's position and the header count
                                    // read it). The discussion is not fetched again.
                                    adapter.remove(pos);
                                    mDiscussion.getMemberIdList().remove(uid);
                                    refreshHead();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    showErrorTip("移除失败:" + errorCode);
                                }
                            });
                        }
                    });
                } else {
                    // Users other than the creator never see a remove button.
                    btn_close.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
