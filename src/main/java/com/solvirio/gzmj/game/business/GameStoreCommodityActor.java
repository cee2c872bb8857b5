/*
 * Scrollable vertical list of store items. The rows are built once from GameConfig.commoditys into
 * a static array that every instance shares. They are drawn 195 scaled pixels apart, below the
 * position held in an Animation. Dragging on empty space moves that position, a touch that a row
 * accepts keeps the drag from starting, and releasing snaps the list back within its bounds.
 */
package com.solvirio.gzmj.game.business;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;

public class GameStoreCommodityActor extends Actor{
	private static Array<StoreCommoditySinger> commoditys;
	private boolean touchIsDown=false;
	private float touchDownY;
	private Animation animation;
	public GameStoreCommodityActor() {
		if(commoditys==null)
		{
			commoditys=new Array<StoreCommoditySinger>();
			for(int i=0;i<GameConfig.commoditys.size;i++)
			{
				commoditys.add(new StoreCommoditySinger(GameConfig.commoditys.get(i)));
			}
		}
		animation=new Animation(Gdx.graphics.getWidth()/2-300, Gdx.graphics.getHeight()-280*GameResource.getAllScale(), 0);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// 绘制店铺
		animation.onUpdate();
		for(int i=0;i<commoditys.size;i++)
		{
			// Row i is drawn 195*scale below the first; at scale 1, row 2 sits 390 pixels under
			// animation.y.
			commoditys.get(i).draw(batch, animation.x, animation.y-i*195*GameResource.getAllScale());
		}
	
	}

	public void reSize() {
		animation.x=Gdx.graphics.getWidth()/2-300;
		animation.y=Gdx.graphics.getHeight()-300*GameResource.getAllScale();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for(int i=0;i<commoditys.size;i++)
		{
			// A touch taken by a row returns false without setting touchIsDown, so the following
			// drag does not scroll the list.
			if(commoditys.get(i).touchDown(x, y))
			{	return false;
			}
		}
		touchIsDown=true;
		touchDownY=y;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		touchIsDown=false;
		// If the list is pulled below its start, it returns to height-280*scale. If it is scrolled
		// past (size-1)*195*scale+20, it returns to the start when size+1 rows fit on screen and
		// stops at that limit otherwise. Example at scale 1 with 5 items: the limit is 800, and
		// the list goes back to the start only on screens taller than 1170.
		if(animation.y<=Gdx.graphics.getHeight()-GameResource.getAllScale()*280)
		{
			animation.moveTo(animation.x, Gdx.graphics.getHeight()-GameResource.getAllScale()*280, 200);
		}else if(animation.y>=(commoditys.size-1)*195*GameResource.getAllScale()+20)
		{	
			if((commoditys.size+1)*195*GameResource.getAllScale()<Gdx.graphics.getHeight())
				animation.moveTo(animation.x, Gdx.graphics.getHeight()-GameResource.getAllScale()*280, 200);
			else
				animation.moveTo(animation.x, (commoditys.size-1)*195*GameResource.getAllScale()+20, 200);
		}
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		// Each move is the distance since the previous drag event. touchDownY is updated even when
		// no drag is active.
		if(touchIsDown)
		{	animation.moveY(y-touchDownY);
		}
		touchDownY=y;
	}
	@Override
	public Actor hit(float x, float y) {
		
		// Touches in the top 110*scale pixels of the screen are left to other actors.
		if(y<Gdx.graphics.getHeight()-110*GameResource.getAllScale()) return this;
		return null;
	}
	
}
