/*
 * Runs one past-year question set fetched for the id passed in the intent. getData posts the id
 * and user uid, then fills a ViewPager with one QusFragment per question and a grid of question
 * numbers in a sliding-up panel; both read the shared listData field, so grid index and pager page
 * always match. Each answer calls back into choose, which updates the right/wrong tallies: a
 * correct answer advances the pager after a short delay, and a wrong one posts the current
 * question's id. Submitting hands the list and both tallies to HisOverActivity and closes this
 * screen.
 */
package com.gz.gmjkhlw.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.blankj.utilcode.util.StringUtils;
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

/**
 * Registers itself as the QusFragment listener, so every fragment's answer reaches choose and
 * every image tap reaches show.
 */
public class HisQusActivity extends BaseActivity implements QusFragment.OnChooseListener {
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
    /**
     * Both tallies count answer events, not distinct questions, and start at zero on each launch;
     * the answered total shown is their sum.
     */
    private int numYes = 0;//回答正确
    private int numNo = 0;//回答错误

    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Starts empty and is replaced wholesale by the server result in getData, so the pager
     * adapter, the grid adapter and upError all index into the same list.
     */
    private List<QusBean> listData = new ArrayList<>();

    @BindView(R.id.qus_gv)
    GridView qusGv;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.qus_tv_overnum)
    TextView qusTvOvernum;
    @BindView(R.id.qus_tv_allnum)
    TextView qusTvAllnum;
    @BindView(R.id.glass)
    View glass;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.next)
    TextView next;

    private QusNumAdapter adapter;

    /**
     * The question-set id taken from the intent; it is sent to the server and forwarded on submit
     * so the result screen can return to the same set.
     */
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qus);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        id=getIntent().getStringExtra("id");

        adapter=new QusNumAdapter(this);
        qusGv.setAdapter(adapter);
        // Grid position equals pager index because both are built from listData, so a tap jumps
        // straight to that question and then closes the panel.
        qusGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                qusVp.setCurrentItem(position,true);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            // Only EXPANDED shows the glass overlay and only COLLAPSED hides it; ANCHORED and
            // DRAGGING leave its visibility as it was.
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

    //获取数据
    private void getData() {
        // TreeMap iterates keys in sorted order, so "id" always comes before "uid" whatever order
        // they are put in.
        Map<String,String> map=new TreeMap<>();
        map.put("id",id);
        map.put("uid", getUserBean().getUid());

        String params= MapUtils.getjson(map);

        LogUtils.i("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/questionList/json/"+params+"-------");

        // Tagging the request with this activity lets OkGo cancel it by tag; the result is parsed
        // as a list of QusBean via the TypeReference.
        OkGo.<List<QusBean>>post("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/questionList")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<List<QusBean>>(HisQusActivity.this, true, new TypeReference<List<QusBean>>() {
                }) {
                    @Override
                    public void success(List<QusBean> result, String info) {
                        if (!StringUtils.isEmpty(info)){
                            showToast(info);
                        }
                        // The field is replaced rather than filled, and the adapter below reads
                        // listData at call time, so it always sees this latest list.
                        listData=result;
                        // FragmentStatePagerAdapter can destroy off-screen fragments and rebuild
                        // them through getItem, so each page must be fully recreatable from its
                        // QusBean.
                        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(
                                getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return QusFragment.getInstance(HisQusActivity.this,listData.get(position),HisQusActivity.this);
                            }

                            @Override
                            public int getCount() {
                                return listData.size();
                            }
                        };
                        qusVp.setAdapter(fragmentStatePagerAdapter);
                        // Both totals show the count with a leading slash, e.g. 20 questions gives
                        // "/20".
                        qusTvAll.setText("/" + listData.size());
                        qusTvAllnum.setText("/" + listData.size());
                        qusVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Pager positions are zero-based but shown one-based, e.g. page
                                // index 4 displays "5".
                                qusTvPos.setText("" + (position + 1));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // Gives the number grid the same list the pager uses, keeping grid cells
                        // and pages aligned.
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
        // The null check guards calls made after unbind clears the field; while the panel is
        // expanded or anchored, Back only collapses it, and a second Back leaves the activity.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.qus_bt_back, R.id.qus_bt,R.id.last,R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last:
                // Stays put on the first question instead of asking for index -1.
                if (qusVp.getCurrentItem() != 0) {
                    qusVp.setCurrentItem(qusVp.getCurrentItem() - 1, true);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.next:
                // Stops on the last question, e.g. with 20 questions the highest index reached is
                // 19.
                if (qusVp.getCurrentItem() != listData.size() - 1) {
                    qusVp.setCurrentItem(qusVp.getCurrentItem() + 1, true);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            // The intent carries the full list as JSON plus both tallies and the set id, e.g. 12
            // right and 3 wrong sends yes=12 and no=3; finish() keeps Back from returning to this
            // finished set.
            case R.id.qus_bt://交卷
                Intent i=new Intent(HisQusActivity.this,HisOverActivity.class);
                i.putExtra("json", JsonHelper.toJson(listData));
                i.putExtra("yes",numYes);
                i.putExtra("no",numNo);
                i.putExtra("id",id);
                startActivity(i);
                finish();
                break;
            case R.id.qus_bt_back:
                finish();
                break;
        }
    }

    /**
     * Called by a QusFragment after an answer; the shared result line and grid refresh below run
     * for both correct and wrong answers.
     */
    @Override
    public void choose(boolean isRight) {
        if (isRight) {
            numYes++;
            qusTvYes.setText("" + numYes);
            // move on to the next question shortly after a correct answer
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    qusVp.setCurrentItem(qusVp.getCurrentItem() + 1, true);
                }
            }, 300);
        } else {
            // Wrong answers do not advance the pager, so the current item is still the question
            // just answered when upError reads it.
            numNo++;
            qusTvNo.setText("" + numNo);
            upError();
        }
        // Shows answered so far, e.g. 4 right and 2 wrong shows "6".
        qusTvOvernum.setText("" + (numYes + numNo));
        // Redraws the number grid so cells reflect any answer state held in the shared question
        // objects.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show(ImageView iv, String pic) {
        showBig(this,iv,pic);
    }

    //提交错题
    private void upError() {
        Map<String,String> map=new TreeMap<>();
        map.put("q_id",listData.get(qusVp.getCurrentItem()).getId());
        map.put("uid", getUserBean().getUid());

        String params= MapUtils.getjson(map);

        LogUtils.i("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/addWrongQus/json/"+params+"-------");

        // A failed post shows a toast; a successful one changes nothing on screen.
        OkGo.<String>post("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/addWrongQus")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<String>(HisQusActivity.this, false, String.class) {
                    @Override
                    public void success(String result, String info) {
                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }

    private Bundle captureValues(@NonNull View view) {
        Bundle bundle = new Bundle();
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        bundle.putInt("l", locations[0]);
        bundle.putInt("t", locations[1]);
        bundle.putInt("w", view.getWidth());
        bundle.putInt("h", view.getHeight());
        return bundle;
    }
}
