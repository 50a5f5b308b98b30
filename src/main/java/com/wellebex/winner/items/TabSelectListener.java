package com.wellebex.winner.items;

/**
 * Callback that TabItemClickListener calls only when the selected tab actually changes.
 */
public interface TabSelectListener {

	/**
	 * 选中节点
	 * 
	 * @param title
	 *            选中节点的标题
	 * @param index
	 *            当前选中节点的index
	 */
	void show(CharSequence title, int index);
}
