// Stand-in for the chart library's Data holder (no registry serves it): a slice value with its Entry and label, for sorting.
package pkg.github.mikephil.charting.data;

/**
 * Pairs a slice's value with its Entry and its label text, so the slices can be sorted by value
 * (util/Sorting) before their entries and labels go into a PieDataSet and PieData.
 */
public class Data {

    private final float value;
    private final Entry entry;
    private final String strValue;

    public Data(float value, Entry entry, String strValue) {
        this.value = value;
        this.entry = entry;
        this.strValue = strValue;
    }

    public float getValue() {
        return value;
    }

    public Entry getEntry() {
        return entry;
    }

    public String getStrValue() {
        return strValue;
    }
}
