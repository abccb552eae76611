/*
 * Subclass of h0_2 whose constructor picks InputStream as the data class for kind 1 and
 * ParcelFileDescriptor for every other kind; g() returns the result of read on the inherited field
 * c, cast to VideoTestFailedBinding, passing an empty builder and 5.
 */
package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import binding.VideoTestFailedBinding;

import h.h0_2;

import java.io.InputStream;

import jc.h_2;

public final class ContentStreamFactory extends h0_2 {
    public ContentStreamFactory(Context context, int kind) {
        super(context, kind != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    @Override
    public String g() throws jc.d_2, h_2 {
        StringBuilder uriString = new StringBuilder();
        return ((VideoTestFailedBinding) this.c).read(uriString, 5);
    }
}
