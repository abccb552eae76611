// Stand-in for a shrunken library interface (androidx.appcompat.widget), only implemented here.
package androidx.appcompat.widget;

public interface s_2 {
}
