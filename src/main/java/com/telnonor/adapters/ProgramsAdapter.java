/*
 * Feeds a list view with one row per program in the shared AppData.programsList, which
 * GetProgramsTask refills. The count, the item and the row all index that global directly, so it
 * must not change between the list's calls without a redraw. Each row shows the program name with
 * an icon picked from words in the name. It also shows the current and previous results as
 * percentages, on a background coloured by whether the result fell, held or rose.
 */
package com.telnonor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonor.beans.ProgramBean;
import com.telnonor.kt_reporting.ProgramsActivity;
import com.telnonor.kt_reporting.R;
import com.telnonor.utility.AppData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ProgramsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps at most one decimal digit, so 0.4567 scaled to 45.67 prints as "45.7" and 40.0 prints
     * as "40".
     */
    private NumberFormat formatter = new DecimalFormat("#0.#");

    public ProgramsAdapter(ProgramsActivity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return AppData.programsList.size();
    }

    @Override
    public ProgramBean getItem(int position) {
        return AppData.programsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        ViewHolder holder;

        v = inflater.inflate(R.layout.program_row, null);
        holder = new ViewHolder(v);

        // Set text into the view
        String programName = AppData.programsList.get(position).getProgramName();
        holder.programName.setText(programName);

        // Matching ignores case under a fixed US locale and runs in order, so a name holding both
        // words, such as "Web Call", gets the web icon. Names with none of the four words get the
        // home icon.
        if (programName.toLowerCase(Locale.US).contains("online") || programName.toLowerCase(Locale.US).contains("web")) {
            holder.programName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.web), null, null, null);
        } else if (programName.toLowerCase(Locale.US).contains("call") || programName.toLowerCase(Locale.US).contains("phone")) {
            holder.programName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.call), null, null, null);
        } else {
            holder.programName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home), null, null, null);
        }

        // The padding value is in raw pixels, not density-independent units.
        holder.programName.setCompoundDrawablePadding(4);

        double currentPercentage = 100 * AppData.programsList.get(position).getCurrentWaveResult();
        double previousPercentage = 100 * AppData.programsList.get(position)
                .getPreviousWaveResult();

        holder.currentWaveResult.setText(formatter.format(currentPercentage) + "%");
        holder.previousWaveResult.setText(formatter.format(previousPercentage) + "%");

        // Compares the unrounded percentages: lower is red, exactly equal is orange and anything
        // higher is green. For example, 0.5 against 0.4 gives green.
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
        protected TextView programName;
        protected TextView currentWaveResult;
        protected TextView previousWaveResult;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.resultLayout);
            programName = view.findViewById(R.id.programName);
            currentWaveResult = view.findViewById(R.id.currentWaveResult);
            previousWaveResult = view.findViewById(R.id.previousWaveResult);
        }
    }
}
