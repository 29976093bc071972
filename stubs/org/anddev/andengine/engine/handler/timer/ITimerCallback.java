/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
