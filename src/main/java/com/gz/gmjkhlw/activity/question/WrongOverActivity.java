/*
 * Shows the result of a wrong-question round from intent extras and lets the user start another
 * round. initView reads the JSON question list, the right and wrong tallies and the set id, then
 * fills the ring, score text and number grid. The extra keys match those HisQusActivity puts on
 * submit. The button opens WrongQusActivity for the same id and closes this screen.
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
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.widget.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 错题交卷
 */

public class WrongOverActivity extends BaseActivity {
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

    /**
     * Filled from the "yes" and "no" extras, each defaulting to 0 if absent.
     */
    private int numYes;
    private int numNo;
    @BindView(R.id.over_gv)
    GridView overGv;
    private QusNumAdapter adapter;
    private List<QusBean> listData=new ArrayList<>();
    /**
     * Carried through only to reopen the same set from the button.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_over);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("答完");

        id=getIntent().getStringExtra("id");
        String data = getIntent().getStringExtra("json");
        numYes = getIntent().getIntExtra("yes", 0);
        numNo = getIntent().getIntExtra("no", 0);

        listData= JsonHelper.parseArray(data, QusBean.class);
        // The ring's maximum is the question count and its progress the correct count, e.g. 15
        // right out of 20 fills three quarters.
        overPb.setMax(listData.size());
        overPb.setProgress(numYes);
        overTvScore.setText("" + numYes);
        // Each question counts one point, so the total equals the list size.
        overTvAllscore.setText( "总分" + listData.size() + "分，不含主观题");
        overTvYes.setText("" + numYes);
        overTvNo.setText("" + numNo);
        // Answered count is right plus wrong, e.g. 15 and 3 shows "18" against "/20".
        overTvOvernum.setText("" + (numYes + numNo));
        overTvAllnum.setText("/" + listData.size());

        adapter=new QusNumAdapter(this);
        overGv.setAdapter(adapter);

        // The grid shows the parsed questions, not the ones from the earlier screen.
        adapter.setList(listData);
    }

    @OnClick(R.id.over_bt)
    public void onViewClicked() {
        // finish() removes this screen, so Back from the new round skips the result.
        Intent i=new Intent(WrongOverActivity.this, WrongQusActivity.class);
        i.putExtra("id",id);
        startActivity(i);
        finish();
    }
}
