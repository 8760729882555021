/*
 * Binds a list of TaskInfo objects to RecyclerView rows, each with a title, a description and one
 * action button. addData replaces the whole list and refreshes every row. For ids 47 to 51, the
 * task's progress fields decide the description text and the button's label and enabled state. A
 * button click reports the task id to the listener set through setItemListener.
 */
package com.welvodor.breader.commonlib.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendVoteTaskAdapter extends RecyclerView.Adapter<RecommendVoteTaskViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Package-visible backing list that getItemCount and binding read directly.
     */
    List<TaskInfo> tasks = new ArrayList<>();

    private OnItemClickListener itemListener;

    public RecommendVoteTaskAdapter(Activity activity){
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void addData(List<TaskInfo> list){
        // Clearing before adding means each call replaces the rows rather than appending to them;
        // notifyDataSetChanged then rebinds all of them.
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendVoteTaskViewHolder holder, int position) {
        final TaskInfo task = tasks.get(position);
        // A null entry returns before any view or listener is touched.
        if(task == null){
            return;
        }

        holder.mTitle.setText(task.name);
        // Id 47 stays enabled while isFinish is 0 and turns into a disabled done button once
        // isFinish is nonzero.
        if(task.id == 47){
            holder.mDesc.setText("可领取"+ task.rewardNum +"张");
            if(task.isFinish == 0){
                holder.mBtn.setText("立即领取");
                holder.mBtn.setEnabled(true);
            }else{
                holder.mBtn.setText("已完成");
                holder.mBtn.setEnabled(false);
            }
        }else if(task.id == 48){
            holder.mDesc.setText("每天最多奖励"+ task.maxLimit +"次，今日已完成"+task.finishTimes+"/"+task.maxLimit);
            // Id 48 stays enabled while finishTimes is below maxLimit: with maxLimit 3,
            // finishTimes 1 reads 1/3 and is enabled, and finishTimes 3 is disabled.
            if(task.finishTimes < task.maxLimit){
                holder.mBtn.setText("马上观看");
                holder.mBtn.setEnabled(true);
            }else{
                holder.mBtn.setText("已完成");
                holder.mBtn.setEnabled(false);
            }
        }else if(task.id == 49){
            holder.mDesc.setText("每天可领取"+ task.rewardNum +"张，已完成"+task.finishTimes+"/"+task.maxLimit);
            // Ids 49, 50 and 51 share one three-way rule. isFinish 0 disables the button as
            // unfinished, and isFinish 1 with rewardStatus 1 enables it for claiming. Any other
            // combination, such as isFinish 1 with rewardStatus 0, shows it as done and disabled.
            if(task.isFinish == 0){
                holder.mBtn.setText("未完成");
                holder.mBtn.setEnabled(false);
            }else if(task.isFinish == 1 && task.rewardStatus == 1){
                holder.mBtn.setText("立即领取");
                holder.mBtn.setEnabled(true);
            }else {
                holder.mBtn.setText("已完成");
                holder.mBtn.setEnabled(false);
            }
        }else if(task.id == 50){
            holder.mDesc.setText("每天可领取"+ task.rewardNum +"张");
            if(task.isFinish == 0){
                holder.mBtn.setText("未完成");
                holder.mBtn.setEnabled(false);
            }else if(task.isFinish == 1 && task.rewardStatus == 1){
                holder.mBtn.setText("立即领取");
                holder.mBtn.setEnabled(true);
            }else {
                holder.mBtn.setText("已完成");
                holder.mBtn.setEnabled(false);
            }
        }else if(task.id == 51){
            holder.mDesc.setText("每天可领取"+ task.rewardNum +"张，已完成"+task.finishTimes+"/"+task.maxLimit);
            if(task.isFinish == 0){
                holder.mBtn.setText("未完成");
                holder.mBtn.setEnabled(false);
            }else if(task.isFinish == 1 && task.rewardStatus == 1){
                holder.mBtn.setText("立即领取");
                holder.mBtn.setEnabled(true);
            }else {
                holder.mBtn.setText("已完成");
                holder.mBtn.setEnabled(false);
            }
        }

        // A fresh listener is set on each bind, so a recycled row reports its current task.
        // itemListener is read at click time, so a listener set after binding still works, and a
        // null listener makes clicks do nothing; the value passed is the task id, not the adapter
        // position.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    itemListener.onItemClick(task.id);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecommendVoteTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the row's layout params resolve against it.
        View resultView = inflater.inflate(R.layout.item_recommend_vote_task, parent, false);
        RecommendVoteTaskViewHolder holder = new RecommendVoteTaskViewHolder(resultView);
        return holder;
    }

    /**
     * Receives the clicked task's id in the parameter named type.
     */
    public interface OnItemClickListener{
        void onItemClick(int type);
    }
}
