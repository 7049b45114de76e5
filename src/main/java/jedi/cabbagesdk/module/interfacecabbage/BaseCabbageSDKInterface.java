/*
 * Declares the operations a Cabbage SDK implementation exposes: identity verification, login and
 * logout, payment, screenshots, exit, achievement submission, and forwarding of configuration
 * changes and permission results. Implementers must supply every abstract method, while customer
 * service, URL opening and unregister have empty defaults and need overriding only where
 * supported.
 */
package jedi.cabbagesdk.module.interfacecabbage;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;

/**
 * cabbage接口
 */
public interface BaseCabbageSDKInterface {
    /**
     * 用户实名认证
     */
    void verify(Activity activity);

    /**
     * 启动客服聊天系统
     */
    default void customerServices(String uid, String uname, String version, String serverId, final CabbageSDKACHV achv) {
    }

    /**
     * An implementation that does not override this ignores the URL without error or callback.
     */
    default void openUrl(String url) {
    }


    /**
     * 注销回调，默认不做处理
     */
    default void unregister(CabbageSDKCallback cabbageSDKCallback) {
    }

    /**
     * 用户登入
     */
    void login();

    /**
     * 用户登出
     */
    void logout();


    /**
     * 用户支付
     */
    void pay(Bundle bundle);

    /**
     * 截图功能
     */
    void startCpaturer(Bitmap bitmap);

    /**
     * 配置改变
     */
    void onConfigurationChanged(Configuration configuration);

    /**
     * 申请权限回调
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 退出游戏
     */
    void exitApp();


    /**
     * 提交玩家成就
     */
    void submitACHV(CabbageSDKACHV cabbageSDKACHV);
}
