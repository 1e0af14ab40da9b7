/*
 * Image view that recomputes its image matrix whenever its frame is set. It scales the drawable up
 * to cover the frame if needed, aligns its right edge with the frame's right edge and centers it
 * vertically, so any horizontal excess is cut from the left.
 */
package ua.com.valvoza.utils.views;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ImageViewCropLeft extends AppCompatImageView {

    public ImageViewCropLeft(Context context) {
        super(context);
    }

    public ImageViewCropLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCropLeft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {

            final float frameWidth = r - l;
            final float frameHeight = b - t;
            final float intrinsicDrawableWidth = getDrawable().getIntrinsicWidth();
            final float intrinsicDrawableHeight = getDrawable().getIntrinsicHeight();

            // Scale stays 1 unless the frame exceeds the drawable in width or height. Example: a
            // 200x100 frame with a 100x100 drawable gives factors 2 and 1, so scale 2, a 200x200
            // image, xOffset 0 and yOffset -50.
            float scale = 1.0f;
            if (frameWidth > intrinsicDrawableWidth || frameHeight > intrinsicDrawableHeight) {

                final float incrementX = frameWidth / intrinsicDrawableWidth;
                final float incrementY = frameHeight / intrinsicDrawableHeight;

                scale = Math.max(incrementX, incrementY);

            }

            final float newWidth = intrinsicDrawableWidth * scale;
            final float newHeight = intrinsicDrawableHeight * scale;

            final Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale, 0, 0);

            // A negative xOffset shifts the image left: a 300-wide drawable in a 100-wide frame
            // gets -200, showing only its rightmost 100 pixels.
            final float xOffset = frameWidth - newWidth;
            final float yOffset = (frameHeight - newHeight) / 2;
            matrix.postTranslate(xOffset, yOffset);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
