/*
 * A serializable tree node holding name, code, summary and extra text plus a list of child nodes.
 * InfoExpandableAdapter reads the code, name, extra and children of each node to draw group and
 * child rows.
 */
package com.wellebex.winner.application.widget.info.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoGroup implements Serializable{

	private ArrayList<InfoGroup> children;
	private String name;
	private String code;
	private String summary;
	private String extra;
	
	public InfoGroup(String name,String code){
		this.name = name;
		this.code = code;
	}
	
	public String getName(){
		return name;
	}
	
	public void setSummary(String summary){
		this.summary = summary;
	}
	
	public String getCode(){
		return code;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public ArrayList<InfoGroup> getChildren() {
		// The list is created on first access, so the result is never null and callers can add
		// children straight to it; a node that was never asked for children serializes with a null
		// list.
		if(children == null){
			children  = new ArrayList<InfoGroup>();
		}
		return children;
	}

	public String getExtra() {
		return extra;
	}

}
