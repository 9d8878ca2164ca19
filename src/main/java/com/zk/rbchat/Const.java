/*
 * Holds shared app constants: server addresses, page URLs, preference keys, chat ids, storage dirs
 * and size limits. Interface fields are implicitly public static final. Several server addresses
 * come from JVM system properties with a built-in default. They, and every URL built from them,
 * are computed once when Const is first initialized, so any override must be set before that
 * happens.
 */
package com.zk.rbchat;

/**
 * 常用变量类
 * 
 */
public interface Const
{
    boolean OSS=true;//true时使用oss

   /**
    * System.getProperty returns the default when rbchat.im.host is unset. IMClientManager.init
    * copies this value into ConfigEntity.serverIP.
    */
   String IM_SERVER_IP = System.getProperty("rbchat.im.host", "im.chat.example");
    /**
     * Integer.getInteger falls back to 9903 both when rbchat.im.port is unset and when its value
     * does not parse as an integer.
     */
    int IM_SERVER_PORT = Integer.getInteger("rbchat.im.port", 9903);
    boolean realNameAuthenticationFlag=false;





    /**
     * Read with the same property-with-default pattern as the IM host. Its default uses a
     * WebSocket scheme with an explicit port.
     */
    String LIVE_URL=System.getProperty("rbchat.live.url", "ws://live.chat.example:7880");//直播
    /**
     * Root of the HTTP API. Paths such as "clause/agreement_cn.html" and
     * "api/file/bigFileUploader" are appended with no separator, so an override must keep the
     * trailing slash the default has.
     */
    String HTTP_SERVER_ROOT_URL = System.getProperty("rbchat.http.root", "http://api.chat.example/");//主要接口地址

    /**
     * An alias of the root, so overriding rbchat.http.root moves every URL built from this one.
     * The English clause URLs below are literal strings and do not follow the override.
     */
    String HTTP_COMMON_CONTROLLER_URL = HTTP_SERVER_ROOT_URL;




	/************************通用服务接口url-begin*************************/
	/**分享app,供用户下载*/
     String RBCHAT_OFFICAL_WEBSITE="";
	/**官方公开IM服务支持邮箱*/
	String RBCHAT_OFFICAL_MAIL ="";


	String COMPANY_CODE="COMPANY_CODE"; //公司代码

	/**官方注册协议的url访问地址-中文*/
    String RBCHAT_REGISTER_AGREEMENT_CN_URL = HTTP_COMMON_CONTROLLER_URL+"clause/agreement_cn.html";

    /**隐私政策的url访问地址-中文*/
    String RBCHAT_PRIVACY_CN_URL = HTTP_COMMON_CONTROLLER_URL+"files/html/hlysxy.html";

    /**帮助文档的url访问地址-中文*/
    String RBCHAT_QNA_CN_URL = HTTP_COMMON_CONTROLLER_URL+"clause/qna_cn.html";
	
	/**官方注册协议的url访问地址-英文*/
	String RBCHAT_REGISTER_AGREEMENT_EN_URL ="http://api.chat.example/clause/agreement.html";
	
	
	/**隐私政策的url访问地址-英文*/
	String RBCHAT_PRIVACY_EN_URL="http://api.chat.example/clause/privacy.html";

	/**帮助文档的url访问地址-英文*/
	String RBCHAT_QNA_EN_URL ="http://api.chat.example/clause/qna.html";


	/**
	 * 聊天信息保存条数的最大值
	 */
	int SQLITE_CHAT_MESSAGE_LIMIT = 19;

	/**
	 * 聊天信息最多保存天数
	 */
	int SQLITE_CHAT_MESSAGE_SOTRE_RANGE = 30;
	
	/**
	 * 聊天中显示发送信息的用户id-系统信息
	 */
	String SYSTEM = "10000";
	
	/**
	 * 聊天中显示发送信息的用户id-接待
	 */
	String PWS = "PWS";
	
