// Stand-in for a shrunken library name: media3 DefaultLoadErrorHandlingPolicy.
package loading;

public class LoadErrorPolicy {
}
