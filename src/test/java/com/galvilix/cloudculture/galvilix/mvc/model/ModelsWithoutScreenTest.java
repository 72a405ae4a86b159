/*
 * Calls each model's post directly and blocks on the first item its Flowable emits, so every
 * request and reply runs inside the test thread. Several tests change server state with one model
 * and read it back with another, so the order of calls inside a method matters. Which status
 * counts as expected differs from call to call, and repeating or correcting a request flips it.
 */
package com.galvilix.cloudculture.galvilix.mvc.model;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.LoginPswModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.LoginThirdModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.RegisterModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.SendCheckMsgRegisterModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.model.App.CheckVersionModel;
import com.galvilix.cloudculture.galvilix.mvc.model.App.SearchAutoListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Calendar.EveryDayEventNumModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Calendar.HasJoinCalendarEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Calendar.MyCalendarEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.*;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.HomeLikeEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.NearEventModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.NearPlaceModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.NearSpaceModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Sample.LiveDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.*;
import com.galvilix.cloudculture.galvilix.mvc.model.User.AddScoreCheckDayModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.AliPayInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CollectSpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.FixUserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.WXPayInfoModel;
import com.galvilix.cloudculture.galvilix.util.MD5Utils;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The models that no screen calls: each reaches its endpoint on the server stand-in, and its reply parses with its status. */
public class ModelsWithoutScreenTest extends AppTestBase {

    /**
     * Asserts status 1 before collecting the activity ids in reply order, so a failed reply stops
     * the test here rather than giving an empty list.
     */
    private static List<String> ids(EventListBean bean) {
        assertEquals("1", bean.getStatus());
        List<String> ids = new ArrayList<>();
        for (EventListBean.DataInfo d : bean.getData()) ids.add(d.getActivityId());
        return ids;
    }

    @Test
    public void accountModels() {
        // The register and login calls both take this MD5Utils hash rather than the plain
        // password, so the same hash has to be passed to both.
        String md5 = MD5Utils.MD5("abc999");
        // 13800000001 is the number that logs in on the account screens, and asking to send it a
        // registration code gives 1. The fresh number gives 0, and a code is then held for it.
        assertEquals("1", new SendCheckMsgRegisterModel().post("13800000001").blockingFirst().getStatus());
        assertEquals("0", new SendCheckMsgRegisterModel().post("13900000001").blockingFirst().getStatus());
        // smsCode reads back the code held for the number. Registering with x in front of that
        // code gives 1. Registering with the code itself gives 0 and creates the account.
        String code = smsCode("13900000001");
        assertEquals("1", new RegisterModel().post("13900000001", "新人", md5, "x" + code).blockingFirst().getStatus());
        assertEquals("0", new RegisterModel().post("13900000001", "新人", md5, code).blockingFirst().getStatus());
        // The new account logs in with the same hash and returns the user name it was registered
        // with.
        UserBean login = new LoginPswModel().post("13900000001", md5).blockingFirst();
        assertEquals("0", login.getStatus());
        assertEquals("新人", login.getData().get(0).getUserName());

        // The third-party login returns user u3 with status 0.
        UserBean third = new LoginThirdModel().post("wx_op_3", "2", "", "王明", "", "1").blockingFirst();
        assertEquals("0", third.getStatus());
        assertEquals("u3", third.getData().get(0).getUserId());
        // The rename is checked by reading u2 back through UserInfoModel, so the fix must come
        // before the read.
        assertEquals("0", new FixUserInfoModel().post("u2", "2", "李四").blockingFirst().getStatus());
        assertEquals("李四", new UserInfoModel().post("u2").blockingFirst().getData().get(0).getUserName());
    }

    @Test
    public void eventModels() {
        // Like, count, cancel, count: the like list has u2 first after the like and is empty after
        // the cancel, so these four calls must keep this order.
        assertEquals("1", new ZanModel().post("u2", "e2").blockingFirst().getData());
        assertEquals("u2", new ZanNumModel().post("e2", "0", "20").blockingFirst().getData().get(0).getUserId());
        assertEquals("0", new ZanCancelModel().post("u2", "e2").blockingFirst().getData());
        assertEquals(0, new ZanNumModel().post("e2", "0", "20").blockingFirst().getData().size());
        // The look count and the comment list are only read here, and their expected values are
        // fixed.
        assertEquals("121", new LookNumModel().post("e1").blockingFirst().getData());
        assertEquals(2, new CommentsModel().post("1", "e1", "0", "20").blockingFirst().getData().size());
        assertEquals("e1", new EventOtherActivityModel().post("g1").blockingFirst().getData().getActivityId());
        assertEquals("1", new UserTagFixModel().post("u2", "t3").blockingFirst().getStatus());
        assertEquals("t3", new TagEventModel().post("u2").blockingFirst().getData().get(0).getTagId());

        // ids checks status 1 on each list reply before the first id or the whole id list is
        // compared in reply order.
        assertEquals("e6", ids(new NearEventListModel().post("u1", "t4", "32.13", "119.44", "", "", "", "0", "20").blockingFirst()).get(0));
        assertEquals("e1", ids(new NearEventModel().post("3", "", "", "0", "20").blockingFirst()).get(0));
        assertEquals("[e1, e4]", ids(new HomeLikeEventListModel().post("u1", "", "").blockingFirst()).toString());
        // The suggestion list for the keyword must contain the given event name. Extra suggestions
        // do not fail the test.
        assertTrue(new SearchAutoListModel().post("音乐").blockingFirst().getData().contains("新春民乐音乐会"));
    }

