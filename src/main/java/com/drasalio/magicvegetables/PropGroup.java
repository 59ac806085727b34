/*
 * Shows one in-game prop slot (shovel, bomb, rocket or color pen) and lets the player drag the
 * prop onto the board. The constructor reads the prop's unlock flag and count from MyGame.info to
 * pick a stock state, then init builds the slot's images and a touch listener whose behavior
 * depends on that state. Touch down, drag and up are passed to the PropHandMove callbacks. When
 * HandUp accepts a use, the count drops by one and is written back to MyGame.info; addProp adds
 * stock the same way. Touch handling only runs while mGameData.isCanTouch is set, and a new drag
 * also needs isFinish to be false.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PropGroup extends Group{
    
    /**
     * Copy of the matching MyGame.info count. It stays 0 unless the constructor finds the prop
     * unlocked with a count above zero, and is written back to MyGame.info whenever it changes.
     */
    public int prop_count;
    GameData mGameData;
    
    /**
     * One of useup, stock or locked; it decides which parts of the slot are visible and what a
     * touch does. It becomes useup when the last prop is spent and stock in addProp.
     */
    int stock_state;
    final static int useup = 0;
    final static int stock = 1;
    final static int locked = 2;

    /**
     * Prop type ids, also used as indexes into price and Assets.prop, so they have to stay within
     * 0 to 3.
     */
    final static int type_shovel = 0;
    final static int type_bomb = 1;
    final static int type_rocket = 2;
    final static int type_colorpen = 3;
    
    Image propImage;
    Image prop_plus;
    int prop_type;
    /**
     * Cost shown on the price bar while the prop is used up, indexed by prop type; a bomb (1)
     * shows 1000.
     */
    static final int[] price = {500,1000,1500,2000};
    
    /**
     * propIndicator is the copy of the prop with a finger that follows the drag. price_group is
     * the price bar and propnum_group is the count badge; at most one of them is visible, and
     * neither is visible when the prop is locked.
     */
    Group propIndicator;
    Group price_group;
    Group propnum_group;

    ImageFont propNumFont;
    
    boolean enabled;
    
    PropHandMove propHandMove;
    
    /**
     * Callbacks the owning screen implements. HandDown, HandDragged and HandUp follow a single
     * drag, and HandUp's result says whether the prop was used. NoEnoughProp is called on a touch
     * while the prop is used up.
     */
    public interface PropHandMove{
        void HandDown (int prop_type,float x, float y);
        void HandDragged(int prop_type,float x, float y);
        boolean HandUp (int prop_type,float x, float y);
        
        void NoEnoughProp (PropGroup propGroup);
    }
    
	public PropGroup(int type, PropHandMove mPropHandMove,GameData gameData) {
	    enabled = true;
	    propIndicator = new Group();
	    price_group = new Group();
	    propnum_group = new Group();
	    prop_type = type;
	    mGameData = gameData;
	    // An active flag of 0 means locked whatever the count. Otherwise a count above 0 gives
	    // stock, and zero or a negative count gives useup. Any other type leaves stock_state at 0,
	    // which is the useup value.
	    switch (type) {
            case type_shovel:
                if(MyGame.info.x_shovel_active ==0){
                    stock_state = locked;
                }else  if(MyGame.info.x_shovel_count>0){
                    stock_state = stock;
                    prop_count = MyGame.info.x_shovel_count;
                }else{
                    stock_state = useup;
                }
                break;
            case type_bomb:
                if(MyGame.info.x_bomb_active ==0){
                    stock_state = locked;
                }else  if(MyGame.info.x_bomb_count>0){
                    stock_state = stock;
                    prop_count = MyGame.info.x_bomb_count;
                }else{
                    stock_state = useup;
                }
                break;
            case type_rocket:
                if(MyGame.info.x_rocket_active ==0){
                    stock_state = locked;
                }else  if(MyGame.info.x_rocket_count>0){
                    stock_state = stock;
                    prop_count = MyGame.info.x_rocket_count;
                }else{
                    stock_state = useup;
                }
                break;
            case type_colorpen:
                if(MyGame.info.x_colorpen_active ==0){
                    stock_state = locked;
                }else  if(MyGame.info.x_colorpen_count>0){
                    stock_state = stock;
                    prop_count = MyGame.info.x_colorpen_count;
                }else{
                    stock_state = useup;
                }
                break;
        }
	    
	    propHandMove = mPropHandMove;
	    
		// init reads prop_type, stock_state and prop_count, so it runs after they are set.
		init();
	}

    public void init() {
       Image bubbleImage = new Image(Assets.bubble);
       bubbleImage.setPosition(10, 5);
       addActor(bubbleImage);
        // Each prop picture gets its own x offset inside the bubble, and all of them sit at y 18.
        propImage = new Image(Assets.prop[prop_type]);
        addActor(propImage);
        switch (prop_type) {
            case type_shovel:
                propImage.setPosition(22,18);
                break;
            case type_bomb:
                propImage.setPosition(16,18);
                break;
            case type_rocket:
                propImage.setPosition(11,18);
                break;
            case type_colorpen:
                propImage.setPosition(23,18);
                break;
            default:
                break;
        }
        // The indicator starts on top of the prop picture, and touchUp puts it back here.
        propIndicator.setPosition(propImage.getX(), propImage.getY());
        
        Image priceBar = new Image(Assets.priceBar);
        priceBar.setX(5);
        price_group.addActor(priceBar);
        ImageFont priceFont = new ImageFont(Assets.num_paneltarget,0.8f*0.75f);
        priceFont.setPosition(32,10);
        priceFont.setText("" + price[prop_type]);
        price_group.addActor(priceFont);
        price_group.setVisible(false);
        addActor(price_group);

        prop_plus = new Image(Assets.prop_plus);
        prop_plus.setPosition(70,63);
        addActor(prop_plus);
        prop_plus.setVisible(false);
        
        Image prompNull = new Image(Assets.prop_null);
        propnum_group.addActor(prompNull);
        propnum_group.setPosition(70,63);    
        propNumFont = new ImageFont(Assets.num_prop,0.8f*0.75f);
        propNumFont.setText("" + prop_count);
        // Centers the count on x 18 of the badge by subtracting half the text width. This is
        // repeated after every text change, because the width depends on how many digits there
        // are.
        propNumFont.setPosition(18 - propNumFont.getWidth()/2,5);
        propnum_group.addActor(propNumFont);
        propnum_group.setVisible(false);
        addActor(propnum_group);
        // A locked prop hides its picture behind a lock image and leaves both the price bar and
        // the badge hidden.
        switch (stock_state) {
            case useup:
                price_group.setVisible(true);
                prop_plus.setVisible(true);
                break;
            case stock:
                propnum_group.setVisible(true);
                break;
            case locked:
                propImage.setVisible(false);
                Image lockImg = new Image(Assets.prop_lock);
                lockImg.setPosition(14, 13);
                addActor(lockImg);
                break;
        }
        propIndicator.addActor(new Image(Assets.prop[prop_type]));
        Image indicatorHand = new Image(Assets.prop_finger);
        indicatorHand.setPosition(-3,26);
        propIndicator.addActor(indicatorHand);
        addActor(propIndicator);
        propIndicator.setVisible(false);

        // startX and startY hold the last touch point, so each drag event moves the indicator only
        // by the change since the previous event.
        addListener(new InputListener() {
            float startX,startY;
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // A stocked prop starts a drag and returns true, which in scene2d is what makes
                // this listener receive the later drag and touchUp events. A used-up prop only
                // reports NoEnoughProp, and a locked prop ignores the touch.
                if (mGameData.isCanTouch && !mGameData.isFinish) {
                    if(stock_state == stock){
                        startX = x;
                        startY = y;
                        propIndicator.setVisible(true);
                        // Halves the picture's alpha while it is being dragged; touchUp doubles
                        // it, so 1.0 goes to 0.5 and back to 1.0.
                        propImage.setColor(propImage.getColor().r, propImage.getColor().g, propImage.getColor().b,propImage.getColor().a*0.5f);
                        propHandMove.HandDown(prop_type, x, y);
                        // Raises this slot above its siblings so the dragged indicator is drawn
                        // over them.
                        toFront();
                        return true;
                    }else if(stock_state == useup){
                        propHandMove.NoEnoughProp(PropGroup.this);
                    }
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {
                if (mGameData.isCanTouch) {
                    propImage.setColor(propImage.getColor().r, propImage.getColor().g, propImage.getColor().b,propImage.getColor().a*2);
                    propIndicator.setPosition(propImage.getX(),propImage.getY());
                    propIndicator.setVisible(false);
                    // The point passed is the indicator's position in the parent's coordinates,
                    // found by adding this group's position and shifting by 5 and 80. touchDragged
                    // uses the same sum. A prop is spent only when HandUp returns true.
                    if(propHandMove.HandUp(prop_type,propIndicator.getX()+getX()+5,propIndicator.getY()+getY()+80)){
                        if(stock_state == stock){
                            prop_count--;
                            // Writes the new count back to the matching MyGame.info field.
                            switch (prop_type) {
                                case type_shovel:
                                    MyGame.info.x_shovel_count = prop_count;
                                    break;
                                case type_bomb:
                                    MyGame.info.x_bomb_count = prop_count;
                                    break;
                                case type_rocket:
                                    MyGame.info.x_rocket_count = prop_count;
                                    break;
                                case type_colorpen:
                                    MyGame.info.x_colorpen_count = prop_count;
                                    break;
                            }
                            // When the count reaches 0 the slot switches to the used-up look. For
                            // example, a count of 1 becomes 0, and the price bar and plus icon
                            // replace the badge.
                            if(prop_count>0){
                                propNumFont.setText(prop_count+"");
                                propNumFont.setPosition(18 - propNumFont.getWidth()/2,5);
                            }else{
                                stock_state = useup;
                                propnum_group.setVisible(false);
                                price_group.setVisible(true);
                                prop_plus.setVisible(true);
                            }
                        }
                    }
                }
            }
            
            @Override
            public void touchDragged(InputEvent event, float x, float y,
                    int pointer) {
                if (mGameData.isCanTouch) {
                    // Only the indicator moves, not this group, so the listener's local
                    // coordinates stay consistent between events.
                    propIndicator.moveBy(x-startX, y-startY);
                    startX = x;
                    startY = y;
                    propHandMove.HandDragged(prop_type, propIndicator.getX()+getX()+5,propIndicator.getY()+getY()+80);
                } 
            }
        });
    }
    
    /**
     * Adds num to both the MyGame.info count and prop_count, then shows the stocked look. A num of
     * 0 or less changes nothing.
     */
    public void addProp(int num){
        if(num>0){
            switch (prop_type) {
                case type_shovel:
                    MyGame.info.x_shovel_count += num;
                    break;
                case type_bomb:
                    MyGame.info.x_bomb_count += num;
                    break;
                case type_rocket:
                    MyGame.info.x_rocket_count += num;
                    break;
                case type_colorpen:
                    MyGame.info.x_colorpen_count += num;
                    break;
            }
            prop_count += num;
            stock_state = stock;
            propNumFont.setText(prop_count+"");
            propNumFont.setPosition(18 - propNumFont.getWidth()/2,5);
            propnum_group.setVisible(true);
            price_group.setVisible(false);
            prop_plus.setVisible(false);
        }
    }
}
