package com.solvirio.gzmj.app;

/**
 * loadActor 的 加载条显示进度接口
 *
 */
public interface LoadProcess {
	/**
	 * 返回加载的数值
	 * @param width 加载条的宽度
	 * */
	float getLoadInt(float width);
}
