// Stand-in for a shrunken library name: an event listener interface; only compared here.
package listeners;

public interface EventCallback {
}