	/**
	 * 聊天中显示发送信息的用户id-付款
	 */
	String PAY = "10002";
	
	/**
	 * 聊天中显示发送信息的用户id-客服
	 */
	String CUSTOMER = "10001";
	
	/**
	 * 跳转步数页面权限
	 */
	String STEP_SERVICE= "step_service";
	
	/**
	 * 截图手势弹出浮动按钮(只适用部分机型)
	 */
	String SCREEN_SHOTS = "screen_shots";
	boolean SCREENSHOT = true;
	
	/**
	 *当前app版本号
	 */
	int version = 1;

	/**
	 * 系统类型
	 */
	String OSTYPE = "0";
	
	int RELEASE_VIDEO = 100000;
	
	/**
	 * 聊天中显示发送信息的用户分类-好友聊天
	 */
	String CHAT_TYPE_FREIDN$CHAT = String.valueOf(0); 
	
	/**
	 * 聊天中显示发送信息的用户分类-嘉宾聊天
	 */
	String CHAT_TYPE_GUEST$CHAT = String.valueOf(1);
	
	/**
	 * 聊天中显示发送信息的用户分类-群聊天
	 */
	String CHAT_TYPE_GROUP$CHAT = String.valueOf(2);
	
	/**
	 * 聊天中显示发送信息的用户分类-公众号聊天
	 */
	String CHAT_TYPE_MASS$CHAT = String.valueOf(3);


	/**
	 * ★★★★★★★★★★★★★★★★★★★★★★★★★★★
	 * 下面是OSS相关配置
	 * ★★★★★★★★★★★★★★★★★★★★★★★★★★★
	 */
	String OOS_FILE="chatbucket1/";//此为OSS公开文件目录
	String OSS_URL="http:/chatbucket1.oss-cn-hongkong.aliyuncs.com/";

    //shop
	String SHOP_ADMIN_URL = System.getProperty("rbchat.shop.admin", "http://m.shop.example/");
	/**
	 * Each shop address can be overridden through its own rbchat.shop.* property and is read only
	 * once, at class init.
	 */
	String SHOP_SERVER_IP = System.getProperty("rbchat.shop.server", "http://demo.shop.example/");
    /**
     * This default has no trailing slash, so the page paths below start with "/#/". The wallet
     * page, for example, is SHOP_URL + "/#/pages/users/user_money/index".
     */
    String SHOP_URL = System.getProperty("rbchat.shop.url", "http://h5.shop.example");
    /**
     * The points, wallet, sign-in and order pages are hash routes built from SHOP_URL at init. A
     * changed rbchat.shop.url therefore changes all four.
     */
    String SHOP_JF = SHOP_URL + "/#/pages/merchant/user_integral/index";
    String SHOP_WALLET = SHOP_URL + "/#/pages/users/user_money/index";
    String SHOP_QD = SHOP_URL + "/#/pages/merchant/user_sgin/index";
	String SHOP_ORDER = SHOP_URL + "/#/pages/goods/order_list/index";
	/** 发现页的商城、联盟广场、OA办公（其后接OA令牌） */
	String MALL_URL = System.getProperty("rbchat.mall.url", "http://demo.mall.example/");
	/**
	 * The default ends in "#/", so a route appended directly is handled as a hash route.
	 */
	String SQUARE_URL = System.getProperty("rbchat.square.url", "http://file.circle.example/dynamicCircle/#/");
	/**
	 * The default ends with "token=", so the token must be appended as the last query value, with
	 * nothing added in between.
	 */
	String OA_URL = System.getProperty("rbchat.oa.url", "http://oa.office.example/work/pages/users/login/index?token=");

	String VX_APP_ID="YOUR_WECHAT_APP_ID";

	 String DEVICE_ID="DEVICE_ID";




	//直播服务
	boolean NO_REAL_TIME_VOICE$VEDIO_SERVICE=false;

