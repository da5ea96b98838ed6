/*
 * Shows a feedback screen. Tapping the submit view reads the text field; if the text is non-empty,
 * it is posted as an event map, a toast is shown and the screen closes. If the field is empty,
 * only a toast is shown and the screen stays open. The back view just finishes, and onResume and
 * onPause forward to UMPostUtils so page visits are reported.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends BasActivity  {
    @BindView(R.id.advice_back)
    ImageView adviceBack;
    @BindView(R.id.advice_titles)
    TextView adviceTitles;
    @BindView(R.id.grid_txt)
    TextView gridTxt;
    @BindView(R.id.edit_advice)
    EditText editAdvice;
    @Override
    public int getLayoutId() {
        return R.layout.activity_advice;
    }
    @Override
    public Object newP() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Starts this screen from the given activity through the Router helper; no extras are passed.
     */
    public static void launch(Activity activity){
        Router.newIntent(activity).to(AdviceActivity.class).launch();
    }
    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @OnClick({R.id.advice_back, R.id.grid_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice_back:
                finish();
                break;
            case R.id.grid_txt:
                // The text is not trimmed, so whitespace-only input counts as non-empty; for
                // example "  " is posted and the screen closes.
                if (!editAdvice.getText().toString().isEmpty()){

                    postAdice(editAdvice.getText().toString());
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Puts the text under the key "feedback" and posts it as an event of the same name, so one
     * submission sends one map with one entry.
     */
    private void postAdice(String adviceStr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("feedback",adviceStr);
        UMPostUtils.INSTANCE.onEventMap(this,"feedback",map);
    }
}
