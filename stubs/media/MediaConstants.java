// Stand-in for a shrunken library name: media3 C (constants): UUID_NIL.
package media;

import java.util.UUID;

public final class MediaConstants {
    public static final UUID UUID_NIL = androidx.media3.common.C.UUID_NIL;

    private MediaConstants() {
    }
}
