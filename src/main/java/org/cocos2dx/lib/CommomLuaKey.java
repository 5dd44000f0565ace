/*
 * Holds the integer status codes and string event keys used across the program, with no logic of
 * its own. The integer groups report SDK initialization, login, logout reasons and payment. In
 * those groups negative values mark failures, and positive values mark success, work still running
 * or a pending result. The string keys are dotted names grouped by prefix: "game." for device and
 * app queries, "sdk." for platform and account features, and "back." for the calls that the
 * comments describe as going from cpp to java and back. Because the keys are plain strings, a key
 * matches only on its exact text, including case.
 */
package org.cocos2dx.lib;

/**
 * Every member is a public static final int or String constant. Java inlines such values into the
 * classes that read them, so changing a value needs those classes recompiled.
 */
public class CommomLuaKey {
    //////////////////////////////////////////////////////////
    // 初始化状态 -1 初始化失败 0 未进行初始化 1 初始化成功 2 正在初始化中
    public static final int INITSDK_STATE_NOT_INIT = 0;
    /**
     * Only the not-initialized state is 0, so an int field left at its default reads as "not
     * initialized" rather than as success or failure.
     */
    public static final int INITSDK_STATE_SUCCESS = 1;
    public static final int INITSDK_STATE_ERROR = -1;
    /**
     * Both 1 and 2 are positive, so a sign test cannot tell a finished initialization from one
     * still running. Compare with INITSDK_STATE_SUCCESS exactly.
     */
    public static final int INITSDK_STATE_DOING_INIT = 2;


    //登录状态  -3 未进行初始化无法登录 -2 未知原因带返回 -1 登录失败 0 未进行登录 1 sdk-登录成功 2 正在登录当中 3 等待运营商响应结果返回
    public static final int LOGIN_STATE_NOT_INIT = -3;
    /**
     * The login codes run from -3 to 3 with no gaps, so a switch that covers every state needs
     * seven cases.
     */
    public static final int LOGIN_STATE_UNKNOWN = -2;
    public static final int LOGIN_STATE_ERROR = -1;
    public static final int LOGIN_STATE_NOT_LOGIN = 0;
    public static final int LOGIN_STATE_SUCCESS = 1;
    public static final int LOGIN_STATE_DOING_LOGIN = 2;
    /**
     * Pending (3) and doing-login (2) are positive like success (1), so only an equality test with
     * LOGIN_STATE_SUCCESS confirms a completed login.
     */
    public static final int LOGIN_STATE_PENDING = 3;


    //退出登录原因， 0 正常退出 1 切换成功 2 切换失败
    public static final int LOGOUT_REASON_NORMAL = 0;
    public static final int LOGOUT_REASON_SWITCH_SUCC = 1;
    public static final int LOGOUT_REASON_SWITCH_FAIL = 2;
    /**
     * The expire reason (3) and switch-fail-open reason (4) go beyond the 0 to 2 range in the
     * comment above. Any handler of logout reasons should cover 0 to 4.
     */
    public static final int LOGOUT_REASON_EXPIRE = 3;
    public static final int LOGOUT_REASON_SWITCH_FAIL_OPEN = 4;

    //充值状态

    //-9 取消 -8 游戏服务器错误 -7 订单格式错误 -6  sdk错误 -5 没有角色 -4 未登录 -3 未初始化 -2 未知错误 -1 充值失败 1 充值成功 2 正在充值中.. 3 等待运营商响应结果返回
    public static final int PAY_ERROR_CANCEL = -9;
    /**
     * No pay code uses 0, so an int left at its default matches no pay state. The init and login
     * groups are different: there 0 is a real state.
     */
    public static final int PAY_ERROR_GAME_ERROR = -8;
    public static final int PAY_ERROR_ORDER_ERROR = -7;
    public static final int PAY_ERROR_PLATFORM_ERROR = -6;
    public static final int PAY_ERROR_NO_ROLE = -5;
    public static final int PAY_ERROR_NOT_LOGIN = -4;
    public static final int PAY_ERROR_NOT_INIT = -3;
    public static final int PAY_ERROR_UNKNOWN = -2;
    /**
     * The plain failure -1 is kept apart from PAY_ERROR_UNKNOWN (-2), so a general failure and the
     * unknown catch-all case can still be told apart.
     */
    public static final int PAY_ERROR = -1;
    public static final int PAY_STATE_SUCCESS = 1;
    public static final int PAY_STATE_DOING_PAY = 2;
    public static final int PAY_STATE_PENDING = 3;

