/*
 * Lists the signed-in client's programs, fetched by GetProgramsTask when the screen is created,
 * and opens a program's hierarchy. A tap stores the program in AppData.selectedProgramId, empties
 * the drill-down path and fetches the top level. HierarchiesActivity starts only when that level
 * has items, and it reads the same AppData.
 */
package com.telnonor.kt_reporting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.telnonor.adapters.ProgramsAdapter;
import com.telnonor.async.GetHierarchiesTask;
import com.telnonor.async.GetProgramsTask;
import com.telnonor.utility.AppData;

public class ProgramsActivity extends BaseActivity {

    private ProgramsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSignedInContentView(R.layout.programs);
        adapter = new ProgramsAdapter(this);
        ListView itemsListView = findViewById(R.id.itemsListView);
        itemsListView.setAdapter(adapter);
        itemsListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppData.selectedProgramId = adapter.getItem(position).getProgramId();
                // HierarchiesActivity treats an empty path as the top level, so a path left over
                // from another program would otherwise be used under this one.
                AppData.navigationList.clear();
                new GetHierarchiesTask(ProgramsActivity.this).execute(String.valueOf(AppData.selectedProgramId));
            }
        });
        new GetProgramsTask(this).execute();
    }

    public void populatePrograms() {
        if (isSessionExpired()) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The no-data text shows only for an empty list, e.g. when the fetch fails and no program
        // comes.
        findViewById(R.id.txtNoData).setVisibility(AppData.programsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void populateHierarchyDetail() {
        if (isSessionExpired()) {
            return;
        }
        if (AppData.currentHierarchy != null && !AppData.currentHierarchy.getHierarchyItemsList().isEmpty()) {
            startActivity(new Intent(context, HierarchiesActivity.class));
        } else {
            Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show();
        }
    }
}
