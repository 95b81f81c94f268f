/*
 * Holds process-wide mutable state in public static fields that any class can read or overwrite:
 * cached house, idle-market price and recruitment lists, plus login, push and display settings.
 * Nothing here synchronizes access, and most lists stay null until some caller assigns them.
 */
package com.renlator.Url;

import com.renlator.local.home.bean.houseall.House;
import com.renlator.local.home.bean.invite.Permanents;
import com.renlator.local.hot.bean.RecruPosition;
import com.renlator.local.used.bean.Price;

import java.util.ArrayList;

public class Datas {
	public static ArrayList<House> house_left;//热门推荐左侧房子
	public static ArrayList<House> house_middle;//热门推荐中间房子
	public static ArrayList<Price> localusedsell = null;//闲置市场 
	public static ArrayList<House> house_right = null;
	public static ArrayList<Permanents> Url_ZhaoPin_Price=null;//兼职总收入
	public static ArrayList<Permanents> Url_ZhaoPin_Quanzhi=null;//招聘全职数据集合
	/**
	 * Unlike the other lists, this one starts as an empty list, so readers can iterate it before
	 * any data arrives.
	 */
	public static ArrayList<RecruPosition> Url_ZhaoPin_Zhiwei=new ArrayList<RecruPosition>();
	public static ArrayList<Price> localusedprirray ;//闲置price集合
	public static ArrayList<Price> localusedgoodsrray ;//闲置goods集合
	public static boolean size = true;
	public static String userid;
	public static String password;
	public static int log;
	public static String chanelid;
	public static int push;
	public static int homedetails=0;
	public static String username;
	public static ArrayList<House> listHouse=null;
	public static ArrayList<House> listHouseType=null;
	public static int isComment=0;

}
