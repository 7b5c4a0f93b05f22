package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A type holding the views of one layout; the data-binding runtime's ViewDataBinding implements it.
 */
public interface ViewBinding {
    /**
     * Returns the outermost view of the layout.
     */
    @NonNull
    View getRoot();
}
