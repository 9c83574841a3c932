/*
 * Shows folio records as scheme names in a filterable dropdown list, backed by
 * ClientFolioResponse.ResponseListObjectBean items. The constructor copies the given list twice.
 * originalDataSet stays fixed and is the source for every search, while dataSet holds the rows
 * currently shown and is what getCount, getItem, getData and getView read. The filter scans
 * originalDataSet, and publishResults then rewrites dataSet and notifies the list. Row height
 * grows with the length of the scheme name, and pressing a row hides the soft keyboard.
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
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterFolioIn extends ArrayAdapter<String> implements Filterable {

    /**
     * Rows currently displayed. Positions passed to getItem, getData and getView index this list,
     * so the same position can point at a different record after each filter pass.
     */
    private List<ClientFolioResponse.ResponseListObjectBean> dataSet;
    /**
     * Unfiltered copy of the constructor's list, read by performFiltering and used to refill
     * dataSet when the query is cleared.
     */
    private List<ClientFolioResponse.ResponseListObjectBean> originalDataSet;
    /**
     * Reused buffer that performFiltering clears and refills on each non-empty query; its contents
     * reach dataSet only through publishResults.
     */
    private List<ClientFolioResponse.ResponseListObjectBean> list_Suggestion;
    Context context;

    public CustomAdapterFolioIn(Context context, @NonNull List<ClientFolioResponse.ResponseListObjectBean> objects) {
        // No objects are given to the superclass, so ArrayAdapter's own list stays empty and the
        // overrides below, all reading dataSet, decide what is shown.
        super(context, R.layout.spiner_item_reft);
        this.dataSet = new ArrayList<>(objects);
        this.originalDataSet = new ArrayList<>(objects);
        list_Suggestion = new ArrayList<>();
        this.context = context;
    }

    @Override
    public String getItem(int position) {
        // Returns the scheme name instead of the bean, so the text taken from a chosen item is the
        // name; call getData with the same position for the full record.
        return dataSet.get(position).getSchemeName();
    }

    public ClientFolioResponse.ResponseListObjectBean getData(int position) {
        return dataSet.get(position);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // Read before any view work, so an out-of-range position throws here and ends in the
            // catch below.
            ClientFolioResponse.ResponseListObjectBean dataItem = dataSet.get(position);
            // A null convertView means a new row: inflate it and cache both child views in a
            // ViewHolder tag, so reused rows skip findViewById.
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


            String item = dataItem.getSchemeName();
            viewHolder.schemeName.setText(item);
            ViewGroup.LayoutParams params = viewHolder.perent.getLayoutParams();
            // Three height bands by name length: 150 or more characters passes 90 to Utils.dptopx,
            // 80 to 149 passes 70, and anything shorter passes 50. For example, a 100-character
            // name falls in the 70 band.
            if(item.length()>=150){
                 params.height = Utils.dptopx(context,90);
            }else if(item.length()>=80 && item.length()<150){
                params.height = Utils.dptopx(context,70);
            }else{
                params.height = Utils.dptopx(context,50);
            }

            viewHolder.perent.setLayoutParams(params);

            convertView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    // Only the initial press hides the keyboard. Returning false leaves the event
                    // unconsumed, so the row's normal selection handling still runs.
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
                // Case-insensitive substring match on the scheme name, so the query "eq" keeps
                // "Equity Fund". A null or empty query returns an empty FilterResults whose count
                // is 0.
                if (constraint != null && !constraint.equals("")) {
                    list_Suggestion.clear();
                    for (ClientFolioResponse.ResponseListObjectBean bean : originalDataSet) {
                        if (bean.getSchemeName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            list_Suggestion.add(bean);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // The results carry the shared buffer itself; publishResults copies its
                    // elements into dataSet with addAll.
                    filterResults.values = list_Suggestion;
                    filterResults.count = list_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // dataSet is cleared first. A non-empty query with no matches therefore leaves the
                // list empty, while an empty query puts every original row back.
                dataSet.clear();
                if (results != null && results.count > 0) {
                    List<ClientFolioResponse.ResponseListObjectBean> filterList = (List<ClientFolioResponse.ResponseListObjectBean>) results.values;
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
        // The id is only the position within the current filtered list, so it does not follow a
        // record across filter passes.
        return position;
    }

    /**
     * Caches the name text and the container whose layout height is set for each row.
     */
    private static class ViewHolder {
        CustomTextView schemeName;
        LinearLayout perent;
    }
}
