// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding artifact isn't served): the type
// the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
