package com.rm.partner.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    LinearLayout linearLayout_nav;
    LinearLayout linearSpinnerDebitDay;
    CustomTextView txtNavValue;
    CustomTextView txtNavDate;
    CustomAutoCompleteTextView scheme_spinner;
    LinearLayout payoutradiogroup;
    View blankview;
    Spinner spinnerFrequency, spinnerDebitDay;
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    CustomAdapter adapter;
    int scheme_position;
    String[] maxAmount;
    String[] minAmount;
    int amcPosition = 0;
    String productId = "";
    String maxAmountValue = "";
    String minAmountValue = "";
    RadioButton sip;
    RadioButton lumpSum;
    int sipFrequencyPosition;
    int sipDebitDayPosition;
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    boolean isPayoutAllowed = false;
    boolean isReinvestAllowed = false;
    CustomTextView txtStartingDate, txtPerpectual;
    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientSchemeResponse.ResponseListObjectBean.SipList sipListsObjectScheme;
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    private String strSIPDatesScheme = "";

    /**
     * Rebuilds the scheme list for the chosen purchase type, clears the old scheme and NAV
     * display, and attaches the scheme, frequency and debit-day listeners. It runs again whenever
     * the type changes, so each call replaces the adapter and all three listeners.
     */
    public void bindDataAfterGetScheme() {
        try {
            if (MFApplication.getInstance().getClientSchemeResponse() != null &&
                    MFApplication.getInstance().getClientSchemeResponse().getResponseListObject() != null &&
                    MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {
                List<ClientSchemeResponse.ResponseListObjectBean> listObjScheme = new ArrayList<>();
                List<ClientSchemeResponse.ResponseListObjectBean> listObject = MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();
                scheme_spinner.setText("");
                txtNavValue.setText("");
                txtNavDate.setText("");
                linearLayout_nav.setVisibility(View.GONE);
                scheme_spinner.setHint(R.string.autocomplete_hint);

                for (ClientSchemeResponse.ResponseListObjectBean bean : listObject) {
                    // SIP mode keeps only schemes whose SipAllowed is "1". Otherwise a scheme is
                    // kept only when lump sum is checked and PurchaseAllowed is "1". If neither
                    // button is checked, the list stays empty.
                    if (sip.isChecked()) {
                        if (bean.getSipAllowed().equalsIgnoreCase("1")) {
                            listObjScheme.add(bean);
                        }
                    } else {
                        if (lumpSum.isChecked() && bean.getPurchaseAllowed().equalsIgnoreCase("1")) {
                            listObjScheme.add(bean);
                        }
                    }
                }

                // Adapter positions index this filtered list, not the full response, so every
                // getData(position) below refers to the filtered order.
                adapter = new CustomAdapter(FreshPurchaseActivity.this, listObjScheme);

                scheme_spinner.setAdapter(adapter);

            } else {
                scheme_spinner.setHint(R.string.no_scheme_for_AMC);
            }

            // Attached even when no schemes came back, so the listener exists whenever a list is
            // later bound.
            scheme_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    scheme_position = position;
                    scheme_spinner.setSelection(0);
                    // With amcPosition at 0 the whole selection block is skipped and only
                    // schemeReset runs.
                    if (amcPosition > 0) {
                        if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            payoutradiogroup.setVisibility(View.VISIBLE);
                            // PayoutOption "0" allows and preselects payout only, and "1" allows
                            // and preselects reinvest only. "3" allows both with neither
                            // preselected. Any other value leaves both flags as they were from the
                            // previous scheme.
                            if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                isPayoutAllowed = true;
                                isReinvestAllowed = false;
                                payoutCheck();
                                reInvestUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                isPayoutAllowed = false;
                                isReinvestAllowed = true;
                                reInvestCheck();
                                payoutUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                isPayoutAllowed = true;
                                isReinvestAllowed = true;
                                payoutUncheck();
                                reInvestUncheck();
                            }
                            blankview.setVisibility(View.GONE);
                        } else {
                            payoutradiogroup.setVisibility(View.GONE);
                            blankview.setVisibility(View.VISIBLE);
                        }

                        if (!adapter.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapter.getData(position).getProductId());
                            productData = adapter.getData(position);
                            if (sip.isChecked()) {
                                maxAmountValue = adapter.getData(position).getMaxAmtFreshPurSIP();
                                minAmountValue = adapter.getData(position).getMinAmtFreshPurSIP();
                                // split takes a regex, so the dot is escaped. For example,
                                // "5000.00" gives ["5000", "00"], and a value with no dot gives a
                                // one-element array.
                                maxAmount = maxAmountValue.split("\\.");
                                minAmount = minAmountValue.split("\\.");
                            } else {
                                maxAmountValue = adapter.getData(position).getMaxAmtFreshPurLump();
                                minAmountValue = adapter.getData(position).getMinAmtFreshPurLump();
                                maxAmount = maxAmountValue.split("\\.");
                                minAmount = minAmountValue.split("\\.");
                            }
                        } else
                            productId = "";

                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // A null, empty or "-" NAV shows "-". A value BigDecimal cannot parse
                            // throws, and the catch below shows the raw text instead.
                            if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-"))
                                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                            else
                                txtNavValue.setText("-");
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtNavValue.setText(adapter.getData(position).getNavInString());
                        }
                        try {
                            if (adapter.getData(position).getNavDate() != null) {
                                // Only the text before the first space is shown. A date with no
                                // space is shown whole.
                                String[] navDate = adapter.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navDate[0]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSipAllowed = adapter.getData(position).getSipAllowed();
                        isLumpsumAllowed = adapter.getData(position).getPurchaseAllowed();
                        // Both buttons are tested, so if both or neither are checked the frequency
                        // spinner is left as it was.
                        if (sip.isChecked() && !lumpSum.isChecked()) {
                            sipfrequency.clear();

                            ArrayList<String> temp = new ArrayList<>();
                            try {
                                // scheme_position was set from position above, so this is the same
                                // scheme.
                                sipListsObjectScheme = adapter.getData(scheme_position).getSipList();
                                // A ConstFreq that is present and not "0" means the per-frequency
                                // fields decide which frequencies are offered. Otherwise the
                                // scheme's plain SipFrequency value is used.
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + sipListsObjectScheme);

                                    //daily
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("")) {
                                        // Codes are added in this fixed order, and this order is
                                        // what reaches Utils.getSipFrequency.
                                        temp.add("D");
                                    }
                                    //Weekly
                                    if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("")) {
                                        temp.add("OW");
                                    }
                                    //Monthly
                                    if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("")) {
                                        temp.add("OM");
                                    }
                                    //Quarterly
                                    if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("")) {
                                        temp.add("Q");
                                    }
                                    //Half-Yearly
                                    if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("")) {
                                        temp.add("H");
                                    }
                                    //Yearly
                                    if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("")) {
                                        temp.add("Y");
                                    }
                                    //Twice a Month
                                    if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("")) {
                                        temp.add("TM");
                                    }
                                    //Specific dates
                                    if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("")) {
                                        temp.add("WD");
                                    }
                                    //BZ --  Business Days
                                    if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("")) {
                                        temp.add("BZ");
                                    }
                                    // If ConstFreq is set but every per-frequency field is empty,
                                    // this falls back to the plain SipFrequency value.
                                    if (temp.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(temp);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + temp);
                                } else {
                                    // An empty or null SipFrequency leaves sipfrequency cleared.
                                    // The size check below then turns it into the "SIP not
                                    // allowed" entry.
                                    if (adapter.getData(scheme_position).getSipFrequency() != null && !adapter.getData(scheme_position).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("FreshPurchaseActivity", "sipFrequency ", e);
                            }

                            // A list of zero or one entry is replaced by a single "SIP not
                            // allowed" entry and the spinner is disabled.
                            if (sipfrequency.size() <= 1) {
                                sipfrequency.clear();
                                sipfrequency.add("SIP not allowed");
                                spinnerFrequency.setEnabled(false);
                            } else
                                spinnerFrequency.setEnabled(true);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);
                        } else if (lumpSum.isChecked() && !sip.isChecked()) {
                            // Lump sum has exactly one frequency, so the spinner is shown but
                            // disabled.
                            lumpsumList.clear();
                            lumpsumList.add("One time");
                            spinnerFrequency.setEnabled(false);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, lumpsumList);
                        }
                        // Kept for the frequency listener, which falls back to these dates when no
                        // per-frequency field matches.
                        strSIPDatesScheme = adapter.getData(scheme_position).getSipDate();
                        // The first scheme in the list gets a disabled debit-day spinner holding
                        // only the placeholder.
                        if (scheme_position <= 0) {
                            arrSipDebitDay.clear();
                            arrSipDebitDay.add("--Select--");
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);
                            spinnerDebitDay.setEnabled(false);
                        }
                    }

                    // Runs on every scheme click, including when amcPosition is 0.
                    schemeReset();
                }
            });

            // Fires when Utils.spinnerDropDown rebinds the spinner as well as on user choice, so
            // debit days are rebuilt after each scheme change.
            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String strFrequency = "";
                    boolean isWeekly = false;
                    sipFrequencyPosition = position;
                    try {
                        // Resets the debit-day choice before its list is rebuilt, so an old index
                        // cannot point into a new list.
                        spinnerDebitDay.setSelection(0);
                        if (amcPosition > 0) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrSipDebitDay.clear();

                            // The placeholder is always index 0, so a real debit day is any
                            // position above 0.
                            arrSipDebitDay.add(0, "--Select--");
                            ArrayList<String> sipDates = new ArrayList<>();
                            // Default date list used when no branch below replaces it. For
                            // example, "Weekly" with an empty Ow field keeps this default with
                            // isWeekly set.
                            String sipDatesForFrequency = "02,03,04,05,06";
                            try {
                                // Branches compare the spinner's visible label. The labels
                                // produced by Utils.getSipFrequency must match these strings
                                // exactly, ignoring case, or every choice falls through to the
                                // last else.
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + sipListsObjectScheme);

                                    //daily
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        sipDatesForFrequency = "";
                                        isWeekly = false;
                                        //Weekly
                                    } else if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getOw();
                                        isWeekly = true;
                                    }
                                    //Monthly
                                    else if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getOm();
                                        isWeekly = false;
                                    }
                                    //Quarterly
                                    else if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getQ();
                                        isWeekly = false;
                                    }
                                    //Half-Yearly
                                    else if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getH();
                                        isWeekly = false;
                                    }
                                    //Yearly
                                    else if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getY();
                                        isWeekly = false;
                                    }
                                    //Twice a Month
                                    else if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getTm();
                                        isWeekly = false;
                                    }
                                    //Specific dates
                                    else if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getWd();
                                        isWeekly = false;
                                    }
                                    //BZ --  Business Days
                                    else if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        sipDatesForFrequency = "";
                                        isWeekly = false;
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly"))
                                        isWeekly = true;
                                    else {
                                        // Any other label uses the scheme-level SIP dates saved at
                                        // scheme selection.
                                        sipDatesForFrequency = strSIPDatesScheme;
                                        isWeekly = false;
                                    }
                                } else {
                                    // Without a ConstFreq, every non-weekly frequency uses the
                                    // scheme-level dates. Weekly keeps the default list.
                                    if (!spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        if (strSIPDatesScheme != null && !strSIPDatesScheme.equals(""))
                                            sipDatesForFrequency = strSIPDatesScheme;
                                        else
                                            sipDatesForFrequency = "";
                                        isWeekly = false;
                                    } else
                                        isWeekly = true;
                                }

                                // Daily and Business Days are forced to an empty date list after
                                // the branches, whatever the branches chose.
                                strFrequency = sipDatesForFrequency;
                                // Business days and daily SIPs take no specific debit dates
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    strFrequency = "";
                                    isWeekly = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                            }

                            ArrayList<String> arrList = Utils.getDebitDay(strFrequency, isWeekly);
                            sipDates.addAll(arrList);

                            // The placeholder stays at index 0, followed by the dates from
                            // Utils.getDebitDay.
                            arrSipDebitDay.addAll(sipDates);

                            // One entry means only the placeholder is present, so there is no date
                            // to pick.
                            if (arrSipDebitDay.size() <= 1) {
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                linearSpinnerDebitDay.setEnabled(false);
                            } else {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            }
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 here is the "--Select--" placeholder, not a date.
                    sipDebitDayPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Runs after the listeners are attached, so selections restored for an edited product
            // trigger the same frequency and debit-day rebuilding.
            if (editProduct != null) {
                editProductSchemeSet();
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "bindDataAfterGetScheme: ", e);
        }
    }

}
