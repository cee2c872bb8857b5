/*
 * Honor viewer stage with a header image, prev/next buttons and two HonorActor cards that swap on
 * navigation. Navigation requests are ignored while the current card's animation reports isMoveTo.
 * When GameConfig accepts the move, the current card slides out, the spare card is reinitialised
 * with the new honor and slides in, and the two references swap; when it refuses, the current card
 * bounces.
 */
package com.solvirio.gzmj.stage;

import com.solvirio.game.tly2d.BackgroundView;
import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.tly2d.ImageView;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;

public class HonorStage extends BaseStage implements DigEvent {

	public final static String STAGE_NAME = "honorStage";
	private HonorButtonPN honorButtonPN;
	private ImageView image;
	private HonorActor honorActor;
	private HonorActor newHonorActor;

	public HonorStage(String lastStageName) {
		super(lastStageName);
		setBackground();
		honorActor = new HonorActor(this);
		// Two cards let the outgoing and incoming ones animate together; honorActor is added last,
		// so it is drawn over the spare one.
		newHonorActor = new HonorActor(this);
		addActor(newHonorActor);
		addActor(honorActor);
		setHeaderTitle();
		setButtonPN();
		setOperationButton();
	}

	private void setButtonPN() {
		honorButtonPN = new HonorButtonPN(this);
		addActor(honorButtonPN);
	}

	private void setHeaderTitle() {
		image = new ImageView(GameResource.getHonorStageAtlas().createSprite(
				"headerHonor"), 0.01f, 0.99f);
		addActor(image);
	}

	@Override
	public void DigCancel() {
	}

	@Override
	public void DigOk() {

	}

	@Override
	public String getStageName() {
		return STAGE_NAME;
	}

	@Override
	protected void setBackground() {
		super.setBackground();
		background.setDrawstate(BackgroundView.DRAW_BACKGROUND);
	}

	@Override
	public void initStage() {
		getRoot().unfocusAll();
		// The first card enters from the right edge.
		honorActor.initAnimation(false);
	}

	public void getHonorNext() {
		if (!honorActor.getAnimation().isMoveTo()) {
			if (GameConfig.getHonorNext()) {
				HonorActor temp = honorActor;
				honorActor = newHonorActor;
				// Next: the old card exits to the left and the new one enters from the right; the
				// old card becomes the spare.
				temp.moveOut(false);
				honorActor.initAnimation(false);
				newHonorActor = temp;
			}else{
				honorActor.endAnimation(false);
			}
		}
	}

	public void getHonorPrevious() {
		if (!honorActor.getAnimation().isMoveTo()) {
			if (GameConfig.getHonorPrevious()) {
				HonorActor temp = honorActor;
				honorActor = newHonorActor;
				// Previous mirrors next: the old card exits to the right and the new one enters
				// from the left.
				temp.moveOut(true);
				honorActor.initAnimation(true);
				newHonorActor = temp;
			}else{
				honorActor.endAnimation(true);
			}
		}
	}

	@Override
	public void reSize() {
		// Order matters: initAnimation republishes the card position, which setButtonPosition then
		// reads.
		if(honorActor != null){
			honorActor.initAnimation(false);
		}
		if (honorButtonPN != null) {
			honorButtonPN.setButtonPosition();
		}
	}
}
