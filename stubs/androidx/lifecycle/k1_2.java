// Stand-in for a shrunken library name: ViewModel (androidx.lifecycle).
package androidx.lifecycle;

public abstract class k1_2 extends ViewModel {
}
