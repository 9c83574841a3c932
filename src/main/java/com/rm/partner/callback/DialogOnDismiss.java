package com.rm.partner.callback;

/**
 * Callback invoked when a dialog is dismissed
 */
public interface DialogOnDismiss {
    /**
     * Called once the dialog has been dismissed.
     */
    void dialogOnDismiss();
}
