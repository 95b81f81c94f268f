/*
 * Collects the HTTP endpoint addresses the app calls, all on one host under the inyanans path,
 * with the server action chosen by the ctrl_business query parameter. Callers read these strings
 * directly. Fields marked final are compile-time constants copied into each caller at build time,
 * so changing one needs dependents rebuilt. The non-final ones can be reassigned at runtime, and
 * every later reader sees the new value. A few addresses already carry limit_startPage and
 * limit_maxCount paging parameters, and several names hold identical addresses, so editing one
 * leaves its twin unchanged.
 */
package com.renlator.Url;

public class Url {
	/**
	 * Uses action sedhSearch, whereas the field named sedhSearch further down uses sedhSearch2, so
	 * the two reach different actions.
	 */
	public static final String STRING = "http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhSearch";
	public static final String login ="http://203.0.113.10/inyanans/opt.do?ctrl_business=userLogin";
	public static final String userRegist="http://203.0.113.10/inyanans/opt.do?ctrl_business=userRegist";
	/**
	 * Only the base path, with no query string; unlike every other entry it names no ctrl_business
	 * action.
	 */
	public static final String url_main="http://203.0.113.10/inyanans";
	public static final String TRVELTOPP="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelScroll";
	public static final String FOODTOP="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodScroll";
	public static final String activity="http://203.0.113.10/inyanans/opt.do?ctrl_business=activity";//活动列表
	public static final String activityInfo="http://203.0.113.10/inyanans/opt.do?ctrl_business=activityInfo";//活动详情
	public static final String joinActivity="http://203.0.113.10/inyanans/opt.do?ctrl_business=joinActivity";//参加活动
	/**
	 * Action updatePass; the field forgetPassword at the end of the class requests a different
	 * action, updatePwd.
	 */
	public static final String changepass="http://203.0.113.10/inyanans/opt.do?ctrl_business=updatePass";//修改密码
	public static final String feedback="http://203.0.113.10/inyanans/opt.do?ctrl_business=feedback";//意见反馈
	/**
	 * Same address as collectUserString; the two are separate fields, so changing one leaves the
	 * other at the old address.
	 */
	public static final String collect="http://203.0.113.10/inyanans/opt.do?ctrl_business=collect";//收藏
	/**
	 * Not final, so a runtime assignment redirects every later push request that reads this field.
	 */
	public static String tuispng="http://203.0.113.10/inyanans/opt.do?ctrl_business=push";//推送消息
	
	/**
	 * 新鲜事
	 */
	public static final String NEWTOP="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointRoller";
	public static String URL_OLDS="http://203.0.113.10/inyanans/opt.do?ctrl_business=newOld"; //旧主题的接口
	public static final String URL_NewsHot="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointIn";//新鲜事列表地址
	
	/**
	 * Hot search uses hotSearch and its details hotSearchInfo, while goods search and goods
	 * details use searchBusiness and businessInfo.
	 */
	public static final String Url_HotSeach="http://203.0.113.10/inyanans/opt.do?ctrl_business=hotSearch";
	public static final String Url_Search_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=hotSearchInfo";
	public static final String Url_Search_Goods="http://203.0.113.10/inyanans/opt.do?ctrl_business=searchBusiness";//搜索商品
	public static final String Url_SearchGoods_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=businessInfo";
	
	public static String Url_MYMESSAGE_HUIFU="http://203.0.113.10/inyanans/opt.do?ctrl_business=replayTip";
	
