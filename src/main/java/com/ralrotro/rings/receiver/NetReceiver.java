/*
 * Turns each connectivity broadcast it receives into a NetERREvent posted on XDroidMVP's bus.
 */
package com.ralrotro.rings.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.ralrotro.rings.event.NetERREvent;

/**
 * On a network change, posts a NetERREvent that tells whether a network is connected.
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        NetERREvent netERREvent = new NetERREvent();
        // No active network gives null, which counts as disconnected; so does a network that is
        // still connecting.
        netERREvent.setSucessful(info != null && info.isConnected());
        BusProvider.getBus().post(netERREvent);
    }
}
