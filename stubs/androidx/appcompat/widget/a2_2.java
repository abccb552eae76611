// Stand-in for a shrunken library interface (androidx.appcompat.widget), only implemented here.
package androidx.appcompat.widget;

public interface a2_2 {
}
