/*
 * Opens the url passed as an intent extra in a WebView and shows the title extra in the bar;
 * launch sets both extras, and the back button finishes the screen.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.ralrotro.rings.R;

/**
 * A web page under a title bar with a back button.
 */
public class WebActivity extends BasActivity {

    private static final String URL = "url";
    private static final String TITLE = "title";

    public static void launch(Activity activity, String url, String title) {
        Router.newIntent(activity).to(WebActivity.class).putString(URL, url).putString(TITLE, title).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.web_title);
        title.setText(getIntent().getStringExtra(TITLE));
        WebView webView = findViewById(R.id.web_view);
        // Each time initData runs, the page is loaded afresh from the url extra. A missing extra
        // gives null here.
        webView.loadUrl(getIntent().getStringExtra(URL));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
