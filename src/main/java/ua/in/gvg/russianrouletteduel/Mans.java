/*
 * Builds and animates two standing figures, each with four separate arm sprites, and one gun
 * sprite shared between them, all on an AndEngine scene. The constructor packs six images into one
 * texture atlas and loads it, and attachMans must run next to create the sprites and attach them.
 * The movement methods are meant to be called over and over: each call moves or turns sprites by a
 * fixed step and clamps the result, so repeated calls settle into a final pose. The gun-passing
 * methods report their progress through the public flags mHandToHand and mReadyToShoot, and
 * replayLevel puts every sprite back into the attachMans layout.
 */
package ua.in.gvg.russianrouletteduel;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Mans {
	private Sprite mMan1Sprite;
	private Sprite mMan2Sprite;
	private Sprite mGunSprite;
	
	private Sprite mMan1LeftHandSprite;
	private Sprite mMan1LeftLokotSprite;
	private Sprite mMan1RightHandSprite;
	private Sprite mMan1RightLokotSprite;
	
	private Sprite mMan2LeftHandSprite;
	private Sprite mMan2LeftLokotSprite;
	private Sprite mMan2RightHandSprite;
	private Sprite mMan2RightLokotSprite;
	
	/**
	 * Scratch values that every movement method overwrites, so nothing carries over between calls
	 * through them; rotationMan1 also holds angles for the second figure and the gun.
	 */
	private float x, y;
	private float rotationMan1;
	private float ty;
	private float mFrameCount = 1;
	private int i = 1;
	/**
	 * Flipped on every call of man1ubit or man2ubit, so the standing figure's arms switch between
	 * two poses on each call.
	 */
	private boolean mHandUp = true;
	/**
	 * True selects the first phase of gunFrom1to2 and gunFrom2to1, and each of them sets it false
	 * when that phase reaches its limit; nothing in this class sets it back to true, and
	 * replayLevel leaves it, mReadyToShoot and mHandUp as they are.
	 */
	public boolean mHandToHand = true;
	public boolean mReadyToShoot = false;
	
	
	private BitmapTextureAtlas mTextureMans;
	private TextureRegion mMan1TextureRegion;
	private TextureRegion mMan2TextureRegion;
	private TextureRegion mHandTextureRegion;
	private TextureRegion mLokotTextureRegion;
	private TextureRegion mGunTextureRegion;
	private TextureRegion mHandLeftTextureRegion;

	  public Mans(BaseGameActivity baseGameA){ 
		  // All six regions share this 256x256 atlas at fixed pixel offsets: two images in the top
		  // row and four stacked at x=135. The images must fit without overlapping, and the atlas
		  // is loaded only after every region has been placed in it.
		  mTextureMans = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	      mMan1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/man1.png", 2, 2);
	      mMan2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/man2.png", 80, 2);
	      mHandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/hand.png", 135, 2);
	      mLokotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/lokot.png", 135, 15);	      
	      mGunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/gun.png", 135, 30);
	      mHandLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureMans, baseGameA, "gfx/handleft.png", 135, 60);
	      baseGameA.getTextureManager().loadTexture(this.mTextureMans);

	  }
	  
	  void attachMans(Scene scene) {
		  // Each sprite is built as (x, y, width, height, region); the lokot region backs four
		  // sprites, and the first figure's two hands both use the handleft image.
		  mMan1Sprite = new Sprite(200.0f, 31.0f, 73.0f, 217.0f, mMan1TextureRegion);
			mMan2Sprite = new Sprite(335.0f, 15.0f, 52.0f, 233.0f, mMan2TextureRegion);
			
			mGunSprite = new Sprite(271, 136, 40, 24, mGunTextureRegion);
			
			mMan1LeftHandSprite = new Sprite(246, 147, 40, 11, mHandLeftTextureRegion);
			mMan1LeftLokotSprite = new Sprite(230, 127, 35, 10, mLokotTextureRegion);
			mMan1RightHandSprite = new Sprite(183, 148, 40, 11, mHandLeftTextureRegion);
			mMan1RightLokotSprite = new Sprite(172, 126, 35, 10, mLokotTextureRegion);
			
			mMan2LeftHandSprite = new Sprite(363, 144, 40, 11, mHandTextureRegion);
			mMan2LeftLokotSprite = new Sprite(377, 122, 35, 10, mLokotTextureRegion);
			mMan2RightHandSprite = new Sprite(295, 138, 40, 11, mHandTextureRegion);
			mMan2RightLokotSprite = new Sprite(316, 120, 35, 10, mLokotTextureRegion);
			
			mMan1LeftLokotSprite.setRotationCenter(5,5);
			mMan1LeftLokotSprite.setRotation(50);
			mMan1LeftHandSprite.setRotationCenter(5,5); //(5,5) подходит для поворота от локтя
			mMan1LeftHandSprite.setRotation(310);
			
			// The centre (-20,14) lies left of the gun itself, so turning it swings the gun around
			// a point off its edge; its start angle of 310 matches the first figure's left hand,
			// which keeps the gun in that hand.
			mGunSprite.setRotationCenter(-20, 14);
			mGunSprite.setRotation(310);
			
			mMan1RightLokotSprite.setRotationCenter(30,5);
			mMan1RightLokotSprite.setRotation(-50);
			mMan1RightHandSprite.setRotationCenter(5,5); //(5,5) подходит для поворота от локтя
			mMan1RightHandSprite.setRotation(50);
			
			mMan2LeftLokotSprite.setRotationCenter(5,5);
			mMan2LeftLokotSprite.setRotation(50);
			mMan2LeftHandSprite.setRotationCenter(35,5);
			mMan2LeftHandSprite.setRotation(40);
			
			mMan2RightLokotSprite.setRotationCenter(30,5);
			mMan2RightLokotSprite.setRotation(-50);
			mMan2RightHandSprite.setRotationCenter(35,5);
			mMan2RightHandSprite.setRotation(40);
			
			// Children are drawn in the order they are attached, so the first figure's left arm
			// and the gun sit behind its body, while the first figure's right arm and the second
			// figure's left arm are drawn over both bodies.
			scene.attachChild(mMan1LeftLokotSprite);
		    scene.attachChild(mMan1LeftHandSprite);
		    scene.attachChild(mGunSprite);
		    scene.attachChild(mMan1Sprite);
		    scene.attachChild(mMan2RightLokotSprite);
		    scene.attachChild(mMan2RightHandSprite);
		    scene.attachChild(mMan2Sprite);
		    scene.attachChild(mMan1RightLokotSprite);
		    scene.attachChild(mMan1RightHandSprite);
		    scene.attachChild(mMan2LeftLokotSprite);
		    scene.attachChild(mMan2LeftHandSprite);
	  }

