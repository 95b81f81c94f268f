package com.renlator.mine.bean;

/**
 * One friend (a user I follow) in the friends' activity list; mark counts their posts I have not seen.
 */
public class Myfriendlist extends MeAtten {
	private static final long serialVersionUID = 1L;
	/**
	 * This is 0 when none of this friend's posts is unseen.
	 */
	private int mark;

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}
}
