/*
 * Lists FAQ entries in a RecyclerView, pairing each question string with the Integer at the same
 * index of a parallel answer list. Binding sets both texts for one position, and only the question
 * list sets the item count.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.MyViewHolder> {

    Activity context;
    private ArrayList<String> questionlist;
    /**
     * Each Integer is unboxed and passed to TextView.setText(int), so entries are read as string
     * resource ids. The list needs at least as many entries as questionlist.
     */
    private ArrayList<Integer> answerlist;


    public FaqAdapter(Activity activity,ArrayList<String> questionlist,ArrayList<Integer> answerlist)
    {
        this.context = activity;
        this.questionlist = questionlist;
        this.answerlist = answerlist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflates through the stored Activity's layout inflater service instead of the parent's
        // context.
        LayoutInflater inflater  = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.row_faq,viewGroup,false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder review, int position) {
        review.questext.setText(questionlist.get(position));
        review.answertext.setText(answerlist.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the questions alone, so a shorter answer list makes
        // onBindViewHolder throw at the missing index.
        return questionlist.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView questext,answertext;
        LinearLayout answerlayout;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            questext  =  itemView.findViewById(R.id.questextview);
            answertext = itemView.findViewById(R.id.answerTextview);
            answerlayout = itemView.findViewById(R.id.answer_layout);
        }
    }


}
