/*
 * Callbacks for a finished scan and a finished delete of the selection.
 */
package com.dornelia.now.cleanr.fun.app.view;

public interface DeleteView {
    void onScanFinished();

    void onDeleteSelectionFinished(boolean isDeleted);
}
