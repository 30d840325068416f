/*
 * Shows research rooms as RecyclerView rows and turns each row's role button into one of four
 * actions, chosen by the user's relation to the room. onBindViewHolder derives a button type from
 * identity and jurisdiction, labels the button, and captures that type for two click handlers. The
 * button either posts a join or apply request through HttpApi with the user's token, or opens a
 * ConfirmDialog to quit or delete the room. A tap on the row opens ResearchRoomDetailActivity.
 * Both handlers work only when actionListener is a RoomItemClickListener, whose fragment supplies
 * the context, the callback owner and the list used for the detail extras.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ConfirmDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.ui.fragment.ClassroomCancelListener;
import app.ui.fragment.DeleteClassroomListener;
import app.ui.fragment.ExitCancelListener;
import app.ui.fragment.QuitClassCallback;
import app.ui.fragment.ResearchJoinCallback;
import app.ui.fragment.ResearchRoomFragment;
import app.ui.fragment.ResearchSubmitCallback;
import app.ui.fragment.RoomItemClickListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResearchRoomEntity;

import java.util.ArrayList;

public class ResearchRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Starts empty but is replaced by the constructor argument, which is kept by reference.
     */
    public ArrayList<ResearchRoomEntity.DataBean.ListBean> rooms = new ArrayList<>();
    /**
     * Must be a RoomItemClickListener when a tap happens; while it is null, both row and button
     * taps are ignored.
     */
    public RoomActionListener actionListener;

    public ResearchRoomAdapter(Context context, ArrayList<ResearchRoomEntity.DataBean.ListBean> rooms){
        this.context = context;this.rooms = rooms;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RoomViewHolder vh = (RoomViewHolder) holder;
        String name = rooms.get(position).getName();
        String desc = rooms.get(position).getIntroduce();
        String school = rooms.get(position).getSchoolName();
        int role = rooms.get(position).getJurisdiction();
        int identity = rooms.get(position).getIdentity();
        long lookNum = rooms.get(position).getLookNum();
        StringBuilder subjects = new StringBuilder();
        // Joins study phase names with 、, so phases A, B and C give A、B、C; an empty phase list
        // leaves the builder empty.
        for(int i=0;i<rooms.get(position).getEduCloudJyClassroomPhaseList().size();i++){
            String subject = rooms.get(position).getEduCloudJyClassroomPhaseList().get(i).getStudyPhaseName();
            if(i == 0) {
                subjects = new StringBuilder(subject);
            }
            else{
                subjects.append("、").append(subject);
            }
        }

        // Unless the user hosts or has joined the room, the button type is the room's jurisdiction
        int btnRole = role;
        String roleText = "";
        // Identity outranks jurisdiction: a host gets type 4 (delete) and a joined member gets
        // type 3 (quit), whatever the room's role.
        if(identity == 1){
            btnRole = 4;
            roleText = context.getResources().getString(R.string.host_str);
        }
        else if(identity == 2){
            btnRole = 3;
            roleText = context.getResources().getString(R.string.joined_str);
        }
        else{
            // Other users get type 1 for role 1 (direct join) or type 2 for role 2 (apply). Any
            // other role keeps its own value with no label, so the button is set to GONE and
            // cannot be tapped.
            if(role == 1){
                btnRole = 1;
                roleText = context.getResources().getString(R.string.open_research_str);
            } else if (role == 2) {
                btnRole = 2;
                roleText = context.getResources().getString(R.string.private_research_str);
            }
        }
        if(!TextUtils.isEmpty(roleText)){
            vh.roleText.setText(roleText);
            vh.roleText.setVisibility(View.VISIBLE);
        }
        else{
            vh.roleText.setVisibility(View.GONE);
        }

        // A separate copy is needed because btnRole is reassigned above, and the anonymous
        // listeners can capture only effectively final locals.
        int present = btnRole;

        vh.nameText.setText(name);
        CommonUtils.setFormattedText(context, vh.introText, R.string.room_desc_str, desc);
        CommonUtils.setFormattedText(context, vh.subjectsText, R.string.research_subject_str, subjects);
        int schSign = rooms.get(position).getSchoolSign();
        // INVISIBLE rather than GONE keeps the school line's space; the line is hidden when the
        // name is empty or schoolSign is 1.
        if(TextUtils.isEmpty(school) || schSign == 1){
            vh.schoolText.setVisibility(View.INVISIBLE);
        }
        else{
            vh.schoolText.setVisibility(View.VISIBLE);
            CommonUtils.setFormattedText(context, vh.schoolText, R.string.school_name_str, school);
        }
        vh.lookNumText.setText(lookNum+"");

        vh.roleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null) {
                    String roomId = rooms.get(position).getId();
                    RoomItemClickListener listener = (RoomItemClickListener) actionListener;
                    Log.i("onJoinOrQuitRoom", roomId + ",,,btnType:" + present);
                    // Type 1 posts a direct join with the room id as a query parameter and an
                    // empty body; ResearchJoinCallback receives the room id and position as well
                    // as the fragment.
                    if(present == 1){
                        ResearchRoomFragment fragment = listener.fragment;
                        String token = UserBean.getInstance().getToken();
                        HttpApi.postJsonWithToken(CommonUtils.concat("/basic/eduCloudJyClassroom/directJoin?eduCloudJyClassroomId=", roomId),
                                token, "", new StringCallback(fragment.context, true, new ResearchJoinCallback(fragment, roomId, position)));
                    }
                    else if(present == 2){
                        ResearchRoomFragment fragment = listener.fragment;
                        String token = UserBean.getInstance().getToken();
                        HttpApi.postJsonWithToken(CommonUtils.concat("/basic/eduCloudJyClassroom/applyToJoin?eduCloudJyClassroomId=", roomId),
                                token, "", new StringCallback(fragment.context, true, new ResearchSubmitCallback(fragment)));
                    }
                    else if(present == 3){
                        // Type 3 asks for confirmation first; QuitClassCallback is the confirm
                        // listener, and ExitCancelListener runs when the dialog is cancelled.
                        ResearchRoomFragment fragment = listener.fragment;
                        ConfirmDialog dialog = new ConfirmDialog(fragment.context);
                        dialog.showWithTexts("", fragment.context.getResources().getString(R.string.quit_room_tip_str),
                                fragment.context.getResources().getString(R.string.cancel_str),
                                fragment.context.getResources().getString(R.string.confirm_str));
                        dialog.show();
                        // Tapping outside the dialog cancels it, which fires the cancel listener
                        // set below.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismissOnConfirm = true;
                        dialog.listener = new QuitClassCallback(fragment, dialog, roomId, position);
                        dialog.setOnCancelListener(new ExitCancelListener(fragment));
                    }
                    else if(present == 4){
                        // Type 4 confirms deletion and shows an extra hint line;
                        // DeleteClassroomListener receives the room id and position, and
                        // ClassroomCancelListener handles a cancel.
                        ResearchRoomFragment fragment = listener.fragment;
                        ConfirmDialog dialog = new ConfirmDialog(fragment.context);
                        String message = fragment.context.getResources().getString(R.string.delete_room_tip_str);
                        String tip = fragment.context.getResources().getString(R.string.delete_room_hint_str);
                        String cancel = fragment.context.getResources().getString(R.string.cancel_str);
                        String confirm = fragment.context.getResources().getString(R.string.confirm_str);
                        // Unlike the quit dialog, this one fills each text view directly,
                        // including the warningView hint line.
                        dialog.titleView.setText("");
                        dialog.contentView.setText(message);
                        dialog.warningView.setText(tip);
                        dialog.noButton.setText(cancel);
                        dialog.yesButton.setText(confirm);
                        dialog.show();
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismissOnConfirm = true;
                        dialog.listener = new DeleteClassroomListener(fragment, dialog, roomId, position);
                        dialog.setOnCancelListener(new ClassroomCancelListener(fragment));
                    }
                }
            }
        });

        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null) {
                    String roomId = rooms.get(position).getId();
                    RoomItemClickListener listener = (RoomItemClickListener) actionListener;
                    // The fragment records which row was opened in selectedPosition.
                    listener.fragment.selectedPosition = position;
                    Intent intent = new Intent(listener.fragment.context, ResearchRoomDetailActivity.class);
                    // The button type travels as join_type_key; the name is read from the
                    // fragment's list, which must therefore share this adapter's order.
                    intent.putExtra("join_type_key", present);
                    intent.putExtra("research_id_key", roomId);
                    intent.putExtra("research_name_key", listener.fragment.list.get(position).getName());
                    listener.fragment.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomViewHolder vh = new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_research_room_view, parent, false));
        return vh;
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout root;
        public TextView nameText, introText, subjectsText, schoolText, roleText, lookNumText;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.room_root_layout_view);
            nameText = itemView.findViewById(R.id.room_name_view);
            introText = itemView.findViewById(R.id.prepare_desc_view);
            subjectsText = itemView.findViewById(R.id.research_subject_view);
            schoolText = itemView.findViewById(R.id.school_name_view);
            roleText = itemView.findViewById(R.id.room_blue_text_view);
            lookNumText = itemView.findViewById(R.id.prepare_number_view);
        }
    }

    /**
     * Declares no methods; the adapter casts it to RoomItemClickListener to reach the fragment.
     */
    public interface RoomActionListener{
    }
}
