/*
 * Plays the duel through a Launcher, Start from the menu and then typed taps and waits, and checks
 * the screen text it returns together with what Phone reports of sounds, music, vibrator and
 * settings. firstChamber fixes where the first shot lands by handing Level1 a seeded Random
 * through reflection. spin builds on it: it loads patrons, taps the cylinder and waits until the
 * first shot is over. Each helper acts on game.front(), so it needs Level1 to be at the front,
 * which duel() brings about.
 */
package ua.in.gvg.russianrouletteduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The duel, played through the launcher: Start from the menu, then taps and waits. */
@RunWith(RobolectricTestRunner.class)
public class Level1Test {
	/**
	 * All four are camera points. CYLINDER and SHOOT_AGAIN are the same tap because the button
	 * takes the cylinder's place at 5,5 92x92. PLAY_AGAIN falls inside playagain.png at 100..192 x
	 * 120..212, and EXIT falls inside exittomainmenu.png at 288..380 x 120..212.
	 */
	static final String CYLINDER = "tap 50 50", SHOOT_AGAIN = "tap 50 50", PLAY_AGAIN = "tap 146 166", EXIT = "tap 334 166";
	static final String SHOOT_AGAIN_SHOWN = "gfx/shootagain.png at 5,5 92x92\n";

	private final Launcher game = new Launcher();

	/**
	 * Returns the Level1 screen, which follow pushes on top of the menu when the Start tap starts
	 * it.
	 */
	private String duel() {
		game.start();
		return game.run(MainActivityTest.START);
	}

	/**
	 * Bullet i is drawn at y 115+34i with height 25, so y 127+34i hits its middle: i=0 gives 127
	 * in 115..140, and i=5 gives 297 in 285..310.
	 */
	private static String patron(final int i) {
		return "tap 40 " + (127 + 34 * i);
	}

	/** The first shot comes from this chamber: Level1 is given a seeded generator that draws it. */
	private void firstChamber(final int chamber) {
		// Tries seeds from 0 up until a fresh generator's first nextInt(6) equals the chamber. The
		// loop ends only for chambers 0..5.
		long seed = 0;
		while (new Random(seed).nextInt(6) != chamber) {
			seed++;
		}
		// Level1 must already be at the front, and this must happen before the cylinder tap that
		// draws the chamber.
		ReflectionHelpers.setField(game.front(), "r", new Random(seed));
	}

	/** Loads the patrons, spins, and waits for the first shot. */
	private String spin(final int chamber, final int... patrons) {
		firstChamber(chamber);
		for (final int i : patrons) {
			game.run(patron(i));
		}
		game.run(CYLINDER);
		// 1.5 s covers the spin and the first shot: in theCylinderSpinsOnlyWhenLoaded the face
		// still turns at 0.5 s and the outcome shows at 1.5 s.
		return game.run("wait 1.5");
	}

	@Test
	public void launchShowsThePlayAreaAndTheBanner() {
		// Turns the music on before start, so Level1 finds it on.
		Phone.save("checkboxM", true);
		final String screen = duel();
		assertTrue(screen, screen.startsWith("activity Level1\n  gfx/secondbg.jpg at 130,0 350x260\n"));
		for (final String part : new String[] { "gfx/man1.png at 200,31 73x217\n", "gfx/man2.png at 335,15 52x233\n",
				"gfx/mainbg.png at 0,0 480x320\n  gfx/barabanBack.png at 5,5 92x92\n  gfx/barabanFace.png at 5,5 92x92\n"
						+ "  gfx/bullet.png at 5,115 77x25\n  gfx/bullet.png at 5,149 77x25\n  gfx/bullet.png at 5,183 77x25\n"
						+ "  gfx/bullet.png at 5,217 77x25\n  gfx/bullet.png at 5,251 77x25\n  gfx/bullet.png at 5,285 77x25\n"
						+ "  view AdView at 150,270 320x50 of 470x320\n" }) {
			// The banner line follows from right-bottom gravity: 150 = 470 − 320 and 270 = 320 −
			// 50.
			assertTrue(screen, screen.contains(part));
		}
		assertTrue(Phone.played(game.front(), R.raw.start));
		assertTrue(Phone.musicPlaying(game.front()));
		final FrameLayout frame = (FrameLayout) ((FrameLayout) game.front().findViewById(android.R.id.content)).getChildAt(0);
		final AdView banner = (AdView) frame.getChildAt(1);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(banner.getAdRequest().getTestDevices().contains(AdRequest.TEST_EMULATOR));
	}

	@Test
	public void patronsLoadIntoTheirChambersInAnyOrder() {
		duel();
		game.run(patron(3));
		// The slide passes over bullet 1 (y 149..174). That bullet must stay unloaded, since the
		// asserts below still find it at 5,149.
		MainActivityTest.slideOver(game, 40, 161);
		final String screen = game.run(patron(0));
		assertTrue(screen, screen.contains("gfx/loadBullet.png at 38,10 26x26\n  gfx/bullet.png at 5,149 77x25\n"));
		assertTrue(screen, screen.contains("gfx/bullet.png at 5,183 77x25\n  gfx/loadBullet.png at 38,65 26x26\n"));
		assertFalse(screen, screen.contains("gfx/bullet.png at 5,115") || screen.contains("gfx/bullet.png at 5,217"));
	}

