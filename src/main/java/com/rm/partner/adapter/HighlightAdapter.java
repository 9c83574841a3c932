/*
 * Renders basket highlight entries in a RecyclerView. Each row shows a trimmed heading and
 * subtitle and loads a 50 by 50 icon with Picasso from an address built out of the entry's image
 * path.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.HighlightHolder> {

    Context context;
    List<BasketResponse.ResponseListObjectBean.HighlightTableBean> list;

    public HighlightAdapter(Context context, List<BasketResponse.ResponseListObjectBean.HighlightTableBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HighlightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.highlight_list, parent, false);
        return new HighlightHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HighlightHolder holder, int position) {
        // Both texts are trimmed before display; a null value from either getter would throw here.
        holder.highlight_heading.setText(list.get(position).getRHighlighter().trim());
        holder.highlight_subtitle.setText(list.get(position).getRText().trim());

        // The trimmed image path is appended directly to a fixed base address, so the path is
        // expected to begin with its own separator.
        String url = "https://funds.example/CLIENT-WEB" + list.get(position).getImg().trim();
        String currentString = url;

        // Each run of whitespace becomes a single %20, so a path such as "/img/a  b.png" ends as
        // "/img/a%20b.png". The image is then resized to 50 by 50 pixels before it is shown.
        String result = currentString.replaceAll("\\s+", "%20");
        Picasso.get().load(result).resize(50, 50).into(holder.highlighticon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the heading, subtitle and icon views looked up once per inflated row.
     */
    class HighlightHolder extends RecyclerView.ViewHolder {
        CustomTextView highlight_heading, highlight_subtitle;
        ImageView highlighticon;

        HighlightHolder(View view) {
            super(view);
            highlight_heading = view.findViewById(R.id.highlight_title);
            highlight_subtitle = view.findViewById(R.id.highlight_subtitle);
            highlighticon = view.findViewById(R.id.highlight_icon);
        }
    }
}
