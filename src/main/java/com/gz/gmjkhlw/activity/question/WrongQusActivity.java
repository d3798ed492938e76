/*
 * Runs a quiz over the questions the user previously answered wrongly, shown one per page in a
 * ViewPager with a sliding-up panel holding a grid of question numbers. getData posts the "id"
 * from the launching intent and the user's uid, and its success callback builds the pager, the
 * grid and the page counter from the returned list. Fragments report each answer back through
 * choose, which updates the right and wrong tallies, advances after a right answer and posts the
 * current question through upError after a wrong one. The finish button hands the list and both
 * tallies to WrongOverActivity.
 */
package com.gz.gmjkhlw.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.adapter.QusNumAdapter;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.fragment.QusFragment;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.NestedScrollableViewHelper;
import com.lzy.okgo.OkGo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WrongQusActivity extends BaseActivity implements QusFragment.OnChooseListener {

    @BindView(R.id.qus_tv_pos)
    TextView qusTvPos;
    @BindView(R.id.qus_tv_all)
    TextView qusTvAll;
    @BindView(R.id.qus_vp)
    ViewPager qusVp;
    @BindView(R.id.qus_tv_yes)
    TextView qusTvYes;
    @BindView(R.id.qus_tv_no)
    TextView qusTvNo;
    @BindView(R.id.qus_tv_overnum)
    TextView qusTvOvernum;
    @BindView(R.id.qus_tv_allnum)
    TextView qusTvAllnum;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.qus_gv)
    GridView qusGv;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.glass)
    View glass;
    /**
     * Grid adapter fed the same listData as the pager, so a grid position and a pager page index
     * point at the same question.
     */
    private QusNumAdapter adapter;
    /**
     * Replaced wholesale by the server result; the pager, the grid, upError and the JSON passed on
     * finish all index into this one list.
     */
    private List<QusBean> listData = new ArrayList<>();
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Tallies of answers reported through choose while this screen is open; their sum is the
     * answered count, and both are passed to the summary screen.
     */
    private int numYes = 0;
    private int numNo = 0;
    /**
     * Read from the launching intent, posted as "id" in the wrongList request and forwarded to
     * WrongOverActivity.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs; initView must come
        // before getData because the success callback calls adapter.setList.
        setContentView(R.layout.activity_qus);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        adapter = new QusNumAdapter(this);
        qusGv.setAdapter(adapter);
        // Tapping a number in the grid jumps the pager to the same index and collapses the panel
        // back down.
        qusGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                qusVp.setCurrentItem(position, true);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            // The glass view is shown only on EXPANDED and hidden only on COLLAPSED; other states
            // such as ANCHORED or DRAGGING leave its visibility as it was.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    glass.setVisibility(View.VISIBLE);
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    glass.setVisibility(View.GONE);
                }
            }
        });
        slidingLayout.setScrollableViewHelper(new NestedScrollableViewHelper());
    }

    private void getData() {
        // TreeMap keeps the keys sorted, so "id" comes before "uid"; MapUtils turns the map into
        // one string that is posted as the single "json" form field.
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/wrongList" + "/json/" + params + "-------");
        OkGo.<List<QusBean>>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/wrongList").tag(this).params("json", params).
                execute(new OkGoCallback<List<QusBean>>(this, true, new TypeReference<List<QusBean>>() {
                }) {
                    @Override
                    public void success(List<QusBean> result, String info) {
                        listData = result;
                        // Pages are created on demand from listData by position; each QusFragment
                        // gets this activity as its listener, so its answers come back through
                        // choose and show.
                        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return QusFragment.getInstance(WrongQusActivity.this, listData.get(position), WrongQusActivity.this);
                            }

                            @Override
                            public int getCount() {
                                return listData.size();
                            }

                        };
                        qusVp.setAdapter(fragmentStatePagerAdapter);
                        // Both total labels read "/N"; for example, 12 returned questions give
                        // "/12".
                        qusTvAll.setText("/" + listData.size());
                        qusTvAllnum.setText("/" + listData.size());

                        // The listener is attached only after data arrives, so the position label
                        // is not changed before the first page change.
                        qusVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Positions are zero-based, so the first page shows "1".
                                qusTvPos.setText((position + 1) + "");
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        adapter.setList(listData);
                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel; only when it is already collapsed
        // does the press leave the screen.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.qus_bt_back, R.id.qus_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qus_bt_back:
                finish();
                break;
            case R.id.qus_bt:
                // The summary screen receives the questions as JSON, both tallies and the id;
                // finish() then removes this screen, so backing out of the summary does not return
                // here.
                Intent i = new Intent(this, WrongOverActivity.class);
                i.putExtra("json", JsonHelper.toJson(listData));
                i.putExtra("yes", numYes);
                i.putExtra("no", numNo);
                i.putExtra("id", id);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void choose(boolean isRight) {
        // A right answer moves to the next page after 300 ms; on the last page ViewPager clamps
        // the index, so the pager stays where it is.
        if (isRight) {
            numYes++;
            qusTvYes.setText(numYes + "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    qusVp.setCurrentItem(qusVp.getCurrentItem() + 1, true);
                }
            }, 300);
        } else {
            // A wrong answer does not move the pager, and the question is posted to the server
            // through upError.
            numNo++;
            qusTvNo.setText(numNo + "");
            upError();
        }
        // The answered count is the sum of both tallies; for example, 3 right and 1 wrong show
        // "4".
        qusTvOvernum.setText("" + (numYes + numNo));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show(ImageView iv, String url) {
        showBig(this, iv, url);
    }

    private void upError() {
        Map<String, String> map = new TreeMap<>();
        // Takes the question on the page that is current when this runs, which is the one just
        // answered, because a wrong answer does not advance the pager.
        map.put("q_id", listData.get(qusVp.getCurrentItem()).getId());
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/addWrongQus" + "/json/" + params + "-------");
        OkGo.<String>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/addWrongQus").tag(this).params("json", params).
                execute(new OkGoCallback<String>(this, false, String.class) {
                    @Override
                    public void success(String result, String info) {

                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }
}
