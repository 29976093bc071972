/*
 * Runs the game's main menu on an AndEngine scene: onLoadEngine sets up a 480x320 landscape
 * camera, onLoadResources loads the click sound, music, saved settings and textures, and
 * onLoadScene builds the sprites, attaches them and registers their touch areas. There are no
 * separate screens. Each button handler moves sprites between spots inside the camera and spots
 * beyond it, so the main menu and the preferences page are two layouts of one scene. The four
 * boolean settings live in fields that the handlers read, and each toggle writes its value to the
 * default SharedPreferences. onPauseGame and onResumeGame hide and restore the main-menu layout
 * around the game launch and lifecycle pauses.
 */
package ua.in.gvg.russianrouletteduel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity { 

	/**
	 * Default preferences are read once in onLoadResources, and each toggle handler opens a fresh
	 * editor from them and commits one key.
	 */
	private SharedPreferences getPrefs; 
	private Editor setPrefs;
	/**
	 * This is the virtual screen size that every sprite position uses. A coordinate with x above
	 * 480 or y above 320, such as the x of 600 used throughout, lands outside the camera and so
	 * hides that sprite.
	 */
	private static final int CAMERA_WIDTH = 480; 
	private static final int CAMERA_HEIGHT = 320;
	private ZoomCamera mCamera;
	/**
	 * mTexture holds the background and button images, mFontTexture the font glyphs, and
	 * mHUDTexture the three toggle strips, and onLoadResources cuts the regions from them.
	 */
	private BitmapTextureAtlas mTexture;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mHUDTexture;

	private TextureRegion mBlank1024512TextureRegion;  
	private TextureRegion mFonTextureRegion; 
	private TextureRegion mStartTextureRegion;
	private TextureRegion mExitTextureRegion;
	private TextureRegion mOptionsTextureRegion;
	private TextureRegion mVoteTextureRegion;
	private TextureRegion mBackTextureRegion;

	/**
	 * Each region has two tiles, and the handlers show tile 0 when the setting is on and tile 1
	 * when it is off.
	 */
	private TiledTextureRegion mSoundToggleButtonTextureRegion;
	private TiledTextureRegion mMusicToggleButtonTextureRegion;
	private TiledTextureRegion mVibroToggleButtonTextureRegion;

	private Sprite mFonSprite; 
	private Sprite mStartSprite;
	private Sprite mExitSprite;
	private Sprite mVoteSprite;
	private Sprite mOptionsSprite;
	private Sprite mBackSprite;

	private TextureRegion mBlank512TextureRegion;
	private Font mFont;

	private Scene menuscene; 

	/**
	 * These settings mirror the stored preferences. The defaults applied in onLoadResources are
	 * false for music and vote and true for sound and vibro.
	 */
	private boolean music  = false;
	private boolean vote  = false;
	private boolean sound = false;
	private boolean vibro = false; 

	private TiledSprite mOnSoundSprite;
	private TiledSprite mOnMusicSprite;
	private TiledSprite mOnVibroSprite;
	private TextureRegion mBlank256TextureRegion;

	/**
	 * This is the label for the preferences page, and it is visible only while the toggles are on
	 * screen.
	 */
	private ChangeableText textLeft; 
	private MediaPlayer backMusic;
	private Vibrator mVibrator;

	private SoundPool sp;
	/**
	 * This is the sound id returned by SoundPool.load for the click.
	 */
	private int soundPush = 0; 

	@Override
	public boolean onCreateOptionsMenu(Menu menu){ 

		// Ids 1 to 3 are matched in onOptionsItemSelected, and the Exit item also gets numeric
		// shortcut 5 and letter shortcut x.
		menu.add (0, 1, 0, "Exit").setShortcut('5','x');
		menu.add (0, 2, 0, "Vote");
		menu.add (0, 3, 0, "More App's"); 
		return true;
	}    

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The three known ids return true as handled, and any other id returns false so the
		// framework can deal with it.
		if (item.getItemId() == 1){
			finish();
		}else if (item.getItemId() == 2){ 
			// This hands the app's store page to whatever app handles a view intent for that
			// address.
			String url = "https://play.google.com/store/apps/details?id=ua.in.gvg.russianrouletteduel";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}else if (item.getItemId() == 3){
			String url = "https://play.google.com/store/apps/developer?id=ExampleStudio";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}else return false;
		return true;
	} 

	public Engine onLoadEngine(){
		// requestWindowFeature must run before the activity's content view is set, which is why it
		// sits in engine setup.
		getWindow ().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature (Window.FEATURE_NO_TITLE); 
		// The camera covers 480 by 320 from the origin. The true passed to EngineOptions asks for
		// fullscreen, and orientation is locked to landscape.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 
		// The resolution policy scales the camera to the screen while keeping the camera's ratio.
		return new Engine(new EngineOptions(true, 
				EngineOptions.ScreenOrientation.LANDSCAPE,  new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), 
				mCamera));
	}

	@Override
	public void onLoadResources(){  
		// Every handler checks this for null before vibrating.
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// At most 3 click sounds can play at once on the music stream.
		sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0); 
		soundPush = sp.load(this, R.raw.click, 1);
		// The track loops. It starts only when music is on, from onLoadScene, onResumeGame or the
		// music toggle.
		backMusic = MediaPlayer.create(this, R.raw.back);
		backMusic.setLooping(true);
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		vote = getPrefs.getBoolean("checkboxV", false);
		music = getPrefs.getBoolean("checkboxM", false);
		sound = getPrefs.getBoolean("checkboxS", true); 
		vibro = getPrefs.getBoolean("checkboxVib", true);
		// Regions are cut at fixed pixel offsets, so a new image must fit beside the others. The
		// menu buttons sit at x 490, stepped 50 pixels down from y 5, and back sits at y 225.
		this.mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);  
		this.mBlank512TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTexture, this, "gfx/blank512.png", 0, 0);
		// The font is size 54, antialiased and black, with its glyphs drawn into mFontTexture.
		this.mFont = new Font(this.mFontTexture, Typeface.createFromAsset(this.getAssets(), "font/BrushType.ttf"), 54, true, Color.rgb(0, 0, 0)); 
		this.mTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);    
		this.mBlank1024512TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/blank1024512.png", 0, 0);
		this.mFonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/backMenu.jpg", 5, 5);
		this.mStartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/start.png", 490, 5);
		this.mExitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/exit.png", 490, 55);
		this.mOptionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/options.png", 490, 105); 
		this.mVoteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/vote.png", 490, 155);
		this.mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/back.png", 490, 225);
		this.mHUDTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		this.mBlank256TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHUDTexture, this, "gfx/blank256.png", 0, 0);
		// The same toggle image is cut three times as 2 columns by 1 row, at y 5, 70 and 135,
		// which gives each setting its own region.
		this.mSoundToggleButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mHUDTexture, this, "gfx/toggle.png", 5, 5, 2, 1); 
		this.mMusicToggleButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mHUDTexture, this, "gfx/toggle.png", 5, 70, 2, 1);
		this.mVibroToggleButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mHUDTexture, this, "gfx/toggle.png", 5, 135, 2, 1);
		// The atlases are loaded only after all their regions have been placed.
		this.mEngine.getTextureManager().loadTexture(this.mHUDTexture);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.getFontManager().loadFont(this.mFont); 
		this.getTextureManager().loadTexture(mTexture); 
		
	}

	@Override
	public void onLoadComplete(){ 
		
	}

	@Override
	public Scene onLoadScene() {    
		// The touch handlers below use sprites and textLeft that are assigned later in this
		// method. This works because handlers run only on touches, after the scene is returned.
		menuscene = new Scene();
		mFonSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mFonTextureRegion);
		// The main-menu buttons are 225 by 45 at x 140, stacked at y 15, 75, 135 and 205 (vote).
		mOptionsSprite = new Sprite(140, 75, 225, 45, mOptionsTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  
				// A press enlarges the button. The release restores the scale and runs the action.
				if (pSceneTouchEvent.isActionDown()){ 
					mOptionsSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){ 
					// Vibration and the click happen only on release, after the button shrinks
					// back.
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					mOptionsSprite.setScale(1); 
					if (sound) sp.play(soundPush, 1, 1, 0, 0, 1);  
					// This switches to the preferences page. Each toggle tile is set from its
					// setting, the menu buttons move to x 600 beyond the camera, back and the
					// toggles come into view, and y 695 puts vote below the 320-high view.
					textLeft.setVisible(true); 
					if (music) mOnMusicSprite.setCurrentTileIndex(0);
					else mOnMusicSprite.setCurrentTileIndex(1);
					if (sound) mOnSoundSprite.setCurrentTileIndex(0);
					else mOnSoundSprite.setCurrentTileIndex(1);  
					if (vibro) mOnVibroSprite.setCurrentTileIndex(0);
					else mOnVibroSprite.setCurrentTileIndex(1);
					mStartSprite.setPosition(600, 180);	 
					mOptionsSprite.setPosition(600, 260);
					mExitSprite.setPosition(600, 340);
					mBackSprite.setPosition(5, 210);
					mOnMusicSprite.setPosition(300, 40);
					mOnSoundSprite.setPosition(300, 100); 
					mOnVibroSprite.setPosition(300, 160);
					mVoteSprite.setPosition(140, 695);  
				} 
				return true; 
			}
		};   

		mExitSprite = new Sprite(140, 135, 225, 45, mExitTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  
				if (pSceneTouchEvent.isActionDown()){ 
					mExitSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					mExitSprite.setScale(1); 
					if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 
					// Exit closes this activity once the click has been queued.
					finish(); 
				} 
				return true; 
			}
		};  
		mBackSprite = new Sprite(600, 340, 225, 45, mBackTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  
				if (pSceneTouchEvent.isActionDown()){ 
					mBackSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					mBackSprite.setScale(1); 
					if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 
					// This restores the same main-menu positions that onResumeGame uses, so a
					// layout change here must be matched there. Vote returns to y 205 only while
					// vote is false, and otherwise it stays off screen at x 600.
					mOnMusicSprite.setPosition(600, 70);	
					mOnSoundSprite.setPosition(600, 155); 
					mOnVibroSprite.setPosition(600, 155);
					mBackSprite.setPosition(600, 155); 
					mStartSprite.setPosition(140, 15); 
					mOptionsSprite.setPosition(140, 75); 
					mExitSprite.setPosition(140, 135); 
					if (vote) mVoteSprite.setPosition(600, 100);
					else mVoteSprite.setPosition(140, 205); 
					textLeft.setVisible(false); 
				} 
				return true; 
			}
		};  

		// The toggles start at x 600, off screen, until the options button brings them in.
		mOnSoundSprite = new TiledSprite(600, 70, mSoundToggleButtonTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The click plays for every touch event this sprite gets, before the down check,
				// while the setting flips only on a down event.
				if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 
				if (pSceneTouchEvent.isActionDown()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					// The field, the tile and the stored key change together, so the next launch
					// reads the same value.
					if (sound) { 
						mOnSoundSprite.setCurrentTileIndex(1);
						sound = false; setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxS", false); setPrefs.commit();   
					} else { 
						mOnSoundSprite.setCurrentTileIndex(0);	
						sound = true;  setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxS", true); setPrefs.commit();  
					} 
				}   
				return true; 
			}  
		}; 

		mOnMusicSprite = new TiledSprite(600, 70, mMusicToggleButtonTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 
				if (pSceneTouchEvent.isActionDown()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					if (music) { 
						mOnMusicSprite.setCurrentTileIndex(1);
						music = false; setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxM", false); setPrefs.commit();
						// Pausing keeps the track position, so turning music back on resumes where
						// it stopped.
						backMusic.pause();
					} else { 
						mOnMusicSprite.setCurrentTileIndex(0);	
						music = true;  setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxM", true); setPrefs.commit(); 
						backMusic.start();
					} 
				}   
				return true; 
			}
		};  

		mOnVibroSprite = new TiledSprite(600, 70, mVibroToggleButtonTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 
				if (pSceneTouchEvent.isActionDown()){ 
					// The buzz checks the value before the flip, so it runs when vibration is
					// being turned off and not when it is turned on. It lasts 70 ms, against 50 ms
					// elsewhere.
					if (vibro) if (mVibrator != null) mVibrator.vibrate(70);  
					if (vibro) { 
						mOnVibroSprite.setCurrentTileIndex(1);
						vibro = false; setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxVib", false); setPrefs.commit(); 
					} else { 
						mOnVibroSprite.setCurrentTileIndex(0);	
						vibro = true;  setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxVib", true); setPrefs.commit(); 
					} 
				}   
				return true; 
			}
		};  

		mStartSprite = new Sprite(140, 15, 225, 45, mStartTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  
				if (pSceneTouchEvent.isActionDown()){  
					mStartSprite.setScale(1.1f); 
				}else if (pSceneTouchEvent.isActionUp()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					mStartSprite.setScale(1); 

					if (sound) sp.play(soundPush, 1, 1, 0, 0, 1); 

					// Calling onPauseGame first pauses the music and moves the menu buttons off
					// screen before Level1 opens.
					onPauseGame(); 
					startActivity(new Intent(MainActivity.this, Level1.class)); 
				} 
				return true; 
			}
		}; 

		// Vote starts at y 695, below the view, and is moved to y 205 after creation only when no
		// vote is stored.
		mVoteSprite = new Sprite(140, 695, 225, 45, mVoteTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  
				if (pSceneTouchEvent.isActionDown()){ 
					mVoteSprite.setScale(1.1f);
				}else if (pSceneTouchEvent.isActionUp()){ 
					if (vibro) if (mVibrator != null) mVibrator.vibrate(50); 
					mVoteSprite.setScale(1); 
					// Both branches move the button off screen to 600, 600. Only the branch where
					// the flag goes from false to true saves the vote and opens the store page.
					if (vote){ 
						mVoteSprite.setPosition(600, 600); 
						vote = false; setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxV", false);
						setPrefs.commit(); 
					} else {
						mVoteSprite.setPosition(600, 600);
						vote = true; setPrefs = getPrefs.edit(); 
						setPrefs.putBoolean("checkboxV", true);
						setPrefs.commit();  
						String url = "https://play.google.com/store/apps/details?id=ua.in.gvg.russianrouletteduel";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					} 
				} 
				return true; 
			}
		};   
		// The label is drawn at 65, 1 with one line per setting, and the leading spaces indent the
		// heading.
		textLeft = new ChangeableText(65, 1, mFont, "    Preferences:\nMusic:\n"
				+ "Sound:\nVibration:"); 
		textLeft.setVisible(false);
		// When a vote is stored, the button keeps its start spot below the view.
		if (!vote){
			mVoteSprite.setPosition(140, 205);
		}
		// Attach order sets draw order, so the background goes first and every button is drawn
		// over it.
		menuscene.attachChild(mFonSprite);  
		menuscene.attachChild(mStartSprite); 
		menuscene.attachChild(mExitSprite); 
		menuscene.attachChild(mOptionsSprite); 
		menuscene.attachChild(mOnMusicSprite); 
		menuscene.attachChild(mOnSoundSprite); 
		menuscene.attachChild(mOnVibroSprite); 
		menuscene.attachChild(mVoteSprite);
		menuscene.attachChild(mBackSprite); 
		menuscene.attachChild(textLeft);
		// Only registered sprites receive onAreaTouched, and the background and label are not
		// registered.
		menuscene.registerTouchArea(mStartSprite); 
		menuscene.registerTouchArea(mExitSprite);
		menuscene.registerTouchArea(mBackSprite);
		menuscene.registerTouchArea(mVoteSprite); 
		menuscene.registerTouchArea(mOptionsSprite); 
		menuscene.registerTouchArea(mOnMusicSprite);  
		menuscene.registerTouchArea(mOnSoundSprite); 
		menuscene.registerTouchArea (mOnVibroSprite);   
		// Music starts here only when the saved setting is on.
		if (music) backMusic.start(); 
		return menuscene;  
	}

	@Override  
	public void onPauseGame(){
		// The menu buttons move to x 600, outside the view, before the engine pauses, and
		// onResumeGame brings them back.
		if (music) backMusic.pause(); 
		this.mStartSprite.setPosition(600, 5);
		this.mExitSprite.setPosition(600,  5);
		this.mOptionsSprite.setPosition(600, 5);
		this.mExitSprite.setPosition(600, 5);
		this.mVoteSprite.setPosition(600, 5);
		super.onPauseGame();
	}

	@Override
	public void onResumeGame() { 
		// This rebuilds the main-menu layout, so coming back from Level1 or any pause lands on the
		// main menu with the preferences page hidden.
		if (music) backMusic.start();
		mOnMusicSprite.setPosition(600, 70);	
		mOnSoundSprite.setPosition(600, 155); 
		mOnVibroSprite.setPosition(600, 155);
		mBackSprite.setPosition(600, 155); 
		mStartSprite.setPosition(140, 15); 
		mOptionsSprite.setPosition(140, 75); 
		mExitSprite.setPosition(140, 135); 
		if (vote) mVoteSprite.setPosition(600, 100);
		else mVoteSprite.setPosition(140, 205);
		textLeft.setVisible(false);
		super.onResumeGame();
	} 

	@Override
	protected void onDestroy() {
		// The player and the pool hold native audio resources until they are released.
		if (backMusic != null) {
			// Releasing frees the player's and the pool's audio resources when the activity ends.
			backMusic.release();
			sp.release();
		}
		super.onDestroy();
	}
}
