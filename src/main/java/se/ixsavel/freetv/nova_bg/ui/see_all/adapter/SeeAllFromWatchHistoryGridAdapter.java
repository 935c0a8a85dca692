/*
 * Shows watch-history videos as grid cards in a RecyclerView. onCreateViewHolder inflates a card
 * and sizes its image area and whole card from the constructor's dimensions and the full item
 * list, and onBindViewHolder fills a card through a fixed sequence of setters. A tap on a card
 * passes the raw WatchHistoryVideo to the action consumer, while a tap on the more icon converts
 * it to Items and hands it to moreMenuListener with options from MorePopupManager. The list is
 * kept by reference, so a caller that changes it must notify the adapter itself.
 */
package se.ixsavel.freetv.nova_bg.ui.see_all.adapter;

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

import java.util.List;

import nova.core.api.response.topic.Items;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.extensions.WatchHistoryVideoExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class SeeAllFromWatchHistoryGridAdapter extends RecyclerView.Adapter<SeeAllFromWatchHistoryGridAdapter.ViewHolder> {
    /**
     * Not copied: getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<WatchHistoryVideo> itemList;
    private Context context;
    private int imageWidth;
    private int imageHeight;
    /**
     * Stays null until the first onCreateViewHolder loads it, which always happens before any bind
     * uses it in setImage.
     */
    private Drawable placeholder;
    private Consumer<WatchHistoryVideo> action;
    private MoreMenuListener moreMenuListener;
    private boolean isLoggedIn;

    public SeeAllFromWatchHistoryGridAdapter(List<WatchHistoryVideo> itemList,
                                             Context context,
                                             int imageWidth,
                                             int imageHeight,
                                             Consumer<WatchHistoryVideo> action,
                                             MoreMenuListener moreMenuListener,
                                             boolean isLoggedIn) {
        this.itemList = itemList;
        this.context = context;
        this.action = action;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.isLoggedIn = isLoggedIn;
        this.moreMenuListener = moreMenuListener;
    }

    @NonNull
    @Override
    public SeeAllFromWatchHistoryGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout parameters, which is why the
        // code below sets the sizes explicitly.
        View cardView = LayoutInflater.from(context).inflate(R.layout.top_card_grid_layout, null, false);

        // Reloaded each time a holder is created, though it is always the same drawable resource.
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);

        View imageContainer = cardView.findViewById(R.id.card_image_container);
        // The image area fills the card's width, and its height is fixed at imageHeight regardless
        // of the loaded image.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageContainer.setLayoutParams(lp);

        TextView title = cardView.findViewById(R.id.card_title);

        LinearLayout container = cardView.findViewById(R.id.top_card_container);
        // No item is bound at creation time, so the card height is computed from the whole
        // itemList, giving every card created the same height.
        container.setLayoutParams(
                new LinearLayout
                        .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ItemUtils.calculateWatchHistoryItemHeight(context, imageWidth, imageHeight, title, itemList)));

        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(@NonNull SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, int position) {
        // The position indexes straight into itemList, so it must stay within getItemCount.
        WatchHistoryVideo item = itemList.get(position);
        setImage(holder, item);
        setTitle(holder, item);
        setSubTitle(holder, item);
        setSecondSubTitle(holder, item);
        setLabel(holder, item);
        setMoreMenuOptions(holder, item);
        setClickAction(holder, item);
    }

    private void setSubTitle(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        String subTitle = item.getDescription();
        holder.subTitle.setText(subTitle);
        // An empty description, for example "", hides the subtitle so it takes no space; a null
        // description would throw on isEmpty.
        holder.subTitle.setVisibility(subTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setImage(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        Glide
                .with(context)
                .load(ItemUtils.getItemImageUrl(item, imageWidth, imageHeight))
                .placeholder(placeholder)
                .centerCrop()
                .into(holder.imageView);
    }

    private void setTitle(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        holder.title.setText(item.getTitle());
        // Set explicitly because recycled holders may carry visibility from earlier use.
        holder.title.setVisibility(View.VISIBLE);
    }

    private void setSecondSubTitle(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        // Always hidden for watch-history cards; the item is not consulted.
        holder.secondSubTitle.setVisibility(View.GONE);
    }

    private void setLabel(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        holder.label.setVisibility(View.GONE);
    }

    private void setMoreMenuOptions(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        // The conversion happens at bind time, and the lambda captures the result, so the menu
        // sees the item as it was when bound.
        Items current = WatchHistoryVideoExtensionsKt.toItems(item);
        holder.moreMenu.setOnClickListener(view ->
                moreMenuListener.onMoreMenuClick(
                        current,
                        holder.moreMenu,
                        MorePopupManager.getMorePopupOptionsForItem(current))
        );
    }

    private void setClickAction(SeeAllFromWatchHistoryGridAdapter.ViewHolder holder, WatchHistoryVideo item) {
        holder.itemView.setOnClickListener(view -> {
            // With no consumer supplied, card taps are ignored instead of failing.
            if (action != null) {
                action.accept(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * Looks up each child view once per inflated card so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView subTitle;
        TextView secondSubTitle;
        TextView label;
        ImageView moreMenu;

        private ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.card_image);
            title = itemView.findViewById(R.id.card_title);
            subTitle = itemView.findViewById(R.id.card_subtitle);
            secondSubTitle = itemView.findViewById(R.id.card_second_subtitle);
            label = itemView.findViewById(R.id.card_label);
            moreMenu = itemView.findViewById(R.id.moreMenu);
        }
    }
}