    //sdk工具事件
    public static final String SDK_GUID = "sdk.guid";
    public static final String SDK_BIND_ID = "sdk.bindId";

    //cocos引擎版本号
    public static final String COCOS_VERSION = "cocos.version";

    //游戏版本号
    public static final String GAME_VERSION = "game.version";

    //游戏真实包名
    public static final String GAME_PACKAGE = "game.package";

    //机器码
    public static final String GAME_DEVICE_UUID = "game.deviceUUID";

    //机型参数
    public static final String GAME_DEVICE_PARAM = "game.deviceParam";

    //c++ 内存
    public static final String GAME_MEMORY = "game.getMemory";

    //获取某个key设置的H5值 （如果没有设置 为结果为空字符串）
    public static final String GAME_META_VALUE = "game.getAppMetaValue";

    //cpp 跳转到androidactivity
    public static final String GAME_START_ACTIVITY = "game.start.activity";

    // java notify cpp
    public static final String GAME_EXIT = "game.exit";

    //  复制到剪贴板
    public static final String GAME_COPY_CLIPBOARD = "game.copyToClipboard";
    public static final String GAME_PASTE_CLIPBOARD = "game.pasteToClipboard";

    //获取设备系统
    public static final String GAME_DEVICE_OS = "game.deviceOS";

    //是否debug状态
    public static final String GAME_DEBUG = "game.debug";

    //安装更新
    public static final String GAME_INSTALL = "game.install";

    // 使用浏览器打开链接
    public static final String GAME_OPEN_URL = "game.openUrl";

    //获取模拟器信息
    public static final String GAME_MACHINE_INFO = "game.machineInfo";

    public static final String GAME_IP_ADDRESS = "game.ipAddress";

    //md5校验值 (字符串)
    public static final String GAME_MD5_STR = "game.md5Str";

    //md5校验值(文件)
    public static final String GAME_MD5_FILE = "game.md5File";

    //可用存储空间(字节数)
    public static final String GAME_AVAILABLE_BYTES = "game.availableBytes";

    //是否连接无线网络
    public static final String GAME_ISWIFI_ENABLED = "game.isWIFIEnabled";

    // 是否打开网络（无线或有线）
    public static final String GAME_ISNET_ENABLED = "game.isNetworkAvailable";

    // 显示mac地址
    public static final String GAME_MAC_ADDR = "game.macAddr";

    // 获取进程ID

    public static final String GAME_MY_PID = "game.myPid";
    // 超级登录推送进Lua
    public static final String GAME_SUPER_LOGIN = "game.super.login.fire";

    // 判断是否存在刘海
    public static final String GAME_NOTCH = "game.notch";

    // 获得权限
    public static final String GAME_REQ_PERMISSION = "game.reqPermission";
    /**
     * The plural key is a different string from GAME_REQ_PERMISSION, so single and multiple
     * permission requests use separate keys. GAME_HAS_PERMISSION and GAME_HAS_PERMISSIONS are
     * split the same way.
     */
    public static final String GAME_REQ_PERMISSIONS = "game.reqPermissions";
    // 判断权权限
    public static final String GAME_HAS_PERMISSION = "game.hasPermission";

    // 判断权权限
    public static final String GAME_HAS_PERMISSIONS = "game.hasPermissions";

    // 是否设置
    public static final String GAME_SET_PERMISSION = "game.setPermission";
    // 返回cpp 是否显示闪屏
    public static final String GAME_SHOWSPLASH="game.showSplash";

    //SDK相关事件

