// Stand-in for XUpdate's XUpdate: a singleton that stores the update settings, request params,
// failure listener and HTTP service set by the chain, for a later update check to use.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application application;
    /**
     * debug, wifiOnly, autoMode and silentInstall are only stored and nothing in this stub reads
     * them, whereas in XUpdate wifiOnly limits update checks to Wi-Fi and autoMode updates without
     * a prompt.
     */
    private boolean debug;
    private boolean wifiOnly = true;
    private boolean isGet;
    private boolean autoMode;
    private boolean silentInstall;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Starts building one update check. */
    public static UpdateManager.Builder newBuild(android.content.Context context) {
        return new UpdateManager.Builder(context);
    }

    boolean isGet() {
        return isGet;
    }

    Map<String, Object> params() {
        return params;
    }

    IUpdateHttpService httpService() {
        return httpService;
    }

    void fail(com.xuexiang.xupdate.entity.UpdateError error) {
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }
}
