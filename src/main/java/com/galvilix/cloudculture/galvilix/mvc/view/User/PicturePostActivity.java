/*
 * Base screen for posting text together with pictures picked from the gallery; a subclass supplies
 * the layout, the refresh of the picture grid, the empty-text hint, the upload type and the final
 * submit request. Tapping the empty add cell opens the gallery, and onActivityResult copies the
 * chosen image into the cache directory, adds it to picList and asks the subclass to redraw. On
 * commit the text must be non-blank; then uploadNext posts the pictures one at a time. Each
 * successful reply in loadDataSuccess appends the returned URL and triggers the next upload. After
 * the last one, submit receives the user id, the trimmed text and the comma-joined URLs, and the
 * subclass passes its own reply to submitted.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galvilix.cloudculture.galvilix.mvc.model.User.UploadImgModel;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 文字加图片的提交页（意见反馈、发表评论）：相册选图，图片逐张上传后提交
 */
public abstract class PicturePostActivity extends BaseMvcActivity {

    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    public static final int PICK_IMG = 1;

    protected EditText contentEt;
    protected GridView gridView;
    /**
     * Pictures in the order they are shown and uploaded; the subclass adapter is given this same
     * list, and showDelDialog removes from it.
     */
    protected ArrayList<PicBean> picList = new ArrayList<>();

    private UploadImgModel uploadImgModel;
    /**
     * Index of the picture whose upload is in flight; reset to 0 on each commit.
     */
    private int uploadIndex;
    /**
     * URLs returned by the uploads so far, comma-joined, e.g. "u1,u2" after two pictures.
     */
    private String imgUrls;

    /** 图片格随 picList 刷新 */
    protected abstract void showPics();

    /** 未填内容时的提示 */
    protected abstract String emptyHint();

    /** 图片上传的模块类型 */
    protected abstract String modelType();

    /** 图片传完后提交 */
    protected abstract void submit(String userId, String content, String imgUrls);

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

    /**
     * Must be called from the subclass's setupViews, since setListeners and the upload chain use
     * contentEt, gridView and uploadImgModel, which are only assigned here.
     */
    protected void setupPostViews(String title) {
        titleTv.setText(title);
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("提交");

        contentEt = (EditText) findViewById(R.id.content_et);
        gridView = (GridView) findViewById(R.id.grid_view);
        // Its TAG is what loadDataSuccess matches to tell upload replies from the subclass's
        // submit reply.
        uploadImgModel = new UploadImgModel();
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
                if (gridView.getAdapter().getItem(position) == null) {
                    // Opens a picker over the device's image store; the result returns through
                    // onActivityResult with PICK_IMG.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMG);
                }
            }
        });
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Trimming means text made only of spaces counts as empty and shows the subclass
                // hint instead of uploading.
                if (MyUtil.hasText(contentEt.getText().toString().trim())) {
                    // Restarting from the first picture with an empty URL string lets a second
                    // commit after a failed upload run cleanly instead of appending to old URLs.
                    uploadIndex = 0;
                    imgUrls = "";
                    // With no pictures, uploadNext submits at once with imgUrls "".
                    uploadNext();
                } else {
                    ContentUtil.makeToast(PicturePostActivity.this, emptyHint());
                }
            }
        });
    }

    //逐张上传，传完后提交
    private void uploadNext() {
        String userId = MyApplication.getUserinfo().getUserId();
        // With two pictures: post #0, its reply moves to index 1 and posts #1, its reply moves to
        // index 2, which equals the size, so submit runs.
        if (uploadIndex < picList.size()) {
            File file = new File(picList.get(uploadIndex).getPictureUrl());
            // The reply comes back through loadDataSuccess under uploadImgModel.TAG; the upload
            // sends the local cached copy made by toPicBean.
            requestNetWorkData(uploadImgModel.post(userId, "", "1", modelType(), file), uploadImgModel.TAG);
        } else {
            submit(userId, contentEt.getText().toString().trim(), imgUrls);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a content URI adds nothing.
        if (requestCode == PICK_IMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PicBean bean = toPicBean(data);
            // A null bean means the copy or the decode failed; the pick is dropped with no
            // message.
            if (bean != null) {
                picList.add(bean);
                showPics();
            }
        }
    }

    //把选中的图片拷到缓存目录，带缩略图和本地路径
    private PicBean toPicBean(Intent data) {
        // The picker gives a content URI, while the upload needs a File, so the image is copied to
        // a uniquely named temp file in the cache directory.
        File file;
        try {
            file = File.createTempFile("pick", ".jpg", getCacheDir());
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            // Any failure to create, open or copy gives null, which onActivityResult ignores.
            return null;
        }
        // Decoding the copy both builds the grid thumbnail and rejects files that are not images.
        Bitmap bm = BitmapUtils.loadLocationBitmap(file.getPath());
        if (bm == null) {
            return null;
        }
        PicBean bean = new PicBean();
        bean.setBm(bm);
        bean.setPictureUrl(file.getPath());
        return bean;
    }

    /**
     * pos must be a valid index into picList; the picture is removed only when the delete button
     * is pressed.
     */
    public void showDelDialog(final int pos) {
        new AlertDialog.Builder(this).setMessage("确定删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        picList.remove(pos);
                        showPics();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** 提交的回复：成功提示后关闭 */
    protected void submitted(ResultBean result, String successText) {
        // Status "1" means success, as for upload replies; otherwise the reply's data text is
        // shown and the screen stays open.
        if ("1".equals(result.getStatus())) {
            ContentUtil.makeToast(this, successText);
            finishHasAnim();
        } else {
            ContentUtil.makeToast(this, result.getData());
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // Every reply is cast to ResultBean; the subclass calls this first, so its own replies
        // pass through here too but match no tag.
        ResultBean result = (ResultBean) data;
        if (tag.equals(uploadImgModel.TAG)) {
            if ("1".equals(result.getStatus())) {
                // The comma goes only before later URLs: "a" then "b" gives "a,b".
                imgUrls += (uploadIndex == 0 ? "" : ",") + result.getData();
                uploadIndex++;
                uploadNext();
            } else {
                // The chain stops here; uploadIndex is left as is, and the next commit restarts
                // from the first picture.
                ContentUtil.makeToast(this, "图片上传失败");
            }
        }
    }
}
