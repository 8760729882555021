package com.welvodor.breader.bookview.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.WelfareModel;
import com.welvodor.breader.bookview.request.GetWelfareTaskRequest;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare page (route /bookview/WelfareTask; type names the entry, e.g. the reader's coin
 * progress): the reading tasks with their progress and coins, from the chapters read today.
 */
public class BKWelfareTaskActivity extends BKBaseFragmentActivity {
    public String mType;
    private final List<WelfareModel.WelfareTask> mTasks = new ArrayList<>();
    private int mReadCount;
    private TextView mSummary;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_welfare_activity);
        mSummary = findViewById(R.id.welfare_summary);
        findViewById(R.id.welfare_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.welfare_list);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mTasks.size();
            }

            @Override
            public Object getItem(int position) {
                return mTasks.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_welfare_item, parent, false);
                WelfareModel.WelfareTask task = mTasks.get(position);
                ((TextView) view.findViewById(R.id.welfare_item_title)).setText(task.title);
                ((TextView) view.findViewById(R.id.welfare_item_desc)).setText(task.desc);
                ((TextView) view.findViewById(R.id.welfare_item_reward)).setText("+" + task.rewardNum);
                TextView state = view.findViewById(R.id.welfare_item_state);
                if (task.isFinish) {
                    state.setText(R.string.reader_welfare_done);
                } else {
                    state.setText(Math.min(mReadCount, task.targetChapters) + "/" + task.targetChapters);
                }
                state.setSelected(task.isFinish);
                return view;
            }
        };
        list.setAdapter(mAdapter);
        mReadCount = BKBookViewActivity.todayReadChapters();
        new GetWelfareTaskRequest(this, mReadCount, BKAppConfigManager.getInstance().getChapterPrizeCoinQuantity(),
                new RequestListener() {
                    @Override
                    public void success(Object o) {
                        if (!(o instanceof WelfareModel)) {
                            return;
                        }
                        WelfareModel model = (WelfareModel) o;
                        mReadCount = Math.max(mReadCount, model.readChapterCount);
                        mSummary.setText(getString(R.string.reader_welfare_summary, mReadCount, model.coinBalance));
                        mTasks.clear();
                        if (model.taskList != null) {
                            mTasks.addAll(model.taskList);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String message) {
                        Tools.showToast(message, false);
                    }
                });
    }
}