	/**
	 * Can be overridden through the rbchat.jitsi.url property, in the same way as the other server
	 * addresses.
	 */
	String JITSI_URL=System.getProperty("rbchat.jitsi.url", "https://live.meet.example/");



	/**
	 * These preference keys differ only by the "_path" suffix. Renaming either would orphan values
	 * already saved under the old key.
	 */
	String SET_CHAT_BACKGROUND="chat_background";
	String SET_CHAT_BACKGROUND_PATH="chat_background_path";

    String SELECT_RING="SELECT_RING";
    String SELECT_LOGO="SELECT_LOGO";

    /**
     * The value is the stored key name, so changing it loses any font size saved before.
     */
    String FONT_SIZE="font_size";







	

	
	// ★★★★★★名片详情接口
	String ARTICLE_SERVER_IP = System.getProperty("rbchat.article.server", "http://192.168.3.60:8081");
	
	
	/**
	 * ★礼物工具面板的显示
	 * 每页最多显示的数量
	 */
	int GIFTS_TOOLS_PAGER_EVERY_PAGE_NUM =  8;
	
	/***
	 * ★聊天的显示
	 * 选择功能时，每页的列数
	 */
	int MORE_FUNCTIONS_PAGER_EVERY_PAGE_COLUMNS = 4;
	/**
	 * ★聊天的显示
	 * 选择功能时，每页的行数
	 */
	int MORE_FUNCTIONS_PAGER_EVERY_PAGE_LINES = 2;
	
	/**
	 * ★聊天控制
	 * 聊天信息显示的时间间隔(1000毫秒为一秒)
	 * 本配置项定义了如果间隔大于本配置，则在UI界面上将显示每#条聊天记录就显示一个时间标题
	 */
	int CHATTING_MESSAGE_SHOW_TIME_INTERVAL = 120 * 1000;
	/**
	 * ★聊天控制
	 * 聊天消息可被撤回的时限
	 */
	int CHATTING_MESSAGE_CAN_BE_REVOKE_TIME = 2;


	
	/** App工作目录根目录（手机内存卡根目录下的一个下级目录，相对路径）格式为：/xxx */
	String DIR_KCHAT_WORK_RELATIVE_ROOT = "/rainbowchatx_pro";
	/** App聊天中拍照/从照片中选择的照片格式临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/photo */
	String DIR_KCHAT_PHOTO_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/photo";

	/** App聊天中语音录制后临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/voice */
	String DIR_KCHAT_SENDVOICE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/voice";
	/** App聊天中接收到的图片格式文件临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/img */
	String DIR_KCHAT_IMG_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/img";
	/** App聊天中要发送的普通文件格式临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/file */
	String DIR_KCHAT_FILE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/file";
	/** App聊天中要发送的pvoice格式文件临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/pvoice */
	String DIR_KCHAT_PVOICE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/pvoice";

	/** App聊天中录制的shortvideo临时存放目录（相对路径）格式为：DIR_KCHAT_WORK_RELATIVE_ROOT/shortvideo */
	String DIR_KCHAT_SHORTVIDEO_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/shortvideo";
	
	/**
	 * OSS控制
	 * 头像图片上传控制器的URL根地址
	 */
	String AVATAR_UPLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/UserAvatarUploader";
	/**
	 * OSS控制
	 * 头像图片下载控制器的URL根地址
	 */
	String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/userAvatarDownloader";
	
	
	/**
	 * OSS控制
	 * 普通二进制文件下载控制器的URL根地址
	 */
	String BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/binaryDownloader";
	
	/**
	 * OSS控制
	 * 大文件上传控制器的URL根地址
	 */
	String BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/bigFileUploader";
	/**
	 * OSS控制
	 * 大文件下载控制器的URL根地址
	 */
	String BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/bigFileDownloader";
	
	
	/**
	 * 位置预览图上传控制器的URL根地址
	 */
	String LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "LocationPreviewUploader";
	
	
	/**
	 * OSS控制
	 * 我的图片上传控制器的URL根地址
	 */
	String MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/myPhotoUploader";
	/**
	 * OSS控制
	 * 我的语音上传控制器的URL根地址
	 */
	String MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "MyVoiceUploader";
	/**
	 * OSS控制
	 * 语音消息上传控制器的URL根地址
	 */
	String VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "MsgVoiceUploader";
	
