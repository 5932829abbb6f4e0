// Stand-in for the AndroidAnnotations HasViews interface.
package b.a.a.b;

import android.view.View;

public interface a_2 {
    View a(int id);
}
