package com.obnerio.nclexrn.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obnerio.nclexrn.R;

/**
 * One row per mock test level, in the array's order, showing its question count.
 */
public class MockAdapter extends ArrayAdapter<String> {

    /**
     * Row i shows levels[i], e.g. 25 becomes "25 Questions", so a row position indexes levels.
     */
    public MockAdapter(Context context, int[] levels) {
        super(context, R.layout.list_row);
        for (int level : levels)
            add(level + " Questions");
    }
}
