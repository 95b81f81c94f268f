/*
 * Endpoint constants for the backend. Every ctrl_business URL is built from URL plus
 * "/opt.do?ctrl_business=" and an operation name, so changing URL moves all of them together.
 * URLUP is spelled out separately and is not derived from URL, so it must be edited by hand to
 * stay on the same host.
 */
package com.ab.urls;

public class Urls {
	public static final String URL="http://203.0.113.1:8080/party";
	/**
	 * This is the bare opt.do endpoint, which carries no ctrl_business parameter.
	 */
	public static final String URLUP="http://203.0.113.1:8080/party/opt.do";
	public static final String URLMACCEPTS=URL+"/opt.do?ctrl_business=maccepts";
	public static final String URL_MLOGIN=URL+"/opt.do?ctrl_business=mlogin";
	public static final String URL_MSEND=URL+"/opt.do?ctrl_business=msend";
	public static final String URL_MLINKS=URL+"/opt.do?ctrl_business=mlinks";
	public static final String URL_MIMAGETEXTS=URL+"/opt.do?ctrl_business=mimagetexts";
	public static final String URL_MFUNCTIONS=URL+"/opt.do?ctrl_business=mfunctions";
	public static final String URL_MDYNAMICS=URL+"/opt.do?ctrl_business=mdynamics";
	public static final String URL_MMTMEMBERS=URL+"/opt.do?ctrl_business=mmtmembers";
	public static final String URL_MDYNAMICITEMS=URL+"/opt.do?ctrl_business=mdynamicitems";
	public static final String URL_MORGINFO=URL+"/opt.do?ctrl_business=morginfo";
	public static final String URL_MORGS=URL+"/opt.do?ctrl_business=morgs";
	public static final String URL_MCONTRAILS=URL+"/opt.do?ctrl_business=mcontrails";
	public static final String URL_MCONTRAIL=URL+"/opt.do?ctrl_business=mcontrail";
	public static final String URL_MSETWORK=URL+"/opt.do?ctrl_business=msetwork";
	public static final String URL_MTASKS=URL+"/opt.do?ctrl_business=mtasks";
	public static final String URL_MTASKINFO=URL+"/opt.do?ctrl_business=mtaskinfo";
	public static final String URL_MTASKASSIGN=URL+"/opt.do?ctrl_business=mtaskassign";
	public static final String URL_MTASKACCEPT=URL+"/opt.do?ctrl_business=mtaskaccept";
	public static final String URL_MMESSAGES=URL+"/opt.do?ctrl_business=mmessages";
	public static final String URL_MMESSAGEINFO=URL+"/opt.do?ctrl_business=mmessageinfo";
	/**
	 * This is the same string as URL_jinru below; both select the mchats operation.
	 */
	public static final String URL_MCHATS=URL+"/opt.do?ctrl_business=mchats";
	public static final String URL_MMEETINGS=URL+"/opt.do?ctrl_business=mmeetings";
	public static final String URL_MMEETING=URL+"/opt.do?ctrl_business=mmeeting";
	public static final String URL_MRESEARCHS=URL+"/opt.do?ctrl_business=mresearchs";
	public static final String URL_MPAY=URL+"/opt.do?ctrl_business=mpay";
	public static final String URL_MPHYSICALS=URL+"/opt.do?ctrl_business=mphysicals";
	public static final String URL_MPMFUNCTION=URL+"/opt.do?ctrl_business=mpmfunction";
	public static final String URL_MPARTYPAYS=URL+"/opt.do?ctrl_business=mpartypays";
	public static final String URL_MPMTASKS=URL+"/opt.do?ctrl_business=mpmtasks";
	public static final String URL_MPMINFO=URL+"/opt.do?ctrl_business=mpminfo";
	
	/**
	 * 单位列表
	 */
	public static final String URL_STA=URL+"/opt.do?ctrl_business=stationList";
	
	/**
	 * 相当于登陆
	 */
	public static final String URL_jinru=URL+"/opt.do?ctrl_business=mchats";
	/**
	 * 退出
	 */
	public static final String URL_tuichu=URL+"/opt.do?ctrl_business=mchatend";
	/**
	 * 得到聊天信息
	 */
	public static final String URL_mess=URL+"/opt.do?ctrl_business=mchatget";
	
	/**
	 * 通过组织Id查询其组织下所有人员
	 */
	public static final String URL_mmobileteamses=URL+"/opt.do?ctrl_business=mmobileteamses";
	/**
	 * 得到组织列表
	 */
	public static final String URL_showTeams=URL+"/opt.do?ctrl_business=showTeams";
	/**
	 * 获取所有目录
	 */
	public static final String getAllCatalogBook=URL+"/opt.do?ctrl_business=getAllCatalogBook";
	
}
