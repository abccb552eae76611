/*
 * Holds one gallery fragment reference, fixed by the constructor and read through a public final
 * field.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.GalleryFragment;

public final class GalleryFragmentHolder {
    public final GalleryFragment $fragment;

    public GalleryFragmentHolder(GalleryFragment galleryFragment) {
        this.$fragment = galleryFragment;
    }
}
