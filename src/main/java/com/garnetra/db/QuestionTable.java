/*
 * Fills the questions table once, and only while it is empty, from a string array resource,
 * turning each consecutive title and answer pair into a row numbered from zero.
 */
package com.garnetra.db;

import android.content.Context;

import com.alnora.StorageHolder;
import com.alnora.store.RecordStore;
import com.garnetra.R;

public final class QuestionTable extends StorageHolder {
    public QuestionTable(RecordStore store) {
        super(store);
    }

    public final void seedQuestions(Context context) {
        boolean noQuestions = this.storage.count("questions") == 0;
        if (noQuestions) {
            // The resource array alternates title and answer
            String[] questions = context.getResources().getStringArray(R.array.questions);
            String[] columnNames = {"seq", "title", "answer"};
            // Integer division pairs the entries; five strings give two rows, and the last
            // unpaired string is ignored.
            int questionCount = questions.length / 2;
            String[][] rows = new String[questionCount][];
            for (int i = 0; i < questionCount; i++) {
                rows[i] = new String[]{String.valueOf(i), questions[i * 2], questions[(i * 2) + 1]};
            }
            this.storage.insertAll("questions", columnNames, rows);
        }
    }
}