void moveMan2() {
	// Both hands take the right hand's angle plus 10, wrapping to 5 once it passes 40: starting
	// from 40 the sequence is 5, 15, 25, 35, then 5 again.
	float rotationMan2 = mMan2RightHandSprite.getRotation()+10;
	if(rotationMan2>40) {rotationMan2 = 5;}
	mMan2RightHandSprite.setRotation(rotationMan2); //меняем угол поворота правой руки
	mMan2LeftHandSprite.setRotation(rotationMan2);
	
}

void moveMan1() {
	// Each step moves up 2 and right 1, and crossing the limit snaps down and left, so the sprite
	// wobbles: the right hand at (183,148) goes to (184,146), is reset to (182,150), and then
	// returns to (183,148).
	x = mMan1RightHandSprite.getX()+1;
	y = mMan1RightHandSprite.getY()-2;
	if(y<148){y = 150; x -=2;}
	mMan1RightHandSprite.setPosition(x, y); //смещаем правую руку на новые координаты
	
	x = mMan1RightLokotSprite.getX()+1;
	y = mMan1RightLokotSprite.getY()-2;
	if(y<125){y = 127; x-=2;}
	
	mMan1RightLokotSprite.setPosition(x, y);
	
	x = mMan1LeftHandSprite.getX()-1;
	y = mMan1LeftHandSprite.getY()-1;
	if(y<148){y = 149; x +=2;}
	mMan1LeftHandSprite.setPosition(x, y);
	
	x = mMan1LeftLokotSprite.getX()-1;
	y = mMan1LeftLokotSprite.getY()-1;
	if(y<125){y = 126; x+=2;}
	mMan1LeftLokotSprite.setPosition(x, y); 
}

void man1shoot() { //рвем руку с пистолетом вверх как при отдаче 
	// Hand and gun get the same angle, 15 lower per call, floored at 260: 310, 295, 280, 265, 260.
	rotationMan1 = mMan1LeftHandSprite.getRotation();
	rotationMan1 -= 15;
	if(rotationMan1<260){ rotationMan1 = 260;}
	
	mMan1LeftHandSprite.setRotation(rotationMan1);
	mGunSprite.setRotation(rotationMan1);
}

