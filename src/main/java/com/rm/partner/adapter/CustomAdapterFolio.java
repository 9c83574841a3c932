/*
 * Feeds folio suggestions to an auto-complete field. Each entry is shown, and returned by getItem,
 * as the folio number, a slash and the scheme name, or as the scheme name alone when the folio
 * number is empty. dataSet holds the entries currently shown, and originalDataSet holds the
 * unchanged full list from the constructor. The Filter matches against originalDataSet and gathers
 * hits in list_Suggestion, which publishResults copies into dataSet before notifying. getData
 * gives callers the full bean behind a position in the filtered list.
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
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterFolio extends ArrayAdapter<String> implements Filterable {

    private List<ClientFolioResponse.ResponseListObjectBean> dataSet;
    private ArrayList<ClientFolioResponse.ResponseListObjectBean> originalDataSet;

    Context context;
    private boolean isInvestMore = false;

    private static class ViewHolder {
        CustomTextView schemeName;
        LinearLayout perent;

    }

    private List<ClientFolioResponse.ResponseListObjectBean> list_Suggestion;

    public CustomAdapterFolio(Context context, List<ClientFolioResponse.ResponseListObjectBean> dataSet, boolean isInvestMore) {
        super(context, R.layout.spiner_item_reft);
        // Both lists are copies, so filtering never alters the caller's list.
        this.dataSet = new ArrayList<>(dataSet);
        this.originalDataSet = new ArrayList<>(dataSet);
        this.list_Suggestion = new ArrayList<>();
        this.isInvestMore = isInvestMore;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }


    @Override
    public String getItem(int position) {
        if (dataSet.get(position).getFolioNo().length() > 0) {
            // For example, folio "12345" with scheme "Liquid Fund" gives "12345/Liquid Fund". An
            // empty folio gives just "Liquid Fund".
            return dataSet.get(position).getFolioNo() + "/" + dataSet.get(position).getSchemeName();
        } else {
            return dataSet.get(position).getSchemeName();
        }
    }

    public ClientFolioResponse.ResponseListObjectBean getData(int position) {
        try {
            return dataSet.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return dataSet.get(0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            ClientFolioResponse.ResponseListObjectBean item = dataSet.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.spiner_item_reft, parent, false);
                viewHolder.schemeName = (CustomTextView) convertView.findViewById(R.id.autoCompleteSpinnerText);
                viewHolder.perent = (LinearLayout) convertView.findViewById(R.id.autoCompletePerentItem);
                convertView.setTag(viewHolder);
            } else {
                // view already defined, retrieve view holder
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name;
            // Builds the same label as getItem, so the row text matches the item text the adapter
            // returns.
            if (item.getFolioNo().length() > 0) {
                name = item.getFolioNo() + "/" + item.getSchemeName();
            } else {
                name = item.getSchemeName();
            }
            // set data to view holder fields
            viewHolder.schemeName.setText(name);
            ViewGroup.LayoutParams params = viewHolder.perent.getLayoutParams();
            // The height is chosen from the full label, folio included: 150 or more characters
            // gives 90dp, 80 to 149 gives 70dp, and anything shorter gives 50dp. For example, a
            // "12345/" prefix on a 76-character scheme name makes 82 characters, so the row gets
            // 70dp.
            if (name.length() >= 150) {
                params.height = Utils.dptopx(context, 90);
            } else if (name.length() >= 80 && name.length() < 150) {
                params.height = Utils.dptopx(context, 70);
            } else {
                params.height = Utils.dptopx(context, 50);
            }
            viewHolder.perent.setLayoutParams(params);
            // Hides the soft keyboard on the first press of a row. Returning false leaves the
            // touch to the list, so the row is still selected.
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
                if (constraint != null && !constraint.equals("")) {
                    list_Suggestion.clear();
                    for (ClientFolioResponse.ResponseListObjectBean organisationModel : originalDataSet) {
                        // Only the scheme name is searched, not the folio number. Typing "12345"
                        // therefore matches only schemes whose names contain it, even though each
                        // label shown starts with the folio.
                        if (((organisationModel.getSchemeName().toLowerCase().contains(constraint.toString().toLowerCase())))) {
                            list_Suggestion.add(organisationModel);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = list_Suggestion;
                    filterResults.count = list_Suggestion.size();

                    return filterResults;
                } else {
                    // A null or empty constraint yields a zero-count result, which publishResults
                    // below turns into the full list.
                    return new FilterResults();
                }

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After clearing, a search with matches shows only those matches and an empty
                // search restores originalDataSet. A search with no match leaves the list empty.
                dataSet.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof ClientFolioResponse.ResponseListObjectBean) {
                            dataSet.add((ClientFolioResponse.ResponseListObjectBean) object);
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
