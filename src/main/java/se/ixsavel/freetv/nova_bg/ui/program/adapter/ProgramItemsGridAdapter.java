/*
 * Shows a grid of mixed content items as cards, with image, title, subtitle, first label, ad and
 * brand labels, a progress bar and a more-menu button. Items come from the list passed to the
 * constructor and grow through updateItemList. onBindViewHolder runs the set helpers in turn. Each
 * item's type from getTypeOrUnknown decides whether progress can show and which more-menu options
 * apply. The login flag is static, so every instance shares it.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallerex.app.network.utils.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Items.Type;
import nova.core.api.response.topic.Labels;
import nova.core.custom.BrandedLabel;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class ProgramItemsGridAdapter extends RecyclerView.Adapter<ProgramItemsGridAdapter.ViewHolder> {

    /**
     * Static: setIsLoggedIn on any instance changes this flag for all instances, but only the
     * instance called redraws.
     */
    private static boolean isLoggedIn;
    private List<Items> itemList;
    private final Context context;
    private final Consumer<Items> action;
    private final MoreMenuListener moreMenuListener;
    private int imageHeight;
    private int imageWidth;
    private Drawable placeholder;
    private Map<String, Playback> playbackItems;

    /**
     * The list is stored as given, not copied, so updateItemList also grows the caller's list, and
     * changes the caller makes show up here.
     */
    public ProgramItemsGridAdapter(List<Items> itemList,
                                   Context context,
                                   Consumer<Items> action,
                                   MoreMenuListener moreMenuListener,
                                   Map<String, Playback> playbackItems) {
        this.itemList = itemList;
        this.context = context;
        this.action = action;
        this.moreMenuListener = moreMenuListener;
        this.playbackItems = playbackItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_card_grid_layout, null, false);
        // Recomputed for each new holder and read by setImage on every bind. The height depends on
        // the orientation at the time the holder is created.
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);
        imageWidth = ContextExtensionsKt.getGridItemWidth(context);
        imageHeight = context.getResources().getDimensionPixelSize(
                NetworkUtils.INSTANCE.isLandscape() ? R.dimen.top_card_image_height : R.dimen.top_card_grid_image_height
        );

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Items item = itemList.get(position);

        setVideoProgress(holder, item);
        setMoreMenuOptions(holder, item);
        setImage(holder, item);
        setTitle(holder, item);
        setSubTitle(holder, item);
        setLabel(holder, item);
        setClickAction(holder, item);

        setAdLabel(holder, item);
        setBrandedLabel(holder, item);

    }

    private void setVideoProgress(@NonNull ViewHolder holder, @NonNull Items item) {
        Type type = ItemsExtensionsKt.getTypeOrUnknown(item);
        // Progress shows only for VIDEO or CLIP items, and only with a logged-in user and a
        // non-empty playback map. For example, a TV_SHOW card hides the bar even when playback
        // entries exist.
        if (isLoggedIn && (playbackItems != null) && !playbackItems.isEmpty() && (
                type.equals(Type.VIDEO) || type.equals(Type.CLIP)
        )) {
            int progress = calculateVideoProgress(item);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    private void setMoreMenuOptions(@NonNull ViewHolder holder, @NonNull Items item) {
        Type type = ItemsExtensionsKt.getTypeOrUnknown(item);
        // Other types get no click listener, and any listener from an earlier item is cleared.
        if (type.equals(Type.VIDEO) || type.equals(Type.CLIP)) {
            // VIDEO and CLIP get options built from the item, and TV_SHOW gets a fixed option set.
            // The listener is called without a null check, so moreMenuListener must be non-null
            // whenever such items are shown.
            holder.moreMenu.setOnClickListener(view -> moreMenuListener.onMoreMenuClick(item, holder.moreMenu, MorePopupManager.getMorePopupOptionsForItem(item)));
        } else if (type.equals(Type.TV_SHOW)) {
            holder.moreMenu.setOnClickListener(view -> moreMenuListener.onMoreMenuClick(item, holder.moreMenu, MorePopupManager.getMorePopupOptionsForTvShow()));
        } else {
            holder.moreMenu.setOnClickListener(null);
        }
    }

    private void setImage(@NonNull ViewHolder holder, @NonNull Items item) {
        // Requests an image URL sized to the grid cell, with the placeholder shown while Glide
        // loads it.
        Glide.with(context).load(ItemUtils.getItemImageUrl(item, imageWidth, imageHeight))
                .placeholder(placeholder).centerCrop().into(holder.imageView);
    }

    private void setTitle(@NonNull ViewHolder holder, @NonNull Items item) {
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(ItemsExtensionsKt.findTitle(item));
    }

    private void setSubTitle(@NonNull ViewHolder holder, @NonNull Items item) {
        String subtitle = ItemsExtensionsKt.findSubTitle(item, context);
        holder.subTitle.setText(subtitle);
        // An empty subtitle hides the view so the card has no blank line.
        holder.subTitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setLabel(@NonNull ViewHolder holder, @NonNull Items item) {
        if ((item.getLabels() != null) && (item.getLabels().length > 0)) {

            // Only the first label is used, and a String is checked before Labels. A color string
            // that Color.parseColor rejects falls back to the app blue.
            Object o = item.getLabels()[0];
            if (o instanceof String) {
                String label = (String) o;
                holder.label.setText(label);
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
            } else if (o instanceof Labels) {
                Labels label = (Labels) o;
                holder.label.setText(label.getTitle());
                holder.label.setVisibility(View.VISIBLE);
                try {
                    holder.label.setBackgroundColor(Color.parseColor(label.getBackgroundColor()));
                } catch (Exception e) {
                    holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
                }
            }

        } else {
            holder.label.setVisibility(View.GONE);
        }
    }

    private void setClickAction(@NonNull ViewHolder holder, @NonNull Items item) {
        // Replaced on each bind so a recycled card passes its current item to action.
        holder.itemView.setOnClickListener(view -> action.accept(item));
    }

    private void setAdLabel(@NonNull ViewHolder holder, @NonNull Items item) {
        String adLabel = ItemsExtensionsKt.getAdLabel(item, holder.adLabel.getContext());
        holder.adLabel.applyText(adLabel);
    }

    private void setBrandedLabel(@NonNull ViewHolder holder, @NonNull Items item) {
        String brandedLabel = ItemsExtensionsKt.findBrandName(item);
        holder.brandedLabel.applyText(brandedLabel);
    }

    /**
     * Looks up playback by item id and reads the duration from the item's content details. A
     * missing entry or a null duration gives 0.
     */
    private int calculateVideoProgress(Items items) {
        Playback p = null;
        if (playbackItems != null) {
            p = playbackItems.get(items.getId());
        }
        return (p != null && items.getContentDetails().getDuration() != null) ? p.getProgress(items.getContentDetails().getDuration()) : 0;
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Does not notify the adapter; the caller must trigger a refresh for the new items to appear.
     */
    public void updateItemList(List<Items> itemList) {
        this.itemList.addAll(itemList);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        ProgramItemsGridAdapter.isLoggedIn = isLoggedIn;
        // Rebinds every card so progress bars match the new login state.
        notifyDataSetChanged();
    }

    public void setPlaybackItems(@NotNull Map<String, Playback> playbackItems) {
        // Does not notify the adapter; the new map is used only on later binds.
        this.playbackItems = playbackItems;
    }

    /**
     * Finds the card views once per inflated layout so binds avoid repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView title;
        final TextView subTitle;
        final TextView secondSubTitle;
        final TextView label;
        final ImageView moreMenu;
        final ProgressBar progressBar;
        final BrandedLabel brandedLabel;
        final BrandedLabel adLabel;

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

}