void man1ubit() {
	// The centre (7,217) is at the bottom of the 73x217 body, so it tips over about its feet, 14
	// degrees per call, until it stops at -90 on the seventh call.
	mMan1Sprite.setRotationCenter(7, 217);
	rotationMan1 = mMan1Sprite.getRotation()-14;
	if(rotationMan1<-90) {rotationMan1 = -90;}
	mMan1Sprite.setRotation(rotationMan1);
	//так мы его завалили...
	x = mMan1LeftLokotSprite.getX()-25;
	y = mMan1LeftLokotSprite.getY()+10;
	if(y>220) {y=220;}
	mMan1LeftLokotSprite.setPosition(x, y);
	mMan1LeftLokotSprite.setRotation(-40);
	
	x = mMan1LeftHandSprite.getX()-25;
	mMan1LeftHandSprite.setPosition(x, y-15);
	mMan1LeftHandSprite.setRotation(-40);
	
	x = mMan1RightLokotSprite.getX()-25;
	y = mMan1RightLokotSprite.getY()+10;
	if(y>205) {y=205;}
	mMan1RightLokotSprite.setPosition(x, y);
	mMan1RightLokotSprite.setRotation(-40);
	
	x = mMan1RightHandSprite.getX()-25;
	mMan1RightHandSprite.setPosition(x, y+10);
	mMan1RightHandSprite.setRotation(-40);
	
	x = mGunSprite.getX()-5;
	// The gun falls 6 per call; from y 136 it passes 205 on the twelfth call (208) and is parked
	// at (900,900), and any later call starts from y 906 and parks it there again.
	y = mGunSprite.getY()+6;
	mGunSprite.setPosition(x, y);
	mGunSprite.setRotation(mGunSprite.getRotation()-20);
	//упавший пистолет убираем за пределы экрана
	if(y>205) {mGunSprite.setPosition(900, 900);}
	
	// Sets the other figure's arms to absolute poses rather than steps, so the result depends only
	// on mHandUp.
	if(mHandUp)
	{
		mMan2LeftLokotSprite.setRotation(-60);
		mMan2LeftHandSprite.setPosition(361, 94);
		mMan2LeftHandSprite.setRotation(90);
		mMan2RightLokotSprite.setRotation(65);
		mMan2RightHandSprite.setPosition(300, 92);
		mMan2RightHandSprite.setRotation(90);
		
		mHandUp = false;
	} else {
		mMan2LeftLokotSprite.setRotation(-45);
		mMan2LeftHandSprite.setPosition(367, 98);
		mMan2LeftHandSprite.setRotation(90);
		mMan2RightLokotSprite.setRotation(50);
		mMan2RightHandSprite.setPosition(293, 96);
		mMan2RightHandSprite.setRotation(90);
		
		mHandUp = true;
	}
	
}

void man2ubit() {
	// This mirrors man1ubit: the body tips the other way about (20,233), the bottom of its 52x233
	// sprite, by +14 per call up to 90, and the arm parts move right instead of left.
	mMan2Sprite.setRotationCenter(20, 233);
	rotationMan1 = mMan2Sprite.getRotation()+14;
	if(rotationMan1>90) {rotationMan1 = 90;}
	mMan2Sprite.setRotation(rotationMan1);
	//так мы его завалили...
	
	x = mMan2LeftLokotSprite.getX()+25;
	y = mMan2LeftLokotSprite.getY()+10;
	if(y>220) {y=220;}
	mMan2LeftLokotSprite.setPosition(x, y);
	mMan2LeftLokotSprite.setRotation(-40);
	
	x = mMan2LeftHandSprite.getX()+25;
	mMan2LeftHandSprite.setPosition(x, y-15);
	mMan2LeftHandSprite.setRotation(-40);
	
	x = mMan2RightLokotSprite.getX()+25;
	y = mMan2RightLokotSprite.getY()+10;
	if(y>205) {y=205;}
	mMan2RightLokotSprite.setPosition(x, y);
	mMan2RightLokotSprite.setRotation(-40);
	
	x = mMan2RightHandSprite.getX()+25;
	mMan2RightHandSprite.setPosition(x, y+10);
	mMan2RightHandSprite.setRotation(-40);
	
	x = mGunSprite.getX()+5;
	y = mGunSprite.getY()+6;
	mGunSprite.setPosition(x, y);
	mGunSprite.setRotation(mGunSprite.getRotation()-20);
	//упавший пистолет убираем за пределы экрана
	if(y>205) {mGunSprite.setPosition(900, 900);}
	
	if(mHandUp)
	{
		mMan1RightHandSprite.setRotation(90);
		mMan1RightHandSprite.setPosition(185, 150);
		mMan1RightLokotSprite.setRotation(-60);
		
		mMan1LeftHandSprite.setRotation(90);
		mMan1LeftHandSprite.setPosition(243, 155);
		mMan1LeftLokotSprite.setRotation(60);
		
		mHandUp = false;
	} else {
		mMan1RightHandSprite.setRotation(95);
		mMan1RightHandSprite.setPosition(178, 145);
		mMan1RightLokotSprite.setRotation(-40);
		
		mMan1LeftHandSprite.setRotation(85);
		mMan1LeftHandSprite.setPosition(250, 147);
		mMan1LeftLokotSprite.setRotation(40);
		
		mHandUp = true;
	}

	
}


