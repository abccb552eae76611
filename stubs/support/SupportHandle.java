// Stand-in for a shrunken library name: a component's handle value; only passed on here.
package support;

public interface SupportHandle {
}
