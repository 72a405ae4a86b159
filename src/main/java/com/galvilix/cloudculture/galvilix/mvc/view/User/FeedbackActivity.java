package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.PicBean;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.FeedBackModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.UploadImgModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.FeedbackAddPicGvAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 意见反馈：文字加最多三张图片，图片逐张上传后提交
 */
public class FeedbackActivity extends BaseMvcActivity {

    public static final int PICK_IMG = 1;

    private EditText contentEt;
    private GridView gridView;
    private ArrayList<PicBean> picList = new ArrayList<>();
    private FeedbackAddPicGvAdapter adapter;

    private UploadImgModel uploadImgModel;
    private FeedBackModel feedBackModel;
    private int uploadIndex;
    private String imgUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("意见反馈");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("提交");

        contentEt = (EditText) findViewById(R.id.content_et);
        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new FeedbackAddPicGvAdapter(this, picList, gridView);
        gridView.setAdapter(adapter);

        uploadImgModel = new UploadImgModel();
        feedBackModel = new FeedBackModel();
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 只有末尾的添加格没有图片
                if (adapter.getItem(position) == null) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMG);
                }
            }
        });
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (MyUtil.isEmpty(contentEt.getText().toString().trim())) {
                    uploadIndex = 0;
                    imgUrls = "";
                    uploadNext();
                } else {
                    ContentUtil.makeToast(FeedbackActivity.this, "请输入反馈内容");
                }
            }
        });
    }

    //逐张上传，传完后提交反馈
    private void uploadNext() {
        String userId = MyApplication.getUserinfo().getUserId();
        if (uploadIndex < picList.size()) {
            File file = new File(picList.get(uploadIndex).getPictureUrl());
            requestNetWorkData(uploadImgModel.post(userId, "", "1", "1", file), uploadImgModel.TAG);
        } else {
            requestNetWorkData(feedBackModel.post(userId, contentEt.getText().toString().trim(), imgUrls), feedBackModel.TAG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PicBean bean = PickPicUtil.toPicBean(this, requestCode == PICK_IMG && resultCode == RESULT_OK ? data : null);
        if (bean != null) {
            picList.add(bean);
            adapter.notifyDateChange(picList);
        }
    }

    public void showDelDialog(final int pos) {
        new AlertDialog.Builder(this).setMessage("确定删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        picList.remove(pos);
                        adapter.notifyDateChange(picList);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        ResultBean result = (ResultBean) data;
        if (tag.equals(uploadImgModel.TAG)) {
            if ("1".equals(result.getStatus())) {
                imgUrls += (uploadIndex == 0 ? "" : ",") + result.getData();
                uploadIndex++;
                uploadNext();
            } else {
                ContentUtil.makeToast(this, "图片上传失败");
            }
        }
        if (tag.equals(feedBackModel.TAG)) {
            if ("1".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "感谢您的反馈");
                finishHasAnim();
            } else {
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }
}
