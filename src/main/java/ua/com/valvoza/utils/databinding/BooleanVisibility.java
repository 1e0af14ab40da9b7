package ua.com.valvoza.utils.databinding;

import android.view.View;

public class BooleanVisibility {

    /** true shows the view, false removes it from the layout (GONE). */
    public static void bindVisibilityToBooolean(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
