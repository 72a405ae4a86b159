/*
 * Covers the two screens that post pictures: feedback from the me tab, and a comment on event e2.
 * pick stands in for the gallery. It taps the grid's add cell, checks that an ACTION_PICK intent
 * was started for a result, and sends back a copied image file. The feedback test checks the
 * empty-text refusal, the three-picture limit, delete with its dialog, and the send. The comment
 * test posts and then finds the comment at the top of "my comments" with an uploaded image
 * address.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCommentListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicturePostTest extends AppTestBase {

    /** Taps the add cell and hands back a picture as the gallery picker does. */
    private static void pick(Activity activity, GridView gv) throws Exception {
        // The add cell is the grid's last item, so the tap goes to count minus one.
        click(gv, gv.getAdapter().getCount() - 1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        File png = File.createTempFile("picked", ".png");
        // The bundled image is copied to a temp file so the result carries a file uri, as a
        // gallery pick does.
        Files.copy(PicturePostTest.class.getResourceAsStream("/stubserver/img/event.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result is delivered with the picker's own intent, so the activity matches it to its
        // pending pick request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Feedback: empty text refused, at most three pictures, a deleted one is gone, then upload and send. */
    @Test
    public void feedbackWithPictures() throws Exception {
        login("u1");
        FeedbackActivity activity = launch(FeedbackActivity.class, UserScreens.openFromMeTab(R.id.me_help_rl));
        activity.findViewById(R.id.toolbar_commit_rv).performClick();
        // Sending with no text shows a toast, and the screen stays open.
        assertEquals("请输入反馈内容", latestToast());
        GridView gv = (GridView) activity.findViewById(R.id.grid_view);
        for (int i = 0; i < 3; i++) pick(activity, gv);
        // Three picks give three items, all pictures. Once the limit is reached, the add cell is
        // no longer in the grid.
        assertEquals(3, gv.getAdapter().getCount());
        assertTrue(gv.getAdapter().getItem(2) != null);
        gv.getAdapter().getView(0, null, gv).findViewById(R.id.del_iv).performClick();
        // The delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm before the grid is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // After one delete, item 2 is null, which is the add cell back in last place after two
        // pictures.
        assertNull(gv.getAdapter().getItem(2));

        ((EditText) activity.findViewById(R.id.content_et)).setText("列表加载慢");
        activity.findViewById(R.id.toolbar_commit_rv).performClick();
        assertEquals("感谢您的反馈", latestToast());
        // A successful send shows the thanks toast and finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** A comment with stars and a picture shows first in "my comments" with its uploaded image. */
    @Test
    public void releasedCommentShowsInMyComments() throws Exception {
        login("u1");
        EventDetailActivity event = launch(EventDetailActivity.class, new Intent().putExtra("id", "e2"));
        event.findViewById(R.id.comment_rv).performClick();
        // The comment screen is launched from the intent the event's comment entry started, so it
        // gets the event's extras.
        ReleaseCommentActivity activity = launch(ReleaseCommentActivity.class, nextStarted(event));
        activity.findViewById(R.id.toolbar_commit_rv).performClick();
        // An empty comment is refused with its own toast before any picture is added.
        assertEquals("请输入评论内容", latestToast());
        pick(activity, (GridView) activity.findViewById(R.id.grid_view));
        ((EditText) activity.findViewById(R.id.content_et)).setText("照片很有年代感");
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        activity.findViewById(R.id.toolbar_commit_rv).performClick();
        assertEquals("评论成功", latestToast());
        assertTrue(activity.isFinishing());

        // "My comments" is opened without extras after the post.
        MyCommentListActivity mine = launch(MyCommentListActivity.class, new Intent());
        AdapterView<?> lv = UserScreens.list(mine);
        // u1 had two comments before, so the new one makes three and is row 0.
        assertEquals(3, lv.getAdapter().getCount());
        String row = rowText(lv, 0);
        assertTrue(row, row.startsWith("城市记忆摄影展") && row.contains("照片很有年代感"));
        GridView images = (GridView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.grid_view);
        // The row's image is an address containing /img/up, the uploaded copy, not the local file
        // uri that was picked.
        assertTrue(((String) images.getAdapter().getItem(0)).contains("/img/up"));
    }
}
