/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.opengl.font;

/** There is no GL here: loading a font only keeps it. */
public class FontManager {
	private final java.util.List<Font> mFonts = new java.util.ArrayList<>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
