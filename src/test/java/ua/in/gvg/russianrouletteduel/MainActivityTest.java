/*
 * Plays the main menu through a Launcher by tapping camera points and checks the screen text, the
 * saved preferences and the music, sound and vibrator state through Phone. The constants give the
 * tap for each button, and slideOver sends a lone move event. Level1Test reuses both. Some tests
 * start a second Launcher to show that a saved setting holds at the next launch.
 */
package ua.in.gvg.russianrouletteduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu, played through the launcher as a player taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Each tap hits the middle of its 225x45 sprite at x 140: start spans y 15..60, options
	 * 75..120, exit 135..180 and vote 205..250.
	 */
	static final String START = "tap 252 37", OPTIONS = "tap 252 97", EXIT = "tap 252 157", VOTE = "tap 252 227";
	/**
	 * BACK falls inside back.png at 5..230 x 210..255. The toggles span x 300..360 and y 40..90,
	 * 100..150 and 160..210.
	 */
	static final String BACK = "tap 117 232", MUSIC = "tap 330 65", SOUND = "tap 330 125", VIBRATION = "tap 330 185";
	static final String STORE = "page https://play.google.com/store/apps/details?id=ua.in.gvg.russianrouletteduel\n";

	private final Launcher game = new Launcher();

	/** A finger that slides over X,Y of the camera without pressing or lifting there. */
	static void slideOver(final Launcher game, final float x, final float y) {
		final View view = Launcher.find(game.front().findViewById(android.R.id.content));
		// Scales the point by 480x320, the camera size that Launcher.tap also uses. Only
		// ACTION_MOVE is sent, with no down or up.
		final MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x * view.getWidth() / 480, y * view.getHeight() / 320, 0);
		view.dispatchTouchEvent(move);
		move.recycle();
	}

	@Test
	public void launchShowsTheMenuWithTheMusicAsSaved() {
		final String screen = game.start();
		assertTrue(screen, screen.startsWith("activity MainActivity\n  gfx/backMenu.jpg at 0,0 480x320\n"));
		assertTrue(screen, screen.contains("gfx/start.png at 140,15 225x45\n  gfx/exit.png at 140,135 225x45\n"
				+ "  gfx/options.png at 140,75 225x45\n  gfx/vote.png at 140,205 225x45\n"));
		// With no saved checkboxM the music stays off.
		assertFalse(Phone.musicPlaying(game.front()));

		Phone.save("checkboxM", true);
		final Launcher again = new Launcher();
		again.start();
		assertTrue(Phone.musicPlaying(again.front()));
	}

	@Test
	public void startOpensTheDuelAndPausesTheMenu() {
		Phone.save("checkboxM", true);
		game.start();
		final Activity menu = game.front();
		assertTrue(game.run(START).startsWith("activity Level1\n"));
		// follow paused and stopped the menu, and its describe then lists only the background.
		assertEquals("activity MainActivity\n  gfx/backMenu.jpg at 0,0 480x320\n", Launcher.describe(menu));
		assertFalse(Phone.musicPlaying(menu));
	}

	@Test
	public void optionsShowsThePreferencesAsSaved() {
		Phone.save("checkboxM", true);
		Phone.save("checkboxS", false);
		game.start();
		// Tile 0 means on and tile 1 off. Vibration, never saved, shows on.
		assertEquals("activity MainActivity\n  gfx/backMenu.jpg at 0,0 480x320\n"
				+ "  gfx/toggle.png at 300,40 60x50 tile 0\n  gfx/toggle.png at 300,100 60x50 tile 1\n"
				+ "  gfx/toggle.png at 300,160 60x50 tile 0\n  gfx/back.png at 5,210 225x45\n"
				+ "  text \"    Preferences:\\nMusic:\\nSound:\\nVibration:\" at 65,1\n", game.run(OPTIONS));
	}

	@Test
	public void soundToggleSavesAndTheClickFollows() {
		game.start();
		game.run(OPTIONS);
		assertTrue(game.run(SOUND).contains("gfx/toggle.png at 300,100 60x50 tile 1\n"));
		assertFalse(Phone.prefs().getBoolean("checkboxS", true));
		// Clears the click sounds recorded so far, so the assert below sees only what BACK plays
		// with the sound off.
		Phone.clearSounds(game.front());
		game.run(BACK);
		assertFalse(Phone.played(game.front(), R.raw.click));

		game.run(OPTIONS);
		assertTrue(game.run(SOUND).contains("gfx/toggle.png at 300,100 60x50 tile 0\n"));
		assertTrue(Phone.prefs().getBoolean("checkboxS", false));
		game.run(BACK);
		assertTrue(Phone.played(game.front(), R.raw.click));
	}

	@Test
	public void musicToggleSavesAndStartsOrPausesTheMusic() {
		game.start();
		game.run(OPTIONS);
		// With no saved value the music starts off, so the first tap turns it on.
		assertTrue(game.run(MUSIC).contains("gfx/toggle.png at 300,40 60x50 tile 0\n"));
		assertTrue(Phone.prefs().getBoolean("checkboxM", false));
		assertTrue(Phone.musicPlaying(game.front()));
		assertTrue(game.run(MUSIC).contains("gfx/toggle.png at 300,40 60x50 tile 1\n"));
		assertFalse(Phone.prefs().getBoolean("checkboxM", true));
		assertFalse(Phone.musicPlaying(game.front()));
	}

	@Test
	public void vibrationToggleSavesAndStopsThePulses() {
		game.start();
		game.run(OPTIONS);
		assertTrue(game.run(VIBRATION).contains("gfx/toggle.png at 300,160 60x50 tile 1\n"));
		assertFalse(Phone.prefs().getBoolean("checkboxVib", true));
		game.run("wait 1");
		game.run(BACK);
		assertFalse(Phone.vibrating());
	}

	@Test
	public void backShowsTheMenuAsAtLaunch() {
		final String launch = game.start();
		game.run(OPTIONS);
		assertEquals(launch, game.run(BACK));
	}

	@Test
	public void voteOpensTheStoreOnceAndTheButtonStaysGone() {
		game.start();
		assertEquals(STORE, game.run(VOTE));
		assertTrue(Phone.prefs().getBoolean("checkboxV", false));
		final String back = game.run("back");
		assertTrue(back, back.startsWith("activity MainActivity\n") && !back.contains("vote.png"));
		// checkboxV stays saved, so a new launch also leaves out the vote button.
		assertFalse(new Launcher().start().contains("vote.png"));
	}

	@Test
	public void exitClosesTheGame() {
		final String launch = game.start();
		slideOver(game, 252, 157);
		// The move alone triggers nothing, so the screen still matches launch.
		assertEquals(launch, game.run("wait 0"));
		// EXIT finishes the only activity, and follow pops it, which leaves the deque empty.
		assertEquals("the game is closed\n", game.run(EXIT));
	}

	@Test
	public void optionsMenuItems() {
		game.start();
		assertEquals(STORE, game.run("menu 2"));
		game.run("back");
		assertEquals("page https://play.google.com/store/apps/developer?id=ExampleStudio\n", game.run("menu 3"));
		game.run("back");
		// Item 9 is not in the filled menu, so a bare RoboMenuItem is offered. The activity
		// returns false for it.
		assertTrue(game.run("menu 9").startsWith("menu item 9 is left to the system\nactivity MainActivity\n"));
		assertEquals("the game is closed\n", game.run("menu 1"));
	}

	@Test
	public void backFromTheDuelShowsTheMenuAndResumesTheMusic() {
		Phone.save("checkboxM", true);
		final String launch = game.start();
		game.run(START);
		// Back finishes Level1, and follow pops it and restarts and resumes the menu.
		assertEquals(launch, game.run("back"));
		assertTrue(Phone.musicPlaying(game.front()));
	}
}
