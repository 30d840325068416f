/*
 * Shows the catalogs as rows with an icon and a name, and highlights the row whose position equals
 * selectedIndex. The icon comes from the row position, not from the CatalogInfo: rows 0, 1 and 2
 * each have their own icon pair, and every later row shares a fourth. A tap passes the catalog at
 * that position in the activity's catalogs list to switchCatalog, reached through the listener's
 * activity field. It then moves the highlight and rebinds all rows.
 */
package app.filepicker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.listener.FileSelectCatalogListener;
import app.filepicker.model.CatalogInfo;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

import java.util.ArrayList;

public class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<CatalogInfo> items;
    /**
     * Row position of the highlighted catalog. It starts at the first row and changes only when a
     * row is tapped.
     */
    public int selectedIndex = 0;
    public LayoutInflater inflater;
    /**
     * Only its activity field is used, after a cast to FileSelectCatalogListener. When it is null,
     * a tap still moves the highlight but does not switch the catalog.
     */
    public CatalogClickListener listener;

    public CatalogAdapter(Context context, ArrayList<CatalogInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CatalogViewHolder, whatever the
        // view type.
        CatalogViewHolder catalogViewHolder = (CatalogViewHolder) holder;
        CatalogInfo catalogInfo = this.items.get(position);
        // This one flag picks the icon variant, the text colour and the row background together.
        boolean isSelected = this.selectedIndex == position;
        if (position == 0) {
            catalogViewHolder.icon.setImageResource(isSelected ? R.drawable.svg_catalog_local_select : R.drawable.svg_catalog_local);
        } else if (position == 1) {
            catalogViewHolder.icon.setImageResource(isSelected ? R.drawable.svg_catalog_ftp_select : R.drawable.svg_catalog_ftp);
        } else if (position == 2) {
            catalogViewHolder.icon.setImageResource(isSelected ? R.drawable.svg_catalog_rcords_select : R.drawable.svg_catalog_rcords);
        } else {
            // Position 3 and every position after it share this icon pair.
            catalogViewHolder.icon.setImageResource(isSelected ? R.drawable.svg_catalog_u_select : R.drawable.svg_catalog_u);
        }

        catalogViewHolder.label.setText(catalogInfo.name);
        catalogViewHolder.label.setTextColor(context.getResources().getColor(isSelected ? R.color.white : R.color.color_333333));
        catalogViewHolder.container.setBackgroundColor(context.getResources().getColor(isSelected ? R.color.color_00b2b0 : R.color.transparent));
        catalogViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Any other CatalogClickListener implementation fails this cast with a
                    // ClassCastException. The catalog is read from activity.catalogs, not from
                    // items, so both lists must keep the same order.
                    FileSelectActivity activity = ((FileSelectCatalogListener) listener).activity;
                    activity.switchCatalog(activity.catalogs.get(position));
                }
                selectedIndex = position;
                // A full rebind is needed because the row that was highlighted before must also be
                // redrawn without its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatalogViewHolder(this.inflater.inflate(R.layout.item_file_catalog, parent, false));
    }

    /**
     * Declares no methods. Click handling reaches the activity through the field of the class that
     * implements it.
     */
    public interface CatalogClickListener {
    }

    public class CatalogViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public RelativeLayout container;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.catalog_icon);
            this.label = (TextView) itemView.findViewById(R.id.catalog_tv);
            this.container = (RelativeLayout) itemView.findViewById(R.id.catalog_rl);
        }
    }
}
