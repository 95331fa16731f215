/*
 * Runs a chat-style feedback screen: the user sends text, up to three images or a voice clip
 * recorded while a button is held, and the conversation is shown as a list. Every request carries
 * a sessionId cached per account, tying reads, sends and deletes to one conversation. A Timer
 * re-fetches the list every five seconds on the UI thread without a loading dialog, while
 * user-triggered fetches show one. The recorder's result listener uploads each finished clip with
 * its length. Each successful send or delete calls findList, whose response replaces the list
 * contents and scrolls to the newest entry.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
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
import com.bravirex.facesignin.util.CacheUtil;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 系统反馈
 *
 */
public class SysFeedbackActivity extends BaseActivity implements SysFeedbackOperateCallback , KeyboardUtils.SoftKeyboardToggleListener {
    /**
     * Checked together in initView; if any is missing, a confirm dialog offers to request all four
     * with request code 1.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.VIBRATE,
    };
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgRecorder)
    ImageView imgRecorder;
    @BindView(R.id.edtContents)
    ValidatorEditText edtContents;
    @BindView(R.id.btnOnTouchRecorder)
    SuperButton btnOnTouchRecorder;
    @BindView(R.id.btnRecorder)
    LinearLayout btnRecorder;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list for the adapter; it is cleared and refilled on every fetch rather than
     * replaced.
     */
    private List<SysFeedbackEntity> mDataList = new ArrayList<>();
    private SysFeedbackAdapter mAdapter;

    // 所有图片的集合
    private List<LocalMedia> mSelectImgList = new ArrayList<>();

    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Absolute path of the last finished recording, set by the result listener just before
     * saveAudio reads it.
     */
    private String currAudioPath = "";
    /**
     * True while the hold-to-record button is shown in place of the text box; flipped by
     * btnRecorder.
     */
    private boolean isRecorder = false;
    /**
     * Created once in initView and cancelled in onDestroy; drives the five-second refresh.
     */
    Timer timer;
    /**
     * Set on ACTION_DOWN; the result listener subtracts it from the current time to get the clip
     * length sent with the upload.
     */
    private long startTime = 0;

