/*
 * Sets up process-wide services when the application starts and releases several of them on
 * terminate. onCreate stores the instance, then init captures the application context and
 * initializes the database, crash log dumping, the shared OkHttp client, the face sign-in service,
 * a crash handler, update checking and text-to-speech, in that order. Static getters expose the
 * stored context and instance to code that has no Context of its own.
 */
package com.bravirex.facesignin;

import android.app.Application;
import android.content.Context;

import com.bravirex.facesignin.http.TokenInterceptor;
import com.bravirex.facesignin.log.CrashHandler;
import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.service.OKHttpUpdateHttpService;
import com.bravirex.facesignin.service.TtsService;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.VersionUtil;
import com.bravirex.facesignin.util.debug.DebugInfoDumper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import xcrash.XCrash;

public class MyApplication extends Application {

    /**
     * Set in init, so getAppContext returns null until onCreate has run.
     */
    private static Context context;
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before init, because initCrashDumper passes this static field to
        // XCrash.init.
        application = this;
        init();
    }

    private void init() {
        context = getApplicationContext();
        DBManager.init(this);
        initCrashDumper();
        initOkHttpClient();
        FaceSignInService.getInstance().start();
        CrashHandler.getInstance().init(getApplicationContext());
        initUpdate();
        TtsService.getInstance().init(this);
    }

    /**
     * 初始化崩溃日志，抓取脏乱差的安卓奔溃日志
     */
    private void initCrashDumper() {
        XCrash.InitParameters initParameters = new XCrash.InitParameters();
        File dirFile = new File(DebugInfoDumper.CRASH_LOG_DIR);
        // A plain file sitting at the log path would stop mkdirs from creating the directory, so
        // it is deleted first.
        if (dirFile.isFile()) dirFile.delete();
        if (!dirFile.exists()) dirFile.mkdirs();
        initParameters.setLogDir(DebugInfoDumper.CRASH_LOG_DIR);
        XCrash.init(application, initParameters);
    }


    public static Context getAppContext() {
        return context;
    }

    private void initOkHttpClient() {
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                //添加拦截器
                .addInterceptor(new TokenInterceptor())
                //添加网络拦截器，统一添加token和版本信息
                .addNetworkInterceptor(chain -> {
                            // Runs for each network request: it copies the request, adds the
                            // cached accessToken and the app's versionCode and versionName
                            // headers, and proceed sends the copy on.
                            Request request = chain
                                    .request()
                                    .newBuilder()
                                    .addHeader("accessToken", CacheUtil.get("accessToken"))
                                    .addHeader("versionCode", String.valueOf(VersionUtil.getVersionCode(MyApplication.this)))
                                    .addHeader("versionName", String.valueOf(VersionUtil.getVersionName(MyApplication.this)))
                                    .build();
                            return chain.proceed(request);
                        }
                )
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    /**
     * 初始化自动升级的配置
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(false)
                // 不限制只在wifi下更新
                .isWifiOnly(false)
                // 默认设置使用get请求检查版本
                .isGet(true)
                // 默认设置非自动模式，可根据具体使用配置
                .isAutoMode(false)
                // 参数
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("versionName", UpdateUtils.getVersionName(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(error -> {
                    error.printStackTrace();
                    // Error code 2004 is only printed; every other failure is also shown to the
                    // user as a toast.
                    if (error.getCode() != 2004) {
                        //对不同错误进行处理
                        ToastUtils.toast(error.toString());
                    }
                })
                .supportSilentInstall(false)
                // 这个必须设置！实现网络请求功能。
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                // 这个必须初始化
                .init(this);
    }

    @Override
    public void onTerminate() {
        // Clears the static instance, so getApplication returns null from here on.
        application = null;
        super.onTerminate();
        //关闭数据库
        DBManager.getInstance().close();
        //关闭人脸检测服务
        FaceSignInService.getInstance().close();
        //结束语音播报服务
        TtsService.getInstance().stop();
    }

    /**
     * Returns the instance stored in onCreate, or null before onCreate or after onTerminate.
     */
    public static MyApplication getApplication() {
        return application;
    }

}
