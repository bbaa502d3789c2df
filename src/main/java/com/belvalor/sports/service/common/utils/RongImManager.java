/*
 * Wraps the RongIM chat SDK behind a lazily created singleton. The first getInstance call
 * initializes the SDK, swaps the stock extension module for ChatPluginModule and registers user
 * and group info providers; requireInstance only works after that. The providers answer RongIM
 * lookups with null and start a REST request whose result is later written into RongIM's cache, so
 * names and portraits fill in asynchronously. The conversation helpers return nothing: each posts
 * an EventBus EventMessage with a fixed string tag and a boolean or count for subscribers to act
 * on.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.api.ProfileService;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.im.api.FriendApi;
import com.belvalor.sports.service.im.model.GroupInfoModel;
import com.belvalor.sports.service.im.plugin.ChatPluginModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RongImManager {
    public final static String KEY_FROM_PUSH = "isFromPush";
    public static final String LOG_TAG = "rong";
    /**
     * Created once under the class lock by getInstance and never reset here.
     */
    private static RongImManager instance;
    /**
     * The context given to the first getInstance call; it drives SDK init, the API clients and the
     * package name of the conversation-list URI.
     */
    private Context appContext;

    private RongImManager(Context context) {
        this.appContext = context;
        initRongIM();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; any exception while reading them
     * gives false.
     */
    private boolean isDebuggable() {
        try {
            ApplicationInfo info = appContext.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }

        return false;
    }

    private void initRongIM() {
        try {
            // An IllegalStateException from init is only printed; the extension swap and provider
            // registration below still run.
            RongIM.init(appContext, "YOUR_RONG_APP_KEY");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Replace the default extension module with the app's own plugin module
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            // Only the first DefaultExtensionModule found is replaced; if the list is null or
            // holds none, ChatPluginModule is not registered at all.
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // Unregistering before registering leaves ChatPluginModule in place of the default
                // module rather than beside it.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatPluginModule());
            }
        }
        initUserInfoProvider();
        initGroupInfoProvider();
    }

    private void initGroupUserInfoProvider() {
        // The true flag asks RongIM to cache returned info. This provider always returns null and
        // only passes numeric ids on, so an id such as "g1" is logged as non-numeric and dropped.
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
                    try {
                        int groupIdVal = Integer.parseInt(groupId);
                        int userIdVal = Integer.parseInt(userId);
                        onGroupUserInfoRequested(groupIdVal, userIdVal);
                    } catch (NumberFormatException e) {
                        LogUtils.log("NumberFormatException", "group id or user id not number");
                    }
                }
                return null;
            }
        }, true);
    }

    /**
     * Synchronized so two first calls cannot build two managers and initialize the SDK twice;
     * later calls ignore their context argument.
     */
    public static synchronized RongImManager getInstance(Context context) {
        if (instance == null) {
            instance = new RongImManager(context);
        }
        return instance;
    }

    public static synchronized RongImManager requireInstance() {
        if (instance == null) {
            // Thrown when getInstance(Context) has not run yet, since only that call creates the
            // manager.
            throw new NullPointerException("please init first");
        } else {
            return instance;
        }
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    public void disconnectIm() {
        RongIM.getInstance().disconnect();
    }

    public void connect() {
        // Throws NullPointerException if no user is cached; that occurs outside the try below.
        UserModel user = LoginCache.getInstance().getUserInfo();
        String rongImToken = user.getRyToken();
        // An empty or null token skips connecting silently.
        if (!TextUtils.isEmpty(rongImToken)) {
            try {
                // All three callbacks only log; an incorrect token is not refreshed and no
                // reconnect is attempted here.
                RongIM.connect(rongImToken, new RongIMClient.ConnectCallback() {
                    public void onTokenIncorrect() {
                        LogUtils.log(RongImManager.LOG_TAG, "rong token 失效");
                    }

                    public void onSuccess(String userId) {
                        onConnected(userId);
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.log(RongImManager.LOG_TAG, "code = " + errorCode.getValue() + " msg " + errorCode.toString());
                    }

                    private void onConnected(String userId) {
                        LogUtils.log(RongImManager.LOG_TAG, "rong conn succ" + userId);
                    }
                });
            } catch (Exception e) {
                // Any exception thrown synchronously by connect is logged and swallowed.
                LogUtils.log("exception", "nullPointerException =" + e.toString());
            }
        }
    }

    /**
     * The cast requires context to be a BaseActivity; any other context throws ClassCastException
     * after the chat has already been started.
     */
    public void startGroupChat(Context context, String groupId, String groupName) {
        RongIM.getInstance().startGroupChat(context, groupId, groupName);
        ((BaseActivity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startPrivateChat(Context context, String targetUserId, String userName) {
        RongIM.getInstance().startPrivateChat(context, targetUserId, userName);
        ((BaseActivity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public ConversationListFragment createConversationListFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + this.appContext.getApplicationInfo().packageName).buildUpon().appendPath("conversationlist").appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false").build();
        fragment.setUri(uri);
        return fragment;
    }

    public Conversation.ConversationType[] getSupportedConversationTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    }

    public void sendImage(Conversation.ConversationType conversationType, ImageMessage content, String targetId) {
        // The message is addressed by targetId within the given conversation type; the two nulls
        // passed next are the push content and push data.
        Message message = Message.obtain(targetId, conversationType, content);
        RongIM.getInstance().sendImageMessage(message, null, null, new RongIMClient.SendImageMessageCallback() {
            public void onAttached(Message message) {
            }

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.log("send", "message send error =" + errorCode);
            }

            public void onSuccess(Message message) {
                LogUtils.log("send", "message send succ");
            }

            public void onProgress(Message message, int i) {
                LogUtils.log("send", "message send progress =" + i);
            }
        });
    }

    /**
     * Sends a fixed text to private target "35" with sender info for user id "21"; results are
     * only logged.
     */
    public void sendTestMessage() {
        TextMessage myTextMessage = TextMessage.obtain("werwer");
        myTextMessage.setUserInfo(new UserInfo("21", "tester", null));
        Message myMessage = Message.obtain("35", Conversation.ConversationType.PRIVATE, myTextMessage);
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            public void onAttached(Message message) {
            }

            public void onSuccess(Message message) {
                LogUtils.log("send", "message send succ");
            }

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.log("send", "message send error " + errorCode);
            }
        });
    }

    public void initGroupInfoProvider() {
        // Returns null at once, so RongIM has no group info yet; fetchGroupInfo writes it into the
        // cache when the reply arrives.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                fetchGroupInfo(groupId);
                return null;
            }
        }, true);
    }

    public void refreshGroupInfo(String targetId, String groupName, String imgUrl) {
        // Merges with the cached group: each empty argument keeps the cached value. For example, a
        // cache of name "A" and portrait p, called with name "" and url "u", gives name "A" and
        // portrait Uri u. With no cached entry, empty arguments leave the field null.
        Group cacheGroup = RongUserInfoManager.getInstance().getGroupInfo(targetId);
        Group newGroup = new Group(targetId, null, null);
        if (cacheGroup != null) {
            if (!TextUtils.isEmpty(groupName)) {
                newGroup.setName(groupName);
            } else {
                newGroup.setName(cacheGroup.getName());
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                newGroup.setPortraitUri(Uri.parse(imgUrl));
            } else {
                newGroup.setPortraitUri(cacheGroup.getPortraitUri());
            }
        } else {
            if (!TextUtils.isEmpty(groupName)) {
                newGroup.setName(groupName);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                newGroup.setPortraitUri(Uri.parse(imgUrl));
            }
        }
        RongIM.getInstance().refreshGroupInfoCache(newGroup);
    }

    public void fetchGroupInfo(String groupId) {
        // An empty or null id sends no request.
        if (!TextUtils.isEmpty(groupId)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id, and nothing here
            // catches it. The request runs on the io scheduler and delivers on the main thread;
            // failures are ignored, so the cache stays as it was.
            new FriendApi(appContext).fetchGroupInfo(Integer.parseInt(groupId)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<APIResult<ListModel<GroupInfoModel>>>(appContext, false) {
                @Override
                public void onStart(Disposable d) {

                }

                @Override
                protected void onFailure(int retCode, String errMsg) {
                }

                @Override
                public void onSuccess(APIResult<ListModel<GroupInfoModel>> resp) {
                    // The cache is updated only when exactly one group comes back; an empty or
                    // multi-item list changes nothing.
                    if (resp.getData() != null && resp.getData().getList() != null && resp.getData().getList().size() == 1) {
                        GroupInfoModel group = resp.getData().getList().get(0);
                        // A group without a logo gets an empty Uri.
                        Uri groupUri = Uri.parse(group.getGroupLogo() == null ? "" : group.getGroupLogo());
                        // Concatenating with "" turns the id into the string key RongIM uses for
                        // groups, e.g. 12 becomes "12".
                        Group rongGroup = new Group(group.getId() + "", group.getName(), groupUri);
                        RongIM.getInstance().refreshGroupInfoCache(rongGroup);
                    }
                }
            });
        }
    }

    private void onGroupUserInfoRequested(int groupId, int userId) {

    }

    private void initUserInfoProvider() {
        // Follows the same pattern as the group provider: it returns null now, and fetchUserInfo
        // fills the cache when the profile arrives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                fetchUserInfo(userId);
                return null;
            }
        }, true);
    }

    public void refreshUserInfo(String userId, String nickName, Uri imgUri) {
        // Same merge as refreshGroupInfo, except the portrait falls back to the cache when imgUri
        // is null rather than empty.
        UserInfo cacheUserInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        UserInfo newUserInfo = new UserInfo(userId, null, null);
        if (cacheUserInfo != null) {
            if (!TextUtils.isEmpty(nickName)) {
                newUserInfo.setName(nickName);
            } else {
                newUserInfo.setName(cacheUserInfo.getName());
            }
            if (imgUri != null) {
                newUserInfo.setPortraitUri(imgUri);
            } else {
                newUserInfo.setPortraitUri(cacheUserInfo.getPortraitUri());
            }
        } else {
            if (!TextUtils.isEmpty(nickName)) {
                newUserInfo.setName(nickName);
            }
            if (imgUri != null) {
                newUserInfo.setPortraitUri(imgUri);
            }
        }
        RongIM.getInstance().refreshUserInfoCache(newUserInfo);
    }

    public void fetchUserInfo(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // Runs the profile request on io and handles the reply on the main thread; errors are
            // dropped without touching the cache.
            new ProfileService(appContext).fetchProfile(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<APIResult<UserModel>>(appContext, false) {
                @Override
                public void onStart(Disposable d) {

                }

                @Override
                protected void onFailure(int retCode, String errMsg) {
                }

                @Override
                public void onSuccess(APIResult<UserModel> resp) {
                    if (resp.getData() != null) {
                        UserModel user = resp.getData();
                        // Gender rides along as a query parameter on the avatar URI so it reaches
                        // the UI with the portrait, also for a user without an avatar.
                        Uri userUri = Uri.parse(user.getAvatar() == null ? "" : user.getAvatar()).buildUpon().appendQueryParameter("gender", user.getGender() + "").build();
                        // Example: avatar "a.png" and gender 1 give the portrait a.png?gender=1; a
                        // null avatar gives ?gender=1 alone.
                        UserInfo rongUser = new UserInfo(user.getId() + "", user.getNickName(), userUri);
                        RongIM.getInstance().refreshUserInfoCache(rongUser);
                    }
                }
            });
        }
    }

    public ConversationFragment createConversationFragment(Context context, Conversation.ConversationType type, String targetId, int container) {
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(type.getName().toLowerCase()).appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = ((BaseActivity)context).getSupportFragmentManager().beginTransaction();
        transaction.add(container, fragment);
        // Committing now while allowing state loss attaches the fragment to container before it is
        // returned, even if the activity state was already saved. The cast above requires context
        // to be a BaseActivity.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    public void getConversationStatus(Conversation.ConversationType conversationType, String targetId) {
        // Posts "getConversationStatus" with true for DO_NOT_DISTURB and false for any other
        // status; an error also posts false, so subscribers cannot tell it from a normal NOTIFY.
        RongIM.getInstance().getConversationNotificationStatus(conversationType, targetId, new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                handleStatus((Conversation.ConversationNotificationStatus) o);
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new EventMessage("getConversationStatus", false));
            }

            private void handleStatus(Conversation.ConversationNotificationStatus status) {
                boolean notOpen = status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                EventBus.getDefault().post(new EventMessage("getConversationStatus", notOpen));
            }
        });
    }

    public void setConversationStatus(Conversation.ConversationType conversationType, String targetId, boolean setOn) {
        // setOn true means mute: it maps to DO_NOT_DISTURB, and false maps to NOTIFY.
        Conversation.ConversationNotificationStatus status = setOn ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                // The status reported back by RongIM, not setOn, decides the posted value; errors
                // post false under the same "setConversationStatus" tag.
                handleStatus((Conversation.ConversationNotificationStatus) o);
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new EventMessage("setConversationStatus", false));
            }

            private void handleStatus(Conversation.ConversationNotificationStatus status) {
                boolean notOpen = status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                EventBus.getDefault().post(new EventMessage("setConversationStatus", notOpen));
            }
        });
    }

    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean setOn) {
        RongIM.getInstance().setConversationToTop(conversationType, targetId, setOn, new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                handleResult((Boolean)o);
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new EventMessage("setIsToTop", false));
            }

            private void handleResult(Boolean isToTop) {
                // The Boolean from RongIM is not consulted; the posted value echoes setOn, so a
                // call with setOn false posts false on success and on error alike.
                if (setOn) {
                    EventBus.getDefault().post(new EventMessage("setIsToTop", true));
                } else {
                    EventBus.getDefault().post(new EventMessage("setIsToTop", false));
                }
            }
        });
    }

    public void getConversationIsTop(Conversation.ConversationType conversationType, String targetId) {
        RongIM.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                handleConversation((Conversation)o);
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new EventMessage("getIsTop", false));
            }

            private void handleConversation(Conversation conversation) {
                // A null conversation posts nothing; only errors post false.
                if (conversation != null) {
                    EventBus.getDefault().post(new EventMessage("getIsTop", conversation.isTop()));
                }
            }
        });
    }

    public void clearConversationMessages(Conversation.ConversationType conversationType, String targetId) {
        RongIM.getInstance().clearMessages(conversationType, targetId, new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                handleResult((Boolean)o);
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new EventMessage("clearMessage", false));
            }

            private void handleResult(Boolean cleared) {
                // Forwards RongIM's Boolean result under "clearMessage"; an error posts false.
                EventBus.getDefault().post(new EventMessage("clearMessage", cleared));
            }
        });
    }

    public void refreshUnreadCount() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            public void onSuccess(Object o) {
                handleUnreadCount((Integer)o);
            }

            // Errors are ignored, so no event is posted when the count cannot be read.
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            private void handleUnreadCount(Integer count) {
                LogUtils.log("unread", "im unread message = " + count);
                // A positive total such as 3 posts "imPush" with 3; zero posts "hideRedDot" with
                // 0.
                if (count > 0) {
                    EventBus.getDefault().post(new EventMessage("imPush", count));
                } else {
                    EventBus.getDefault().post(new EventMessage("hideRedDot", count));
                }
            }
        });
    }
}
