/*
 * Supplies the four client-dashboard tabs to a ViewPager. getCount and getPageTitle read
 * tabTitles, and getItem builds a new fragment for each position in the same order. getTabView
 * inflates a custom tab header holding the title and an info button. Tapping that button reads the
 * stored validations through the DatabaseManager singleton and shows one description in a dialog.
 * The titles array and the switch must stay in step, because the tab count comes from the array
 * alone.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rm.partner.R;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.fragment.BasketFragment;
import com.rm.partner.fragment.MyProfileNewFragment;
import com.rm.partner.fragment.OrderSummaryFragment;
import com.rm.partner.fragment.TransactFragment;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.Utils;

import java.util.List;

public class ClientHomePagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = new String[]{"MF PORTFOLIO", "TRANSACT", "INVESTMENT BASKET", "ORDER SUMMARY"};
    Context context;

    public ClientHomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // position of the tab
        switch (position) {
            case 0:
                return new MyProfileNewFragment();
            case 1:
                return new TransactFragment();
            case 2:
                return new BasketFragment();
            case 3:
                return new OrderSummaryFragment();


        }
        // Positions 0 to 3 cover every index that getCount allows, so this line is reached only if
        // a title is added without a matching case.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public View getTabView(final int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.client_dashboard_tab_name, null);
        TextView tv = (TextView) v.findViewById(R.id.custom_text);
        tv.setText(tabTitles[position]);
        ImageView iButton = (ImageView) v.findViewById(R.id.tabInfoButon);
        iButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                    List<Validation.ResponseListObject> listObjects = databaseManager.getAllValidations().getResponseListObject();
                    // Every tab shows the same third validation entry (index 2), whatever the
                    // tab's position. A list shorter than three entries, a missing database
                    // result, or a context that is not an AppCompatActivity throws here. The
                    // exception is only logged, so no dialog appears.
                    String des = listObjects.get(2).getDescription();
                    Utils.showIButtonDialog((AppCompatActivity) context,des);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return v;
    }

}
