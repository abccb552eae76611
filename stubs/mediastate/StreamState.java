// Stand-in for a shrunken library name: a media stream state; only returned here.
package mediastate;

public class StreamState {
}
