package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Rong IM kit (an IM service that can't be had here): a small working replacement.
 * connect() accepts only a token that the app's backend issued: "userId:" + hex SHA-1 of
 * ("standin-im:" + userId). It keeps the discussions (seeded by init() from
 * io/rong/imlib/discussions.json on the class path) for the connected user, who must be a member;
 * results arrive on the main thread. startConversation() opens the conversation screen the way the
 * SDK does: a VIEW intent for rong://<package>/conversation/<type>?targetId=..&title=.. that the
 * app's manifest matches.
 */
public class RongIM {
    private static Context appContext;
    private static String currentUserId;
    private static RongIM instance;
    private static final Map<String, Discussion> discussions = new LinkedHashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        currentUserId = null;
        instance = new RongIM();
        discussions.clear();
        for (Discussion d : loadDiscussions())
            discussions.put(d.getId(), d);
    }

    /** The kit, or null before init(). */
    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Checks the token locally, where the SDK sends it to the Rong server. For user "u1", only
     * "u1:" followed by the hex SHA-1 of "standin-im:u1" succeeds. A token with no colon gives an
     * empty user id, so onTokenIncorrect is called.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    callback.onError(RongIMClient.ErrorCode.RC_CONN_NOT_INIT);
                    return;
                }
                String userId = token == null ? null : token.substring(0, Math.max(token.indexOf(':'), 0));
                if (userId == null || userId.isEmpty() || !token.equals(userId + ":" + sha1("standin-im:" + userId))) {
                    callback.onTokenIncorrect();
                    return;
                }
                currentUserId = userId;
                callback.onSuccess(userId);
            }
        });
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /** Hands back a copy of the discussion, as a fetch from the service would. */
    public void getDiscussion(final String discussionId, final RongIMClient.ResultCallback<Discussion> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Discussion d = joined(discussionId);
                if (d == null) {
                    callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
                    return;
                }
                callback.onSuccess(new Discussion(d.getId(), d.getName(), d.getCreatorId(), new ArrayList<>(d.getMemberIdList())));
            }
        });
    }

    /**
     * Changes only the discussions kept in memory, where the SDK sends the change to the server.
     * Ids already in the list are skipped, so they are never duplicated.
     */
    public void addMemberToDiscussion(final String discussionId, final List<String> userIdList, final RongIMClient.OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Discussion d = joined(discussionId);
                if (d == null) {
                    callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
                    return;
                }
                for (String uid : userIdList)
                    if (!d.getMemberIdList().contains(uid))
                        d.getMemberIdList().add(uid);
                callback.onSuccess();
            }
        });
    }

    public void removeMemberFromDiscussion(final String discussionId, final String userId, final RongIMClient.OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Discussion d = joined(discussionId);
                if (d == null || !d.getMemberIdList().remove(userId)) {
                    callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    /** The kept discussion if the connected user is one of its members, else null. */
    private static Discussion joined(String discussionId) {
        Discussion d = discussions.get(discussionId);
        return d != null && d.getMemberIdList().contains(currentUserId) ? d : null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static List<Discussion> loadDiscussions() {
        List<Discussion> list = new ArrayList<>();
        try (InputStream in = RongIMClient.class.getResourceAsStream("discussions.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            for (Object o : JSON.parseArray(out.toString("UTF-8"))) {
                JSONObject j = (JSONObject) o;
                list.add(new Discussion(j.getString("id"), j.getString("name"), j.getString("creatorId"),
                        new ArrayList<>(j.getJSONArray("memberIdList").toJavaList(String.class))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("discussions.json", e);
        }
        return list;
    }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8")))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface LocationProvider {
        interface LocationCallback {
        }
    }
}
