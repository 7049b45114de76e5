// Stand-in for QuickSDK's Payment: every order goes unpaid unless a test pays it first with
// payNextOrder(); keeps the last order and role it was given.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean payNext;
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() { return INSTANCE; }

    /** The next order is paid; for tests only. */
    public void payNextOrder() { payNext = true; }

    /**
     * Reports through the PayNotifier before returning, with no payment screen, unlike QuickSDK,
     * whose channel payment flow reports later.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        if (payNext) {
            payNext = false;
            QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(),
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(null, orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        }
    }

    public OrderInfo getOrderInfo() { return orderInfo; }

    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
}
