// Stand-in for XUpdate's UpdateManager: one update check. It asks the update URL through the
// app's IUpdateHttpService with the params XUpdate was given, parses the reply, and either offers
// the new version in a dialog (downloading it on "升级") or reports code 2004 (no new version) to
// the failure listener. Installing the downloaded package is left to the system.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;

public class UpdateManager {

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            XUpdate x = XUpdate.get();
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    UpdateEntity entity;
                    try {
                        entity = parser.parseJson(result);
                    } catch (Exception e) {
                        x.fail(new UpdateError(2006, "版本信息解析失败: " + e.getMessage()));
                        return;
                    }
                    if (entity == null || !entity.isHasUpdate()) {
                        x.fail(new UpdateError(2004, "已是最新版本"));
                    } else {
                        offer(x, entity);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    x.fail(new UpdateError(2000, "查询版本失败: " + error.getMessage()));
                }
            };
            if (x.isGet()) {
                x.httpService().asyncGet(updateUrl, x.params(), callback);
            } else {
                x.httpService().asyncPost(updateUrl, x.params(), callback);
            }
        }

        private void offer(XUpdate x, UpdateEntity entity) {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + entity.getVersionName())
                    .setMessage(entity.getUpdateContent())
                    .setPositiveButton("升级", (dialog, which) -> download(x, entity))
                    .setNegativeButton("取消", null)
                    .show();
        }

        private void download(XUpdate x, UpdateEntity entity) {
            File dir = new File(context.getExternalCacheDir(), "xupdate");
            x.httpService().download(entity.getDownloadUrl(), dir.getAbsolutePath(),
                    context.getPackageName() + "-" + entity.getVersionName() + ".apk",
                    new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Only reports the saved path here, whereas XUpdate itself goes on to
                            // install the downloaded APK.
                            Toast.makeText(context, "新版本已下载: " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            x.fail(new UpdateError(4000, "下载失败: " + throwable.getMessage()));
                        }
                    });
        }
    }
}
