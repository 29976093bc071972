/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.opengl.font;

/** There is no GL here: a font has nothing to load. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
