/*
 * RelativeLayout built from XML attributes that keeps a GameMain reference passed in through
 * setApp.
 */
package com.solvirio.gzmj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主界面布局，游戏画面加在其中
 */
public class MyRelativeLayout extends RelativeLayout {
	private GameMain app;

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setApp(GameMain app) {
		this.app = app;
	}
}
