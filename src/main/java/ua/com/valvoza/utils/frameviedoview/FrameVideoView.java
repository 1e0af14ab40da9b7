/*
 * A FrameLayout that stacks a texture-backed video view under a full-size placeholder View with a
 * background drawable. Setup, lifecycle and listener calls are forwarded to that texture view
 * through TextureViewInterface. Both constructors create the placeholder first, then add the
 * texture view inside getImplInstance, and only then add the placeholder. setup passes the
 * placeholder and the URI to the implementation's init.
 */
package ua.com.valvoza.utils.frameviedoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ua.com.valvoza.R;

public class FrameVideoView extends FrameLayout {

    private TextureViewInterface mTextureViewInterface;
    private View mPlaceholderView;

    public FrameVideoView(Context context) {
        super(context);

        mPlaceholderView = createPlaceholderView(context);
        mTextureViewInterface = getImplInstance(context);

        // The placeholder is added last so it sits above the texture view added in
        // getImplInstance, because a FrameLayout draws later children on top.
        addView(mPlaceholderView);
    }

    public FrameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPlaceholderView = createPlaceholderView(context);
        mTextureViewInterface = getImplInstance(context, attrs);

        addView(mPlaceholderView);
    }

    private TextureViewInterface getImplInstance(Context context) {
        TextureViewImplementation textureView = new TextureViewImplementation(context);
        addView(textureView);

        return textureView;
    }

    /**
     * The layout's attributes are handed to the texture view as well, not only to this frame.
     */
    private TextureViewInterface getImplInstance(Context context, AttributeSet attrs) {
        TextureViewImplementation textureView = new TextureViewImplementation(context, attrs);
        addView(textureView);

        return textureView;
    }

    public void setup(Uri fileUrl) {
        mTextureViewInterface.init(mPlaceholderView, fileUrl);
    }

    private View createPlaceholderView(Context context) {
        View view = new View(context);
        view.setBackgroundResource(R.drawable.bg_video_screenshot);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    public void onResume() {
        mTextureViewInterface.onResume();
    }

    public void onPause() {
        mTextureViewInterface.onPause();
    }

    public View getPlaceholderView() {
        return mPlaceholderView;
    }

    public void setFrameVideoViewListener(FrameVideoViewListener frameVideoViewListener) {
        mTextureViewInterface.setFrameVideoViewListener(frameVideoViewListener);
    }
}
