/*
 * Shows notification entries in a RecyclerView, each with an underlined category, date, time,
 * title and an HTML body cut to 150 characters behind a More/Less toggle. Expand state lives on
 * the list items through setExtended. Each toggle click updates those flags for the whole list and
 * then calls notifyDataSetChanged, so every row rebinds from them. Expanded rows titled "Upcoming
 * SIPs" or "SIP Notification" also show a calendar prompt whose link opens the calendar instead of
 * a web page.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.rm.partner.R;
import com.rm.partner.activity.NotificationActivity;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.customview.MyHtmlTagHandler;
import com.rm.partner.customview.TouchTextView;
import com.rm.partner.model.response.NotificationResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewNotificationAdapter extends
        RecyclerView.Adapter<NewNotificationAdapter.NotificationHolder> {

    /**
     * Private copy of the constructor's list; the extended flags on its items decide how each row
     * binds, so they outlast view recycling.
     */
    private List<NotificationResponse.ResponseListObject> dataList;
    /**
     * Static, so each new adapter replaces the list reachable through the class.
     */
    public static ArrayList<NotificationResponse.ResponseListObject> notificationList;
    private Activity activity;

    /**
     * Copies the input rather than keeping it. A null list makes addAll throw; the catch then
     * leaves dataList empty and activity unset.
     */
    public NewNotificationAdapter(NotificationActivity notificationActivity, List<NotificationResponse.ResponseListObject> dataListResponse) {
        try {
            dataList = new ArrayList<>();
            dataList.clear();
            dataList.addAll(dataListResponse);
            activity = notificationActivity;
            notificationList = new ArrayList<>();
            notificationList.clear();
            notificationList.addAll(dataList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_notificationlist, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationHolder holder, final int position) {

        NotificationResponse.ResponseListObject obj = dataList.get(position);
        // The calendar prompt is rebuilt on every bind; whether it shows is decided further down.
        setTexttoUrl(holder.addReminderButton,activity,obj);
        holder.txtCategory.setText(Html.fromHtml("<u>"+obj.getCategory()+"</u>"));
        holder.txtDate.setText(Html.fromHtml(obj.getDate()));
        holder.txtTime.setText(obj.getTime());
        holder.txtTitle.setText(obj.getNotificationHeader());

        // The listener captures the bind-time position; because every click ends in
        // notifyDataSetChanged, all rows rebind with current positions.
        holder.moreLessTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks only the tapped item as extended and clears the rest, so at most one body
                // is expanded at a time.
                for (int i = 0; i < dataList.size(); i++) {
                    if (position == i) {
                        dataList.get(i).setExtended(true);
                    } else {
                        dataList.get(i).setExtended(false);
                    }

                }

                // If this row already reads "Less -", the tap collapses it, leaving no row
                // expanded; toString drops the underline markup so the plain label matches.
                if(holder.moreLessTv.getText().toString().equalsIgnoreCase("Less -")){
                    dataList.get(position).setExtended(false);

                }

                notifyDataSetChanged();

            }
        });

        ViewTreeObserver vto = holder.txtContent.getViewTreeObserver();
        // Runs once after the body text is set; the listener removes itself first so it does not
        // fire on every later frame.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.txtContent.getViewTreeObserver().removeOnPreDrawListener(this);

                // This is the character count of the shown text, not a line count. A collapsed
                // 400-character body shows 153 characters (150 plus "..."), so the toggle stays
                // visible. A 150-character body is shown in full, yet still gets the toggle
                // because 150 is not below 150.
                int noOfLines = holder.txtContent.length();
                AppLog.i("===maxLines: " + noOfLines);

                if (noOfLines< 150){
                    holder.moreLessTv.setVisibility(View.GONE);
                }
                else {
                    holder.moreLessTv.setVisibility(View.VISIBLE);
                }

                // Returning true lets this draw pass go ahead.
                return true;
            }
        });

        if(dataList.get(position).isExtended()) {
            holder.moreLessTv.setText(Html.fromHtml("<u>"+"Less -"+"</u>"));
            // The match ignores case, and only these two headers get the calendar prompt.
            if(obj.getNotificationHeader().equalsIgnoreCase("Upcoming SIPs") || obj.getNotificationHeader().equalsIgnoreCase
                    ("SIP Notification")){
                holder.addReminderButton.setVisibility(View.VISIBLE);
            }
            else {
                holder.addReminderButton.setVisibility(View.GONE);
            }
            // API 24 and up use the FROM_HTML_MODE_LEGACY overload, and older versions use the
            // three-argument one. Both pass MyHtmlTagHandler for tags Html does not handle itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Spanned spannedFile = Html.fromHtml(obj.getNotificationBody(), Html
                        .FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler());
                SpannableString spans2 = new SpannableString(spannedFile);
                // The touch listener is built from the full rendered body in both the expanded and
                // collapsed branches.
                holder.txtContent.setOnTouchListener(new TouchTextView(spans2));
                holder.txtContent.setText(spans2);
            }
            else {

                Spanned spannedFile = Html.fromHtml(obj.getNotificationBody(), null,
                        new MyHtmlTagHandler());
                SpannableString spans2 = new SpannableString(spannedFile);
                holder.txtContent.setOnTouchListener(new TouchTextView(spans2));
                holder.txtContent.setText(spans2);
            }
        }else{
            holder.moreLessTv.setText(Html.fromHtml("<u>"+"More +"+"</u>"));
            holder.addReminderButton.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                Spanned spannedFile = Html.fromHtml(obj.getNotificationBody(), Html
                        .FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler());
                SpannableString spans2 = new SpannableString(spannedFile);
                // The ellipsis goes through the same HTML path so it matches the body's rendering.
                SpannableString spans = new SpannableString(Html.fromHtml("...", Html
                        .FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler()));
                holder.txtContent.setOnTouchListener(new TouchTextView(spans2));
                if (spans2.length()>150) {
                    // subSequence keeps any spans inside the first 150 characters, so formatting
                    // and links in that range survive the cut.
                    holder.txtContent.setText(TextUtils.concat(spans2.subSequence(0, 150), spans));
                }
                else {
                    holder.txtContent.setText(spans2);
                }
            }
            else {
                Spanned spannedFile = Html.fromHtml(obj.getNotificationBody(), null,
                        new MyHtmlTagHandler());
                SpannableString spans2 = new SpannableString(spannedFile);
                SpannableString spans = new SpannableString(Html.fromHtml("...", null,
                        new MyHtmlTagHandler()));
                holder.txtContent.setOnTouchListener(new TouchTextView(spans2));
                if (spans2.length()>150) {
                    holder.txtContent.setText(TextUtils.concat(spans2.subSequence(0, 150), spans));
                }
                else {
                    holder.txtContent.setText(spans2);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        CustomTextView txtCategory,txtDate,txtTime,moreLessTv,addReminderButton;
        ExpandableTextView txtTitle,txtContent;
        /**
         * Reset only in onViewRecycled; binding reads the item's flag, not this field.
         */
        boolean isExtended = false;

        public NotificationHolder(View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            moreLessTv = itemView.findViewById(R.id.moreLessTv);
            txtContent = itemView.findViewById(R.id.expandableTextView);
            addReminderButton = itemView.findViewById(R.id.addReminderButton);

            // Both views animate for 750 ms, and the overshoot interpolator briefly passes the
            // target size before settling.
            txtContent.setAnimationDuration(750L);
            txtTitle.setAnimationDuration(750L);

            // set interpolators for both expanding and collapsing animations
            txtContent. setInterpolator(new OvershootInterpolator());
            txtTitle. setInterpolator(new OvershootInterpolator());
        }
    }

    /**
     * Renders the calendar prompt and rewires its link. LinkMovementMethod is needed so taps reach
     * the ClickableSpan; without it the text is not interactive.
     */
    private static void setTexttoUrl(CustomTextView textView, final Activity activity,
                                     final NotificationResponse.ResponseListObject object) {

        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String htmlText = "<Html>Do you wish to add this notification to your Calendar?" +
                " <a href=\"https://www.company.example\">Click here</a>.</Html>";

        CharSequence sequence = Html.fromHtml(htmlText);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Html.fromHtml turns the anchor into a URLSpan, and each one found is swapped for a
        // ClickableSpan.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, activity, object);
        }        textView.setText(strBuilder);

    }

    // Replaces the link span so that tapping it opens the calendar instead of the URL
    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span,
                                          final Activity activity, final NotificationResponse.ResponseListObject object) {
        // The new span copies the old span's range and flags, so it covers exactly the "Click
        // here" text.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Opening the calendar needs only the activity.
                Utils.openCalender(activity);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan stops LinkMovementMethod from also opening the link's web address.
        strBuilder.removeSpan(span);
    }

    /**
     * Resets the label and hides the prompt so a reused row does not briefly show the previous
     * item's state before it is bound again.
     */
    @Override
    public void onViewRecycled(@NonNull NotificationHolder holder) {
        super.onViewRecycled(holder);
        holder.isExtended = false;
        holder.moreLessTv.setText(Html.fromHtml("<u>"+"More +"+"</u>"));
        holder.addReminderButton.setVisibility(View.GONE);
    }
}
