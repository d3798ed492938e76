/*
 * Shows one quiz question: its text, an explanation, optional question and answer images, and an
 * option list. Images are scaled to a fixed width with their aspect ratio kept. The correct
 * option's index is found from the options' is_true flags and shown as a letter. A choose value of
 * 99 marks the question as unanswered. In that state the first tap records the choice and whether
 * it was right, tells the listener, and opens the answer panel on a wrong pick, and later taps do
 * nothing. Already answered questions show the panel only when the saved answer was wrong. Tapping
 * an image passes it and its URL to showBig.
 */
package com.gz.gmjkhlw.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.adapter.OptionAdapter;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.GlideImgManager;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.widget.ListViewForScrollView;

/**
 * The lint check is suppressed because getInstance sets fields directly. The question also goes in
 * the arguments, so a fragment that the system recreates takes it from there and its activity as
 * the listener.
 */
@SuppressLint("ValidFragment")
public class QusFragment extends BaseFragment {
    @BindView(R.id.fqus_tv_qus)
    TextView fqusTvQus;
    @BindView(R.id.fqus_iv_qus)
    ImageView fqusIvQus;
    @BindView(R.id.fqus_tv_answer)
    TextView fqusTvAnswer;
    @BindView(R.id.fqus_tv_reason)
    TextView fqusTvReason;
    @BindView(R.id.fqus_iv_answer)
    ImageView fqusIvAnswer;
    @BindView(R.id.fqus_ll_answer)
    LinearLayout fqusLlAnswer;
    @BindView(R.id.fqus_lv)
    ListViewForScrollView fqusLv;
    private Activity activity;
    private QusBean qb;
    private OptionAdapter adapter;
    private OnChooseListener listener;
    /**
     * Index of the last option flagged is_true "1". It stays 0, which reads as "A", when no option
     * is flagged.
     */
    private int right;

    public static QusFragment getInstance(Activity activity, QusBean qb, OnChooseListener listener) {
        QusFragment f = new QusFragment();
        f.activity = activity;
        f.qb = qb;
        f.listener = listener;
        Bundle args = new Bundle();
        // The question is stored as JSON in the arguments, so a recreated fragment can rebuild it.
        args.putString("qb", JsonHelper.toJson(qb));
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // qb is null only when the fragment was created without getInstance, for example on
        // recreation. The host activity must then implement OnChooseListener, or the cast throws
        // ClassCastException.
        if (qb == null) {
            activity = getActivity();
            listener = (OnChooseListener) activity;
            qb = JsonHelper.parseObject(getArguments().getString("qb"), QusBean.class);
        }
        View view = inflater.inflate(R.layout.fragment_qus, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fqusTvQus.setText(qb.getQ_title());
        fqusTvReason.setText(qb.getQ_answer());
        if (!StringUtils.isEmpty(qb.getQ_pic())) {
            GlideImgManager.loadBit(activity, qb.getQ_pic(), fqusIvQus, new GlideImgManager.BitListener() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fqusIvQus.getLayoutParams();
                    // Height follows the bitmap's aspect ratio at a width of u590, with the
                    // multiplication done first and integer division. For example, if u590 were
                    // 590 px and the bitmap 400×300, the height is 590*300/400 = 442. A bitmap of
                    // width 0 would throw on the division.
                    lp.height = getResources().getDimensionPixelSize(R.dimen.u590) * resource.getHeight() / resource.getWidth();
                    fqusIvQus.setLayoutParams(lp);
                    fqusIvQus.setImageBitmap(resource);
                }
            });
        } else {
            // With no picture the view is removed from the layout, not just left blank.
            fqusIvQus.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(qb.getA_pic())) {
            GlideImgManager.loadBit(activity, qb.getA_pic(), fqusIvAnswer, new GlideImgManager.BitListener() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fqusIvAnswer.getLayoutParams();
                    lp.height = getResources().getDimensionPixelSize(R.dimen.u590) * resource.getHeight() / resource.getWidth();
                    fqusIvAnswer.setLayoutParams(lp);
                    fqusIvAnswer.setImageBitmap(resource);
                }
            });
        } else {
            fqusIvAnswer.setVisibility(View.GONE);
        }
        adapter = new OptionAdapter(activity);
        fqusLv.setAdapter(adapter);
        // The adapter is attached first and then given the question, so its rows come from qb.
        adapter.setQB(qb);
        right = 0;
        // A later match overwrites an earlier one. With options flagged "0","1","0","1", right
        // ends as 3, shown as D.
        for (int i = 0; i < qb.getOptions().size(); i++) {
            if ("1".equals(qb.getOptions().get(i).getIs_true()))
                right = i;
        }
        // Only indexes 0 to 5 have letters. A higher index leaves the answer text as the layout
        // set it.
        switch (right) {
            case 0:
                fqusTvAnswer.setText("正确答案: A");
                break;
            case 1:
                fqusTvAnswer.setText("正确答案: B");
                break;
            case 2:
                fqusTvAnswer.setText("正确答案: C");
                break;
            case 3:
                fqusTvAnswer.setText("正确答案: D");
                break;
            case 4:
                fqusTvAnswer.setText("正确答案: E");
                break;
            case 5:
                fqusTvAnswer.setText("正确答案: F");
                break;
        }
        if (qb.getChoose() == 99) {
            fqusLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Checked again inside the click because the first tap changes choose. A
                    // second tap then finds a value other than 99 and does nothing.
                    if (qb.getChoose() == 99) {
                        qb.setChoose(position);
                        qb.setRight(position == right);
                        // The listener hears the result before the panel opens and the list
                        // redraws with the stored choice.
                        listener.choose(position == right);
                        if (!qb.isRight()) fqusLlAnswer.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // For an already answered question the panel is hidden when the answer was right and
            // shown when it was wrong.
            if (qb.isRight()) fqusLlAnswer.setVisibility(View.GONE);
            else fqusLlAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host gets choose once per answered question, with its correctness, from the option-click
     * handler.
     */
    public interface OnChooseListener {
        void choose(boolean isRight);

        void show(ImageView iv, String url);
    }

    /**
     * Each image passes its own view and URL, question or answer, to showBig.
     */
    @OnClick({R.id.fqus_iv_qus, R.id.fqus_iv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fqus_iv_qus:
                showBig(activity, fqusIvQus, qb.getQ_pic());
                break;
            case R.id.fqus_iv_answer:
                showBig(activity, fqusIvAnswer, qb.getA_pic());
                break;
        }
    }
}