    //sdk的平台SDK/App版本 平台
    public static final String SDK_VERSION = "sdk.version";
    //平台号
    public static final String SDK_CHANNEL = "sdk.channel";
    //分包渠道号
    public static final String SDK_DISTId = "sdk.distId";

    //分包次渠道号
    public static final String SDK_SUB_CHANNEL = "sdk.subChannel";
    //SDK初始化 初始化 初始化状态存取
    public static final String SDK_INIT = "sdk.init";
    public static final String SDK_VISITOR = "sdk.visitor";
    //登录/绑定/切换账号
    public static final String SDK_LOGIN = "sdk.openLogin";

    //帐号切换 检测是否可切换
    public static final String SDK_CHANGE_LOGIN = "sdk.changeLogin";

    //登出游戏SDK, 但是不是从应用退出，如从登录切回更新登录
    public static final String SDK_LOGOUT = "sdk.logout";

    //绑定是否启用
    public static final String SDK_BINDING = "sdk.binding";
    /**
     * After the prefix, "sdk.openbinding" is all lower case, unlike the camel-case SDK_BINDING key
     * above it. Matching is case-sensitive, so the exact text matters.
     */
    public static final String SDK_OPEN_BINDING = "sdk.openbinding";

    public static final String SDK_LOGIN_STATE = "sdk.loginState";

    /**
     * The value "sdk.sdkInitState" repeats "sdk" after the prefix, so it is a different key from
     * SDK_INIT ("sdk.init"), even though both deal with initialization.
     */
    public static final String SDK_INIT_STATUS = "sdk.sdkInitState";
    public static final String SDK_PAY_STATUS = "sdk.sdkPayState";
    public static final String SDK_USER_INFO = "sdk.userInfo";

    //充值相关

    public static final String SDK_OPEN_PAY = "sdk.openPay";
    //设置游戏币的名称
    public static final String SDK_CURRENCY = "sdk.currency";

    //游戏币价格（元）
    public static final String SDK_GOODS_PRICE = "sdk.goodsPrice";

    //游戏角色等级(调用后必须回调出去)
    public static final String SDK_SEND_LEV = "sdk.submitExtOnLev";
    /**
     * The key text uses underscores, unlike the camel case of its neighbours, and it must be
     * matched exactly as written.
     */
    public static final String SDK_PAY_ID = "sdk.inner_pay_id";

    //退出游戏事件
    public static final String SDK_CAN_EXIT = "sdk.can_exit";
    //发送退出信息
    public static final String SDK_SEND_EXIT = "sdk.submitExit";
    //是否需要发送退出信息给游戏
    public static final String SDK_IS_SEND_EXIT = "sdk.needSubmitExt";
    // 发送渠道统计数据
    public static final String SDK_SEND_STATISTIC = "sdk.sendStatistic";
    // 修改渠道信息
    public static final String SDK_SEND_EXT_INF = "sdk.sendExtendInfo";
    public static final String SDK_EXT_EVENT = "sdk.extEvent";


    //其余渠道相关功能
    //是否支持
    public static final String SDK_SUPPORT = "sdk.support";

    //复制游戏id GUID
    public static final String SDK_COPY_GUID = "sdk.copyGuid";

    //个人信息面板
    public static final String SDK_USER_PANEL = "sdk.userPanel";

    //boolean 转发
    public static final String SDK_TRANSLATE = "sdk.translate";
    //测试断点SDK

    public static final String SDK_CHNEX1 = "sdk.chnex1";
    public static final String SDK_CHNEX2 = "sdk.chnex2";

    //分享
    public static final String SDK_SHARE = "sdk.share";

    //其余SDK

    //获取手机绑定的信息
    public static final String SDK_BIND_PHONE = "sdk.bindPhone";

    //是否支持实名
    public static final String SDK_SUPPORT_REALNAME = "sdk.supportRealName";
    //开启实名界面
    public static final String SDK_REALNAME_PANEL = "sdk.openRealNameWeb";
    //是否有实名
    public static final String SDK_HAS_REALNAME = "sdk.hasRealName";

