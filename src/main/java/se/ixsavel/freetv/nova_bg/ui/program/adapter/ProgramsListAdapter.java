/*
 * Binds program items to rows of an alphabetical index list. The first row of each run of titles
 * sharing a first letter shows that letter as a header, and a click hands the row's item to the
 * caller's callback. When asked, the constructor pads each letter run with repeated items so it
 * fills whole rows of three, and onBindViewHolder hides those repeats in rows that carry an image.
 * The fast scroller's bubble reads the same list.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallerex.app.network.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import nova.core.api.response.topic.Items;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.custom.scroller.RecyclerViewFastScroller;

public final class ProgramsListAdapter extends RecyclerView.Adapter<ProgramsListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Pixel size requested for item images; it is set only when a view holder is created in
     * landscape, and otherwise stays 0.
     */
    private int imageWidth;
    private int imageHeight;

    private Context context;
    /**
     * Every position indexes into this list; when padding is on it holds the repeated items, and
     * getItems returns it rather than the caller's list.
     */
    private List<Items> items;
    private Consumer<Items> action;
    private Drawable placeholder;

    public ProgramsListAdapter(Context context, List<Items> items, Consumer<Items> action, Boolean shouldMakeItemsEven){
        this.context = context;
        this.items = shouldMakeItemsEven ? makeItemsEven(items) : items;
        this.action = action;
    }

    public List<Items> getItems(){
        return items;
    }

    // Pads the last item of each starting letter so every letter group fills whole rows of three.
    private List<Items> makeItemsEven(List<Items> items){
        List<Items> finalItems = new ArrayList<>();
        int letterCount = 1;
        for (int i = 0; i < items.size(); i++) {
            try {
                if (items.get(i).getTitle().charAt(0) == items.get(i - 1).getTitle().charAt(0)) {
                    letterCount += 1;
                } else {
                    letterCount = 1;
                }
            } catch (Exception e) {
                letterCount = 1;
            }

            try {
                if (items.get(i).getTitle().charAt(0) != items.get(i + 1).getTitle().charAt(0) && letterCount % 3 != 0) {
                    for (int k = letterCount; k % 3 != 0; k++) {
                        finalItems.add(items.get(i));
                    }
                    finalItems.add(items.get(i));
                } else {
                    finalItems.add(items.get(i));
                }
            } catch (Exception e) {
                finalItems.add(items.get(i));
            }
        }

        return finalItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_list_item_layout, parent, false);

        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);
        // Outside landscape the size fields keep their previous values, which are 0 until a
        // landscape creation sets them.
        if (NetworkUtils.INSTANCE.isLandscape()) {
            imageWidth = context.getResources().getDimensionPixelSize(R.dimen.top_card_width);
            imageHeight = context.getResources().getDimensionPixelSize(R.dimen.top_card_image_height);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramsListAdapter.ViewHolder viewHolder, final int position) {
        String itemTitle = items.get(position).getTitle();

        viewHolder.title.setText(itemTitle);
        // This reset is needed because holders are recycled, and a repeated item bound earlier may
        // have hidden this container.
        viewHolder.container.setVisibility(View.VISIBLE);

        // The header shows on the first row and on each row whose first character differs from the
        // previous row's. Other rows keep the header INVISIBLE so its space is still taken and the
        // titles stay aligned. Only run starts after the first get the larger top margin.
        if (position == 0) {
            viewHolder.index.setText(String.valueOf(itemTitle.charAt(0)));
            viewHolder.index.setVisibility(View.VISIBLE);
            viewHolder.setMarginTop(false);
        } else if (!String.valueOf(itemTitle.charAt(0)).equals(String.valueOf(items.get(position - 1).getTitle().charAt(0)))) {
            viewHolder.index.setText(String.valueOf(itemTitle.charAt(0)));
            viewHolder.index.setVisibility(View.VISIBLE);
            viewHolder.setMarginTop(true);
        } else {
            viewHolder.index.setVisibility(View.INVISIBLE);
            viewHolder.setMarginTop(false);
        }

        // Rows whose layout includes an image always get the larger margin, which overrides the
        // choice above. They load the image at imageWidth by imageHeight and show the placeholder
        // while it loads.
        if (viewHolder.imageView != null) {
            viewHolder.setMarginTop(true);
            Glide.with(context)
                    .load(ItemUtils.getItemImageUrl(items.get(position), imageWidth, imageHeight))
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(viewHolder.imageView);
        }
        // A row whose title equals the previous row's title, as the padding repeats do, keeps its
        // grid cell but shows nothing.
        if (viewHolder.imageView != null && position > 0) {
            if (items.get(position).getTitle().equals(items.get(position - 1).getTitle())) {
                viewHolder.container.setVisibility(View.INVISIBLE);
            }
        }

        viewHolder.itemView.setOnClickListener(view -> action.accept(items.get(position)));
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return Character.toString(items.get(pos).getTitle().charAt(0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView index;
        private TextView title;
        /**
         * This is null when the inflated layout has no view with this id, and then
         * onBindViewHolder loads no image and hides no repeats.
         */
        private ImageView imageView;
        private LinearLayout container;

        ViewHolder(View view) {
            super(view);
            index = view.findViewById(R.id.index_letter);
            title = view.findViewById(R.id.index_title);
            imageView = view.findViewById(R.id.index_image);
            container = view.findViewById(R.id.program_list_item_container);
        }

        /**
         * Margins are in pixels: 40 above rows that start a new letter group or show an image, and
         * 10 otherwise. The cast expects the item view to carry RecyclerView layout params.
         */
        void setMarginTop(boolean show) {
            if (show) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins(0, 40, 0, 0);
                itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins(0, 10, 0, 0);
                itemView.setLayoutParams(params);
            }
        }
    }
}
