/*
 * Button that swaps in a typeface from FontManager, named by the fontName attribute of the
 * FontTextView styleable, while keeping the style the button already resolved.
 */
package ua.com.valvoza.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;

import ua.com.valvoza.R;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The FontManager lookup is skipped in the layout editor preview, leaving the default
        // typeface.
        if (isInEditMode()) {

            return;
        }

        // Apply the custom font named by the fontName attribute
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Unlike FontTextView, no default style resource is passed, so a name is found only when
        // the layout, its style or the theme sets it. An empty or missing name leaves the typeface
        // unchanged.
        if (arr != null) {
            String fontName = arr.getString(R.styleable.FontTextView_fontName);
            if (fontName != null && !fontName.equals("")) {
                Typeface tf = FontManager.getInstance().getFont(fontName);

                // Takes the current style, such as bold from textStyle, so setTypeface(tf, style)
                // keeps it; with no typeface yet it falls back to NORMAL.
                int typefaceValue = super.getTypeface() != null ? super.getTypeface().getStyle() : Typeface.NORMAL;

                if (tf != null) {
                    this.setTypeface(tf, typefaceValue);
                } else {
                    Log.d("FontText", String.format("Could not create a font from asset: %s", fontName));
                }
            }
            arr.recycle();
        }
    }
}
