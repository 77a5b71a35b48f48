/*
 * Shows one level of a program's hierarchy and moves up and down it. A row tap pushes a Navigation
 * entry onto AppData.navigationList and fetches the level beneath, and back pops an entry and
 * refetches; the fetched level then reaches populateHierarchyDetail. AppData.navigationList,
 * AppData.currentHierarchy and AppData.selectedProgramId are shared with ProgramsActivity and the
 * fetch tasks. A snapshot of the level on screen lets a fetch that brings no items be undone.
 */
package com.telnonor.kt_reporting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonor.adapters.HierarchyAdapter;
import com.telnonor.async.GetHierarchiesDetailTask;
import com.telnonor.async.GetHierarchiesTask;
import com.telnonor.beans.HierarchyBean;
import com.telnonor.beans.HierarchyItemBean;
import com.telnonor.beans.Navigation;
import com.telnonor.utility.AppData;

import java.util.ArrayList;

/**
 * Shows AppData.currentHierarchy, which ProgramsActivity has fetched before opening this screen.
 */
public class HierarchiesActivity extends BaseActivity {

    private HierarchyAdapter adapter;

    // The level on screen and the path to it, kept for when a fetch brings nothing.
    private HierarchyBean shownHierarchy;
    private ArrayList<Navigation> shownNavigation;

    @Override
    protected void navigateBack() {
        // An empty path means the top level is on screen, so back leaves; otherwise the deepest
        // entry is dropped first, so fetchLevel reads its parent, e.g. from South Region back to
        // the program's top level.
        if (AppData.navigationList.isEmpty()) {
            finish();
            return;
        }
        AppData.navigationList.remove(AppData.navigationList.size() - 1);
        fetchLevel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSignedInContentView(R.layout.hierarchies);
        adapter = new HierarchyAdapter(this);
        ListView itemsListView = findViewById(R.id.itemsListView);
        itemsListView.setAdapter(adapter);
        itemsListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HierarchyItemBean item = adapter.getItem(position);
                // Pushed before fetching because fetchLevel reads the last entry; if nothing comes
                // back, populateHierarchyDetail restores the snapshot, which drops this entry
                // again.
                AppData.navigationList.add(new Navigation(item.getItemId(), item.getItemTypeId()));
                fetchLevel();
            }
        });
        // The first level is already in AppData.currentHierarchy, so it is shown without a fetch.
        showLevel();
    }

    /**
     * Fetches the level under the last navigation entry, or the top level when there is none.
     */
    private void fetchLevel() {
        String programId = String.valueOf(AppData.selectedProgramId);
        if (AppData.navigationList.isEmpty()) {
            new GetHierarchiesTask(this).execute(programId);
        } else {
            Navigation navigation = AppData.navigationList.get(AppData.navigationList.size() - 1);
            new GetHierarchiesDetailTask(this).execute(programId, String.valueOf(navigation.getItemId()), String.valueOf(navigation.getItemTypeId()));
        }
    }

    private void showLevel() {
        shownHierarchy = AppData.currentHierarchy;
        // A copy, because navigateBack and row taps change AppData.navigationList in place before
        // the fetch result arrives, and this copy is what gets restored.
        shownNavigation = new ArrayList<Navigation>(AppData.navigationList);
        ((TextView) findViewById(R.id.txtTitle)).setText(shownHierarchy.getTitle());
        adapter.notifyDataSetChanged();
    }

    public void populateHierarchyDetail() {
        if (isSessionExpired()) {
            return;
        }
        // A null level or one with no items means nothing is under the tapped row: AppData is put
        // back to the snapshot, so the path loses the new entry and still matches the rows, which
        // were never redrawn.
        if (AppData.currentHierarchy != null && !AppData.currentHierarchy.getHierarchyItemsList().isEmpty()) {
            showLevel();
        } else {
            Toast.makeText(context, R.string.no_drilldown, Toast.LENGTH_SHORT).show();
            AppData.currentHierarchy = shownHierarchy;
            AppData.navigationList.clear();
            AppData.navigationList.addAll(shownNavigation);
        }
    }
}
