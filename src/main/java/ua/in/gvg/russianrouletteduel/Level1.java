/*
 * Runs one screen of a two-player Russian roulette duel on AndEngine. onLoadResources reads the
 * sound, music and vibration settings and loads audio and textures. onLoadScene builds the
 * touchable sprites and registers a 0.05 s timer that drives the game, and onSetContentView lays
 * an ad banner over the render surface. In a round, cartridge taps fill chambers and a cylinder
 * tap spins the cylinder until Shoot picks a random chamber; after a miss, the shoot-again button
 * hands the gun across, and once man.mReadyToShoot is true, ShootAgain advances one chamber and
 * fires for the other player. Touch handlers and the timer coordinate through shared flags such as
 * mMoveBlock, mUbit, man1WithGun and mCurrentMan, and Replay restores every flag and sprite to its
 * starting state.
 */
package ua.in.gvg.russianrouletteduel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level1 extends BaseGameActivity {
// ============================================
	// CONSTANTS
	// ============================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * The camera shows 480x320, so any coordinate beyond it, such as x=600 or 900, is off-screen;
	 * the code hides sprites that way, which also puts their touch areas out of reach.
	 */
	private static final int CAMERA_HEIGHT = 320;
	// ============================================
	// FIELDS
	// ============================================

	private ZoomCamera mCamera;
	private SharedPreferences getPrefs;
	/**
	 * These initial values are overwritten in onLoadResources from the shared preferences, where
	 * sound defaults to on.
	 */
	private boolean music=false;
	private boolean vibro=true;
	private boolean sound=false;
	/**
	 * Set by any cartridge tap and never cleared except by Replay; the cylinder tap does nothing
	 * until it is true.
	 */
	private boolean readyToShoot=false;
	/**
	 * Latched by the cylinder tap; while true, cartridge and cylinder taps are ignored until
	 * Replay clears it.
	 */
	private boolean mBlockPush=false;
	private Scene scene;
	/**
	 * Chooses which of man.moveMan2 or man.moveMan1 the timer calls each tick; ShootAgain flips it
	 * on every turn.
	 */
	private boolean man1WithGun=true;
	private Sprite mBgSprite;
	private Sprite mMainBgSprite;
	private Sprite mBarabanBackSprite;
	private Sprite mBarabanFaceSprite;
	private Sprite mPlayAgainSprite;
	private Sprite mLineSprite;
	private Sprite mExitToMainMenuSprite;
	private Sprite mShootAgainSprite;
	private Sprite[] mPatronSprite;
	/**
	 * Visibility of marker k is the only record of whether chamber k holds a cartridge; Shoot and
	 * ShootAgain read it to decide hit or misfire.
	 */
	private Sprite[] mLoadPatronSprite;
	private Sprite mBloodSprite;

	private TextureRegion mBgTextureRegion;
	private TextureRegion mBlank1024TextureRegion;
	private TextureRegion mBlank512TextureRegion;
	private TextureRegion mMainBgTextureRegion;
	private TextureRegion mBarabanBackTextureRegion;
	private TextureRegion mBarabanFaceTextureRegion;
	private TextureRegion mPatronTextureRegion;
	private TextureRegion mLoadPatronTextureRegion;
	private TextureRegion mLineTextureRegion;
	private TextureRegion mExitToMainMenuTextureRegion;
	private TextureRegion mPlayAgainTextureRegion;
	private TextureRegion mShootAgainTextureRegion;
	private TextureRegion mBloodTextureRegion;
	private BitmapTextureAtlas mTexture;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private MediaPlayer backMusic;
	private SoundPool sp;
	/**
	 * mCurrentMan is 1 or 2; ShootAgain swaps it, and the shoot-again handler reads it to pick the
	 * handoff direction.
	 */
	private int i=1,mCurrentMan=1;
	/**
	 * Alpha of the blood overlay, lowered by 0.01 per tick after a hit and reset to 1 once it
	 * falls below 0.01.
	 */
	private float mAlpha=1;
	private Mans man;
	private boolean shootPressed=false;
	/**
	 * Sound IDs returned by SoundPool.load and later passed to play; they stay 0 until
	 * onLoadResources runs.
	 */
	private int soundPush = 0;
	private int soundShoot = 0;
	private int soundLoad = 0;
	private int soundOsechka = 0;
	private int soundBaraban = 0;
	private int soundDie = 0;
	private int soundFire = 0;
	private int soundStart = 0;
	private int soundCool = 0;
	private int soundDamn = 0;
	/**
	 * Counts timer ticks since the last hit or Replay; the blood fade waits until it passes 5.
	 */
	private int frameCount = 0;
	/**
	 * 0 while nobody is hit, 1 when player 1 is hit (player 2 wins), 2 when player 2 is hit
	 * (player 1 wins).
	 */
	private int mUbit = 0;
	/**
	 * Index 0..5 of the chamber under the hammer, chosen randomly by Shoot and then advanced by
	 * one per turn in ShootAgain.
	 */
	private int mShootPatron;
	private Random r;// Generator Random
	private float mRotation = 0;
	private ChangeableText textLeft;
	private String str;
	private Vibrator mVibrator;
	/**
	 * When true, the timer stops the regular man movement and runs the hit and gun-handoff branch
	 * instead.
	 */
	private boolean mMoveBlock = false;
	/**
	 * Only one of these two is true at a time; the shoot-again handler sets the pair and
	 * ShootAgain and Replay clear both.
	 */
	private boolean mGunFrom1to2 = false;
	private boolean mGunFrom2to1 = false;

	// ============================================
	// MENU
	// ============================================

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item IDs 1 to 3 are the values onOptionsItemSelected compares against.
		menu.add(Menu.NONE, 1, Menu.NONE, "Main Menu").setShortcut('5', 'x');
		menu.add(Menu.NONE, 2, Menu.NONE, "Vote");
		menu.add(Menu.NONE, 3, Menu.NONE, "More App's");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean res = true;
		if (item.getItemId() == 1) {
			// finish ends this activity; the menu gives no other way to leave the duel.
			finish();
		} else if (item.getItemId() == 2) {
			String url = "https://play.google.com/store/apps/details?id=ua.in.gvg.russianrouletteduel";
			// ACTION_VIEW with a store page URI lets the system choose an app to show the page.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		} else if (item.getItemId() == 3) {
			String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		} else {
			// Returning false for an unknown ID lets the framework continue its default menu
			// handling.
			res = false;
		}
		return res;
	}

	// ============================================
	// ENGINE
	// ============================================

	@Override
	public Engine onLoadEngine() {
		// Keeps the display awake during play, since a round can pass without touches while
		// animations run.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Android only accepts requestWindowFeature before content is set; onSetContentView does
		// that later in the engine's startup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen; RatioResolutionPolicy keeps the 480:320 (3:2)
		// aspect on any screen, leaving bars where the screen's aspect differs.
		return new Engine(new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	// ============================================
	// RESOURCES
	// ============================================

	@Override
	public void onLoadResources() {
		// May be null; every vibrate call below checks for that first.
		mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);  
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Defaults apply when the keys were never saved: music off, sound on, vibration on.
		music = getPrefs.getBoolean("checkboxM", false);
		sound = getPrefs.getBoolean("checkboxS", true);
		vibro = getPrefs.getBoolean("checkboxVib", true);
		// Up to 5 clips can play at once; each load returns the ID that play needs later.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundPush = sp.load(Level1.this, R.raw.click, 1);
		soundBaraban = sp.load(Level1.this, R.raw.baraban, 1);
		soundLoad = sp.load(Level1.this, R.raw.loadpatron, 1);
		soundOsechka = sp.load(Level1.this, R.raw.osechka, 1);
		soundShoot = sp.load(Level1.this, R.raw.shoot, 1);
		soundDie = sp.load(Level1.this, R.raw.die, 1);
		soundFire = sp.load(Level1.this, R.raw.fire, 1);
		soundStart = sp.load(Level1.this, R.raw.start, 1);
		soundCool = sp.load(Level1.this, R.raw.cool, 1);
		soundDamn = sp.load(Level1.this, R.raw.damn, 1);
		r = new Random();// Generator Random
		// The player loops once started, but it is only started when the music setting is on.
		this.backMusic = MediaPlayer.create(this, R.raw.back);
		this.backMusic.setLooping(true);
		this.mFontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBlank512TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mFontTexture, this, "gfx/blank512.png", 0, 0); 
		this.mFont = new Font(this.mFontTexture, Typeface.createFromAsset(
				getAssets(), "font/BrushType.ttf"), 80, true,
				Color.rgb(0, 0, 0));
		// Each createFromAsset below places an image with its top-left corner at the given x,y
		// inside this 1024x1024 atlas, so regions must not overlap and must fit inside it.
		this.mTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBlank1024TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/blank1024.png", 0, 0);
		this.mMainBgTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/mainbg.png", 5, 5);
		this.mBarabanBackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/barabanBack.png", 485, 5);
		this.mBarabanFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/barabanFace.png", 580, 5);
		this.mPatronTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/bullet.png", 675, 5);
		this.mLoadPatronTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/loadBullet.png", 756, 5); 
		this.mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/secondbg.jpg", 5, 330);
		this.mBloodTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/blood.png", 360, 330);
		this.mShootAgainTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/shootagain.png", 720, 330);
		this.mPlayAgainTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/playagain.png", 815, 330);
		this.mExitToMainMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/exittomainmenu.png", 910, 330);
		this.mLineTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTexture, this, "gfx/line.jpg", 5, 600);
		this.man=new Mans(this);
		// Textures and the font have to be loaded into the managers before any sprite or text
		// drawn from them appears.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.getFontManager().loadFont(this.mFont);
		this.getTextureManager().loadTexture(this.mTexture);

	}

	// ============================================
	// CREATE SCENE
	// ============================================

	@Override
	public Scene onLoadScene() {
		scene = new Scene();
		mPatronSprite = new Sprite[6];
		mLoadPatronSprite = new Sprite[6];
		// The frame image covers the whole camera and is attached above the men and blood, so they
		// show only where it lets them through.
		this.mMainBgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mMainBgTextureRegion);
		this.mBgSprite = new Sprite(130, 0, 350, 260, this.mBgTextureRegion);	
		mBloodSprite = new Sprite(130, 0, 350, 260, this.mBloodTextureRegion);
		// Starts off-screen at x=900; Shoot and ShootAgain move it to 5,5 after a misfire.
		this.mShootAgainSprite = new Sprite(900, 5, 92, 92, this.mShootAgainTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Down only enlarges the button. The release performs the action.
				if (pSceneTouchEvent.isActionDown()){
					mShootAgainSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){
					if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);}   
					// Switching the timer to its handoff branch and moving the button off-screen
					// keeps a second tap from starting another handoff.
					mMoveBlock=true;
					mShootAgainSprite.setScale(1f);
					mShootAgainSprite.setPosition(900, 900);
					// The direction follows mCurrentMan, so the gun always moves from the player
					// who just survived to the other one.
					if(mCurrentMan==1){
						if(sound){sp.play(soundDie, 1, 1, 0, 0, 1);}
						mGunFrom1to2=true;
						mGunFrom2to1=false;
					}else{
						if(sound){sp.play(soundFire, 1, 1, 0, 0, 1);}
						mGunFrom2to1=true;
						mGunFrom1to2=false;
					}
				}		
				return true;
			}
		};
		this.mBarabanBackSprite = new Sprite(5, 5, 92, 92, this.mBarabanBackTextureRegion);
		this.mLineSprite = new Sprite(900, 5, CAMERA_WIDTH, 200, this.mLineTextureRegion);
		// Off-screen until the loser's blood alpha drops below 0.7, when the timer moves it to
		// 100,120.
		this.mPlayAgainSprite = new Sprite(905, 5, 92, 92, this.mPlayAgainTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					mPlayAgainSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){
					mPlayAgainSprite.setScale(1f);
					if(sound){sp.play(soundPush, 1, 1, 0, 0, 1);}
					if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
					Replay();
				}		
				return true;
			}
		};
		this.mExitToMainMenuSprite = new Sprite(905, 5, 92, 92, this.mExitToMainMenuTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					mExitToMainMenuSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){
					if(sound){ sp.play(soundPush, 1, 1, 0, 0, 1);}
					if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
					mExitToMainMenuSprite.setScale(1f);
					finish();
				}	

				return true;
			}
		};

		// No action check here, so the first event of a touch (normally the down) latches
		// mBlockPush and later events of that touch are ignored.
		this.mBarabanFaceSprite = new Sprite(5, 5, 92, 92, this.mBarabanFaceTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
					// Spinning is allowed only after at least one cartridge is loaded; without one
					// this tap only vibrates.
					if(readyToShoot){
						if(sound){sp.play(soundBaraban, 1, 1, 0, 0, 1);}
						shootPressed=true;
						mBlockPush=true;

					}
				}	
				return true;
			}
		};
		// All six cartridge handlers match except for the index. On release, the cartridge moves
		// to x=600, off-screen, and chamber marker k appears, so each chamber can be loaded once
		// per round.
		this.mPatronSprite[0] = new Sprite(5, 115, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Once the cylinder has been tapped, cartridges can no longer be loaded.
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[0].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[0].setScale(1f);
						mPatronSprite[0].setPosition(600, 115);
						mLoadPatronSprite[0].setVisible(true);
						readyToShoot=true;
					}
				}		
				return true;
			}
		};
		this.mPatronSprite[1] = new Sprite(5, 149, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[1].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[1].setScale(1f);
						mPatronSprite[1].setPosition(600, 115);
						mLoadPatronSprite[1].setVisible(true);
						readyToShoot=true;
					}
				}	
				return true;
			}
			
		};
		this.mPatronSprite[2] = new Sprite(5, 183, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[2].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[2].setScale(1f);
						mPatronSprite[2].setPosition(600, 115);
						mLoadPatronSprite[2].setVisible(true);
						readyToShoot=true;
					}
				}	
				return true;
			}
		};
		this.mPatronSprite[3] = new Sprite(5, 217, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[3].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[3].setScale(1f);
						mPatronSprite[3].setPosition(600, 115);
						mLoadPatronSprite[3].setVisible(true);
						readyToShoot=true; 
					}
				}	
				return true;
			}
		};
		this.mPatronSprite[4] = new Sprite(5, 251, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[4].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[4].setScale(1f);
						mPatronSprite[4].setPosition(600, 115);
						mLoadPatronSprite[4].setVisible(true);
						readyToShoot=true;
					}
				}	
				return true;
			}
		};
		this.mPatronSprite[5] = new Sprite(5, 285, 77, 25, this.mPatronTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(!mBlockPush){
					if (pSceneTouchEvent.isActionDown()){
						mPatronSprite[5].setScale(1.1f);
					}else if (pSceneTouchEvent.isActionUp()){
						if(sound){sp.play(soundLoad, 1, 1, 0, 0, 1);}
						if(vibro&&(mVibrator != null)){mVibrator.vibrate(50);} 
						mPatronSprite[5].setScale(1f);
						mPatronSprite[5].setPosition(600, 115);
						mLoadPatronSprite[5].setVisible(true);
						readyToShoot=true; 
					}
				}	
				return true;
			}
		};
		// Markers sit on the cylinder face, whose 92x92 sprite at 5,5 has its centre at 51,51.
		this.mLoadPatronSprite[0]=new Sprite(38, 10, 26, 26, this.mLoadPatronTextureRegion);
		this.mLoadPatronSprite[1]=new Sprite(63, 24, 26, 26, this.mLoadPatronTextureRegion);
		this.mLoadPatronSprite[2]=new Sprite(63, 51, 26, 26, this.mLoadPatronTextureRegion);
		this.mLoadPatronSprite[3]=new Sprite(38, 65, 26, 26, this.mLoadPatronTextureRegion);
		this.mLoadPatronSprite[4]=new Sprite(14, 51, 26, 26, this.mLoadPatronTextureRegion);
		this.mLoadPatronSprite[5]=new Sprite(14, 24, 26, 26, this.mLoadPatronTextureRegion);
		// Each rotation centre, in the marker's own coordinates, points at the cylinder centre:
		// marker 0 at 38,10 gives 51-38=13 and 51-10=41; marker 1 at 63,24 gives -12,27. Rotating
		// every marker by the face's angle therefore makes them orbit with it.
		this.mLoadPatronSprite[0].setRotationCenter(13, 41);
		this.mLoadPatronSprite[1].setRotationCenter(-12, 27);
		this.mLoadPatronSprite[2].setRotationCenter(-12, 0);
		this.mLoadPatronSprite[3].setRotationCenter(13, -14);
		this.mLoadPatronSprite[4].setRotationCenter(37, 0);
		this.mLoadPatronSprite[5].setRotationCenter(37, 27);
		// The placeholder has the same 14 characters as both win messages, which matters because
		// this constructor sizes its text buffer from the initial string.
		this.textLeft = new ChangeableText(40, 50, this.mFont, "PLAYER 0 WIN !");
		mLineSprite.setAlpha(0.5f);
		textLeft.setVisible(false);
		// Attach order is draw order: background, men, blood, frame image, cylinder, cartridges,
		// then the results line, text and buttons on top.
		scene.attachChild(this.mBgSprite);
		man.attachMans(scene);
		scene.attachChild(this.mBloodSprite);
		scene.attachChild(this.mMainBgSprite);
		scene.attachChild(this.mBarabanBackSprite);
		scene.attachChild(this.mBarabanFaceSprite);
		// Only sprites registered as touch areas receive onAreaTouched; the background, blood and
		// markers never do.
		scene.registerTouchArea(this.mBarabanFaceSprite);
		scene.registerTouchArea(this.mShootAgainSprite);
		for(i=0;i<6;i++){
			scene.attachChild(this.mPatronSprite[i]);
			scene.registerTouchArea(this.mPatronSprite[i]);
			scene.attachChild(this.mLoadPatronSprite[i]);
			this.mLoadPatronSprite[i].setVisible(false);
		}
		i=0;
		scene.attachChild(this.mLineSprite);
		scene.attachChild(this.textLeft);
		scene.attachChild(this.mShootAgainSprite);
		scene.attachChild(this.mExitToMainMenuSprite);
		scene.attachChild(this.mPlayAgainSprite);
		scene.registerTouchArea(this.mExitToMainMenuSprite);
		scene.registerTouchArea(this.mPlayAgainSprite);
		mBloodSprite.setVisible(false);
		if(music){this.backMusic.start();}
		if(sound){sp.play(soundStart, 1, 1, 0, 0, 1);}
		// Fires every 0.05 s, 20 ticks a second, and repeats for the life of the scene.
		scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {          // MAIN BEGIN
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				frameCount++;
				// ShootAgain clears man.mReadyToShoot at its end, so it runs once each time the
				// flag becomes true.
				if(man.mReadyToShoot){
					ShootAgain();
				}
				if(!mMoveBlock){
					if(man1WithGun){
						man.moveMan2();
						// RotateBaraban runs every tick while shootPressed stays true; Shoot
						// clears it after the 25th call.
						if(shootPressed){
							RotateBaraban();
							man.man1shoot(); 
						}
					}else{
						man.moveMan1();
					}
				}else{
					// Only one of these two blocks runs, since mUbit is 1 or 2 after a hit and 0
					// otherwise.
					if((mUbit==1)){
						man.man1ubit();
						// The fade starts on the 6th tick after the hit and lowers alpha by 0.01
						// per tick.
						if(frameCount>5){
							mBloodSprite.setAlpha(mAlpha-=0.01);
						}
						// After 31 decrements, about 1.55 s, alpha is below 0.7 and the results
						// line, winner text and both buttons move on-screen.
						if(mAlpha<0.7f){
							mExitToMainMenuSprite.setPosition(288, 120);
							mPlayAgainSprite.setPosition(100, 120);
							mLineSprite.setPosition(0, 30); 
							textLeft.setVisible(true);
							textLeft.setText("PLAYER 2 WIN !");
						}
						// After about 100 decrements the blood is hidden and its alpha reset; the
						// results stay shown until Replay.
						if(mAlpha<0.01f){
							mBloodSprite.setVisible(false);
							mBloodSprite.setAlpha(1);
							mAlpha=1;
						}
					}
					if((mUbit==2)){
						man.man2ubit();
						if(frameCount>5){
							mBloodSprite.setAlpha(mAlpha-=0.01);
						}
						if(mAlpha<0.7f){
							mExitToMainMenuSprite.setPosition(288, 120);
							mPlayAgainSprite.setPosition(100, 120);
							mLineSprite.setPosition(0, 30); 
							textLeft.setVisible(true);
							textLeft.setText("PLAYER 1 WIN !");
						}
						if(mAlpha<0.01f){
							mBloodSprite.setVisible(false);
							mBloodSprite.setAlpha(1);
							mAlpha=1;
						}
					}
					// These run every tick while set; ShootAgain clears both flags.
					if(mGunFrom1to2){
						man.gunFrom1to2();
					}
					if(mGunFrom2to1){
						man.gunFrom2to1();
					}	
				}
			}
		}));			// MAIN END
		return scene;
	}
	// ===========================================================
	// Method
	// ===========================================================	

	
	@Override
	public void onLoadComplete() {
	}
	
	@Override
	public void onPauseGame() {
		// Music is paused and resumed only when the music setting is on, matching the start in
		// onLoadScene.
		if (this.music) {this.backMusic.pause();}
		super.onPauseGame();
	}
	
	@Override
	public void onResumeGame() {
		if (this.music) {this.backMusic.start();}
		super.onResumeGame();
	}

	@Override
	protected void onDestroy() {
		// The player and the pool hold native audio resources until they are released.
		if (this.backMusic != null) {
			this.backMusic.release();
			this.sp.release();
		}
		super.onDestroy();
	}
	
	/**
	 * Each call adds 25 degrees to the face and to every marker, leaving mRotation at marker 5's
	 * angle. From 0, the 21st call reaches 525 and moves everything off-screen; the 25th reaches
	 * 625 and fires, about 1.25 s after the tap.
	 */
	private void RotateBaraban(){
		mRotation = mBarabanFaceSprite.getRotation();
		mBarabanFaceSprite.setRotation(mRotation+=25);
		for(int jj=0; jj<6;jj++){
			mRotation=mLoadPatronSprite[jj].getRotation();
			mLoadPatronSprite[jj].setRotation(mRotation+=25);
		}
		if(mRotation>500){
			mBarabanFaceSprite.setPosition(900,900);
			mLoadPatronSprite[0].setPosition(900,900);
			mLoadPatronSprite[1].setPosition(900,900);
			mLoadPatronSprite[2].setPosition(900,900);
			mLoadPatronSprite[3].setPosition(900,900);
			mLoadPatronSprite[4].setPosition(900,900);
			mLoadPatronSprite[5].setPosition(900,900);
		}
		// Shoot clears shootPressed, so the timer stops calling this right after the shot.
		if(mRotation>600){
			Shoot();
		}
	}
	
	private void Shoot(){
		// Set first so the timer stops moving the men while the shot resolves; a misfire clears it
		// again.
		mMoveBlock = true;
		// nextInt(6) gives 0..5 with equal chance, so with k cartridges loaded the first shot hits
		// with probability k/6.
		mShootPatron = r.nextInt(6);
		if(mShootPatron>5 || mShootPatron<0){
			mShootPatron=5;
		}
		// A hit on this first shot always strikes player 1, who holds the gun at the start.
		if(mLoadPatronSprite[mShootPatron].isVisible()){
			// x=905 is still off-screen, so after a hit the round continues only through the
			// results buttons.
			mShootAgainSprite.setPosition(905,5); 
			if(sound){sp.play(soundShoot, 1, 1, 0, 0, 1);} 
			if(vibro&&(mVibrator != null)){mVibrator.vibrate(500);}  
			mBloodSprite.setVisible(true);
			// Resetting the tick count restarts the blood-fade delay.
			frameCount=0;
			mUbit=1;
			if(sound){sp.play(soundDamn, 1, 1, 0, 0, 1);}
		}else{
			if(sound){sp.play(soundOsechka, 1, 1, 0, 0, 1);} 
			if(vibro&&(mVibrator != null)){mVibrator.vibrate(100);}  
			// The button appears where the cylinder was before it moved off-screen, and clearing
			// mMoveBlock lets the men move again.
			mShootAgainSprite.setPosition(5,5); 
			mMoveBlock = false;
		} 
		shootPressed=false; 
	}
	
	/**
	 * Runs each later turn: it advances to the next chamber, hands the turn to the other player
	 * and fires for them.
	 */
	private void ShootAgain() {
		mGunFrom2to1 = false;
		mGunFrom1to2 = false;
		this.man.mHandToHand = true;
		this.mShootAgainSprite.setPosition(900, 900);
		// Moves the chamber one step, wrapping 5 to 6 to 0, so turns go around the cylinder in
		// order from the randomly chosen start.
		this.mShootPatron++;
		// Cleared for a misfire; a hit below sets it back to true to start the death branch.
		this.mMoveBlock = false;
		if (this.mShootPatron == 6) {
			this.mShootPatron = 0;
		}
		// Player 1 has just survived, so player 2 now faces chamber mShootPatron; a hit sets mUbit
		// to 2 and player 1 wins.
		if (this.mCurrentMan == 1) {
			this.man1WithGun = false;
			this.mCurrentMan = 2;
			if (this.mLoadPatronSprite[this.mShootPatron].isVisible()) {
				if (this.sound) {
					this.sp.play(this.soundShoot, 1, 1, 0, 0, 1);
				}
				if (this.vibro&&(mVibrator != null)) {
					this.mVibrator.vibrate(500);
				}
				this.mBloodSprite.setVisible(true);
				this.frameCount = 0;
				this.mUbit = 2;
				this.mMoveBlock = true;
				if (this.sound) {
					this.sp.play(this.soundDamn, 1, 1, 0, 0, 1);
				}
			} else {
				if (this.sound) {
					this.sp.play(this.soundOsechka, 1, 1, 0, 0, 1);
				}
				if (this.vibro&&(mVibrator != null)) {
					this.mVibrator.vibrate(100);
				}
				this.mShootAgainSprite.setPosition(5, 5);
			}
		} else {
			// The mirror case: player 1 now takes the shot, and a hit sets mUbit to 1.
			this.man1WithGun = true;
			this.mCurrentMan = 1;
			if (this.mLoadPatronSprite[this.mShootPatron].isVisible()) {
				if (this.sound) {
					this.sp.play(this.soundShoot, 1, 1, 0, 0, 1);
				}
				if (this.vibro&&(mVibrator != null)) {
					this.mVibrator.vibrate(500);
				}
				this.mBloodSprite.setVisible(true);
				this.frameCount = 0;
				this.mUbit = 1;
				this.mMoveBlock = true;
				if (this.sound) {
					this.sp.play(this.soundCool, 1, 1, 0, 0, 1);
				}
			} else {
				if (this.sound) {
					this.sp.play(this.soundOsechka, 1, 1, 0, 0, 1);
				}
				if (this.vibro&&(mVibrator != null)) {
					this.mVibrator.vibrate(100);
				}
				this.mShootAgainSprite.setPosition(5, 5);
			}
		}
		this.man.mReadyToShoot = false;
	}
	/**
	 * Restores the layout built in onLoadScene. Every position here must match the coordinates
	 * used there, or a second round starts with sprites out of place.
	 */
	void Replay(){
		mShootAgainSprite.setPosition(900,900);
		mBlockPush=false;
		shootPressed=false;
		mCurrentMan=1;
		// Resetting the angles to 0 makes RotateBaraban's 500 and 600 thresholds count from zero
		// again; mShootPatron needs no reset because Shoot chooses a new one.
		mBarabanFaceSprite.setRotation(0);
		mBarabanFaceSprite.setPosition(5,5);
		mBarabanFaceSprite.setVisible(true);
		mLineSprite.setPosition(900,900);
		mPlayAgainSprite.setPosition(900,900);
		mExitToMainMenuSprite.setPosition(900,900);
		textLeft.setVisible(false);
		mMoveBlock = false;
		mBloodSprite.setVisible(false);
		man1WithGun=true;
		for(int jj=0; jj<6;jj++){
			mLoadPatronSprite[jj].setVisible(false);
			mLoadPatronSprite[jj].setRotation(0);
		}
		mLoadPatronSprite[0].setPosition(38, 10);
		mLoadPatronSprite[1].setPosition(63, 24);
		mLoadPatronSprite[2].setPosition(63, 51);
		mLoadPatronSprite[3].setPosition(38, 65);
		mLoadPatronSprite[4].setPosition(14, 51);
		mLoadPatronSprite[5].setPosition(14, 24);
		mPatronSprite[0].setPosition(5, 115);
		mPatronSprite[1].setPosition(5, 149);
		mPatronSprite[2].setPosition(5, 183);
		mPatronSprite[3].setPosition(5, 217);
		mPatronSprite[4].setPosition(5, 251);
		mPatronSprite[5].setPosition(5, 285);
		mPlayAgainSprite.setPosition(900,900);
		readyToShoot=false;
		mBlockPush=false; 
		man1WithGun=true;
		i=1;
		mAlpha=1;
		shootPressed=false;
		frameCount=0;
		mUbit=0;
		mRotation=0;
		mMoveBlock=false;
		mGunFrom1to2 = false;
		mGunFrom2to1 = false;
		// Mans keeps its own round state, which this call resets alongside the activity's flags.
		man.replayLevel();
		if(sound){sp.play(soundStart, 1, 1, 0, 0, 1);}
	}  
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT,
		FrameLayout.LayoutParams.WRAP_CONTENT,
		Gravity.RIGHT|Gravity.BOTTOM);
		adViewLayoutParams.topMargin = 0;
		final AdRequest adRequest = new AdRequest();
		// An emulator registered as a test device receives test ads instead of live ones.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders through this view, so the game shows nothing unless the renderer is
		// set.
		mRenderSurfaceView.setRenderer(mEngine);
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		// The surface is added before the ad, so the banner draws on top of the game.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams); 
	}
}