	public static final String Url_Hots_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointInfo";//新鲜事详情的地址
	public static final String URL_HOTSContentDiscuss="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointSupport";//赞
	/**
	 * Holds the same address as Url_Comment_Replay below.
	 */
	public static final String URL_HOTS_Commentre="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentReplay";//评论回复数据地址
	
	
	/**
	 * Comment addresses are split per module, each naming its own action: recruitComment and
	 * marriageComment here, with picture, food, house, second, travel, activity and bbs variants
	 * further down.
	 */
	public static String Url_zpComment="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitComment";//招聘评论
	public static String Url_xqComment="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriageComment";//恋爱评论
	public static final String pubRecruit="http://203.0.113.10/inyanans/opt.do?ctrl_business=pubRecruit";//发布招聘
	/**
	 * Like actions are per module as well: secondSupport here, plus marriage, travel, food,
	 * recruit, house, picture, bbs and activity variants; comment likes use separate
	 * CommentSupport actions.
	 */
	public static final String Url_Second_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=secondSupport";//二手点赞
	/**
	 * Paging is fixed in the address at page 1 with up to 100000 items, so a single request asks
	 * for up to 100000 entries.
	 */
	public static final String Url_Picture_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureGoInfo&limit_startPage=1&limit_maxCount=100000";//图片详情
	public static final String URL_zhaopin_list="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitInfo2";//招聘列表
	public static final String URL_ZhaoPin_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitGoInfo";//招聘详情
	public static final String URl_Xq_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriageSupport";//恋爱报名
	public static final String Url_history_details="http://203.0.113.10/inyanans/opt.do?ctrl_business=secondHandInfo";//二手详情
	public static final String Url_Travel_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelSupport";//旅游点赞
	public static final String Url_Food_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodSupport";//美食赞
	public static final String Url_ZhaoPin_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitSupport";//招聘点赞
	public static final String Url_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointComments";//评论列表的数据
	public static final String Url_Comment_Replay="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentReplay";//评论回复
	/**
	 * Paging is fixed at page 1 with up to 100 comments; appending another limit_startPage by
	 * string concatenation would add a second copy of the parameter rather than replace it.
	 */
	public static final String URL_CommentReplay="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentInfo&limit_startPage=1&limit_maxCount=100";// 评论的地址
	
	/**
	 * Action marriayInformation; marriayInfo on the next line is a different action despite the
	 * shared description.
	 */
	public static final String Url_xq_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriayInformation";// 情感详情
	public static final String marriayInfo="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriayInfo";// 情感详情
	public static final String Url_Home_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseSupport";// 房子详情赞
	public static final String Url_TravelShow="http://203.0.113.10/inyanans/opt.do?ctrl_business=travel";//旅游展示
	public static final String Url_Travel_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo";//旅游详情
	public static final String Url_Food="http://203.0.113.10/inyanans/opt.do?ctrl_business=food";//美食展示
	/**
	 * Same action foodInfo as URL_Food_Details, which also fixes page 1 with up to 5 items.
	 */
	public static final String Url_Food_details="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo";//美食详情

	/**
	 * Identical to See_FaTieRen; both request action meInfo.
	 */
	public static String url_MeInfoString="http://203.0.113.10/inyanans/opt.do?ctrl_business=meInfo";
	
	/**
	 * Reply addresses in this group follow the pattern of a module name plus CommentReplay, and
	 * every one of them is non-final.
	 */
	public static String URl_zhaopREpaly="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitCommentReplay";//招聘评论
	public static String BlindReplay="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriageCommentReplay";//恋爱评论
	public static String homeReplayString="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseCommentReplay";//房产评论
	public static String secoundReplayString="http://203.0.113.10/inyanans/opt.do?ctrl_business=secondCommentReplay";//闲置评论
	/**
	 * foodReplayString and foodCommentReplay two lines below hold the same address.
	 */
	public static String foodReplayString="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodCommentReplay";//美食评论
	public static String pictureCommentReplay="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureCommentReplay";//图片秀评论回复数据
	public static String foodCommentReplay="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodCommentReplay";//美食评论回复数据
	public static String travelReplaString="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelCommentReplay";//旅游评论回复数据
	/**
	 * Twin of collect above, but non-final while collect is final, so only this copy can be
	 * redirected at runtime.
	 */
	public static String collectUserString="http://203.0.113.10/inyanans/opt.do?ctrl_business=collect";//收藏
	/**
	 * Three separate house actions: houseInfo2 for the search list here, houseKeyValue for
	 * URL_HOUSE_LIST and houseInfoAddpic for details.
	 */
	public static final String URL_SELECT_HOUSE="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseInfo2";//搜索列表
	public static final String URL_HOUSE_LIST="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseKeyValue";//房子列表
	public static final String URL_House_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseInfoAddpic";//房子详情
	/**
	 * Identical to recruitKeyValue; both request action recruitKeyValue.
	 */
	public static final String URL_zhaopin_key="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitKeyValue";//找工作接口地址
	public static final String sedhSearch="http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhSearch2";//顺德海搜索接口
	public static final String sedhKeyValue="http://203.0.113.10/inyanans/opt.do?ctrl_business=sedhKeyValue";//顺德海搜索接口关键字
	public static final String recruitKeyValue="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitKeyValue";//招聘接口关键字
	
	public static String Url_pictureSupp="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureSupport";
	
