/*
 * A personal page made of clickable rows. onCreateView binds the views and shows the app's version
 * name. One click handler switches on the view id to open other screens, report click events, or
 * copy a feedback address to the clipboard. onResume and onPause report the page under one name
 * through UMPostUtils, and onDestroyView releases the bindings. Unlike the other pages here, it
 * extends the support Fragment directly rather than XFragment.
 */
package com.ralrotro.rings.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.activity.AdviceActivity;
import com.ralrotro.rings.activity.LikeActivity;
import com.ralrotro.rings.activity.PrivacyPolicyActivity;
import com.ralrotro.rings.activity.RingLibsActivity;

public class MyFragment extends Fragment {

    @BindView(R.id.rings_layout)
    LinearLayout ringsLayout;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.my_ban)
    TextView myBan;
    @BindView(R.id.logo_feedback)
    TextView logoFeedback;
    @BindView(R.id.logo_qx)
    TextView logoQx;
    Unbinder unbinder;
    /**
     * Assigned only when the feedback logo is clicked; null until then.
     */
    private ClipboardManager clipboard = null;

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so the two calls pair up.
        UMPostUtils.INSTANCE.onFragmentResume(getActivity(),"我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onFragmentPause(getActivity(),"我的");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The version string comes from getVersionName below, using the hosting activity as the
        // context.
        myBan.setText(getVersionName(getActivity()));
        return view;
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.rings_layout, R.id.like_layout, R.id.feedback_layout, R.id.logo_feedback,R.id.logo_qx})
    public void onViewClicked(View view) {
        // Each case must also be listed in the @OnClick ids above, or the click never arrives
        // here. The feedback row and the privacy logo send no event.
        switch (view.getId()) {
            case R.id.rings_layout:
                RingLibsActivity.launch(getActivity());
                UMPostUtils.INSTANCE.onEvent(getActivity(),"mine_garege_click");
						break;
            case R.id.like_layout:
                LikeActivity.launch(getActivity());
                UMPostUtils.INSTANCE.onEvent(getActivity(),"mine_lick_click");
						break;
            case R.id.feedback_layout:
                AdviceActivity.launch(getActivity());
						break;
            case R.id.logo_qx:
                    // Starts the activity directly, rather than through a launch helper as the
                    // other cases do.
                    getActivity().startActivity(new Intent(getActivity(),PrivacyPolicyActivity.class));
                break;
            case R.id.logo_feedback:
                clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed address as plain text under the label "val", then confirms it
                // with a short toast.
                ClipData clip = ClipData.newPlainText("val", "feedback@rings.example");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(),"已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Keeps this initial value when the lookup throws, since the catch below discards the
        // exception.
        String version = "";
        try {
            // Flags of 0 request the basic PackageInfo for this app's own package.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }
}
