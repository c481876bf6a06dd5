/*
 * Holds the app's endpoint addresses and name as public static final String constants, with no
 * state or logic. Most server calls are built by appending a path to SERVER_API, so changing that
 * one base moves them all together. Two location entries are full plain-http literals on the same
 * host and are not built from SERVER_API. The portal entries at the end use a separate host and
 * are also full literals. Each value is a constant expression, so classes that read these fields
 * keep the value they were built against until they are rebuilt.
 */
package cn.velnorex.mobile.chat.config;

/**
 * Description: 存放应用的配置信息
 */
public class ConfigApp {

	/**
	 * VERSION UPDATE
	 */
	public static final String HC_VERSION_CHECK = "https://www.download.example/soft/uploadsoft/appversions.json";
	/**
	 * The package file address is an absolute literal like the version check above it, independent
	 * of SERVER_API.
	 */
	public static final String HC_DOWNLOAD_APK = "https://www.download.example/soft/uploadsoft/mengchebao.apk";

	/**
	 * A plain name string, not an address.
	 */
	public static final String HC_APPNAME = "mengchebao";

	/**
	 * 服务器接口
	 */
	public static final String SERVER_API = "https://api.service.example";

	/**************************************************************************************/

	public static final String HC_SMSVALDATE = SERVER_API + "/smsValdate.do";
	/**
	 * Login, registration and the SMS validation entry above share the SERVER_API prefix, each
	 * being the base followed by a path ending in .do.
	 */
	public static final String HC_LOGIN = SERVER_API + "/appLogin.do";
	public static final String HC_REGISTER = SERVER_API + "/registerUser.do";

	/**************************************************************************************/

	public static final String HC_PHONE_CONTACT = SERVER_API
			+ "/appAddrBook.do"; // 7、获取通讯录好友和搜索好友
	public static final String HC_WAVEDATING = SERVER_API + "/appsPerson.do"; // 6、摇一摇交友和搜索梦车友
	/**
	 * The plate prefix list is one of the few entries in this group with no numbered item in its
	 * comment.
	 */
	public static final String HC_CHEPAIPREFIX = SERVER_API
			+ "/loadChePaiCodeList.do"; // 获取车牌前缀列表
	public static final String HC_CARBRANDS = SERVER_API
			+ "/appsByCarBSMPerson.do"; // 5、获取车型品牌
	/**
	 * Holds the same string as HC_LOAD_CAR_TYPE further down, since both append the same path;
	 * editing one constant does not change the other.
	 */
	public static final String HC_BSMLIST = SERVER_API + "/carBSMList.do"; // 2、获取车型

	public static final String HC_CARMANAGER = SERVER_API
			+ "/appGPSCarInfo.do"; // 1、获取我的车辆
	/**
	 * Holds the same string as HC_FRIEND_INFO further down, so the settings screen and the friend
	 * info lookup call the same action.
	 */
	public static final String HC_SETTING_USER_INFO = SERVER_API
			+ "/appFCLoadPersonInfo.do";// 17、用户信息（设置界面）

	/****************************************/

	public final static String HC_BACTH_UPLOAD = SERVER_API
			+ "/appBacthUpLoadPic.do";
	// 批量上传图片
	public static final String HC_UPLOAD_FILE = SERVER_API
			+ "/appTakePhoto.do"; // //批量上传图片
	/**
	 * The batch upload entry above and HC_UPLOAD_FILE use different paths even though their
	 * comments both describe batch image upload.
	 */
	public static final String HC_TRAVEL_STATUS = SERVER_API
			+ "/clickByWacth.do"; // 22、标记我的定位位（加入旅行活动的状态）

	/**
	 * Team locations for the live map come from their own action, separate from the friend
	 * location entries in the friends circle group.
	 */
	public static final String HC_ELEC_FENCE = SERVER_API
			+ "/loadTeamLocation.do"; // 11、加载实时地图上我的车队的位置

	// 23、获得车主的出行活动列表
	public static final String HC_GET_OWNER_TRAVEL = SERVER_API
			+ "/wacthActivity.do";

	/**
	 * Creating, listing, joining and approving travel activities below all use separate actions
	 * under the same base.
	 */
	public static final String HC_CHANGE_TRAVEL = SERVER_API
			+ "/editStatus.do"; // 8、改变车主所有出行活动的运行状态