	@Test
	public void theCylinderSpinsOnlyWhenLoaded() {
		duel();
		// No patron is loaded, so the tap only vibrates: no spin sound and no rotation even after
		// 2 s.
		game.run(CYLINDER);
		assertTrue(Phone.vibrating());
		assertFalse(Phone.played(game.front(), R.raw.baraban));
		assertFalse(game.run("wait 2").contains("barabanFace.png at 5,5 92x92 rotated"));

		firstChamber(1);
		// Only chamber 0 is loaded, so the drawn chamber 1 misfires, and the shoot-again button
		// replaces the cylinder.
		game.run(patron(0));
		game.run(CYLINDER);
		assertTrue(Phone.played(game.front(), R.raw.baraban));
		assertTrue(game.run("wait 0.5").contains("barabanFace.png at 5,5 92x92 rotated"));
		final String shot = game.run("wait 1");
		assertFalse(shot, shot.contains("barabanFace.png"));
		assertTrue(shot, shot.contains(SHOOT_AGAIN_SHOWN));
		assertTrue(Phone.played(game.front(), R.raw.osechka));
	}

	@Test
	public void aHitFellsPlayerOneAndPlayerTwoWins() {
		duel();
		// Patron 2 sits in chamber 2 and the draw is 2, so the first shot hits player 1.
		final String hit = spin(2, 2);
		assertTrue(hit, hit.contains("gfx/man1.png at 200,31 73x217 rotated -"));
		assertTrue(hit, hit.contains("gfx/blood.png at 130,0 350x260"));
		assertTrue(Phone.played(game.front(), R.raw.shoot));
		assertTrue(game.run("wait 0.5").contains("gfx/blood.png at 130,0 350x260 alpha 0."));
		final String end = game.run("wait 5");
		assertFalse(end, end.contains("blood.png"));
		assertTrue(end, end.contains("gfx/man1.png at 200,31 73x217 rotated -90 about 7,217\n"));
		assertTrue(end, end.endsWith("  text \"PLAYER 2 WIN !\" at 40,50\n  gfx/exittomainmenu.png at 288,120 92x92\n"
				+ "  gfx/playagain.png at 100,120 92x92\n  view AdView at 150,270 320x50 of 470x320\n"));
	}

	@Test
	public void missesPassTheGunAndTheChambersGoOnInTurn() {
		duel();
		// Chamber 0 is loaded and the draw is 4. The turn then runs 4, 5, 0, wrapping from 5 back
		// to 0.
		assertTrue(spin(4, 0).contains(SHOOT_AGAIN_SHOWN));
		// Player 2 fires chamber 5: empty.
		assertFalse(game.run(SHOOT_AGAIN).contains("shootagain.png"));
		final String second = game.run("wait 3");
		assertTrue(second, second.contains(SHOOT_AGAIN_SHOWN));
		assertTrue(second, second.contains("gfx/man2.png at 335,15 52x233\n"));
		// Player 1 fires chamber 0: loaded.
		game.run(SHOOT_AGAIN);
		final String third = game.run("wait 8");
		assertTrue(third, third.contains("gfx/man1.png at 200,31 73x217 rotated -90 about 7,217\n"));
		assertTrue(third, third.contains("text \"PLAYER 2 WIN !\""));
	}

	@Test
	public void playAgainPutsAllBackAndASecondGamePlays() {
		final String launch = duel();
		// All six are loaded, so the first shot, chamber 0, is sure to hit player 1.
		spin(0, 0, 1, 2, 3, 4, 5);
		game.run("wait 3");
		assertEquals(launch, game.run(PLAY_AGAIN));
		// The second game: a miss at player 1, then player 2 is hit by chamber 0.
		final String miss = spin(5, 0);
		assertTrue(miss, miss.contains(SHOOT_AGAIN_SHOWN));
		game.run(SHOOT_AGAIN);
		final String end = game.run("wait 8");
		assertTrue(end, end.contains("gfx/man2.png at 335,15 52x233 rotated 90 about 20,233\n"));
		assertTrue(end, end.contains("text \"PLAYER 1 WIN !\""));
	}

	@Test
	public void exitToMainMenuShowsTheMenuAsAtLaunch() {
		final String menu = game.start();
		game.run(MainActivityTest.START);
		spin(0, 0);
		game.run("wait 3");
		// The expected text is the menu's launch screen: EXIT ends Level1, and follow resumes
		// MainActivity below it.
		assertEquals(menu, game.run(EXIT));
	}

	@Test
	public void optionsMenuItems() {
		duel();
		assertEquals(MainActivityTest.STORE, game.run("menu 2"));
		// Back clears the open page and restarts and resumes Level1.
		game.run("back");
		assertEquals("page https://play.google.com/store/apps/developer?id=Example+Studio\n", game.run("menu 3"));
		game.run("back");
		assertTrue(game.run("menu 1").startsWith("activity MainActivity\n"));
	}

	@Test
	public void leavingPausesTheMusicAndComingBackResumesIt() {
		Phone.save("checkboxM", true);
		duel();
		game.run("menu 2");
		// The page covers the game, so follow paused and stopped Level1 along with its music.
		assertFalse(Phone.musicPlaying(game.front()));
		assertTrue(game.run("back").startsWith("activity Level1\n"));
		assertTrue(Phone.musicPlaying(game.front()));
	}

	@Test
	public void soundAndVibrationOffHoldInTheDuel() {
		game.start();
		game.run(MainActivityTest.OPTIONS);
		game.run(MainActivityTest.SOUND);
		game.run(MainActivityTest.VIBRATION);
		game.run(MainActivityTest.BACK);
		game.run("wait 1");
		// duel() starts a second MainActivity on top of the first, and that activity reads the
		// saved toggles.
		duel();
		spin(3, 3);
		assertFalse(Phone.played(game.front(), R.raw.start) || Phone.played(game.front(), R.raw.shoot));
		assertFalse(Phone.vibrating());
	}
}
