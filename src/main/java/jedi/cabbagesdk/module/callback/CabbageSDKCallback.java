package jedi.cabbagesdk.module.callback;

/**
 * 注销回调
 */
public interface CabbageSDKCallback {
}
