// Stand-in for a shrunken appcompat class the Wi-Fi list screen hands its adapter as decorator; only its no-argument constructor is called.
package androidx.appcompat.widget;

public final class q_2 {
    public q_2() {
    }
}
