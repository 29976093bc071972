package ua.in.gvg.russianrouletteduel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs the game in Robolectric, the phone here. It starts MainActivity, then reads
 * lines from standard input (tap X Y, wait S, menu N, back) and after each prints what the screen
 * shows. An activity that the front one starts comes to the front, a page opened in another app
 * covers the game until back, and when the front activity finishes the one below resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private static final float CAMERA_WIDTH = 480, CAMERA_HEIGHT = 320;

	private final Deque<ActivityController<? extends Activity>> mActivities = new ArrayDeque<>();
	private String mPage;

	public static void main(final String[] pArgs) {
		int failures = 0;
		for (final Failure failure : new JUnitCore().run(Launcher.class).getFailures()) {
			System.err.println(failure.getTrace());
			failures++;
		}
		System.exit(failures == 0 ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		System.out.print(this.start());
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !this.mActivities.isEmpty() && (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			System.out.print(this.run(line));
		}
	}

	/** Starts MainActivity as the phone's launcher does, and tells the screen. */
	public String start() {
		// The phone decodes the sounds; Robolectric has no decoder, so it is told their length.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		this.mActivities.push(Robolectric.buildActivity(MainActivity.class).setup());
		return this.screen();
	}

	/** Carries out one input line and tells the screen. */
	public String run(final String pLine) {
		final String[] words = pLine.trim().split("\\s+");
		switch (words[0]) {
		case "tap":
			this.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "wait":
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(Double.parseDouble(words[1]) * 1000)));
			break;
		case "menu":
			if (this.mPage == null) {
				// The menu key: the activity fills the options menu, then the item is chosen.
				final int id = Integer.parseInt(words[1]);
				final Menu menu = new RoboMenu(this.front());
				this.front().onCreateOptionsMenu(menu);
				final MenuItem item = menu.findItem(id);
				if (!this.front().onOptionsItemSelected(item != null ? item : new RoboMenuItem(id))) {
					return "menu item " + words[1] + " is left to the system\n" + this.screen();
				}
			}
			break;
		case "back":
			if (this.mPage != null) {
				this.mPage = null;
				this.mActivities.peek().restart().resume();
			} else {
				this.front().onBackPressed();
			}
			break;
		default:
			return "unknown command: " + pLine + "\n";
		}
		this.follow();
		return this.screen();
	}

	public Activity front() {
		return this.mActivities.peek().get();
	}

	private void tap(final float pX, final float pY) {
		if (this.mPage != null) {
			return;
		}
		final View view = find(this.front().findViewById(android.R.id.content));
		final float x = pX * view.getWidth() / CAMERA_WIDTH, y = pY * view.getHeight() / CAMERA_HEIGHT;
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The game view inside pView. */
	static View find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Brings started activities and pages to the front, and takes finished activities away. */
	private void follow() {
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			this.mActivities.peek().pause().stop();
			if (intent.getComponent() == null) {
				this.mPage = intent.getDataString();
			} else {
				try {
					final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					this.mActivities.push(Robolectric.buildActivity(type, intent).setup());
				} catch (final ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		while (this.mPage == null && !this.mActivities.isEmpty() && this.front().isFinishing()) {
			this.mActivities.pop().pause().stop().destroy();
			if (!this.mActivities.isEmpty()) {
				this.mActivities.peek().restart().resume();
			}
		}
	}

	/** The open page, or the front activity as describe tells it. */
	public String screen() {
		if (this.mPage != null) {
			return "page " + this.mPage + "\n";
		}
		if (this.mActivities.isEmpty()) {
			return "the game is closed\n";
		}
		return describe(this.front());
	}

	/** What a game activity shows: its name, each visible sprite and text inside the camera, and its other views. */
	public static String describe(final Activity activity) {
		final StringBuilder s = new StringBuilder("activity ").append(activity.getClass().getSimpleName()).append('\n');
		for (final Entity entity : ((BaseGameActivity) activity).getEngine().getScene().getChildren()) {
			if (entity.isVisible() && entity.getX() < CAMERA_WIDTH && entity.getY() < CAMERA_HEIGHT
					&& entity.getX() + entity.getWidth() >= 0 && entity.getY() + entity.getHeight() >= 0) {
				s.append("  ").append(entity).append('\n');
			}
		}
		final ViewGroup content = activity.findViewById(android.R.id.content);
		final View frame = content.getChildAt(0);
		if (frame instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) frame).getChildCount(); i++) {
				final View view = ((ViewGroup) frame).getChildAt(i);
				if (!(view instanceof RenderSurfaceView) && view.getVisibility() == View.VISIBLE) {
					s.append("  view ").append(view.getClass().getSimpleName()).append(" at ").append(view.getLeft()).append(',')
							.append(view.getTop()).append(' ').append(view.getWidth()).append('x').append(view.getHeight())
							.append(" of ").append(frame.getWidth()).append('x').append(frame.getHeight()).append('\n');
				}
			}
		}
		return s.toString();
	}
}
