/*
 * RecyclerView adapter for a list of filter conditions, optionally led by an "all" row and always
 * ending with a back row. Both constructors append an empty placeholder to the conditions' data
 * list, and the item count, view types and index mapping all count that placeholder as the back
 * row. Tapping a condition records selectedPosition, reports "all" or the condition's id to the
 * listener, and redraws the list, where the selected row is shown selected and disabled.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.classroom.edulibrary.R;
import com.edu.classroom.edulibrary.entity.ScreenConditionsEntity;

public class ScreenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ScreenConditionsEntity conditions;
    /**
     * Nonzero means position 0 is an extra "all" row and data rows shift down by one; 0 means
     * there is no such row.
     */
    public int hasAll;
    /**
     * Adapter position of the selected row, not a data index; when hasAll is set, 0 is the "all"
     * row.
     */
    public int selectedPosition = 0;
    /**
     * The back row makes its back icon visible only when this is true, so set it before rows are
     * bound.
     */
    public boolean showBack = false;

    public ScreenListAdapter(Context context, int hasAll, ScreenConditionsEntity conditions) {
        this.context = context;
        this.conditions = conditions;
        this.hasAll = hasAll;
        //给条件列表加一个空的对象，在后期的显示中做特殊处理：在这一项显示一个返回按钮
        conditions.getData().add(new ScreenConditionsEntity.DataBean("", ""));
    }

    public ScreenListAdapter(Context context, int hasAll, ScreenConditionsEntity conditions, int position) {
        this.context = context;
        this.conditions = conditions;
        this.hasAll = hasAll;
        selectedPosition = position;

        //给条件列表加一个空的对象，在后期的显示中做特殊处理：在这一项显示一个返回按钮
        conditions.getData().add(new ScreenConditionsEntity.DataBean("", ""));
    }

    /**
     * 回调接口，用于实现item的点击事件
     */
    public interface OnScreenSelectListener {
        void onBackClick();

        void onItemSelected(String grade);
    }

    public OnScreenSelectListener listener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (conditions == null) return null;
        ScreenViewHolder screenViewHolder = null;
        switch (viewType) {
            case 5000:
                // Condition rows (5000) and the back row (5001) inflate the same layout; they
                // differ only in how onBindViewHolder fills it.
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_screen_list, parent, false);
                screenViewHolder = new ScreenViewHolder(contentView);
                break;
            case 5001:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_screen_list, parent, false);
                screenViewHolder = new ScreenViewHolder(contentView);
                break;
        }

        return screenViewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final int index = position;
        switch (getItemViewType(position)) {
            case 5000:
                //点击的时候把position的值赋值给selectedPosition，然后调用notifyDataSetChanged()方法刷新
                ScreenViewHolder contentViewHolder = (ScreenViewHolder) holder;
                //第一个位置可能是“全部”
                final int finalIndex = (hasAll == 0) ? index : index - 1;
                //第一个如果是“全部”全部选项，前面是年级条件，后面是名称，第一个如果不是“全部”选项，全部是年级条件
                if (hasAll != 0) {
                    if (position == 0) {
                        contentViewHolder.nameView.setText(context.getResources().getString(R.string.all_preview));
                    } else {
                        contentViewHolder.nameView.setText(conditions.getData().get(finalIndex).getName());
                    }
                } else {
                    contentViewHolder.nameView.setText(conditions.getData().get(finalIndex).getName());
                }


                contentViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap changes nothing, not even selectedPosition;
                        // notifyDataSetChanged then rebinds every row so both the old and new
                        // selections are redrawn.
                        if (listener != null) {
                            //修改当前选项position的值
                            selectedPosition = position;
                            if (position == 0 && hasAll != 0) {
                                listener.onItemSelected("all");
                            } else {
                                final int finalIndex = (hasAll == 0) ? index : index - 1;
                                //传递选中项的id
                                listener.onItemSelected(conditions.getData().get(finalIndex).getId());
                            }

                            //刷新视图
                            notifyDataSetChanged();
                        }
                    }
                });

                contentViewHolder.nameView.setSelected(selectedPosition == position);
                // The selected row is also disabled, so tapping it again does not fire the
                // listener.
                contentViewHolder.nameView.setEnabled(!(selectedPosition == position));

                break;
            case 5001:
                contentViewHolder = (ScreenViewHolder) holder;
                // The back row shows no name; only its back icon is shown, and only when showBack
                // is set.
                contentViewHolder.nameView.setText("");
                contentViewHolder.nameView.setVisibility(View.GONE);
                if (showBack) {
                    contentViewHolder.backView.setVisibility(View.VISIBLE);
                }

                //底部点击返回按钮的事件
                contentViewHolder.backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBackClick();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        //年级总数
        int lastPosition = conditions.getData().size();

        //最后一项是返回按钮
        int type = position == ((hasAll == 0) ? lastPosition - 1 : lastPosition) ? 5001 : 5000;

        return type;
    }

    @Override
    public int getItemCount() {
        // One extra row for "all" when hasAll is nonzero; the placeholder already in the data
        // supplies the back row.
        int count = (hasAll == 0) ? 0 : 1;
        count += conditions.getData().size();

        return count;
    }

    /**
     * ViewHolder类，用于缓存item布局的控件
     */
    public static class ScreenViewHolder extends RecyclerView.ViewHolder {
        public ImageView backView;
        public TextView nameView;

        public ScreenViewHolder(View view) {
            super(view);
            backView = view.findViewById(R.id.imv_back_to_start);
            nameView = view.findViewById(R.id.tv_screen_name);

        }
    }
}
