/*
 * Scores one finished four-seat hand and draws the result panel for the local seat. init must run
 * first: it fills per-seat chicken and gang points, records who won and who discarded, and works
 * out the local total. That total is multiplied by GameConfig.ScoreS and passed to
 * GameConfig.addSource. draw then reads that stored state each frame, placing the local seat in
 * the first column and the other seats in columns chosen by getLocalIndex. getStringHu names the
 * winning hand, and touchDown hit-tests the honor sprite at the position the last draw gave it.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.honor.HonorResult;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.client.LoaclHostClient;
import com.solvirio.gzmj.game.mj.simulation.IntegralTotalInfo;

/**
 * Result panel for one finished hand. init works out the per-seat scores, and draw draws them,
 * with the local seat in the first column.
 */
public class ResultWordDarw {
	
	/**
	 * Shared by every instance; the constructor disposes it and loads the alternate font when
	 * GameResource.TO_SCALE is set.
	 */
	public static BitmapFont FONT_FOR_UNIT =new BitmapFont(Gdx.files.internal("data/font/result.fnt"),Gdx.files.internal("data/font/result.png"), false);
	
	/**
	 * Built while the class loads, after FONT_FOR_UNIT, so the constructor can dispose that font;
	 * GameResource.gameResultImagesAtlas must already be loaded by then.
	 */
	public static ResultWordDarw resultword = new ResultWordDarw();
	
	public Array<IntegralTotalInfo> integralTotalInfos;
	
	/**
	 * 5 marks a self-drawn win; any other value is the discarding seat. init sets this,
	 * hupaiIndex, hu and isGangPao only when some seat has hu > 0.
	 */
	public int fpIndex;
	public int hupaiIndex;
	/**
	 * Kept as 0 or 1 so it can be added straight to hu in the score sums.
	 */
	public int isGangPao;
	
	public int hu;
	
	public int honorId;
	
	/**
	 * Local seat's result after scaling by GameConfig.ScoreS; draw also uses it as the limit for
	 * the shown score.
	 */
	public int totalScore=0;
	
	/**
	 * Indexed by absolute seat. Every transfer in init takes from some seats what it gives to
	 * another, so each array sums to zero.
	 */
	private int[] jifen=new int[4];
	private int[] gangfen=new int[4];
	
	private Sprite honorNullSprite;
	
	private Sprite honorTitleSprite;
	
	
	public ResultWordDarw() {
		honorNullSprite = GameResource.gameResultImagesAtlas.createSprite("Honor");
		honorNullSprite.setScale(GameResource.getAllScale());
		if(GameResource.TO_SCALE){
			// The scaled layout replaces the shared static font, released here, so every later
			// draw uses the alternate glyph set.
			FONT_FOR_UNIT.dispose();
			FONT_FOR_UNIT =new BitmapFont(Gdx.files.internal("data/font/resultl.fnt"),Gdx.files.internal("data/font/resultl.png"), false);	
		}
	}

	
	
	/**
	 * Layout positions in unscaled units, multiplied by GameResource.getAllScale at draw time.
	 * X_NPC is the first other-seat column, and each further column is SPACE_X to the right.
	 */
	private static final int X_ME = 120; 
	private static final int X_NPC = 285; 
	private static final int X_H = 370; 
	private static final int X_TS = 180;
	
	private static final int SPACE_X = 126;
	
	private static final int Y_TS = 38;
	
	private static final int Y_Hu = 164;
	private static final int Y_J = 129;
	private static final int Y_G = 75;
	
	private static final int Y_H = 245;
	
