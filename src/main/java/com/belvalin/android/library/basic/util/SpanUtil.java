/*
 * Fluent builder that styles the first occurrence of a target substring in a fixed text. Set the
 * target, then apply color or click spans to it; build() returns the same SpannableString that was
 * modified.
 */
package com.belvalin.android.library.basic.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SpanUtil {

    public static SpanBuilder of(String source) {
        return new SpanBuilder(source);
    }

    public static class SpanBuilder {
        String text;
        SpannableString spannable;
        String target = "";

        public SpanBuilder(String text) {
            this.text = text;
            spannable = new SpannableString(text);
        }

        public int getTargetStart() {
            // Only the first match is used, and the target must occur in the text, or the negative
            // start makes setSpan throw. E.g. in "Read the terms", the target "terms" spans 9 to
            // 14.
            return text.indexOf(target);
        }

        public int getTargetEnd() {
            return text.indexOf(target) + target.length();
        }

        public SpannableString setSpan(Object what, int start, int end) {
            spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }


        /**
         * Uses the current target, so call setTarget first; calls with different targets style
         * different parts.
         */
        public SpanBuilder setColor(int color) {
            setSpan(new ForegroundColorSpan(color), getTargetStart(), getTargetEnd());
            return this;
        }


        public SpanBuilder setClickable(TextView tv, View.OnClickListener listener) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, getTargetStart(), getTargetEnd());

            // LinkMovementMethod routes taps to the ClickableSpan. setMovementMethod turns
            // focusable and clickable on, so they are switched off after it.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setFocusable(false);
            tv.setClickable(false);
            tv.setLongClickable(false);
            return this;
        }

        public SpanBuilder setTarget(String target) {
            this.target = target;
            return this;
        }

        public SpannableString build() {
            return spannable;
        }
    }
}
