/*
 * Keeps the tenant's local face library in step with the server's student list, and lists the
 * local faces with a keyword search. A download click checks storage permission and device
 * activation, then fetches the student list. It deletes local faces whose user id the list lacks,
 * queues students that are new or changed since registration, and works through the queue one
 * index at a time. Each step downloads the photo, registers it with FaceServer, fetches the name
 * audio, then moves on. localAllFaces is the shared state: findFaces refills it, the adapter shows
 * it, and the sync compares against it, so it must be loaded before a download.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentFaceDownOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.facedb.FaceDatabase;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.faceserver.RegisterFailedException;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentFaceDownAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.DeviceInfoUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentFaceDownActivity extends BaseActivity implements StudentFaceDownOperateCallback {

    /**
     * Both storage permissions must be granted before a download starts; afterRequestPermission
     * re-enters btnDownFace once they are.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //本地人脸库数据
    private List<FaceEntity> localAllFaces = new ArrayList<>();
    //学生信息数据
    private List<StudentEntity> mStudentData;

    private RecyclerView mRecyclerView;
    private StudentFaceDownAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.txtStudCount) TextView txtStudCount;
    @BindView(R.id.txtLocalStudCount) TextView txtLocalStudCount;
    //没有数据提示视图
    @BindView(R.id.v_empty_view) LinearLayout v_empty_view;

    /**
     * Empty by default. It also filters localAllFaces, so while a search is active a sync compares
     * the server list against the matching faces only.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_face_down);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        // The list is loaded here and again in onResume, which follows onCreate, so the first
        // start queries twice.
        initViews();
        findFaces();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findFaces();
    }

    public void initViews(){
        //titleBar设置actions
        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(new TitleBar.ImageAction(R.drawable.icon_action_query){
            @Override
            public void performAction(View view) {
                txtFilter();
            }
        });
        titleBar.setLeftClickListener((view)->{
            finish();
        }).addActions(actionList);
    }

    /**
     * The dialog is prefilled with the current keyword, allows empty input and at most 10
     * characters; the value is read only on the positive button, so confirming an empty field
     * removes the filter.
     */
    public void txtFilter(){
        new MaterialDialog.Builder(this)
            .iconRes(R.drawable.icon_tabbar_component)
            .title("提示")
            .content("请输入要查询的学生姓名")
                .input("请输入学生姓名", keyword, true, (dialog, input) -> {
            }).inputRange(0, 10)
            .positiveText("确定")
            .negativeText("取消")
            .onPositive((dialog, which) -> {
                keyword = dialog.getInputEditText().getText().toString();
                findFaces();
            }).cancelable(false).show();
    }

    @OnClick(R.id.btnFaceDevice)
    public void btnFaceDevice(){
        navigateToNewPage(StudentFaceDownDeviceActivity.class);
    }

    /**
     * 下载学生人脸
     */
    @OnClick(R.id.btnDownFace)
    public void btnDownFace(){
        // Fast repeated taps are dropped before any dialog or request is made.
        if(!SingleClickUtil.isSingleClick()){//防止快速点击
            return;
        }
        // Without permission the user is asked first and the method returns; the grant result
        // brings control back here through afterRequestPermission.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(
                this,
                "下载学生人脸功能需要调用系统的存储权限，用于人脸识别照片的保存，点确定开始授权。",
                    "确定",
                (dialog, which) -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
            },"取消");
            return;
        }
        //判断设备是否已经激活
        if(!DeviceInfoUtil.getASFActiveStatus(this)){
            DialogLoader.getInstance().showConfirmDialog(
                    this,
                    "设备未激活,点确定前往设备认证激活设备！",
                    "确定",
                    (dialog, which) -> {
                        navigateToNewPage(ActivationActivity.class);
                        finish();
                        dialog.cancel();
                    },"取消");
            return;
        }

        // The loading dialog is dismissed in both the error and the response callback.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findList"))
            .build()
            .execute(new ResponseCallback<ResultList<StudentEntity>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    dialog.dismiss();
                    XToastUtils.error(R.string.net_error);
                }

                @Override
                public void onResponse(ResultList<StudentEntity> response, int id) {
                    dialog.dismiss();
                    if("success".equals(response.getResult())){
                        // Stale faces are removed before the new queue is built; those deletions
                        // run asynchronously, but the deleted ids are absent from netList and so
                        // never match in deduplicateFaces.
                        clearDeletedFaces(response.getContent());//删除不存在的人脸
                        deduplicateFaces(response.getContent());//去重后下载人脸
                    }else {
                        XToastUtils.error(response.getMsg());
                    }
                }
            });
    }

    /**
     * 清理服务端已经删除的人脸
     * @param netList 网络人脸库
     */
    private void clearDeletedFaces(List<StudentEntity> netList){
        // Walks a copy because every successful deletion triggers findFaces, which clears and
        // refills localAllFaces.
        List<FaceEntity> localFaceList = new ArrayList<>();
        if(localAllFaces!=null && localAllFaces.size()>0){
            for(FaceEntity m : localAllFaces){
                localFaceList.add(m);
            }
        }
        // An empty or null server list skips deletion entirely, so a failed or empty reply never
        // wipes the local library.
        if(localFaceList.size()>0 && netList!=null && netList.size()>0){
            boolean flag;
            for(int i=0; i<localFaceList.size(); i++){
                flag = false;
                for(StudentEntity m : netList){
                    if(localFaceList.get(i).getUserId()==m.getId()){
                        flag = true;
                        break;
                    }
                }
                if(flag) continue;
                // Example: local ids {1,2,3} and server ids {1,3} delete only face 2.
                deleteStudFace(localFaceList.get(i).getUserId(), localFaceList.get(i).getUserName());
            }
        }
    }

    /**
     * 去重后下载人脸
     * @param netList 网络人脸库
     */
    private void deduplicateFaces(List<StudentEntity> netList){
        if(netList!=null && netList.size()>0){
            List<StudentEntity> tempList = new ArrayList<>();
            for(StudentEntity m : netList){
                boolean flag = false;
                if(localAllFaces!=null && localAllFaces.size()>0){
                    for(FaceEntity n : localAllFaces){
                        if(m.getId().equals(n.getUserId())){
                            //服务端更新时间晚于本地注册时间，意味着后台修改了学生信息
                            if(DateUtil.strToTimestamp(m.getUpdateDate())>n.getRegisterTime()){
                                tempList.add(m);
                            }
                            // Set on any id match, even when not newer, so a known student never
                            // reaches the new-student branch below.
                            flag = true;
                        }
                    }
                }
                //如果本地库不存在，且学生照片和姓名不为空的时候才添加
                if(!flag && !StrUtil.isEmpty(m.getImageUrl()) && !StrUtil.isEmpty(m.getStudName())){
                    tempList.add(m);
                }
            }
            mStudentData = tempList;
            if(mStudentData.size()>0){
                // Starts the chain at index 0. Each step calls the next only after finishing, so
                // at most one photo download runs at a time.
                downFace(0);
            }else{
                XToastUtils.info(R.string.L20001);
            }
        }else{
            XToastUtils.info(R.string.L20001);
        }
    }

    /**
     * 下载人脸
     */
    private void downFace(int index){
        if(index>=mStudentData.size()){
            // The local list is reloaded once, when the chain has passed the last queued student.
            findFaces();
            return;
        }
        final int f_index = index;
        // The photo is saved as the student id plus the URL's extension from its last dot, e.g. id
        // 42 and ".../p.jpg" give "42.jpg". A URL with no dot makes that substring call throw.
        StudentEntity model = mStudentData.get(f_index);
        // Entries without an image URL are skipped, not treated as the end of the chain.
        if(model==null || model.getImageUrl()==null || StrUtil.isEmpty(model.getImageUrl())){
            downFace(f_index+1);
            return;
        }
        //以学生ID加图片后缀作为文件名
        String fileName = model.getId()+model.getImageUrl().substring(model.getImageUrl().lastIndexOf("."), model.getImageUrl().length());
        //下载图片到应用目录
        OkHttpUtils.get().url(model.getImageUrl())
            .build()
            .execute(new FileCallBack(StorageUtil.getMyAppDir(), fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    XToastUtils.error(R.string.net_error);
                    // A failed download still advances, so one bad URL does not stop the rest of
                    // the queue.
                    downFace(f_index+1);
                }

                @Override
                public void onResponse(File response, int id) {
                    // Registration runs on a new thread, and the next downFace call is made from
                    // that thread too.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FaceServer faceServer = FaceServer.getInstance();
                                faceServer.init(StudentFaceDownActivity.this);
                                // Passes the tenant id, student id, name and server update
                                // timestamp. A null result counts as a failed registration.
                                FaceEntity faceEntity = faceServer.registerJpeg(StudentFaceDownActivity.this, FileUtil.fileToData(response),
                                        model.getTenantId(), model.getId(), model.getStudName(), DateUtil.strToTimestamp(model.getUpdateDate()));
                                if (faceEntity != null) {
                                    XToastUtils.success((f_index+1)+".注册人脸成功:"+faceEntity.getUserName());
                                    //下载学生名字音频
                                    downStudNameAudio(model, faceEntity);
                                } else {
                                    XToastUtils.error((f_index+1)+".注册人脸失败:"+model.getStudName());
                                }
                            } catch (RegisterFailedException e) {
                                e.printStackTrace();
                                XToastUtils.error((f_index+1)+".注册人脸异常:"+model.getStudName());
                            }
                            // Reached after success, null result or RegisterFailedException, so
                            // each of those advances to the next student.
                            downFace(f_index+1);
                        }
                    }).start();
                }
            });
    }

    /**
     * 下载学生名字音频
     * @param model 学生对象
     * @param faceEntity 人脸入库后的对象
     */
    private void downStudNameAudio(StudentEntity model, FaceEntity faceEntity){
        // Students without an audio URL get no audio file.
        if(StrUtil.isEmpty(model.getAudioUrl())){
            return;
        }
        // The audio shares the base name of the registered image file. Example: an image path
        // ".../42_x.jpg" gives "42_x.mp3".
        String fileName = faceEntity.getImagePath().substring(faceEntity.getImagePath().lastIndexOf("/")+1, faceEntity.getImagePath().lastIndexOf("."));
        fileName = fileName+".mp3";
        //下载音频到应用目录
        OkHttpUtils.get().url(model.getAudioUrl())
                .build()
                .execute(new FileCallBack(StorageUtil.getMyAppDir(), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed audio download only shows a toast; the face stays registered.
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.i("YYL", "文件的路径："+response.getAbsolutePath());
                    }
                });
    }

    /**
     * 加载本地人脸
     */
    private void findFaces() {
        // The database query runs inside runOnSubThread, while localAllFaces is changed only in
        // the runOnUiThread block.
        runOnSubThread(() -> {
            List<FaceEntity> faceList = FaceDatabase.getInstance(StudentFaceDownActivity.this).faceDao()
                    .getFacesByKeyword(CacheUtil.getTenantId(), keyword);
            runOnUiThread(() -> {
                localAllFaces.clear();
                if(faceList!=null && faceList.size()>0){
                    localAllFaces.addAll(faceList);
                }
                loadAdapter(localAllFaces);
            });
            // Counted from the same keyword-filtered result, so the local count shows matches
            // only, not the whole library.
            Integer count = 0;
            if(faceList!=null && faceList.size()>0){
                count = faceList.size();
            }
            final Integer f_count = count;
            txtLocalStudCount.post(() -> txtLocalStudCount.setText(String.valueOf(f_count)));
            //加载学生总数
            OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/count"))
                    .build()
                    .execute(new ResponseCallback<ResultEntity<Integer>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(ResultEntity<Integer> response, int id) {
                            if("success".equals(response.getResult())){
                                txtStudCount.post(() -> txtStudCount.setText(String.valueOf(response.getContent())));
                            }else{
                                txtStudCount.post(() -> txtStudCount.setText("0"));
                            }
                        }
                    });
        });
    }

    private void loadAdapter(List<FaceEntity> faceList) {
        runOnUiThread(() -> {
            // A null or empty list shows the empty-state view.
            if (faceList == null || faceList.size() == 0){
                v_empty_view.setVisibility(View.VISIBLE);
            }else{
                v_empty_view.setVisibility(View.GONE);
            }
            // Only the first call builds the adapter from faceList; later calls just notify,
            // relying on that first list having been updated in place.
            if(mAdapter == null){
                //设置固定大小
                mRecyclerView.setHasFixedSize(true);
                //创建单列网格布局管理器
                mLayoutManager = new GridLayoutManager(this, 1);
                //布局管理器设置到recyclerview上
                mRecyclerView.setLayoutManager(mLayoutManager);
                //创建适配器， 并且设置
                mAdapter = new StudentFaceDownAdapter(faceList, this, this);
                mRecyclerView.setAdapter(mAdapter);
            }else {//刷新数据
                mAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 清空本地人脸库
     */
    @OnClick(R.id.btnClearAllFace)
    public void btnClearAllFace() {
        DialogLoader.getInstance().showConfirmDialog(
                StudentFaceDownActivity.this,
                "确定要清空本地人脸库吗?",
                "确定",
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The count from clearAllFaces is ignored; any emitted value triggers the
                        // toast and a reload on the main thread.
                        Observable.create(
                                (ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(FaceServer.getInstance().clearAllFaces())
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    XToastUtils.success("清空完成");
                                    findFaces();
                                });
                        // The dialog closes at once, before the clear finishes on the io thread.
                        dialog.cancel();
                    }
                },"取消");
    }

    /**
     * 删除某个人脸信息
     * @param userId 学生ID
     * @param userName 学生姓名
     */
    @Override
    public void btnDeleteStudFace(long userId, String userName) {
        DialogLoader.getInstance().showConfirmDialog(
                StudentFaceDownActivity.this,
                "确定要删除["+userName+"]的人脸吗?",
                "确定",
                (dialog, which) -> {
                    deleteStudFace(userId, userName);
                    dialog.cancel();
                },"取消");
    }

    /**
     * Used both for single deletions and by the sync cleanup, where each deleted face causes its
     * own findFaces reload. A count above 0 counts as success; 0 means no face had that user id.
     */
    private void deleteStudFace(long userId, String userName){
        Observable.create(
                (ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(FaceServer.getInstance().clearFace(userId))
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if(integer>0){
                        XToastUtils.success("删除成功:"+userName);
                        findFaces();
                    }else{
                        XToastUtils.error("人脸不存在!");
                    }
                });
    }

    /**
     * 查看图片
     */
    @Override
    public void viewImg(String facePath) {
        Utils.previewPicture(this, facePath);
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {
        if (isAllGranted) {
            btnDownFace();
        } else {
            XToastUtils.info(getString(R.string.permission_denied));
        }
    }
}
