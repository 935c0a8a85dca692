/*
 * Feeds a RecyclerView grid of content cards from a growing list of Items, each card showing an
 * image, titles, labels, a watch-progress bar and a more-menu button. onCreateViewHolder inflates
 * a card and sets its image and card heights from the grid item width. It also fills the shared
 * placeholder and image-size fields that setImage later reads during binding. onBindViewHolder
 * then runs a fixed chain of private setters that fill one holder from one Items object. Card taps
 * go to the action consumer and more-menu taps to the MoreMenuListener, while the login flag and
 * the playback map decide whether progress is drawn.
 */
package se.ixsavel.freetv.nova_bg.ui.see_all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Labels;
import nova.core.custom.BrandedLabel;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

/**
 * Adapter to display items into a Grid
 */
public class SeeAllGridAdapter extends RecyclerView.Adapter<SeeAllGridAdapter.ViewHolder> {
    /**
     * Adapter-owned backing list; setItems only appends to it, so items already shown keep their
     * positions when a later page arrives.
     */
    private final List<Items> itemList = new ArrayList<>();
    private final Context context;
    private final Consumer<Items> action;
    private final MoreMenuListener moreMenuListener;
    /**
     * Read both when sizing a new card (extra height) and when binding (progress bar visibility);
     * setLoggedIn changes it without rebinding cards already on screen.
     */
    private boolean isLoggedIn;
    /**
     * Playback entries keyed by item id, looked up in calculateVideoProgress; an empty map hides
     * every progress bar.
     */
    private Map<String, Playback> playbackItems;
    /**
     * Written by onCreateViewHolder and shared by all holders; setImage depends on these, which
     * holds because RecyclerView creates a holder before it binds one.
     */
    private Drawable placeholder;
    private int imageWidth;
    private int imageHeight;


    public SeeAllGridAdapter(Context context, Consumer<Items> action, MoreMenuListener moreMenuListener, boolean isLoggedIn, Map<String, Playback> playbackItems) {
        this.context = context;
        this.action = action;
        this.moreMenuListener = moreMenuListener;
        this.isLoggedIn = isLoggedIn;
        this.playbackItems = playbackItems;
    }

