/*
 * Shows a growing grid of episode cards in a RecyclerView. Each card has an image, title,
 * subtitle, first label, ad and brand labels, an optional watch-progress bar and a more-menu
 * button. Episodes arrive through addItems, and onBindViewHolder runs the set helpers in turn on
 * one holder. Image size and placeholder live in fields that onCreateViewHolder refreshes and
 * setImage reads. Login state and the playback map, keyed by episode id, decide whether progress
 * shows; replacing either affects only cards bound afterwards.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Labels;
import nova.core.api.response.tv_show.Episode;
import nova.core.custom.BrandedLabel;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.EpisodeExtensionsKt;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuEpisodeListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class ProgramDetailGridAdapter extends RecyclerView.Adapter<ProgramDetailGridAdapter.ViewHolder> {

    private final List<Episode> itemList = new ArrayList<>();
    private final Consumer<Episode> action;
    private final Context context;
    private int imageHeight;
    private int imageWidth;
    private Drawable placeholder;
    private boolean isLoggedIn;
    private MoreMenuEpisodeListener moreMenuListener;
    private Map<String, Playback> playbackItems;

    /**
     * With this constructor moreMenuListener and playbackItems stay null, so the progress bar is
     * hidden and more-menu clicks do nothing.
     */
    public ProgramDetailGridAdapter(Context context, Consumer<Episode> action) {
        this.context = context;
        this.action = action;
    }

    public ProgramDetailGridAdapter(@NotNull Context context,
                                    Map<String, Playback> playbackItems,
                                    @NotNull Consumer<Episode> action,
                                    boolean isLoggedIn,
                                    @NotNull MoreMenuEpisodeListener moreMenuListener) {
        this(context, action);
        this.isLoggedIn = isLoggedIn;
        this.moreMenuListener = moreMenuListener;
        this.playbackItems = playbackItems;
    }

    /**
     * Does not notify the adapter, so cards already on screen keep their progress state until they
     * are rebound.
     */
    public void setIsUserLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * Appends rather than replaces, then redraws the whole grid. An empty list is ignored, so it
     * causes no refresh.
     */
    public void addItems(List<Episode> itemList) {
        if (!itemList.isEmpty()) {
            this.itemList.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_card_grid_layout, null, false);
        // These shared values are recomputed each time a holder is created. The height follows the
        // current orientation, so after a rotation new holders use the landscape or grid card
        // height.
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);
        imageWidth = ContextExtensionsKt.getGridItemWidth(context);
        imageHeight = context.getResources().getDimensionPixelSize(
                NetworkUtils.INSTANCE.isLandscape() ? R.dimen.top_card_image_height : R.dimen.top_card_grid_image_height
        );

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Episode item = itemList.get(position);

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

    private void setVideoProgress(@NonNull ViewHolder holder, @NonNull Episode item) {
        // Progress needs a logged-in user and at least one playback entry. When both hold, every
        // card shows the bar, at 0 for an episode with no entry or no duration.
        if (isLoggedIn && (playbackItems != null) && (playbackItems.size() > 0)) {
            int progress = calculateVideoProgress(item);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    private void setMoreMenuOptions(@NonNull ViewHolder holder, @NonNull Episode item) {
        // Each bind replaces the listener, so a recycled holder acts on its current episode. The
        // null check runs at click time and makes clicks a no-op when no listener was given.
        holder.moreMenu.setOnClickListener(view -> {
            if (moreMenuListener != null) {
                moreMenuListener.onMoreMenuClick(item, holder.moreMenu, MorePopupManager.getMorePopupOptionsForEpisode(item));
            }
        });
    }

    private void setImage(@NonNull ViewHolder holder, @NonNull Episode item) {
        // Requests an image URL sized to the grid cell, shows the placeholder while Glide loads it
        // and center-crops the result.
        Glide.with(context).load(EpisodeExtensionsKt.convertImageUrl(item, imageWidth, imageHeight))
                .placeholder(placeholder).centerCrop().into(holder.imageView);
    }

    private void setTitle(@NonNull ViewHolder holder, @NonNull Episode item) {
        holder.title.setText(item.getTitle());
        holder.title.setVisibility(View.VISIBLE);
    }

    private void setSubTitle(@NonNull ViewHolder holder, @NonNull Episode item) {
        String subtitle = EpisodeExtensionsKt.findSubTitle(item, context);
        holder.subTitle.setText(subtitle);
        // An empty subtitle hides its view instead of leaving a blank line on the card.
        holder.subTitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setLabel(@NonNull ViewHolder holder, @NonNull Episode item) {
        // Only the first label is shown. A Labels object uses its own background color;
        // Color.parseColor throws on a malformed or null string, and then the app blue is used. A
        // plain String label always gets the app blue.
        if ((item.getLabels() != null) && (item.getLabels().length > 0)) {

            Object o = item.getLabels()[0];
            if (o instanceof Labels) {
                Labels label = (Labels) o;
                holder.label.setText(label.getTitle());
                holder.label.setVisibility(View.VISIBLE);
                try {
                    holder.label.setBackgroundColor(Color.parseColor(label.getBackgroundColor()));
                } catch (Exception e) {
                    holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
                }
            } else if (o instanceof String) {
                String label = (String) o;
                holder.label.setText(label);
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.mainAppBlue));
            }

        } else {
            holder.label.setVisibility(View.GONE);
        }
    }

    private void setClickAction(@NonNull ViewHolder holder, @NonNull Episode item) {
        // Replaced on each bind so a recycled card passes its current episode to action.
        holder.itemView.setOnClickListener(view -> action.accept(item));
    }

    private void setAdLabel(@NonNull ViewHolder holder, @NonNull Episode item) {
        String adLabel = EpisodeExtensionsKt.getAdLabel(item, holder.adLabel.getContext());
        holder.adLabel.applyText(adLabel);
    }

    private void setBrandedLabel(@NonNull ViewHolder holder, @NonNull Episode item) {
        String brandedLabel = EpisodeExtensionsKt.findBrandName(item);
        holder.brandedLabel.applyText(brandedLabel);
    }

    /**
     * Looks up the playback entry by episode id and lets Playback derive the value from the
     * episode's duration. A missing entry or a null duration gives 0, so the bar shows empty.
     */
    private int calculateVideoProgress(Episode episode) {
        Playback p = null;
        if (playbackItems != null) {
            p = playbackItems.get(episode.getId());
        }
        return (p != null && episode.getDuration() != null) ? p.getProgress(episode.getDuration()) : 0;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Does not notify the adapter; visible cards show the new map only after they are rebound.
     */
    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        this.playbackItems = playbackItems;
    }

    /**
     * Finds the card views once per inflated layout, so later binds avoid repeated findViewById
     * calls.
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
