/*
 * Text view that, after normal construction, applies a FontManager typeface named by fontName and
 * then sets its text color. Both are resolved with CustomFontTextViewStyle as the default style.
 */
package ua.com.valvoza.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import ua.com.valvoza.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            return;
        }

        // Apply the custom font named by the fontName attribute
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, R.style.CustomFontTextViewStyle);
        if (arr != null) {
            // The default style supplies the font name when the XML does not.
            String fontName = arr.getString(R.styleable.FontTextView_fontName);
            if (fontName != null && !fontName.equals("")) {
                Typeface tf = FontManager.getInstance().getFont(fontName);

                // The current style, such as bold or italic, is carried over to the new typeface;
                // it is NORMAL if none is set yet.
                int typefaceValue = super.getTypeface() != null ? super.getTypeface().getStyle() : Typeface.NORMAL;

                if (tf != null) {
                    this.setTypeface(tf, typefaceValue);
                } else {
                    Log.d("FontText", String.format("Could not create a font from asset: %s", fontName));
                }
            }
            arr.recycle();
        }

        // A second lookup reads only android:textColor against the same default style. Index 0 is
        // that single attribute, and black is used when neither the XML, the style nor the theme
        // gives one.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor}, defStyleAttr, R.style.CustomFontTextViewStyle);
        if (styledAttributes != null) {
            // This runs after the super constructor, so the resolved value replaces whatever color
            // the superclass applied.
            setTextColor(styledAttributes.getColor(0, Color.BLACK));
            styledAttributes.recycle();
        }
    }
}
