/*
 * Lists question-and-answer entries read from the "questions" record store in "seq" order. Each
 * row binds "title" to the question view and "answer" to the answer view. Paging is disabled so
 * all entries load at once.
 */
package com.garnetra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.paging.ListLoader;
import com.alnora.store.Order;
import com.garnetra.R;
import com.garnetra.StockApplication;

public class MoreQuestionActivity extends AwtFragmentActivity {
    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_question);

        StockApplication appContext = (StockApplication) getApplication();
        ListView listView = (ListView) findViewById(R.id.question_list);
        ListBinder listBinder = new ListBinder(R.layout.question_item, new ConverterBinding[]{
                new ConverterBinding(R.id.answer, "answer", "text"),
                new ConverterBinding(R.id.question, "title", "text"),
        });

        // Unlike the stock list, this loader gets no item binder, so rows are drawn from the two
        // converter bindings alone.
        ListLoader listLoader = new ListLoader("questions", this, appContext.getStorage(), listView, listBinder);
        listLoader.setParams(new Order[]{new Order("seq", 1)});
        listLoader.disablePaging();
        listLoader.load();
    }
}
