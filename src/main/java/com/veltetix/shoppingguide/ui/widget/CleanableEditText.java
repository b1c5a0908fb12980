/*
 * Text field with a clear button, drawn as a word, at its right end. onTextChanged puts the button
 * in the right compound slot while there is text and removes it when the field is empty.
 * onTouchEvent empties the field when a finger lifts over that slot, which in turn removes the
 * button. The button is a small Drawable that paints a string resource in the hint colour.
 */
package com.veltetix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app908444.R;

/**
 * 可清除输入框: while it holds text it shows a clear button at its right end; tapping it empties the
 * input.
 */
public class CleanableEditText extends EditText {

    private Drawable clearButton;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: with a text size of 40px the word is painted at 32px and the drawable is 38px
        // tall.
        clearButton = new WordDrawable(context.getString(R.string.search_clear_input), getTextSize() * 0.8f,
                getResources().getColor(R.color.color_hint_text));
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    private void updateClearButton() {
        // onTextChanged already runs inside the super constructor, before the button exists.
        if (clearButton == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept. setCompoundDrawables uses each drawable's
        // current bounds, which is why WordDrawable sets its own in its constructor.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearButton : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clears only while the button shows and the lift lands within its width from the inner
        // right edge: a 600px wide field with 20px right padding and a 64px button clears for x at
        // or above 516.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getBounds().width()) {
            setText("");
        }
        // The event still goes on to EditText, so focus and cursor handling proceed as usual.
        return super.onTouchEvent(event);
    }

    /**
     * The clear button: its word drawn in one colour.
     */
    private static class WordDrawable extends Drawable {
        private final String word;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WordDrawable(String word, float textSize, int color) {
            this.word = word;
            paint.setTextSize(textSize);
            paint.setColor(color);
            // The width is the measured word; the height is 1.2 times the text size, leaving room
            // for ascent and descent.
            setBounds(0, 0, (int) paint.measureText(word), (int) (textSize * 1.2f));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent (ascent is negative) from the centre line
            // puts the middle of the glyphs at the middle of the bounds.
            canvas.drawText(word, bounds.left, bounds.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the glyph pixels are painted and the rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
