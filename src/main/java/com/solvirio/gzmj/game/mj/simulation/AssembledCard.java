/*
 * Extends Card with an assembledState code, normally one of the ASSEMBLED_STATE_* constants (0 to
 * 3). Neither the constructor nor the setter range-checks that code.
 */
package com.solvirio.gzmj.game.mj.simulation;

/**
 * 组合牌
 * 
 * @ClassName: AssembledCard
 */
public class AssembledCard extends Card {
	public static final int ASSEMBLED_STATE_PENG = 0;
	public static final int ASSEMBLED_STATE_OWN_GANG_A = 1;
	public static final int ASSEMBLED_STATE_OWN_GANG_Z = 2;
	public static final int ASSEMBLED_STATE_OWN_GANG_D = 3;

	private int assembledState;

	public int getAssembledState() {
		return assembledState;
	}

	public void setAssembledState(int assembledState) {
		this.assembledState = assembledState;
	}

	public AssembledCard(int id, int assembledState) {
		super(id);
		this.assembledState = assembledState;
	}
}
