/*
 * Popup that sets a file already on disk as the call, notification or alarm sound. Each of its
 * three rows maps to one RingtoneManager type and passes the path and title held by the base
 * dialog to SetRingsManager.setRing.
 */
package com.ralrotro.rings.widget;

import android.content.Context;
import android.media.RingtoneManager;
import android.view.View;

import com.ralrotro.rings.R;
import com.ralrotro.rings.utils.SetRingsManager;

/**
 * The set-as-ring popup for a file already on disk: acurl is the file's path, set at once.
 */
public class OptionBottomLibsDialog extends OptionBottomDialog {

    public OptionBottomLibsDialog(Context con) {
        super(con);
    }

    @Override
    public void onViewClicked(View view) {
        // An id other than the three rows sets nothing but still reaches dismiss, so every click
        // handled here closes the popup.
        switch (view.getId()) {
            case R.id.popu_rings_layout:
                SetRingsManager.setRing(context, RingtoneManager.TYPE_RINGTONE, getAcurl(), getTitle());
                break;
            case R.id.popu_xin_layout:
                SetRingsManager.setRing(context, RingtoneManager.TYPE_NOTIFICATION, getAcurl(), getTitle());
                break;
            case R.id.popu_nao_layout:
                SetRingsManager.setRing(context, RingtoneManager.TYPE_ALARM, getAcurl(), getTitle());
                break;
        }
        dismiss();
    }
}
