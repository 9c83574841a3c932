/*
 * Serializable value holder grouping a contact name and id, a part id, two intent strings,
 * current, invested and returns figures kept as strings, a pie chart value and a boolean flag,
 * each with a plain getter and setter that store values without checks.
 */
package pkg.github.mikephil.charting.animation;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; every field is a String,
 * int or boolean, so all of them are serializable.
 */
public class ChartClick implements Serializable {
    /**
     * Only contactName starts as an empty string; the other String fields start null, the ints 0
     * and the flag false.
     */
    private String contactName="";
    private String strIntent;
    private String strIntentFor;
    /**
     * Figures are held as text; nothing here parses, formats or checks that they are numeric.
     */
    private String strCurrentValue;
    private String strInvestedValue;
    private String strReturnsValue;
    private String strReturnsPercentageValue;
    private int partId;
    private int contactId;
    private String strPieChartCurrentValue;

    /**
     * Only stored and returned; no method here derives it from the value fields.
     */
    private boolean checkLostGain;

    public String getStrPieChartCurrentValue() {
        return strPieChartCurrentValue;
    }

    public void setStrPieChartCurrentValue(String strPieChartCurrentValue) {
        this.strPieChartCurrentValue = strPieChartCurrentValue;
    }

    public boolean isCheckLostGain() {
        return checkLostGain;
    }

    public void setCheckLostGain(boolean checkLostGain) {
        this.checkLostGain = checkLostGain;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getStrIntent() {
        return strIntent;
    }

    public void setStrIntent(String strIntent) {
        this.strIntent = strIntent;
    }

    public String getStrIntentFor() {
        return strIntentFor;
    }

    public void setStrIntentFor(String strIntentFor) {
        this.strIntentFor = strIntentFor;
    }

    public String getStrCurrentValue() {
        return strCurrentValue;
    }

    public void setStrCurrentValue(String strCurrentValue) {
        this.strCurrentValue = strCurrentValue;
    }

    public String getStrInvestedValue() {
        return strInvestedValue;
    }

    public void setStrInvestedValue(String strInvestedValue) {
        this.strInvestedValue = strInvestedValue;
    }

    public String getStrReturnsValue() {
        return strReturnsValue;
    }

    public void setStrReturnsValue(String strReturnsValue) {
        this.strReturnsValue = strReturnsValue;
    }

    public String getStrReturnsPercentageValue() {
        return strReturnsPercentageValue;
    }

    public void setStrReturnsPercentageValue(String strReturnsPercentageValue) {
        this.strReturnsPercentageValue = strReturnsPercentageValue;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }
}
