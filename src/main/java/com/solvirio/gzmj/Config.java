/*
 * Reads the installed package's versionCode through the PackageManager, returning -1 when any
 * exception is thrown.
 */
package com.solvirio.gzmj;

import android.content.Context;

public class Config {
	/**
	 * 已安装版本的versionCode，读不到时返回-1
	 */
	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return -1;
		}
	}
}
