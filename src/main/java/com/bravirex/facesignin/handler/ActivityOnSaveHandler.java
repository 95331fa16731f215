/*
 * Lazily created process-wide relay holding one submit callback; setCallback replaces any earlier
 * listener, and onSaveCallback forwards to the one set last.
 */
package com.bravirex.facesignin.handler;

import com.bravirex.facesignin.callback.BaseSubmitOperateCallback;

public class ActivityOnSaveHandler {
    private static volatile ActivityOnSaveHandler mInstance;
    private BaseSubmitOperateCallback callback;
    /**
     * Double-checked locking on the class, together with the volatile field, builds the instance
     * once across threads.
     */
    public static ActivityOnSaveHandler getInstance() {
        if (mInstance == null) {
            synchronized (ActivityOnSaveHandler.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOnSaveHandler();
                }
            }
        }
        return mInstance;
    }
    public void setCallback(BaseSubmitOperateCallback callback){
        this.callback = callback;
    }

    public void onSaveCallback(){
        if (callback != null){
            callback.onSaveCallback();
        }
    }
}
