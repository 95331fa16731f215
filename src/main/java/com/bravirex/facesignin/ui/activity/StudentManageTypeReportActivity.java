/*
 * Shows a one-section summary of how many students fall under each shift type and each gender.
 * onCreate inflates the layout, binds the title bar and group list, wires the back button and then
 * posts a request to the student type count endpoint. On a "success" result the returned counts
 * are shown as eight labelled rows; otherwise the server message or a network error is toasted. A
 * loading dialog covers the request and is dismissed on both paths.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.vo.StudTypeCountVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 学生分类统计报表
 *
 */
public class StudentManageTypeReportActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.list_data)
    XUIGroupListView list_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_type_report);
        // Binding must follow setContentView so titleBar and list_data can be found, and must
        // precede initViews, which dereferences titleBar.
        ButterKnife.bind(this);
        initViews();
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(v -> finish());
    }

    /**
     * 查询列表
     */
    private void findList(){
        // The dialog is held in a final local so both callback branches can dismiss it.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/student/countStudType");
        OkHttpUtils.post().url(url).build().execute(new ResponseCallback<ResultEntity<StudTypeCountVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<StudTypeCountVo> response, int id) {
                dialog.dismiss();
                // Putting the literal first makes a null result fall into the error branch instead
                // of throwing a NullPointerException.
                if("success".equals(response.getResult())){
                    studTypeCount(response.getContent());
                }else{
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * When entity is null no section is added, so the list stays blank and no message is shown.
     */
    private void studTypeCount(StudTypeCountVo entity){
        XUIGroupListView.Section section = XUIGroupListView.newSection(this);
        if(entity != null ){
            // Every row is added with a null click listener, so the rows are display-only. The
            // gender rows map getGenderQty1 to "男" and getGenderQty0 to "女".
            section.addItemView(list_data.createItemView("午托：" + entity.getShiftWuTuo()), null)
                    .addItemView(list_data.createItemView("晚托：" + entity.getShiftWanTuo()), null)
                    .addItemView(list_data.createItemView("晚辅：" + entity.getShiftWanFu()), null)
                    .addItemView(list_data.createItemView("周托：" + entity.getShiftZhouTuo()), null)
                    .addItemView(list_data.createItemView("月托：" + entity.getShiftYueTuo()), null)
                    .addItemView(list_data.createItemView("其他：" + entity.getShiftOther()), null)
                    .addItemView(list_data.createItemView("男：" + entity.getGenderQty1()), null)
                    .addItemView(list_data.createItemView("女：" + entity.getGenderQty0()), null)
                    .addTo(list_data);
        }
    }

}
