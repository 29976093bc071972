/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.opengl.texture.region;

/** An image's size in an atlas; the image's asset path names it. */
public class TextureRegion {
	private final int mWidth, mHeight;
	private final String mAssetPath;

	public TextureRegion(final int pWidth, final int pHeight, final String pAssetPath) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetPath = pAssetPath;
	}

	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
	public String getAssetPath() { return this.mAssetPath; }
}