void man2shoot() {
}

void gunFrom1to2() {
	// In the first phase the gun slides 8 right and 2 up per call; from x 271 the first call gives
	// 279, which is past 275, so the gun is placed at 269 and the phase ends at once.
	if(mHandToHand)
	{
		mGunSprite.setRotationCenter(-20, 14);
		mGunSprite.setFlippedHorizontal(false);
		mGunSprite.setRotation(0);
		mMan1LeftHandSprite.setRotation(0);
		
		x = mGunSprite.getX()+8;
		y = mGunSprite.getY()-2;
		if(y<125) { y= 125; }
		mGunSprite.setPosition(x, y);
		if(x>275) { x = 275; mHandToHand = false;
		mGunSprite.setPosition(269, y); }
		
		mMan2RightHandSprite.setRotation(0);
		// The receiving hand follows the gun's y plus 10; its lokot angle drops 15 per call and is
		// held at or below -10.
		x = mMan2RightHandSprite.getX()+3;
		
		mMan2RightHandSprite.setPosition(x+2, y+10);
		rotationMan1 = mMan2RightLokotSprite.getRotation()-15;
		if(rotationMan1>-10) {rotationMan1 = -10;}
		mMan2RightLokotSprite.setRotation(rotationMan1);
	} else {
		// The flipped gun turns about (60,10) and sits 25 left of the receiving hand, which is
		// capped at x 285 and y 110. Hand and gun angles rise 20 per call from 0 and reach the 130
		// cap on the seventh call, which sets mReadyToShoot.
		mGunSprite.setRotationCenter(60, 10);
		mGunSprite.setFlippedHorizontal(true);
		x = mMan2RightHandSprite.getX()+8;
		if(x>285) { x = 285; }
		y = mMan2RightHandSprite.getY()-8;
		if(y<110) { y = 110; }
		mMan2RightHandSprite.setPosition(x, y);
		mGunSprite.setPosition(x-25, y);
		
			rotationMan1 = mMan2RightHandSprite.getRotation()+20;
			if(rotationMan1>130) {rotationMan1 = 130;
			mReadyToShoot = true;}
			mMan2RightHandSprite.setRotation(rotationMan1);
			mGunSprite.setRotation(rotationMan1);
		
		rotationMan1 = mMan2RightLokotSprite.getRotation()+18;
		if(rotationMan1>20) {rotationMan1 = 20;}
		mMan2RightLokotSprite.setRotation(rotationMan1);
		
		
			rotationMan1 = mMan1LeftHandSprite.getRotation()+20;
			if(rotationMan1>130) {rotationMan1 = 130;}
			mMan1LeftHandSprite.setRotation(rotationMan1);
	}
}

