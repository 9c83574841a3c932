/*
 * Lists a partner's client contacts in a RecyclerView and filters them by search text. The
 * constructor copies the incoming list into mDataset, which backs the rows. It also copies it into
 * the static contactListAll, the unfiltered list that every filter call searches. Each row shows
 * the name, party code and an IIN badge. The row's menu button and the empty-state view both go
 * through the host, which must be a ContactsActivity or the casts fail.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.activity.ContactsActivity;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.PartnerContactListResponse;
import com.rm.partner.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.RecyclerViewHolder> {

    private Activity mContext;

    private List<PartnerContactListResponse.ResponseListObjectBean> mDataset = new ArrayList<>();

    /**
     * This field is static, so all instances share it. Each new adapter replaces it with its own
     * list, and filter on any instance searches whichever list was set last.
     */
    public static ArrayList<PartnerContactListResponse.ResponseListObjectBean> contactListAll;

    public ContactAdapter(Activity context, List<PartnerContactListResponse.ResponseListObjectBean> responseListObjectBeans, String s) {
        mDataset.clear();
        mDataset.addAll(responseListObjectBeans);
        mContext = context;
        contactListAll = new ArrayList<>();
        contactListAll.clear();
        contactListAll.addAll(mDataset);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_rv_item, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        final PartnerContactListResponse.ResponseListObjectBean responseListObjectBean = mDataset.get(position);

        holder.iv_rv_contact_profile.setImageResource(R.drawable.client_list_icon);

        holder.tv_rv_contact_name.setText(responseListObjectBean.getClientName());

        // The phone text is set in both branches, so a recycled holder never keeps a previous
        // contact's code.
        if (!responseListObjectBean.getClientPartyCode().isEmpty()) {
            holder.tv_rv_contact_phone.setText(responseListObjectBean.getClientPartyCode());
        } else {
            holder.tv_rv_contact_phone.setText("");
        }

        // The badge shows only when the iin value is the string true in any case, such as "TRUE".
        // Any other value hides it, which also clears the visibility left over from a recycled
        // row.
        if (responseListObjectBean.getIin().equalsIgnoreCase("true")) {
            holder.tv_contact_list_in.setVisibility(View.VISIBLE);
        } else {
            holder.tv_contact_list_in.setVisibility(View.GONE);
        }

        holder.dot_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openClientMenu(responseListObjectBean);
            }
        });
    }

    /**
     * Asks the host activity for its contact dialog, then hands it the tapped contact to fill in.
     */
    private void openClientMenu(final PartnerContactListResponse.ResponseListObjectBean responseListObjectBean) {
        ((ContactsActivity)mContext).getDialogContact(true);
        ((ContactsActivity)mContext).initialiseViewDialog(responseListObjectBean);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Rebuilds mDataset from contactListAll rather than from the rows currently shown, so both
     * narrowing and widening a search start from the full list.
     */
    public void filter(String charText) {
        try {
            if (charText.isEmpty()) {
                mDataset.clear();
                mDataset.addAll(contactListAll);
                ((ContactsActivity) mContext).tvEmptyView.setVisibility(View.GONE);

            } else {
                ArrayList<PartnerContactListResponse.ResponseListObjectBean> filterList = new ArrayList<>();
                AppLog.i("text filter", "========" + charText);
                // Matching is case-insensitive and checks the name, then the PAN, then the party
                // code. The else-if chain adds each contact at most once. For example, "ab" on a
                // contact named "Abhay" whose code also contains "ab" still yields one row.
                charText = charText.toLowerCase();
                for (PartnerContactListResponse.ResponseListObjectBean clientModel : contactListAll) {
                    if (clientModel.getClientName().toLowerCase().contains(charText)) {
                        filterList.add(clientModel);
                    } else if (clientModel.getPanNo().toLowerCase().contains(charText)) {
                        filterList.add(clientModel);

                    } else if (clientModel.getClientPartyCode().toLowerCase().contains(charText)) {
                        filterList.add(clientModel);

                    }
                }

                mDataset.clear();

                mDataset.addAll(filterList);

                // The empty-state view shows only when no contact matched.
                if (mDataset.size() > 0) {
                    ((ContactsActivity) mContext).tvEmptyView.setVisibility(View.GONE);
                } else {
                    ((ContactsActivity) mContext).tvEmptyView.setVisibility(View.VISIBLE);
                }
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            // A null name, PAN or party code, or a host that is not a ContactsActivity, ends up
            // here. The list then keeps whatever mDataset held when the failure happened, and no
            // refresh is sent.
            AppLog.i(e);
        }
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder
    {

        CustomTextView tv_contact_list_in,tv_rv_contact_name, tv_rv_contact_phone;

        ImageView iv_rv_contact_profile;

        RelativeLayout dot_menu;


        RecyclerViewHolder(View itemView) {
            super(itemView);

            tv_contact_list_in = (CustomTextView) itemView.findViewById(R.id.tv_contact_list_in);
            tv_rv_contact_name = (CustomTextView) itemView.findViewById(R.id.tv_rv_contact_name);
            tv_rv_contact_phone = (CustomTextView) itemView.findViewById(R.id.tv_rv_contact_phone);
            iv_rv_contact_profile = (ImageView) itemView.findViewById(R.id.iv_rv_contact_profile);
            dot_menu = itemView.findViewById(R.id.dot_menu);

        }
    }
}
