/*
 * Shows the privacy policy in a WebView. onCreate sets the layout, makes the back image finish the
 * activity, and loads the address chosen by getPrivacyUrl. That address is picked by the running
 * app's package name, so the same class can serve several app packages.
 */
package com.ralrotro.rings.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralrotro.rings.R;

public class PrivacyPolicyActivity extends BasActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ido_privacy_policy);
        ImageView back = findViewById(R.id.ido_user_project_back);
        WebView webView = findViewById(R.id.about_web_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getPrivacyUrl());

    }

    /**
     * Matches the exact package name string; any package without a case gets an empty string,
     * which is passed to loadUrl unchanged.
     */
    private String getPrivacyUrl() {
       switch (getPackageName()){
           case "com.syido.netradio":
            return "http://privacy.example/隐私声明-15";
           case "com.ralrotro.rings":
            return   "http://privacy.example/隐私声明-18";
           case "com.dotools.weather":
            return   "http://privacy.example/隐私声明-23";
           case "com.ltt.compass":
            return   "http://privacy.example/隐私声明-8";
           case "com.ibox.calculators":
            return   "http://privacy.example/隐私声明-12";
           case "com.pocket.calculators":
            return   "http://privacy.example/隐私声明-13";
           default:
               return "";
       }
    }
}