	/***************************************************************************************/

	public static final String HC_LIFT_NEWS_SALE = SERVER_API
			+ "/appQBusiness.do"; // 7.加载首页的生活、资讯、促销信息

	/**************************************************************************************/
	public static final String HC_CREATE_TRAVEL = SERVER_API + "/travel.do"; // 1、创建旅行活动

	/**
	 * The fence details, joiner list and join request are three distinct actions, even though they
	 * are numbered close together.
	 */
	public static final String HC_TRAVEL_FENCE = SERVER_API + "/startWarn.do"; // 2.旅行活动电子围栏细节
	public static final String HC_TRAVEL_JOINER = SERVER_API + "/clickJoiner.do"; // 6.查看申请加入即为人
	public static final String HC_JOIN_TRAVEL = SERVER_API + "/joinActivity.do"; // 4、加入旅行活动
	// 9.点击某一活动
	public static final String HC_TRAVEL_LIST = SERVER_API + "/travelList.do";
	/**
	 * One action serves both approving and rejecting an application, so the choice must travel as
	 * request data, not in the address.
	 */
	public static final String HC_APPROVAL_JOINER = SERVER_API
			+ "/approveJoiner.do"; // 7.通过或者拒绝某人加入旅行活动申请

	/**************************************************************************************/

	public static final String HC_CLUB_LIST = SERVER_API + "/showFriendsClubList.do"; // 13.显示所有好友车队列表
	/**
	 * The club entries form one group, from listing clubs down to their activities, details,
	 * members and join requests.
	 */
	public static final String HC_CLUB_ACTIVITY_LIST = SERVER_API + "/showClubActivityList.do"; // 14.点击车队查看该车队活动列表
	public static final String HC_CLUB_ACTIVITY_DETAIL = SERVER_API + "/showActivityDetailInfo.do"; // 12.查看车队活动详细信息
	/**
	 * Joining a club activity and applying to join the club itself use different actions,
	 * HC_JOIN_CLUB_ACTIVITY and HC_APPLY_JOIN_CLUB.
	 */
	public static final String HC_JOIN_CLUB_ACTIVITY = SERVER_API + "/joinClubActivity.do"; // 15.加入车队活动
	public static final String HC_CLUB_DETAIL = SERVER_API + "/showClubDetailInfo.do"; // 11.查看车队详细信息
	public static final String HC_CLUB_MEMBER_LIST = SERVER_API + "/showClubPersonList.do"; // 20.查看车队里所有成员
	public static final String HC_APPLY_JOIN_CLUB = SERVER_API + "/applyJoinClub.do"; // 16.申请加入车队
	/**************************************************************************************/

	public static final String HC_FAVOUR = SERVER_API + "/appFCEvaluateInfo.do"; // 6.查看赞

	/**************************************************************************************/

	public static final String HC_SEND_MESSAGE = SERVER_API + "/sendSms.do"; // 2.发送短信
	/**
	 * The friends circle entries cover posting, listing, image upload and deletion; image upload
	 * here uses its own action, separate from the general upload entries.
	 */
	public static final String HC_RELEASEMOOD = SERVER_API
			+ "/appPalSendFriendsCircle.do"; // 发布好友圈
	public static final String HC_DISPLAYMOODLIST = SERVER_API
			+ "/appFCMsgList.do"; // 好友圈列表信息
	public static final String HC_MOODUPLOADIMAGE = SERVER_API
			+ "/appFCUploadPic.do"; // 好友圈图片上传
	public static final String HC_DELETE_MOOD = SERVER_API
			+ "/appFCDelFriendCircle.do"; // 7.删除好友圈

	public static final String HC_CHANGEPRUORDERSTATUS = SERVER_API
			+ "/appChangePruOrderStatus.do"; // 7.修改购车订单的状态

