/*
 * Wraps one QrCodeFragment in a final field set by the constructor.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment;

public final class QrCodeHolder {

    public final QrCodeFragment fragment;

    public QrCodeHolder(QrCodeFragment qrCodeFragment) {
        this.fragment = qrCodeFragment;
    }
}
