/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.entity;

/** Position, size, scale, rotation and its centre, alpha and visibility; toString tells them. */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScale = 1, mAlpha = 1;
	private boolean mVisible = true;

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = pWidth / 2;
		this.mRotationCenterY = pHeight / 2;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	/**
	 * Alpha, scale and rotation are only stored here and reported by toString, since this stub
	 * draws nothing; in AndEngine they change how the entity is rendered.
	 */
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public void setScale(final float pScale) { this.mScale = pScale; }
	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public String toString() {
		final StringBuilder s = new StringBuilder().append(" at ").append(Math.round(this.mX)).append(',').append(Math.round(this.mY))
				.append(' ').append(Math.round(this.mWidth)).append('x').append(Math.round(this.mHeight));
		if (this.mRotation != 0) {
			s.append(" rotated ").append(Math.round(this.mRotation)).append(" about ")
					.append(Math.round(this.mRotationCenterX)).append(',').append(Math.round(this.mRotationCenterY));
		}
		if (this.mScale != 1) {
			s.append(" scale ").append(this.mScale);
		}
		if (this.mAlpha != 1) {
			s.append(String.format(" alpha %.2f", this.mAlpha));
		}
		return s.toString();
	}
}
