// Stand-in for the AndroidAnnotations fragment-builder base: the arguments bundle.
package b.a.a.a;

import android.os.Bundle;

public abstract class b_2 {
    protected Bundle a = new Bundle();
}
