/*
 * Feeds a list view with one row per item of the hierarchy in AppData.currentHierarchy. It reads
 * that shared global on every call and keeps no copy of its own. getCount, getItem and getView all
 * index the same list, so the global must be set and non-null before the list asks for rows. Each
 * row shows the item name, the current and previous wave job counts and results as percentages,
 * and a background that compares the two results.
 */
package com.telnonor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonor.beans.HierarchyItemBean;
import com.telnonor.kt_reporting.HierarchiesActivity;
import com.telnonor.kt_reporting.R;
import com.telnonor.utility.AppData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class HierarchyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps at most one decimal digit and drops a trailing zero, so 85.34 prints as "85.3" and
     * 50.0 prints as "50".
     */
    private NumberFormat formatter = new DecimalFormat("#0.#");

    public HierarchyAdapter(HierarchiesActivity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return AppData.currentHierarchy.getHierarchyItemsList().size();
    }

    @Override
    public HierarchyItemBean getItem(int position) {
        return AppData.currentHierarchy.getHierarchyItemsList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        List<HierarchyItemBean> items = AppData.currentHierarchy.getHierarchyItemsList();

        View v;
        ViewHolder holder;

        // Each call inflates a fresh row and holder, so nothing from an earlier row carries over.
        v = inflater.inflate(R.layout.hierarchy_row, null);
        holder = new ViewHolder(v);

        // Set text into the view
        holder.itemText.setText(items.get(position).getItemName());

        int currentJobCount = items.get(position).getCurrentWaveJobCount();
        int previousJobCount = items.get(position).getPreviousWaveJobCount();

        // Results arrive as fractions and are scaled to percent here, so 0.853 becomes 85.3.
        double currentPercentage = 100 * items.get(position).getCurrentWaveResult();
        double previousPercentage = 100 * items.get(position).getPreviousWaveResult();

        // The count picks the plural form and is also the format argument, so counts of 1 and 3
        // can yield different wording.
        holder.currentWaveJobCount.setText(context.getResources().getQuantityString(R.plurals.jobs, currentJobCount, currentJobCount));
        holder.previousWaveJobCount.setText("(" + context.getResources().getQuantityString(R.plurals.jobs, previousJobCount, previousJobCount) + ")");

        holder.currentWaveResult.setText(formatter.format(currentPercentage) + "%");
        holder.previousWaveResult.setText(formatter.format(previousPercentage) + "%");

        // The colour compares the unrounded values, so two results that both show as "85.3%" can
        // still be red or green. Only exact equality gives orange.
        if (currentPercentage < previousPercentage) {
            holder.layout.setBackgroundResource(R.drawable.item_bg_red);
        } else if (currentPercentage == previousPercentage) {
            holder.layout.setBackgroundResource(R.drawable.item_bg_orange);
        } else {
            holder.layout.setBackgroundResource(R.drawable.item_bg_green);
        }

        return v;
    }

    private class ViewHolder {
        LinearLayout layout;
        protected TextView itemText;
        protected TextView currentWaveJobCount;
        protected TextView previousWaveJobCount;
        protected TextView currentWaveResult;
        protected TextView previousWaveResult;

        public ViewHolder(View view) {
            itemText = view.findViewById(R.id.itemText);
            currentWaveJobCount = view.findViewById(R.id.currentWaveJobCount);
            previousWaveJobCount = view.findViewById(R.id.previousWaveJobCount);
            currentWaveResult = view.findViewById(R.id.currentWaveResult);
            previousWaveResult = view.findViewById(R.id.previousWaveResult);
            layout = view.findViewById(R.id.resultLayout);
        }
    }
}
