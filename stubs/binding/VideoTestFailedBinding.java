// Stand-in for a shrunken library name: ContentInfoCompat's compat holder before API 25 (androidx.core).
package binding;

import android.content.ClipDescription;
import android.net.Uri;

public final class VideoTestFailedBinding {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public VideoTestFailedBinding(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