    /**
     * Swaps the map reference without refreshing; progress bars change only as cards are bound
     * again.
     */
    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        this.playbackItems = playbackItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_card_grid_layout, null, false);
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);

        // CALCULATE DIMENSIONS
        imageWidth = ContextExtensionsKt.getGridItemWidth(context);
        // Height keeps a 0.56 ratio of the width, truncated by the int cast: a width of 320 gives
        // 179.2, stored as 179.
        imageHeight = (int) (imageWidth * 0.56f);
        int isLoggedInExtraHeight = isLoggedIn ? 60 : 0;

        // SET IMAGE DIMENSIONS
        View imageContainer = view.findViewById(R.id.card_image_container);
        // Only the image container gets the computed height; its width fills the grid cell.
        imageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));

        // SET ITEM DIMENSIONS
        LinearLayout itemContainer = view.findViewById(R.id.top_card_container);
        TextView title = view.findViewById(R.id.card_title);
        // Card height is worked out at creation from whatever items the list holds at that moment,
        // and a recycled holder keeps the height it was created with.
        int itemHeight = ItemUtils.calculateItemHeight(context, imageWidth, imageHeight, title, itemList, isLoggedInExtraHeight);
        itemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Items items = itemList.get(position);

        // SETS PROGRESS BAR AMOUNT
        setVideoProgress(holder, items);
        // SETS ON CLICK ACTION ON MORE MENU ICON
        setMoreMenuOptions(holder, items);
        // SETS IMAGE
        setImage(holder, items);
        // SETS IMAGE TITLE
        setTitle(holder, items);
        // SETS IMAGE SUBTITLE
        setSubTitle(holder, items);
        // SETS IMAGE SECOND SUBTITLE
        setSecondSubTitle(holder, items);
        // SETS LABEL
        setLabel(holder, items);
        // SETS ON CLICK ACTION TO OPEN THE IMAGE ITEM
        setClickAction(holder, items);
        // PLACE AD LABEL
        setAdLabel(holder, items);
        // PLACE BRANDED LABEL
        setBrandedLabel(holder, items);
    }

    /**
     * Appends rather than replaces, then redraws the whole grid; passing the same page twice shows
     * its items twice.
     */
    public void setItems(List<Items> itemList) {
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Only updates the flag; cards created or bound afterwards pick it up.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.isLoggedIn = loggedIn;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private void setVideoProgress(ViewHolder viewHolder, Items items) {
        // Progress shows only when logged in and at least one playback entry exists; an item with
        // no entry of its own then shows a bar at 0.
        if (isLoggedIn && !playbackItems.isEmpty()) {
            viewHolder.progressBar.setProgress(calculateVideoProgress(items));
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    private void setMoreMenuOptions(@NonNull ViewHolder viewHolder, Items items) {
        viewHolder.moreMenu.setVisibility(View.VISIBLE);
        // The listener captures this binding's item, and each bind replaces it, so a recycled
        // card's menu acts on the item it now shows.
        viewHolder.moreMenu.setOnClickListener(v -> moreMenuListener.onMoreMenuClick(items, viewHolder.moreMenu, MorePopupManager.getMorePopupOptionsForItem(items)));
    }

    private void setImage(@NonNull ViewHolder viewHolder, Items items) {
        // The image URL is sized to the width and height computed at view creation; the
        // placeholder stays visible while Glide loads, and centerCrop fills the image view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(ItemsExtensionsKt.convertImageUrl(items, imageWidth, imageHeight))
                .placeholder(placeholder);

        requestBuilder.centerCrop().into(viewHolder.imageView);
    }

    private void setTitle(@NonNull ViewHolder viewHolder, Items items) {
        viewHolder.title.setText(ItemsExtensionsKt.findTitle(items));
        viewHolder.title.setVisibility(View.VISIBLE);
    }

    private void setSubTitle(@NonNull ViewHolder viewHolder, Items items) {
        String subTitle = ItemsExtensionsKt.findSubTitle(items, context);
        viewHolder.subTitle.setText(subTitle);
        // An empty subtitle collapses the view with GONE so it takes no space in the card.
        viewHolder.subTitle.setVisibility(subTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setSecondSubTitle(@NonNull ViewHolder viewHolder, Items items) {

        String secondSubTitle = ItemUtils.getSecondSubTitleForItems(items, context, false);

        if (!secondSubTitle.isEmpty()) {
            viewHolder.secondSubTitle.setVisibility(View.VISIBLE);
            // Text containing a pipe is handed to decorateActiveText together with the view; plain
            // text is set directly.
            if (secondSubTitle.contains("|"))
                ItemUtils.decorateActiveText(context, secondSubTitle, viewHolder.secondSubTitle);
            else
                viewHolder.secondSubTitle.setText(secondSubTitle);

        } else
            viewHolder.secondSubTitle.setVisibility(View.GONE);
    }

    /**
     * Only the first entry of labels is shown; it may be a plain String, drawn on the app blue, or
     * a Labels object carrying its own title and background colour.
     */
    private void setLabel(@NonNull ViewHolder viewHolder, Items items) {
        // Either String or Labels object
        if (items.getLabels() != null && items.getLabels().length > 0) {
            Object label = items.getLabels()[0];

            if (label instanceof String) {
                String labelString = (String) label;
                viewHolder.label.setText(labelString);
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
            } else if (label instanceof Labels) {
                Labels newLabel = (Labels) label;
                viewHolder.label.setText(newLabel.getTitle());
                viewHolder.label.setVisibility(View.VISIBLE);

                try {
                    // Color.parseColor throws on an unparseable colour string; any exception here
                    // falls back to the app blue so the rest of binding still runs.
                    viewHolder.label.setBackgroundColor(Color.parseColor(newLabel.getBackgroundColor()));
                } catch (Exception e) {
                    viewHolder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
                }
            }
        } else
            viewHolder.label.setVisibility(View.GONE);
    }

    private void setClickAction(@NonNull ViewHolder viewHolder, Items items) {
        // A tap anywhere on the card hands this item to the action consumer given at construction.
        viewHolder.itemView.setOnClickListener(v -> action.accept(items));
    }

    private void setAdLabel(@NonNull ViewHolder viewHolder, Items items) {
        String label = ItemsExtensionsKt.getAdLabel(items, viewHolder.adLabel.getContext());
        viewHolder.adLabel.applyText(label);
    }

    private void setBrandedLabel(@NonNull ViewHolder viewHolder, Items items) {
        String brandTitle = ItemsExtensionsKt.findBrandName(items);
        viewHolder.brandedLabel.applyText(brandTitle);
    }

    /**
     * Looks up each child view once per inflated card, so binding does no repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView subTitle;
        TextView secondSubTitle;
        TextView label;
        BrandedLabel adLabel;
        ImageView moreMenu;
        ProgressBar progressBar;
        BrandedLabel brandedLabel;

        private ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.card_image);
            title = view.findViewById(R.id.card_title);
            subTitle = view.findViewById(R.id.card_subtitle);
            secondSubTitle = view.findViewById(R.id.card_second_subtitle);
            label = view.findViewById(R.id.card_label);
            moreMenu = view.findViewById(R.id.moreMenu);
            progressBar = view.findViewById(R.id.top_card_progress);
            brandedLabel = view.findViewById(R.id.brandedLabel);
            adLabel = view.findViewById(R.id.adLabel);
        }

    }

    /**
     * Returns 0 when the item has no playback entry or no duration; otherwise Playback.getProgress
     * turns the item's duration into the bar value.
     */
    private int calculateVideoProgress(Items item) {
        Playback playback = playbackItems.get(item.getId());
        return playback != null && item.getContentDetails().getDuration() != null
                ? playback.getProgress(item.getContentDetails().getDuration())
                : 0;
    }

}
