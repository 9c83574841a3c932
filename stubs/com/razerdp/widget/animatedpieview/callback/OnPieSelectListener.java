// Stand-in for AnimatedPieView's OnPieSelectListener (no registry serves it): told when a tapped slice is selected or let go.
package com.razerdp.widget.animatedpieview.callback;

import com.razerdp.widget.animatedpieview.data.IPieInfo;

public interface OnPieSelectListener {

    /**
     * @param pieInfo   the tapped slice
     * @param isFloatUp true when the slice is now selected (stands out), false when let go
     */
    void onSelectPie(IPieInfo pieInfo, boolean isFloatUp);
}
