/*
 * Holds the app's name and server addresses as public string constants, with no methods or state.
 * Most addresses are made by appending a script path to one of two bases, SERVER_API or
 * NEW_SERVER_API. The HC_ addresses and COMMIT_CALL are written out in full, so editing a base
 * leaves them unchanged. Each field is a static final String built only from literals and other
 * such constants, so Java treats it as a compile-time constant and copies its value into each
 * class that reads it; those classes must be recompiled after a change.
 */
package cn.velnorex.mobile.carservice.config;

/**
 * <p>Title:ConfigApp.java</p>
 * 描述:配置文件
 */
public class ConfigApp {
	/**
	 * Unlike the other fields this holds a name rather than an address, and nothing in this class
	 * joins it to one.
	 */
	public static final String HC_APPNAME = "sampleapp";
	// 服务接口
	public static final String SERVER_API = "http://www.appserver.example/api/app/server/";
	/**
	 * NEW_SERVER_API is SERVER_API without its last server/ segment but is spelled out separately,
	 * so a host change means editing both. Each base ends in a slash, so the suffixes added to it
	 * start without one: NEW_SERVER_API plus member/cityList.php gives PRODUCT_ADDRESS_CITY.
	 * Suffixes on this base all carry a folder such as product/, member/ or trade/, while those on
	 * SERVER_API are bare script names. SERVICE_HOME_LIST and SERVICE_CAR_PARTICULARS both append
	 * articlelist.php to SERVER_API and so hold equal strings.
	 */
	public static final String NEW_SERVER_API = "http://www.appserver.example/api/app/";
	/** 推荐汽车 */
	public static final String SERVICE_CAR_LIST = SERVER_API + "serverList.php";

	/** 奔驰专属 */
	public static final String SERVICE_HOME_LIST = SERVER_API
			+ "articlelist.php";
	/** 广告 */
	public static final String SERVICE_CAR_ADVERTISEMENT = NEW_SERVER_API
			+ "ad/ad.php";
	/** 前轮定位 */
	public static final String SERVICE_CAR_PARTICULARS = SERVER_API
			+ "articlelist.php";
	/** 保养详情 */
	public static final String SERVICE_CAR_PRODUCT = SERVER_API
			+ "content.php";
	/** 提交预约 */
	public static final String SERVICE_CAR_PRODUCT_COMMIT = SERVER_API
			+ "saveapply.php";
	/** 预约流程 */
	public static final String SERVICE_CAR_SUBSCRIBE_LIST = SERVER_API
			+ "applylist.php";
	/** 预约评价流程 */
	public static final String SERVICE_CAR_YEVALUATE_LIST = SERVER_API
			+ "commentList.php";
	/** 保养预约流程 */
	public static final String SERVICE_CAR_SUBSCRIBE_COMMINT = SERVER_API
			+ "applymanage.php";
	/** 预约评价提交 */
	public static final String SERVICE_CAR_SUBSCRIBE_YEVALUATE = SERVER_API
			+ "savecomment.php";

	/** 热销品牌 */
	public static final String SERVICE_PRODUCT_BRAND_LIST = NEW_SERVER_API
			+ "product/brandList.php";
	/** 产品目录 */
	public static final String SERVICE_PRODUCT_TITLE_LIST = NEW_SERVER_API
			+ "product/kindList.php";
	/** 产品列表 */
	public static final String SERVICE_PRODUCT_LIST = NEW_SERVER_API
			+ "product/productList.php";
	/** 产品细节 */
	public static final String SERVICE_PRODUCT_DETAILS = NEW_SERVER_API
			+ "product/content.php";
	/** 服务套餐 */
	public static final String SERVICE_STORE_SERVICE = NEW_SERVER_API
			+ "company/serverList.php";
	/** 商城推荐 */
	public static final String SERVICE_STORE_PRODUCT = NEW_SERVER_API
			+ "company/productList.php";

