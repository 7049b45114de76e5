/*
 * Every show() builds and shows a new AlertDialog, so two calls stack two dialogs. The context
 * must be one that can host a dialog, such as an Activity.
 */
package com.jedi.cabbagesdk.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出确认框, used when the channel has no exit dialog of its own. Confirming it calls the
 * listener with "EXIT_SUCCESS"; cancelling only closes it.
 */
public class CabbageExit {
    private final Context mContext;
    private final CabbageSDKListener mListener;

    public CabbageExit(Context context, CabbageSDKListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bundle passed is null, so a listener must check it before reading
                        // it.
                        mListener.onCallBack("EXIT_SUCCESS", null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
