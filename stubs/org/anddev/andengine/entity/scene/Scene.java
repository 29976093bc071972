/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/** Children in attach order, touch areas, and the update handlers that the engine runs. */
public class Scene {
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<Sprite> mTouchAreas = new ArrayList<>();
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<>();

	public void attachChild(final Entity pEntity) { this.mChildren.add(pEntity); }
	public List<Entity> getChildren() { return this.mChildren; }
	public void registerTouchArea(final Sprite pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public void registerUpdateHandler(final TimerHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }

	public void onUpdate(final float pSecondsElapsed) {
		for (final TimerHandler handler : new ArrayList<>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	/** The touch goes to the registered areas that hold its point, last registered first, until one takes it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = this.mTouchAreas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return false;
	}
}