	/**
	 * The location control status is read through this action and changed through
	 * HC_FCCHANGELOCATION, so the two go as a pair.
	 */
	public static final String HC_FCLOCATIONSTATUS = SERVER_API
			+ "/appFCLoadLoactionContorlStatus.do"; // 6.加载位置控制的状态
	public static final String HC_FCCHANGELOCATION = SERVER_API
			+ "/appFCChangeLoactionContorl.do"; // 7.改变好友圈位置控制状态
	/**
	 * Mutual-follow positions and a single person's position are separate actions.
	 */
	public static final String HC_GOODFRIENDSMAP = SERVER_API
			+ "/appFCLoadingFriendsLoaction.do"; // 相互关注列表的好友位置
	public static final String HC_FRIENDS_MAP = SERVER_API
			+ "/appFCLoadOnePersonLocation.do"; // 9.加载一个人的位置
	/**
	 * This and the next entry are full literals using plain http on the API host, so changing
	 * SERVER_API does not move them.
	 */
	public static final String HC_FCLOADPERSONLOCATIONSTATUS = "http://api.service.example/appFCChangePersonLocationStatus.do"; // 10.改变相互关注好友的位置信息浏览状态
	public static final String HC_ALLFRIENDSLISTINTIMACY = "http://api.service.example/appFCLoadPersonLocationSetList.do"; // 5.交友所有人列表（按亲密度从高到低排序）

	/**
	 * From here on the entries return to being built from SERVER_API.
	 */
	public static final String HC_FRIENDSNEARBY = SERVER_API
			+ "/appsNearPerson.do"; // 8.获取附近交友
	public static final String HC_GROUP_THEME = SERVER_API
			+ "/appQGroupThemes.do"; // querygroup theme：8.查询 梦车宝 车友圈主题信息
	/**
	 * The order entries that follow use .do actions, except the device purchase entry, which
	 * appends an html page path instead.
	 */
	public static final String HC_BUYLAUNCH = SERVER_API
			+ "/appAddCustPurchaseOrders.do";
	// 8.提交购车信息
	public static final String HC_BUYLIST = SERVER_API
			+ "/appLoadCustPurOrdersList.do";
	// 9.我的定制下单列表
	public static final String HC_DEVICEBUY = SERVER_API
			+ "/pages/buy/buy.html";
	// 10.设备购买方法
	public static final String HC_APPLY_GROUP = SERVER_API
			+ "/appInviteAddGroup.do"; // 好友申请创建群组：10.好友申请创建群组
	/**
	 * The driving activity entries cover details, joining, joined lists, owner orders and trip
	 * history, each under its own action.
	 */
	public static final String HC_DRIVING_DETAILS = SERVER_API
			+ "/appActiviteDetail.do"; // driving details
	public static final String HC_JOIN_DRIVING = SERVER_API
			+ "/appJoinDriving.do"; // 12.point to join driving activity
	public static final String HC_JOIN_DRIVING_LIST = SERVER_API
			+ "/appJoinActivtys.do"; // 13.my join driving activity's lists
	public static final String HC_DRIVING_OWNER_LIST = SERVER_API
			+ "/appUsedApplyOfPerson.do"; // 7.my order of the activity lists

	public static final String HC_LOAD_DRIVING_LIST = SERVER_API
			+ "/appDrivingMsgList.do"; // 14.my driving privous trip lists
	/**
	 * Equal in value to HC_BSMLIST, since both append the same path.
	 */
	public static final String HC_LOAD_CAR_TYPE = SERVER_API
			+ "/carBSMList.do"; // 2、获取车型
	public static final String HC_NEW_USER_TIP = SERVER_API
			+ "/appIsBookCount.do"; // 8.初始化是否有通讯录次数
	public static final String HC_APPLY_GROUP_LIST = SERVER_API
			+ "/appQApplyGroupLists.do"; // 21.获取加入群组申请列表
	/**
	 * Loading the blacklist and setting or clearing a person's blacklist state use two different
	 * actions.
	 */
	public static final String HC_LOAD_BRANKSECRET = SERVER_API
			+ "/appLoadBrankSecretStatus.do"; // 16.加载黑名单中的好友
	public static final String HC_SET_BRANKSECRET = SERVER_API
			+ "/appSetBrankSecret.do"; // 15.将某个人设置到黑名单状态或者将某个人移除出黑名单
	public static final String HC_MODIFY_GROUP = SERVER_API
			+ "/appEditGroupInfo.do"; // 16.修改群组信息
	public static final String HC_INVITE_GROUP = SERVER_API
			+ "/appBatchInviteFriendAddGroup.do"; // 18.邀请好友加入群组列表
	/**
	 * Approving group applications goes through addUserToGroup, while the application list comes
	 * from HC_APPLY_GROUP_LIST.
	 */
	public static final String HC_APPLY_GROUP_PROCESS = SERVER_API
			+ "/addUserToGroup.do"; // 20.审批加入群组申请信息
	public static final String HC_SEARCH_GROUP = SERVER_API
			+ "/appQGroupByCode.do"; // 19.按群号查询群组
	public static final String HC_DO_ATTENTION = SERVER_API + "/attention.do"; // 关注
	public static final String HC_QUERY_FRIENDS = SERVER_API
			+ "/appQFriendLists.do"; // 查询好友
	/**
	 * The group list and group details are separate actions; membership changes use
	 * HC_GROUP_MEMBER and HC_REMOVE_GROUP_MEMBER below.
	 */
	public static final String HC_GROUP_LIST = SERVER_API + "/appQGroupLists.do"; // 21.queryGroupList群组列表
	public static final String HC_GROUP_DETAIL = SERVER_API
			+ "/appQGroupInfos.do"; // 3.queryGroupInfos查看群组详细信息

