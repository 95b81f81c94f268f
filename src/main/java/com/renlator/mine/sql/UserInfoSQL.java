/*
 * Stores ChatsItem user rows in a local SQLite table keyed by mid. Every data method calls open
 * first, which takes a writable database from the inner helper, and the methods close the helper
 * when done. Rows are built from and turned into ChatsItem objects using the column constants on
 * that class.
 */
package com.renlator.mine.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class UserInfoSQL {

	/**
	 * Creates the table on first use and rebuilds it when the version changes.
	 */
	private DUBtil helper;
	/**
	 * Assigned by open; it cannot be used after close until open runs again.
	 */
	private SQLiteDatabase db;
	private Context context;

	public UserInfoSQL() {
		helper = new DUBtil(context);
	}

	public UserInfoSQL(Context context) { // 构造函数

		helper = new DUBtil(context);
		this.context = context;
	}

	public UserInfoSQL open() {
		db = helper.getWritableDatabase(); // 对数据库进行操作
		return this;
	}

	public void close() throws SQLException { // 关闭数据库
		helper.close(); // 这个close和SQLiteDatabase的close不同
	}

	/**
	 * Returns 1 when the row is inserted, 2 when a row with the same mid exists, and 0 when the
	 * insert fails. For example, inserting mid 7 twice returns 1 and then 2.
	 */
	public int insertPoster(ChatsItem user) {// 插入数据
		int result = 0;
		open();
		Cursor cursor = db.rawQuery("select * from "
				+ ChatsItem.TABlE_NAME + " where " + ChatsItem.MID + " = "
				+ user.getM_id(), null);// 先查找是否有此数据
		if (cursor.getCount() > 0) // 如果有此数据则不写入数据库
		{
			result = 2;
		} else {// 如果没有此数据
			Long ret = 0L;
			ContentValues contentValues = new ContentValues(); // 用contentValues来保存数据

			contentValues.put(ChatsItem.MEATT, user.getMeatt());
			contentValues.put(ChatsItem.USERNAME, user.getUsername());
			contentValues.put(ChatsItem.ATTME, user.getAttme());
			contentValues.put(ChatsItem.MID, user.getM_id());
			contentValues.put(ChatsItem.PASSWORD, user.getPassword());
			contentValues.put(ChatsItem.NICKNAME, user.getM_nickname());
			contentValues.put(ChatsItem.HEADIMAGE, user.getM_avatar());
			// The long is stored as decimal text to match the text column type.
			contentValues.put(ChatsItem.TEL, user.getM_bound_tel()+"");
			contentValues.put(ChatsItem.SEX, user.getM_sex());

			// 以键值对的方式来保存数据
			ret = db.insert(ChatsItem.TABlE_NAME, null, contentValues);
			// 调用db的insert函数来插入数据 ChatsItem.TABlE_NAME为表名 ，
			// contentValues为保存数据的类
			result = (ret != -1L) ? 1 : 0;
			// ret != -1L ? true :false 判断ret的值是否等于-1 insert成功会返回值
			close(); // 关闭数据库
		}
		return result;
	} 

	public void deleteSecond(int id)// 根据id删除
	{
		open();
		Cursor cursor = db.rawQuery("select * from " + ChatsItem.TABlE_NAME
				+ " where " + ChatsItem.MID + " = " + id, null);
		// The delete runs only if at least one matching row exists, so an unknown id changes
		// nothing.
		if (cursor.moveToFirst()) {
			db.execSQL("delete  from " + ChatsItem.TABlE_NAME + " where "
					+ ChatsItem.MID + " = " + id); // 删除数据
		}
		cursor.close();
		close();
	}

	/**
	 * str1 goes into the SQL as a column name, so it must be one of the ChatsItem column constants
	 * such as NICKNAME; str is bound through the ? placeholder.
	 */
	public void update(int id, String str1, String str)// 修改数据
	{
		open();
		Cursor cursor = db.rawQuery("select * from " + ChatsItem.TABlE_NAME
				+ " where " + ChatsItem.MID + " = " + id, null);// 查询数据是否存在
		if (cursor.moveToFirst()) // 如果数据库已有该数据
		{
			db.execSQL("update " + ChatsItem.TABlE_NAME + " set " + str1
					+ " = ?" + " where " + ChatsItem.MID + " = "
					+ id, new Object[] { str });// 更新数据库
		}
		cursor.close();
		close();
	}

	public ArrayList<ChatsItem> getdata()// 获取数据库的所有数据
	{
		open();
		Cursor cu0rsor = db.rawQuery("select * from " + ChatsItem.TABlE_NAME,
				null);// 调用SQLiteDatabase的rawQuery函数，如果要取出数据里的所有数据首先要调用moveToFirst()把游标
		// On an empty table the loop runs zero times and returns an empty list.
		cu0rsor.moveToFirst();
		ArrayList<ChatsItem> chatsList = new ArrayList<ChatsItem>();
		for (int i = 0; i < cu0rsor.getCount(); i++) {
			ChatsItem cs = new ChatsItem();
			cs.setM_avatar(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.HEADIMAGE)));// 数据库里找到那条数据
			cs.setUsername(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.USERNAME)));
			cs.setPassword(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.PASSWORD)));
			cs.setM_nickname(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.NICKNAME)));
			cs.setM_sex(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.SEX)));
			// Turns the text tel value back into a long.
			cs.setM_bound_tel(Long.parseLong(cu0rsor.getString(cu0rsor
					.getColumnIndex(ChatsItem.TEL))));
			cs.setM_id(cu0rsor.getInt(cu0rsor.getColumnIndex(ChatsItem.MID)));

			cs.setAttme(cu0rsor.getInt(cu0rsor.getColumnIndex(ChatsItem.ATTME)));
			cs.setMeatt(cu0rsor.getInt(cu0rsor.getColumnIndex(ChatsItem.MEATT)));
			chatsList.add(cs);
			cu0rsor.moveToNext();// 移动游标下移
		}
		close();
		return chatsList;
	}

	class DUBtil extends SQLiteOpenHelper {// 实现数据库的创建

		public DUBtil(Context context) {
			super(context, ChatsItem.DATABASE_NAME, null, ChatsItem.VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {// 创建数据库和表
			db.execSQL(ChatsItem.CHATS_TABLE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade discards all rows and rebuilds the table from CHATS_TABLE_CREATE.
			db.execSQL("DROP TABLE IF EXISTS " + ChatsItem.TABlE_NAME);
			onCreate(db);
		}

	}

}
