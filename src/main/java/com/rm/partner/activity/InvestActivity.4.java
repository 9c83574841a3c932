package com.rm.partner.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for placing a fresh or additional, SIP or lumpsum investment. The scheme, SIP frequency
 * and debit day pickers feed one another in that order.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    CustomAutoCompleteTextView spinnerScheme;
    Spinner spinnerSipFrequency;
    Spinner spinnerDebitDay;
    LinearLayout linearSpinnerDebitDay;
    RadioButton fresh;
    RadioButton additional;
    RadioButton sip;
    RadioButton lumpsum;
    CustomTextView txtNavValue;
    CustomTextView txtNavDate;
    CustomTextView txtPerpectual;
    CustomTextView txtStartingDate;
    /**
     * This is set by a scheme-path click and read by the frequency listener to build debit dates.
     */
    private ClientSchemeResponse.ResponseListObjectBean.SipList sipListsObjectScheme;
    /**
     * This is set by a folio-path click and read by the frequency listener on the existing-folio
     * path.
     */
    private ClientFolioResponse.ResponseListObjectBean.SipList sipListsObjectFolio;
    LinearLayout linearLayout_nav;
    LinearLayout payoutRadiogroup;
    View blankview;


    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    /**
     * An empty string means no scheme with a name has been picked.
     */
    String productId = "";
    String maxAmountValue = "";
    /**
     * These are the whole and fractional parts of the amounts, produced by splitting on the dot.
     */
    String[] minAmount;
    String[] maxAmount;
    String minAmountValue = "";
    /**
     * This is the adapter row last picked. Later reads of SIP data use it rather than the click
     * position.
     */
    int schemePosition;
    int sipFrequencyPosition;
    int sipDebitDayPosition;
    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientFolioResponse.ResponseListObjectBean productDataFolio;
    int iinPartyId;
    String folioNo = "";
    String amccode = "";
    /**
     * These flags hold "1" when allowed, copied from the picked scheme, and "0" until a scheme is
     * picked.
     */
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    /**
     * A value of 0 means no AMC is chosen, and the pickers ignore input while it stays 0.
     */
    int amcPosition = 0;
    /**
     * This starts true, so the folio path applies whenever additional is checked, until it is
     * changed.
     */
    boolean isExistingFolioLayout = true;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    /**
     * This holds the SIP dates for the scheme last picked on the scheme path, used when the SIP
     * list has none.
     */
    private String strSIPDatesScheme = "";
    /**
     * This holds the SIP dates for the scheme last picked on the folio path, used when the SIP
     * list has none.
     */
    private String strSIPDatesFolio = "";


    /**
     * Fills the scheme picker with the schemes that allow the chosen investment type
     * and wires the scheme, SIP frequency and debit day selection handlers.
     */
    public void bindDataAfterGetScheme() {
        try {

            // The folio-scheme list is used only for an additional purchase in the existing-folio
            // layout. Every other case shows all the client's schemes.
            if (isExistingFolioLayout && additional.isChecked()) {

                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null && MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId).size() > 0) {
                    ArrayList<ClientFolioResponse.ResponseListObjectBean> folioschemeFiltered = new ArrayList<>();
                    for (ClientFolioResponse.ResponseListObjectBean list : MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId)) {
                        // SIP keeps schemes whose SIP flag is "1", and lumpsum keeps those whose
                        // purchase flag is "1". With neither checked the list is empty. A null
                        // flag throws, the outer catch handles it, and then no listeners are
                        // attached.
                        if (sip.isChecked()) {
                            if (list.getSipAllowed().equalsIgnoreCase("1"))
                                folioschemeFiltered.add(list);
                        } else {
                            if (lumpsum.isChecked() && list.getPurchaseAllowed().equalsIgnoreCase("1"))
                                folioschemeFiltered.add(list);
                        }
                    }

                    adapterfolio = new CustomAdapterFolio(this, folioschemeFiltered, true);
                    spinnerScheme.setAdapter(adapterfolio);
                    spinnerScheme.setHint(R.string.autocomplete_hint);

                } else {
                    // When there are no folio schemes, no adapter is set, so the picker keeps any
                    // earlier adapter.
                    spinnerScheme.setHint(R.string.no_existing_folio_scheme);
                }

            } else {
                if (MFApplication.getInstance().getClientSchemeResponse() != null && MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {


                    List<ClientSchemeResponse.ResponseListObjectBean> schemes = new ArrayList<>();
                    for (ClientSchemeResponse.ResponseListObjectBean list : MFApplication.getInstance().getClientSchemeResponse().getResponseListObject()) {
                        if (sip.isChecked()) {
                            if (list.getSipAllowed().equalsIgnoreCase("1"))
                                schemes.add(list);
                        } else {
                            if (lumpsum.isChecked() && list.getPurchaseAllowed().equalsIgnoreCase("1"))
                                schemes.add(list);
                        }
                    }

                    adapter = new CustomAdapter(this, schemes);
                    spinnerScheme.setAdapter(adapter);
                    spinnerScheme.setHint(R.string.autocomplete_hint);

                } else {
                    spinnerScheme.setHint(R.string.no_scheme_for_AMC);
                }

            }
            spinnerScheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The selection is reset before the clicked row is read. position still comes
                    // from the click and is not affected by this reset.
                    spinnerScheme.setSelection(0);

                    // Clicks are ignored until an AMC has been chosen (amcPosition 0 means none).
                    if (amcPosition > 0) {
                        // This reduces to "existing-folio layout and fresh unchecked", so the
                        // folio adapter is read here. adapterfolio is only built by the folio path
                        // above, which runs when additional was checked at bind time.
                        if (isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())) {
                            folioNo = adapterfolio.getData(position).getFolioNo();
                            if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                                if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                                    productId = String.valueOf(adapterfolio.getData(position).getProductId());
                                    Gson gson = new Gson();
                                    String strObject = gson.toJson(adapterfolio.getData(position));
                                    // The JSON round trip through Gson turns the folio bean into
                                    // the scheme bean type, so productData can be used on both
                                    // paths. Fields whose names have no match in the target type
                                    // keep their default values.
                                    productData = gson.fromJson(strObject, ClientSchemeResponse.ResponseListObjectBean.class);
                                    // productDataFolio is rebuilt from the same JSON, so it is a
                                    // separate object from the adapter item and not the item
                                    // itself.
                                    productDataFolio = gson.fromJson(strObject, ClientFolioResponse.ResponseListObjectBean.class);
                                    // On the folio path schemePosition is set before the amounts
                                    // are read, and it is set only when the scheme name is
                                    // non-empty.
                                    schemePosition = position;
                                    if (sip.isChecked()) {
                                        maxAmountValue = adapterfolio.getData(position).getMaxAmtAddPurSIP();
                                        minAmountValue = adapterfolio.getData(position).getMinAmtAddPurSIP();
                                        // The dot is escaped because split takes a regex. For
                                        // example, "500.00" gives ["500","00"] and "500" gives
                                        // ["500"], so element 0 is always the whole-number part. A
                                        // null amount throws here, and the outer catch does not
                                        // cover this listener.
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    } else {
                                        maxAmountValue = adapterfolio.getData(position).getMaxAmtAddPurLump();
                                        minAmountValue = adapterfolio.getData(position).getMinAmtAddPurLump();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    }
                                } else {
                                    productId = "";
                                }
                                linearLayout_nav.setVisibility(View.VISIBLE);
                                try {
                                    // The folio NAV is a number turned into a BigDecimal. Any
                                    // formatting failure leaves the previous text in place.
                                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(position).getNav())));
                                }
                                catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (adapterfolio.getData(position).getNavDate() == null || adapterfolio.getData(position).getNavDate().equals("") || adapterfolio.getData(position).getNavDate().equals("-")) {
                                        txtNavDate.setText("-");
                                    } else {
                                        // Only the part before the first space is shown, which
                                        // drops any time portion.
                                        String dateSplit[] = adapterfolio.getData(position).getNavDate().split(" ");
                                        txtNavDate.setText(dateSplit[0]);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // The allowed flags are updated only when the folio scheme list is
                                // non-null. Otherwise they keep their earlier values.
                                isSipAllowed = adapterfolio.getData(position).getSipAllowed();
                                isLumpsumAllowed = adapterfolio.getData(position).getPurchaseAllowed();
                            }
                            if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                payoutRadiogroup.setVisibility(View.VISIBLE);
                                // The folio payout option is compared as an int, while the scheme
                                // path compares strings. Any value other than 0 or 1 leaves the
                                // payout and reinvest flags and radios as they were.
                                if (adapterfolio.getData(position).getPayoutOption() == 0) {
                                    payAllowed = true;
                                    reinvestAllowed = false;
                                    payoutCheck();
                                    reinvestUncheck();
                                } else if (adapterfolio.getData(position).getPayoutOption() == 1) {
                                    payAllowed = false;
                                    reinvestAllowed = true;
                                    payoutUncheck();
                                    reinvestCheck();
                                }
                                blankview.setVisibility(View.GONE);
                            } else {
                                payoutRadiogroup.setVisibility(View.GONE);
                                blankview.setVisibility(View.VISIBLE);
                            }
                            sipfrequency.clear();
                            ArrayList<String> strSipFreq = new ArrayList<>();
                            try {
                                sipListsObjectFolio = adapterfolio.getData(schemePosition).getSipList();
                                // A null constFreq or a constFreq of "0" means the per-frequency
                                // fields are ignored, and the scheme's own frequency string is
                                // used instead.
                                if (sipListsObjectFolio != null && sipListsObjectFolio.getConstFreq() != null && !sipListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectFolio));
                                    if (sipListsObjectFolio.getD() != null && !sipListsObjectFolio.getD().equals("")) {
                                        // The codes are collected in a fixed order (D, OW, OM, Q,
                                        // H, Y, TM, WD, BZ). That order is the order passed to
                                        // Utils.getSipFrequency.
                                        strSipFreq.add("D");
                                    }
                                    if ( sipListsObjectFolio.getOw() != null && !sipListsObjectFolio.getOw().equals("")) {
                                        strSipFreq.add("OW");
                                    }
                                    if ( sipListsObjectFolio.getOm() != null && !sipListsObjectFolio.getOm().equals("")) {
                                        strSipFreq.add("OM");
                                    }
                                    if ( sipListsObjectFolio.getQ() != null && !sipListsObjectFolio.getQ().equals("")) {
                                        strSipFreq.add("Q");
                                    }
                                    if ( sipListsObjectFolio.getH() != null && !sipListsObjectFolio.getH().equals("")) {
                                        strSipFreq.add("H");
                                    }
                                    if ( sipListsObjectFolio.getY() != null && !sipListsObjectFolio.getY().equals("")) {
                                        strSipFreq.add("Y");
                                    }
                                    if ( sipListsObjectFolio.getTm() != null && !sipListsObjectFolio.getTm().equals("")) {
                                        strSipFreq.add("TM");
                                    }
                                    if ( sipListsObjectFolio.getWd() != null && !sipListsObjectFolio.getWd().equals("")) {
                                        strSipFreq.add("WD");
                                    }
                                    if ( sipListsObjectFolio.getBz() != null && !sipListsObjectFolio.getBz().equals("")) {
                                        strSipFreq.add("BZ");
                                    }
                                    // If the SIP list is active but every field is empty, this
                                    // falls back to the scheme's frequency string.
                                    if (strSipFreq.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(strSipFreq);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapterfolio.getData(schemePosition).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + strSipFreq);
                                } else {
                                    if (adapterfolio.getData(schemePosition).getSipFrequency() != null && !adapterfolio.getData(schemePosition).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapterfolio.getData(schemePosition).getSipFrequency());
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipFrequency ", ex);
                            }
                            // When neither sip nor lumpsum is checked, the frequency spinner is
                            // left untouched.
                            if (sip.isChecked() && !lumpsum.isChecked()) {
                                // A list of one entry or fewer counts as "SIP not allowed", so a
                                // single frequency also disables the spinner. This branch does not
                                // rebind the spinner, so it keeps the items it had before.
                                if (sipfrequency.size() <= 1) {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerSipFrequency.setEnabled(false);

                                } else {
                                    spinnerSipFrequency.setEnabled(true);
                                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                                }
                            } else if (lumpsum.isChecked() && !sip.isChecked()) {
                                // Lumpsum always shows a single fixed "One time" entry, and the
                                // spinner is disabled.
                                lumpsumList.clear();
                                lumpsumList.add("One time");
                                spinnerSipFrequency.setEnabled(false);

                                Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);

                            }

                            // The scheme-level SIP dates are stored here for the frequency
                            // listener, which uses them when the SIP list gives no dates.
                            strSIPDatesFolio = adapterfolio.getData(schemePosition).getSipDate();
                            // Only the first row, or a position of zero or below, resets the debit
                            // day spinner to the disabled placeholder.
                            if(schemePosition<=0){
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                                spinnerDebitDay.setEnabled(false);
                            }

                        } else {

                            if (MFApplication.getInstance().getClientSchemeResponse() != null) {
                                if (!adapter.getData(position).getSchemeName().isEmpty()) {
                                    productId = String.valueOf(adapter.getData(position).getProductId());
                                    productData = adapter.getData(position);
                                    if (sip.isChecked()) {
                                        maxAmountValue = adapter.getData(position).getMaxAmtAddPurSIP();
                                        minAmountValue = adapter.getData(position).getMinAmtAddPurSIP();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    } else {
                                        maxAmountValue = adapter.getData(position).getMaxAmtAddPurLump();
                                        minAmountValue = adapter.getData(position).getMinAmtAddPurLump();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    }
                                    // On this path schemePosition changes only when the scheme
                                    // name is non-empty. Otherwise it keeps its previous value,
                                    // and the later getData(schemePosition) calls read that older
                                    // row.
                                    schemePosition = position;
                                } else {
                                    productId = "";
                                }
                                linearLayout_nav.setVisibility(View.VISIBLE);
                                try {

                                    if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-")) {
                                        // The scheme NAV arrives as text. If it cannot be parsed,
                                        // the catch shows the raw string instead.
                                        txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                                    } else {
                                        txtNavValue.setText("-");
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    txtNavValue.setText(adapter.getData(position).getNavInString());
                                }
                                try {
                                    if (adapter.getData(position).getNavDate() == null || adapter.getData(position).getNavDate().equals("") || adapter.getData(position).getNavDate().equals("-")) {
                                        txtNavDate.setText("-");
                                    } else {
                                        String dateSplit[] = adapter.getData(position).getNavDate().split(" ");
                                        txtNavDate.setText(dateSplit[0]);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // These "0"/"1" strings replace the defaults and are not checked
                                // against the sip or lumpsum choice.
                                isSipAllowed = adapter.getData(position).getSipAllowed();
                                isLumpsumAllowed = adapter.getData(position).getPurchaseAllowed();
                            }
                            if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                payoutRadiogroup.setVisibility(View.VISIBLE);
                                if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                    payAllowed = true;
                                    reinvestAllowed = false;
                                    payoutCheck();
                                    reinvestUncheck();
                                } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                    payAllowed = false;
                                    reinvestAllowed = true;
                                    payoutUncheck();
                                    reinvestCheck();
                                } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                    payAllowed = true;
                                    reinvestAllowed = true;
                                    payoutUncheck();
                                    reinvestUncheck();
                                }
                                blankview.setVisibility(View.GONE);
                            } else {
                                payoutRadiogroup.setVisibility(View.GONE);
                                blankview.setVisibility(View.VISIBLE);
                            }

                            sipfrequency.clear();

                            ArrayList<String> strSipFreq = new ArrayList<>();
                            try {
                                sipListsObjectScheme = adapter.getData(schemePosition).getSipList();
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("")) {
                                        strSipFreq.add("D");
                                    }
                                    if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("")) {
                                        strSipFreq.add("OW");
                                    }
                                    if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("")) {
                                        strSipFreq.add("OM");
                                    }
                                    if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("")) {
                                        strSipFreq.add("Q");
                                    }
                                    if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("")) {
                                        strSipFreq.add("H");
                                    }
                                    if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("")) {
                                        strSipFreq.add("Y");
                                    }
                                    if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("")) {
                                        strSipFreq.add("TM");
                                    }
                                    if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("")) {
                                        strSipFreq.add("WD");
                                    }
                                    if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("")) {
                                        strSipFreq.add("BZ");
                                    }
                                    if (strSipFreq.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(strSipFreq);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(schemePosition).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + strSipFreq);
                                } else {
                                    if (adapter.getData(schemePosition).getSipFrequency() != null && !adapter.getData(schemePosition).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(schemePosition).getSipFrequency());
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipFrequency ", ex);

                            }
                            if (sip.isChecked() && !lumpsum.isChecked()) {
                                if (sipfrequency.size() <= 1) {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerSipFrequency.setEnabled(false);
                                } else {
                                    spinnerSipFrequency.setEnabled(true);
                                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                                }
                            } else if (lumpsum.isChecked() && !sip.isChecked()) {
                                lumpsumList.clear();
                                lumpsumList.add("One time");
                                spinnerSipFrequency.setEnabled(false);
                                Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);

                            }

                            strSIPDatesScheme = adapter.getData(schemePosition).getSipDate();
                            if(schemePosition<=0){
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                                spinnerDebitDay.setEnabled(false);
                            }
                        }

                    }
                }
            });

            spinnerSipFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    sipFrequencyPosition = i;
                    // The debit day is reset first, so an index picked for the old frequency is
                    // not kept against the new list.
                    spinnerDebitDay.setSelection(0);

                    if (amcPosition > 0) {
                        // This is the same reduced condition as the scheme click handler: the
                        // existing-folio layout with fresh unchecked. It must agree with that
                        // handler, so dates are read from the same SIP list that filled the
                        // frequency spinner.
                        if (isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())) {
                            try {

                                txtStartingDate.setText(R.string.select_date);
                                txtPerpectual.setText("Perpetual");
                                arrSipDebitDay.clear();
                                // The placeholder sits at index 0 so the real days follow it. A
                                // size of 1 or less below therefore means no days were produced.
                                arrSipDebitDay.add(0, "--Select--");
                                // fallback for weekly SIPs without configured dates
                                String sipDates = "02,03,04,05,06";
                                String debitDates = "";
                                boolean isWeekly = false;

                                try {
                                    if (sipListsObjectFolio != null && sipListsObjectFolio.getConstFreq() != null && !sipListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                        AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectFolio));

                                        // Branches match on the label text shown in the frequency
                                        // spinner, compared ignoring case. The labels made by
                                        // Utils.getSipFrequency must therefore equal these
                                        // strings, and the first matching branch wins.
                                        if (sipListsObjectFolio.getD() != null && !sipListsObjectFolio.getD().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getOw() != null && !sipListsObjectFolio.getOw().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            sipDates = sipListsObjectFolio.getOw();
                                            isWeekly = true;
                                        } else if (sipListsObjectFolio.getOm() != null && !sipListsObjectFolio.getOm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                            sipDates = sipListsObjectFolio.getOm();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getQ() != null && !sipListsObjectFolio.getQ().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                            sipDates = sipListsObjectFolio.getQ();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getH() != null && !sipListsObjectFolio.getH().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                            sipDates = sipListsObjectFolio.getH();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getY() != null && !sipListsObjectFolio.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                            sipDates = sipListsObjectFolio.getY();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getTm() != null && !sipListsObjectFolio.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                            sipDates = sipListsObjectFolio.getTm();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getWd() != null && !sipListsObjectFolio.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                            sipDates = sipListsObjectFolio.getWd();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getBz() != null && !sipListsObjectFolio.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else {
                                            sipDates = strSIPDatesFolio;
                                        }
                                    } else {
                                        // Without a usable SIP list, Weekly always takes the
                                        // fallback list and every other frequency takes the
                                        // scheme-level dates.
                                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else if (strSIPDatesFolio == null || strSIPDatesFolio.equals("")) {
                                            AppLog.d("InvestActivity", getString(R.string.msg_reaload_dashboard));
                                            sipDates = "";
                                        } else {
                                            AppLog.d("SIPList is Empty ======>" + String.valueOf(sipListsObjectFolio));
                                            sipDates = strSIPDatesFolio;
                                        }

                                    }
                                    debitDates = sipDates;
                                    // daily and business-day SIPs have no fixed debit dates
                                    if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDates = "";
                                        isWeekly = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppLog.e("InvestActivity", "sipDates ", ex);
                                }

                                ArrayList<String> days = Utils.getDebitDay(debitDates, isWeekly);
                                arrSipDebitDay.addAll(days);

                                if (arrSipDebitDay.size() <= 1) {
                                    arrSipDebitDay.clear();
                                    arrSipDebitDay.add("--Select--");
                                    // Only the container is disabled here. spinnerDebitDay keeps
                                    // whatever enabled state it had before.
                                    linearSpinnerDebitDay.setEnabled(false);
                                } else {
                                    spinnerDebitDay.setEnabled(true);
                                    linearSpinnerDebitDay.setEnabled(true);
                                }

                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipDates ", ex);
                            }
                        } else {
                            try {

                                txtStartingDate.setText(R.string.select_date);
                                txtPerpectual.setText("Perpetual");
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add(0, "--Select--");
                                // fallback for weekly SIPs without configured dates
                                String sipDates = "02,03,04,05,06";
                                String debitDates = "";
                                boolean isWeekly = false;

                                try {
                                    if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                        AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectScheme));

                                        if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            sipDates = sipListsObjectScheme.getOw();
                                            isWeekly = true;
                                        } else if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                            sipDates = sipListsObjectScheme.getOm();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                            sipDates = sipListsObjectScheme.getQ();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                            sipDates = sipListsObjectScheme.getH();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                            sipDates = sipListsObjectScheme.getY();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                            sipDates = sipListsObjectScheme.getTm();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                            sipDates = sipListsObjectScheme.getWd();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else {
                                            sipDates = strSIPDatesScheme;
                                        }
                                    } else {
                                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else if (strSIPDatesScheme == null || strSIPDatesScheme.equals("")) {
                                            AppLog.d("InvestActivity", getString(R.string.msg_reaload_dashboard));
                                            sipDates = "";
                                        } else {
                                            AppLog.d("SIPList is Empty ======>" + String.valueOf(sipListsObjectScheme));
                                            sipDates = strSIPDatesScheme;
                                        }

                                    }

                                    debitDates = sipDates;
                                    // daily and business-day SIPs have no fixed debit dates
                                    if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDates = "";
                                        isWeekly = false;
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppLog.e("InvestActivity", "sipDates ", ex);
                                }

                                ArrayList<String> days = Utils.getDebitDay(debitDates, isWeekly);
                                arrSipDebitDay.addAll(days);

                                if (arrSipDebitDay.size() <= 1) {
                                    arrSipDebitDay.clear();
                                    arrSipDebitDay.add("--Select--");
                                    linearSpinnerDebitDay.setEnabled(false);
                                } else {
                                    spinnerDebitDay.setEnabled(true);
                                    linearSpinnerDebitDay.setEnabled(true);
                                }

                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipDates ", ex);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index 0 is the "--Select--" placeholder, so any value above 0 is a real day.
                    sipDebitDayPosition = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // This runs only after all three listeners are attached, and only when an edit item
            // was supplied.
            if (editProduct != null) {
                editProductSchemeSet();
            }
        } catch (Exception ex) {
            AppLog.e("InvestActivity", "bindDataAfterGetScheme: ", ex);
        }
    }


}