	/** 店铺详情 */
	public static final String SERVICE_COMPANY_SHOP = NEW_SERVER_API
			+ "company/company.php";
	/** 留言列表 */
	public static final String SERVICE_STORE_MSG = NEW_SERVER_API
			+ "company/messageList.php";
	/** 提交留言 */
	public static final String SERVICE_STORE_MSG_COMMIT = NEW_SERVER_API
			+ "company/savemessage.php";
	/** 收藏 */
	public static final String SERVICE_PRODUCT_COLLECT = NEW_SERVER_API
			+ "collect/addcollect.php";
	/** 汽车保险登录 */
	public static final String HC_LOGIN = "https://www.appserver.example/api/app/server//appLogin.do";
	/** 汽车保险首页 */
	public static final String HC_FINDBRANCHLIST = "http://www.appserver.example/api/app/server//loadCarCircumBusiServiceList.php";
	/** 添加爱车 */
	public static final String HC_CARMAINTAINBUSISERVICE = "http://www.appserver.example/api/app/server//carMaintainBusiService.php";
	/** 汽车保险车牌显示 */
	public static final String HC_LOADCARMAINTAINBUSISERVICELIST = "http://www.appserver.example/api/app/server//loadCarMaintainBusiServiceList.php";
	/** 完成维护 */
	public static final String HC_DONEBUSIORDER = "http://www.appserver.example/api/app/server//doneMaintainOrders.php";
	/** 取消维护 */
	public static final String HC_CANCELBUSIORDER = "http://www.appserver.example/api/app/server//carCancelMaintainBusiServiceStatus.php";
	/** 删除维护 */
	public static final String HC_DELETEBUSIORDER = "http://www.appserver.example/api/app/server//delMaintainOrders.php";
	/** 获取叫车类型 */
	public static final String HC_SERVICE_TYPE = "http://www.appserver.example/api/app/server//loadBusiServiceKindList.php";
	/** 提交评论叫车服务 */
	public static final String HC_ORDEREVALUATE = "http://www.appserver.example/api/app/server//carBusiServiceEvaAction.php";
	/** 获取叫车评价 */
	public static final String HC_LOADBUSISERVICEEVALIST = "http://www.appserver.example/api/app/server//loadBusiServiceEvaList.php";
	/** 车牌显示前缀 **/
	public static final String HC_CHEPAIPREFIX = "http://www.appserver.example/api/app/server//loadChePaiCodeList.do";
	/** 广告栏显示次数 **/
	public static final String HC_COUNTBROWSETIMES ="http://www.appserver.example/api/app/server//appUpdateLookCount.php" ;
	/**
	 * 拨打电话
	 */
	public static final String COMMIT_CALL = "http://www.appserver.example/api/app/company/recordcall.php";
	// 订单信息
	public static final String PRODUCT_PAY_INFO = NEW_SERVER_API
			+ "trade/buy.php";
	// 运费
	public static final String PRODUCT_FEE = NEW_SERVER_API
			+ "trade/get_express_fee.php";
	// 地址
	public static final String PRODUCT_ADDRESS = NEW_SERVER_API
			+ "member/addressList.php";
	// 城市列表
	public static final String PRODUCT_ADDRESS_CITY = NEW_SERVER_API
			+ "member/cityList.php";
	// 地址详情
	public static final String PRODUCT_ADDRESS_DETAILS = NEW_SERVER_API
			+ "member/addresscontent.php";
	// 快递
	public static final String PRODUCT_EXPRESS = NEW_SERVER_API
			+ "trade/perexpressList.php";
	// 编辑地址
	public static final String PRODUCT_EDIT_ADDRESS = NEW_SERVER_API
			+ "member/editaddress.php";
	// 添加地址
	public static final String PRODUCT_ADD_ADDRESS = NEW_SERVER_API
			+ "member/addaddress.php";
	// 设为默认地址
	public static final String PRODUCT_DEFAULT_ADDRESS = NEW_SERVER_API
			+ "member/setDefaultaddress.php";
	// 删除收货地址
	public static final String PRODUCT_DELETE_ADDRESS = NEW_SERVER_API
			+ "member/deladdress.php";
	
	// 电梯
	public static final String HC_LIFT_CAR_INFO = "http://www.appserver.example/api/app/server//loadCustCarInfo.do";
	// 电梯列表
	public static final String HC_LIFT_PRODUCT_LIST = "http://www.appserver.example/api/app/server//laodAppProductList.do";
	// 电梯齐套
	public static final String HC_LIFT_PRODUCT_DETAIL = "http://www.appserver.example/api/app/server//loadAppProductInfo.do";
	// 违章查询
	public static final String HC_VIOLATION_QUERY = "http://www.appserver.example/api/app/server//vilationQuery.do";
	// 违章查询条件
	public static final String HC_VIOLATION_QUERYCONDITION = "http://www.appserver.example/api/app/server//getViolationQueryCondition.do";
}
