/*
 * Lists face devices from the server and lets the user connect to each one, clear its faces, set
 * its volume or sync students' faces to it. The device list is refetched on every resume and shown
 * through an adapter that calls back into this activity for each row action. A sync is a chain of
 * asynchronous calls: fetch students from the server, ask the device for its person total, page
 * through its persons, send deletes for device persons with no matching student, then upload new
 * or changed faces one at a time. mStudentList, deviceStudList and sbError carry state between
 * these steps, so each step reads them only after the previous step's callback has filled them.
 * Every device command is a JSON map posted to the device's IP and port.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.FaceDeviceCallback;
import com.bravirex.facesignin.callback.StudentFaceDownDeviceOperateCallback;
import com.bravirex.facesignin.entity.FaceDeviceEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.BaseBean;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentFaceDownDeviceAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.HttpDeviceUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.RegFaceDeviceVo;
import com.bravirex.facesignin.vo.StudFaceFromDeviceVo;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the adapter's operate callback, so each row button arrives in one of the overriding
 * methods below with the FaceDeviceEntity of that row.
 */
public class StudentFaceDownDeviceActivity extends BaseActivity implements StudentFaceDownDeviceOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    StudentFaceDownDeviceAdapter mAdapter;
    /**
     * The adapter holds this same list, and loadDataAdapter mutates it in place; assigning a new
     * list here would leave the adapter showing stale data.
     */
    private List<FaceDeviceEntity> mDataList = new ArrayList<>();
    /**
     * Holds the server's students during a sync until deduplicateFaces replaces it with only those
     * to upload; downFace indexes into that filtered list.
     */
    private List<StudentEntity> mStudentList = new ArrayList<>();
    /**
     * Collects names of students whose upload the device rejected, each followed by a comma; it is
     * emptied when a new sync's student list arrives and shown once the last upload finishes.
     */
    private StringBuffer sbError = new StringBuffer();
    //设备上的人员
    private List<RegFaceDeviceVo> deviceStudList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_face_down_device);
        ButterKnife.bind(this);
        mRecyclerView = this.findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means the list is reloaded every time the activity comes back to the
        // foreground, not just when it is created.
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> StudentFaceDownDeviceActivity.this.finish());
    }

    private void findList() {
        // The loading dialog is dismissed in both the error and the response callback, so it never
        // stays open after the request ends.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceDevice/findList"))
                .build()
                .execute(new ResponseCallback<ResultList<FaceDeviceEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<FaceDeviceEntity> response, int id) {
                        dialog.dismiss();
                        // Only the result "success" updates the list; any other result shows the
                        // server's message and leaves the current rows as they are.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载adapter
     * @param deviceList
     */
    private void loadDataAdapter(List<FaceDeviceEntity> deviceList) {
        // Clearing first keeps repeated loads from stacking duplicates; a null or empty result
        // leaves the list empty and shows the empty view.
        mDataList.clear();
        if(deviceList == null || deviceList.size() == 0){
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(deviceList);
            v_empty_view.setVisibility(View.GONE);
        }
        // The layout manager and adapter are built only on the first load; later loads just
        // notify. A grid with a span of 1 lays rows out as a single column.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentFaceDownDeviceAdapter(mDataList,this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void openForm(FaceDeviceEntity entity) {
        Intent intent = new Intent(this, StudentFaceDownDeviceFormActivity.class);
        Bundle bundle = new Bundle();
        // A null id is passed as an empty string, so the form always receives a String extra under
        // "id".
        bundle.putString("id",entity.getId() == null?"":String.valueOf(entity.getId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void connectDevice(FaceDeviceEntity entity){
        Map<String, Object> jsonMap = new HashMap<>();
        // The "system version" command serves as a connectivity probe: a reply with code 0 marks
        // the device connected, which clearAllFace, setCameraVolume and regFaceToDevice require.
        jsonMap.put("cmd","system version");
        Gson gson=new Gson();
        String json = gson.toJson(jsonMap);
        HttpDeviceUtil.getInstance().postJson(entity.getDeviceIp(), entity.getDevicePort(),json,new FaceDeviceCallback() {

            @Override
            public void onSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response.body().string(), BaseBean.class);
                // A null parse result or a non-zero code marks the device disconnected and
                // refreshes the row.
                if(baseBean != null && baseBean.getCode() == 0){
                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                        entity.setConnStatus(true);
                        mAdapter.notifyDataSetChanged();
                        XToastUtils.success("连接成功");
                    });
                }else{
                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                        entity.setConnStatus(false);
                        mAdapter.notifyDataSetChanged();
                        XToastUtils.error("连接失败");
                    });
                }
            }

            // A transport failure only shows a toast; connStatus keeps its previous value, so a
            // device marked connected earlier stays marked connected.
            @Override
            public void onFailure(String msg) {
                XToastUtils.error("连接失败");
            }
        });
    }

    @Override
    public void clearAllFace(FaceDeviceEntity entity) {
        // connStatus is a Boolean that may be null; null counts as not connected, just like false.
        if(entity.getConnStatus() != null && entity.getConnStatus()){
            DialogLoader.getInstance().showConfirmDialog(
                    StudentFaceDownDeviceActivity.this,
                    "确定要清空人脸吗?",
                    "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Map<String, Object> jsonMap = new HashMap<>();
                            //删除人员
                            jsonMap.put("cmd","delete person(s)");
                            jsonMap.put("flag",3);
                            jsonMap.put("id","");
                            Gson gson=new Gson();
                            String json = gson.toJson(jsonMap);
                            HttpDeviceUtil.getInstance().postJson(entity.getDeviceIp(), entity.getDevicePort(),json,new FaceDeviceCallback() {

                                @Override
                                public void onSuccess(Response response) throws IOException {
                                    Gson gson = new Gson();
                                    BaseBean baseBean = gson.fromJson(response.body().string(), BaseBean.class);
                                    if(baseBean != null && baseBean.getCode() == 0){
                                        StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                                            // After the device reports success, the cached device
                                            // persons are emptied to match the cleared device.
                                            deviceStudList.clear();
                                            mAdapter.notifyDataSetChanged();
                                            XToastUtils.success("清空成功");
                                        });
                                    }else{
                                        StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                                            mAdapter.notifyDataSetChanged();
                                            XToastUtils.error("清空失败");
                                        });
                                    }

                                }

                                @Override
                                public void onFailure(String msg) {
                                    XToastUtils.error("清空失败");
                                }
                            });
                            // The dialog closes as soon as the request is sent, not when it
                            // completes; the outcome arrives later as a toast.
                            dialogInterface.cancel();
                        }
                    }
                    ,"取消");
        }else{
            XToastUtils.info("请连接设备");
        }
    }

    @Override
    public void setCameraVolume(FaceDeviceEntity entity) {
        if(entity.getConnStatus() != null && entity.getConnStatus()){
            new MaterialDialog.Builder(this)
                    .iconRes(R.drawable.icon_tabbar_component)
                    .title("提示")
                    .content("请输入音量大小:10~99")
                    .input("默认:60", "", false, (dialog, input) -> { })
                    .inputRange(2,2)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        Map<String, Object> jsonMap = new HashMap<>();
                        //音量设置
                        jsonMap.put("cmd","camera volume");
                        jsonMap.put("method","SET");
                        int volume;
                        try {
                            // Non-numeric text shows a failure toast and returns before anything
                            // is sent to the device.
                            volume = Integer.parseInt(dialog.getInputEditText().getText().toString());
                        } catch (NumberFormatException e) {
                            XToastUtils.error("设置失败");
                            return;
                        }
                        jsonMap.put("volume",volume);
                        Gson gson=new Gson();
                        String json = gson.toJson(jsonMap);
                        HttpDeviceUtil.getInstance().postJson(entity.getDeviceIp(), entity.getDevicePort(),json,new FaceDeviceCallback() {
                            @Override
                            public void onSuccess(Response response) throws IOException {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(response.body().string(), BaseBean.class);
                                if(baseBean != null && baseBean.getCode() == 0){
                                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                                        mAdapter.notifyDataSetChanged();
                                        XToastUtils.success("设置成功");
                                    });
                                }else{
                                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                                        mAdapter.notifyDataSetChanged();
                                        XToastUtils.error("设置失败");
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                XToastUtils.error("设置失败");
                            }
                        });
                    })
                    .cancelable(false)
                    .show();


        }else{
            XToastUtils.info("请连接设备");
        }
    }

    @Override
    public void regFaceToDevice(FaceDeviceEntity entity) {
        if(entity.getConnStatus() != null && entity.getConnStatus()){
            final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
            OkHttpUtils.post()
                    .url(NetUtil.joinUrl("fac/student/findList"))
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
                            // Before paging, the previous sync's errors, students and device
                            // persons are reset, so results from different syncs never mix.
                            if ("success".equals(response.getResult())) {
                                if(sbError.length() > 0){
                                    sbError.delete(0,sbError.length());
                                }
                                mStudentList.clear();
                                mStudentList.addAll(response.getContent());
                                deviceStudList.clear();
                                //先获取设备上的人
                                getDevicePersons(entity);
                            } else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });
        }else{
            XToastUtils.info("请连接设备");
        }
    }

    /**
     * 获取设备上所有的人
     * @param entity
     */
    private void getDevicePersons(FaceDeviceEntity entity){
        // Asks for page 1 only to learn the device's person total; the persons in this reply are
        // ignored, and loopDevicePersons fetches page 1 again.
        Map<String, Object> jsonMap = new HashMap<>();
        //查询人员
        jsonMap.put("cmd","request persons");
        //1:非白名单-员工 2白名单-陌生人
        jsonMap.put("role",1);
        jsonMap.put("page_no",1);
        jsonMap.put("page_size", 10);
        jsonMap.put("normal_image_flag", 0);
        jsonMap.put("image_flag", 0);
        Gson gson = new Gson();
        String json = gson.toJson(jsonMap);
        HttpDeviceUtil.getInstance().postJson(entity.getDeviceIp(), entity.getDevicePort(), json, new FaceDeviceCallback() {

            @Override
            public void onSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                StudFaceFromDeviceVo studFaceFromDeviceVo = gson.fromJson(response.body().string(), StudFaceFromDeviceVo.class);
                if (studFaceFromDeviceVo != null && studFaceFromDeviceVo.getCode() == 0) {
                    //按每页10条计算总页数
                    int pageMod = studFaceFromDeviceVo.getTotal() % 10;
                    int pages = studFaceFromDeviceVo.getTotal() / 10;
                    if(pageMod != 0) {
                        pages++;
                    }
                    Log.i("loopDevicePersons", "pages:" + pages);
                    // With a total of 0, pages is 0, so the loop skips straight to the delete and
                    // filter steps with an empty device list.
                    loopDevicePersons(entity,pages,1);
                } else {
                    XToastUtils.error("连接失败");
                }
            }
            @Override
            public void onFailure(String msg) {
                XToastUtils.error("连接失败");
            }
        });
    }

    /**
     * 循环获取设备中的人员
     * @param entity
     * @param pages
     * @param pageNO
     */
    private void loopDevicePersons(FaceDeviceEntity entity,int pages,int pageNO){
        // The loop ends only from inside the last page's callback, so deviceStudList holds every
        // page that was fetched successfully when the sync continues.
        if(pageNO > pages){
            //删除系统中已经删除的人员
            clearDeletedFaces(entity,mStudentList);
            //过滤操作
            deduplicateFaces(mStudentList,entity);
            return;
        }
        Map<String, Object> jsonMap = new HashMap<>();
        //查询人员
        jsonMap.put("cmd","request persons");
        //1:非白名单-员工 2白名单-陌生人
        jsonMap.put("role",1);
        jsonMap.put("page_no",pageNO);
        jsonMap.put("page_size", 10);
        jsonMap.put("normal_image_flag", 0);
        jsonMap.put("image_flag", 0);
        Gson gson = new Gson();
        String json = gson.toJson(jsonMap);
        HttpDeviceUtil.getInstance().postJson(entity.getDeviceIp(), entity.getDevicePort(), json, new FaceDeviceCallback() {

            @Override
            public void onSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                StudFaceFromDeviceVo studFaceFromDeviceVo = gson.fromJson(response.body().string(), StudFaceFromDeviceVo.class);
                if (studFaceFromDeviceVo != null && studFaceFromDeviceVo.getCode() == 0) {
                    if(studFaceFromDeviceVo.getPersons() != null && studFaceFromDeviceVo.getPersons().size() > 0){
                        deviceStudList.addAll(studFaceFromDeviceVo.getPersons());
                    }
                    // Each page request waits for the previous one's callback, so pages are
                    // fetched strictly in order.
                    loopDevicePersons(entity,pages,pageNO+1);
                }else{
                    // A page with a non-zero code is skipped, not retried, so its persons are
                    // absent from deviceStudList for the delete and filter steps.
                    loopDevicePersons(entity,pages,pageNO+1);
                }
            }
            @Override
            public void onFailure(String msg) {
                // A transport failure also advances to the next page, so one bad page never stalls
                // the chain.
                loopDevicePersons(entity,pages,pageNO+1);
            }
        });
    }

    private void clearDeletedFaces(FaceDeviceEntity entity,List<StudentEntity> studList){
        // Works on a copy of deviceStudList, so the loop below is unaffected by later changes to
        // that list.
        List<RegFaceDeviceVo> mList = new ArrayList<>();
        if(deviceStudList != null && deviceStudList.size() > 0) {
            for(RegFaceDeviceVo student : deviceStudList){
                mList.add(student);
            }
        }
        // When the server returns no students, nothing is deleted, even if the device holds
        // persons.
        if(mList.size() > 0 && studList!= null && studList.size() > 0){
            for(int i = 0;i < mList.size();i++){
                boolean result = false;
                for(StudentEntity studentEntity:studList){
                    // Device ids are parsed as Long and compared with student ids; for example,
                    // device id "42" is kept only if some student has id 42, otherwise a delete is
                    // sent for it.
                    if(studentEntity.getId().equals(Long.valueOf(mList.get(i).getId()))){
                        result = true;
                        break;
                    }
                }
                if(!result){

                    // Deletes are sent without waiting for replies, and deduplicateFaces starts
                    // uploading right after this method returns.
                    deleteStudFace(entity,mList.get(i).getId());
                }
            }
        }
    }
    //删除设备上的人员
    private void deleteStudFace(FaceDeviceEntity deviceEntity,String finalDeviceId){
        Map<String, Object> jsonMap = new HashMap<>();
        //删除人员
        jsonMap.put("cmd","delete person(s)");
        jsonMap.put("flag",-1);
        jsonMap.put("id",finalDeviceId);
        Gson gson = new Gson();
        String json = gson.toJson(jsonMap);
        HttpDeviceUtil.getInstance().postJson(deviceEntity.getDeviceIp(), deviceEntity.getDevicePort(), json, new FaceDeviceCallback() {
            @Override
            public void onSuccess(Response response) throws IOException {
            }
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Keeps students who are absent from the device and have both an image URL and a name, plus
     * device-matched students whose server update date is newer than the one stored on the device;
     * matched students that are not newer are dropped.
     */
    private void deduplicateFaces(List<StudentEntity> studList,FaceDeviceEntity deviceEntity){
        if(studList != null && studList.size() > 0){
            List<StudentEntity> nList = new ArrayList<>();
            for(StudentEntity studentEntity : studList){
                boolean result = false;
                if(deviceStudList != null && deviceStudList.size() > 0){
                   for(RegFaceDeviceVo studFaceFromDeviceVo:deviceStudList){
                        if(studentEntity.getId().equals(Long.valueOf(studFaceFromDeviceVo.getId()))) {
                            result = true;
                            Long newUpdateTime = DateUtil.strToTimestamp(studentEntity.getUpdateDate());
                            Long deviceUpdateTime = DateUtil.strToTimestamp(studFaceFromDeviceVo.getCustomer_text());
                            // Both dates go through DateUtil.strToTimestamp; for example, a server
                            // date one day later than the device's customer_text gives a larger
                            // timestamp, so the student is queued for re-upload.
                            if(newUpdateTime > deviceUpdateTime){
                                nList.add(studentEntity);
                            }
                        }
                   }
                }
                if(!result && !StrUtil.isEmpty(studentEntity.getImageUrl()) && !StrUtil.isEmpty(studentEntity.getStudName())){
                    nList.add((studentEntity));
                }
            }
            // From here on, mStudentList holds only the upload queue, and downFace indexes into
            // it.
            mStudentList = nList;
            if(nList.size() > 0) {
                downFace(0, deviceEntity);
            }else{
                // Nothing new or changed remains, so only an info toast is shown and no upload
                // starts.
                XToastUtils.info(R.string.L20001);
            }

        }else{
            XToastUtils.info(R.string.L20001);
        }
    }
    /**
     * 循环下发每张人脸
     * @param index
     * @param entity
     */
    private void downFace(int index, FaceDeviceEntity entity){
        // The chain ends once the index passes the queue; a dialog appears only if at least one
        // upload was rejected.
        if(index >= mStudentList.size()){
            if(sbError.length() > 0){
                DialogLoader.getInstance()
                        .showTipDialog(this,
                                "注册失败的人脸",
                                sbError.toString().substring(0,sbError.length()-1),
                                "确定")
                        .show();
            }
            return;
        }
        final StudentEntity item = mStudentList.get(index);
        if(item!= null && !StrUtil.isEmpty(item.getImageUrl())) {
            OkHttpUtils.get()
                    .url(item.getImageUrl())
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            XToastUtils.error(R.string.net_error);
                            // A failed image download shows a network toast and moves on; the
                            // student is not added to sbError.
                            downFace(index + 1, entity);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            regFaceToDevice(item, response, entity, index);
                        }
                    });
        }else{
            // A null entry or a missing image URL is skipped without a toast or an sbError entry.
            downFace(index + 1, entity);
        }
    }

    /**
     * 下发数据到设备
     * @param item
     * @param bitmap
     * @param deviceEntity
     * @param index
     */
    private void regFaceToDevice(StudentEntity item, Bitmap bitmap, FaceDeviceEntity deviceEntity, int index){
        Gson gson = new Gson();
        // The id is the student id as a string, which clearDeletedFaces and deduplicateFaces parse
        // back to match students, and customer_text stores the update date that deduplicateFaces
        // later compares against.
        RegFaceDeviceVo regFaceDeviceVo = new RegFaceDeviceVo().setCmd("upload person")
                .setId(String.valueOf(item.getId()))
                .setName(item.getStudName())
                .setRole(1)
                .setReg_image(FileUtil.bitmapToBase64(bitmap))
                .setWg_card_id(8)
                .setCustomer_text(item.getUpdateDate())//  设备会返回
                .setUpload_mode(0)
                .setThumb_image("");
        String json = gson.toJson(regFaceDeviceVo);
        HttpDeviceUtil.getInstance().postJson(deviceEntity.getDeviceIp(), deviceEntity.getDevicePort(), json, new FaceDeviceCallback() {
            @Override
            public void onSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response.body().string(), BaseBean.class);
                if (baseBean != null && baseBean.getCode() == 0) {
                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                        XToastUtils.success((index+1)+".注册成功["+item.getStudName()+"]");
                        // The next download starts only after this upload's reply, so the device
                        // receives faces one at a time in queue order.
                        downFace(index + 1, deviceEntity);
                    });
                } else {
                    StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                        // A device reply with a non-zero code records the name for the final
                        // failure dialog.
                        sbError.append(item.getStudName()+",");
                        downFace(index + 1, deviceEntity);
                    });
                }
            }
            @Override
            public void onFailure(String msg) {
                StudentFaceDownDeviceActivity.this.runOnUiThread(() -> {
                    // A transport failure skips to the next student without recording the name.
                    downFace(index + 1, deviceEntity);
                });
            }
        });
    }
}