	/**
	 * From here to Url_FoodComment_Support each field is non-final and names a module's
	 * CommentSupport action, except Url_PicComment, which uses pictureComment.
	 */
	public static String Url_PictureComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureCommentSupport";
	public static String Url_PicComment="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureComment";
	public static String Url_RecuirtCommet_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=recruitCommentSupport";
	public static String Url_MarriageComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=marriageCommentSupport";//爱情
	public static String Url_HouseComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseCommentSupport";//房产
	public static String Url_SendComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=secondCommentSupport";//二手
	public static String Url_TravelComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelCommentSupport";//旅游
	public static String Url_FoodComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodCommentSupport";//美食
	/**
	 * Same address as Url_FoodDetails_Comment; foodComment is reachable under both names.
	 */
	public static String Url_FoodComment="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodComment";//美食评论
	public static String Url_Goods_class="http://203.0.113.10/inyanans/opt.do?ctrl_business=category";//闲置商品列表
	public static String Url_HotComment_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentSupport";//热门
	/**
	 * The three bbs list addresses from here carry no paging parameters, unlike the bbsInfo and
	 * bbsHotInfo addresses a few lines down.
	 */
	public static String Url_New_fabiao="http://203.0.113.10/inyanans/opt.do?ctrl_business=newPubBbs";//最新发帖
	public static String Url_Last_fabiao="http://203.0.113.10/inyanans/opt.do?ctrl_business=zhuihoureplayBBs";//追问一百
	public static String Url_Hot_Fabiao="http://203.0.113.10/inyanans/opt.do?ctrl_business=hotBbs";//热门
	public static String Url_details_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=houseComment";//找房子评论
	public static String Url_UsedDetails_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=secondComment";//旧货评论
	public static String Url_TravelDetails_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=travelComment";//旅游评论
	public static String Url_FoodDetails_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodComment";//美食评论
	
	
	public static String Url_pubHouse="http://203.0.113.10/inyanans/opt.do?ctrl_business=pubHouse";
	public static String Url_NewsFabiao_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsSupport";	
	/**
	 * Paging is fixed at page 1 with up to 5 items; Url_NewsFabiao_YiBai uses the same bbsInfo
	 * action without paging parameters.
	 */
	public static String Url_NewsFabiao_Info="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsInfo&limit_startPage=1&limit_maxCount=5";
	/**
	 * Requests action bbsHotInfo, page 1 with up to 5 items.
	 */
	public static String Url_HotTieCommentSupport="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsHotInfo&limit_startPage=1&limit_maxCount=5";
	public static String Url_NewsFabiao_YiBai="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsInfo";
	public static String Url_Zx="http://203.0.113.10/inyanans/opt.do?ctrl_business=zhuangxiuType";
	public static String Url_bbscomment_pinglun="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsComments";
	
	public static String myTip="http://203.0.113.10/inyanans/opt.do?ctrl_business=myTip";//本人的提醒信息
	public static String URL_Food_Details="http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo&limit_startPage=1&limit_maxCount=5";
	public static String Url_Tieizi_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=bbsCommentSupport";
	public static String Url_Tieizi_Comment="http://203.0.113.10/inyanans/opt.do?ctrl_business=replayComments";
	public static String Url_ActivityComment="http://203.0.113.10/inyanans/opt.do?ctrl_business=activityComment";
	public static String myPost="http://203.0.113.10/inyanans/opt.do?ctrl_business=myPost";//我的帖子
	public static String myCollect="http://203.0.113.10/inyanans/opt.do?ctrl_business=myCollect";//我的收藏
	
