package com.rm.partner.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-entry screen for one scheme. editProductSchemeSet refills the form from a previously saved
 * entry, iINProductDataList.get(editPosition), together with the scheme data in editProduct and
 * editProductFolio.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    CustomAutoCompleteTextView spinnerScheme;
    RadioButton sip,lumpsum,fresh;
    LinearLayout linearSpinnerDebitDay,linearLayout_nav,payoutRadiogroup;

    CustomEdittext amountEdittext;
    Spinner spinnerSipFrequency,spinnerDebitDay;
    CustomTextView txtStartingDate,txtPerpectual,txtNavValue;
    CustomTextView txtNavDate;
    View blankview;
    CustomEdittext folio_editText;
    ArrayList<String> lumpsumList = new ArrayList<>();

    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    List<IINProductDataList> iINProductDataList= new ArrayList<>();
    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientFolioResponse.ResponseListObjectBean productDataFolio;
    String productId = "";
    String maxAmountValue = "";
    String minAmountValue = "";
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
  int amcPosition =0;
    boolean isExistingFolioLayout = true;
    String[] minAmount,maxAmount;
    boolean payAllowed=false;
    boolean reinvestAllowed=false;
    private ClientSchemeResponse.ResponseListObjectBean editProduct=null;
    private ClientFolioResponse.ResponseListObjectBean editProductFolio=null;
  int editPosition = -1;
    private boolean isDateDialogOff=false;

    /**
     * Precondition: editPosition must be a valid index into iINProductDataList, and editProduct
     * must be non-null. The method sets editProduct back to null at the end, so each edit needs a
     * fresh editProduct.
     */
    private void editProductSchemeSet() {
        // The saved entry is read into a local variable so the delayed Runnable below can still
        // use it after editProduct has been cleared.
        IINProductDataList iINProductDataList_Temp = iINProductDataList.get(editPosition);
        spinnerScheme.setText(editProduct.getSchemeName());
        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            // "-" is treated like an empty value. Without this check, new BigDecimal("-") would
            // throw. The folio NAV is used only when the scheme NAV is missing.
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            }  else {
                // String.valueOf never returns null, so this test passes whenever editProductFolio
                // is non-null.
                if (editProductFolio != null && String.valueOf(editProductFolio.getNav()) != null){
                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProductFolio.getNav())));
                }else {
                    txtNavValue.setText("-");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {

                // Only the part before the first space is shown. For example, "12/03/2021
                // 00:00:00" is shown as "12/03/2021".
                String navDate[] = editProduct.getNavDate().split(" ");
                txtNavDate.setText(navDate[0]);
            } else {
                txtNavDate.setText("-");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerScheme.setSelection(0);
        // The payout options, amounts and frequency lists are refilled only when amcPosition is
        // greater than 0. The scheme name and saved values are restored either way.
        if (amcPosition > 0) {

            if (editProduct.getSchemeOption().equalsIgnoreCase("Dividend")) {
                payoutRadiogroup.setVisibility(View.VISIBLE);
                // Payout code "0" means payout only and "1" means reinvest only. "3" allows both,
                // and leaves both options unchecked so the saved dividend choice below can decide.
                // Any other code leaves payAllowed and reinvestAllowed as they were.
                if (editProduct.getPayoutOption().equalsIgnoreCase("0")) {
                    payAllowed = true;
                    reinvestAllowed = false;
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("1")) {
                    payAllowed = false;
                    reinvestAllowed = true;
                    reinvestCheck();
                    payoutUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("3")) {
                    payAllowed = true;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestUncheck();
                }


                // The dividend choice saved in the entry overrides the checks made from the payout
                // code.
                if (iINProductDataList_Temp.getDividend().equalsIgnoreCase("0")){
                    payoutCheck();
                    reinvestUncheck();
                }  else if (iINProductDataList_Temp.getDividend().equalsIgnoreCase("1")){
                    payoutUncheck();
                    reinvestCheck();
                }
                blankview.setVisibility(View.GONE);
            } else {
                payoutRadiogroup.setVisibility(View.GONE);
                blankview.setVisibility(View.VISIBLE);
            }
            // An empty scheme name clears productId and leaves the amount limits unchanged.
            if (editProduct.getSchemeName().isEmpty()) {
                productId ="";
            } else {
                productId =String.valueOf(editProduct.getProductId());
                productData = editProduct;
                productDataFolio = editProductFolio;
                if (sip.isChecked()){
                    minAmountValue = editProduct.getMinAmtAddPurSIP();
                    maxAmountValue = editProduct.getMaxAmtAddPurSIP();
                    // The limits are split on the decimal point. For example, "500.00" becomes
                    // ["500", "00"], so minAmount[0] holds the whole-rupee part.
                    minAmount = minAmountValue.split("\\.");
                    maxAmount = maxAmountValue.split("\\.");
                } else {
                    minAmountValue = editProduct.getMinAmtAddPurLump();
                    maxAmountValue = editProduct.getMaxAmtAddPurLump();
                    minAmount = minAmountValue.split("\\.");
                    maxAmount = maxAmountValue.split("\\.");
                }
            }

            isSipAllowed = editProduct.getSipAllowed();
            isLumpsumAllowed = editProduct.getPurchaseAllowed();

            // This condition reduces to isExistingFolioLayout && !fresh.isChecked(). The SIP rules
            // then come from editProductFolio. Otherwise they come from editProduct in the else
            // branch, which repeats the same steps.
            if(isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())){

                // If both or neither of sip and lumpsum are checked, the frequency and debit-day
                // spinners are left untouched.
                if (sip.isChecked() && !lumpsum.isChecked()) {
                    sipfrequency.clear();
                    ArrayList<String> sipDates = new ArrayList<>();
                    try {
                        ClientFolioResponse.ResponseListObjectBean.SipList sipList = editProductFolio.getSipList();
                        // A ConstFreq value of "0", or a missing one, means the per-frequency
                        // fields are ignored and the plain getSipFrequency string is used instead.
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);

                            // Each non-empty frequency field adds its code, in the fixed order D,
                            // OW, OM, Q, H, Y, TM, WD, BZ. The resulting spinner order follows
                            // this sequence.
                            if (sipList.getD() != null && !sipList.getD().equals("")) {
                                sipDates.add("D");
                            }
                            if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                                sipDates.add("OW");
                            }
                            if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                                sipDates.add("OM");
                            }
                            if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                                sipDates.add("Q");
                            }
                            if (sipList.getH() != null && !sipList.getH().equals("")) {
                                sipDates.add("H");
                            }
                            if (sipList.getY() != null && !sipList.getY().equals("")) {
                                sipDates.add("Y");
                            }
                            if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                                sipDates.add("TM");
                            }
                            if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                                sipDates.add("WD");
                            }
                            if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                                sipDates.add("BZ");
                            }

                            if (sipDates.size() > 0) {
                                sipfrequency = Utils.getSipFrequency(sipDates);
                            } else {
                                // The sipList is present but every frequency field is empty, so
                                // the plain frequency string from the folio is used instead.
                                sipfrequency = Utils.getSipFrequency(editProductFolio.getSipFrequency());
                            }
                            AppLog.d("SIPFrequncy============>" + sipDates);
                        } else {
                            if (editProductFolio.getSipFrequency() != null && !editProductFolio.getSipFrequency().equals("")) {
                                sipfrequency = Utils.getSipFrequency(editProductFolio.getSipFrequency());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipFrequency ", e);
                    }


                    // A list of one item or fewer counts as no usable frequency. This assumes
                    // getSipFrequency puts a placeholder first, so a single entry means there are
                    // no real options.
                    if (sipfrequency.size() <= 1) {
                        sipfrequency.clear();
                        sipfrequency.add("SIP not allowed");
                        spinnerSipFrequency.setEnabled(false);
                    } else {
                        spinnerSipFrequency.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);

                    arrSipDebitDay.clear();
                    // Index 0 is always the "--Select--" placeholder. The real debit days follow
                    // it.
                    arrSipDebitDay.add(0, "--Select--");
                    String sipDate = "";
                    // Weekday codes used when weekly is chosen without explicit dates
                    String frequencyDates = "02,03,04,05,06";
                    boolean isWeeklySelected = false;
                    ArrayList<String> sipDatesFinal = new ArrayList<>();
                    try {
                        ClientFolioResponse.ResponseListObjectBean.SipList sipList = editProductFolio.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);
                            // The debit-day source follows the current spinnerSipFrequency
                            // selection. That selection is still the adapter's default here,
                            // because the saved position is applied only after this method runs.
                            if ((sipList.getD() != null && !sipList.getD().equals("")) && ((spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")))) {
                                frequencyDates = "";
                                isWeeklySelected = false;
                            } else if ((sipList.getOw() != null && !sipList.getOw().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                frequencyDates = sipList.getOw();
                                isWeeklySelected = true;
                            } else if ((sipList.getOm() != null && !sipList.getOm().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                frequencyDates = sipList.getOm();
                            } else if ((sipList.getQ() != null && !sipList.getQ().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                frequencyDates = sipList.getQ();
                            } else if ((sipList.getH() != null && !sipList.getH().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                frequencyDates = sipList.getH();
                            } else if ((sipList.getY() != null && !sipList.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly"))) {
                                frequencyDates = sipList.getY();
                            } else if ((sipList.getTm() != null && !sipList.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month"))) {
                                frequencyDates = sipList.getTm();
                            } else if ((sipList.getWd() != null && !sipList.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates"))) {
                                frequencyDates = sipList.getWd();
                            } else if ((sipList.getBz() != null && !sipList.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days"))) {
                                // Business Days, like Daily, has no selectable dates. sipDate
                                // stays "" for both.
                                frequencyDates = "";
                            } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                // If no frequency field matches the selection, the folio's single
                                // SIP date string is used. It may be null.
                                frequencyDates = editProductFolio.getSipDate();
                            }
                        } else {
                            if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                if (editProductFolio.getSipDate() != null && !editProductFolio.getSipDate().equals("")){
                                    frequencyDates = editProductFolio.getSipDate();
                                } else {
                                    frequencyDates = "";
                                }

                            }
                        }

                        // This check repeats the Daily and Business Days case regardless of which
                        // branch ran, so those frequencies always pass an empty date string to
                        // getDebitDay.
                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            isWeeklySelected = false;
                        } else {
                            sipDate = frequencyDates;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipDates ", e);
                    }
                    sipDatesFinal = Utils.getDebitDay(sipDate, isWeeklySelected);
                    arrSipDebitDay.addAll(sipDatesFinal);
                    // Only the placeholder remains, so the debit-day row is disabled. Only the
                    // container is disabled, not spinnerDebitDay itself.
                    if (arrSipDebitDay.size() <= 1) {
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        linearSpinnerDebitDay.setEnabled(false);
                    } else {
                        spinnerDebitDay.setEnabled(true);
                        linearSpinnerDebitDay.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);

                } else if (lumpsum.isChecked() && !sip.isChecked()) {
                    lumpsumList.clear();
                    // Lumpsum has the single frequency "One time", and the frequency spinner is
                    // locked.
                    lumpsumList.add("One time");
                    spinnerSipFrequency.setEnabled(false);
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);
                }


            } else {
                // This mirrors the folio branch above, but reads the SipList, frequency and SIP
                // date from editProduct. Changes to either branch should be made in both.
                if (sip.isChecked() && !lumpsum.isChecked()) {
                    sipfrequency.clear();
                    ArrayList<String> sipDates = new ArrayList<>();
                    try {
                        ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);

                            if (sipList.getD() != null && !sipList.getD().equals("")) {
                                sipDates.add("D");
                            }
                            if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                                sipDates.add("OW");
                            }
                            if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                                sipDates.add("OM");
                            }
                            if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                                sipDates.add("Q");
                            }
                            if (sipList.getH() != null && !sipList.getH().equals("")) {
                                sipDates.add("H");
                            }
                            if (sipList.getY() != null && !sipList.getY().equals("")) {
                                sipDates.add("Y");
                            }
                            if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                                sipDates.add("TM");
                            }
                            if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                                sipDates.add("WD");
                            }
                            if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                                sipDates.add("BZ");
                            }

                            if (sipDates.size() > 0) {
                                sipfrequency = Utils.getSipFrequency(sipDates);
                            } else {
                                sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                            }
                            AppLog.d("SIPFrequncy============>" + sipDates);
                        } else {
                            if (editProduct.getSipFrequency() != null && !editProduct.getSipFrequency().equals("")) {
                                sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipFrequency ", e);
                    }


                    // This uses the same rule as the folio branch: one item or fewer means SIP is
                    // not allowed.
                    if (sipfrequency.size() <= 1) {
                        sipfrequency.clear();
                        sipfrequency.add("SIP not allowed");
                        spinnerSipFrequency.setEnabled(false);
                    } else {
                        spinnerSipFrequency.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);

                    arrSipDebitDay.clear();
                    arrSipDebitDay.add(0, "--Select--");
                    String sipDate = "";
                    // Weekday codes used when weekly is chosen without explicit dates
                    String frequencyDates = "02,03,04,05,06";
                    boolean isWeeklySelected = false;
                    ArrayList<String> sipDatesFinal = new ArrayList<>();
                    try {
                        ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);
                            if ((sipList.getD() != null && !sipList.getD().equals("")) && ((spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")))) {
                                frequencyDates = "";
                                isWeeklySelected = false;
                            } else if ((sipList.getOw() != null && !sipList.getOw().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                frequencyDates = sipList.getOw();
                                isWeeklySelected = true;
                            } else if ((sipList.getOm() != null && !sipList.getOm().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                frequencyDates = sipList.getOm();
                            } else if ((sipList.getQ() != null && !sipList.getQ().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                frequencyDates = sipList.getQ();
                            } else if ((sipList.getH() != null && !sipList.getH().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                frequencyDates = sipList.getH();
                            } else if ((sipList.getY() != null && !sipList.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly"))) {
                                frequencyDates = sipList.getY();
                            } else if ((sipList.getTm() != null && !sipList.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month"))) {
                                frequencyDates = sipList.getTm();
                            } else if ((sipList.getWd() != null && !sipList.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates"))) {
                                frequencyDates = sipList.getWd();
                            } else if ((sipList.getBz() != null && !sipList.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days"))) {
                                frequencyDates = "";
                            } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                frequencyDates = editProduct.getSipDate();
                            }
                        } else {
                            if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                if (editProduct.getSipDate() != null && !editProduct.getSipDate().equals("")){
                                    frequencyDates = editProduct.getSipDate();
                                } else {
                                    frequencyDates = "";
                                }

                            }
                        }

                        // Daily and Business Days never carry dates into getDebitDay.
                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            isWeeklySelected = false;
                        } else {
                            sipDate = frequencyDates;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipDates ", e);
                    }
                    sipDatesFinal = Utils.getDebitDay(sipDate, isWeeklySelected);
                    arrSipDebitDay.addAll(sipDatesFinal);
                    // If only the placeholder is left, the debit-day container is disabled.
                    if (arrSipDebitDay.size() <= 1) {
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        linearSpinnerDebitDay.setEnabled(false);
                    } else {
                        spinnerDebitDay.setEnabled(true);
                        linearSpinnerDebitDay.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);

                } else if (lumpsum.isChecked() && !sip.isChecked()) {
                    lumpsumList.clear();
                    lumpsumList.add("One time");
                    spinnerSipFrequency.setEnabled(false);
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);
                }

            }
        }
        // schemeReset runs after the spinners are filled. The scheme name is written again
        // afterwards, so it survives whatever the reset clears.
        schemeReset();

        spinnerScheme.setText(editProduct.getSchemeName());

        if (sip.isChecked()) {
            // The saved frequency position is applied only now, after the adapter has been
            // replaced. It must be a valid index into the new list.
            spinnerSipFrequency.setSelection(iINProductDataList_Temp.getSipfreqPosition());
            Handler handler = new Handler();
            // Setting the debit day is delayed by 500 ms. This is presumably so the frequency
            // selection's listener can rebuild the debit-day adapter before the saved position is
            // applied to it. isDateDialogOff is set first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDateDialogOff = true;
                    spinnerDebitDay.setSelection(iINProductDataList_Temp.getSipDebitDayPosition());
                    txtStartingDate.setText(iINProductDataList_Temp.getSipStartDate());
                    // "01/01/2099" is the end date that stands for a perpetual SIP. It is shown as
                    // the perpetual label instead of the date.
                    if (iINProductDataList_Temp.getSipEndDate().equalsIgnoreCase("01/01/2099")){
                        txtPerpectual.setText(R.string.perpetual);
                    }else
                        txtPerpectual.setText(iINProductDataList_Temp.getSipEndDate());

                }
            }, 500);

        }
        // The lumpsum amount is preferred. The SIP amount is used only when the lumpsum amount is
        // empty. getAmount must not be null.
        String amount =!iINProductDataList_Temp.getAmount().isEmpty() ? iINProductDataList_Temp.getAmount() : iINProductDataList_Temp.getSipAmount();
        amountEdittext.setText(amount);
        // A saved folio number is restored only when the existing-folio layout is off.
        if (!isExistingFolioLayout) {
            folio_editText.setText(iINProductDataList_Temp.getFolioNo());

        }
        // This clears the edit state so a later call without a new editProduct fails instead of
        // reusing stale data.
        editProduct=null;
    }

}