	public static final String HC_FRIENDS_APPLY = SERVER_API
			+ "/appApplyFriend.do"; // 6.ApplyFriend好友申请
	public static final String HC_FRIENDS_APPLY_PROCESS = SERVER_API
			+ "/applyFriendProcess.do"; // 11.FriendsApplyProcess好友申请处理

	/**
	 * Same string as HC_SETTING_USER_INFO.
	 */
	public static final String HC_FRIEND_INFO = SERVER_API
			+ "/appFCLoadPersonInfo.do"; // 13.friendInfo 个人信息
	public static final String HC_SET_ADMIN = SERVER_API
			+ "/appsSetGroupMember.do"; // 21.set admin 设置管理员
	/**
	 * Friend details use a different action from HC_FRIEND_INFO, so the two return separately
	 * defined data.
	 */
	public static final String HC_FRIENDS_DETAILS = SERVER_API
			+ "/appFriendInfos.do"; // 3.QueryfriendInfos
	public static final String HC_DELETE_FRIENDS = SERVER_API
			+ "/delFriend.do"; // 5.DeleteFriend删除好友
	public static final String HC_GROUP_MEMBER = SERVER_API
			+ "/appQGroupOfFriends.do"; // 5.群组中的好友列表QueryGroupOfFriends
	public static final String HC_REMOVE_GROUP_MEMBER = SERVER_API
			+ "/delUserFromGroup.do"; // 6.从群组中删除好友DeleteFriendFromGroup
	public static final String HC_DELETE_GROUP = SERVER_API + "/delGroup.do"; // 16.删除群组DeleteGroup
	public static final String HC_ADD_CUSTOMER = SERVER_API + "/appJoinFriends.do"; // 7.进入好友车圈

	/**
	 * The customer service lookup stands apart from the friend and group actions around it.
	 */
	public static final String HC_CUSTOMER_SERVICE = SERVER_API
			+ "/appLoadCustomService.do"; // 50.查看客服最近登录用户

	/**
	 * The scenic spot and hotel entries here are server actions, separate from the portal
	 * endpoints of the same topics further down.
	 */
	public static final String HC_SCENICLIST = SERVER_API
			+ "/loadAttractionsList.do"; // 5.加载旅游景点列表
	public static final String HC_HOTELLIST = SERVER_API
			+ "/loadHotelList.do"; // 3.加载酒店列表
	public static final String HC_HOTELROOMLIST = SERVER_API
			+ "/loadHotelRoomList.do"; // 5.加载酒店房间列表
	public static final String HC_HOTELROOMDETAIL = SERVER_API
			+ "/hotelDetail.do"; // 7.查看酒店房间详情

	/**
	 * This is the last entry built from SERVER_API; everything below uses the portal host as full
	 * literals.
	 */
	public static final String HC_GET_AREA_LIST = SERVER_API + "/areaList.do"; // 地区列表