    private String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_feedback);
        // Binding must come before initView, which uses titleBar, edtContents and the recorder
        // buttons.
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        // The session id is kept in the cache per account, so it survives restarts; a new UUID is
        // made only when none is stored yet.
        sessionId = CacheUtil.get("SysFeedbackSessionID" + CacheUtil.getCurrLoginName());
        if(StrUtil.isEmpty(sessionId)) {
            sessionId = StrUtil.uuid();
            CacheUtil.setString("SysFeedbackSessionID" + CacheUtil.getCurrLoginName(),sessionId);
        }

        // initView schedules the refresh timer with zero delay, so besides the dialog-backed
        // findList(false) below, a background fetch also runs right away.
        initView();
        findList(false);
        initRecord();

        // The completion listener does nothing; this instance is used by playAudio and paused in
        // onDestroy.
        mediaManager = MediaManager.getInstance(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    /**
     * 复制电话号码
     */
    @OnClick(R.id.tvPhone)
    public void tvPhone(){
        ClipboardUtils.copyTextToClipboard(this,"support0001");
    }

    private void initRecord(){
        // Records in MP3 into the app cache directory; the listeners are attached last.
        recordManager.init(MyApplication.getApplication(),true);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(StorageUtil.getMyAppCacheDir());
        initRecordEvent();
    }

    private void initRecordEvent(){
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // State changes and errors are received here but trigger nothing.
                switch (state) {
                    case PAUSE:

                        break;
                    case IDLE:

                        break;
                    case RECORDING:
                        break;
                    case STOP:
                        break;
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
                // The path is stored before saveAudio runs because saveAudio reads currAudioPath;
                // the duration runs from ACTION_DOWN until this callback, not until the finger
                // lifted.
                currAudioPath = result.getAbsolutePath();
                saveAudio(System.currentTimeMillis()-startTime);
            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });
    }

    @OnClick(R.id.layoutInputInfo)
    public void onClick(View v) {
        // Tapping the input area hides the keyboard only when it is shown.
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(v);
        }
    }

    /**
     * 初始化视图
     */
    private void initView(){
        // The rest of initView runs whether or not the permissions are granted; the dialog only
        // offers to request them.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(SysFeedbackActivity.this, "系统反馈功能需要申请麦克风权限，用于语音输入，存储权限用于图片反馈，点确定开始授权。", "确定", (dialog, which) -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
            }, "取消");
        }

        titleBar.setLeftClickListener(view -> finish());

        String loginName = CacheUtil.getMyLoginName();
        // The 会话 action, which opens SysFeedbackListActivity, is added only when the cached login
        // name equals this fixed value.
        if("10000000000".equals(loginName)){
            titleBar.addAction(new TitleBar.TextAction("会话") {
                @Override
                public void performAction(View view) {
                    navigateToNewPage(SysFeedbackListActivity.class);
                }
            });
        }

        // Registers this activity for keyboard show and hide events, handled in
        // onToggleSoftKeyboard.
        KeyboardUtils.addKeyboardToggleListener(this, this);

        btnOnTouchRecorder.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            switch(action){
                case MotionEvent.ACTION_DOWN:
                    // Records the start time, vibrates with the pattern 200 ms off, 200 ms on, 200
                    // ms off (repeat index -1 plays it once), shows a hint and starts recording.
                    startTime = System.currentTimeMillis();
                    vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(new long[]{200,200,200},-1);
                    XToast.normal(SysFeedbackActivity.this,"开始录音中,请说话...").show();
                    recordManager.start();
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Stop is requested whenever the finger lifts, so the recorder started on
                    // ACTION_DOWN never keeps running.
                    btnEndRecorder();

            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        });

        // The null check keeps a single Timer; the task runs with zero delay and a 5000 ms period,
        // and hops to the UI thread because the timer thread must not touch views.
        if(timer==null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(()-> findList(true));
            }
        },0,5*1000);
    }

    /**
     * 获取所有聊天信息
     */
    private void findList(boolean isBack){
        // isBack is true for timer refreshes, which show no dialog and so must not dismiss one;
        // finalDialog exists because the anonymous callback needs an effectively final reference.
        MiniLoadingDialog dialog = null;
        if(!isBack){
            dialog = LoadingUtil.getInstance().show(this);
        }
        MiniLoadingDialog finalDialog = dialog;
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/sysFeedback/findList"))
                .addParams("sessionId",sessionId)
                .build()
                .execute(new ResponseCallback<ResultList<SysFeedbackEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(!isBack)
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        // The error toast appears in both modes, including on each background
                        // refresh.
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<SysFeedbackEntity> response, int id) {
                        if(!isBack)
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        // Only a result of "success" refreshes the list; otherwise the server
                        // message is shown and the current list stays.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置适配器
     */
    private void loadDataAdapter(List<SysFeedbackEntity> contentList) {

        // The list is cleared before the refill, so a null or empty response empties the screen.
        mDataList.clear();
        if (contentList != null && contentList.size() > 0) {
            mDataList.addAll(contentList);
        }
        // The RecyclerView is set up only on the first call, with a one-column GridLayoutManager;
        // later calls just notify.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new SysFeedbackAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest entry: with three entries lastRow is 2, with none it is -1.
        int lastRow = mRecyclerView.getAdapter().getItemCount() - 1;
        mRecyclerView.scrollToPosition(lastRow);
    }

    /**
     * 发送内容
     */
    private void saveTxt() {
        // Empty input is rejected with a hint before any request is made.
        String contents = edtContents.getInputValue();
        if (StrUtil.isEmpty(contents)) {
            XToast.normal(this, "请输入内容").show();
            return;
        }
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // kind 0 marks text, matching 1 for images in saveImg and 2 for audio in saveAudio; every
        // message posted from this screen sends userType 0.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/sysFeedback/save"))
                .addParams("kind", "0")
                .addParams("userType", "0")
                .addParams("contents", contents)
                .addParams("sessionId",sessionId)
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
                            // The box is cleared and the list reloaded only after the server
                            // accepts the text.
                            edtContents.setText("");
                            findList(false);
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 保存图片到服务器
     */
    private void saveImg() {
        // Keyed by file name, with the index prepended when that name is already taken.
        Map<String, File> fileMap = new HashMap<>();
        if (mSelectImgList != null && mSelectImgList.size() > 0) {
            for (int i = 0; i < mSelectImgList.size(); i++) {
                // Each pick is orientation-corrected and scaled with 1920 by 1080 before
                // conversion; a null scaled bitmap drops that image.
                File imgFile = new File(mSelectImgList.get(i).getPath());
                Bitmap orientedBitmap = LocalMediaUtil.getCorrectlyOrientedImage(imgFile);
                Bitmap scaledBitmap = ImageUtil.scaleBitmap(orientedBitmap, 1920, 1080);
                if (scaledBitmap != null) {
                    String name = FileUtil.freeName(fileMap, imgFile.getName(), i);
                    File uploadFile = FileUtil.convertBitmapToFile(scaledBitmap, name);
                    fileMap.put(name, uploadFile);
                }
            }
        }
        // The request is sent even when every image was dropped, with an empty file map.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/sysFeedback/saveFile"))
                .files("files", fileMap)
                .addParams("kind", "1")
                .addParams("userType", "0")
                .addParams("sessionId",sessionId)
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
                            findList(false);
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });

    }

    private void saveAudio(long fileDuration){
        Map<String, File> fileMap = new HashMap<>();
        // A missing file aborts with a toast, and no request is made.
        File audiioFile = new File(currAudioPath);
        if (!audiioFile.exists()) {
            XToastUtils.error("请先录音");
            return;
        }
        fileMap.put(audiioFile.getName(), audiioFile);
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // fileDuration goes from milliseconds to whole seconds by integer division: 3450 ms is
        // sent as "3", and anything under 1000 ms as "0".
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/sysFeedback/saveFile"))
                .files("files", fileMap)
                .addParams("fileDuration",String.valueOf(fileDuration/1000))
                .addParams("kind", "2")
                .addParams("userType", "0")
                .addParams("sessionId",sessionId)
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
                            findList(false);
                            // The local recording is deleted only after a successful upload; on
                            // failure it stays in the cache directory.
                            audiioFile.delete();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });

    }

    /**
     * 点击选择图片
     */
    @OnClick(R.id.btnImage)
    public void btnImage() {
        // Allows at least one and at most three picks, passes in the earlier selection, and leaves
        // the upload to onActivityResult.
        if (SingleClickUtil.isSingleClick()) {
            Utils.getPictureSelector(this)
                    .selectionMedia(mSelectImgList)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    private MediaManager mediaManager;

    @OnClick(R.id.btnSend)
    public void btnSend(View v) {

        // saveTxt sends asynchronously, so the keyboard hides right away, even when the input was
        // empty and nothing is sent.
        if (SingleClickUtil.isSingleClick()) {
            saveTxt();
            KeyboardUtils.hideSoftInput(v);
        }

    }

    @OnClick(R.id.btnRecorder)
    public void btnRecorder(){
        // Switches between voice mode (hold button shown, text box gone, keyboard icon) and text
        // mode (the reverse).
        if(!isRecorder){
            isRecorder = true;
            imgRecorder.setImageResource(R.drawable.icon_keyboard);
            btnOnTouchRecorder.setVisibility(View.VISIBLE);
            edtContents.setVisibility(View.GONE);
        }else{
            isRecorder = false;
            imgRecorder.setImageResource(R.drawable.icon_audio);
            btnOnTouchRecorder.setVisibility(View.GONE);
            edtContents.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void btnCopy(SysFeedbackEntity vo) {
        ClipboardUtils.copyTextToClipboard(SysFeedbackActivity.this,vo.getContents());
    }

    private Vibrator vibrator;

    public void btnEndRecorder(){
        // Called on ACTION_UP or ACTION_CANCEL of the hold button.
        recordManager.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; the new selection replaces mSelectImgList and saveImg
        // uploads it at once.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    mSelectImgList = PictureSelector.obtainMultipleResult(data);

                    saveImg();
                    break;
            }
        }
    }

    @Override
    public void viewImg(SysFeedbackEntity vo) {
        // Entries with empty contents are ignored; otherwise contents is passed to previewPicture
        // as the image to show.
        if(StrUtil.isEmpty(vo.getContents())) {
            return;
        }
        Utils.previewPicture(SysFeedbackActivity.this, vo.getContents());
    }

    @Override
    public void playAudio(SysFeedbackEntity vo) {
        if(StrUtil.isEmpty(vo.getContents())) {
            return;
        }
        // Empty contents is ignored, and taps pass through SingleClickUtil before contents is
        // handed to playSound.
        if (SingleClickUtil.isSingleClick()) {
            mediaManager.playSound(vo.getContents());
        }
    }

    @Override
    public void btnDelete(SysFeedbackEntity vo) {
        // Entries with userType 1 are refused locally with a toast; a null userType passes this
        // check and goes to the server.
        if(vo.getUserType()!=null&&vo.getUserType()==1){
            XToastUtils.error("对方的内容不能删除.");
            return;
        }
        if (SingleClickUtil.isSingleClick()) {
            MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
            // The server receives the entry id and the session id; a success reloads the list with
            // a dialog.
            OkHttpUtils
                    .post()
                    .url(NetUtil.joinUrl("fac/sysFeedback/delete"))
                    .addParams("id", String.valueOf(vo.getId()))
                    .addParams("sessionId",sessionId)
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
                                findList(false);
                            } else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        if (isVisible) {
            btnRecorder.setVisibility(View.GONE);
            // The record toggle is hidden while the keyboard is up; the height is divided by
            // screen density, so at 2.0 the value 1700 becomes 850, and at 3.0 it becomes 567
            // after rounding.
            int height = 1700;
            int inneRheight = Math.round(height / getResources().getDisplayMetrics().density);
            edtContents.getLayoutParams().height = inneRheight;

        } else {
            btnRecorder.setVisibility(View.VISIBLE);
            // When the keyboard closes, the record toggle returns and the box height comes from
            // ScreenUtil.getScreenWidthPx with 40.
            edtContents.getLayoutParams().height = ScreenUtil.getScreenWidthPx(this, 40);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on every resume, because onPause hands the manager to
        // releaseRecorder.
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
            mediaManager.pause();
        }
        // initView always creates timer during onCreate, so it is non-null here; cancelling it
        // ends the five-second polling.
        timer.cancel();
    }

    @Override
    public void hideSoftInput(View v) {
        if (KeyboardUtils.isSoftInputShow(SysFeedbackActivity.this)) {
            KeyboardUtils.hideSoftInput(v);
        }
    }

}
