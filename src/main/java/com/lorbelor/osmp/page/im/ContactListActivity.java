/*
 * Shows the department's users as a contact list grouped under sorted section headers, with a
 * fast-scroll index and a keyword search, and opens a private chat when a user row is tapped.
 * onCreate runs initIndex once, before the adapter is set. initIndex flattens the grouped map from
 * pdc.rootDep into one list of header and user rows and records where each header sits. The search
 * field sets searchUsers to a result list or to null. Every adapter method and the click listener
 * check searchUsers first: a non-null value switches the whole list to flat search results, and
 * null restores the grouped view.
 */
package com.lorbelor.osmp.page.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.DeviceUtils;
import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.UserInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.lorbelor.osmp.view.IndexableListView;
import com.xtkj.libmyapp.adapter.BaseAdapterHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ContactListActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.indexlistview)
    IndexableListView indexlistview;

    @BindView(R.id.et_input)
    EditText et_input;

    /**
     * Section index: one entry per group key in sorted order, holding the position of that key's
     * header row in sortedIndexedValues.
     */
    List<IndexedKey> sortedIndexedKeys = new ArrayList<>();
    /**
     * Rows of the grouped view: each header is followed by its group's users, in key order.
     */
    List<IndexedValue> sortedIndexedValues = new ArrayList<>();
    ItemAdapter adapter;

    /**
     * Group key to users, as returned by groupUsers; only initIndex reads it.
     */
    HashMap<String, List<UserInfo>> contactMap;
    /**
     * Search results while a search is active; null means the grouped view is shown. An empty
     * result is still non-null, so a search with no hits shows an empty list rather than the
     * groups.
     */
    List<UserInfo> searchUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("通讯录");

        // Must run before the adapter is created and attached, because the adapter reads the two
        // lists that initIndex fills.
        initIndex();

        adapter = new ItemAdapter();
        indexlistview.setAdapter(adapter);
        indexlistview.setFastScrollEnabled(true);
        indexlistview.setOnItemClickListener(itemClickListener);

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is the action reported for the Enter key, and IME_ACTION_SEARCH is the
                // keyboard's search key; other editor actions are ignored.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = textView.getText().toString();
                    DeviceUtils.hideInputSoftFromWindowMethod(context, et_input);
                    // An empty field clears the search and brings back the grouped list.
                    if (!StringUtils.isEmpty(keywords)) {
                        searchUsers = pdc.rootDep.findUsers(keywords);
                    } else {
                        searchUsers = null;
                    }
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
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

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserInfo user;
            // In search mode the rows are plain UserInfo objects, and in grouped mode they are
            // IndexedValue entries, so the cast must follow the same searchUsers check the adapter
            // uses.
            if (searchUsers != null) {
                user = (UserInfo) parent.getItemAtPosition(position);
                if (RongIM.getInstance() != null) {
                    // The numeric user id is turned into a string for the conversation target, and
                    // realName becomes the chat title.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, user.userId + "", user.realName);
                }
            } else {
                IndexedValue value = (IndexedValue) parent.getItemAtPosition(position);
                // Header rows (type 1) ignore taps.
                if (value.type == 0) {
                    user = value.user;
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, user.userId + "", user.realName);
                    }
                }
            }
        }
    };

    /**
     * Builds both index lists. For example, groups {B:[u3], A:[u1,u2]} sort to A, B. The rows
     * become [A,u1,u2,B,u3] and the keys become (0,A),(3,B), because count advances once for each
     * header and once for each user.
     */
    private void initIndex() {
        contactMap = pdc.rootDep.groupUsers();
        Set<String> keys = contactMap.keySet();
        List<String> sortedKeys = new ArrayList<>();
        for (String key : keys) {
            sortedKeys.add(key);
        }

        // Keys are sorted by String.compareTo, so the sections follow that order and not a
        // locale-aware one.
        Collections.sort(sortedKeys);

        int count = 0;
        for (int i = 0; i < sortedKeys.size(); i++) {
            String key = sortedKeys.get(i);
            sortedIndexedKeys.add(new IndexedKey(count, key));
            sortedIndexedValues.add(new IndexedValue(key));

            // count always equals the current size of sortedIndexedValues, so it is the position
            // of the next row added.
            count++;
            List<UserInfo> list = contactMap.get(key);
            for (int j = 0; j < list.size(); j++) {
                UserInfo u = list.get(j);
                sortedIndexedValues.add(new IndexedValue(u));
                count++;
            }
        }
    }

    /**
     * Pairs a section key with its header's row position; getPositionForSection reads it.
     */
    private class IndexedKey {
        int position;
        String key;

        public IndexedKey(int position, String key) {
            this.position = position;
            this.key = key;
        }
    }

    /**
     * One row of the grouped list: either a header holding the key text in name, or a user. type
     * tells which of the two fields is set.
     */
    private class IndexedValue {
        UserInfo user;
        String name;
        int type;//0:user,1:name

        public IndexedValue(String name) {
            this.name = name;
            type = 1;
        }

        public IndexedValue(UserInfo user) {
            this.user = user;
            type = 0;
        }
    }

    /**
     * Serves rows from searchUsers while a search is active and from sortedIndexedValues
     * otherwise. SectionIndexer supplies the fast-scroll keys from sortedIndexedKeys.
     */
    private class ItemAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return searchUsers != null ? searchUsers.size() : sortedIndexedValues.size();
        }

        @Override
        public Object getItem(int position) {
            return searchUsers != null ? searchUsers.get(position) : sortedIndexedValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BaseAdapterHelper helper = null;
            // Search rows are always user rows and use the item_user layout.
            if (searchUsers != null) {
                UserInfo user = searchUsers.get(position);
                helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_user);
                helper.setText(R.id.tv_name, user.realName);
            } else {
                IndexedValue value = sortedIndexedValues.get(position);
                if (value.type == 0) {
                    UserInfo user = value.user;
                    helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_user);
                    helper.setText(R.id.tv_name, user.realName);
                } else if (value.type == 1) {
                    // Headers use their own layout, and getItemViewType keeps them from being
                    // recycled as user rows.
                    helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.head_user);
                    helper.setText(R.id.tv_head, value.name);
                }
            }

            return helper.getView();
        }

        @Override
        public Object[] getSections() {
            String[] sections;
            // There are no sections during a search, because the results have no headers.
            if (searchUsers != null) {
                sections = new String[0];
            } else {
                sections = new String[sortedIndexedKeys.size()];
                for (int i = 0; i < sortedIndexedKeys.size(); i++) {
                    sections[i] = sortedIndexedKeys.get(i).key;
                }
            }
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            int position = 0;
            if (searchUsers != null) {
                position = 0;
            } else {
                // sectionIndex follows the order that getSections returned, so the key list gives
                // the header's row directly.
                IndexedKey ik = sortedIndexedKeys.get(sectionIndex);
                position = ik.position;
            }
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must exceed every value getItemViewType returns, which is 0 for users and 1 for
            // headers.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the entry's own type field, so user rows and header rows are
            // recycled separately; all search rows share type 0.
            int type = 0;
            if (searchUsers != null) {
                type = 0;
            } else {
                IndexedValue value = sortedIndexedValues.get(position);
                type = value.type;
            }
            return type;
        }
    }

}
