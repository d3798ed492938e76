/*
 * Shows the result of a finished mock exam from data in the starting Intent: the exam as JSON, the
 * answered questions as a JSON array, and the right and wrong counts. initView parses both
 * strings, adds up the score, fills the ring and counters, and hands the questions to the number
 * grid. The button starts the same exam again by id and closes this screen.
 */
package com.gz.gmjkhlw.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.adapter.QusNumAdapter;
import com.gz.gmjkhlw.bean.ExamBean;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.widget.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成考试
 */
public class ExamOverActivity extends BaseActivity {


    @BindView(R.id.over_pb)
    RingProgressBar overPb;
    @BindView(R.id.over_tv_score)
    TextView overTvScore;
    @BindView(R.id.over_tv_allscore)
    TextView overTvAllscore;
    @BindView(R.id.over_tv_yes)
    TextView overTvYes;
    @BindView(R.id.over_tv_no)
    TextView overTvNo;
    @BindView(R.id.over_tv_overnum)
    TextView overTvOvernum;
    @BindView(R.id.over_tv_allnum)
    TextView overTvAllnum;
    @BindView(R.id.over_gv)
    GridView overGv;
    private QusNumAdapter adapter;

    /**
     * Right and wrong counts from the yes and no extras; each is 0 when the extra is absent.
     */
    private int numYes;
    private int numNo;
    private List<QusBean> listData=new ArrayList<>();
    /**
     * Parsed exam; its id is reused when the exam is restarted.
     */
    private ExamBean eb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_over);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        doUp();
    }


    private void doUp() {

    }


    private void initView() {
        setT("答完");
        String exam = getIntent().getStringExtra("exam");
        String json = getIntent().getStringExtra("json");
        numYes = getIntent().getIntExtra("yes", 0);
        numNo = getIntent().getIntExtra("no", 0);

        listData=JsonHelper.parseArray(json,QusBean.class);
        eb = JsonHelper.parseObject(exam, ExamBean.class);

        // Only questions marked right add their score, which is parsed from a string, so a
        // non-numeric score throws. Right answers scoring 2, 3 and 5 give 10.
        int score = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isRight()) {
                score += Integer.valueOf(listData.get(i).getScore());
            }
        }

        // The ring's maximum is the exam's total score, so a total of 100 with a score of 10 fills
        // a tenth of the ring.
        overPb.setMax(Integer.valueOf(eb.getTotal_score()));
        overPb.setProgress(score);
        overTvScore.setText("" + score);

        overTvAllscore.setText("总分" + eb.getTotal_score() + "分，不含主观题");


        overTvYes.setText("" + numYes);

        overTvNo.setText("" + numNo);
        // Answered is right plus wrong, shown against the question count: 12 right and 3 wrong out
        // of 20 shows 15 and /20.
        overTvOvernum.setText("" + (numYes + numNo));
        overTvAllnum.setText("/" + listData.size());


        adapter = new QusNumAdapter(this);
        overGv.setAdapter(adapter);
        adapter.setList(listData);


    }


    @OnClick(R.id.over_bt)
    public void onViewClicked() {
        Intent i = new Intent(this, ExamActivity.class);
        i.putExtra("id", eb.getId());
        startActivity(i);
        finish();
    }
}
