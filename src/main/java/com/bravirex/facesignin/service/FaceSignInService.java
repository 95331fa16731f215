/*
 * Runs a background loop that, every two seconds while an access token is cached, pushes locally
 * stored sign-in records and crash logs to the server and deletes each one the server accepts.
 * start() launches the thread and close() ends it through the shared isRunning flag. Two
 * AtomicBoolean gates keep at most one sign-in upload and one crash-log upload pending; each gate
 * is set before a request and cleared on its error or response, so records that fail or are
 * rejected stay in the local database and are sent again on a later pass. A record whose image
 * file is gone is deleted without being sent.
 */
package com.bravirex.facesignin.service;

import android.os.SystemClock;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.entity.AppCrashLogEntity;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.sqlite.util.AppCrashLogUtils;
import com.bravirex.facesignin.sqlite.util.FaceSignInUtils;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.VersionUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

public class FaceSignInService {

    private static volatile FaceSignInService mInstance;

    private FaceSignInService(){}

    /**
     * 获取单例
     */
    public static FaceSignInService getInstance() {
        if (mInstance == null) {
            synchronized (FaceSignInService.class) {
                if (mInstance == null) {
                    mInstance = new FaceSignInService();
                }
            }
        }
        return mInstance;
    }

    //是否正在执行的标识
    private static volatile boolean isRunning;
    //是否正在提交中
    private final AtomicBoolean isSubmitting = new AtomicBoolean(false);
    //异常日志是否正在提交中
    private final AtomicBoolean isCrashLogSubmitting = new AtomicBoolean(false);

    /**
     * 启动服务
     * 启动后台线程
     */
    public void start() {
        // Set before the thread starts so its first check of the loop condition passes.
        isRunning = true;
        //启动无限循环线程
        new Thread(() -> {
            // The flag is read only at the top of each pass, so close() takes effect after the
            // current sleep and pass finish, up to about two seconds later.
            while (isRunning) {
                // Passes run only while an access token is cached; a RuntimeException in one pass
                // is printed and the loop carries on with the next.
                try {
                    //每2秒执行一次
                    SystemClock.sleep(2000);
                    //有缓存的token时才执行
                    if (!StrUtil.isEmpty(CacheUtil.get("accessToken"))) {
                        //执行相关业务
                        loopRecord();
                    }
                } catch (RuntimeException e) {
                    //log控制台输出线程异常
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 非UI逻辑
     * 定期处理本地缓存的考勤记录
     */
    public void loopRecord() {
        //提交人脸签到和刷卡记录
        List<FaceSignInEntity> faceSignInList = FaceSignInUtils.getByLocalData();
        if (faceSignInList != null && faceSignInList.size() > 0) {
            // Every record with an id is handed to uploadToServer, but the gate lets only one
            // request run and it ends asynchronously, so usually only the first record with an
            // existing image is posted per pass and the rest wait. A record whose image is missing
            // is deleted and frees the gate, letting the next record in the list go out.
            for (FaceSignInEntity faceSignInEntity : faceSignInList) {
                if (faceSignInEntity != null && !StrUtil.isEmpty(faceSignInEntity.getId())) {
                    uploadToServer(faceSignInEntity.getId(), faceSignInEntity.getStudId(),
                            faceSignInEntity.getKind(), faceSignInEntity.getAttendId(),
                            faceSignInEntity.getBillDate(), faceSignInEntity.getImageUrl(), faceSignInEntity.getAiTemp());
                }
            }
        }
        //提交异常日志
        AppCrashLogEntity crashLogEntity = AppCrashLogUtils.getByOldRecord();
        // At most one crash log is sent per pass, and none while an earlier one is pending; the
        // record is read again each pass, so an unaccepted log is resent.
        if (crashLogEntity != null && isCrashLogSubmitting.compareAndSet(false, true)) {
            uploadAppCrashLogToServer(String.valueOf(crashLogEntity.getId()), crashLogEntity.getAppLog());
        }
    }

    /**
     * 上传到服务器
     */
    private void uploadToServer(String localId, long studId, int kind, long attendId, String billDate, String imagePath, String aiTemp) {
        // When an upload is already pending the call does nothing; the record stays stored and is
        // retried on a later pass.
        if(isSubmitting.compareAndSet(false, true)) {
            File file = new File(imagePath);
            // Without its image the record cannot be posted, so it is deleted and the gate
            // released at once.
            if(!file.exists()){
                isSubmitting.set(false);
                //不存在,删除本地记录
                FaceSignInUtils.delete(localId);
                return;
            }
            // Multipart POST; appVer carries the version name here, whereas crash logs send the
            // version code.
            OkHttpUtils.post()
                    .url(NetUtil.joinUrl("fac/faceSignInLog/save"))
                    .addParams("studId", String.valueOf(studId))
                    .addParams("kind", String.valueOf(kind))
                    .addParams("attendId", String.valueOf(attendId))
                    .addParams("billDate", billDate)
                    .addParams("aiTemp", aiTemp)//测温值
                    .addParams("appVer", String.valueOf(VersionUtil.getVersionName(MyApplication.getAppContext())))//应用版本
                    .addFile("imageFile", file.getName(), file)
                    .build()
                    .execute(new ResponseCallback<ResultEntity<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            e.printStackTrace();
                            // The local record and image are kept, so the next free pass retries
                            // them.
                            isSubmitting.set(false);
                        }

                        @Override
                        public void onResponse(ResultEntity<String> response, int i) {
                            //上传成功，删除本地记录
                            if ("success".equals(response.getResult())) {
                                //删除本地记录
                                FaceSignInUtils.delete(localId);
                                // The image is deleted only after the server accepts the record;
                                // on any other result the row and the file are kept for a retry.
                                file.delete();
                            }
                            // Cleared after the result is handled, so the next pass can't send the
                            // record again; a non-success reply still frees the gate for a retry.
                            isSubmitting.set(false);
                        }
                    });
        }
    }

    /**
     * 上传应用异常日志到服务器
     */
    private void uploadAppCrashLogToServer(String localId, String appLog) {
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/appCrashLog/save"))
                .addParams("appLog", appLog)
                .addParams("appVer", String.valueOf(VersionUtil.getVersionCode(MyApplication.getAppContext())))//应用版本
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Released on network errors too; the log stays stored and is picked up
                        // again on a later pass.
                        isCrashLogSubmitting.set(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int i) {
                        //上传成功，删除本地记录
                        if ("success".equals(response.getResult())) {
                            //删除本地记录
                            AppCrashLogUtils.delete(localId);
                        }
                        isCrashLogSubmitting.set(false);
                    }
                });
    }

    /**
     * 关闭服务
     * 停止后台线程
     */
    public void close() {
        // Pending requests are not cancelled; their callbacks still clear the gates and delete
        // accepted records.
        isRunning = false;
    }
}
