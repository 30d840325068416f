/*
 * Shows each choose-option bean's name as a tappable text row in a RecyclerView.
 * onCreateViewHolder inflates one option layout per row, onBindViewHolder fills its text from the
 * options list at that position and attaches a click handler, and getItemCount sizes the list from
 * the same options list. The options list is held by reference, so the host changes rows by
 * changing that list and notifying the adapter. A tap hands the chosen bean's id and name to the
 * listener, which must be set after construction.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.ListenerWrapper;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.VacationTypeEntity;

import java.util.ArrayList;

public class ChooseOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<VacationTypeEntity.EduCloudSchoolOaChooseOptionListBean> options;
    public interface OnOptionSelectListener{

    }
    /**
     * Stays null until the host assigns it; while it is null, taps on rows are ignored.
     */
    public OnOptionSelectListener listener;

    public ChooseOptionAdapter(Context context, ArrayList<VacationTypeEntity.EduCloudSchoolOaChooseOptionListBean> options){
        this.context=context;
        this.options=options;

    }



    @Override
    public int getItemCount() {
        return options.size();
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever creates OptionViewHolder instances.
        OptionViewHolder viewholder = (OptionViewHolder) holder;
        String optionName = options.get(position).getOptionName();


        viewholder.optionText.setText(optionName);


        viewholder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing. A listener that is not a ListenerWrapper
                // fails the cast with ClassCastException. Id and name are set before refreshViews
                // so the refresh sees the new choice.
                if(listener!=null){
                    VacationTypeEntity.EduCloudSchoolOaChooseOptionListBean bean = options.get(position);
                    ((ListenerWrapper) listener).listener.typeId = bean.getId();
                    ((ListenerWrapper) listener).listener.typeName = bean.getOptionName();
                    ((ListenerWrapper) listener).listener.refreshViews();
                    ((ListenerWrapper) listener).listener.collapseTypeOptions();
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        LayoutInflater from = LayoutInflater.from(this.context);
        return new OptionViewHolder(from.inflate(R.layout.item_chioce_option, parent, false));
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder{
        public TextView optionText;
        public OptionViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once here, so binding reuses it each time the row is
            // recycled.
            optionText = itemView.findViewById(R.id.text);

        }
    }
}
