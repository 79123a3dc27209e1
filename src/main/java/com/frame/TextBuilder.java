package com.frame;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

/**
 * Builds styled text piece by piece; each appended piece carries its own span. Null pieces add
 * nothing.
 */
public class TextBuilder {

	private final SpannableStringBuilder builder = new SpannableStringBuilder();

	public TextBuilder append(String text) {
		return append(text, null);
	}

	/** The text in the colour of a colour resource. */
	public TextBuilder append(String text, int colorResId) {
		return append(text, new ForegroundColorSpan(ResourceUtil.getColor(colorResId)));
	}

	public TextBuilder append(String text, Object span) {
		if (text == null) {
			return this;
		}
		int start = builder.length();
		builder.append(text);
		if (span != null) {
			builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	/** The text in a text appearance style. */
	public TextBuilder appendStyled(String text, int styleResId) {
		return append(text, new TextAppearanceSpan(ResourceUtil.getContext(), styleResId));
	}

	public TextBuilder appendStrikethrough(String text) {
		return append(text, new StrikethroughSpan());
	}

	public CharSequence build() {
		return builder;
	}
}
