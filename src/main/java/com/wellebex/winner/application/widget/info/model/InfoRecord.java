/*
 * Serializable holder for one info message: serial number, send date as a long, title and content.
 * The getters and setters do no checking, so unset numbers read as 0 and unset strings as null.
 */
package com.wellebex.winner.application.widget.info.model;

import java.io.Serializable;

public class InfoRecord implements Serializable{

	private long serialNo;
	private long sendDate;
	private String title;
	private String content;

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public long getSendDate() {
		return sendDate;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
