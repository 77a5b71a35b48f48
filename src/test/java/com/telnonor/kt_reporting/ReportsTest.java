/*
 * Follows a signed-in person through the reports against WebApiStub: the programs list, opening a
 * program's hierarchy, drilling down and going back, and the loading dialog closing when a fetch
 * fails. Each test begins on ProgramsActivity, signed in as anna. Robolectric records started
 * activities without opening them, so a test checks which screen was started and then opens it
 * with start.
 */
package com.telnonor.kt_reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.telnonor.utility.AppData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportsTest extends AppTestBase {

    private ProgramsActivity programs;

    @Before
    public void openPrograms() {
        signIn("anna", "anna-pass");
        programs = start(ProgramsActivity.class);
    }

    /**
     * performItemClick runs the list's OnItemClickListener, and idle then delivers the result of
     * the fetch that the click began.
     */
    private static void tap(BaseActivity screen, int position) {
        ListView list = screen.findViewById(R.id.itemsListView);
        list.performItemClick(row(screen, position), position, 0);
        idle();
    }

    /** Taps Store Visits on the programs list and opens the screen that it starts. */
    private HierarchiesActivity openStoreVisits() {
        tap(programs, 0);
        // HierarchiesActivity reads the level that this tap left in AppData, so it must be started
        // only after the tap.
        assertEquals(HierarchiesActivity.class.getName(), started(programs));
        return start(HierarchiesActivity.class);
    }

    @Test
    public void programsListTheClientsPrograms() {
        assertEquals("Northwind Retail", text(programs, R.id.txtClientName));
        assertEquals(3, rowCount(programs));
        View row = row(programs, 0);
        assertEquals("Store Visits", text(row, R.id.programName));
        assertEquals("87.3%", text(row, R.id.currentWaveResult));
        assertEquals("85.1%", text(row, R.id.previousWaveResult));
        assertEquals(View.GONE, programs.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void programsShowNoDataWhenNoneCome() {
        // With the API stopped the fetch fails, and the screen must show the no-data text and no
        // rows.
        api.stop();
        programs = start(ProgramsActivity.class);
        assertEquals(0, rowCount(programs));
        assertEquals(View.VISIBLE, programs.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void programsLoadForALongUsernameAndToken() {
        // A second sign-in replaces anna's account; the programs fetch must still succeed with the
        // longer credentials.
        signIn("northwind.regional.manager", "manager-pass");
        programs = start(ProgramsActivity.class);
        assertEquals(3, rowCount(programs));
    }

    @Test
    public void loadingClosesWhenAProgramFailsToParse() {
        // One of carl's programs does not parse, yet the loading dialog must still be dismissed.
        signIn("carl", "carl-pass");
        start(ProgramsActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadingClosesWhenAHierarchyFetchFails() {
        HierarchiesActivity hierarchies = openStoreVisits();
        // Stopping the API makes the drill-down fetch and then a program's top-level fetch fail;
        // the dialog must close after each.
        api.stop();
        tap(hierarchies, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(programs, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingAProgramOpensItsHierarchy() {
        HierarchiesActivity hierarchies = openStoreVisits();
        assertEquals(101, AppData.selectedProgramId);
        assertEquals("Store Visits", text(hierarchies, R.id.txtTitle));
        assertEquals(2, rowCount(hierarchies));
    }

    @Test
    public void programWithoutHierarchyShowsNoData() {
        // The second program's hierarchy has no items, so a toast shows and no screen starts.
        tap(programs, 1);
        assertEquals(string(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(programs).getNextStartedActivity());
    }

    @Test
    public void drillDownShowsTheLevelUnderAnItemAndStaysWhereNothingIsUnder() {
        HierarchiesActivity hierarchies = openStoreVisits();
        // Drilling from Store Visits into its first row adds one path entry and shows North Region
        // with two rows.
        tap(hierarchies, 0);
        assertEquals(1, AppData.navigationList.size());
        assertEquals("North Region", text(hierarchies, R.id.txtTitle));
        assertEquals(2, rowCount(hierarchies));

        // Oslo City has nothing under it: the toast shows, and both the one-entry path and the
        // rows stay as they were.
        tap(hierarchies, 0);
        assertEquals(string(R.string.no_drilldown), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppData.navigationList.size());
        assertEquals("North Region", text(hierarchies, R.id.txtTitle));
        assertEquals("Oslo City", text(row(hierarchies, 0), R.id.itemText));
    }

    @Test
    public void backGoesUpALevelThenClosesThenLeaves() {
        HierarchiesActivity hierarchies = openStoreVisits();
        tap(hierarchies, 1);
        assertEquals("South Region", text(hierarchies, R.id.txtTitle));

        // The first back pops South Region's entry and refetches the top level; idle lets that
        // level arrive.
        hierarchies.onBackPressed();
        idle();
        assertTrue(AppData.navigationList.isEmpty());
        assertEquals("Store Visits", text(hierarchies, R.id.txtTitle));

        // With the path empty, back finishes the hierarchy screen, and ProgramsActivity, keeping
        // BaseActivity's back, finishes as well.
        hierarchies.onBackPressed();
        assertTrue(hierarchies.isFinishing());
        programs.onBackPressed();
        assertTrue(programs.isFinishing());
    }
}
