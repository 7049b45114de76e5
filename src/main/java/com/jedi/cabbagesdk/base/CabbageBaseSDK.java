/*
 * Adapts a channel to the game by forwarding each public call of the game interface, unchanged, to
 * an abstract do* method that the channel class implements. Results go back to the game through
 * onCabbageCallBack to the one registered listener. The entry activity drives the abstract
 * lifecycle methods.
 */
package com.jedi.cabbagesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jedi.cabbagesdk.module.interfacecabbage.BaseCabbageSDKInterface;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;

/**
 * The game-facing side of a channel SDK: each call of BaseCabbageSDKInterface is handed to the
 * channel's do* method, and each channel result goes back to the game's listener.
 */
public abstract class CabbageBaseSDK implements BaseCabbageSDKInterface {

    /**
     * Only one listener is kept: setting another replaces it, and null turns callbacks off.
     */
    private CabbageSDKListener mListener;

    public void setCabbageSDKListener(CabbageSDKListener listener) {
        this.mListener = listener;
    }

    /**
     * Results that arrive while no listener is set are dropped, not queued.
     */
    protected void onCabbageCallBack(String action, Bundle bundle) {
        if (mListener != null) {
            mListener.onCallBack(action, bundle);
        }
    }

    protected void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void verify(Activity activity) {
        doVerify(activity);
    }

    @Override
    public void login() {
        doLogin();
    }

    @Override
    public void logout() {
        doLogout();
    }

    @Override
    public void pay(Bundle bundle) {
        doPay(bundle);
    }

    @Override
    public void exitApp() {
        doExitApp();
    }

    @Override
    public void submitACHV(CabbageSDKACHV cabbageSDKACHV) {
        // The channel gets a copy of the report's bundle, so later setter calls on the same report
        // don't change what was sent. A null report throws here.
        doSubmitACHV(cabbageSDKACHV.toBundle());
    }

    public abstract void init(Context context);

    public abstract void doLogin();

    public abstract void doLogout();

    public abstract void doPay(Bundle setting_bundle);

    public abstract void doSubmitACHV(Bundle setting_bundle);

    public abstract void doVerify(Activity activity);

    public abstract void doExitApp();

    public abstract String getChannelOrderData();

    public abstract Bundle serverPayResult();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);
}
