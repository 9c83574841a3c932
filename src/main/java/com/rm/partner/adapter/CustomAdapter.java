/*
 * Feeds scheme suggestions to an auto-complete field. Rows show scheme names from dataSet, and the
 * Filter narrows dataSet to schemes whose names contain the typed text. originalDataSet keeps the
 * full list from the constructor and is never changed, so every search starts from it. Each search
 * collects its matches in list_Suggestion before publishResults copies them into dataSet. Callers
 * use getData to get the full bean for a position in the filtered list, because getItem returns
 * only the name.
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

import com.rm.partner.R;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter<String> implements Filterable {

    private List<ClientSchemeResponse.ResponseListObjectBean> dataSet;
    private ArrayList<ClientSchemeResponse.ResponseListObjectBean> originalDataSet;

    Context context;

    private static class ViewHolder {
        CustomTextView schemeName;
        LinearLayout perent;
    }

    private List<ClientSchemeResponse.ResponseListObjectBean> list_Suggestion;

    public CustomAdapter(Context context, List<ClientSchemeResponse.ResponseListObjectBean> dataSet) {
        // The superclass never draws rows from this layout id, because getView inflates its own.
        // Counts and items also come from the overrides below rather than from the superclass's
        // storage.
        super(context, R.layout.spiner_item_reft);
        // Both lists are copies, so filtering never changes the caller's list.
        this.dataSet = new ArrayList<>(dataSet);
        this.originalDataSet = new ArrayList<>(dataSet);
        this.list_Suggestion = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public String getItem(int position) {
        return dataSet.get(position).getSchemeName();
    }

    public ClientSchemeResponse.ResponseListObjectBean getData(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so it changes whenever the filter
        // result changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            ClientSchemeResponse.ResponseListObjectBean item = dataSet.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.spiner_item_reft, parent, false);
                viewHolder.schemeName = (CustomTextView) convertView.findViewById(R.id.autoCompleteSpinnerText);
                viewHolder.perent = (LinearLayout) convertView.findViewById(R.id.autoCompletePerentItem);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = item.getSchemeName();
            viewHolder.schemeName.setText(name);
            ViewGroup.LayoutParams params = viewHolder.perent.getLayoutParams();
            // Row height grows with name length: 150 or more characters gives 90dp, 80 to 149
            // gives 70dp, and anything shorter gives 50dp. For example, a 100-character name gets
            // 70dp.
            if (item.getSchemeName().length() >= 150) {
                params.height = Utils.dptopx(context, 90);
            } else if (item.getSchemeName().length() >= 80 && item.getSchemeName().length() < 150) {
                params.height = Utils.dptopx(context, 70);
            } else {
                params.height = Utils.dptopx(context, 50);
            }
            viewHolder.perent.setLayoutParams(params);
            // Hides the soft keyboard as soon as a suggestion is pressed. Returning false lets the
            // touch carry on, so the list still handles the tap as a selection.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty or null constraint returns an empty result, which publishResults treats
                // as a request to show everything.
                if (constraint != null && !constraint.equals("")) {
                    list_Suggestion.clear();
                    for (ClientSchemeResponse.ResponseListObjectBean organisationModel : originalDataSet) {
                        // Matching is case-insensitive and can occur anywhere in the name, so "eq"
                        // finds "Large Cap Equity Fund".
                        if (((organisationModel.getSchemeName().toLowerCase().contains(constraint.toString().toLowerCase())))) {
                            list_Suggestion.add(organisationModel);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = list_Suggestion;
                    filterResults.count = list_Suggestion.size();

                    return filterResults;
                } else {
                    return new FilterResults();
                }

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared first, so a non-empty search with no match leaves it empty.
                // A null or empty constraint instead refills it from originalDataSet.
                dataSet.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof ClientSchemeResponse.ResponseListObjectBean) {
                            dataSet.add((ClientSchemeResponse.ResponseListObjectBean) object);
                        }
                    }

                } else if (constraint == null || constraint.equals("")) {
                    dataSet.addAll(originalDataSet);
                }
                notifyDataSetChanged();
            }
        };
    }
}
