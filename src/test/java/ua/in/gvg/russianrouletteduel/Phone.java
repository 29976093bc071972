/*
 * Reads the app's state beside the screen: settings through default SharedPreferences, and sounds,
 * music and the vibrator through Robolectric shadows. musicPlaying, played and clearSounds reach
 * into an activity's fields named backMusic and sp by reflection, so they work only on activities
 * that declare those fields. save commits at once, so an activity started afterwards reads the
 * value.
 */
package ua.in.gvg.russianrouletteduel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the phone holds besides the screen: settings, music, sounds and the vibrator. */
final class Phone {
	private Phone() {
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void save(final String key, final boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	static boolean musicPlaying(final Activity activity) {
		return ReflectionHelpers.<MediaPlayer>getField(activity, "backMusic").isPlaying();
	}

	static boolean played(final Activity activity, final int sound) {
		// Asks the SoundPool shadow whether that resource id was played since start or since the
		// last clearSounds.
		return shadowOf(ReflectionHelpers.<SoundPool>getField(activity, "sp")).wasResourcePlayed(sound);
	}

	static void clearSounds(final Activity activity) {
		shadowOf(ReflectionHelpers.<SoundPool>getField(activity, "sp")).clearPlayed();
	}

	static boolean vibrating() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}
}
