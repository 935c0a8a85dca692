/*
 * Shows a list of collection items as cards in a RecyclerView, with a layout chosen by screen
 * orientation. onCreateViewHolder picks a grid card in landscape or a left-image card otherwise,
 * and records the image size and placeholder in adapter fields that onBindViewHolder then reads.
 * Binding loads a sized image with Glide, shows or hides the label and subtitle views, and, for
 * logged-in users, sets a watch progress bar from the playback map keyed by item id. A tap on a
 * card passes the item to the action consumer and records a tracking event; a tap on the more icon
 * wraps the item and opens the more menu.
 */
package se.ixsavel.freetv.nova_bg.ui.collection.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallerex.app.network.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nova.core.analytics.facades.SeasonTrackingFacade;
import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.custom.BrandedLabel;
import nova.core.data.model.CollectionPageListItem;
import nova.core.extensions.CollectionPageListItemExtensionsKt;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ImageExtensionsKt;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class CollectionPageAdapter extends RecyclerView.Adapter<CollectionPageAdapter.ViewHolder> {
    private final List<CollectionPageListItem> itemList = new ArrayList<>();
    private final Consumer<CollectionPageListItem> action;
    private final Context context;
    /**
     * Image size and placeholder are overwritten each time a view holder is created and read on
     * every bind, so all cards share the values from the latest creation.
     */
    private int imageWidth;
    private int imageHeight;
    private Drawable placeholder;
    private boolean isLoggedIn;
    private final MoreMenuListener moreMenuListener;
    /**
     * Map from item id to playback state, read in onBindViewHolder and calculateVideoProgress; it
     * can be replaced with setPlaybackItems.
     */
    private Map<String, Playback> playbackItems;
    private final SeasonTrackingFacade trackingFacade;

    public CollectionPageAdapter(SeasonTrackingFacade trackingFacade, Context context, boolean isLoggedIn, Consumer<CollectionPageListItem> action, MoreMenuListener moreMenuListener, Map<String, Playback> playbackItems) {
        this.context = context;
        this.action = action;
        this.trackingFacade = trackingFacade;
        this.moreMenuListener = moreMenuListener;
        this.isLoggedIn = isLoggedIn;
        this.playbackItems = playbackItems;
    }
    /**
     * Only affects cards bound afterwards; nothing is redrawn here.
     */
    public void setIsUserLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * Replaces the whole list and redraws every row; setItems with an empty list leaves the
     * adapter empty, like clear.
     */
    public void setItems(List<CollectionPageListItem> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, keeping any earlier items, and then redraws every row.
     */
    public void addItems(List<CollectionPageListItem> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloaded on every creation, so the placeholder field is set before any bind uses it.
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);
        View v;
        if (NetworkUtils.INSTANCE.isLandscape()) {
            // Inflated with no parent, so the root's XML layout parameters are not applied here;
            // the image container gets explicit parameters just below.
            v = LayoutInflater.from(context).inflate(R.layout.top_card_grid_layout, null, false);
            imageWidth = ContextExtensionsKt.getGridItemWidth(context);
            // Grid images use a fixed 0.56 ratio with the fractional part dropped: a grid width of
            // 400 px gives a height of 224 px.
            imageHeight = (int) (imageWidth * 0.56F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            v.findViewById(R.id.card_image_container).setLayoutParams(params);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.left_card_layout, null, false);
            // Portrait cards take both image sizes from dimension resources instead of computing
            // them.
            imageWidth = context.getResources().getDimensionPixelSize(R.dimen.left_layout_image_width);
            imageHeight = context.getResources().getDimensionPixelSize(R.dimen.left_layout_height);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectionPageListItem item = itemList.get(position);
        String url = item.getImage();
        // The width and height go into the image URL helper along with the raw URL; the
        // placeholder shows until Glide finishes, and centerCrop fills the view.
        Glide.with(context).load(ImageExtensionsKt.createImageUrlWithParams(url, imageWidth, imageHeight)).placeholder(placeholder).centerCrop().into(holder.imageView);

        // A null label hides the view, so a recycled row does not keep the previous item's label.
        if (item.getLabel() != null) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(item.getLabel());
        } else {
            holder.label.setVisibility(View.GONE);
        }

        holder.title.setText(item.getTitle());
        holder.title.setVisibility(View.VISIBLE);

        // Subtitles are hidden when null or empty, which also clears leftovers from recycled rows.
        if (item.getSubTitle() != null && !item.getSubTitle().isEmpty()) {
            holder.subTitle.setText(item.getSubTitle());
            holder.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }

        if (item.getSecondSubTitle() != null && !item.getSecondSubTitle().isEmpty()) {
            holder.secondSubTitle.setText(item.getSecondSubTitle());
            holder.secondSubTitle.setVisibility(View.VISIBLE);
        } else {
            holder.secondSubTitle.setVisibility(View.GONE);
        }
        // Progress is only considered for logged-in users with at least one playback entry.
        if (isLoggedIn) {
            if(!playbackItems.isEmpty())
            {
                int progress = calculateVideoProgress(item);
                // A zero progress, including items with no playback entry, still shows the bar,
                // set to 0 so a recycled row does not keep an old value.
                if (progress == 0) {
                    // findViewById returns null when the inflated layout has no view with that id,
                    // so every use of progress is null-checked.
                    if (holder.progress != null) {
                        holder.progress.setProgress(0);
                        holder.progress.setVisibility(View.VISIBLE);
                    }
                } else if (holder.progress != null) {
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.progress.setProgress(progress);
                }
            }
        } else {
            if (holder.progress != null) {
                holder.progress.setVisibility(View.GONE);
            }
        }

        // Wraps the collection item in an Items object because the more-menu listener and the
        // popup options work on Items.
        holder.moreMenu.setOnClickListener(v -> {
            Items rawItem = new Items();
            rawItem.setCollectionItem(item);
            moreMenuListener.onMoreMenuClick(rawItem, holder.moreMenu, MorePopupManager.getMorePopupOptionsForCollection(rawItem));
        });

        // The consumer runs first, then the click is tracked with the preferences file named
        // "KEY".
        holder.itemView.setOnClickListener(v -> {
            action.accept(item);
            final SharedPreferences sharedPreferences = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
            trackingFacade.trackSeasonClickEvent(sharedPreferences, item);
        });

        setAdLabel(holder, item);

        setBrandedLabel(holder, item);
    }

    /**
     * Returns 0 unless the item is a VIDEO or CLIP, has a playback entry under its id and has a
     * duration; otherwise the value comes from Playback.getProgress with that duration.
     */
    public int calculateVideoProgress(CollectionPageListItem item) {
        int progress = 0;
        if (item != null && (item.getType().equals(Items.Type.VIDEO) || item.getType().equals(Items.Type.CLIP))) {
            Playback progressItem = playbackItems.get(item.getId());
            if (progressItem != null && item.getDuration() != null) {
                progress = progressItem.getProgress(item.getDuration());
            }
        }
        return progress;
    }
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        this.playbackItems = playbackItems;
    }

    /**
     * Looks up every child view once per created view so binding does not repeat the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView label;
        TextView title;
        TextView subTitle;
        TextView secondSubTitle;
        ImageView moreMenu;
        ProgressBar progress;
        BrandedLabel brandedLabel;
        final BrandedLabel adLabel;

        private ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.card_image);
            label = itemView.findViewById(R.id.card_label);
            title = itemView.findViewById(R.id.card_title);
            subTitle = itemView.findViewById(R.id.card_subtitle);
            secondSubTitle = itemView.findViewById(R.id.card_second_subtitle);
            moreMenu = itemView.findViewById(R.id.moreMenu);
            progress = itemView.findViewById(R.id.top_card_progress);
            brandedLabel = itemView.findViewById(R.id.brandedLabel);
            adLabel = itemView.findViewById(R.id.adLabel);
        }
    }

    /**
     * The text comes from the item and the label's own context, then goes to
     * BrandedLabel.applyText.
     */
    private void setAdLabel(final ViewHolder holder, final CollectionPageListItem item) {
        String adLogo = CollectionPageListItemExtensionsKt.getAdLabel(item, holder.adLabel.getContext());
        holder.adLabel.applyText(adLogo);
    }

    /**
     * Shows the first brand name found on the item through the same applyText call as the ad
     * label.
     */
    private void setBrandedLabel(final ViewHolder holder, final CollectionPageListItem item) {
        String channelName = CollectionPageListItemExtensionsKt.findFirstBrandName(item);
        holder.brandedLabel.applyText(channelName);
    }
}
