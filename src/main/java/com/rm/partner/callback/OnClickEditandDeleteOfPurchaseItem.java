/*
 * Callback through which a list reports edit and delete taps by item position.
 */
package com.rm.partner.callback;

import android.view.View;

public interface OnClickEditandDeleteOfPurchaseItem {

    void onEdit(int pos, View view);
    void onDelete(int pos);
}
