// Stand-in for AnimatedPieView's SimplePieInfo (no registry serves it): a slice given by value and colour.
package com.razerdp.widget.animatedpieview.data;

public class SimplePieInfo implements IPieInfo {

    private final double value;
    private final int color;

    public SimplePieInfo(double value, int color) {
        this.value = value;
        this.color = color;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * No text of its own; the config can give the slice its share as text (addData).
     */
    @Override
    public String getDesc() {
        // The library's SimplePieInfo can also take a description as a third constructor argument;
        // this stub has no such constructor, so it never has one.
        return null;
    }
}
