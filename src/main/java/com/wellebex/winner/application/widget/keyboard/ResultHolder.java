package com.wellebex.winner.application.widget.keyboard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文件名称: ResultHolder.java
 * 文件描述: 联想结果列表项持有者
 * 
 * 
 *
 */
class ResultHolder {
    /**
     * 图标控件
     */
    ImageView icon;
    /**
     * 证券代码控件
     */
    TextView codeView;
    /**
     * 证券名称控件
     */
    TextView nameView;
}
