/*
 * Checks how the list adapters draw rows: the program row's icon and background colour, and the
 * hierarchy row's percent and job-count texts. Rows are built on demand through the adapter's
 * getView, so data put straight into AppData shows without a refresh. The programs test signs in
 * and opens the screen first, then replaces the fetched list; the hierarchy test needs no fetch at
 * all.
 */
package com.telnonor.kt_reporting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.telnonor.beans.HierarchyBean;
import com.telnonor.beans.HierarchyItemBean;
import com.telnonor.beans.ProgramBean;
import com.telnonor.utility.AppData;

import org.json.JSONObject;
import org.junit.Test;

public class AdapterRulesTest extends AppTestBase {

    /**
     * Compares colours by the drawable resource the result background was created from.
     */
    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.resultLayout).getBackground()).getCreatedFromResId();
    }

    private static ProgramBean program(String name, double current, double previous) throws Exception {
        ProgramBean program = new ProgramBean();
        program.populateFromJson(new JSONObject().put("ProgramId", 1).put("ProgramName", name)
                .put("CurrentWaveResult", current).put("PreviousWaveResult", previous));
        return program;
    }

    @Test
    public void programRowsPickTheIconByKeywordAndTheColourByTrend() throws Exception {
        signIn("anna", "anna-pass");
        ProgramsActivity programs = start(ProgramsActivity.class);
        AppData.programsList.clear();
        // One case per row: 0.8731 under 0.8734 is a drop, red; 0.5 against 0.5 is unchanged,
        // orange, and "PHONE" gets the call icon despite its case; 0.9 over 0.1 is a rise, green,
        // and a name with no keyword gets home. A name holding both keywords gets web.
        AppData.programsList.add(program("Web and Phone Survey", 0.8731, 0.8734));
        AppData.programsList.add(program("PHONE panel", 0.5, 0.5));
        AppData.programsList.add(program("Store", 0.9, 0.1));

        int[] icons = {R.drawable.web, R.drawable.call, R.drawable.home};
        int[] colours = {R.drawable.item_bg_red, R.drawable.item_bg_orange, R.drawable.item_bg_green};
        for (int i = 0; i < 3; i++) {
            View row = row(programs, i);
            TextView name = row.findViewById(R.id.programName);
            assertEquals(icons[i], shadowOf(name.getCompoundDrawables()[0]).getCreatedFromResId());
            assertEquals(colours[i], background(row));
        }
        // Program rows keep one decimal: 87.31% and 87.34% both show as 87.3%, so only the colour
        // tells them apart.
        assertEquals("87.3%", text(row(programs, 0), R.id.currentWaveResult));
        assertEquals("87.3%", text(row(programs, 0), R.id.previousWaveResult));
    }

    @Test
    public void hierarchyRowsCountJobsAndFormatPercent() throws Exception {
        HierarchyBean level = new HierarchyBean();
        level.populateFromJson(new JSONObject().put("Title", "Level"));
        HierarchyItemBean item = new HierarchyItemBean();
        item.populateFromJson(new JSONObject().put("ItemId", 1).put("ItemTypeId", 1).put("ItemName", "Item")
                .put("CurrentWaveResult", 1.0).put("PreviousWaveResult", 0.0004)
                .put("CurrentWaveJobCount", 1).put("PreviousWaveJobCount", 3));
        level.getHierarchyItemsList().add(item);
        AppData.currentHierarchy = level;

        // HierarchiesActivity shows AppData.currentHierarchy in onCreate without fetching, so no
        // sign-in is needed.
        View row = row(start(HierarchiesActivity.class), 0);
        // Hierarchy rows have no decimal: 1.0 shows as 100% and 0.0004, which is 0.04%, as 0%. A
        // count of 1 takes "job", and the previous count is bracketed.
        assertEquals("100%", text(row, R.id.currentWaveResult));
        assertEquals("0%", text(row, R.id.previousWaveResult));
        assertEquals("1 job", text(row, R.id.currentWaveJobCount));
        assertEquals("(3 jobs)", text(row, R.id.previousWaveJobCount));
        assertEquals(R.drawable.item_bg_green, background(row));
    }
}
