// Stand-in for AnimatedPieView's IPieInfo (no registry serves it): one slice's value, colour and description.
package com.razerdp.widget.animatedpieview.data;

public interface IPieInfo {

    double getValue();

    int getColor();

    /**
     * @return the text drawn by the slice, or null for none
     */
    String getDesc();
}