	  public static String See_FaTieRen="http://203.0.113.10/inyanans/opt.do?ctrl_business=meInfo";//查看发贴人信息
	  public static String If_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=supportIsExist";//是否已点赞
	  public static String myFriendList="http://203.0.113.10/inyanans/opt.do?ctrl_business=myFriendList";//我的关注
	  public static String Goods_Address="http://203.0.113.10/inyanans/opt.do?ctrl_business=address";
	  /**
	   * Activity addresses are spread out: activity, activityInfo and joinActivity near the top,
	   * activityComment above, and the two activity support actions here.
	   */
	  public static String Url_HuoDong_Support="http://203.0.113.10/inyanans/opt.do?ctrl_business=activitySupport";
	  public static String Url_HuoDong_CommentSupport="http://203.0.113.10/inyanans/opt.do?ctrl_business=activityCommentSupport";//活动评论点赞
	  public static String plusAtten="http://203.0.113.10/inyanans/opt.do?ctrl_business=plusAtten";//加关注
	  public static String isExistAtten="http://203.0.113.10/inyanans/opt.do?ctrl_business=isExistAtten";//是否有关注
	  public static String cancelatten="http://203.0.113.10/inyanans/opt.do?ctrl_business=cancelatten";//取消关注
	  /**
	   * attenMe and meAtten are final constants, unlike the nearby follow-related addresses
	   * plusAtten, isExistAtten and cancelatten, which can be reassigned.
	   */
	  public static final String attenMe="http://203.0.113.10/inyanans/opt.do?ctrl_business=attenMe";//共关注我的人
	  public static final String meAtten="http://203.0.113.10/inyanans/opt.do?ctrl_business=meAtten";//我关注的人
	  public static final String pictureInfo="http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureInfo";//我的图片
		/**
		 * pushBbsMessage and pushNewMessage are final, while tuispng, which requests the plain
		 * push action, is non-final.
		 */
		public static final String pushBbsMessage="http://203.0.113.10/inyanans/opt.do?ctrl_business=pushBbsMessage";//帖子推送和新消息推送
		public static final String pushNewMessage="http://203.0.113.10/inyanans/opt.do?ctrl_business=pushNewMessage";//新鲜事推送包括房产
		public static String my_message="http://203.0.113.10/inyanans/opt.do?ctrl_business=requireMessageList";//我的信息，需要通过这个接口获得，url中需要含需求标题

		public static String mchatget="http://203.0.113.10/inyanans/opt.do?ctrl_business=mchatget";//聊聊得到最新消息
		/**
		 * Field LostPass requests action forgetPassword, while the field named forgetPassword
		 * requests updatePwd.
		 */
		public static String LostPass="http://203.0.113.10/inyanans/opt.do?ctrl_business=forgetPassword";//忘记密码
		public static String msend="http://203.0.113.10/inyanans/opt.do?ctrl_business=msend";//聊聊发送
		public static String falseSupport="http://203.0.113.10/inyanans/opt.do?ctrl_business=cancelSupport";//取消点赞
		public static String cancelCollect="http://203.0.113.10/inyanans/opt.do?ctrl_business=cancelCollect";//取消收藏
		public static String addMessageList="http://203.0.113.10/inyanans/opt.do?ctrl_business=addMessageList";//新建需求的标题
		public static String hotcommet="http://203.0.113.10/inyanans/opt.do?ctrl_business=listComment";//评论次数
		public static final String teleCheck="http://203.0.113.10/inyanans/opt.do?ctrl_business=teleCheck";//判断过没过认知
		public static final String teleUpdate="http://203.0.113.10/inyanans/opt.do?ctrl_business=teleUpdate";//修改手机号码
		/**
		 * getfrendnewpoint requests friendDynamic and the next field requests friendModel; the two
		 * share a description but reach different actions.
		 */
		public static String getfrendnewpoint="http://203.0.113.10/inyanans/opt.do?ctrl_business=friendDynamic";//获取最新更新数
		public static String getfrendnewpoints="http://203.0.113.10/inyanans/opt.do?ctrl_business=friendModel";//获取最新更新数
		public static String setfrendnewpoint="http://203.0.113.10/inyanans/opt.do?ctrl_business=updateRedPoint";//搜索红点的接口
		public static String useReport="http://203.0.113.10/inyanans/opt.do?ctrl_business=useprosecute";//举报
		public static String useCommentcollect="http://203.0.113.10/inyanans/opt.do?ctrl_business=commentcollect";//评论收藏
		public static final String updateNick="http://203.0.113.10/inyanans/opt.do?ctrl_business=updateNick";//修改昵称的接口
		public static final String updateSex="http://203.0.113.10/inyanans/opt.do?ctrl_business=updateSex";//更改性别
		public static String isCollect="http://203.0.113.10/inyanans/opt.do?ctrl_business=isCollect";//是否已收藏
		public static String Url_banbenupdate="http://203.0.113.10/inyanans/opt.do?ctrl_business=banbenupdate";//版本升级
		/**
		 * Action updatePwd, distinct from changepass (updatePass) and from LostPass
		 * (forgetPassword).
		 */
		public static String forgetPassword="http://203.0.113.10/inyanans/opt.do?ctrl_business=updatePwd";
		
		
		
}
