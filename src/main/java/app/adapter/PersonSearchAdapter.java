/*
 * Binds person search results into rows of name, phone and role, and on a tap adds the person to
 * PushActivity's selection. Role text comes from the person type, and phone numbers are blanked or
 * partly masked before display. The listener field must hold a PushActivityCallback, whose
 * activity reference reaches the tree adapter's selected ids, the selected list and the search
 * widgets. The click handler updates these in order: the selected list, then the tree adapter's
 * selected beans, then the static setupSelectedList call.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PushActivityCallback;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PushActivity;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;

import java.util.ArrayList;

/**
 * Search-result rows for people. A tap copies the matching person, found by data ID in
 * PushActivity.selectedPeople, into the activity's selected list, then clears the search.
 */
public class PersonSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<BaseTreeBean> items;
    public interface OnTreeItemSelectListener{

    }
    /**
     * Null until the host assigns it; while null, taps are ignored. Any non-null value other than
     * a PushActivityCallback fails the cast in the click handler.
     */
    public OnTreeItemSelectListener listener;

    public PersonSearchAdapter(Context context, ArrayList<BaseTreeBean> items){
        this.context=context;
        this.items=items;

    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PersonViewHolder viewHolder = (PersonViewHolder) holder;
        String name = items.get(position).getDataName();
        String phone = items.get(position).getPhone();
        String role = items.get(position).getRole();
        int personType = items.get(position).getPersonType();
        // Type 1 shows the student label and type 2 the teacher label; any other type keeps the
        // role text from the bean.
        switch(personType){
            case 1:
                role = this.context.getResources().getString(R.string.student);
                Log.i("sahfusah",""+phone);
                // A phone that arrives as the literal text "null" is treated like a missing one,
                // so a student with no number shows a blank field.
                if(TextUtils.isEmpty(phone) || phone.equals("null")){
                    phone = "";
                }
                break;
            case 2:
                role = this.context.getResources().getString(R.string.teacher);
                if(!TextUtils.isEmpty(phone)){
                    // Teacher numbers shorter than 11 characters are blanked; longer ones keep the
                    // first three characters and everything from index 7, with four asterisks
                    // between, e.g. "12345678901" becomes "123****8901".
                    if(TextUtils.isEmpty(phone) || phone.length() < 11){
                        phone = "";
                    }else {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                    }
                }
                break;
        }

        viewHolder.nameView.setText(name);
        viewHolder.phoneView.setText(phone);
        viewHolder.roleView.setText(role);


        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){

                    BaseTreeBean baseTreeBean = items.get(position);
                    PushActivityCallback callback = (PushActivityCallback) listener;
                    // An already-selected ID skips the add, so a person is listed once. If no
                    // PushActivity.selectedPeople entry matches, nothing is added but the selection view is still
                    // refreshed.
                    if(!callback.activity.treeAdapter.selectedIds.contains(baseTreeBean.getDataID())){
                        for(int i=0;i<PushActivity.selectedPeople.size();i++){
                            if(baseTreeBean.getDataID().equals(PushActivity.selectedPeople.get(i).getDataID())){
                                callback.activity.selectedItems.add(PushActivity.selectedPeople.get(i));
                                break;
                            }
                        }
                        PushActivity activity = callback.activity;
                        // The tree adapter receives the updated selected list before
                        // setupSelectedList is called with the activity.
                        activity.treeAdapter.setSelectedBeans(activity.selectedItems);
                        PushActivity.setupSelectedList(callback.activity);
                    }
                    // Runs whether or not the person was added: the search text is cleared and the
                    // result list hidden, so each tap ends the search.
                    callback.activity.searchInput.setText("");
                    callback.activity.searchResultLayout.setVisibility(View.GONE);


                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        LayoutInflater from = LayoutInflater.from(this.context);
        return new PersonViewHolder(from.inflate(R.layout.item_tree, parent, false));
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder{
        public TextView phoneView;
        public TextView nameView;
        public TextView roleView;
        public RelativeLayout container;
        public PersonViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.container);
            phoneView = itemView.findViewById(R.id.tv_phone);
            nameView = itemView.findViewById(R.id.tv_name);
            roleView = itemView.findViewById(R.id.tv_role);

        }
    }
}
