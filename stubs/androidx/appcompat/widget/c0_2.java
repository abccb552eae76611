// Stand-in for a shrunken library name: media3 AudioRendererEventListener.EventDispatcher (handler c, listener d).
package androidx.appcompat.widget;

public class c0_2 {
    public Object c;
    public Object d;
}
