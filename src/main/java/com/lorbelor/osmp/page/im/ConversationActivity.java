package com.lorbelor.osmp.page.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.page.base.LActivity;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * The screen the IM SDK opens for a conversation: its intent's data is
 * rong://<package>/conversation/<type>?targetId=..&title=.. (the manifest's filter). For a
 * discussion, the menu item opens GroupManageActivity with the extra "discusstionId".
 */
public class ConversationActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    String targetId;
    Conversation.ConversationType conversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Uri uri = getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        setTitle(uri.getQueryParameter("title"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (conversationType == Conversation.ConversationType.DISCUSSION)
            getMenuInflater().inflate(R.menu.menu_conversation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_group_manage:
                Intent intent = new Intent(context, GroupManageActivity.class);
                intent.putExtra("discusstionId", targetId);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
