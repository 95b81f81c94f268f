/*
 * Payload of the chat replies. The send calls in ChatActivity read the one message in result, and
 * its polls read the message list in data. The messagelist field holds a further list of the same
 * message type.
 */
package com.renlator.message;

import java.io.Serializable;
import java.util.ArrayList;

public class mine_Data implements Serializable{
	private mine_Data_message result;
	private ArrayList<mine_Data_message> data;
	private ArrayList<mine_Data_message> messagelist;
	
	
	public mine_Data_message getResult() {
		return result;
	}
	public void setResult(mine_Data_message result) {
		this.result = result;
	}
	public ArrayList<mine_Data_message> getData() {
		return data;
	}
	public void setData(ArrayList<mine_Data_message> data) {
		this.data = data;
	}
	public ArrayList<mine_Data_message> getMessagelist() {
		return messagelist;
	}
	public void setMessagelist(ArrayList<mine_Data_message> messagelist) {
		this.messagelist = messagelist;
	}
	
}
