/*
 * Bridges the Cabbage base SDK to QuickSDK. init registers QuickSDK notifiers for init, login,
 * logout, account switch, pay and exit. Each notifier turns a QuickSDK event into an action string
 * and a Bundle passed to onCabbageCallBack. init then builds a fallback exit dialog, reads the
 * product code and key from manifest metadata and starts QuickSDK. Later calls for login, pay,
 * role reports and lifecycle forward to QuickSDK singletons, each casting the stored context to
 * Activity, so init must run first and be given an Activity. doSubmitACHV caches the VIP level and
 * role creation time, and doPay reuses them in its order's role info.
 */
package channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.jedi.cabbagesdk.base.CabbageBaseSDK;
import com.jedi.cabbagesdk.base.CabbageExit;
import com.jedi.cabbagesdk.base.CabbageSDKListener;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class CabbageClientSDK extends CabbageBaseSDK {

    private String TAG = "xcc_quick";

    /**
     * volatile lets double-checked locking in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CabbageClientSDK sInst;
    /**
     * Set by init; every QuickSDK call casts it to Activity, so a non-Activity context makes those
     * calls throw ClassCastException.
     */
    private Context mContext;
    /**
     * Stays null until init runs, which is why doExitApp checks it before showing.
     */
    private CabbageExit exitDialog;

    /**
     * Written by each doSubmitACHV from the "vip" key; null until a role is reported, and doPay
     * then sends null as the VIP level.
     */
    private String vipLevel;
    /**
     * Written by each doSubmitACHV from "register_time"; read by doPay in the same way as
     * vipLevel.
     */
    private String roleCreatTime;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CabbageClientSDK getInstance(){
        if (sInst == null) {
            synchronized (CabbageClientSDK.class) {
                if (sInst == null) {
                    sInst = new CabbageClientSDK();
                }
            }
        }
        return sInst;
    }



    @Override
    public void init(final Context context) {
        // Stored before any notifier or dialog is built, since the dialog and the Sdk calls at the
        // end of init read it.
        this.mContext = context;
        /**
         * SDK初始化回调
         */
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                debug(TAG, "quick init success");
                // Init success carries no bundle; the onFailed below only logs, so the caller gets
                // no callback when init fails.
                onCabbageCallBack("INIT_SUCCESS", null);
            }

            @Override
            public void onFailed(String code, String message) {
                debug(TAG, "quick init fail>>>msg:" + code + "," + message);
            }
        });
        /**
         * 登录回调
         */
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                String uid = userInfo.getUID();
                String token = userInfo.getToken();
                // The channel type is an int from Extend, turned into text for the extend_1 key.
                int channelId = Extend.getInstance().getChannelType();
                debug(TAG, "channel login success====>>>>uid:" + uid + ";channelid:" + channelId);

                Bundle login_bundle = new Bundle();
                login_bundle.putString("access_token", token);
                login_bundle.putString("openid", uid);
                login_bundle.putString("extend_1", "" + channelId);
                onCabbageCallBack("LOGIN_SUCCESS", login_bundle);
            }

            @Override
            public void onCancel() {
                Bundle login_bundle = new Bundle();
                // A cancel reports result "-2" and a failure reports "-1"; a failure puts the
                // error code, not the message, in error_tips.
                login_bundle.putString("result", "-2");
                login_bundle.putString("error_tips", "登录取消");
                onCabbageCallBack("LOGIN_FAIL", login_bundle);
            }

            @Override
            public void onFailed(String code, String message) {
                /**
                 * 登录失败
                 */

                Bundle login_bundle = new Bundle();
                login_bundle.putString("result", "-1");
                login_bundle.putString("error_tips", code);
                onCabbageCallBack("LOGIN_FAIL", login_bundle);
            }
        });
        /**
         * 注销回调
         */
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                /**
                 * 退出成功，此时需要回到游戏登录界面
                 */
                debug(TAG, "channel logout success");
                // Logout failure below only logs, so LOGOUT_SUCCESS is the only logout event the
                // caller sees.
                onCabbageCallBack("LOGOUT_SUCCESS", null);
            }

            @Override
            public void onFailed(String code, String message) {
                /**
                 * 注销失败
                 */
                debug(TAG, "channel logout fail>>>" + code);
            }
        });
        /**
         * 切换账号回调
         */
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                String uid = userInfo.getUID();
                String token = userInfo.getToken();
                int channelId = Extend.getInstance().getChannelType();
                debug(TAG, "channel switch account success====>>>>uid:" + uid);
                /**
                 * 注销当前的sdk登录状态
                 */
                onCabbageCallBack("LOGOUT_SUCCESS", null);
                // The bundle uses the same keys as a normal login, so the caller sees a switch as
                // LOGOUT_SUCCESS followed by a fresh LOGIN_SUCCESS.
                Bundle login_bundle = new Bundle();
                login_bundle.putString("access_token", token);
                login_bundle.putString("openid", uid);
                login_bundle.putString("extend_1", "" + channelId);
                onCabbageCallBack("LOGIN_SUCCESS", login_bundle);
            }

            @Override
            public void onCancel() {
                // Neither cancel nor failure sends a callback, so the current session stays as it
                // was.
                debug(TAG, "channel switch account cancel");
            }

            @Override
            public void onFailed(String code, String message) {
                debug(TAG, "channel switch account fail====>>>>" + code + ";" + message);
                /**
                 * 切换失败，切换失败不需要回到登录界面，游戏可以继续
                 */

            }
        });
        /**
         * 支付回调
         */
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {/**
             * 支付成功 ,包含（sdkOrderID（sdk订单ID）,cpOrderID（CP订单ID）,extrasParams（支付透传字段））
             */
                Bundle payback_bundle_success = new Bundle();
                // transNo holds a fixed text here, and the order IDs passed to onSuccess are not
                // put in the bundle.
                payback_bundle_success.putString("transNo", "支付成功");
                onCabbageCallBack("PAY_SUCCESS", payback_bundle_success);
            }

            @Override
            public void onCancel(String cpOrderID) {
                /**
                 * 取消支付
                 */
                Bundle payback_bundle_cancel = new Bundle();

                // For payment the codes run opposite to login: cancel gives "-1" and failure gives
                // "-2". On failure, transNo carries cpOrderID.
                payback_bundle_cancel.putString("result", "-1");
                payback_bundle_cancel.putString("transNo", "取消支付");

                onCabbageCallBack("PAY_FAIL", payback_bundle_cancel);
            }

            @Override
            public void onFailed(String sdkOrderID, String cpOrderID, String extrasParams) {
                /**
                 * 支付失败 ,包含（sdkOrderID（sdk订单ID）,cpOrderID（CP订单ID）,extrasParams（支付透传字段））
                 */

                Bundle payback_bundle_fail = new Bundle();
                payback_bundle_fail.putString("result", "-2");
                payback_bundle_fail.putString("transNo", cpOrderID);
                onCabbageCallBack("PAY_FAIL", payback_bundle_fail);

            }
        });

        /**
         * 退出回调
         */
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {/**
             * 退出成功
             */
                Bundle exit_bundle = new Bundle();
                // exit_existed "0" matches the bundle the fallback dialog sends, so both exit
                // paths look the same to the caller; exit failure sends nothing.
                exit_bundle.putString("exit_existed", "0");
                onCabbageCallBack("EXIT_SUCCESS", exit_bundle);
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

        // When the dialog reports EXIT_SUCCESS, the listener first has QuickSDK exit, then
        // forwards its own EXIT_SUCCESS bundle.
        exitDialog = new CabbageExit(this.mContext, new CabbageSDKListener() {
            @Override
            public void onCallBack(String action, Bundle bundle) {
                if (action == "EXIT_SUCCESS") {
                    Sdk.getInstance().exit((Activity) mContext);
                    Bundle exit_bundle = new Bundle();
                    exit_bundle.putString("exit_existed", "0");
                    onCabbageCallBack("EXIT_SUCCESS", exit_bundle);
                }
            }
        });

        // If reading metadata fails, these keep their initial values and QuickSDK is still started
        // with them below.
        String JHconfig_productCode = "";
        String JHconfig_productKey = "";
        try {
            //根据元数据获取渠道信息
            //获取应用程序信息
            ApplicationInfo applicationInfo = this.mContext.getPackageManager()
                    .getApplicationInfo(this.mContext.getPackageName(),
                            PackageManager.GET_META_DATA);

            // substring(5) drops the first five characters of each value. A missing key gives the
            // text "null", which has four characters, so substring(5) throws. That exception, or a
            // null metaData, is caught and logged.
            JHconfig_productCode = String.valueOf(applicationInfo.metaData
                    .get("PRODUCT_CODE")).substring(5);
            JHconfig_productKey = String.valueOf(applicationInfo.metaData
                    .get("PRODUCT_KEY")).substring(5);
            debug(TAG, "quick   productCode====>>>>" + JHconfig_productCode);
            // Only whether a key was found is logged; its value is masked.
            debug(TAG, "quick   productKey====>>>>" + (JHconfig_productKey.isEmpty() ? "" : "***"));
        } catch (Exception e) {
            debug(TAG, "quick  error====>>>>" + e.toString());
        }

        // init must come before onCreate. Both run even when the metadata read failed.
        Sdk.getInstance().init((Activity) mContext, JHconfig_productCode, JHconfig_productKey);
        Sdk.getInstance().onCreate((Activity) mContext);
    }

    @Override
    public void doLogin() {
        User.getInstance().login((Activity) mContext);
    }

    @Override
    public void doLogout() {
        User.getInstance().logout((Activity) mContext);
    }

    @Override
    public void doPay(Bundle setting_bundle) {
        try {
            // Builds a readable dump of every entry for the debug log, e.g. "Bundle{ yuanbao =>
            // 60; }Bundle".
            String bundleStr = "Bundle{";
            for (String key : setting_bundle.keySet()) {
                bundleStr = bundleStr + " " + key + " => " + setting_bundle.get(key) + ";";
            }
            bundleStr = bundleStr + " }Bundle";
            debug("xcc", "pay = " + bundleStr);

            // pay_params is a JSON string. A null string, bad JSON, or any missing field below
            // throws. The catch at the end only logs, so no PAY_FAIL reaches the caller.
            String payParamsStr = setting_bundle.getString("pay_params");
            JSONObject payParamsJson = new JSONObject(payParamsStr);

            String goodsId = payParamsJson.getString("goods_id");//获取商品ID
            String goodsName = payParamsJson.getString("goods_name");//获取商品名称
            String roleId = payParamsJson.getString("role_id");//获取游戏角色ID
            String roleLevel = payParamsJson.getString("role_level");//获取角色等级
            String roleName = payParamsJson.getString("role_name");//获取角色名称
            String serverId = payParamsJson.getString("server_id");//获取服务器ID
            String serverName = payParamsJson.getString("server_name");//获取服务器名称
            // Bundle.getInt returns 0 when a key is absent or not an int, so a missing balance is
            // sent as "0".
            int jhBalance = setting_bundle.getInt("yuanbao"); // 用户本次游戏购买的代币数量
            int rechargeBalance = setting_bundle.getInt("balance"); // 用户账户的总代币余额

            String cpOrderID = setting_bundle.getString("jh_trade_no"); //游戏订单号
            // amount arrives as text and is parsed, e.g. "6.00" becomes 6.0. Non-numeric text
            // throws NumberFormatException, which the same catch handles.
            double payAmount = Double.valueOf(payParamsJson.getString("amount"));
            debug(TAG, "payAmount===>>>" + payAmount);
            GameRoleInfo gameRoleInfo = new GameRoleInfo();

            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);

            //使用上报角色时保存的创建时间和VIP等级
            gameRoleInfo.setRoleCreateTime(roleCreatTime);
            // Both cached values are null if no role was reported since start.
            debug("xcc", "pay roleCreatTime= " + roleCreatTime);
            gameRoleInfo.setGameUserLevel(roleLevel);
            gameRoleInfo.setVipLevel(vipLevel);

            debug("xcc", "pay vipLevel= " + vipLevel);

            gameRoleInfo.setGameBalance(String.valueOf(rechargeBalance));
            gameRoleInfo.setPartyName("无");

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(cpOrderID);
            orderInfo.setGoodsName(goodsName);//商品名称
            // With a count of 1, the total amount and the unit price are both set to payAmount.
            orderInfo.setCount(1);//购买商品的数量
            orderInfo.setAmount(payAmount);//支付的总金额
            orderInfo.setGoodsID(goodsId);//商品的ID
            orderInfo.setGoodsDesc(goodsName);//商品的描述
            orderInfo.setPrice(payAmount);//商品的价格
            // The game order number goes out as the pass-through field, which QuickSDK hands back
            // as extrasParams in PayNotifier.
            orderInfo.setExtrasParams(cpOrderID);//支付透传信息
            Payment.getInstance().pay((Activity) mContext, orderInfo, gameRoleInfo);

        } catch (Exception e) {
            Log.e(TAG, "pay error===>>>" + e);
        }

    }


    @Override
    public void doSubmitACHV(Bundle setting_bundle) {
        String bundleStr = "Bundle{";
        for (String key : setting_bundle.keySet()) {
            bundleStr = bundleStr + " " + key + " => " + setting_bundle.get(key) + ";";
        }
        bundleStr = bundleStr + " }Bundle";
        // Logged at info level through Log.i, not through debug() as in doPay.
        Log.i(TAG, "submit_achievement = " + bundleStr);
        String eventType = setting_bundle.getString("event_type"); //角色状态，1为创建角色；2为登录角色；3为等级提升
        // Overwritten on every report, even for event types that report nothing, and set to null
        // when the key is missing.
        roleCreatTime = setting_bundle.getString("register_time");//角色创建时间

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        gameRoleInfo.setServerID(setting_bundle.getString("server_id"));
        gameRoleInfo.setServerName(setting_bundle.getString("server_name"));
        gameRoleInfo.setGameRoleName(setting_bundle.getString("role_name"));
        gameRoleInfo.setGameRoleID(setting_bundle.getString("role_id"));
        // Balance comes from the int "yuanbao" key, so it becomes "0" when that key is absent.
        gameRoleInfo.setGameBalance(String.valueOf(setting_bundle.getInt("yuanbao")));
        gameRoleInfo.setVipLevel(setting_bundle.getString("vip"));
        vipLevel = setting_bundle.getString("vip");
        gameRoleInfo.setGameUserLevel(setting_bundle.getString("role_level"));
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime(setting_bundle.getString("register_time"));
        // Party, gender, power, profession and friend list fields get fixed values, since the
        // bundle carries none of them.
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");


        // Only a role creation passes true as the third argument. Login and level-up pass false.
        // Any other event type still updates the cached values but reports nothing to QuickSDK.
        if ("1".equals(eventType)) {
            User.getInstance().setGameRoleInfo((Activity) mContext, gameRoleInfo, true);

        } else if ("2".equals(eventType)) {
            User.getInstance().setGameRoleInfo((Activity) mContext, gameRoleInfo, false);

        } else if ("3".equals(eventType)) {
            User.getInstance().setGameRoleInfo((Activity) mContext, gameRoleInfo, false);
        }

    }
    @Override
    public void doVerify(Activity activity) {
        // The passed activity is ignored; verifyRealName uses the context stored by init.
        verifyRealName();
    }

    @Override
    public String getChannelOrderData() {
        // Returns null.
        return null;
    }

    @Override
    public void doExitApp() {
        // When QuickSDK reports it shows its own exit dialog, Sdk.exit is called and the result
        // comes back through the ExitNotifier. Otherwise the fallback dialog is shown, and nothing
        // happens before init.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit((Activity) mContext);
        } else {
            if (this.exitDialog != null)
                this.exitDialog.show();
        }
    }

    @Override
    public void startCpaturer(Bitmap bp) {

    }

    @Override
    public void onStart() {
        // Each lifecycle method forwards to QuickSDK with the stored Activity, so the host must
        // call them from the matching Activity callbacks.
        Sdk.getInstance().onStart((Activity) mContext);
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume((Activity) mContext);
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause((Activity) mContext);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop((Activity) mContext);
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart((Activity) mContext);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy((Activity) mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult((Activity) mContext, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other lifecycle calls, this passes only the intent, with no Activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public Bundle serverPayResult() {
        // Returns null.
        return null;
    }


    private void verifyRealName() {
        // Runs the Extend query on the UI thread of the stored Activity.
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: 查询渠道实名认证信息
                if (Extend.getInstance().isFunctionSupported(105)) {
                    // On success, the first argument is cast to JSONObject and its fields are read
                    // into locals. A missing field raises JSONException, which is caught. Neither
                    // path sends anything to the caller, and onFailed does nothing.
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... args) {
                            if (args != null && args.length > 0) {
                                JSONObject jsonObject = (JSONObject) args[0];
                                Log.d("json", "==========" + jsonObject.toString());
                                try {
                                    String uid = jsonObject.getString("uid"); // 渠道平台用户ID
                                    int age = jsonObject.getInt("age");
                                    boolean isRealName = jsonObject.getBoolean("realName");
                                    boolean isGameResume = jsonObject.getBoolean("resumeGame");
                                    String otherInfo = jsonObject.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                        }
                    });
                }
            }
        });
    }
}
