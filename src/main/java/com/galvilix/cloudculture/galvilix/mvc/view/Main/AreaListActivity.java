/*
 * Lets the user drill through a hierarchy of places fetched from the server, showing each level in
 * one of three lists chosen by the first item's grade. setupViews reads an optional id or name
 * from the intent. initialized() posts the request through AreaListChangeModel. loadDataSuccess
 * either turns a name lookup into an id and requests again, or stores the parent and the items and
 * calls setAreaList to show the ListView or one of two GridViews with a matching header. A tap in
 * setClick closes the page, follows an app URL, opens a web page, or loads the tapped place's
 * children by setting placeId and calling initialized() again; the back and change-city links
 * reload the parent's level the same way.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.App.AreaListChangeModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.adapter.AreaListAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

public class AreaListActivity extends BaseMvcActivity {

    private AreaListAdapter adapter;
    private AreaListChangeModel areaListModel;

    private Intent intent;
    /**
     * Id whose children are requested next; every reload writes it before calling initialized().
     */
    String placeId = "";
    String placeCode = "";
    /**
     * Comes only from the intent and is cleared after the first name lookup, so later reloads go
     * by id.
     */
    String placeName = "";
    /**
     * Place whose children are listed, taken from the reply's data field; when it is null the back
     * and change-city links do nothing.
     */
    AreaListBean.DataInfo parentBean;

    /**
     * Items now shown; the click handlers index into it, so it must hold the same items as the
     * adapter.
     */
    ArrayList<AreaListBean.DataInfo> list = new ArrayList<AreaListBean.DataInfo>();
    /**
     * Passed to AreaListAdapter so the adapter knows which of the three lists it fills.
     */
    int type = -1;//列表类型：1 ListView、2 GridView1、3 GridView2
    // top
    private CustomRippleView mCloseRv;//关闭
    private EditText mSearchEt;//搜索栏
    private CustomRippleView mSearchRv;//搜索按钮
    //上层的城市布局隐藏，显示下层的布局
    private RelativeLayout mSelRl1;//城市选择的区域1   ---镇江市
    private TextView mCityTv;

    private RelativeLayout mSelRl2;//城市选择的区域2表示下层区域和上层的城市  ----城市市辖区
    private TextView mCityTv2;//城市全名，地区全名
    private TextView mChangecityTv;  //城市全名+上层图标  点击显示市、辖区全称+向下符号

    private RelativeLayout mSelRl3;//城市选择的区域3  上层的城市板块隐藏 下层的板块显示城市切换按钮
    private TextView mCityTv3;  //城市市、辖区全称+向下符号
    private TextView mBackCityTv;    //返回城镇（返回上层城市）


    private RelativeLayout mAreaRl;  //镇区名称，默认隐藏，区域选择时显示
    private TextView mAreanameTv;     //镇区名称，默认隐藏，区域选择时显示

    //listview
    private ListView mLv;//列表1
    private GridView mGv1;//列表2--表示全称市、直管县和区域选择存在，
    // 非全称市、直管县则显示选择城市按钮（市+县）
    public GridView mGv2;//列表3

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_area_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        //取上个页面传送的
        intent = getIntent();
        if (intent.hasExtra("id")) {
            placeId = intent.getExtras().getString("id");
        }
        if (intent.hasExtra("name")) {
            placeName = intent.getExtras().getString("name");
        }


        mCloseRv = (CustomRippleView) findViewById(R.id.close_rv);//关闭
        mSearchEt = (EditText) findViewById(R.id.search_et);//输入的信息内容
        mSearchRv = (CustomRippleView) findViewById(R.id.search_rv);

        mSelRl1 = (RelativeLayout) findViewById(R.id.sel_rl1);//镇江市
        mCityTv = (TextView) findViewById(R.id.city_tv);

        mSelRl2 = (RelativeLayout) findViewById(R.id.sel_rl2); //镇江辖区
        mCityTv2 = (TextView) findViewById(R.id.city_tv2);
        mChangecityTv = (TextView) findViewById(R.id.changecity_tv); //切换城市（辖区全名+切换的箭头）

        mSelRl3 = (RelativeLayout) findViewById(R.id.sel_rl3);
        mCityTv3 = (TextView) findViewById(R.id.city_tv3);
        mBackCityTv = (TextView) findViewById(R.id.back_city_tv);//返回镇江

        mAreaRl = (RelativeLayout) findViewById(R.id.area_rl);//镇区名称
        mAreanameTv = (TextView) findViewById(R.id.areaname_tv);

        mLv = (ListView) findViewById(R.id.lv);//ListView组件
        mGv1 = (GridView) findViewById(R.id.gv1);//GridView组件
        mGv2 = (GridView) findViewById(R.id.gv2);//GridView组件

        areaListModel = new AreaListChangeModel();
        // Placeholder adapter with type 1; setAreaList builds a new one for each reply.
        adapter = new AreaListAdapter(this, list, 1);

    }

    @Override
    protected void initialized() {
        // Trace: an intent with a name but no id sends a name lookup with empty id and code under
        // the flag TAG + "name". Clearing placeName makes the next initialized(), called once the
        // reply gives an id, take the id branch.
        if (MyUtil.hasText(placeName) && !MyUtil.hasText(placeId)) {

            requestNetWorkData(areaListModel.post("", "", placeName), areaListModel.TAG + "name");
            placeName = "";
        } else {
            // With neither extra given, id and name are both empty here.
            requestNetWorkData(areaListModel.post(placeId, placeCode, placeName), areaListModel.TAG);
        }
    }

    @Override
    protected void setListeners() {

        mCloseRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });

        mBackCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentBean != null) {
                    // Reloads the level above: the parent's numeric id, appended to "" to make a
                    // String, becomes the next request.
                    placeId = parentBean.getPlaceParentId() + "";

                    initialized();
                }
            }
        });
        // Same action as the back link, reached from the change-city text.
        mChangecityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentBean != null) {
                    placeId = parentBean.getPlaceParentId() + "";

                    initialized();
                }
            }
        });

        mSearchRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String text = mSearchEt.getText().toString();
                // Keeps only the items whose name contains the typed text; empty text or no match
                // leaves the list as it is. Because list is replaced, later searches only see the
                // narrowed items until the next reload.
                if (MyUtil.hasText(text) && list.size() > 0) {
                    ArrayList<AreaListBean.DataInfo> matches = new ArrayList<AreaListBean.DataInfo>();
                    for (AreaListBean.DataInfo data : list) {
                        if (data.getPlaceName().contains(text)) {
                            matches.add(data);
                        }
                    }
                    if (matches.size() > 0) {
                        list = matches;
                        adapter.setDataChange(list);
                    }
                }
            }
        });

        // 列表点击
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row id is used as the index into list.
                setClick(list.get((int) id));

            }
        });

        mGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                setClick(list.get((int) id));

            }
        });

        mGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setClick(list.get((int) id));

            }
        });
    }

    /**
     * The checks run in order and only the first that matches acts. If the item has none of these
     * fields with text, the tap does nothing.
     */
    private void setClick(AreaListBean.DataInfo data) {
        // An item named with the city that has no parent name just closes the picker.
        if (data.getPlaceName().contains("镇江") && !MyUtil.hasText(data.getPlaceParentName())) {
            finishHasAnim2();
        } else if (MyUtil.hasText(data.getPlaceAndroidUrl())) {
            // An app URL wins over a web URL when both are present.
            JumpMethod.AppUrlJumping(data.getPlaceAndroidUrl(), AreaListActivity.this);
        } else if (MyUtil.hasText(data.getPlaceWapUrl())) {
            Intent intent = new Intent(AreaListActivity.this, NativeWebViewActivity.class);
            intent.putExtra("url", data.getPlaceWapUrl());
            intent.putExtra("from", "area");
            intent.putExtra("bean", data);
            // The web page is started before this page finishes, so the picker does not stay under
            // it.
            startActivityHasAnim(intent);
            finishHasAnim2();
        } else if (MyUtil.hasText(data.getPlaceId())) {
            // Drills down: the tapped place's children are requested next.
            placeId = data.getPlaceId();
            initialized();
        }
    }

    @Override
    public void loadDataSuccess(Object data, String flag) {

        // Only the first item's id is used. A non-200 or empty reply ends the lookup with no list
        // shown.
        if (flag.equals(areaListModel.TAG + "name")) {
            AreaListBean bean = (AreaListBean) data;
            if ("200".equals(bean.getStatus())) {//请求数据成功
                if (bean.getData1() != null && bean.getData1().size() > 0) {
                    placeId = bean.getData1().get(0).getPlaceId();
                    initialized();
                }
            }

        }
        if (flag.equals(areaListModel.TAG)) {
            AreaListBean bean = (AreaListBean) data;
            if ("200".equals(bean.getStatus())) {//请求数据成功
                if (bean.getData() != null) {
                    // Set again on every reply, so the back links always point above the level now
                    // shown.
                    parentBean = bean.getData();
                } else {
                    parentBean = null;
                }

                // An empty reply keeps the previous list and views and only shows a toast.
                if (bean.getData1() != null && bean.getData1().size() > 0) {
                    list = bean.getData1();

                    setAreaList();
                    if (emptyView != null) {
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ContentUtil.makeToast(AreaListActivity.this, "暂无数据");
                }
            }

        }
    }

    /**
     * Hides both headers, the area row and all three lists, then shows one set by the first item's
     * grade: "0" shows the ListView with header 1, "1" shows GridView 1 with header 2, and "2"
     * shows GridView 2 with header 3. Any other grade leaves everything hidden.
     */
    private void setAreaList() {
        mSelRl1.setVisibility(View.GONE);
        mSelRl2.setVisibility(View.GONE);
        mSelRl3.setVisibility(View.GONE);
        mAreaRl.setVisibility(View.GONE);
        mLv.setVisibility(View.GONE);
        mGv1.setVisibility(View.GONE);
        mGv2.setVisibility(View.GONE);
        if (list.size() > 0) {
            // Only the first item's grade is checked, so the whole list is laid out by it.
            if ("0".equals(list.get(0).getPlaceGrade())) {
                //镇江市
                mLv.setVisibility(View.VISIBLE);
                type = 1;
                adapter = new AreaListAdapter(AreaListActivity.this, list, type);
                mLv.setAdapter(adapter);
                mSelRl1.setVisibility(View.VISIBLE);
                mCityTv.setText("镇江市");

            } else if ("1".equals(list.get(0).getPlaceGrade())) {
                //镇江各地
                mGv1.setVisibility(View.VISIBLE);
                type = 2;
                adapter = new AreaListAdapter(AreaListActivity.this, list, type);
                mGv1.setAdapter(adapter);
                mSelRl2.setVisibility(View.VISIBLE);
                //取本地地址
                if (MyApplication.locationInfo != null) {
                    mCityTv2.setText(MyApplication.locationInfo.getCity());
                } else {
                    mCityTv2.setText("镇江市");
                }

                // The area row names the place whose children are listed.
                if (parentBean != null) {
                    mAreaRl.setVisibility(View.VISIBLE);
                    mAreanameTv.setText(parentBean.getPlaceName());
                }
            } else if ("2".equals(list.get(0).getPlaceGrade())) {
                //镇江区县，社区
                mGv2.setVisibility(View.VISIBLE);
                type = 3;
                adapter = new AreaListAdapter(AreaListActivity.this, list, type);
                mGv2.setAdapter(adapter);
                mSelRl3.setVisibility(View.VISIBLE);
                if (MyApplication.locationInfo != null) {
                    // Example: located city "A" and district "B" give the header text "A, B".
                    mCityTv3.setText(MyApplication.locationInfo.getCity() + ", " + MyApplication.locationInfo.getDistrict());
                } else {
                    mCityTv3.setText("镇江市");
                }

                // As at grade 1, the area row shows the parent's name when there is one.
                if (parentBean != null) {
                    mAreaRl.setVisibility(View.VISIBLE);
                    mAreanameTv.setText(parentBean.getPlaceName());
                }
            }
        }
    }
}