void gunFrom2to1() {
	// In the first phase the gun stays flipped in the second figure's right hand, whose angle
	// falls 10 per call. Once it goes below 0 it is clamped to 0 and mHandToHand is cleared; from
	// 130 that happens on the fourteenth call.
	if(mHandToHand)
	{
		mGunSprite.setRotationCenter(60, 10);
		mGunSprite.setFlippedHorizontal(true);
		
		x = mMan2RightHandSprite.getX()-1;
		y = mMan2RightHandSprite.getY()+8;
		// When the hand drops past y 138 it snaps to (295,138), its resting spot from attachMans.
		if(y>138) { y= 138; x =295; }
		mMan2RightHandSprite.setPosition(x, y);
		
		mGunSprite.setPosition(x-25, y);
		
			rotationMan1 = mMan2RightHandSprite.getRotation()-10;
			if(rotationMan1<0) {rotationMan1 = 0; mHandToHand = false;}
			mMan2RightHandSprite.setRotation(rotationMan1);
			mGunSprite.setRotation(rotationMan1);
		
		rotationMan1 = mMan2RightLokotSprite.getRotation()-15;
		if(rotationMan1<-50) {rotationMan1 = -50;}
		mMan2RightLokotSprite.setRotation(rotationMan1);
		
		
			rotationMan1 = mMan1LeftHandSprite.getRotation()-15;
			if(rotationMan1<0) {rotationMan1 = 0;}
			mMan1LeftHandSprite.setRotation(rotationMan1);
	
	} else {
		// In the second phase the unflipped gun follows the first figure's left hand, 15 lower per
		// call down to -100, which sets mReadyToShoot; -100 is the same orientation as 260, the
		// floor that man1shoot uses.
		mGunSprite.setRotationCenter(-15, 14);
		mGunSprite.setFlippedHorizontal(false);
		
		rotationMan1 = mMan1LeftHandSprite.getRotation();
		rotationMan1 -= 15;
		if(rotationMan1<-100){ rotationMan1 = -100; mReadyToShoot = true;}
		mMan1LeftHandSprite.setRotation(rotationMan1);
		mGunSprite.setRotation(rotationMan1);
		
		x = mGunSprite.getX()-2;
		y = mGunSprite.getY()-5;
		if(y<130) { y= 130; }
		mGunSprite.setPosition(x, y);
		if(x<268) { x = 268; mGunSprite.setPosition(x, y); }
		
		mMan1LeftLokotSprite.setRotation(50);
		
		//возвращаем правую руку в состояние "наблюдаю позиционные бои"
		
		x = mMan2RightHandSprite.getX()-5;
		if(x<295) { x = 295;}
		y = mMan2RightHandSprite.getY()+8;
		if(y>138) { y = 138; }
		mMan2RightHandSprite.setPosition(x, y);
		mMan2RightHandSprite.setRotation(10);
		
		mMan2RightLokotSprite.setRotation(-50);
		
	}
}


void replayLevel() {
	// This only repositions sprites that already exist, so attachMans must have run first. It also
	// clears the flip that the gun-passing methods leave on the gun.
	mGunSprite.setRotationCenter(-20, 14);
	mGunSprite.setFlippedHorizontal(false);
	
	mMan1Sprite.setPosition(200.0f, 31.0f);
	mMan2Sprite.setPosition(335.0f, 15.0f);
	
	mMan1Sprite.setRotation(0);
	mMan2Sprite.setRotation(0);
	
	mGunSprite.setPosition(271, 136);
	
	mMan1LeftHandSprite.setPosition(246, 147);
	mMan1LeftLokotSprite.setPosition(230, 127);
	mMan1RightHandSprite.setPosition(183, 148);
	mMan1RightLokotSprite.setPosition(172, 126);
	
	mMan2LeftHandSprite.setPosition(363, 144);
	mMan2LeftLokotSprite.setPosition(377, 122);
	mMan2RightHandSprite.setPosition(295, 138);
	mMan2RightLokotSprite.setPosition(316, 120);
	
	mMan1LeftLokotSprite.setRotationCenter(5,5);
	mMan1LeftLokotSprite.setRotation(50);
	mMan1LeftHandSprite.setRotationCenter(5,5); //(5,5) подходит для поворота от локтя
	mMan1LeftHandSprite.setRotation(310);
	
	mGunSprite.setRotationCenter(-20, 14);
	mGunSprite.setRotation(310);
	
	mMan1RightLokotSprite.setRotationCenter(30,5);
	mMan1RightLokotSprite.setRotation(-50);
	mMan1RightHandSprite.setRotationCenter(5,5); //(5,5) подходит для поворота от локтя
	mMan1RightHandSprite.setRotation(50);
	
	mMan2LeftLokotSprite.setRotationCenter(5,5);
	mMan2LeftLokotSprite.setRotation(50);
	mMan2LeftHandSprite.setRotationCenter(35,5);
	mMan2LeftHandSprite.setRotation(40);
	
	mMan2RightLokotSprite.setRotationCenter(30,5);
	mMan2RightLokotSprite.setRotation(-50);
	mMan2RightHandSprite.setRotationCenter(35,5);
	mMan2RightHandSprite.setRotation(40);
	
}


}
