package com.rm.partner.activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapterFolioIn;
import com.rm.partner.adapter.CustomAdapterSchemeIn;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    String productId = "", folioNo = "", targetProductId = "", isStpInAllowed = "", amccode = "", sipPeriodDay = "", isStpOutAllowed = "";
    String productMaxAmountValue = "", productMinAmountValue = "", targetMinAmountValue = "", targetMaxAmountValue = "";
    /**
     * Holds the source's current value as display text, "0.00" until an edit or selection sets it.
     */
    String totalvalue = "0.00";
    String productMinAmount[], productMaxAmount[], targetMinAmount[], targetMaxAmount[];
    int iinPartyId, amcSpinnerPosition;
    LinearLayout linearSpinnerDebitDay, linearLayoutSchemeIn_nav, linearLayoutSchemeOut_nav, payoutgrpout, payoutgrpin;
    Spinner spinnerDebitDay, spinnerFrequency;
    ImageView existingfolioInfoBtn, nonArInfoBtn;
    CustomTextView txtNavDateSchemeIn, txtNavDateSchemeOut, txtStartingDate, txtPerpectual, allamountvalue;
    CustomTextView txtNavValueSchemeIn, txtNavValueSchemeOut;
    CustomEdittext amountvalue;

    CustomCheckBox switchin_scheme;
    CustomAutoCompleteTextView schemesipnner, schemesipnnerIN;
    Boolean existingFolioLayout = true;
    Call<ClientSchemeResponse> clientSchemeResponse;
    List<StpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    /**
     * Stays at -1 until an item is chosen for editing. The delayed restore uses it to reload
     * editProduct.
     */
    private int editPosition = -1;
    private boolean isNewOutscheme = false;
    boolean payAllowedOut = false;
    boolean reinvestAllowedOut = false;
    boolean payAllowedIn = false;
    boolean isReinvestAllowedIn = false;

    List<ClientFolioResponse.ResponseListObjectBean> SwitchInFolioScheme;
    List<ClientSchemeResponse.ResponseListObjectBean> SwitchInSchemeList;
    CustomAdapterFolioIn customAdapterFolioIn;
    CustomAdapterSchemeIn customAdapterSchemeIn;
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrStpDebitDay = new ArrayList<>();

    /**
     * Source and target are each held as either a scheme or a folio bean. editFlowAfterAMCSelect
     * keeps at most one of each pair set.
     */
    private ClientSchemeResponse.ResponseListObjectBean stpOutScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpOutFolio = null;
    private ClientSchemeResponse.ResponseListObjectBean stpInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpInFolio = null;

    private StpRequest.IINProductDataListBean editProduct;
    private boolean isDateDialogOff = false;


    /**
     * Loads the STP item being edited (editProduct) back into the form once an AMC has been
     * picked. The source side is read from the folio when existingFolioLayout is true and from the
     * scheme otherwise. The frequency and debit-day spinners are filled synchronously. The debit
     * day, the dates and the target scheme are restored 500 ms later on the main looper.
     */
    public void editFlowAfterAMCSelect() {
        // Nothing is restored unless an AMC position above 0 is selected.
        if (amcSpinnerPosition > 0) {
            // The target id and its payout group are reset before the source is rebuilt.
            targetProductId = "";
            payoutgrpin.setVisibility(View.GONE);

            if (existingFolioLayout) {
                // A null folio map skips only the source display. The folio list is copied again
                // further down.
                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                    folioNo = editProduct.getStp().getFolioNo();
                    String data = folioNo + "/" + editProduct.getStp().getSchemeName();
                    schemesipnner.setText(data);
                    linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);

                    try {
                        // A failure to format the NAV is only printed, and the previous text stays
                        // in the view.
                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProduct.getStp().getNav())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (editProduct.getStp().getNavDate() == null || editProduct.getStp().getNavDate().equals(""))
                            txtNavDateSchemeOut.setText("-");
                        else if (editProduct.getStp().getNavDate().equals("-"))
                            txtNavDateSchemeOut.setText("-");
                        else {
                            // Only the text before the first space is shown, so any time part
                            // after it is dropped.
                            String[] date_ar = editProduct.getStp().getNavDate().split(" ");
                            txtNavDateSchemeOut.setText(date_ar[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!editProduct.getStp().getSchemeName().isEmpty()) {
                        productId = String.valueOf(editProduct.getStp().getProductId());
                        productMaxAmountValue = editProduct.getStp().getMaxAmtSTP();
                        productMinAmountValue = editProduct.getStp().getMinAmtSTP();
                        // Splitting on a literal dot keeps the whole-number part at index 0. For
                        // example, "1000.50" gives ["1000", "50"] and "500" gives ["500"].
                        productMinAmount = productMinAmountValue.split("\\.");
                        productMaxAmount = productMaxAmountValue.split("\\.");
                        isStpOutAllowed = editProduct.getStp().getStpAllowed();

                        // On the folio path, stpOutFolio holds the source and stpOutScheme is
                        // null. At most one of the pair is set.
                        stpOutScheme = null;
                        stpOutFolio = editProduct.getStp();
                    } else {
                        productId = "";
                        stpOutScheme = null;
                        stpOutFolio = null;
                    }
                    AppLog.d("productidexisting", productId);

                    // currentValue is rounded to two decimals for display. The else branch leaves
                    // a single space instead of "0.00".
                    if (!String.valueOf(editProduct.getStp().getCurrentValue()).isEmpty()) {
                        totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getStp().getCurrentValue())));
                    } else {
                        totalvalue = " ";
                    }
                    allamountvalue.setText(totalvalue);
                }

                if (editProduct.getStp().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    payoutgrpout.setVisibility(View.VISIBLE);

                    if (editProduct.getStp().getPayoutOption() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                        payAllowedOut = true;
                        reinvestAllowedOut = false;
                    } else if (editProduct.getStp().getPayoutOption() == 1) {
                        reinvestOutCheck();
                        payoutOutUncheck();
                        payAllowedOut = false;
                        reinvestAllowedOut = true;
                    }
                    // sourceReinvest overrides the checkbox state chosen from the payout option.
                    // It leaves payAllowedOut and reinvestAllowedOut as set above, so the flags
                    // can differ from what is checked.
                    if (editProduct.getSourceReinvest() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getSourceReinvest() == 1) {
                        reinvestOutCheck();
                        payoutOutUncheck();
                    }
                } else {
                    payoutgrpout.setVisibility(View.GONE);
                }

                List<ClientFolioResponse.ResponseListObjectBean> clientFolioResponseList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                List<ClientFolioResponse.ResponseListObjectBean> clientAllowedFolioResponseList = new ArrayList<>();
                if (clientFolioResponseList.size() > 0) {
                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : clientFolioResponseList) {
                        String stpAllowedValue = responseListObjectBean.getStpAllowed();
                        // On the existing-folio path, only folios whose stpAllowed is "2" or "3"
                        // can be targets.
                        if (stpAllowedValue.equalsIgnoreCase("2") || stpAllowedValue.equalsIgnoreCase("3"))
                            clientAllowedFolioResponseList.add(responseListObjectBean);
                    }
                }
                // The folio being transferred from is removed from the target list, so the same
                // folio cannot be both source and target. This relies on the bean's equals.
                if (clientAllowedFolioResponseList.contains(editProduct.getStp())) {
                    clientAllowedFolioResponseList.remove(editProduct.getStp());
                }
                SwitchInFolioScheme = new ArrayList<>(clientAllowedFolioResponseList);
                AppLog.d("Listfolio", "" + SwitchInFolioScheme);

                // Keep only schemes that allow STP in
                try {
                    ClientSchemeResponse clientSchemeResponse = MFApplication.getInstance().getClientSchemeResponse();
                    List<ClientSchemeResponse.ResponseListObjectBean> clientSchemeResponseList = new ArrayList<>(clientSchemeResponse.getResponseListObject());
                    SwitchInSchemeList = new ArrayList<>();
                    for (ClientSchemeResponse.ResponseListObjectBean responseListObjectBean : clientSchemeResponseList) {
                        String stpAllowedValue = responseListObjectBean.getStpAllowed();
                        // The target scheme list keeps only entries with stpAllowed "2" or "3".
                        if (stpAllowedValue.equalsIgnoreCase("2") || stpAllowedValue.equalsIgnoreCase("3"))
                            SwitchInSchemeList.add(responseListObjectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPArrayList: " + e);
                }

                // sipfrequency may be replaced by a new list from Utils below, so it is cleared
                // here only for the case where neither branch assigns it.
                sipfrequency.clear();
                ArrayList<String> SipFrequencyList = new ArrayList<>();
                try {
                    ClientFolioResponse.ResponseListObjectBean.StpList stpList = editProduct.getStp().getStpList();
                    // A non-"0" ConstFreq switches to the per-frequency fields. Each non-empty
                    // field adds its code in this fixed order. If none is set, the folio's own
                    // getSipFrequency is used instead.
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals(""))
                            SipFrequencyList.add("D");
                        if (stpList.getOw() != null && !stpList.getOw().equals(""))
                            SipFrequencyList.add("OW");
                        if (stpList.getOm() != null && !stpList.getOm().equals(""))
                            SipFrequencyList.add("OM");
                        if (stpList.getQ() != null && !stpList.getQ().equals(""))
                            SipFrequencyList.add("Q");
                        if (stpList.getH() != null && !stpList.getH().equals(""))
                            SipFrequencyList.add("H");
                        if (stpList.getY() != null && !stpList.getY().equals(""))
                            SipFrequencyList.add("Y");
                        if (stpList.getTm() != null && !stpList.getTm().equals(""))
                            SipFrequencyList.add("TM");
                        if (stpList.getWd() != null && !stpList.getWd().equals(""))
                            SipFrequencyList.add("WD");
                        if (stpList.getBz() != null && !stpList.getBz().equals(""))
                            SipFrequencyList.add("BZ");

                        if (SipFrequencyList.size() > 0)
                            sipfrequency = Utils.getSipFrequency(SipFrequencyList);
                        else
                            sipfrequency = Utils.getSipFrequency(editProduct.getStp().getSipFrequency());
                    } else if (editProduct.getStp().getSipFrequency() != null && !editProduct.getStp().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getStp().getSipFrequency());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);

                }

                // One option or none counts as no usable frequency. The list becomes the single
                // entry "SIP not allowed" and the spinner is disabled.
                if (sipfrequency.size() <= 1) {
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else
                    spinnerFrequency.setEnabled(true);
                Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

                arrStpDebitDay.clear();
                // Index 0 is always the "--Select--" header, and the computed days follow it.
                arrStpDebitDay.add(0, "--Select--");
                final List<String> SipStartDate = new ArrayList<>();
                String DebitDay = "";
                boolean isWeekly = false;
                try {
                    ClientFolioResponse.ResponseListObjectBean.StpList stpList = editProduct.getStp().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        // The selected frequency is read just after spinnerDropDown refilled the
                        // spinner. The edited item's own frequency position is applied only later
                        // at spinnerFrequency.setSelection, so these branches see the spinner's
                        // selection at this moment.
                        if (stpList.getD() != null && !stpList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            DebitDay = "";
                        } else if (stpList.getOw() != null && !stpList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = stpList.getOw();
                        } else if (stpList.getOm() != null && !stpList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            DebitDay = stpList.getOm();
                        } else if (stpList.getQ() != null && !stpList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            DebitDay = stpList.getQ();
                        } else if (stpList.getH() != null && !stpList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            DebitDay = stpList.getH();
                        } else if (stpList.getY() != null && !stpList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            DebitDay = stpList.getY();
                        } else if (stpList.getTm() != null && !stpList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            DebitDay = stpList.getTm();
                        } else if (stpList.getWd() != null && !stpList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            DebitDay = stpList.getWd();
                        } else if (stpList.getBz() != null && !stpList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            DebitDay = "";
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            // With no per-frequency value, Weekly falls back to this fixed list,
                            // passed with isWeekly set to true.
                            DebitDay = "02,03,04,05,06";
                        } else
                            DebitDay = editProduct.getStp().getStpDate();

                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        isWeekly = true;
                        DebitDay = "02,03,04,05,06";
                    } else {
                        if (editProduct.getStp().getStpDate() != null && !editProduct.getStp().getStpDate().equals(""))
                            DebitDay = editProduct.getStp().getStpDate();
                    }
                    // Daily and Business Days always end with an empty DebitDay, whatever branch
                    // ran above.
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))
                        DebitDay = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }
                SipStartDate.addAll(Utils.getDebitDay(DebitDay, isWeekly));

                arrStpDebitDay.addAll(SipStartDate);
                // Only the "--Select--" header means no debit days came back. The list is reset to
                // that one entry, sipPeriodDay is emptied and the container is disabled.
                // spinnerDebitDay itself keeps its previous enabled state.
                if (arrStpDebitDay.size() <= 1) {
                    arrStpDebitDay.clear();
                    arrStpDebitDay.add("--Select--");
                    sipPeriodDay = "";
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }
                Utils.spinnerDropDown(this, spinnerDebitDay, arrStpDebitDay);
            } else {

                schemesipnner.setText(editProduct.getStpScheme().getSchemeName());
                linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                try {
                    if (editProduct.getStpScheme().getNavInString() == null || editProduct.getStpScheme().getNavInString().equals(""))
                        txtNavValueSchemeOut.setText("-");
                    else if (editProduct.getStpScheme().getNavInString().equals("-"))
                        txtNavValueSchemeOut.setText("-");
                    else {
                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getStpScheme().getNavInString())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the NAV string does not parse as a BigDecimal, the raw string is shown as
                    // is.
                    txtNavValueSchemeOut.setText(editProduct.getStpScheme().getNavInString());
                }

                try {
                    if (editProduct.getStpScheme().getNavDate() == null || editProduct.getStpScheme().getNavDate().equals(""))
                        txtNavDateSchemeOut.setText("-");
                    else if (editProduct.getStpScheme().getNavDate().equals("-"))
                        txtNavDateSchemeOut.setText("-");
                    else {
                        String[] date_ar = editProduct.getStpScheme().getNavDate().split(" ");
                        txtNavDateSchemeOut.setText(date_ar[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!editProduct.getStpScheme().getSchemeName().isEmpty()) {
                    productId = String.valueOf(editProduct.getStpScheme().getProductId());
                    productMaxAmountValue = editProduct.getStpScheme().getMaxAmtSWITCH();
                    productMinAmountValue = editProduct.getStpScheme().getMinAmtSWITCH();
                    // The non-AR source takes its limits from the SWITCH amounts, not the STP
                    // amounts used on the folio path.
                    productMinAmount = productMinAmountValue.split("\\.");
                    productMaxAmount = productMaxAmountValue.split("\\.");

                    // On the scheme path, stpOutScheme holds the source and stpOutFolio is null.
                    stpOutScheme = editProduct.getStpScheme();
                    stpOutFolio = null;
                } else {
                    productId = "";
                    stpOutScheme = null;
                    stpOutFolio = null;
                }
                isStpOutAllowed = editProduct.getStpScheme().getStpAllowed();

                AppLog.d("product id nonar", productId);

                if (editProduct.getStpScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    payoutgrpout.setVisibility(View.VISIBLE);
                    radioUncheckOut();
                    if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("0")) {
                        payAllowedOut = true;
                        reinvestAllowedOut = false;
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("1")) {
                        payAllowedOut = false;
                        reinvestAllowedOut = true;
                        payoutOutUncheck();
                        reinvestOutCheck();
                    } else if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("3")) {
                        payAllowedOut = true;
                        reinvestAllowedOut = true;
                        payoutOutUncheck();
                        reinvestOutUncheck();
                    }
                    // As on the folio path, the saved sourceReinvest decides the checked box and
                    // the allowed flags stay as set above.
                    if (editProduct.getSourceReinvest() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getSourceReinvest() == 1) {
                        payoutOutUncheck();
                        reinvestOutCheck();
                    }
                } else {
                    payoutgrpout.setVisibility(View.GONE);
                }

                List<ClientFolioResponse.ResponseListObjectBean> clientFolioResponseList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                List<ClientFolioResponse.ResponseListObjectBean> clientAllowedFolioResponseList = new ArrayList<>();
                if (clientFolioResponseList.size() > 0) {
                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : clientFolioResponseList) {
                        // On the non-AR path, any stpAllowed other than "0" is accepted. This is
                        // wider than the "2"/"3" filter on the folio path.
                        if (!responseListObjectBean.getStpAllowed().equalsIgnoreCase("0"))
                            clientAllowedFolioResponseList.add(responseListObjectBean);
                    }
                }
                SwitchInFolioScheme = new ArrayList<>(clientAllowedFolioResponseList);

                List<ClientSchemeResponse.ResponseListObjectBean> clientSchemeResponseList = new ArrayList<>(MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                List<ClientSchemeResponse.ResponseListObjectBean> clientAllowedSchemeResponseList = new ArrayList<>();
                if (clientSchemeResponseList.size() > 0) {
                    for (ClientSchemeResponse.ResponseListObjectBean responseListObjectBean : clientSchemeResponseList) {
                        if (!responseListObjectBean.getStpAllowed().equalsIgnoreCase("0"))
                            clientAllowedSchemeResponseList.add(responseListObjectBean);
                    }
                }

                // The source scheme is removed from the target list for the same reason. Matching
                // uses equals.
                if (clientAllowedSchemeResponseList.contains(editProduct.getStpScheme()))
                    clientAllowedSchemeResponseList.remove(editProduct.getStpScheme());

                SwitchInSchemeList = new ArrayList<>(clientAllowedSchemeResponseList);

                AppLog.d("Listfolio", "" + SwitchInSchemeList);


                sipfrequency.clear();
                ArrayList<String> SipFrequencyList = new ArrayList<>();
                try {
                    ClientSchemeResponse.ResponseListObjectBean.StpList stpList = editProduct.getStpScheme().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals(""))
                            SipFrequencyList.add("D");
                        if (stpList.getOw() != null && !stpList.getOw().equals(""))
                            SipFrequencyList.add("OW");
                        if (stpList.getOm() != null && !stpList.getOm().equals(""))
                            SipFrequencyList.add("OM");
                        if (stpList.getQ() != null && !stpList.getQ().equals(""))
                            SipFrequencyList.add("Q");
                        if (stpList.getH() != null && !stpList.getH().equals(""))
                            SipFrequencyList.add("H");
                        if (stpList.getY() != null && !stpList.getY().equals(""))
                            SipFrequencyList.add("Y");
                        if (stpList.getTm() != null && !stpList.getTm().equals(""))
                            SipFrequencyList.add("TM");
                        if (stpList.getWd() != null && !stpList.getWd().equals(""))
                            SipFrequencyList.add("WD");
                        if (stpList.getBz() != null && !stpList.getBz().equals(""))
                            SipFrequencyList.add("BZ");

                        if (SipFrequencyList.size() > 0)
                            sipfrequency = Utils.getSipFrequency(SipFrequencyList);
                        else
                            sipfrequency = Utils.getSipFrequency(editProduct.getStpScheme().getSipFrequency());
                    } else if (editProduct.getStpScheme().getSipFrequency() != null && !editProduct.getStpScheme().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getStpScheme().getSipFrequency());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }

                if (sipfrequency.size() <= 1) {
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else
                    spinnerFrequency.setEnabled(true);
                Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

                arrStpDebitDay.clear();
                arrStpDebitDay.add(0, "--Select--");
                final List<String> SipStartDate = new ArrayList<>();
                String DebitDay = "";
                boolean isWeekly = false;
                try {
                    ClientSchemeResponse.ResponseListObjectBean.StpList stpList = editProduct.getStpScheme().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            DebitDay = "";
                        } else if (stpList.getOw() != null && !stpList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = stpList.getOw();
                        } else if (stpList.getOm() != null && !stpList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            DebitDay = stpList.getOm();
                        } else if (stpList.getQ() != null && !stpList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            DebitDay = stpList.getQ();
                        } else if (stpList.getH() != null && !stpList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            DebitDay = stpList.getH();
                        } else if (stpList.getY() != null && !stpList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            DebitDay = stpList.getY();
                        } else if (stpList.getTm() != null && !stpList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            DebitDay = stpList.getTm();
                        } else if (stpList.getWd() != null && !stpList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            DebitDay = stpList.getWd();
                        } else if (stpList.getBz() != null && !stpList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            DebitDay = "";
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = "02,03,04,05,06";
                        } else
                            DebitDay = editProduct.getStpScheme().getStpDate();
                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        isWeekly = true;
                        DebitDay = "02,03,04,05,06";
                    } else {
                        if (editProduct.getStpScheme().getStpDate() != null && !editProduct.getStpScheme().getStpDate().equals(""))
                            DebitDay = editProduct.getStpScheme().getStpDate();
                    }
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))
                        DebitDay = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }
                SipStartDate.addAll(Utils.getDebitDay(DebitDay, isWeekly));

                arrStpDebitDay.addAll(SipStartDate);
                if (arrStpDebitDay.size() <= 1) {
                    arrStpDebitDay.clear();
                    arrStpDebitDay.add("--Select--");
                    sipPeriodDay = "";
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }
                Utils.spinnerDropDown(this, spinnerDebitDay, arrStpDebitDay);

            }


            // This first adapter choice uses the switch state as it was before the edit item is
            // applied.
            if (!switchin_scheme.isChecked()) {
                if (SwitchInFolioScheme.size() > 0) {
                    customAdapterFolioIn = new CustomAdapterFolioIn(this, SwitchInFolioScheme);
                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
                }
            } else {
                if (SwitchInSchemeList.size() > 0) {
                    customAdapterSchemeIn = new CustomAdapterSchemeIn(this, SwitchInSchemeList);
                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
                }
            }

            amountvalue.setText(editProduct.getAmount());
            spinnerFrequency.setSelection(editProduct.getSipfreqPosition());
            // An end date containing "2099" is shown as Perpetual and any other date is shown as
            // saved. The same rule runs again in the delayed block.
            if (editProduct.getSipEndDate().contains("2099"))
                txtPerpectual.setText("Perpetual");
            else
                txtPerpectual.setText(editProduct.getSipEndDate());


            // An item saved with a new target scheme turns the switch on and clears every target
            // field. The delayed block then fills them from getStpInScheme.
            if (editProduct.isOutschemeNew()) {
                switchin_scheme.setChecked(true);
                schemesipnnerIN.setText("");
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                isNewOutscheme = true;
                targetProductId = "";
                schemesipnnerIN.setText("");
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                payoutgrpin.setVisibility(View.GONE);
            } else {
                switchin_scheme.setChecked(false);
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
                targetProductId = "";
                schemesipnnerIN.setText("");
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                isNewOutscheme = false;
                payoutgrpin.setVisibility(View.GONE);
            }

            // The adapter is chosen again because the switch state may have just changed to match
            // the edited item.
            if (!switchin_scheme.isChecked()) {
                if (SwitchInFolioScheme.size() > 0) {
                    customAdapterFolioIn = new CustomAdapterFolioIn(this, SwitchInFolioScheme);
                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                } else {
                    schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
                }
            } else {
                if (SwitchInSchemeList.size() > 0) {
                    customAdapterSchemeIn = new CustomAdapterSchemeIn(this, SwitchInSchemeList);
                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                } else {
                    schemesipnnerIN.setHint("No Scheme for Switch In");
                }
            }

            // Restore the debit day, dates and target scheme after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The flag is raised before the debit-day selection is set, so any code
                        // reading isDateDialogOff sees it while the selection changes.
                        isDateDialogOff = true;
                        spinnerDebitDay.setSelection(editProduct.getSipDebitDayPosition());
                        txtStartingDate.setText(editProduct.getSipStartDate());
                        if (editProduct.getSipEndDate().contains("2099"))
                            txtPerpectual.setText("Perpetual");
                        else
                            txtPerpectual.setText(editProduct.getSipEndDate());

                        if (switchin_scheme.isChecked()) {
                            // An empty target-scheme list skips only the display block. The ids
                            // are still filled from getStpInScheme below.
                            if (SwitchInSchemeList.size() > 0) {
                                schemesipnnerIN.setText(editProduct.getStpInScheme().getSchemeName());
                                linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                try {
                                    if (editProduct.getStpInScheme().getNavInString() == null || editProduct.getStpInScheme().getNavInString().equals(""))
                                        txtNavValueSchemeIn.setText("-");
                                    else if (editProduct.getStpInScheme().getNavInString().equals("-"))
                                        txtNavValueSchemeIn.setText("-");
                                    else
                                        txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getStpInScheme().getNavInString())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Same fallback for the target: raw NAV text when it cannot be
                                    // parsed.
                                    txtNavValueSchemeIn.setText(editProduct.getStpInScheme().getNavInString());
                                }

                                try {
                                    if (editProduct.getStpInScheme().getNavDate() == null || editProduct.getStpInScheme().getNavDate().equals(""))
                                        txtNavDateSchemeIn.setText("-");
                                    else if (editProduct.getStpInScheme().getNavDate().equals("-"))
                                        txtNavDateSchemeIn.setText("-");
                                    else {
                                        String[] date_ar = editProduct.getStpInScheme().getNavDate().split(" ");
                                        txtNavDateSchemeIn.setText(date_ar[0]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (editProduct.getStpInScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);
                                    radioUncheckIn();
                                    if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("0")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("1")) {
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinCheck();
                                    } else if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("3")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinUncheck();
                                    }
                                    // The saved reinvest value overrides the checkbox state picked
                                    // from the target's payout option. payAllowedIn and
                                    // isReinvestAllowedIn are not changed here.
                                    if (editProduct.getReinvest() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getReinvest() == 1) {
                                        reinvestinCheck();
                                        payoutinUncheck();
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);

                                }
                            }


                            if (!editProduct.getStpInScheme().getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(editProduct.getStpInScheme().getProductId());
                                targetMaxAmountValue = editProduct.getStpInScheme().getMaxAmtSTP();
                                targetMinAmountValue = editProduct.getStpInScheme().getMinAmtSTP();
                                // Same split as for the source. Index 0 holds the whole-rupee part
                                // of each target limit.
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");

                                isStpInAllowed = editProduct.getStpInScheme().getStpAllowed();

                                // The target is held in stpInScheme only. stpInFolio is cleared so
                                // that one side of the pair stays empty.
                                stpInScheme = editProduct.getStpInScheme();
                                stpInFolio = null;
                            } else {
                                targetProductId = "";
                                stpInScheme = null;
                                stpInFolio = null;
                            }
                            AppLog.d("ProductIdnew", targetProductId);

                        } else {
                            // The size check only guards the displayed text and NAV. The target id
                            // and limits below are still taken from getStpInFolio.
                            if (SwitchInFolioScheme.size() > 0) {

                                schemesipnnerIN.setText(editProduct.getStpInFolio().getSchemeName());
                                linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                try {
                                    txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((editProduct.getStpInFolio().getNav()))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (editProduct.getStpInFolio().getNavDate() == null || editProduct.getStpInFolio().getNavDate().equals(""))
                                        txtNavDateSchemeIn.setText("-");
                                    else if (editProduct.getStpInFolio().getNavDate().equals("-"))
                                        txtNavDateSchemeIn.setText("-");
                                    else {
                                        String[] date_ar = editProduct.getStpInFolio().getNavDate().split(" ");
                                        txtNavDateSchemeIn.setText(date_ar[0]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                if (editProduct.getStpInFolio().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);

                                    if (editProduct.getStpInFolio().getPayoutOption() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                    } else if (editProduct.getStpInFolio().getPayoutOption() == 1) {
                                        payoutinUncheck();
                                        reinvestinCheck();
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                    }

                                    if (editProduct.getReinvest() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getReinvest() == 1) {
                                        reinvestinCheck();
                                        payoutinUncheck();
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);
                                }
                            }


                            if (!editProduct.getStpInFolio().getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(editProduct.getStpInFolio().getProductId());
                                isStpInAllowed = editProduct.getStpInFolio().getStpAllowed();

                                targetMinAmountValue = editProduct.getStpInFolio().getMinAmtSTP();
                                targetMaxAmountValue = editProduct.getStpInFolio().getMaxAmtSTP();
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");

                                // The folio target sets stpInFolio and clears stpInScheme.
                                stpInScheme = null;
                                stpInFolio = editProduct.getStpInFolio();
                            } else {
                                targetProductId = "";
                                stpInScheme = null;
                                stpInFolio = null;
                            }
                        }
                        // Clearing editProduct marks the edit as consumed. The
                        // NullPointerException handler below uses this null to tell whether it
                        // must reload the item and retry.
                        editProduct = null;
                    } catch (NullPointerException e) {
                        // If editProduct was already cleared, for example by an earlier pass of
                        // this runnable, it is reloaded from iINProductDataList at editPosition
                        // and run() is called again. This needs editPosition to be a valid index;
                        // with -1 the get call throws. A second NullPointerException with
                        // editProduct non-null is only printed, so the recursion stops.
                        if (editProduct == null) {
                            AppLog.i("EDITNULL", "1234");
                            editProduct = iINProductDataList.get(editPosition);
                            run();
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Shows the info icon that matches the current mode. The existing-folio icon shows when
     * existingFolioLayout is true and the non-AR icon otherwise. Exactly one is visible.
     */
    void existingOrNonArInfoIconHandler() {
        if (existingFolioLayout) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }
    }
}