	/**
	 * Reads entries 0 to 3, so the array must hold at least four seats.
	 */
	public void init(Array<IntegralTotalInfo> integralTotalInfos){
		this.integralTotalInfos = integralTotalInfos;
		
		totalScore =0;
		for(int i=0;i<4;i++){
			jifen[i] = 0;
			gangfen[i] = 0;
		}
		for(int i=0;i<4;i++){
			IntegralTotalInfo info = this.integralTotalInfos.get(i);
			//如果能胡牌，计算扣分
			if(info.isCanHu){
				// A first yaoji counts one more point: chickenNum 1, tiao1Num 1, firstTiao1 set
				// gives ji = 3.
				int ji =info.chickenNum+info.tiao1Num;
				if(info.firstTiao1){
					ji++;
				}
				//计算吃喝鸡扣分
				for(int j=0;j<4;j++){
					//先判断是否是点杠，如果是点杠扣1分.
					if(info.gangDNum > 0){
						int dg = info.gangD[j];
						// A gangD entry of 4 or more names no seat and is skipped. Each valid
						// entry moves 1 point from that seat to seat i, and one entry is read for
						// each pass of j.
						if(dg < 4){
							gangfen[dg]-=1;
							gangfen[i]+=1;
						}
						
					}
					
					// With ji = 2 and gangZNum = 1, each other seat loses 2 jifen and 2 gangfen,
					// and seat i gains 6 of each.
					if(j != i){
						jifen[j] -=ji;
						gangfen[j] -=info.gangZNum*2;
					}else{
						jifen[i] +=ji*3;
						gangfen[i] +=info.gangZNum*6;
					}
				}
			}
			
			//计算胡牌
			if(info.hu > 0){
				hupaiIndex = i;
				hu = info.hu;
				isGangPao = info.isGangPao ? 1:0;
				if(info.isZimo){
					//自摸，三家扣分
					fpIndex = 5;
				}else{
					//点炮，一家扣分
					fpIndex = info.fpIndex;
				}
				
			}
		}
		
		// From here on only the local seat's share counts toward totalScore.
		totalScore +=jifen[GameClient.getGameClient().playIndex];
		
		totalScore +=gangfen[GameClient.getGameClient().playIndex];
		// Win points are added on top. A self-draw with hu 5 adds (5+1)*3 = 18. A discard win with
		// hu 5 and a gang flag adds 6, which the discarder alone loses.
		if(hupaiIndex == GameClient.getGameClient().playIndex){
			//胡牌是自己
			//计算别人扣分扣分
			if(fpIndex == 5){
				//自摸，别人扣分。并且自己加三家的扣分
				totalScore += (hu+1)*3;
			}else{
				totalScore += hu+isGangPao;
			}
			
		}else{
			//胡牌不是自己，出炮是否是自己
			if(fpIndex == 5){
				//自摸扣1倍
				totalScore -=hu+1;
			}else if(fpIndex == GameClient.getGameClient().playIndex){
				//被自己放炮了
				totalScore -=hu+isGangPao;
			}
		}
		
		// Scaling happens after all sums, so both the shown total and the amount passed to
		// addSource use the scaled value.
		totalScore *=GameConfig.ScoreS;
		
		honorTitleSprite = HonorResult.getHonorString(integralTotalInfos.get(GameClient.getGameClient().playIndex));
		if(honorTitleSprite != null){
			honorTitleSprite.setScale(GameResource.getAllScale());
		}
		
		GameConfig.addSource(totalScore);
		
	}
	
	
	
