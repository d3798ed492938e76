/*
 * Runs one exam: fetches its questions for the "id" extra, shows one QusFragment per question in a
 * ViewPager, and keeps counts of right and wrong answers that the fragments report through choose.
 * A sliding panel holds a grid of question numbers for jumping to a page, with a glass cover shown
 * while it is open. Each wrong answer is posted to the server at once. The submit button sends a
 * status for every question and, on success, opens ExamOverActivity with the questions, the counts
 * and the exam data.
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

import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.adapter.QusNumAdapter;
import com.gz.gmjkhlw.bean.ExamBean;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.bean.UpExamBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.fragment.QusFragment;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.NestedScrollableViewHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExamActivity extends BaseActivity implements QusFragment.OnChooseListener {


    /**
     * Empty until the fetch succeeds, and left empty if the response has no question list. The
     * pager, the number grid, submission and the wrong-answer report all read this one list by
     * index.
     */
    private List<QusBean> listData = new ArrayList<>();
    private ExamBean eb;
    private QusNumAdapter adapter;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Bumped once per choose callback; their sum is shown as the number answered.
     */
    private int numYes = 0;
    private int numNo = 0;
    private String id;
    @BindView(R.id.exam_tv_title)
    TextView examTvTitle;
    @BindView(R.id.exam_tv_pos)
    TextView examTvPos;
    @BindView(R.id.exam_tv_all)
    TextView examTvAll;
    @BindView(R.id.exam_vp)
    ViewPager examVp;
    @BindView(R.id.exam_tv_yes)
    TextView examTvYes;
    @BindView(R.id.exam_tv_no)
    TextView examTvNo;
    @BindView(R.id.exam_tv_allnum)
    TextView examTvAllnum;
    @BindView(R.id.exam_tv_overnum)
    TextView examTvOvernum;
    @BindView(R.id.exam_gv)
    GridView examGv;
    @BindView(R.id.glass)
    View glass;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.last)
    TextView last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        adapter = new QusNumAdapter(this);
        examGv.setAdapter(adapter);
        // The grid and the pager are both built on listData, so a grid position is also the page
        // index.
        examGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                examVp.setCurrentItem(position, true);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The glass cover shows only when the panel is fully expanded and goes when it is
                // collapsed; other states leave it unchanged.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED)
                    glass.setVisibility(View.VISIBLE);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED)
                    glass.setVisibility(View.GONE);
            }
        });
        slidingLayout.setScrollableViewHelper(new NestedScrollableViewHelper());
    }


    private void getData() {
        // A TreeMap gives the parameters in sorted key order before MapUtils.getjson builds the
        // single json request value.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", getUserBean().getUid());
        map.put("id", id);
        String json = MapUtils.getjson(map);
        LogUtils.i("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/examList" + "/json/" + json + "-------");
        OkGo.<ExamBean>post("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/examList").tag(this).params("json", json).execute(new OkGoCallback<ExamBean>(this, true, ExamBean.class) {
            @Override
            public void success(ExamBean result, String info) {
                eb = result;
                // A null question list keeps the earlier, empty list.
                if (result.getQuestion() != null)
                    listData = result.getQuestion();
                examTvTitle.setText(eb.getExam_name());
                // Built only after the list arrives, so getCount and getItem read the loaded
                // questions; fragments are made per page as the pager needs them.
                fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return QusFragment.getInstance(ExamActivity.this, listData.get(position), ExamActivity.this);
                    }

                    @Override
                    public int getCount() {
                        return listData.size();
                    }
                };
                examVp.setAdapter(fragmentStatePagerAdapter);
                examTvAll.setText("/" + listData.size());
                examTvAllnum.setText("/" + listData.size());
                examVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pages are zero-based and the counter is one-based: page 0 shows 1.
                        examTvPos.setText("" + (position + 1));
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
        // Back first collapses an expanded or anchored panel, and leaves the screen only when the
        // panel is in neither state.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED))
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else
            super.onBackPressed();
    }

    @OnClick({R.id.exam_bt_back, R.id.exam_bt, R.id.next, R.id.last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_bt_back:
                finish();
                break;
            case R.id.exam_bt:
                doUp();
                break;
            case R.id.next:
                // Next stops on the last page and Last on the first; each move also collapses the
                // panel.
                if (examVp.getCurrentItem() != listData.size() - 1) {
                    examVp.setCurrentItem(examVp.getCurrentItem() + 1, true);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.last:
                if (examVp.getCurrentItem() != 0) {
                    examVp.setCurrentItem(examVp.getCurrentItem() - 1, true);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
        }
    }

    private void doUp() {
        // Nothing is sent before the exam data has loaded, since the exam id comes from eb.
        if (eb == null)
            return;
        List<UpExamBean> list = new ArrayList<>();
        // One entry per question in pager order: status "2" when getChoose() returns 99, otherwise
        // "1" if isRight() and "0" if not.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getChoose() == 99) {
                list.add(new UpExamBean(listData.get(i).getQ_id(), "2"));
            } else if (listData.get(i).isRight()) {
                list.add(new UpExamBean(listData.get(i).getQ_id(), "1"));
            } else {
                list.add(new UpExamBean(listData.get(i).getQ_id(), "0"));

            }
        }
        Map<String, String> map = new TreeMap<>();
        map.put("uid", getUserBean().getUid());
        map.put("exam_id", eb.getExam().getId());
        map.put("question_list", JsonHelper.toJson(list));
        // The question list must go out as a JSON array, not as an escaped string
        String json = MapUtils.getjson(map).replace("question_list\":\"", "question_list\":").replace("}]\",\"sign", "}],\"sign");
        LogUtils.i("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/submitExam" + "/json/" + json + "-------");
        OkGo.<ExamBean>post("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/submitExam").tag(this).params("json", json).execute(new OkGoCallback<ExamBean>(this, true, ExamBean.class) {
            @Override
            public void success(ExamBean result, String info) {
                // The response body is not used: the result screen gets the local questions, both
                // counts and the exam, and this screen finishes so back does not return to it.
                Intent i = new Intent(ExamActivity.this, ExamOverActivity.class);
                i.putExtra("json", JsonHelper.toJson(listData));
                i.putExtra("yes", numYes);
                i.putExtra("no", numNo);
                i.putExtra("exam", JsonHelper.toJson(eb.getExam()));
                startActivity(i);
                finish();
            }

            @Override
            public void error(String info) {
                showToast(info);
            }
        });
    }

    @Override
    public void choose(boolean isRight) {
        if (isRight) {
            numYes++;
            examTvYes.setText("" + numYes);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On the last question the ViewPager clamps the index and stays on the last
                    // page.
                    examVp.setCurrentItem(examVp.getCurrentItem() + 1, true);
                }
            }, 300);

        } else {
            numNo++;
            examTvNo.setText("" + numNo);
            upError();
        }
        examTvOvernum.setText("" + (numYes + numNo));
        // Redraws the number grid from listData after each answer.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show(ImageView iv, String url) {
        // Image taps inside a question open the enlarged view through the base activity's showBig.
        showBig(this, iv, url);
    }

    private void upError() {
        // Reports the question on the current page as wrong. The reply is ignored on success; a
        // failure only shows a toast.
        Map<String, String> map = new TreeMap<>();
        map.put("q_id", listData.get(examVp.getCurrentItem()).getId());
        map.put("uid", getUserBean().getUid());
        String json = MapUtils.getjson(map);
        LogUtils.i("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/addWrongQus" + "/json/" + json + "-------");
        OkGo.<String>post("http://www.exam-service.example/index.php?s=/Mobile/YearsQuestion/addWrongQus").tag(this).params("json", json).execute(new OkGoCallback<String>(this, false, String.class) {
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
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        bundle.putInt("l", screenLocation[0]);
        bundle.putInt("t", screenLocation[1]);
        bundle.putInt("w", view.getWidth());
        bundle.putInt("h", view.getHeight());
        return bundle;
    }
}
