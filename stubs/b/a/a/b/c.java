// Stand-in for the AndroidAnnotations OnViewChangedNotifier.
package b.a.a.b;

import java.util.LinkedHashSet;
import java.util.Set;

public class c {
    private static c current;

    private final Set<b_2> listeners = new LinkedHashSet<>();

    public static c a(c notifier) {
        c old = current;
        current = notifier;
        return old;
    }

    public static void a(b_2 listener) {
        if (current != null)
            current.listeners.add(listener);
    }

    public void a(a_2 hasViews) {
        for (b_2 listener : listeners)
            listener.a(hasViews);
    }
}
