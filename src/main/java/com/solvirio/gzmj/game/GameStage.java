/*
 * Shared scene for a mahjong game. It builds the card, option, result and notice actors, and turns
 * calls from the game client into updates of those actors. The client drives the scene: initStage
 * registers this stage with GameClient in single-player mode, and draw() advances the client every
 * frame. The GameStageApi callbacks (discard, peng, gang, drawing, start cards) are passed on to
 * the CardsActor. Player choices go back to the client through sendPlayerState. Both sides share
 * the gameIsOver flag and the client's isOptions, isNewCard and isPause flags.
 */
package com.solvirio.gzmj.game;

import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.util.GameMusicManage;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.ColorLayerActor;
import com.solvirio.gzmj.game.mj.GameOptionActor;
import com.solvirio.gzmj.game.mj.OptionsNoteActor;
import com.solvirio.gzmj.game.mj.ResultActor;
import com.solvirio.gzmj.game.mj.card.OutCardAnimation;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.PlayerState;

public class GameStage extends BaseStage implements DigEvent,GameStageApi {
	public static String STAGE_NAME="gameStage";
	public static String SINGLE_GAME_STAGE="singleGameStage";
	public static String INTNET_GAME_STAGE="intnetGameStage";
	
	private CardsActor cards;
	private GameOptionActor optionsActor;
	private ResultActor resultActor;
	private ColorLayerActor colorLayerActor;
	private OptionsNoteActor opNote;
	
	private String gameState;
	
	public boolean gameIsOver;
	
	private static GameStage instance;
	public static GameStage getInstance()
	{
		if(instance==null)
		{
			instance=new GameStage("mainMenu");
		}
		return instance;
	}
	/**
	 * Disposes the current stage and drops it, so the next getInstance builds a fresh one with all
	 * new actors. Does nothing when no instance exists yet.
	 */
	public static void reTheme()
	{
		if(instance!=null)
		{
			instance.dispose();
			instance=null;
		}
	}
	public GameStage(String previous) {
		super(previous);
		setBackground();  		 
		setCards();
		setGameOptions();
		setScoreboardWidget(0);
		setOperationButton();
		// These are added after the cards and options, so the shade layer and result panel draw
		// over them. The notice actor is added after these and so draws above everything.
		setResultActor();
		opNote=new OptionsNoteActor();
		addActor(opNote);
	}

	private void setResultActor() {
		colorLayerActor=new ColorLayerActor();
		addActor(colorLayerActor);
		resultActor=new ResultActor();
		addActor(resultActor);
	}

	private void setGameOptions() {
		optionsActor=new GameOptionActor();
		addActor(optionsActor);
	}

	private void setCards() {
		cards=new CardsActor();
		addActor(cards);
	}
	@Override
	public void reSize()
	{
		if(cards!=null)
			cards.reSize();
		if(optionsActor!=null)
			optionsActor.reSize();
	}
	@Override
	public String getStageName() {
		return STAGE_NAME;
	}

	@Override
	protected void setBackground()
	{
		super.setBackground();
		background.setUnDrawSolvirioWord();
		background.setCenter(true);
		background.setLogoAlpha(0.2f);
		
	}
	
