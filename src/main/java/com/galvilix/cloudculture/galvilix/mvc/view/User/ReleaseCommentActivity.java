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
import android.widget.RatingBar;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.PicBean;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.ReleaseCommentModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.UploadImgModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.AddPicGvAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 发表评论："id" 评论对象，"type" 评论类型；文字、星级加最多九张图片，图片逐张上传后提交
 */
public class ReleaseCommentActivity extends BaseMvcActivity {

    public static final int PICK_IMG = 1;

    private EditText contentEt;
    private RatingBar ratingBar;
    private String id, type;
    private GridView gridView;
    private ArrayList<PicBean> picList = new ArrayList<>();
    private AddPicGvAdapter adapter;

    private UploadImgModel uploadImgModel;
    private ReleaseCommentModel releaseCommentModel;
    private int uploadIndex;
    private String imgUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_releasecomment;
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
        titleTv.setText("发表评论");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("提交");

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        contentEt = (EditText) findViewById(R.id.content_et);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new AddPicGvAdapter(this, picList, gridView);
        gridView.setAdapter(adapter);

        uploadImgModel = new UploadImgModel();
        releaseCommentModel = new ReleaseCommentModel();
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
                    ContentUtil.makeToast(ReleaseCommentActivity.this, "请输入评论内容");
                }
            }
        });
    }

    //逐张上传，传完后提交反馈
    private void uploadNext() {
        String userId = MyApplication.getUserinfo().getUserId();
        if (uploadIndex < picList.size()) {
            File file = new File(picList.get(uploadIndex).getPictureUrl());
            requestNetWorkData(uploadImgModel.post(userId, "", "1", "2", file), uploadImgModel.TAG);
        } else {
            requestNetWorkData(releaseCommentModel.post(userId, type, id, contentEt.getText().toString().trim(), imgUrls,
                    "" + (int) ratingBar.getRating()), releaseCommentModel.TAG);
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
        if (tag.equals(releaseCommentModel.TAG)) {
            if ("1".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "评论成功");
                finishHasAnim();
            } else {
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }
}
