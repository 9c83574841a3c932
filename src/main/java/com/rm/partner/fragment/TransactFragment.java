/*
 * Shows six transaction tiles and opens the matching transaction screen when one is tapped. A tap
 * opens its screen only when the network is up and the application singleton's IIN flag for the
 * contact reads "true". Otherwise it shows a toast when offline or a screen-specific dialog when
 * the flag has another value. Each resume stamps a start time, reports the screen to Firebase
 * Analytics and hides the dashboard's progress dialog. When the fragment is the visible page, a
 * resume also reloads the current client's IIN, folio and AMC records from the local database into
 * the singleton. onPause sends an analytics event carrying the start time from the last resume.
 */
package com.rm.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.activity.FreshPurchaseActivity;
import com.rm.partner.activity.InvestActivity;
import com.rm.partner.activity.RedeemActivity;
import com.rm.partner.activity.STPActivity;
import com.rm.partner.activity.SWPActivity;
import com.rm.partner.activity.SwitchActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientAmcResponse;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

public class TransactFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TransactFragment";
    /**
     * Holds the layout inflated in onCreateView; it stays null if inflation threw.
     */
    View view;
    ImageView freshPurchase, investMore, redeem, stp, swp, switchTran;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Milliseconds since the epoch as text, set on each resume and passed to the analytics event
     * in onPause; it stays empty if onResume never reached the assignment.
     */
    private String start_time = "";


    /**
     * The framework recreates fragments through a public no-argument constructor, so any setup
     * belongs in the lifecycle methods.
     */
    public TransactFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_transact, container, false);
            // onResume calls this analytics instance; if inflation throws first, it stays null,
            // and onResume's first setCurrentScreen call throws into its outer catch.
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            return view;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
            // With a null view the fragment has no UI, and onViewCreated is not called.
            return null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // All six ids must exist in fragment_transact; a missing one makes its
            // setOnClickListener call throw, which is logged here and leaves that tile and any
            // registered after it without a listener.
            freshPurchase = view.findViewById(R.id.imgFreshPurchase);
            redeem = view.findViewById(R.id.imgRedeem);
            switchTran = view.findViewById(R.id.imgSwitch);
            investMore = view.findViewById(R.id.imgInvestMore);
            stp = view.findViewById(R.id.imgSTP);
            swp = view.findViewById(R.id.imgSWP);

            freshPurchase.setOnClickListener(this);
            switchTran.setOnClickListener(this);
            redeem.setOnClickListener(this);
            investMore.setOnClickListener(this);
            stp.setOnClickListener(this);
            swp.setOnClickListener(this);
        } catch (Exception e) {
            AppLog.e(TAG, "onViewCreated: ", e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Every case follows the same steps: network check, then the IIN flag check, then
            // either launch or show that case's error dialog.
            switch (view.getId()) {
                case R.id.imgFreshPurchase:
                    // Offline taps never read the IIN flag; they only show the long toast in the
                    // else branch.
                    if (Utils.isNetworkAvailable()) {
                        // When the flag is null, the tap does nothing at all: no screen, no dialog
                        // and no toast.
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            // equalsIgnoreCase accepts "true" in any letter case, for example
                            // "TRUE"; every other non-null value shows the fresh-purchase error
                            // dialog.
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                Intent intent = new Intent(getActivity(), FreshPurchaseActivity.class);
                                getActivity().startActivity(intent);
                                // Called right after startActivity so the new screen opens with
                                // the custom enter and exit animations instead of the default
                                // ones.
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.fresh_purchase_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;

                // Same checks as fresh purchase, but it opens SwitchActivity and uses the switch
                // error text.
                case R.id.imgSwitch:
                    if (Utils.isNetworkAvailable()) {
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                Intent intent = new Intent(getActivity(), SwitchActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.switch_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;

                // This case and the redeem case start the activity through the fragment's own
                // startActivity rather than the host activity's; both open the same screen.
                case R.id.imgInvestMore:
                    if (Utils.isNetworkAvailable()) {
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                startActivity(new Intent(getActivity(), InvestActivity.class));
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.invest_more_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;
                // Redeem follows the same steps and shows redeem_errmsg when the IIN flag is not
                // "true".
                case R.id.imgRedeem:
                    if (Utils.isNetworkAvailable()) {
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                startActivity(new Intent(getActivity(), RedeemActivity.class));
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.redeem_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;
                // STP opens STPActivity through the host activity, with stp_errmsg as its refusal
                // text.
                case R.id.imgSTP:
                    if (Utils.isNetworkAvailable()) {
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                Intent intent = new Intent(getActivity(), STPActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.stp_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;
                // SWP opens SWPActivity through the host activity, with swp_errmsg as its refusal
                // text.
                case R.id.imgSWP:
                    if (Utils.isNetworkAvailable()) {
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {
                                Intent intent = new Intent(getActivity(), SWPActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            } else {
                                Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.swp_errmsg));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }
                    break;
                // Taps from any other view are ignored.
                default:
                    break;
            }
        } catch (Exception ex) {
            // Any exception in a case, such as getActivity() returning null after the fragment is
            // detached, is logged and the tap is dropped.
            AppLog.e(TAG, "onClick: ", ex);
        }
    }

    /**
     * When a pager-style host makes this page visible while the fragment is already resumed, no
     * lifecycle onResume arrives, so it calls onResume itself to refresh the client data and
     * analytics.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && isResumed()) {
                // Both branches write the same message; only the flag value in the text differs.
                AppLog.i("Transactfragment", ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i("Transactfragment", ".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // This stamp and the screen report run on every resume, even when the page is not the
            // visible one.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null /* class override */);

            ((ClientDashBoard) getActivity()).dismissProgressDialog();
            // Only the visible page reloads client data, so hidden pages in the same pager do not
            // overwrite the singleton.
            if (getUserVisibleHint()) {
                try {
                    // Resets the start time and repeats the screen report for the page that is
                    // actually visible.
                    start_time = String.valueOf(System.currentTimeMillis());
                    firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null /* class override */);

                    // A null IIN result clears the stored response, so an earlier client's IIN
                    // does not remain when the new client has none stored.
                    MFApplication.getInstance().setClientIINResponse(DatabaseManager.getInstance(getActivity()).getIIN(MFApplication.getInstance().getClientPartyCode()));

                    // The folio lookup uses the same client party code as the IIN lookup, so both
                    // records belong to the same client.
                    ClientFolioResponse folioResponse = DatabaseManager.getInstance(getActivity()).getFolio(MFApplication.getInstance().getClientPartyCode());
                    // A null folio or AMC result clears the stored value, so data from an earlier
                    // client does not remain when the new client has none stored.
                    if (folioResponse != null) {
                        MFApplication.getInstance().setClientFolioResponse(folioResponse);
                    } else {
                        MFApplication.getInstance().setClientFolioResponse(null);
                    }

                    // The AMC lookup takes no party code, unlike the IIN and folio lookups.
                    ClientAmcResponse amcResponse = DatabaseManager.getInstance(getActivity()).getClientAmc();

                    if (amcResponse != null) {
                        MFApplication.getInstance().setClientAmcResponse(amcResponse);
                    } else {
                        MFApplication.getInstance().setClientAmcResponse(null);
                    }

                } catch (Exception e) {
                    // This inner catch keeps a database failure from reaching the outer handler;
                    // earlier steps of onResume have already run.
                    AppLog.e(TAG, "onResume: ", e);
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Pairs the screen id with the start time from the last resume, letting the analytics
            // helper work out how long the screen was shown.
            Utils.logAnalyticsEvent(getActivity(), (getResources().getString(R.string.screen_id_transactfragment)), start_time);
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }
}
