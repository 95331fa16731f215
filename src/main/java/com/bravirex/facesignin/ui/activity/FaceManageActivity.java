/*
 * Shows the current tenant's registered faces in a three-column grid and runs a batch register on
 * a worker thread. loadFaces reads the face database off the UI thread and swaps the shared list
 * and binding fields on it. The add button first requires an activated engine, then confirms and
 * starts batchRegister. batchRegister reports through the BatchRegisterCallback methods this
 * screen implements: a progress title per file, then a summary dialog and a reload of the grid.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.BatchRegisterCallback;
import com.bravirex.facesignin.databinding.ActivityFaceManageBinding;
import com.bravirex.facesignin.databinding.RecyclerItemFacePhotoBinding;
import com.bravirex.facesignin.facedb.FaceDatabase;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.faceserver.RegisterFailedException;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.DeviceInfoUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人脸库管理: the faces registered on this tablet (photo, name, register date, id), and a batch
 * register of the photos in sdcard/arcfacedemo/register, each named "<student id>_<name>.jpg".
 */
public class FaceManageActivity extends BaseActivity implements BatchRegisterCallback {
    /** The folder the batch register reads, as the empty-library tip names it. */
    public static final String REGISTER_DIR = "arcfacedemo/register";
    /**
     * The binding holds the list, empty flag and count shown by the layout; it is set in onCreate
     * before any reload can touch it.
     */
    private ActivityFaceManageBinding binding;
    /**
     * The list the adapter reads; it is only changed on the UI thread, followed by a notify, so
     * the grid never sees a half-updated list.
     */
    private final List<FaceEntity> faces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_manage);
        binding.titleBar.setLeftClickListener(v -> finish());
        binding.rvFacePhoto.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvFacePhoto.setAdapter(new FacePhotoAdapter());
        binding.fabAdd.setOnClickListener(v -> {
            // Filling the face library needs the activated engine, as the face download does.
            if (!DeviceInfoUtil.getASFActiveStatus(this)) {
                DialogLoader.getInstance().showConfirmDialog(this, "设备未激活,点确定前往设备认证激活设备！", "确定",
                        (dialog, which) -> {
                            dialog.dismiss();
                            navigateToNewPage(ActivationActivity.class);
                        }, "取消");
                return;
            }
            DialogLoader.getInstance().showConfirmDialog(this,
                    "确定注册 sdcard/" + REGISTER_DIR + " 中的照片吗?", "确定", (dialog, which) -> {
                        dialog.dismiss();
                        // This screen is the callback, so progress and the final summary come back
                        // to onProcess and onFinish.
                        runOnSubThread(() -> batchRegister(this));
                    }, "取消");
        });
        loadFaces();
    }

    private void loadFaces() {
        runOnSubThread(() -> {
            // Faces are read for the current tenant only, on the worker thread.
            List<FaceEntity> list = FaceDatabase.getInstance(this).faceDao().getAllFaces(CacheUtil.getTenantId());
            runOnUiThread(() -> {
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object.
                faces.clear();
                faces.addAll(list);
                binding.setFaceEntityList(faces);
                binding.setHasFace(!faces.isEmpty());
                binding.faceCountNotificationView.setFaceCount(faces.size());
                binding.rvFacePhoto.getAdapter().notifyDataSetChanged();
            });
        });
    }

    /** Registers every photo of the folder that is not in the library yet; runs on a worker thread. */
    private void batchRegister(BatchRegisterCallback callback) {
        // The extension test is made on the lower-cased name, so "A.JPG" is accepted while "a.gif"
        // and folders are not.
        File[] found = new File(StorageUtil.getSDCardBaseDir(), REGISTER_DIR).listFiles(f -> f.isFile()
                && f.getName().toLowerCase().matches(".+\\.(jpg|jpeg|png)"));
        // listFiles returns null when the folder is missing or unreadable; this turns that into an
        // empty run that still ends in a summary.
        File[] files = found == null ? new File[0] : found;
        // Sorting by path fixes the order in which files are registered and counted.
        Arrays.sort(files);
        int success = 0, duplicate = 0, errors = 0;
        StringBuilder log = new StringBuilder();
        FaceServer faceServer = FaceServer.getInstance();
        // The engine is set up before any feature is extracted from the photos.
        faceServer.init(this);
        for (int i = 0; i < files.length; i++) {
            // The name without its last extension: "1023_Li.Ming.jpg" gives "1023_Li.Ming", so
            // dots inside the name survive.
            String name = files[i].getName().substring(0, files[i].getName().lastIndexOf('.'));
            // The first underscore splits id from name: "1023_Li.Ming" gives id 1023 and name
            // "Li.Ming".
            int cut = name.indexOf('_');
            try {
                // A name without an underscore, or starting with one such as "_Li", parses "" or a
                // non-number and lands in the NumberFormatException branch.
                long userId = Long.parseLong(cut > 0 ? name.substring(0, cut) : "");
                byte[] data = FileUtil.fileToData(files[i]);
                android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
                // A photo whose face already matches a registered face counts as a duplicate and
                // is not registered again; a photo that cannot be decoded skips this check and
                // goes straight to registerJpeg.
                if (bitmap != null && faceServer.searchFaceFeature(faceServer.extract(FaceServer.bgr24(bitmap),
                        bitmap.getWidth(), bitmap.getHeight(), com.arcsoft.face.FaceEngine.CP_PAF_BGR24)) != null) {
                    duplicate++;
                } else if (faceServer.registerJpeg(this, data, CacheUtil.getTenantId(), userId, name.substring(cut + 1),
                        System.currentTimeMillis()) != null) {
                    // registerJpeg returning a non-null result is what counts as success; null is
                    // logged as no face found.
                    success++;
                } else {
                    errors++;
                    log.append(files[i].getName()).append(": 未检测到人脸\n");
                }
            } catch (NumberFormatException | RegisterFailedException e) {
                errors++;
                // Each failure adds one log line naming the file and either the filename rule or
                // the register error's message.
                log.append(files[i].getName()).append(e instanceof NumberFormatException ? ": 文件名不是\"学生ID_姓名\"" : ": " + e.getMessage()).append('\n');
            }
            // Copies into final locals so the UI-thread lambda gets this file's values, not later
            // ones.
            int current = i + 1, failed = errors;
            // Progress is posted after every file, failures included.
            runOnUiThread(() -> callback.onProcess(current, files.length, failed));
        }
        // Final copies for the summary lambda, taken after the loop has finished counting.
        int total = files.length, ok = success, dup = duplicate;
        runOnUiThread(() -> callback.onFinish(total, ok, dup, log.toString()));
    }

    @Override
    public void onProcess(int current, int total, int errors) {
        // The title shows progress, e.g. "正在注册 3/10" after the third of ten files.
        binding.titleBar.setTitle("正在注册 " + current + "/" + total);
    }

    @Override
    public void onFinish(int total, int success, int duplicate, String logMsg) {
        binding.titleBar.setTitle("人脸库管理");
        // The failure count is derived rather than counted: 10 files with 6 successes and 1
        // duplicate show 3 failures.
        DialogLoader.getInstance().showTipDialog(this, "批量注册完成", "共" + total + "张, 成功" + success + "张, 已存在"
                + duplicate + "张, 失败" + (total - success - duplicate) + "张\n" + logMsg, "确定").show();
        // Reloading from the database makes the newly registered faces appear in the grid.
        loadFaces();
    }

    /**
     * Holds the data-binding object of one grid cell so onBindViewHolder can set its variables.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        final RecyclerItemFacePhotoBinding item;

        Holder(RecyclerItemFacePhotoBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class FacePhotoAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RecyclerItemFacePhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Both the entity and its position are bound; executePendingBindings then applies them
            // at once rather than on the next frame.
            holder.item.setFaceEntity(faces.get(position));
            holder.item.setPosition(position);
            holder.item.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return faces.size();
        }
    }
}