    //是否需要防沉迷
    public static final String SDK_NEED_ANTI = "sdk.needAnti";
    //查询年龄
    public static final String SDK_QUERY_AGE = "sdk.getQuertAge";
    //年龄变化
    public static final String SDK_USER_AGE = "sdk.getUserAge";

    //获取请求参数来源 -- 统一启动 全窗口 半窗口
    public static final String SDK_AD_PARAMS = "sdk.params";

    //logo及背景图路径
    public static final String SDK_LOGO_PATH = "sdk.logoPath";
    public static final String SDK_LOGINBG_PATH = "sdk.loginBGPath";
    public static final String SDK_ENTERBG_PATH = "sdk.enterBGPath";

    // 广告拓展事件字段
    public static final String SDK_AD_PERMISSION = "sdk.AdPermission";
    /**
     * After the prefix, these ad keys start with a capital "Ad", so a lower-case spelling does not
     * match them.
     */
    public static final String SDK_AD_ISINIT = "sdk.AdIsInit";
    public static final String SDK_AD_LOAD = "sdk.AdLoad";
    public static final String SDK_AD_SHOW = "sdk.AdShow";

    /**
     * These four reward keys form two pairs, each with a "can" check and a "get" action. One pair
     * has the "Pre" infix and the other does not.
     */
    public static final String SDK_CAN_PRE_REWARD = "sdk.canPreReward";
    public static final String SDK_GET_PRE_REWARD = "sdk.getPreReward";
    public static final String SDK_CAN_REWARD = "sdk.canReward";
    public static final String SDK_GET_REWARD = "sdk.getReward";

    //个人中心供某些平台使用， 用户静默复制汇报接入平台
    public static final String SDK_SELF_PF = "sdk.selfPlatLogin";

    public static final String SDK_ADJ_EVENT = "sdk.adjEvent";

    //其余回调事件（逐步梳理和统一设计这部分key字段）
    //广告关闭
    public static final String SDK_AD_CLOSE = "sdk.backAdClose";

    // 广告结束
    public static final String SDK_AD_END = "sdk.backAdEND";

    // 广告缓存成功
    public static final String SDK_AD_CACHE = "sdk.backAdCache";

    // 广告推送错误
    public static final String SDK_AD_ERROR = "sdk.backAdError";

    public static final String BACK_EXTENDS = "back.extends";

    //申请权限
    public static final String BACK_PERMISSION = "back.permission";

    public static final String SDK_APPID="sdk.appId";
    public static final String SDK_PLATFORM_ID="sdk.platformId";
    /**
     * Holds the same text as SDK_PLATFORM_ID, so the two constants can be used in place of each
     * other, and whoever receives the key cannot tell which one was used.
     */
    public static final String SDK_PLATFORMID="sdk.platformId";


    // 是否是应用商店
    public static final String SDK_APP_STORE="sdk.isAppStore";
    // 应用评分
    public static final String SDK_APP_SCORE="sdk.appScore";
    // 渠道编号
    public static final String SDK_CHANNEL_DEALER="sdk.channelDealer";

    public static final String SDK_SCAN="sdk.scan";
    public static final String SDK_CUSTOM_SERVICE="sdk.customService";
    public static final String SDK_FORUM="sdk.forum";

    //闭环支付开关
    public static final String SDK_CLOSED_LOOP="sdk.CLOSED_LOOP";

    // 后台调用 java
    public static final String BACK_LOGIN = "back.login";

    //cpp --- > sdk --> cpp 注销
    public static final String BACK_LOGOUT = "back.logout";
    public static final String BACK_PAY = "back.pay";
    public static final String BACK_BINDPHONE = "back.bindPhone";

    //cpp ---> java ---> cpp
    public static final String BACK_SWITCH_LOGIN = "back.switchLogin";

    public static final String BACK_REAL_NAME = "back.realName";
    public static final String BACK_QUERY_PRODUCT = "back.queryProduct";
    public static final String BACK_QUERY_AGE = "back.queryAge";

    /**
     * The key text "back.stateRequest" puts its words in a different order from the constant name,
     * so search by the value when tracing this key.
     */
    public static final String BACK_REQ_STATE="back.stateRequest";
}
