/*
 * Lists EPG entries in a RecyclerView as rows showing a start time and a title. The list is used
 * as given, and its size is the row count.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nova.core.data.model.EPGListItem;

import se.ixsavel.freetv.nova_bg.R;

public class ProgramTodayItemsAdapter extends RecyclerView.Adapter<ProgramTodayItemsAdapter.VH> {

    private List<EPGListItem> itemList;
    private Context context;

    public ProgramTodayItemsAdapter(List<EPGListItem> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.program_today_item_layout, null, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binds only the time and title; the item's type and description are not shown in this
        // row.
        EPGListItem item = itemList.get(position);
        holder.time.setText(item.getTime());
        holder.title.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds the row's two text views, looked up once per inflated row.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;

        private VH(View view) {
            super(view);
            time = view.findViewById(R.id.program_today_time);
            title = view.findViewById(R.id.program_today_title);
        }
    }

}
