/*
 * Shows the feedback entries for one student and class group over a date range, and lets the user
 * add text, picked images or videos, and hold-to-talk voice recordings, each posted to a server
 * endpoint with its own kind code. Intent extras supply the ids, names and bill date, and the bill
 * date also becomes both ends of the query range until the date pickers change it. The server
 * requests show a loading dialog and count a result of "success" as success; after an add or a
 * delete, findList reloads and rebuilds the adapter. A voice recording starts on touch down; on
 * touch up the result listener either uploads the file or deletes it, depending on discardRecord.
 * The push action sends a template message and closes the screen when it succeeds.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyFeedbackFormOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudyFeedbackFormAdapter;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageSaverUtil;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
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

import lombok.SneakyThrows;
import okhttp3.Call;

/**
 * 学习反馈
 */

public class StudyFeedbackFormActivity extends BaseActivity implements StudyFeedbackFormOperateCallback, KeyboardUtils.SoftKeyboardToggleListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtContents)
    ValidatorEditText edtContents;
    private RecyclerView mRecyclerView;
    private StudyFeedbackFormAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the entries from the last successful load and is replaced on each load, with an empty
     * list standing in for a null or empty answer; viewImg scans it to build the preview list.
     */
    private List<StudyFeedbackEntity> mDataList = new ArrayList<>();
    /**
     * The current picker selection: it is passed back to the picker as the preselection, replaced
     * by each confirmed pick, uploaded by saveImg, and cleared only after a successful upload.
     */
    private List<LocalMedia> mSelectImgList = new ArrayList<>();
    //班级班群id
    private String classGroupsId;
    //班群名称
    private String groupsName;
    //学生id
    private String studId;
    //学生姓名
    private String studName;
    //单据日期
    private String billDate;

    /**
     * The two date buttons also hold the query range: findList reads their text, which starts as
     * billDate and is rewritten by the pickers.
     */
    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;
    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;

    /**
     * Each picker is built on its first tap and reused afterwards, so later taps show the same
     * picker.
     */
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback_form);
        // Binding runs before initView, which uses the bound title bar, date buttons and recorder
        // button.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        // initView fills the date buttons before findList reads their text for the first query.
        this.initView();
        this.findList();
        this.initRecord();

        // MediaManager is given a callback that does nothing; playAudio uses this instance and
        // onDestroy pauses it.
        mediaManager = MediaManager.getInstance(mp -> {
        });
    }

    /**
     * 语音录入
     */
    @BindView(R.id.imgRecorder)
    ImageView imgRecorder;
    @BindView(R.id.btnRecorder)
    LinearLayout btnRecorder;

    @BindView(R.id.btnOnTouchRecorder)
    SuperButton btnOnTouchRecorder;

    /**
     * Fetched again on every touch down of the record button.
     */
    private Vibrator vibrator;   //震动

    private MediaManager mediaManager;

    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Empty until the first recording result arrives; saveAudio rejects any path whose file does
     * not exist.
     */
    private String currAudioPath = "";   //录音文件本机路径
    /**
     * Toggle state for btnRecorder: true while the hold-to-record button replaces the text field.
     */
    private boolean isRecorder = false; //true-语音录入
    /**
     * Reset to false on touch down and set to true by a short press or a cancelled gesture;
     * onResult reads it to delete the file instead of uploading it.
     */
    private boolean discardRecord = false; //true-丢弃本次录音

    private void initRecord() {
        recordManager.init(MyApplication.getApplication(), true);
        // Recordings are MP3 files in the app cache directory; each is deleted after a successful
        // upload or when it is discarded.
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(StorageUtil.getMyAppCacheDir());

        // 初始化事件监听
        initRecordEvent();
    }

    /**
     * 录音结束后上传录音文件
     */
    private void initRecordEvent() {
        // Only the result listener does any work; the state, sound size and FFT listeners are
        // registered with empty bodies.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case IDLE:
                        break;
                    case RECORDING:
                        break;
                    case PAUSE:
                        break;
                    case FINISH:
                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            public void onSoundSize(int db) {

            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // discardRecord was set before stop() by a short press or a cancel, so this file
                // is removed and nothing is sent.
                if (discardRecord) {
                    result.delete();
                    return;
                }
                currAudioPath = result.getAbsolutePath();
                //录音时长(毫秒)
                long recordTime = System.currentTimeMillis() - startTime;
                saveAudio(recordTime);
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });
    }

    //录音开始时长
    private long startTime = 0;

    /**
     * initView checks these and requests them with request code 1; setup goes on without waiting
     * for the answer.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.VIBRATE
    };


    /**
     * A tap on the input area only closes the soft keyboard when it is showing; otherwise nothing
     * happens.
     */
    @OnClick(R.id.layoutInputInfo)
    public void onClick(View view) {
        //如果有键盘输入弹出，那么需要隐藏
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }
    }

    /**
     * Reached through the callback interface, with the same keyboard check as onClick.
     */
    @Override
    public void hideSoftInput(View view) {
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }
    }

    private void initView() {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            //申请权限
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        // An exception anywhere in this block is caught and ignored, and the remaining steps of
        // the block are skipped; a failure in setTitle, for example, leaves both date buttons with
        // their layout text.
        try {
            classGroupsId = getIntent().getStringExtra("classGroupsId");

            groupsName = getIntent().getStringExtra("groupsName");

            studId = getIntent().getStringExtra("studId");
            studName = getIntent().getStringExtra("studName");
            billDate = getIntent().getStringExtra("billDate");

            titleBar.setTitle(studName).setSubTitle(billDate);

            // With both range ends set to billDate, the first findList covers just that one day.
            btnBegDate.setText(billDate);
            btnEndDate.setText(billDate);

        } catch (Exception e) {
        }

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        // Opens the template screen and passes it the same student id, class group id and bill
        // date.
        actionList.add(new TitleBar.TextAction("模板") {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(StudyFeedbackFormActivity.this, StudyFeedbackTplActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("studId", studId);
                bundle.putString("classGroupsId", classGroupsId);
                bundle.putString("billDate", billDate);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        actionList.add(new TitleBar.TextAction("推送") {
            @Override
            public void performAction(View view) {
                // The confirm dialog opens only when isSingleClick returns true; the push runs
                // only after confirmation.
                if (SingleClickUtil.isSingleClick()) {
                    DialogLoader.getInstance().showConfirmDialog(StudyFeedbackFormActivity.this,
                            "确定要推送给家长吗?推送后将不能再编辑了。",
                            "确定", (dialogInterface, i) -> {
                                dialogInterface.cancel();
                                // The dialog is cancelled first and then the push request is sent;
                                // the activity closes only if the server reports success.
                                sendStudyFeedbackTemplateMsg();
                            }, "取消");
                }
            }
        });

        // The back arrow closes the screen; the two text actions are added to the right side.
        titleBar.setLeftClickListener(view -> finish())
                .addActions(actionList);

        //监听键盘出现隐藏
        KeyboardUtils.addKeyboardToggleListener(this, this);

        // Hold-to-record: touch down starts the recorder, and touch up or cancel stops it, with
        // discardRecord deciding whether onResult uploads or deletes the file.
        btnOnTouchRecorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // startTime is the reference for both the short-press test on touch up and
                        // the duration computed in onResult.
                        startTime = System.currentTimeMillis();
                        discardRecord = false;

                        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        // In a Vibrator pattern the first value is a delay and the rest alternate
                        // on and off times in milliseconds; a repeat index of -1 plays it once.
                        long[] pattern = {200, 200, 200};
                        vibrator.vibrate(pattern, -1);
                        XToast.normal(StudyFeedbackFormActivity.this, "开始录音中,请说话...").show();
                        //开始录音
                        recordManager.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        long currTime = System.currentTimeMillis() - startTime;
                        // A zero or negative difference becomes 1 ms, which is still below the
                        // long-press timeout and so counts as a short press.
                        currTime = currTime <= 0 ? 1 : currTime;
                        // A hold at least as long as the system long-press timeout reaches
                        // btnEndRecorder; a shorter press stops the recorder as well, so that it
                        // does not keep running.
                        boolean isNotFastShake = currTime >= ViewConfiguration.getLongPressTimeout();
                        if (isNotFastShake) {
                            // Stops with discardRecord still false, so the result listener uploads
                            // the recording.
                            btnEndRecorder();
                        } else {
                            discardRecord = true;
                            recordManager.stop();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture, such as a parent view taking over the touch,
                        // discards the recording just like a short press.
                        discardRecord = true;
                        recordManager.stop();
                        break;
                }
                // Returning false leaves the event unconsumed by the listener, so the button's own
                // touch handling still runs.
                return false;
            }
        });
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        if (mBegDatePicker == null) {
            // The picked date is formatted with DateUtils.yyyyMMdd, and that text is what findList
            // sends as the start of the range.
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBegDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            })
                    .setTitleText("日期选择")
                    .build();
        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate() {
        if (mEndDatePicker == null) {
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // The end date is formatted the same way and becomes the end of the range on the
                // reload.
                btnEndDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            })
                    .setTitleText("日期选择")
                    .build();
        }
        mEndDatePicker.show();
    }

    /**
     * 加载列表
     */
    private void findList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        String strBegDate = btnBegDate.getText().toString();
        String strEndDate = btnEndDate.getText().toString();

        // Whole days are queried inclusively: begTime gets " 00:00:00" and endTime gets "
        // 23:59:59.999" appended to the button text, so begin and end both set to day D cover all
        // of D.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/findList"))
                .addParams("studId", studId)
                .addParams("classGroupsId", classGroupsId)
                .addParams("begTime", strBegDate + " 00:00:00")
                .addParams("endTime", strEndDate + " 23:59:59.999")
                .build().execute(new ResponseCallback<ResultList<StudyFeedbackEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The loading dialog is dismissed on both the error path and the response path, so
                // a failed request does not leave it open.
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudyFeedbackEntity> response, int id) {
                dialog.dismiss();
                // Any result other than "success" shows the server message and leaves the current
                // list on screen.
                if ("success".equals(response.getResult())) {
                    loadDataAdapter(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<StudyFeedbackEntity> dataList) {
        mDataList = dataList;
        // A null or empty answer becomes a fresh empty list, so the adapter and viewImg do not
        // receive null.
        if (mDataList == null || mDataList.size() == 0) {
            mDataList = new ArrayList<>();
        }
        mRecyclerView.setHasFixedSize(true);
        // A grid with one span lays the items out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is built on every load and given this activity as its callback for item
        // actions such as delete, copy and playback.
        mAdapter = new StudyFeedbackFormAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
        //滚动到底部
        int position = mRecyclerView.getAdapter().getItemCount() - 1;
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * 保存文本
     */
    private void saveTxt() {
        String strContents = edtContents.getInputValue();
        // Empty input shows a hint and sends nothing to the server.
        if (StrUtil.isEmpty(strContents)) {
            XToastUtils.info("请输入内容");
            return;
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // Kind 0 marks a text entry; picked media are saved as kind 1 and voice recordings as kind
        // 2.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/save"))
                .addParams("kind", "0")
                .addParams("contents", strContents)
                .addParams("studId", studId)
                .addParams("classGroupsId", classGroupsId)
                .addParams("billDate", billDate)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                    // The field is cleared only after a successful save, so text that failed to
                    // save stays in place to be sent again.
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
        Map<String, File> files = new HashMap<>();
        if (mSelectImgList != null && mSelectImgList.size() > 0) {
            for (int i = 0; i < mSelectImgList.size(); i++) {
                // Each selection is opened from its local path; the upload map is keyed by file
                // name.
                File file = new File(mSelectImgList.get(i).getPath());
                // A name that is already taken gets the index prepended, so no pick replaces another.
                String name = FileUtil.freeName(files, file.getName(), i);
                // Pictures are rotation-corrected and scaled before upload; other media, such as
                // videos, are sent as the original file.
                boolean isPic = (PictureMimeType.isPictureType(mSelectImgList.get(i).getPictureType()) == 1);
                if (isPic) {
                    //调整旋转角度
                    Bitmap bitmap = LocalMediaUtil.getCorrectlyOrientedImage(file);
                    //指定压缩宽和高
                    Bitmap bmp = ImageUtil.scaleBitmap(bitmap, 1920, 1080);
                    if (bmp != null) {
                        // The scaled bitmap is written to a file under the chosen name, which also
                        // serves as its key in the upload map.
                        File scaledFile = FileUtil.convertBitmapToFile(bmp, name);
                        files.put(name, scaledFile);
                    }
                } else {
                    files.put(name, file);
                }
            }

        }
        // The request goes out even if the map ended up empty, for example when every picture
        // failed to scale.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/saveFile"))
                .files("files", files)
                .addParams("kind", "1")
                .addParams("studId", studId)
                .addParams("classGroupsId", classGroupsId)
                .addParams("billDate", billDate)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {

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
                    // Uploaded: the next pick starts from an empty selection.
                    mSelectImgList.clear();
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
    private void saveAudio(long fileDuration) {
        Map<String, File> files = new HashMap<>();
        final File file = new File(currAudioPath);
        // Rejects both the empty starting path and a file that no longer exists.
        if (!file.exists()) {
            XToastUtils.error("请先录音");
            return;
        }
        files.put(file.getName(), file);

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/saveFile"))
                .files("files", files)
                .addParams("fileDuration", String.valueOf(fileDuration / 1000))
                .addParams("kind", "2")
                .addParams("studId", studId)
                .addParams("classGroupsId", classGroupsId)
                .addParams("billDate", billDate)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {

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
                    // On success the list reloads and the local MP3 is deleted; on failure the
                    // file stays on disk.
                    findList();
                    file.delete();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /***
     * 发送家校反馈模板消息
     */
    private void sendStudyFeedbackTemplateMsg() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The push request carries the group and student names as well as their ids, together with
        // the bill date.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/sendStudyFeedbackTemplateMsg"))
                .addParams("classGroupsId", classGroupsId)
                .addParams("groupsName", groupsName)
                .addParams("studId", studId)
                .addParams("studName", studName)
                .addParams("billDate", billDate)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                    // A successful push closes the form, since the confirm text says pushed
                    // feedback can no longer be edited.
                    finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }


    /**
     * 选择图片
     */
    @OnClick(R.id.btnImage)
    public void btnImage() {
        if (SingleClickUtil.isSingleClick()) {
            Utils.getPictureAndVideoSelector(StudyFeedbackFormActivity.this)
                    .selectionMedia(mSelectImgList)
                    .minSelectNum(1)
                    .maxSelectNum(9)
                    .compress(true)
                    .cropCompressQuality(70)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * 发送文本
     */
    @OnClick(R.id.btnSend)
    public void btnSend(View view) {
        if (SingleClickUtil.isSingleClick()) {
            saveTxt();
            // The keyboard is hidden right after the save request is sent, without waiting for the
            // server answer.
            KeyboardUtils.hideSoftInput(view);
        }
    }

    //切换语音/文本输入
    @OnClick(R.id.btnRecorder)
    public void btnRecorder() {
        if (!isRecorder) {
            isRecorder = true;
            // The icon shows the mode the button switches to: a keyboard while voice mode is on,
            // and the audio icon while text mode is on.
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
     * Stops the recorder after a long enough press, and the result listener then uploads the file.
     */
    public void btnEndRecorder() {
        recordManager.stop();
    }

    @Override
    public void viewImg(StudyFeedbackEntity item) {
        if (!StrUtil.isEmpty(item.getContents())) {
            List<String> list = new ArrayList<>();
            // The preview list holds the contents of every kind 1 entry in the loaded list, in
            // order, and the tapped item's contents is the starting image.
            mDataList.forEach((dItem) -> {
                if (dItem.getKind() == 1) list.add(dItem.getContents());
            });
            Utils.previewPicture(StudyFeedbackFormActivity.this, item.getContents(), list);
        }
    }

    @Override
    public void playVideo(StudyFeedbackEntity item) {
        if (!StrUtil.isEmpty(item.getContents())) {
            Intent intent = new Intent(StudyFeedbackFormActivity.this, VideoPlayerActivity.class);
            // The video URL is passed under the key the preview library's player activity reads.
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_URL", item.getContents());
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing Jzvd video is released when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when a Jzvd player used the back press, for example to leave
        // fullscreen; only otherwise does the activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 保存文件
     */
    @Override
    public void saveFileToDisk(StudyFeedbackEntity item) {
        // The file name is the entry id plus the contents from its last dot onward: id 42 with a
        // URL ending in "clip.mp4" gives "42.mp4".
        String fileName = item.getId() + item.getContents().substring(item.getContents().lastIndexOf("."), item.getContents().length());
        OkHttpUtils.get().url(item.getContents())
                .build().execute(new FileCallBack(StorageUtil.getSDCardUserDir(), fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(File file, int id) {
                // Success is shown only if the file is found on disk after the download; the file
                // is then passed to ImageSaverUtil.
                if (StorageUtil.isFileExist(file.getAbsolutePath())) {
                    XToastUtils.success("保存成功");
                    ImageSaverUtil.saver(StudyFeedbackFormActivity.this, file, 0);
                } else {
                    XToastUtils.error("保存失败");
                }
            }
        });
    }

    /**
     * SneakyThrows lets checked exceptions from the retriever propagate without a throws clause.
     */
    @SneakyThrows
    @Override
    public Bitmap getFirstFrameFromVideo(StudyFeedbackEntity item) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(item.getContents());

            // This takes the frame at time zero in microseconds; the finally block releases the
            // retriever whether this returns or throws.
            return mmr.getFrameAtTime(0);
        } finally {
            mmr.release();
        }
    }

    //播放语音
    @Override
    public void playAudio(StudyFeedbackEntity item) {
        // Entries with empty contents are ignored before the single-click check runs.
        if (StrUtil.isEmpty(item.getContents())) return;
        if (SingleClickUtil.isSingleClick()) {
            mediaManager.playSound(item.getContents());
        }
    }

    /**
     * 删除
     *
     * @param item 实体
     */
    @Override
    public void btnDelete(StudyFeedbackEntity item) {
        if (SingleClickUtil.isSingleClick()) {
            final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
            OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/delete"))
                    .addParams("id", String.valueOf(item.getId()))
                    .build().execute(new ResponseCallback<ResultEntity<String>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    dialog.dismiss();
                    XToastUtils.error(R.string.net_error);
                }

                @Override
                public void onResponse(ResultEntity<String> result, int id) {
                    dialog.dismiss();
                    if ("success".equals(result.getResult())) {
                        findList();
                    } else {
                        XToastUtils.error(result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 复制
     *
     * @param item 实体
     */
    @Override
    public void btnCopy(StudyFeedbackEntity item) {
        // Copies the contents text as it stands, which for media entries is their stored path or
        // URL.
        ClipboardUtils.copyTextToClipboard(this, item.getContents());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; a cancelled picker leaves the previous selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    mSelectImgList = PictureSelector.obtainMultipleResult(data);
                    // The picker result replaces the whole selection and is uploaded; a successful
                    // upload clears it, so the next pick does not send these items again.
                    saveImg();
                    break;
            }
        }
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        if (isVisible) {
            // While the keyboard is showing, the voice toggle is hidden, so the input mode cannot
            // change during typing.
            btnRecorder.setVisibility(View.GONE);

            //调整编辑框高度-刚好高出键盘高度
            int soaftInputHeight = 1700;
            // The constant is divided by the screen density and rounded: at a density of 2.0, 1700
            // gives 850.
            int heightPx = Math.round(soaftInputHeight / getResources().getDisplayMetrics().density);
            edtContents.getLayoutParams().height = heightPx;
        } else {
            btnRecorder.setVisibility(View.VISIBLE);

            //调整编辑框高度-标准高度
            int widthPX = ScreenUtil.getScreenWidthPx(this, 40);
            // The standard height comes from ScreenUtil.getScreenWidthPx with the argument 40, and
            // it is set each time the keyboard hides.
            edtContents.getLayoutParams().height = widthPX;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is paused when the activity is destroyed.
        if (mediaManager != null) {
            mediaManager.pause();
        }
    }
}
