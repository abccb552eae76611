/*
 * Callback invoked with one ProbeResult when an item is selected.
 */
package app.onboarding;

import probe.ProbeResult;

public interface SelectionListener {

    void onItemSelected(ProbeResult result);
}
