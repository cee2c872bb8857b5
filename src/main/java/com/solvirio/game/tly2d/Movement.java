/*
 * Easing curves that map the elapsed-time fraction to the distance fraction for Animation.
 */
package com.solvirio.game.tly2d;

/**
 * 运动曲线：把已过时间的比例(0到1)换算成已走路程的比例(0到1)
 */
public class Movement {
	/** 匀速 */
	public static final int LINEAR = 0;
	/** 减速 */
	public static final int EASE_OUT = 1;
	/** 先快后慢，略微越过终点再回来 */
	public static final int BACK_OUT = 3;

	public static float getPosition(float timeFactor, int type) {
		// Input is clamped to 0..1 first; unknown types fall through to linear.
		float t = Math.max(0f, Math.min(1f, timeFactor));
		switch (type) {
		case EASE_OUT:
			return 1 - (1 - t) * (1 - t);
		case BACK_OUT:
			float s = 1.70158f;
			t = t - 1;
			// At t 0.9 the shifted t is -0.1 and the result is about 1.014, the overshoot.
			return t * t * ((s + 1) * t + s) + 1;
		default:
			return t;
		}
	}
}
