/*
 * Runs keyword searches against the ring server and shows the results through SearchRecAdapter.
 * search() can be started by the search button, by the keyboard's search key, by a tapped
 * suggestion in the adapter, or by a singer passed in the launch intent, and each path reads the
 * trimmed text in the box. Typing only runs the adapter's filter over the rings already loaded. A
 * new result set replaces the adapter's data and then resets that filter.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.R;
import com.ralrotro.rings.adapter.SearchRecAdapter;
import com.ralrotro.rings.model.SearchRingsModel;
import com.ralrotro.rings.net.RingsApi;

import io.reactivex.functions.Consumer;

/**
 * Searches the ring server for the keyword in the box. Typing filters the rings shown by title.
 */
public class SearchRadiosActivity extends BasActivity {

    /**
     * Intent extra key that launchSearch writes and initData reads back to start a search on open.
     */
    private static final String SINGER = "singer";

    EditText searchEdit;
    SearchRecAdapter searchRecAdapter;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SearchRadiosActivity.class).launch();
    }

    /**
     * Opens the screen searching for the rings of singer.
     */
    public static void launchSearch(Activity activity, String singer) {
        Router.newIntent(activity).to(SearchRadiosActivity.class).putString(SINGER, singer).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchEdit = findViewById(R.id.search_edit);
        XRecyclerView recyclerView = findViewById(R.id.search_recyclerView);
        recyclerView.verticalLayoutManager(this);
        searchRecAdapter = new SearchRecAdapter(this);
        recyclerView.setAdapter(searchRecAdapter);
        // A tapped suggestion replaces the box text and searches at once; setText also triggers
        // the text watcher below.
        searchRecAdapter.setOnClikSearchListener(new SearchRecAdapter.OnClikSearchListener() {
            @Override
            public void onClickSearchChange(String singer) {
                searchEdit.setText(singer);
                search();
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Returns true only for the IME search action, which consumes it; any other action gets
        // the default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Each edit filters the results already loaded, locally; no request reaches the server
        // until search() runs.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchRecAdapter.getFilter().filter(s);
            }
        });
        // Read after all listeners are attached, so the setText below also runs the filter. A
        // missing extra gives null, and the screen then waits for input.
        String singer = getIntent().getStringExtra(SINGER);
        if (singer != null) {
            searchEdit.setText(singer);
            search();
        }
    }

    /**
     * Shows every ring the server finds for the box's text; an empty box asks nothing.
     */
    private void search() {
        // Trimmed, so a box holding only spaces counts as empty and sends nothing.
        String key = searchEdit.getText().toString().trim();
        if (key.isEmpty()) {
            return;
        }
        RingsApi.load(RingsApi.getService(this).search(key), new Consumer<SearchRingsModel>() {
            @Override
            public void accept(SearchRingsModel model) {
                // Replaces the shown list with the new rings, then filters with an empty string
                // rather than the box text, undoing any narrowing left over from typing.
                searchRecAdapter.setData(model.getData().getData());
                searchRecAdapter.getFilter().filter("");
            }
        });
    }
}
