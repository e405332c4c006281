/*
 * Builds a list adapter with one row per given question, in list order, whose string is the
 * question's text, laid out with list_row.
 */
package com.obnerio.nclexrn.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.model.Question;

import java.util.List;

/**
 * One row per question, showing its text.
 */
public class SWFAdapter extends ArrayAdapter<String> {

    public SWFAdapter(Context context, List<Question> questions) {
        super(context, R.layout.list_row);
        for (Question question : questions)
            add(question.getQUESTION());
    }
}
