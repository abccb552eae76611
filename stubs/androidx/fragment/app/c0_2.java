// Stand-in for a shrunken library name: Fragment (androidx.fragment.app).
package androidx.fragment.app;

public abstract class c0_2 extends Fragment {
    public c0_2() {
        super();
    }

    public c0_2(int contentLayoutId) {
        super(contentLayoutId);
    }
}
