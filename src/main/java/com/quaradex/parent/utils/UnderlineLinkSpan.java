/*
 * Clickable text span that differs from ClickableSpan only in whether the link is underlined; what
 * a click does is left to subclasses.
 */
package com.quaradex.parent.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the link colour, underlined or not as given. Subclasses say what a
 * click does in onClick(View).
 */
public abstract class UnderlineLinkSpan extends ClickableSpan {

    private final boolean underline;

    public UnderlineLinkSpan(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call sets the link colour and turns underline on, so the flag is applied after
        // it in order to take effect.
        super.updateDrawState(ds);
        ds.setUnderlineText(underline);
    }
}
