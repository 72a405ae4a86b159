/*
 * Fills in the feedback-specific hooks of PicturePostActivity: the layout, the header title, the
 * empty-content hint, how the picture grid is redrawn, and the submit request. picList and
 * gridView come from that base class. Every response goes to the base class's loadDataSuccess
 * first, and only the feedback model's response is handled here, through submitted.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.os.Bundle;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.FeedBackModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.FeedbackAddPicGvAdapter;

/**
 * 意见反馈：文字加最多三张图片，图片逐张上传后提交
 */
public class FeedbackActivity extends PicturePostActivity {

    private FeedbackAddPicGvAdapter adapter;
    private FeedBackModel feedBackModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupPostViews("意见反馈");
        // The adapter is bound to the same picList the base class keeps, and gets the grid view as
        // well.
        adapter = new FeedbackAddPicGvAdapter(this, picList, gridView);
        gridView.setAdapter(adapter);
        feedBackModel = new FeedBackModel();
    }

    @Override
    protected void showPics() {
        // Hands the current picList to the adapter so the grid redraws.
        adapter.notifyDataChange(picList);
    }

    @Override
    protected String emptyHint() {
        return "请输入反馈内容";
    }

    @Override
    protected String modelType() {
        return "1";
    }

    @Override
    protected void submit(String userId, String content, String imgUrls) {
        // The user id, the text and the joined image urls come in as arguments; this method only
        // sends the request.
        requestNetWorkData(feedBackModel.post(userId, content, imgUrls), feedBackModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // The base class sees every response first, before the feedback tag is checked below.
        super.loadDataSuccess(data, tag);
        if (tag.equals(feedBackModel.TAG)) {
            submitted((ResultBean) data, "感谢您的反馈");
        }
    }
}