	@Override
	public void initStage() {
		getRoot().unfocusAll();
		// In single-player mode, a client that already reports isOK keeps its running game.
		// Otherwise the flags are reset, a new player is created and this stage becomes the
		// client's view.
		if(gameState==SINGLE_GAME_STAGE)
		{
			if(GameClient.getGameClient().isOK())
				return;
			gameIsOver=false;
			OutCardAnimation.firstTiaoCard=false;
			GameClient.getGameClient().newPlayer();
			GameClient.getGameClient().setGameStage(this);
		}
		if(gameState==INTNET_GAME_STAGE)
		{
			// Network mode only opens a confirmation dialog with this stage as listener. DigOk
			// then closes the client, the dialog and the window, while DigCancel only dismisses
			// the dialog.
			GameManage.getAppManage().startDig("网络对战", this);
		}
	}
	public void gameAgain()
	{
		// Resets the shown cards and the first-discard animation flag, then asks the client to
		// start another round.
		cards.init();
		OutCardAnimation.firstTiaoCard=false;
		GameClient.getGameClient().gameAgain();
		gameIsOver=false;
	}
	public void setGameState(String name)
	{
		this.gameState=name;
	}
	@Override
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}
	@Override
	public void DigOk() {
		GameClient.getGameClient().close();
		GameManage.getAppManage().DigCancel();
		GameManage.getAppManage().compulsionCloseCurrentWindow();
		
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#showOutCardButton()
	 */
	@Override
	public void showOutCardButton()
	{	if(GameClient.getGameClient().isOptions)
		{	optionsActor.outCard();
		}
		
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#showGameOptions(boolean, boolean, boolean)
	 */
	@Override
	public void showGameOptions(boolean gangOptionState,boolean pengOptionState ,boolean huOptionState)
	{	
		optionsActor.getOptions(gangOptionState,pengOptionState,huOptionState);
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#outSelectCard()
	 */
	@Override
	public void outSelectCard()
	{	
		// Clearing isOptions first means a later showOutCardButton shows nothing until the client
		// sets the flag again. A null card is handed on to CardsActor.outCard.
		GameClient.getGameClient().isOptions=false;
		outCard(0, null);
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#passCard()
	 */
	@Override
	public void passCard()
	{
		// A pass is sent only while isNewCard is false. With a drawn card in hand the call does
		// nothing.
		if(!GameClient.getGameClient().isNewCard)
		{	GameClient.getGameClient().sendPlayerState(PlayerState.parseState(new StringBuilder(PlayerState.SEND_PLAYERSTATE_PASS)));
		}
	}
	
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#huCard()
	 */
	@Override
	public void huCard()
	{	char state='h';
		// With a freshly drawn card the state becomes 'm' and carries that card from CardsActor.
		// Otherwise it stays 'h' and carries the label of the client's currentStateCard. The other
		// arguments are the same in both branches.
		if(GameClient.getGameClient().isNewCard)
		{	state='m';
			GameClient.getGameClient().sendPlayerState(new PlayerState(state,cards.getNewCard(),0x5,'z',"NN"));
		}else
		{	
			GameClient.getGameClient().sendPlayerState(new PlayerState(state,GameClient.getGameClient().currentStateCard.getCardLabel(),0x5,'z',"NN"));
		}
	}
	public void clueToNote(String name) {
		GameMusicManage.playMusic(name);
		opNote.clueToNote(name);
		
	}
	@Override
	public void outCard(int pos,Card card)
	{	
		cards.outCard(pos,card);
		
	}
	
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#pengCard(int, com.solvirio.gzmj.game.mj.simulation.Card)
	 */
	@Override
	public void pengCard(int pos,Card card) {
		clueToNote("peng");
		// The claimed card is taken off the discard display before the peng group is added.
		cards.popOutCard();
		cards.pengCard(pos, card);
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#gangCard(int, com.solvirio.gzmj.game.mj.simulation.Card, int)
	 */
	@Override
	public void gangCard(int pos,Card card,int type) {
		clueToNote("gang");
		cards.gangCard(pos, card, type);
		// Only this gang type removes a card from the discard display; other types leave it in
		// place.
		if(type==AssembledCard.ASSEMBLED_STATE_OWN_GANG_D)
		{
			cards.popOutCard();
		}
	}
	public void hideOutCardButton() {
	
		optionsActor.hideOutCardButton();
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#setStartCards(com.badlogic.gdx.utils.Array)
	 */
	@Override
	public void setStartCards(Array<Card> cards) {
		// The option buttons are reset before the new hand is laid out.
		optionsActor.init();
		this.cards.setStartCards(cards);
	}
	@Override
	public void draw() {
		// While isOK holds, the client is updated before drawing, so its callbacks change the
		// actors before they render in the same frame.
		if(GameClient.getGameClient().isOK())
		{
			GameClient.getGameClient().update();
		}
		super.draw();
	}
	@Override
	public void achieveCard(Card card) {
		cards.achieveCard(card);
	}
	/*(non-Javadoc)
	 * @see com.solvirio.gzmj.game.GameStageApi#addHaveOnSize(int)
	 */
	@Override
	public void addHaveOnSize(int pos)
	{
		cards.addHaveOnSize(pos);
	}
	
	public boolean isOutCardSelect()
	{
		return cards.isOutCardSelect(); 
	}
	public void gameOver(boolean isHu)
	{
		// Sets the client's isPause flag, marks the game over and starts the result animation. The
		// hu sound and note play only on a win.
		GameClient.getGameClient().isPause=true;
		if(isHu)
		{
			clueToNote("hu");
		}
		gameIsOver=true;
		resultActor.initAnimation(isHu);
	}
	

	
}
