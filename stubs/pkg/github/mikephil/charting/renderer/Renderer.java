// Stand-in for the chart library's Renderer (no registry serves it): the base of every renderer, holding the view port.
package pkg.github.mikephil.charting.renderer;

import pkg.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {

    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
