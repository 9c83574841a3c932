// Stand-in for the chart library's Legend (no registry serves it): whether and where a chart lists its slices' colours and labels.
package pkg.github.mikephil.charting.components;

public class Legend {

    /**
     * Only the place right of the chart is used, and the only one drawn.
     */
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private LegendPosition mPosition = LegendPosition.RIGHT_OF_CHART;
    private boolean mEnabled = true;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
