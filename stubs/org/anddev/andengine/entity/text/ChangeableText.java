/* Stand-in for the AndEngine GLES1 engine (org.anddev.andengine), which no registry serves: only the members that the game calls, with no GL and no drawing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/** A text whose words can change; its size is not measured here. */
public class ChangeableText extends Entity {
	private final Font mFont;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mText = pText;
	}

	public void setText(final String pText) {
		this.mText = pText;
	}

	@Override
	public String toString() {
		return "text \"" + this.mText.replace("\n", "\\n") + "\" at " + Math.round(this.mX) + ',' + Math.round(this.mY);
	}
}