	// %%%%%%%%%%%%%%%%%%%%%%%%%%%%%% 公用地址
	public static final String DESTINATION_CITYLIST = "http://www.portal.example/api/app/article/city.php"; // 目的地列表

	// %%%%%%%%%%%%%%%%%%%%%%%%%%%%%% 旅游服务

	public static final String SCENIC_SPOTS_TYPE_LIST = "http://www.portal.example/api/app/attractions/kindList.php"; // 旅游景点类型列表
	/**
	 * The kind list, spot list and spot detail share the attractions folder on the portal.
	 */
	public static final String SCENIC_SPOTS_LIST = "http://www.portal.example/api/app/attractions/attractionsList.php"; // 旅游景点列表
	/**
	 * Detail endpoints in several sections share the file name content.php, so the folder alone
	 * decides which kind of content is returned.
	 */
	public static final String SCENIC_SPOTS_LIST_DETAILS = "http://www.portal.example/api/app/attractions/content.php"; // 旅游景点列表详细

	/**
	 * Route listing, route detail and the collect action are grouped together; the collect action
	 * lives in its own collect folder, not under line.
	 */
	public static final String LIFE_LINE_LIST = "http://www.portal.example/api/app/line/lineList.php"; // 出行路线列表
	public static final String LIFE_LINE_LIST_DETAILS = "http://www.portal.example/api/app/line/content.php"; // 出行路线列表详细
	public static final String LIFE_LINE_LIST_COLLECT = "http://www.portal.example/api/app/collect/addcollect.php"; // 出行路线列表收藏

	/**
	 * The self-guided travel entries sit in the event folder, and the apply endpoint is one level
	 * deeper in a data subfolder.
	 */
	public static final String SELF_TRAVEL_LIST = "http://www.portal.example/api/app/event/travelList.php"; // 自助旅游列表
	public static final String SELF_TRAVEL_LIST_DETAILS = "http://www.portal.example/api/app/event/content.php"; // 自助旅游列表详细
	public static final String SELF_TRAVEL_FROMCITY = "http://www.portal.example/api/app/event/origincityList.php"; // 出发城市列表
	/**
	 * This destination list is a different address from DESTINATION_CITYLIST above, which sits
	 * under the article folder.
	 */
	public static final String SELF_TRAVEL_TOCITY = "http://www.portal.example/api/app/event/destinationcityList.php"; // 目的地列表
	public static final String SELF_TRAVEL_APPLY = "http://www.portal.example/api/app/event/data/saveapply.php"; // 自助旅游报名

	public static final String INFORMATION_LIST = "http://www.portal.example/api/app/article/articlelist.php"; // 资讯列表
	public static final String INFORMATION_DETAILS = "http://www.portal.example/api/app/article/content.php"; // 资讯详细
	/**
	 * The specials list sits directly under the app folder rather than in a topic subfolder like
	 * its neighbours.
	 */
	public static final String PREFERENCE_LIST = "http://www.portal.example/api/app/speciallist.php"; // 特惠
	// %%%%%%%%%%%%%%%%%%%%%%%%%%%%%% 住

	public static final String HOTEL_SELF_LIST = "http://www.portal.example/api/app/hotel/hotelList.php"; // 酒店民宿列表
	/**
	 * Hotel detail and homestay detail are separate content.php files in the hotel and dormroom
	 * folders.
	 */
	public static final String HOTEL_SELF_LIST_DETAILS = "http://www.portal.example/api/app/hotel/content.php"; // 酒店民宿列表详细

	/**
	 * Homestays have their own list and detail endpoints, apart from the hotel list above.
	 */
	public static final String HOME_STAY_LIST = "http://www.portal.example/api/app/dormroom/dormroomList.php"; // 民宿列表
	public static final String HOME_STAY_LIST_DETAILS = "http://www.portal.example/api/app/dormroom/content.php"; // 民宿列表详细

	// %%%%%%%%%%%%%%%%%%%%%%%% 露营

	public static final String CAMP_SITE_LIST = "http://www.portal.example/api/app/camp/campList.php"; // 露营列表
	/**
	 * Camp detail follows the same folder-plus-content.php pattern as the other portal sections.
	 */
	public static final String CAMP_SITE_LIST_DETAIL = "http://www.portal.example/api/app/camp/content.php"; // 露营列表详细

}
