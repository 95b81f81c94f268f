/*
 * Holds a title that is set once in the constructor; there is no setter.
 */
package com.renlator.mine.bean;

/**
 * 列表占位数据：只有一个标题。
 */
public class TestData {
	private String title;

	public TestData(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
