/*
 * Checks that ExpandableHeightGridView, once setExpanded(true) is called, measures to the full
 * height of all its rows instead of the limit it is given, and stores that height in its layout
 * params.
 */
package com.melvador.dpvideostatus2019.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpandableHeightGridViewTest {

    @Test
    public void expandedItMeasuresEveryRow() {
        ExpandableHeightGridView grid = new ExpandableHeightGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(1);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ten rows of 50 px in one column make a full height of 500.
        grid.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0, Collections.nCopies(10, "row")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return row;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST);

        grid.measure(width, height);
        // Not expanded, the grid stops at the 120 px AT_MOST limit.
        assertEquals(120, grid.getMeasuredHeight());

        grid.setExpanded(true);
        // Expanded, the grid ignores the limit: 10 rows times 50 px gives 500, and the same value
        // is written as the layout height.
        grid.measure(width, height);
        assertEquals(500, grid.getMeasuredHeight());
        assertEquals(500, grid.getLayoutParams().height);
    }
}
