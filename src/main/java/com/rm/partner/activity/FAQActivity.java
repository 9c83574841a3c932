/*
 * Shows a scrollable help screen of questions and answers: onCreate fills two matching lists, one
 * of question text and one of answer string resource ids, and hands both to FaqAdapter inside a
 * vertical RecyclerView. After the list is built, a rooted device gets
 * Utils.showAlertDialogAndExitApp instead of the toolbar setup, which otherwise sets the title and
 * an up arrow. The up arrow routes through onBackPressed, which finishes the screen with a reverse
 * transition. onResume stores a start time and reports the screen name to Firebase Analytics, and
 * onPause passes that start time to Utils.logAnalyticsEvent, so each pair brackets one visible
 * period.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.FaqAdapter;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.ArrayList;

/**
 * Inherits from BaseActivity; every lifecycle override below wraps its body in try/catch, so
 * failures are logged through AppLog rather than propagated.
 */
public class FAQActivity extends BaseActivity {

    /**
     * Tag passed to AppLog.e in each catch block, followed by the name of the failing method.
     */
    private static final String TAG = "FAQActivity";
    /**
     * Assigned in onCreate from R.id.listquestions; stays null if onCreate throws before that
     * point.
     */
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The try also covers super.onCreate and setContentView, so an exception anywhere here is
        // only logged and the screen is left built up to the step that failed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_faq);
            // Assigned here because onResume calls it later; if an earlier step throws, it stays
            // null and the onResume call fails and is logged there.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // The two lists are parallel: index i of questions pairs with index i of answer, so
            // each question add must be followed by its own answer add. Adding or removing one
            // without the other shifts every later pair; there are 86 of each, Q1 with ans1
            // through Q86 with ans86.
            questions.add("Q1. How do I login?");
            answer.add(R.string.ans1);
            questions.add("Q2. What does the eye icon in the Password field do?");
            answer.add(R.string.ans2);
            questions.add("Q3. What is a Dashboard?");
            answer.add(R.string.ans3);
            questions.add("Q4. What is ‘Total Clients’?");
            answer.add(R.string.ans4);
            questions.add("Q5. What is ‘IIN Clients’?");
            answer.add(R.string.ans5);
            questions.add("Q6. What data will reflect in ‘MF-AUM Asset Class Wise’ doughnut chart?");
            answer.add(R.string.ans6);
            questions.add("Q7. What data will reflect in ‘SIP v/s Lumpsum’ doughnut chart?");
            answer.add(R.string.ans7);
            questions.add("Q8. Where can I view the details of my clients?");
            answer.add(R.string.ans8);
            questions.add("Q9. What does the ‘Client List’ show?");
            answer.add(R.string.ans9);
            questions.add("Q10. What further action is available in the ‘Client List’ option?");
            answer.add(R.string.ans10);
            questions.add("Q11. What does ‘Transact’ option in the pop-up do?");
            answer.add(R.string.ans11);
            questions.add("Q12. What does ‘Investment Basket’ option in the pop-up do?");
            answer.add(R.string.ans12);
            questions.add("Q13. What does ‘View MF Dashboard’ option in the pop-up do?");
            answer.add(R.string.ans13);
            questions.add("Q14. What does Online Registration option do?");
            answer.add(R.string.ans14);
            questions.add("Q15. What does Create New option under IIN do?");
            answer.add(R.string.ans15);
            questions.add("Q16. What does ‘i’ icon on the Create IIN page show?");
            answer.add(R.string.ans16);
            questions.add("Q17. What does the Upload Document option under IIN do?");
            answer.add(R.string.ans17);
            questions.add("Q18. What does Register Existing IIN option under IIN do?");
            answer.add(R.string.ans18);
            questions.add("Q19. What does Register option under FATCA do?");
            answer.add(R.string.ans19);
            questions.add("Q20. What does Status Report option under FATCA do?");
            answer.add(R.string.ans20);
            questions.add("Q21. What is Retrigger Email in Status Report under FATCA?");
            answer.add(R.string.ans21);
            questions.add("Q22. What does Register New option under ACH do?");
            answer.add(R.string.ans22);
            questions.add("Q23. What does Mandate Report option under ACH do?");
            answer.add(R.string.ans23);
            questions.add("Q24. What does Offline Registration option do?");
            answer.add(R.string.ans24);
            questions.add("Q25. What does the Reports option do?");
            answer.add(R.string.ans25);
            questions.add("Q26. What type of Portfolio Reports can I email my mapped clients?");
            answer.add(R.string.ans26);
            questions.add("Q27. How do I email MF Gain/Loss report?");
            answer.add(R.string.ans27);
            questions.add("Q28. How do I email MF Holding report?");
            answer.add(R.string.ans28);
            questions.add("Q29. How do I email MF Transaction report?");
            answer.add(R.string.ans29);
            questions.add("Q30. What does ‘View Profile’ option in the pop-up do?");
            answer.add(R.string.ans30);
            questions.add("Q31. What data will reflect in ‘Individual MF-Asset Class Wise’ doughnut chart?");
            answer.add(R.string.ans31);
            questions.add("Q32. What data will reflect in ‘Family MF-Asset Class Wise’ doughnut chart?");
            answer.add(R.string.ans32);
            questions.add("Q33. What data will reflect in ‘Family MF-Holding Wise’ doughnut chart?");
            answer.add(R.string.ans33);
            questions.add("Q34. What does Transact mean?");
            answer.add(R.string.ans34);
            questions.add("Q35. What is ‘Fresh Purchase’?");
            answer.add(R.string.ans35);
            questions.add("Q36. What is ‘Invest More’?");
            answer.add(R.string.ans36);
            questions.add("Q37. What is Switch?");
            answer.add(R.string.ans37);
            questions.add("Q38. What is Redeem?");
            answer.add(R.string.ans38);
            questions.add("Q39. What is STP?");
            answer.add(R.string.ans39);
            questions.add("Q40. What is SWP?");
            answer.add(R.string.ans40);
            questions.add("Q41. What is Folio Number?");
            answer.add(R.string.ans41);
            questions.add("Q42. What is New Folio?");
            answer.add(R.string.ans42);
            questions.add("Q43. What is Existing Folio?");
            answer.add(R.string.ans43);
            questions.add("Q44. What is Non-AR Folio?");
            answer.add(R.string.ans44);
            questions.add("Q45. What does the ‘i’ icon on the IIN No. field under all types of transaction show?");
            answer.add(R.string.ans45);
            questions.add("Q46. How do I place an order for ‘Fresh Purchase for SIP’?");
            answer.add(R.string.ans46);
            questions.add("Q47. How do I place an order for ‘Fresh Purchase - Lumpsum’?");
            answer.add(R.string.ans47);
            questions.add("Q48. How do I place an order for Fresh Purchase - Lumpsum using RTGS/NEFT payment mode?");
            answer.add(R.string.ans48);
            questions.add("Q49. How do I place an order for ‘Invest More - Existing folio – SIP - Fresh’?");
            answer.add(R.string.ans49);
            questions.add("Q50. How do I place an order for ‘Invest More - Existing folio – SIP - Additional’?");
            answer.add(R.string.ans50);
            questions.add("Q51. How do I place an order for ‘Invest More - Existing folio – Lumpsum - Fresh’?");
            answer.add(R.string.ans51);
            questions.add("Q52. How do I place an order for ‘Invest More - Existing folio – Lumpsum - Additional’?");
            answer.add(R.string.ans52);
            questions.add("Q53. How do I place an order for ‘Invest More - SIP - Non-AR folio’?");
            answer.add(R.string.ans53);
            questions.add("Q54. How do I place an order for ‘Invest More - Lumpsum - Non-AR folio’?");
            answer.add(R.string.ans54);
            questions.add("Q55. How do I place an order for ‘Switch – Existing folio’?");
            answer.add(R.string.ans55);
            questions.add("Q56. How do I place an order for ‘Switch – Non-AR’?");
            answer.add(R.string.ans56);
            questions.add("Q57. Can I switch partial or entire units on behalf of the client?");
            answer.add(R.string.ans57);
            questions.add("Q58. Can I switch partial or entire amount on behalf of the client?");
            answer.add(R.string.ans58);
            questions.add("Q59. How do I place an order for ‘Redeem – Existing folio’?");
            answer.add(R.string.ans59);
            questions.add("Q60. How do I place an order for ‘Redeem – Non-AR’?");
            answer.add(R.string.ans60);
            questions.add("Q61. Can I redeem partial or entire units on behalf of the client?");
            answer.add(R.string.ans61);
            questions.add("Q62. Can I redeem partial or entire amount on behalf of the client?");
            answer.add(R.string.ans62);
            questions.add("Q63. How do I place an order for STP?");
            answer.add(R.string.ans63);
            questions.add("Q64. How do I place an order for SWP?");
            answer.add(R.string.ans64);
            questions.add("Q65. How do I purchase ‘Investment Basket’ for Lumpsum?");
            answer.add(R.string.ans65);
            questions.add("Q66. How do I purchase ‘Investment Basket’ for SIP?");
            answer.add(R.string.ans66);
            questions.add("Q67. What does the ‘i’ icon on the UMRN/Ref. No. field under SIP transaction show?");
            answer.add(R.string.ans67);
            questions.add("Q68. What is OTM?");
            answer.add(R.string.ans68);
            questions.add("Q69. OTM can be utilized for which investments?");
            answer.add(R.string.ans69);
            questions.add("Q70. What is UMRN?");
            answer.add(R.string.ans70);
            questions.add("Q71. Where can I view the orders?");
            answer.add(R.string.ans71);
            questions.add("Q72. What is ‘Success’?");
            answer.add(R.string.ans72);
            questions.add("Q73. What is ‘Pending’?");
            answer.add(R.string.ans73);
            questions.add("Q74. What is ‘In Process’?");
            answer.add(R.string.ans74);
            questions.add("Q75. What is ‘Expired’?");
            answer.add(R.string.ans75);
            questions.add("Q76. What is ‘Failed’?");
            answer.add(R.string.ans76);
            questions.add("Q77. What does the arrow besides ‘Expired’ tab do in the Order Summary?");
            answer.add(R.string.ans77);
            questions.add("Q78. What does New User Registration option do?");
            answer.add(R.string.ans78);
            questions.add("Q79. How can I register Non-AR users through New User Registration option?");
            answer.add(R.string.ans79);
            questions.add("Q80. What does the Notifications option do?");
            answer.add(R.string.ans80);
            questions.add("Q81. What does the bell icon on the header do?");
            answer.add(R.string.ans81);
            questions.add("Q82. What does Update option do?");
            answer.add(R.string.ans82);
            questions.add("Q83. How do I know when a newer version of the app is available?");
            answer.add(R.string.ans83);
            questions.add("Q84. How do I Update the app to the newer version?");
            answer.add(R.string.ans84);
            questions.add("Q85. Where can I view the current version of the app?");
            answer.add(R.string.ans85);
            questions.add("Q86. The app is asking to update and when I select ‘Later’ it is not allowing me to login to the app?");
            answer.add(R.string.ans86);
            // The list is wired up before the root check, so it is populated in both branches
            // below.
            recyclerView = findViewById(R.id.listquestions);
            // False means the RecyclerView does not assume its own size is fixed and remeasures
            // when its content changes.
            recyclerView.setHasFixedSize(false);
            // The adapter receives the same list objects filled above; they already exist here
            // because field initializers run when the activity is constructed, before onCreate.
            faqAdapter = new FaqAdapter(this, questions, answer);
            // A LinearLayoutManager built with only a context lays items out in a single vertical
            // column.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(faqAdapter);


