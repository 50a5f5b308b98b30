/*
 * Wraps an Android Message with an int type and optional extra and tag strings. The three-argument
 * constructor stores its params as the extra, while the two-argument one leaves extra and tag
 * null.
 */
package com.wellebex.winner.message;

import android.os.Message;

/**
 * 对Message进行包装
 */
public class MessageHolder {
	
	private int type = 0;
	
	private String tag;
	
	private String extra;

	public Message message;
	
	public MessageHolder(int type, Message message) {
		this.type = type;
		this.message = message;
	}
	
	public MessageHolder(int type, Message message, String params) {
		this.type = type;
		this.message = message;
		this.extra = params;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	public String getExtra() {
		return this.extra;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
}