	/**
	 * Does nothing until init has stored exactly four seats. score is clamped so it never passes
	 * totalScore.
	 */
	public void draw(float mapx,float mapy,SpriteBatch batch,int score){
		if(integralTotalInfos == null){
			return;
		}
		if(integralTotalInfos.size != 4){
			return;
		}
		// For totalScore 18, a score of 25 shows as 18. For totalScore -6, a score of -9 shows as
		// -6.
		if(totalScore>0){
			if(score > totalScore){
				score = totalScore;
			}
		}else{
			if(score < totalScore){
				score = totalScore;
			}
		}
		
		//显示总成绩
		GameResource.getGameEnFont().draw(batch,String.valueOf(score),X_TS*GameResource.getAllScale()+mapx,Y_TS*GameResource.getAllScale()+mapy);
		GameResource.getGameZhFont().setColor(Color.BLACK);

		
		//画称号
		if(honorTitleSprite != null){
			// Places the sprite so its top-right corner sits at (X_H, Y_H). The offset is the
			// sprite's size times getScaleS.
			honorTitleSprite.setPosition(X_H*GameResource.getAllScale()+mapx-honorTitleSprite.getWidth()*GameResource.getScaleS(), Y_H*GameResource.getAllScale()+mapy-honorTitleSprite.getHeight()*GameResource.getScaleS());
			honorTitleSprite.draw(batch);
		}else{
			honorNullSprite.setPosition(X_H*GameResource.getAllScale()+mapx-honorNullSprite.getWidth()*GameResource.getScaleS(), Y_H*GameResource.getAllScale()+mapy-honorNullSprite.getHeight()*GameResource.getScaleS());
			honorNullSprite.draw(batch);
		}
		

		
		//画胡牌的类型	
		boolean isG=false;
		if(isGangPao>0){
			isG=true;
		}
		boolean isZ=false;
		if(fpIndex == 5){
			isZ=true;
		}
		
		// The gang flag comes from isGangPao and the self-draw flag from fpIndex 5.
		String str =getStringHu(hu,isG,isZ);
		
		//+结果
		int xhu=X_ME;
		// A winner at local index 2 is drawn at column 285 + 126 = 411, before scaling.
		if(hupaiIndex != GameClient.getGameClient().playIndex){
			xhu = X_NPC+SPACE_X*(GameClient.getGameClient().getLocalIndex(hupaiIndex)-1);
		}
		
		FONT_FOR_UNIT.setColor(Color.BLACK);
		BitmapFont.TextBounds textbounds = FONT_FOR_UNIT.draw(batch,str,xhu*GameResource.getAllScale()+mapx,Y_Hu*GameResource.getAllScale()+mapy);
		
		FONT_FOR_UNIT.setColor(Color.RED);
		// Uses the same hu + gang + self-draw sum as the per-seat win points in init, and is
		// placed right after the hand name.
		FONT_FOR_UNIT.draw(batch,"+"+GameConfig.sourceToString(hu+isGangPao+(isZ?1:0)),xhu*GameResource.getAllScale()+mapx+textbounds.width,Y_Hu*GameResource.getAllScale()+mapy);

		if(fpIndex != 5){
			//放炮
			xhu=X_ME;
			// The discard mark shares the Y_Hu row and sits in the discarding seat's column.
			if(fpIndex != GameClient.getGameClient().playIndex){
				xhu = X_NPC+SPACE_X*(GameClient.getGameClient().getLocalIndex(fpIndex)-1);
			}
			FONT_FOR_UNIT.setColor(Color.RED);
			FONT_FOR_UNIT.draw(batch,"放炮",xhu*GameResource.getAllScale()+mapx,Y_Hu*GameResource.getAllScale()+mapy);
		}

		
		// From here xhu holds already-scaled pixels, so it is no longer multiplied by getAllScale.
		xhu=(int)(X_ME*GameResource.getAllScale());
		IntegralTotalInfo info = integralTotalInfos.get(GameClient.getGameClient().playIndex);
		if(info.isCanHu){
			if(info.firstTiao1){
				FONT_FOR_UNIT.setColor(Color.BLACK);
				textbounds = FONT_FOR_UNIT.draw(batch,"冲锋鸡",xhu+mapx,Y_J*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+3;
				
				FONT_FOR_UNIT.setColor(Color.RED);
				textbounds = FONT_FOR_UNIT.draw(batch,"+1",xhu+mapx,Y_J*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+5;

			}
			if(info.tiao1Num > 0){
				FONT_FOR_UNIT.setColor(Color.BLACK);
				textbounds = FONT_FOR_UNIT.draw(batch,"幺鸡",xhu+mapx,Y_J*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+3;
				
				FONT_FOR_UNIT.setColor(Color.RED);
				textbounds = FONT_FOR_UNIT.draw(batch,"+"+GameConfig.sourceToString(info.tiao1Num),xhu+mapx,Y_J*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+5;				
			}

			// The chicken-card line starts back at the first column, one line lower. It uses
			// textbounds.height from the most recent draw call, which is the hand-name line if no
			// yaoji entry was drawn.
			xhu=(int)(X_ME*GameResource.getAllScale());
			if(info.chickenNum > 0){
				if(LoaclHostClient.chickenCard != null){
					FONT_FOR_UNIT.setColor(Color.BLACK);
					textbounds = FONT_FOR_UNIT.draw(batch,LoaclHostClient.chickenCard.getCardZnName(),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-textbounds.height-6*GameResource.getAllScale());
					xhu+=textbounds.width+3;
					
					FONT_FOR_UNIT.setColor(Color.RED);
					FONT_FOR_UNIT.draw(batch,"+"+GameConfig.sourceToString(info.chickenNum),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-textbounds.height-6*GameResource.getAllScale());
				}
			}
			
			
			// With no chicken items to list, the seat's net jifen is shown instead, including
			// losses paid to other winners.
			if(!info.firstTiao1 && info.tiao1Num == 0 && info.chickenNum == 0){
				//没有鸡
				if(jifen[GameClient.getGameClient().playIndex] > 0){
					FONT_FOR_UNIT.draw(batch,"+"+String.valueOf(jifen[GameClient.getGameClient().playIndex]),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-15*GameResource.getAllScale());
				}else{
					FONT_FOR_UNIT.draw(batch,String.valueOf(jifen[GameClient.getGameClient().playIndex]),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-15*GameResource.getAllScale());
				}
			}
			
			
			
			xhu=(int)(X_ME*GameResource.getAllScale());
			
			// Self-gang and point-gang entries share the Y_G row, each starting where the last one
			// ended.
			if(info.gangZNum > 0){
				FONT_FOR_UNIT.setColor(Color.BLACK);
				textbounds = FONT_FOR_UNIT.draw(batch,"自杠",xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+3;
				
				FONT_FOR_UNIT.setColor(Color.RED);
				textbounds = FONT_FOR_UNIT.draw(batch,"+"+GameConfig.sourceToString(info.gangZNum),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+5;
			}

			
			
			
			// Shows the count of point gangs, not the points moved by them.
			if(info.gangDNum > 0){
				FONT_FOR_UNIT.setColor(Color.BLACK);
				textbounds = FONT_FOR_UNIT.draw(batch,"点杠",xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
				xhu+=textbounds.width+3;
				
				FONT_FOR_UNIT.setColor(Color.RED);
				FONT_FOR_UNIT.draw(batch,"+"+GameConfig.sourceToString(info.gangDNum),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
			}
			
			

			// With no gangs of its own, the seat's net gangfen is shown, which may be negative
			// from paying others.
			if(info.gangZNum == 0 && info.gangDNum == 0){
				//没有自杠点杠
				if(gangfen[GameClient.getGameClient().playIndex] > 0){
					FONT_FOR_UNIT.draw(batch,"+"+String.valueOf(gangfen[GameClient.getGameClient().playIndex]),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
				}else{
					FONT_FOR_UNIT.draw(batch,String.valueOf(gangfen[GameClient.getGameClient().playIndex]),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
				}
			}
		}else{
			//不叫
			xhu=(int)(X_ME*GameResource.getAllScale());
			FONT_FOR_UNIT.setColor(Color.BLACK);
			FONT_FOR_UNIT.draw(batch,"不叫",xhu+mapx,Y_J*GameResource.getAllScale()+mapy);
			FONT_FOR_UNIT.draw(batch,"不叫",xhu+mapx,Y_G*GameResource.getAllScale()+mapy);
		}
		
		
		
		
		// Local index 0 is the player, already drawn above. Every other seat gets only its net
		// jifen and gangfen, with a plus sign added to positive values.
		for(int i=0;i<4;i++){
			int ix = GameClient.getGameClient().getLocalIndex(i);
			if(ix != 0){
				// Local index 3 gives (285 + 2*126) = 537 before scaling.
				xhu=(int)((X_NPC+SPACE_X*(ix-1))*GameResource.getAllScale());
				FONT_FOR_UNIT.setColor(Color.RED);

				if(jifen[i] > 0){
					FONT_FOR_UNIT.draw(batch,"+"+String.valueOf(jifen[i]),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-15*GameResource.getAllScale());
				}else{
					FONT_FOR_UNIT.draw(batch,String.valueOf(jifen[i]),xhu+mapx,Y_J*GameResource.getAllScale()+mapy-15*GameResource.getAllScale());
				}
				
				
				if(gangfen[i] > 0){
					FONT_FOR_UNIT.draw(batch,"+"+String.valueOf(gangfen[i]),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);						
				}else{
					FONT_FOR_UNIT.draw(batch,String.valueOf(gangfen[i]),xhu+mapx,Y_G*GameResource.getAllScale()+mapy);						
				}
				
				
			}

		}
		
		
		
		
		
	}
	
	
	
	/**
	 * Builds a prefix from the flags, then the hand name. A gang flag takes precedence over the
	 * plain self-draw prefix.
	 */
	public static String getStringHu(int hu,boolean isGang,boolean isZimo){
		String str = "";
		
		StringBuilder sb = new StringBuilder();
		if(isGang){
			sb.append("杠上");
			
			if(isZimo){
				sb.append("花");
			}else{
				sb.append("炮");
			}
		}else if(isZimo){
			sb.append("自摸");
		}
		
		// Only these eight hu values have a name. Any other value returns an empty string, even
		// when a prefix was built.
		switch (hu) {
		case 1:
			sb.append("平胡");
			str = sb.toString();
			break;
		case 5:
			sb.append("大对");
			str = sb.toString();
			break;
		case 7:
			sb.append("七对");
			str = sb.toString();
			break;
		case 10:
			sb.append("龙七对");
			str = sb.toString();
			break;
		case 11:
			sb.append("清一色");
			str = sb.toString();
			break;
		case 15:
			sb.append("清大对");
			str = sb.toString();
			break;
		case 17:
			sb.append("清七对");
			str = sb.toString();
			break;
		case 20:
			sb.append("清龙七");
			str = sb.toString();
			break;
		}
	
		return str;
	}
	
	// 点击是否点中称号
	public boolean touchDown(float x, float y) {
		// Uses the position set by the last draw call, with edges excluded. getWidth and getHeight
		// do not include the sprite's scale.
		if (honorTitleSprite != null && y > honorTitleSprite.getY()&&
				y < honorTitleSprite.getY()+ honorTitleSprite.getHeight()
				&& x > honorTitleSprite.getX()
				&& x < honorTitleSprite.getX() + honorTitleSprite.getWidth()) {
			GameConfig.honorPosition = honorId;
			return true;
		}
		
		return false;

	}

}
