/*
 * Shows the current session's system-feedback thread and lets the user add text, image or voice
 * entries, or view, play, copy and delete existing ones. Every change goes to the server as a form
 * POST carrying sessionId. Each successful save or delete calls findList again, so the list is
 * always re-read from the server rather than edited locally. Voice input is press-and-hold:
 * pressing starts the shared RecordManager and releasing stops it. The recorder's result listener
 * then measures the hold from startTime and uploads the file through saveAudio. Picked images come
 * back through onActivityResult and are re-encoded before saveImg uploads them.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SysFeedbackOperateCallback;
import com.bravirex.facesignin.entity.SysFeedbackEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.SysFeedbackAdapter;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.ScreenUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.widget.MediaManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SysFeedbackListFormActivity extends BaseActivity implements SysFeedbackOperateCallback, KeyboardUtils.SoftKeyboardToggleListener {
    /**
     * Passed both to checkPermissions and, after the user confirms the dialog, to
     * requestPermissions with request code 1.
     */
    private final static String[] NEEDED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE};
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtContents)
    ValidatorEditText edtContents;
    @BindView(R.id.imgRecorder)
    ImageView imgRecorder;
    @BindView(R.id.btnRecorder)
    LinearLayout btnRecorder;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private SysFeedbackAdapter mAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, never replaced.
     */
    private List<SysFeedbackEntity> mDataList = new ArrayList<>();
    /**
     * Last picker result; it is replaced in onActivityResult and passed back to the picker as the
     * preselection, so reopening shows the previous choice.
     */
    private List<LocalMedia> mSelectImgList = new ArrayList<>();
    //录音管理类
    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Set by the recorder's result listener just before saveAudio reads it.
     */
    private String currAudioPath = "";
    //播放类
    private MediaManager mediaManager;
    @BindView(R.id.btnOnTouchRecorder)
    SuperButton btnOnTouchRecorder;
    /**
     * True while the touch-to-record button replaces the text field; flipped only by btnRecorder.
     */
    private boolean isRecorder = false;
    /**
     * Time of the last ACTION_DOWN on the record button; the result listener subtracts it to get
     * the recording length.
     */
    private long startTime = 0;
    private Vibrator vibrator;//震动器


    /**
     * Read from the launching intent's "sessionId" extra in initView and sent with every request.
     */
    private String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_feedback_list_form);
        // Binding must run before initView, which uses the bound titleBar and record button.
        ButterKnife.bind(this);
        // The RecyclerView is not a bound field, so it is looked up here before findList can fill
        // it.
        mRecyclerView = findViewById(R.id.recyclerView);
        initView();
        findList();
        initRecord();
        // The lambda passed to MediaManager.getInstance has an empty body.
        mediaManager = MediaManager.getInstance(mediaPlayer -> {
        });

    }

    /**
     * Sets up the recorder singleton: MP3 output written to the app cache directory, then the
     * listeners.
     */
    private void initRecord() {
        //配置录音
        recordManager.init(MyApplication.getApplication(), true);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(StorageUtil.getMyAppCacheDir());
        //录音回调
        initRecordEvent();
    }

    /**
     * Only the result listener has effect; the state, sound-size and FFT listeners are registered
     * with empty bodies. Runs from initRecord and again on every onResume.
     */
    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case PAUSE:
                    case FINISH:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Recording length runs from the press to the arrival of the result, so it
                // includes any delay between stop and this callback.
                currAudioPath = result.getAbsolutePath();
                //录音时长计算
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                //保存
                saveAudio(duration);
            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
            }
        });
    }


    /**
     * Tapping the input area closes the soft keyboard if it is open.
     */
    @OnClick({R.id.layoutInputInfo})
    public void onClick(View view) {
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }
    }

    private void initView() {
        // The app still runs when permissions are missing or refused; the dialog only offers to
        // request them.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(this, "系统反馈功能需要申请麦克风权限，用于语音输入，存储权限用于图片反馈，点确定开始授权。", "确定", (dialog, which) -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(SysFeedbackListFormActivity.this, NEEDED_PERMISSIONS, 1);
            }, "取消");
        }
        sessionId = getIntent().getStringExtra("sessionId");
        titleBar.setLeftClickListener(v -> finish());
        // Registers this activity so onToggleSoftKeyboard runs whenever the keyboard opens or
        // closes.
        KeyboardUtils.addKeyboardToggleListener(this, this);
        btnOnTouchRecorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Press starts a new recording: stamp the start time, vibrate once (a repeat
                    // index of -1 means no repeat), toast, then start the recorder.
                    case MotionEvent.ACTION_DOWN: {
                        startTime = System.currentTimeMillis();
                        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        long[] pattern = {200, 200, 200}; // 停止 开启 停止
                        vibrator.vibrate(pattern, -1);
                        XToast.normal(SysFeedbackListFormActivity.this, "开始录音中,请说话...").show();
                        recordManager.start();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // stop is called on every release, however short the hold, and when the
                        // gesture is cancelled.
                        btnEndRecorder();
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 反馈列表数据
     */
    private void findList() {
        // The loading dialog is dismissed in both the error and the response callback.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/sysFeedback/findList"))
                .addParams("sessionId", sessionId)
                .build()
                .execute(new ResponseCallback<ResultList<SysFeedbackEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<SysFeedbackEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" fills the list; otherwise the
                        // server's message is shown and the list is left as it was.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 填充数据
     */
    private void loadDataAdapter(List<SysFeedbackEntity> blogList) {
        // Null or empty content leaves the list empty, so the adapter shows nothing.
        mDataList.clear();
        if (blogList != null && blogList.size() > 0) {
            mDataList.addAll(blogList);
        }
        // The layout manager and adapter are created once, on the first load; later loads only
        // notify the existing adapter.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            // A grid with a span count of 1 lays the entries out as a single column.
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new SysFeedbackAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Jumps to the last entry, e.g. 5 entries give position 4; an empty list gives -1.
        int lastPos = mRecyclerView.getAdapter().getItemCount() - 1;
        mRecyclerView.scrollToPosition(lastPos);
    }

    @OnClick(R.id.btnImage)
    public void btnImage() {
        // The picker opens only when SingleClickUtil.isSingleClick() returns true.
        if (SingleClickUtil.isSingleClick()) {
            // The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST; between 1
            // and 3 images may be picked.
            Utils.getPictureSelector(this)
                    .selectionMedia(mSelectImgList)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @OnClick(R.id.btnSend)
    public void btnSend(View view) {
        if (SingleClickUtil.isSingleClick()) {
            // saveTxt returns early on empty input, but the keyboard is hidden in either case.
            saveTxt();
            KeyboardUtils.hideSoftInput(view);
        }
    }

    @OnClick({R.id.btnRecorder})
    public void btnRecorder() {
        // Switches between voice mode (hold-to-record button shown, keyboard icon) and text mode
        // (text field shown, audio icon).
        if (!isRecorder) {
            isRecorder = true;
            imgRecorder.setImageResource(R.drawable.icon_keyboard);
            btnOnTouchRecorder.setVisibility(View.VISIBLE);
            edtContents.setVisibility(View.GONE);
        } else {
            isRecorder = false;
            imgRecorder.setImageResource(R.drawable.icon_audio);
            btnOnTouchRecorder.setVisibility(View.GONE);
            edtContents.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束录音
     */
    public void btnEndRecorder() {
        // Stopping makes the recorder deliver the file to the result listener, which triggers the
        // upload.
        recordManager.stop();
    }

    /**
     * 保存内容
     */
    private void saveTxt() {
        String txtContents = edtContents.getInputValue();
        if (StrUtil.isEmpty(txtContents)) {
            XToast.normal(this, "请输入内容").show();
            return;
        }
        //上传数据
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // kind "0" marks a text entry. On success the field is cleared and the list re-read, so
        // the new entry appears.
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/sysFeedback/save"))
                .addParams("kind", "0")
                .addParams("userType", "1")
                .addParams("contents", txtContents)
                .addParams("sessionId", sessionId)
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            edtContents.setText("");
                            findList();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });

    }

    /**
     * 保存图片
     */
    private void saveImg() {
        Map<String, File> fileMap = new HashMap<>();
        // Each image is oriented by LocalMediaUtil.getCorrectlyOrientedImage, scaled by
        // ImageUtil.scaleBitmap with 1920 and 1080, and written to a new file. Images whose scaled
        // bitmap is null are left out of the upload.
        if (mSelectImgList != null && mSelectImgList.size() > 0) {
            for (int i = 0; i < mSelectImgList.size(); i++) {
                File file = new File(mSelectImgList.get(i).getPath());
                Bitmap bitmap = LocalMediaUtil.getCorrectlyOrientedImage(file);
                bitmap = ImageUtil.scaleBitmap(bitmap, 1920, 1080);
                if (bitmap != null) {
                    // FileUtil.freeName receives the map built so far, the original name and the
                    // index, and its result is used both as the new file name and as the map key.
                    String fileName = FileUtil.freeName(fileMap, file.getName(), i);
                    file = FileUtil.convertBitmapToFile(bitmap, fileName);
                    fileMap.put(fileName, file);
                }
            }
        }
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // kind "1" marks an image entry; all files go under the single part name "files".
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/sysFeedback/saveFile"))
                .files("files", fileMap)
                .addParams("kind", "1")
                .addParams("userType", "1")
                .addParams("sessionId", sessionId)
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            findList();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 保存语音
     */
    private void saveAudio(long duration) {
        //上传数据
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(currAudioPath);
        // A missing file stops the upload with a toast and leaves the list unchanged.
        if (!file.exists()) {
            XToastUtils.error("请先录音");
            return;
        }
        fileMap.put(file.getName(), file);
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/sysFeedback/saveFile"))
                .files("files", fileMap)
                .addParams("fileDuration", String.valueOf(duration / 1000))
                .addParams("kind", "2")
                .addParams("userType", "1")
                .addParams("sessionId", sessionId)
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            findList();
                            // The local recording is deleted only after a successful upload; on an
                            // error or a failed result it stays in the cache directory.
                            file.delete();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }


    /**
     * 浏览图片
     */
    @Override
    public void viewImg(SysFeedbackEntity dto) {
        // For image entries, contents holds what Utils.previewPicture opens; an empty value does
        // nothing.
        if (StrUtil.isEmpty(dto.getContents())) {
            return;
        }
        Utils.previewPicture(this, dto.getContents());
    }

    /**
     * 播放音频
     */
    @Override
    public void playAudio(SysFeedbackEntity dto) {
        // Empty contents are ignored; otherwise the value is handed to MediaManager.playSound,
        // guarded by the single-click check.
        if (StrUtil.isEmpty(dto.getContents())) {
            return;
        }
        if (SingleClickUtil.isSingleClick()) {
            mediaManager.playSound(dto.getContents());
        }
    }

    /**
     * 删除数据
     */
    @Override
    public void btnDelete(SysFeedbackEntity dto) {
        // Deletes the entry by its id and re-reads the list on success; failures show a toast and
        // leave the list as it was.
        if (SingleClickUtil.isSingleClick()) {
            MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
            OkHttpUtils.post()
                    .url(NetUtil.joinUrl("fac/sysFeedback/delete"))
                    .addParams("id", String.valueOf(dto.getId()))
                    .addParams("sessionId", sessionId)
                    .build()
                    .execute(new ResponseCallback<ResultEntity<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dialog.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(ResultEntity<String> response, int id) {
                            dialog.dismiss();
                            if ("success".equals(response.getResult())) {
                                findList();
                            } else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideSoftInput(View view) {
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }
    }

    /**
     * 复制内容
     */
    @Override
    public void btnCopy(SysFeedbackEntity dto) {
        // Copies the entry's contents string as it is, whatever the entry's kind.
        ClipboardUtils.copyTextToClipboard(SysFeedbackListFormActivity.this, dto.getContents());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result replaces the selection and uploads it; a cancelled pick
        // keeps the old selection and sends nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                mSelectImgList = PictureSelector.obtainMultipleResult(data);
                //发起请求上传数据
                saveImg();
            }
        }
    }

    /**
     * 控制键盘弹起
     */
    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        // While the keyboard is up, the record toggle is hidden and the text field grows. Its
        // height in pixels is 1700 divided by the screen density, e.g. 850 at density 2.0 or about
        // 567 at density 3.0.
        if (isVisible) {
            btnRecorder.setVisibility(View.GONE);
            float density = getResources().getDisplayMetrics().density;
            int heightInPixels = Math.round(1700 / density);
            edtContents.getLayoutParams().height = (heightInPixels);
        } else {
            btnRecorder.setVisibility(View.VISIBLE);
            // On close, the toggle returns and the field height is set to
            // ScreenUtil.getScreenWidthPx(this, 40).
            edtContents.getLayoutParams().height = (ScreenUtil.getScreenWidthPx(this, 40));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the recorder listeners again each time the activity resumes, after onPause has
        // passed the manager to releaseRecorder.
        initRecordEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseRecorder(recordManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaManager != null) {
            // Playback started by playAudio is paused when the activity is destroyed.
            mediaManager.pause();
        }
    }
}
