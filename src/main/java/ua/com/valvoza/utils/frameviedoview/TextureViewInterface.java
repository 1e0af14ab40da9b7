/*
 * Package-private contract the frame delegates to: init with placeholder and URI, listener
 * registration, resume and pause.
 */
package ua.com.valvoza.utils.frameviedoview;

import android.net.Uri;
import android.view.View;

interface TextureViewInterface {

    void init(View placeholderView, Uri fileUrl);
    void setFrameVideoViewListener(FrameVideoViewListener frameVideoViewListener);
    void onResume();
    void onPause();

}
