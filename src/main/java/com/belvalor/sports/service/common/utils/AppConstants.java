/*
 * Holds app-wide constants: third-party SDK identifiers, string keys, action names, message texts
 * and numeric values. All are public static final primitives or Strings, so they are compile-time
 * constants copied into the classes that use them, and a changed value needs those classes
 * rebuilt.
 */
package com.belvalor.sports.service.common.utils;

/**
 * 常量
 */
public class AppConstants {

    /**
     * A single boolean switch; as a compile-time constant, code that branches on it is fixed at
     * build time.
     */
    public static final boolean ENABLED = true; //是否打开开关
    /**
     * Identifiers for the WeChat, QQ and other third-party SDK integrations, kept here so each is
     * set in one place.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SDK_APP_KEY = "YOUR_SDK_APP_KEY";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String THIRD_PARTY_APP_ID = "YOUR_THIRD_PARTY_APP_ID";
    public static final String THIRD_PARTY_APP_KEY = "YOUR_THIRD_PARTY_APP_KEY";
    public static final int CODE_LENGTH = 6;
    /**
     * The key strings from here on mostly equal their constant names in camel case. Each value
     * should stay distinct from the other keys used alongside it, since two constants with the
     * same string would read and write the same entry.
     */
    public static final String INVITE_CODE = "inviteCode";  //邀请码
    public static final String MOBILE = "mobile";
    public static final String VERIFY_CODE = "verifycode";
    public static final String CHANNEL = "channel";
    public static final String ALL_MEMBER = "allMember";
    public static final String GID = "gid";
    public static final String TITLE = "title";
    public static final String IS_FIRST_USE = "isFirstUse";
    public static final String ORDER_TYPE = "orderType";
    public static final String MESSAGE = "message";
    public static final String EXTRAS = "extras";
    public static final String IS_RECEIVER_PUSH = "isReceiverPush";
    public static final String CHECK_STATUS = "checkStatus";  //校验返回状态
    public static final String CHECK_STATUS_TITLE = "checkStatusTitle";
    public static final String IDCARD_MODEL = "idcardModel";  //实名制
    public static final String CERTIFICATION_TYPE = "certificationType";  //认证类型
    public static final String SERVICE_REMARKS = "serviceRemarks";  //服务备注
    public static final String SERVICE_TYPE_LIST = "serviceTypeList";

