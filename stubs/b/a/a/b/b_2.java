// Stand-in for the AndroidAnnotations OnViewChangedListener interface.
package b.a.a.b;

public interface b_2 {
    void a(a_2 hasViews);
}