            // Only the rooted branch skips the toolbar, so on such devices the list shows without
            // a title or up arrow.
            if (Utils.isDeviceRooted()) {
                Utils.showAlertDialogAndExitApp(FAQActivity.this);
            } else {
                // The layout's toolbar replaces the default action bar, which is why
                // getSupportActionBar below refers to it.
                Toolbar defaultToolbar = findViewById(R.id.toolbar);
                setSupportActionBar(defaultToolbar);

                // getSupportActionBar can return null, so the title and home settings are guarded.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(getString(R.string.menu_faq));
                    // Shows the up arrow; taps on it arrive in onOptionsItemSelected with the id
                    // android.R.id.home.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * Question texts in display order, matched by index with answer.
     */
    ArrayList<String> questions = new ArrayList<>();
    /**
     * Answer entries are string resource ids rather than text, kept in the same order as
     * questions.
     */
    ArrayList<Integer> answer = new ArrayList<>();
    /**
     * Built in onCreate from the two lists.
     */
    FaqAdapter faqAdapter ;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Any other item id is left to the superclass, and the superclass result is returned
            // in every case, including after the home id is handled.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ", e);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed normally finishes the activity already; finish here makes sure
            // the screen closes either way.
            super.onBackPressed();
            finish();
            // Called after finish so the back-in and back-out animations replace the default
            // transition for this exit.
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            // A failure here is only logged, so the screen may stay open.
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Wall-clock milliseconds as a decimal string, reset in each onResume and read in onPause.
     */
    private String start_time = "";
    /**
     * Set in onCreate; onResume uses it to name the current screen.
     */
    FirebaseAnalytics firebaseAnalytics ;

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Taken after super.onResume, so every return to the screen, not just the first,
            // starts a new period.
            start_time = String.valueOf(System.currentTimeMillis());
            // Reports the class simple name, "FAQActivity", as the current screen; the null third
            // argument leaves the screen class override unset.
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }
    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Sends the FAQ screen id from resources together with the start time saved in
            // onResume; if onResume failed before setting it, the value from the previous resume
            // is sent.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_faq_activity), start_time);
        } catch (Exception e) {
            // Logging problems, such as a missing resource, are caught here so leaving the screen
            // is not interrupted.
            AppLog.e(TAG, "onPause: ", e);
        }
    }

}