    /**
     * Unlike its neighbours, the value is the short "pwd", not the constant name.
     */
    public static final String PASSWORD = "pwd";
    public static final String SERVICE_SELECTED_CONTENT = "serviceSelectedContent";
    public static final String SERVICE_CREATE_REMARKS = "serviceCreateRemarks";  //服务备注
    public static final String SERVICE_CREATE_PLAYER_FORMAT_AND_NAME = "serviceCreatePlayerFormatAndName";
    public static final String SERVICE_CREATE_PRICE = "serviceCreatePrice";
    public static final String SERVICE_CREATE_SUB_STR = "serviceCreateSubStr";
    public static final String SERVICE_CREATE_STATUS_INT = "serviceCreateStatusInt";
    public static final String SERVICE_CREATE_CERTIFICATE_INFO = "serviceCreateCertificateInfo";
    public static final String SERVICE_ID = "serviceId";
    public static final String ORDER_ID = "orderId";
    public static final String IMAGE_INFO = "imageInfo";
    public static final String GENDER = "gender";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String MESSAGE_TAB_TITLE = "messageTabTitle";
    public static final String SET_NICKNAME = "setNickname";  //设置昵称
    public static final String SET_GENDER = "setGender";  //设置性别
    public static final String SET_HEIGHT = "setHeight";  //设置身高
    public static final String SET_WEIGHT = "setWeight";  //设置体重
    public static final String SET_REMARKS = "setRemarks";  //设置备注
    public static final String INPUT_TEXT = "inputText";
    public static final String INPUT_TYPE = "inputType";
    public static final String BROWSER_TITLE = "browserTitle";
    public static final String BROWSER_URL = "browserUrl";
    /**
     * The push keys pair a notification type with the id it refers to, per their comments.
     */
    public static final String PUSH_TYPE = "pushType"; //通知类型
    public static final String PUSH_RELATION_PK = "pushRelationPk"; //通知对应id
    public static final String LAT_LON = "latLon";
    public static final String GYM_NAME = "gymName";
    public static final String GYM_ADDRESS = "gymAddress";
    public static final String WORKING_TIME = "workingTime";
    public static final String WALLET_BALANCE = "walletBalance";
    public static final String TARGET_ID = "targetId";
    public static final String ALIPAY_ACCOUNT = "alipayAccount";
    public static final String ALIPAY_MONEY = "alipayMoney";
    public static final String CONVERSATION_TYPE = "conversationType";
    /**
     * The set and get names pair up per conversation setting, so the two sides of one setting use
     * different strings.
     */
    public static final String SET_CONVERSATION_STATUS = "setConversationStatus";
    public static final String GET_CONVERSATION_STATUS = "getConversationStatus";
    public static final String SET_IS_TO_TOP = "setIsToTop";  //设置是否置顶
    public static final String GET_IS_TOP = "getIsTop";  //查询置顶状态
    public static final String CLEAR_MESSAGE = "clearMessage";  //清除消息
    public static final String IM_PUSH = "imPush";  //IM推送消息
    public static final String HIDE_RED_DOT = "hideRedDot"; //去除相关红点
    public static final String CHECK_UN_READ_MSG = "checkUnReadMsg"; //查看是否有未读消息
    public static final String REFRESH_CERTIFICATION_STATUS = "refreshCertificationStatus";  //刷新认证状态
    /**
     * The names from here to REFRESH_ORDER describe actions such as updating, hiding or
     * refreshing. Like the keys above, they only match when both sides use the same constant.
     */
    public static final String UPDATE_USER_INFO = "updateUserInfo";  //更新个人信息
    public static final String REFRESH_SERVICE_LIST = "refreshServiceList";  //刷新服务列表
    public static final String UPDATE_MESSAGE_TYPE_LIST = "updateMessageTypeList";  //更新消息列表
    public static final String HIDE_MESSAGE_TYPE_LIST = "hideMessageTypeList"; //隐藏消息列表
    public static final String CANCEL_NOTIFI = "cancelNotifi"; //清理通知栏通知
    public static final String REFRESH_WALLET = "refreshWallet"; //刷新钱包数据
    public static final String REFRESH_ORDER = "refreshOrder"; //刷新订单页面
    /**
     * User-facing text in Chinese rather than a key, so editing it changes what users read.
     */
    public static final String OPERATION_FAILED = "操作失败，请稍后再试";
    /**
     * Snake case value, unlike the camel case keys above.
     */
    public static final String ACTIVITY_FINISH = "activity_finish";
    /**
     * Display words for today and yesterday, in Chinese.
     */
    public static final String TODAY = "今天";
    public static final String YESTERDAY = "昨天";
    /**
     * Several numeric constants share values, such as ZERO_ALT and NONE at 0, or TWO_ALT,
     * MODE_TWO, STATUS_TWO and TYPE_TWO at 2. Equal values don't mean the same role, and editing
     * one leaves the others unchanged.
     */
    public static final int ZERO_ALT = 0;
    public static final int ONE_ALT = 1;
    public static final int TWO_ALT = 2;
    public static final int NONE = 0;
    /**
     * 127 is the highest code point in 7-bit ASCII.
     */
    public static final int MAX_ASCII = 127;
    public static final int NINETY_NINE = 99;
    public static final int NINETY = 90;
    public static final int HUNDRED = 100;
    public static final int MODE_TWO = 2;
    public static final int ONE_MILLION = 1000000;
    /**
     * Plain ints rather than an enum, so nothing keeps a status value apart from a type value with
     * the same number.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int STATUS_FOUR = 4;
    public static final int STATUS_FIVE = 5;
    public static final int STATUS_SIX = 6;
    /**
     * The TYPE series covers 1 to 4 but is declared out of order.
     */
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_THREE = 3;
    /**
     * Negative values -1 to -4, also declared out of order.
     */
    public static final int MINUS_ONE = -1;
    public static final int MINUS_FOUR = -4;
    public static final int MINUS_TWO = -2;
    public static final int MINUS_THREE = -3;
}
