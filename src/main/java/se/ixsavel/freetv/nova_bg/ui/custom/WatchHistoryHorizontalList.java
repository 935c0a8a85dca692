/*
 * Shows a titled horizontal row of watch-history cards and passes taps on a card, on its menu
 * button and on the optional "see all" link to callbacks the caller supplies. The outer view
 * inflates its layout once and keeps the list. Each call to setListData or setIsLoggedIn installs
 * a fresh HorizontalListAdapter, which reads the outer list, click action and menu listener
 * directly instead of holding copies. The setters return the view so calls can be chained, and
 * setItemOnClickAction may come after the data because the action is looked up only when a card is
 * tapped.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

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
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.WatchHistoryVideoExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class WatchHistoryHorizontalList extends LinearLayout {
    private RecyclerView recyclerView;
    private TextView title;
    private TextView seeAll;
    private Consumer<WatchHistoryVideo> action;
    private ImageView imageView;
    /**
     * Read by the adapter for the item count, for binding and for the card height. It must be
     * non-null before any adapter is installed.
     */
    private List<WatchHistoryVideo> watchHistoryVideos;
    private MoreMenuListener moreMenuListener;
    private String slug;
    private boolean isLoggedin;

    public WatchHistoryHorizontalList(Context context, MoreMenuListener moreMenuListener) {
        super(context);
        this.moreMenuListener = moreMenuListener;
        init(context);
    }
    /**
     * Stores the flag and rebuilds the adapter, so the cards are bound again from the current
     * list. The list must already have been set, because the new adapter's getItemCount reads it.
     */
    public void setIsLoggedIn(boolean value) {
        this.isLoggedin = value;
        updateRecyclerView();
    }
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_list_layout_watch_history, this, true);

        recyclerView = view.findViewById(R.id.horizontal_list_recycler_view);
        // Runs once per view because init is called only from the constructor; RecyclerView adds
        // decorations cumulatively, so adding this again elsewhere would stack the spacing.
        recyclerView.addItemDecoration(ContextExtensionsKt.getHorizontalItemDecoration(context));
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relaying itself out when content changes.
        recyclerView.setHasFixedSize(true);

        title = view.findViewById(R.id.horizontal_list_title);
        seeAll = view.findViewById(R.id.horizontal_list_more);
        imageView = view.findViewById(R.id.horizontal_list_image);
    }

    public WatchHistoryHorizontalList setTitle(String t) {
        title.setText(t);
        return this;
    }

    /**
     * Besides storing the slug, this restyles the header with a white title and a hidden header
     * image. No other setter here undoes either change.
     */
    public WatchHistoryHorizontalList setSlug(String slug) {
        this.slug = slug;
        title.setTextColor(getResources().getColor(R.color.white));
        imageView.setVisibility(GONE);
        return this;
    }
    public WatchHistoryHorizontalList setListData(List<WatchHistoryVideo> watchHistoryVideos) {
        this.watchHistoryVideos = watchHistoryVideos;
        updateRecyclerView();
        return this;
    }

    public WatchHistoryHorizontalList setItemOnClickAction(Consumer<WatchHistoryVideo> action) {
        this.action = action;
        return this;
    }

    /**
     * Makes the link visible. The callback receives the title text as it reads at tap time, so a
     * later setTitle changes the value passed.
     */
    public void setSeeAllClickAction(Consumer<String> action) {
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setOnClickListener(v -> action.accept(title.getText().toString()));
    }

    /**
     * A new adapter, rather than a change notification, discards every existing holder. As a
     * result, onCreateViewHolder runs again and recomputes the card size from the current list.
     */
    private void updateRecyclerView() {
        recyclerView.setAdapter(new HorizontalListAdapter());
    }

    /**
     * Holds the card's child views so that each bind can skip repeating findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cardContainer;
        ImageView image;
        TextView title;
        TextView subTitle;
        TextView secondSubTitle;
        TextView label;

        ViewHolder(@NonNull View itemView, LinearLayout cardContainer, ImageView image, TextView title, TextView subTitle,
                   TextView secondSubTitle, TextView label) {
            super(itemView);
            this.cardContainer = cardContainer;
            this.image = image;
            this.title = title;
            this.subTitle = subTitle;
            this.secondSubTitle = secondSubTitle;
            this.label = label;
        }
    }

    /**
     * Declared as an inner class so it can read the outer list, action and menu listener at bind
     * and tap time.
     */
    class HorizontalListAdapter extends RecyclerView.Adapter<ViewHolder> {

        private int imageWidth;
        private int imageHeight;
        private Drawable placeholder;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.top_card_layout, parent, false);

            // These adapter fields are filled when a holder is created and read in
            // onBindViewHolder. A holder is always created before it is bound, so they are set by
            // then.
            placeholder = ContextCompat.getDrawable(getContext(), R.drawable.item_image_placeholder);

            imageWidth = getResources().getDimensionPixelSize(R.dimen.top_card_width);
            imageHeight = getResources().getDimensionPixelSize(R.dimen.top_card_image_height);

            LinearLayout cardContainer = view.findViewById(R.id.top_card_container);
            ImageView image = view.findViewById(R.id.card_image);
            TextView title = view.findViewById(R.id.card_title);
            TextView subTitle = view.findViewById(R.id.card_subtitle);
            TextView secondSubTitle = view.findViewById(R.id.card_second_subtitle);
            TextView label = view.findViewById(R.id.card_label);

            // The width comes from a fixed dimension. The height comes from ItemUtils, using the
            // image size, the title view and the whole list; no position is passed, so the height
            // never depends on which item the card will later show.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.top_card_width),
                    ItemUtils.calculateWatchHistoryItemHeight(getContext(), imageWidth, imageHeight, title, watchHistoryVideos));
            cardContainer.setLayoutParams(params);

            return new ViewHolder(view, cardContainer, image, title, subTitle, secondSubTitle, label);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WatchHistoryVideo watchHistoryVideo = watchHistoryVideos.get(position);
            // Requests an image sized to the card dimensions, shows the placeholder until it
            // loads, and center-crops it to fill the frame.
            Glide.with(getContext()).load(ItemUtils.getItemImageUrl(watchHistoryVideo, imageWidth, imageHeight))
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(holder.image);

            holder.title.setText(watchHistoryVideo.getTitle());
            holder.title.setVisibility(View.VISIBLE);

            String subtitle = watchHistoryVideo.getDescription();
            // Both null and "" hide the subtitle. Visibility is set on every bind, so a recycled
            // holder never keeps text or visibility from an earlier item.
            if (subtitle != null && !subtitle.isEmpty()) {
                holder.subTitle.setText(subtitle);
                holder.subTitle.setVisibility(View.VISIBLE);
            } else {
                holder.subTitle.setVisibility(View.GONE);
            }

            String secondSubtitle = ItemUtils.getSecondSubTitleForItems(watchHistoryVideo.getDuration(), watchHistoryVideo.getTag(),
                    watchHistoryVideo.getIsContentDetailEmpty(), watchHistoryVideo.getAvailableTo(), getContext());
            // The helper's result must be non-null. An empty result hides the row. A value
            // containing a vertical bar, for example "x|y", goes through decorateActiveText, and
            // any other value is set as plain text.
            if (!secondSubtitle.isEmpty()) {
                holder.secondSubTitle.setVisibility(View.VISIBLE);
                if (secondSubtitle.contains("|")) {
                    ItemUtils.decorateActiveText(getContext(), secondSubtitle, holder.secondSubTitle);
                } else {
                    holder.secondSubTitle.setText(secondSubtitle);
                }
            } else {
                holder.secondSubTitle.setVisibility(View.GONE);
            }

            // Any non-null label, even an empty one, shows the badge on the blue background; null
            // hides it.
            if (watchHistoryVideo.getLabel() != null) {
                holder.label.setText(watchHistoryVideo.getLabel());
                holder.label.setVisibility(View.VISIBLE);

                try {
                    holder.label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                } catch (Exception e) {
                    holder.label.setBackgroundColor(ContextCompat.getColor(getContext(),
                            R.color.mainAppBlue));
                }
            } else {
                holder.label.setVisibility(View.GONE);
            }

            // The action is read when the card is tapped, not when it is bound. An action set
            // after binding is therefore used, and a null action makes the tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (action != null) {
                    action.accept(watchHistoryVideo);
                }
            });
            // The menu button belongs to this holder's card, not to the last created one
            ImageView moreMenu = holder.itemView.findViewById(R.id.moreMenu);
            moreMenu.setOnClickListener(v -> {
                // The video is converted to Items only on tap, and the popup options are derived
                // from that converted item. Without a listener the tap does nothing.
                Items item = WatchHistoryVideoExtensionsKt.toItems(watchHistoryVideo);
                if (moreMenuListener != null) {
                    moreMenuListener.onMoreMenuClick(item, moreMenu, MorePopupManager.getMorePopupOptionsForItem(item));

                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer list each time it is asked, so it needs setListData to have supplied
            // a non-null list first.
            return watchHistoryVideos.size();
        }
    }
}
