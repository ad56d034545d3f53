/*
 * ClickableSpan that underlines its text and forwards clicks to a listener, plus a builder that
 * turns marked-up text into a spannable with such links.
 */
package app.countdown;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UnderlineLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public UnderlineLinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static SpannableStringBuilder linkify(String text, View.OnClickListener... callbacks) {
        String[] chunks = text.split("-link-");
        // Needs one callback per odd chunk. Example: "Read -link-terms-link- now" splits into 3
        // chunks, and 3 / 2 = 1 link, so one callback suffices; extra callbacks are ignored.
        if (chunks.length / 2 > callbacks.length) {
            throw new IllegalArgumentException("Missing callbacks");
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        int linkNumber = 0;
        // Odd chunks sit between "-link-" markers and become clickable.
        for (int i = 0; i < chunks.length; ++i) {
            if ((i & 1) != 0) {
                spannableBuilder.append(chunks[i]);
                UnderlineLinkSpan span = new UnderlineLinkSpan(callbacks[linkNumber++]);
                // The span covers just the chunk appended above, from its start to the builder's
                // current end; an empty chunk yields a zero-length span.
                spannableBuilder.setSpan(span, spannableBuilder.length() - chunks[i].length(),
                        spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableBuilder.append(chunks[i]);
            }
        }
        return spannableBuilder;
    }

    public final void applyUnderline(TextPaint ds) {
        // Keeps ClickableSpan's default link colouring, then forces the underline on.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }

    @Override
    public final void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyUnderline(ds);
    }
}
