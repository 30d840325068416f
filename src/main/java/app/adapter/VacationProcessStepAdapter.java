/*
 * Lists process steps from VacationProcessEntity items; each row is titled with its approver count
 * and holds a nested five-column grid of approvers. onBindViewHolder reads the step's approve set
 * and sets the title. It shows the connecting line above every step except the first and gives the
 * last step's divider a yellow background. ProcessViewHolder saves the divider's inflated
 * background when it is created, so a recycled row can restore it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.VacationProcessEntity;

import java.util.ArrayList;

public class VacationProcessStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<VacationProcessEntity> processes;

    public VacationProcessStepAdapter(Context context, ArrayList<VacationProcessEntity> processes){
        this.context = context;
        this.processes = processes;
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ProcessViewHolder vh = (ProcessViewHolder)holder;

        // The count is the size of the step's approver list; three approvers fill process_head_str
        // with 3.
        int memberCount = processes.get(position).getEduCloudSchoolOaApproveSet().getEduCloudSchoolOaApprovePeopleList().size();

        CommonUtils.setFormattedText(context, vh.titleText, R.string.process_head_str, memberCount);
        // Rows are recycled, so both branches set the visibility explicitly; otherwise a reused
        // first-row view would keep its line hidden.
        if(position == 0){
            vh.lineView.setVisibility(View.INVISIBLE);
        } else {
            vh.lineView.setVisibility(View.VISIBLE);
        }
        // Only the last step gets list_item_bg_yellow; every other row restores the saved default,
        // so a recycled former last row loses the yellow.
        if(position == processes.size() - 1){
            vh.divider.setBackground(context.getResources().getDrawable(R.drawable.list_item_bg_yellow));
        } else {
            vh.divider.setBackground(vh.dividerDefaultBg);
        }

        // A new member adapter and GridLayoutManager are created on every bind, laying out five
        // approvers per grid row.
        VacationProcessAdapter memberAdapter = new VacationProcessAdapter(context, processes.get(position).getEduCloudSchoolOaApproveSet());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        vh.memberList.setLayoutManager(layoutManager);
        vh.memberList.setAdapter(memberAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProcessViewHolder vh = new ProcessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vacation_process2, parent, false));
        return vh;
    }

    public static class ProcessViewHolder extends RecyclerView.ViewHolder{
        public View lineView, divider;
        /**
         * Captured once from the inflated layout, before any bind replaces it.
         */
        private Drawable dividerDefaultBg;
        public TextView titleText;
        public RecyclerView memberList;

        public ProcessViewHolder(@NonNull View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.line_top_view);
            itemView.findViewById(R.id.head_layout_view);
            divider = itemView.findViewById(R.id.item_divider_view);
            dividerDefaultBg = divider.getBackground();
            titleText = itemView.findViewById(R.id.process_head_view);
            memberList = itemView.findViewById(R.id.process_teacher_list_view);
        }
    }
}
