/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.engine.camera;

public class ZoomCamera {
	private final float mX, mY, mWidth, mHeight;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
}
