/*
 * Shows client scheme records by name in a filterable dropdown list, backed by
 * ClientSchemeResponse.ResponseListObjectBean items. Two copies of the constructor's list are
 * kept. originalDataSet never changes and feeds each search, and dataSet is the visible subset
 * read by getCount, getItem, getData and getView. A filter pass matches names in originalDataSet,
 * and publishResults replaces dataSet's contents and notifies observers. Each row's height depends
 * on the name length, and a press on a row hides the soft keyboard.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rm.partner.R;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSchemeIn extends ArrayAdapter<String> implements Filterable {

    /**
     * Visible rows. All position-based methods index this list, so positions refer to the latest
     * filter result, not to the constructor's order.
     */
    private List<ClientSchemeResponse.ResponseListObjectBean> dataSet;
    /**
     * Untouched copy of the input, searched on every filter pass and copied back into dataSet when
     * the query becomes empty.
     */
    private List<ClientSchemeResponse.ResponseListObjectBean> originalDataSet;
    /**
     * Scratch list that performFiltering empties and refills for each non-empty query;
     * publishResults moves its elements into dataSet.
     */
    private List<ClientSchemeResponse.ResponseListObjectBean> list_Suggestion;
    Context context;

    public CustomAdapterSchemeIn(Context context, @NonNull List<ClientSchemeResponse.ResponseListObjectBean> objects) {
        // The superclass gets no items, so its internal list is empty and the overridden getCount,
        // getItem and getView, all reading dataSet, decide what is shown.
        super(context, R.layout.spiner_item_reft);
        this.dataSet = new ArrayList<>(objects);
        this.originalDataSet = new ArrayList<>(objects);
        list_Suggestion = new ArrayList<>();
        this.context = context;
    }

    @Override
    public String getItem(int position) {
        // Returns the scheme name, which is the text taken from a selected item; getData returns
        // the full bean at the same position.
        return dataSet.get(position).getSchemeName();
    }

    public ClientSchemeResponse.ResponseListObjectBean getData(int position) {
        return dataSet.get(position);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // Looked up before the row is inflated, so a bad position throws here and is handled
            // by the catch below.
            ClientSchemeResponse.ResponseListObjectBean dataItem = dataSet.get(position);
            // A fresh row is inflated and its text view and container are stored in a ViewHolder
            // tag; a recycled row reads them back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.spiner_item_reft, parent, false);
                viewHolder.schemeName = convertView.findViewById(R.id.autoCompleteSpinnerText);
                viewHolder.perent = convertView.findViewById(R.id.autoCompletePerentItem);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.schemeName.setText(dataItem.getSchemeName());
            ViewGroup.LayoutParams params = viewHolder.perent.getLayoutParams();
            // Height bands by name length: at least 150 characters passes 90 to Utils.dptopx, 80
            // to 149 passes 70, and below 80 passes 50. For example, a 160-character name takes
            // the 90 band.
            if(dataItem.getSchemeName().length()>=150){
                 params.height = Utils.dptopx(context,90);
            }else if(dataItem.getSchemeName().length()>=80 && dataItem.getSchemeName().length()<150){
                params.height = Utils.dptopx(context,70);
            }else{
                params.height = Utils.dptopx(context,50);
            }

            viewHolder.perent.setLayoutParams(params);

            convertView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    // Acts only on the initial press. Returning false leaves the touch unconsumed,
                    // so the row's usual selection still runs after the keyboard is hidden.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final InputMethodManager inputManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                        if ( inputManager !=null){
                            inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
                        }
                    }
                    return false;
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Keeps beans whose scheme name contains the query, ignoring case, so "gilt"
                // matches "Gilt Fund". A null or empty query returns an empty FilterResults with
                // count 0.
                if (constraint != null && !constraint.equals("")) {
                    list_Suggestion.clear();
                    for (ClientSchemeResponse.ResponseListObjectBean bean : originalDataSet) {
                        if (bean.getSchemeName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            list_Suggestion.add(bean);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // The buffer itself is handed over as the result value; publishResults copies
                    // its elements into dataSet.
                    filterResults.values = list_Suggestion;
                    filterResults.count = list_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first means a non-empty query with no matches shows nothing, while an
                // empty query falls to the second branch and restores every original row.
                dataSet.clear();
                if (results != null && results.count > 0) {
                    List<ClientSchemeResponse.ResponseListObjectBean> filterList = (List<ClientSchemeResponse.ResponseListObjectBean>) results.values;
                    dataSet.addAll(filterList);
                } else if (constraint == null || constraint.equals("")) {
                    // no filter, add entire original list back in
                    dataSet.addAll(originalDataSet);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, not identifiers of records.
        return position;
    }

    /**
     * Caches the name text and its container, whose height is adjusted on every bind.
     */
    private static class ViewHolder {
        CustomTextView schemeName;
        LinearLayout perent;
    }
}
