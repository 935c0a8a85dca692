/*
 * Shows a RecyclerView of CollectionListItem entries with the spacing decoration from
 * getHorizontalItemDecoration. Each entry is bound either as a regular item card or, for any other
 * type, as a larger header card. Callers configure it through chained setters: setListData stores
 * the list, and the click consumers stored here are read at tap time by the bound listeners.
 * setListData, setPlaybackItems and setIsLoggedIn all lead into updateRecyclerView. That method
 * creates the adapter once, and on later calls pushes the login state and playback map into it and
 * redraws every row.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Labels;
import nova.core.custom.BrandedLabel;
import nova.core.data.model.CollectionListItem;
import nova.core.extensions.CollectionListItemExtensionsKt;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class CollectionList extends LinearLayout {
    /**
     * Read directly by the adapter for the count and for binding; setListData replaces the
     * reference as a whole.
     */
    private List<CollectionListItem> collectionList;
    private RecyclerView recyclerView;
    private HorizontalListAdapter horizontalListAdapter;
    /**
     * Invoked with the bound entry when an ITEM-type row is tapped; while null, those taps do
     * nothing.
     */
    private Consumer<CollectionListItem> action;
    /**
     * Invoked for taps on rows of any non-ITEM type; while null, those taps do nothing.
     */
    private Consumer<CollectionListItem> headerAction;
    /**
     * Playback state keyed by item id, used for the progress bars; kept here so the adapter can be
     * created with it or refreshed from it.
     */
    private Map<String, Playback> playbackItems;
    private MoreMenuListener moreMenuListener;
    /**
     * Login flag copied into the adapter on each refresh; when false, item rows hide their
     * progress bar.
     */
    private boolean isLogged;

    /**
     * The listener and login flag are set before init inflates the layout; the adapter is not
     * created until the first call that reaches updateRecyclerView.
     */
    public CollectionList(@NonNull Context context, MoreMenuListener moreMenuListener, boolean isLogged) {
        super(context);
        this.moreMenuListener = moreMenuListener;
        this.isLogged = isLogged;
        init(context);
    }

    /**
     * Redraws every row so progress bars appear or hide for the new state.
     */
    public void setIsLoggedIn(boolean isLogged) {
        this.isLogged = isLogged;
        updateRecyclerView();
    }

    /**
     * Inflates with attachToRoot true, so the RecyclerView becomes a child of this LinearLayout;
     * the decoration is added here, once per view instance, rather than on each refresh.
     */
    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.collection_list_layout, this, true);
        recyclerView = rootView.findViewById(R.id.collection_list_recycler_view);
        recyclerView.addItemDecoration(ContextExtensionsKt.getHorizontalItemDecoration(getContext()));
    }

    /**
     * Returns this so setters can be chained; the adapter reads the list live, so changing the
     * list later without another call leaves rows stale until the next refresh.
     */
    public CollectionList setListData(List<CollectionListItem> collectionList) {
        this.collectionList = collectionList;
        updateRecyclerView();
        return this;
    }

    /**
     * Only stores the consumer; rows bound earlier still use the new one, because their listeners
     * read this field when tapped.
     */
    public CollectionList setItemOnClickAction(Consumer<CollectionListItem> action) {
        this.action = action;
        return this;
    }

    public CollectionList setHeaderItemOnClickAction(Consumer<CollectionListItem> headerAction) {
        this.headerAction = headerAction;
        return this;
    }

    /**
     * The first call creates the adapter with the current login flag and playback map and attaches
     * it. Later calls update both values in the adapter and call notifyDataSetChanged, which
     * rebinds every row rather than only the changed ones.
     */
    private void updateRecyclerView() {
        if (horizontalListAdapter == null) {
            horizontalListAdapter = new HorizontalListAdapter(isLogged, playbackItems);
            recyclerView.setAdapter(horizontalListAdapter);
        } else {
            horizontalListAdapter.setIsLoggedIn(isLogged);
            horizontalListAdapter.setPlaybackItems(playbackItems);
            horizontalListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replacing the map refreshes all rows, so progress values are recomputed from the new map.
     */
    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        this.playbackItems = playbackItems;
        updateRecyclerView();
    }

    /**
     * Binds each position into a holder whose row contains both an item layout and a header
     * layout, showing one and hiding the other by entry type.
     */
    class HorizontalListAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * placeholder and the four size fields are filled in onCreateViewHolder, which
         * RecyclerView runs before any holder is bound, so onBindViewHolder can rely on them.
         */
        private Drawable placeholder;
        private int imageWidth;
        private int imageHeight;
        private int headerImageWidth;
        private int headerImageHeight;
        /**
         * The adapter's own copies of the login flag and playback map, pushed in by the outer
         * updateRecyclerView before each notifyDataSetChanged.
         */
        private Map<String, Playback> playbackItems;
        private boolean isLoggedIn;

        public HorizontalListAdapter(boolean isLoggedIn, Map<String, Playback> playbackItems) {
            this.isLoggedIn = isLoggedIn;
            this.playbackItems = playbackItems;
        }

        @Override
        public int getItemCount() {
            // Counts the outer list directly, so the row count follows whatever list setListData
            // last stored.
            return collectionList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One layout serves both row kinds; attachToRoot is false because RecyclerView adds
            // the view itself.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.collection_layout, parent, false);
            // Re-read on every holder creation; the resources are the same each time, so the
            // fields just hold the latest copy.
            placeholder = ContextCompat.getDrawable(getContext(), R.drawable.item_image_placeholder);
            LinearLayout topLayoutPart = v.findViewById(R.id.collection_top_layout_part);
            FrameLayout homeLayoutPart = v.findViewById(R.id.collection_home_layout_part);
            ImageView itemImage = v.findViewById(R.id.card_image);
            TextView itemTitle = v.findViewById(R.id.card_title);
            TextView itemSubTitle = v.findViewById(R.id.card_subtitle);
            TextView itemSecondSubTitle = v.findViewById(R.id.card_second_subtitle);
            TextView itemLabel = v.findViewById(R.id.card_label);
            BrandedLabel itemBrandedLabel = v.findViewById(R.id.brandedLabel);
            BrandedLabel itemAdLabel = v.findViewById(R.id.adLabel);
            ImageView headerImage = v.findViewById(R.id.collection_header_image);
            TextView headerTitle = v.findViewById(R.id.collection_header_title);
            TextView headerSubTitle = v.findViewById(R.id.collection_header_subtitle);
            TextView headerSecondSubTitle = v.findViewById(R.id.collection_header_second_subtitle);
            TextView headerLabel = v.findViewById(R.id.collection_card_label);
            BrandedLabel headerAdLabel = v.findViewById(R.id.collectionHeaderAdLabel);
            BrandedLabel headerBrandedLabel = v.findViewById(R.id.collectionHeaderBrandedLabel);
            ProgressBar progressBar = v.findViewById(R.id.top_card_progress);
            ImageView collectionMoreMenu = v.findViewById(R.id.collection_more_menu);
            ImageView moreMenu = v.findViewById(R.id.moreMenu);

            // Pixel sizes passed to the image URL builder, so the requested image matches either
            // the header size or the card size.
            headerImageWidth = getResources().getDimensionPixelSize(R.dimen.collection_header_layout_width);
            headerImageHeight = getResources().getDimensionPixelSize(R.dimen.collection_header_layout_height);
            imageWidth = getResources().getDimensionPixelSize(R.dimen.top_card_width);
            imageHeight = getResources().getDimensionPixelSize(R.dimen.top_card_image_height);

            // Many parameters share a type, so a swapped pair still compiles but wires the wrong
            // view; here itemLabel is passed before headerLabel.
            return new ViewHolder(v, itemImage, itemTitle, itemSubTitle, itemSecondSubTitle, headerImage, headerTitle, headerSubTitle, headerSecondSubTitle, topLayoutPart, homeLayoutPart, itemLabel, headerLabel, moreMenu, collectionMoreMenu, progressBar, itemBrandedLabel, headerBrandedLabel, itemAdLabel, headerAdLabel);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Any type other than ITEM falls to the default branch and is drawn as a header card.
            CollectionListItem item = collectionList.get(position);
            switch (item.getType()) {
                case ITEM:
                    // Both layouts' visibility is set on every bind because holders are reused
                    // across the two row kinds.
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.headerLayout.setVisibility(View.GONE);
                    // Loads the card-sized image with centerCrop; the placeholder shows until the
                    // load completes.
                    RequestBuilder<Drawable> item_request = Glide.with(getContext())
                            .load(ItemUtils.getItemImageUrl(item.getItem(), imageWidth, imageHeight))
                            .placeholder(placeholder);
                    item_request.centerCrop().into(holder.itemImage);

                    holder.itemTitle.setVisibility(View.VISIBLE);
                    holder.itemSubTitle.setVisibility(View.VISIBLE);
                    // Item rows always hide the second subtitle.
                    holder.itemSecondSubTitle.setVisibility(View.GONE);

                    holder.itemTitle.setText(ItemsExtensionsKt.findTitle(item.getItem()));
                    holder.itemSubTitle.setText(ItemsExtensionsKt.findSubTitle(item.getItem(), getContext()));

                    holder.moreMenuImageView.setVisibility(View.VISIBLE);
                    // The listener captures this bind's item, so a reused holder's menu acts on
                    // the row currently shown.
                    holder.moreMenuImageView.setOnClickListener(v -> {
                        if (moreMenuListener != null) {
                            moreMenuListener.onMoreMenuClick(item.getItem(), v, MorePopupManager.getMorePopupOptionsForCollectionListItem(item));
                        }
                    });

                    // When logged in, the bar is only touched if the playback map has entries:
                    // progress 0 hides it and resets it to 0, and any other value shows it. For
                    // example, an item missing from the map yields 0 and stays hidden.
                    if (isLoggedIn) {
                        if (playbackItems != null && playbackItems.size() > 0) {
                            int progress = calculateVideoProgress(item.getItem());

                            if (progress == 0) {
                                holder.progressBar.setProgress(0);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.progressBar.setProgress(progress);
                            }
                        }
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    // Only the first label is shown: a plain string gets the app blue background,
                    // and a Labels object uses its own color. A first label of any other type
                    // leaves the label view as it was.
                    if (item.getItem().getLabels() != null && item.getItem().getLabels().length > 0) {
                        Object labelObject = item.getItem().getLabels()[0];
                        if (labelObject instanceof String) {
                            String labelString = (String) labelObject;
                            holder.itemLabel.setText(labelString);
                            holder.itemLabel.setVisibility(View.VISIBLE);
                            holder.itemLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                        } else if (labelObject instanceof Labels) {
                            Labels label = (Labels) labelObject;
                            holder.itemLabel.setText(label.getTitle());
                            holder.itemLabel.setVisibility(View.VISIBLE);
                            // Color.parseColor throws for a string it cannot parse, such as an
                            // unknown name or a malformed hex value, so any exception falls back
                            // to the app blue.
                            try {
                                holder.itemLabel.setBackgroundColor(Color.parseColor(label.getBackgroundColor()));
                            } catch (Exception e) {
                                holder.itemLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                            }
                        }
                    } else {
                        holder.itemLabel.setVisibility(View.GONE);
                    }

                    // Setting the listener on each bind keeps the tap tied to the item currently
                    // bound.
                    holder.itemView.setOnClickListener(v -> {
                        if (action != null) {
                            action.accept(item);
                        }
                    });
                    // Ad and branded labels are applied on every bind, passing whatever string the
                    // extensions return to applyText.
                    setItemAdLabel(holder, item);
                    setItemBrandedLabel(holder, item);
                    break;
                // Header rows hide the item layout and the second subtitle, then load a
                // header-sized image.
                default:
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.headerSecondSubTitle.setVisibility(View.GONE);
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> header_request = Glide.with(getContext())
                            .load(ItemUtils.getItemImageUrl(item.getItem(), headerImageWidth, headerImageHeight))
                            .placeholder(placeholder);

                    header_request.centerCrop().into(holder.headerImage);

                    holder.headerTitle.setText(ItemsExtensionsKt.findTitle(item.getItem()));
                    holder.headerTitle.setVisibility(View.VISIBLE);
                    holder.headerSubTitle.setVisibility(View.VISIBLE);
                    holder.headerSubTitle.setText(ItemsExtensionsKt.findSubTitle(item.getItem(), getContext()));

                    // Same first-label rule as item rows, except that the Labels check comes
                    // first; an unparseable color falls back to the app blue.
                    if (item.getItem().getLabels() != null && item.getItem().getLabels().length > 0) {
                        Object labelObject = item.getItem().getLabels()[0];

                        if (labelObject instanceof Labels) {
                            Labels label = (Labels) labelObject;
                            holder.headerLabel.setText(label.getTitle());
                            holder.headerLabel.setVisibility(View.VISIBLE);
                            try {
                                holder.headerLabel.setBackgroundColor(Color.parseColor(label.getBackgroundColor()));
                            } catch (Exception e) {
                                holder.headerLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                            }
                        } else if (labelObject instanceof String) {
                            String labelString = (String) labelObject;
                            holder.headerLabel.setText(labelString);
                            holder.headerLabel.setVisibility(View.VISIBLE);
                            holder.headerLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                        }
                    } else {
                        holder.headerLabel.setVisibility(View.GONE);
                    }

                    // Header taps go to headerAction rather than action.
                    holder.itemView.setOnClickListener(v -> {
                        if (headerAction != null) {
                            headerAction.accept(item);
                        }
                    });

                    // The collection more-menu listener is set only for entries with a TV show id,
                    // and it offers the TV-show options; otherwise no listener is set here and the
                    // progress bar is hidden.
                    if(ItemsExtensionsKt.hasTvShowId(item.getItem())) {
                        holder.collectionMoreMenuImageView.setOnClickListener(v -> {
                            if (moreMenuListener != null) {
                                moreMenuListener.onMoreMenuClick(item.getItem(), v, MorePopupManager.getMorePopupOptionsForTvShow());
                            }
                        });
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    setHeaderAdLabel(holder, item);
                    setHeaderBrandedLabel(holder, item);
                    break;
            }
        }

        /**
         * Looks up playback by the item's id and passes the duration to Playback.getProgress. A
         * missing map, missing playback entry, missing content details or null duration all give
         * 0, which the caller treats as no progress.
         */
        private int calculateVideoProgress(Items item) {
            Playback playback = null;

            if (playbackItems != null) {
                playback = playbackItems.get(item.getId());
            }

            return playback != null && item.getContentDetails() != null && item.getContentDetails().getDuration() != null ? playback.getProgress(item.getContentDetails().getDuration()) : 0;
        }

        private void setItemAdLabel(ViewHolder holder, CollectionListItem item) {
            // Builds the string using the ad label view's own context.
            String label = CollectionListItemExtensionsKt.getAdLabel(item, holder.itemAdLabel.getContext());
            holder.itemAdLabel.applyText(label);
        }

        /**
         * Shows the brand name found for the entry; item and header rows use the same lookup.
         */
        private void setItemBrandedLabel(ViewHolder holder, CollectionListItem item) {
            String label = CollectionListItemExtensionsKt.findBrandName(item);
            holder.itemBrandedLabel.applyText(label);
        }

        private void setHeaderBrandedLabel(ViewHolder holder, CollectionListItem item) {
            String label = CollectionListItemExtensionsKt.findBrandName(item);
            holder.headerBrandedLabel.applyText(label);
        }

        private void setHeaderAdLabel(ViewHolder holder, CollectionListItem item) {
            // Takes the context from headerLabel, which comes from the same inflated row as
            // headerAdLabel.
            String label = CollectionListItemExtensionsKt.getAdLabel(item, holder.headerLabel.getContext());
            holder.headerAdLabel.applyText(label);
        }

        /**
         * Only stores the flag; the outer view calls notifyDataSetChanged afterwards.
         */
        public void setIsLoggedIn(boolean isLoggedIn) {
            this.isLoggedIn = isLoggedIn;
        }

        public void setPlaybackItems(Map<String, Playback> playbackItems) {
            this.playbackItems = playbackItems;
        }
    }

    /**
     * Holds direct references to every view of the shared row layout, so binding does not repeat
     * findViewById; being static, it keeps no link to the adapter or the outer view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView itemTitle;
        TextView itemSubTitle;
        TextView itemSecondSubTitle;
        ImageView headerImage;
        TextView headerTitle;
        TextView headerSubTitle;
        TextView headerSecondSubTitle;
        /**
         * Container for the card views (the layout's top part); headerLayout below is the header
         * container.
         */
        LinearLayout itemLayout;
        FrameLayout headerLayout;
        TextView headerLabel;
        TextView itemLabel;
        ImageView moreMenuImageView;
        ImageView collectionMoreMenuImageView;
        ProgressBar progressBar;
        final BrandedLabel itemBrandedLabel;
        final BrandedLabel headerBrandedLabel;
        final BrandedLabel itemAdLabel;
        final BrandedLabel headerAdLabel;


        ViewHolder(View view, ImageView itemImage, TextView itemTitle, TextView itemSubTitle, TextView itemSecondSubTitle, ImageView headerImage, TextView headerTitle, TextView headerSubTitle, TextView headerSecondSubTitle, LinearLayout itemLayout, FrameLayout headerLayout, TextView itemLabel, TextView headerLabel, ImageView moreMenuImageView, ImageView collectionMoreMenuImageView, ProgressBar progressBar, BrandedLabel itemBrandedLabel, BrandedLabel headerBrandedLabel, BrandedLabel itemAdLabel, BrandedLabel headerAdLabel) {
            super(view);
            this.itemImage = itemImage;
            this.itemTitle = itemTitle;
            this.itemSubTitle = itemSubTitle;
            this.itemSecondSubTitle = itemSecondSubTitle;
            this.headerImage = headerImage;
            this.headerTitle = headerTitle;
            this.headerSubTitle = headerSubTitle;
            this.headerSecondSubTitle = headerSecondSubTitle;
            this.itemLayout = itemLayout;
            this.headerLayout = headerLayout;
            this.headerLabel = headerLabel;
            this.itemLabel = itemLabel;
            this.moreMenuImageView = moreMenuImageView;
            this.collectionMoreMenuImageView = collectionMoreMenuImageView;
            this.progressBar = progressBar;
            this.itemBrandedLabel = itemBrandedLabel;
            this.headerBrandedLabel = headerBrandedLabel;
            this.itemAdLabel = itemAdLabel;
            this.headerAdLabel = headerAdLabel;
        }
    }
}