	/**
	 * 上传的图片消息的文件服务器图片形式上传根地址
	 */
	String MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "MsgImageUploader";

	
	/********************************************************
	 * OSS控制
	 * 短视频
	 ********************************************************/
	/**
	 * 上传短视频
	 */
	String SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/shortVideoUploader";
	/**
	 * 下载短视频
	 */
	String SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/shortVideoDownloader";
	/**
	 * 上传短视频缩略图
	 */
	String SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "/api/file/shortVideoThumbUploader";
	/**
	 * 下载短视频缩略图
	 */
	String SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_COMMON_CONTROLLER_URL + "api/file/shortVideoThumbDownloader";
	
	/**
	 * 短视频录制最大时长（单位：毫秒）
	 */
	int SHORT_VIDEO_RECORD_MAX_TIME= 10000;
	
	/**
	 * 头像大小的限制（单位：byte，此处规定不能高于 2MB = 2 x 1024 x 1024 = 2097152 byte）
	 */
	long LOCAL_AVATAR_FILE_DATA_MAX_LENGTH = 2 * 1024 * 1024;
	/**
	 * 本地System.IO.File可读取的图片数据体积大小的限制（单位：byte，此处规定不能高于 30MB = 30 x 1024 x 1024 = 31,457,280 byte）
	 * 以防止大体积的文件造成APP的内存占用过大而导致崩溃
	 */
	long LOCAL_IMAGE_FILE_DATA_MAX_LENGTH = 30 * 1024 * 1024;
	/**
	 * 本地System.IO.File可读取的语音数据体积大小的限制（单位：byte，此处规定不能高于 1MB = 1 x 1024 x 1024 = 1,048,576 byte）
	 * 以防止大体积的音频文件造成APP的内存占用过大而导致崩溃
	 */
	long LOCAL_VOICE_FILE_DATA_MAX_LENGTH = 1 * 1024 * 1024;

	/**
	 * 本地System.IO.File可读取的压缩后的语音数据体积大小的限制（单位：byte，此处规定不能高于 1MB = 1 x 1024 x 1024 = 1,048,576 byte）
	 * 以防止大体积的音频文件造成APP的内存占用过大而导致崩溃
	 */
	long LOCAL_PVOICE_FILE_DATA_MAX_LENGTH = LOCAL_VOICE_FILE_DATA_MAX_LENGTH;
	/**
	 * 本地System.IO.File可读取的照片数据体积大小的限制（单位：byte，此处规定不能高于 30MB = 30 x 1024 x 1024 = 31,457,280 byte）
	 * 以防止大体积的文件造成APP的内存占用过大而导致崩溃
	 */
	long LOCAL_PHOTO_FILE_DATA_MAX_LENGTH = LOCAL_IMAGE_FILE_DATA_MAX_LENGTH;
	/**
	 * 可发送文件大小的最高限制（单位：byte，此处规定不能高于 25MB = 25 x 1024 x 1024 = 26,214,400 byte）
	 */
	long SEND_FILE_DATA_MAX_LENGTH = 25 * 1024 * 1024;
	
	/**
	 * 可发给对方的短视频大小的最高限制（单位：byte，此处规定不能高于 200MB = 200 x 1024 x 1024 = 209715200 byte）
	 */
	long SEND_SHORT_VIDEO_DATA_MAX_LENGTH = 200 * 1024 * 1024;

	/**
	 * 保存jpg图片时使用的图片质量
	 */
	int LOCAL_AVATAR_IMAGE_QUALITY = 75;

}