    @Test
    public void calendarModels() throws Exception {
        // Today's date feeds both requests and the assertions, so the expected counts follow the
        // day the test runs: two events today, and e1 and e3 within the next three days.
        String today = LocalDate.now().toString();
        // The day counts come back as a raw body read with string(). The test looks for the exact
        // JSON fragment and reports the whole body if it is missing.
        String days = new EveryDayEventNumModel().post("u1", today, today, "1").blockingFirst().string();
        assertTrue(days, days.contains("{\"date\":\"" + today + "\",\"count\":\"2\"}"));
        // Joined events come back in the order e5, e1, which the string comparison holds the reply
        // to.
        assertEquals("[e5, e1]", ids(new HasJoinCalendarEventListModel().post("u1", "0", "20").blockingFirst()).toString());
        String in3 = LocalDate.now().plusDays(3).toString();
        assertEquals("[e1, e3]", ids(new MyCalendarEventListModel().post("u1", today, in3, "0", "20").blockingFirst()).toString());
    }

    @Test
    public void venueModels() {
        // Collect, list, cancel, list for the same user and venue: v2 is in the list after the
        // collect and the list is empty after the cancel.
        assertEquals("0", new CollectSpaceModel().post("u2", "v2").blockingFirst().getStatus());
        assertEquals("v2", new CollectSpaceListModel().post("u2", "0", "20").blockingFirst().getData().get(0).getVenueId());
        assertEquals("0", new CollectSpaceCancelModel().post("u2", "v2").blockingFirst().getStatus());
        assertEquals(0, new CollectSpaceListModel().post("u2", "0", "20").blockingFirst().getData().size());
        // The venue like calls follow the event ones: 1 on like, u2 in the like list, and 0 on
        // cancel.
        assertEquals("1", new ZanSpaceModel().post("u2", "v2").blockingFirst().getData());
        assertEquals("u2", new ZanSpaceNumModel().post("v2", "0", "20").blockingFirst().getData().get(0).getUserId());
        assertEquals("0", new ZanSpaceCancelModel().post("u2", "v2").blockingFirst().getData());
        assertEquals("351", new LookSpaceNumModel().post("v2").blockingFirst().getData());

        // These venue queries change nothing. They assert fixed counts, first ids and the room
        // count.
        assertEquals(3, new SpaceEventListModel().post("v1", "0", "20").blockingFirst().getData().size());
        assertEquals("v2", new SpaceMapListModel().post("2", "", "", "0", "20").blockingFirst().getData().get(0).getVenueId());
        assertEquals("2", new SpaceRoomAndActivityNumModel().post("v1").blockingFirst().getData().getRoomCount());
        assertEquals("v3", new NearSpaceModel().post("32.13", "119.44", "0", "20").blockingFirst().getData().get(0).getVenueId());
        assertEquals(6, new NearPlaceModel().post("321102").blockingFirst().getData().size());
        assertEquals("321102", new AreaListModel().post().blockingFirst().getData().get(0).getDictCode());
    }

    @Test
    public void antiqueModels() {
        // Moving the third argument from 0 to 2 shifts the window: from 0 all four antiques come
        // back, and from 2 the first one is an3.
        assertEquals(4, new AntiqueListModel().post("v2", "0", "20").blockingFirst().getData().size());
        assertEquals("an3", new AntiqueListModel().post("v2", "2", "20").blockingFirst().getData().get(0).getAntiqueId());
        // The dynasty and type filters narrow the same venue's four antiques, to an2 first and to
        // two items.
        assertEquals("an2", new AntiqueListByDynastyModel().post("v2", "明", "0", "20").blockingFirst().getData().get(0).getAntiqueId());
        assertEquals(2, new AntiqueListByTypeModel().post("v2", "青铜器", "0", "20").blockingFirst().getData().size());
        assertEquals("山水画卷", new AntiqueDetailModel().post("an3").blockingFirst().getData().getAntiqueName());
        assertEquals(4, new SpaceCollectBodyListModel().post("v2", "0", "20").blockingFirst().getData().size());
    }

    @Test
    public void appScoreAndPayModels() {
        // Version 1.0.0 gets 1.2.0 back, while the Sample model, asked with 1.2.0, returns no
        // data.
        assertEquals("1.2.0", new CheckVersionModel().post("android", "1.0.0").blockingFirst().getData().getVersionNo());
        assertNull(new com.galvilix.cloudculture.galvilix.mvc.model.Sample.CheckVersionModel().post("android", "1.2.0").blockingFirst().getData());
        assertEquals("1", new LiveDetailModel().post("l1").blockingFirst().getStatus());
        // A second check-in by u1 in the same run gives 0 where the first gave 1, so the first
        // call must be the first check-in of the run.
        assertEquals("1", new AddScoreCheckDayModel().post("u1").blockingFirst().getStatus());
        assertEquals("0", new AddScoreCheckDayModel().post("u1").blockingFirst().getStatus());
        // Both pay-info models return status 0 for order o2.
        assertEquals("0", new AliPayInfoModel().post("o2").blockingFirst().getStatus());
        assertEquals("0", new WXPayInfoModel().post("o2").blockingFirst().getStatus());
    }
}
