/*
 * Plain menu node holding title, id, url, type, an optional child array and a free tag for caller
 * data. Children are set only by the four-argument constructor and stay null otherwise. toString
 * prints just the type and " menu", so type 3 gives "3 menu".
 */
package com.wellebex.winner.model;

/**
 * 菜单项的抽象
 */
public class MenuItem {
	public String	title;
	public int		id;
	public String	url;
	public int		type;

	private MenuItem[]	children;

	public Object		tag	= null;

	public MenuItem() {

	}

	public MenuItem(String title, int id, String url) {
		super();
		this.title = title;
		this.id = id;
		this.url = url;
	}

	public MenuItem(String title, int id, String url, MenuItem[] children) {
		super();
		this.title = title;
		this.id = id;
		this.url = url;
		this.children = children;
	}

	public MenuItem[] getChildren() {
		return children;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(type);
		sb.append(" menu");
		return sb.toString();
	}
}
