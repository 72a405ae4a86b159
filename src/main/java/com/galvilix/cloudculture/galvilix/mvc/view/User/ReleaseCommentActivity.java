/*
 * Comment screen built on the picture-post base: it reads the target "id" and "type" from the
 * intent, adds a rating bar and binds picList to an AddPicGvAdapter. After the base has uploaded
 * the pictures, it posts the comment with the rating and closes on success.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.os.Bundle;
import android.widget.RatingBar;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.ReleaseCommentModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.AddPicGvAdapter;

/**
 * 发表评论："id" 评论对象，"type" 评论类型；文字、星级加最多九张图片，图片逐张上传后提交
 */
public class ReleaseCommentActivity extends PicturePostActivity {

    private RatingBar ratingBar;
    private String id, type;
    private AddPicGvAdapter adapter;
    private ReleaseCommentModel releaseCommentModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_releasecomment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupPostViews("发表评论");
        // Both extras are read once here and sent unchanged with the comment request.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // The adapter gets the base's picList and the grid, and showPics only tells it to redraw
        // from that list.
        adapter = new AddPicGvAdapter(this, picList, gridView);
        gridView.setAdapter(adapter);
        releaseCommentModel = new ReleaseCommentModel();
    }

    @Override
    protected void showPics() {
        adapter.notifyDataChange(picList);
    }

    @Override
    protected String emptyHint() {
        return "请输入评论内容";
    }

    @Override
    protected String modelType() {
        return "2";
    }

    @Override
    protected void submit(String userId, String content, String imgUrls) {
        // The rating is cut to a whole number before sending, so 3.5 stars goes as "3".
        requestNetWorkData(releaseCommentModel.post(userId, type, id, content, imgUrls, "" + (int) ratingBar.getRating()),
                releaseCommentModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // The super call must come first so that upload replies keep the base's chain going before
        // the comment tag is checked.
        super.loadDataSuccess(data, tag);
        if (tag.equals(releaseCommentModel.TAG)) {
            submitted((ResultBean) data, "评论成功");
        }
    }
}
