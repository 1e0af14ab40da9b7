// Stand-in for android.viewbinding.ViewBinding, which data binding 9.5.0 needs; its artifact is not served.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
