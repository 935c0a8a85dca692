/*
 * A horizontal row of content cards with an optional branded header and an ad-supported style,
 * built as a LinearLayout around a RecyclerView. The caller creates it and then chains setters:
 * setTitle, setListData (stores the items, creates or refreshes the adapter, then applies branding
 * from the layout's action link), setItemOnClickAction and setSeeAllClickAction. setPlaybackItems
 * swaps in an adapter that holds a playback map so video cards show watch progress. The outer
 * textColor is shared with the inner adapter, which reads it each time a card is bound. The
 * adapter reads horizontalList.size(), so setListData must supply a list before the RecyclerView
 * asks for the item count.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.screen.ActionLink;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Image;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Labels;
import nova.core.common.VersionCodeSignature;
import nova.core.custom.BrandedLabel;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ImageExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class HorizontalList extends LinearLayout {
    private RecyclerView recyclerView;
    private LinearLayout titleContainer;
    private TextView title;
    private List<Items> horizontalList;
    private TextView seeAll;

    private Consumer<Items> action;
    private ImageView imageView;
    private TextView brandedTitle;

    private FrameLayout contentContainer;

    private TextView contentWithAdsTitle;

    private boolean shouldDisplayAVodSection;
    private MoreMenuListener moreMenuListener;

    public HorizontalList(Context context, MoreMenuListener moreMenuListener,boolean shouldDisplayAVodSection) {
        super(context);
        this.moreMenuListener = moreMenuListener;
        // init reads shouldDisplayAVodSection, so the flag is assigned before the call below;
        // otherwise it would still be false and the gradient and ads title would stay hidden.
        this.shouldDisplayAVodSection = shouldDisplayAVodSection;
        init(context);
        // Default branding image size; imageViewWidth can be recomputed later from the image's
        // aspect ratio, while the height stays fixed.
        imageViewWidth = context.getResources().getDimensionPixelSize(R.dimen.branded_image_width);
        imageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.branded_image_height);
        // Default colours, used until handleBrandedHorizontalList replaces them with the action
        // link's colours.
        backgroundColor = ContextCompat.getColor(getContext(),R.color.primary_grey);
        textColor = ContextCompat.getColor(getContext(),R.color.primary_text_color);
    }

    /**
     * Package-private so the inner adapter can read textColor when it binds each card's texts.
     */
    int backgroundColor;
    int textColor;


    private View dummyBackgroundView;
    /**
     * Static, so one value is shared by every HorizontalList instance; setting it on one row
     * changes it for all.
     */
    private static boolean isLoggedin;
    private String slug;
    private int imageViewWidth;
    private final int imageViewHeight;
    private Map<String, Playback> playbackItems;


    /**
     * Stores the flag, then creates the adapter or rebinds all cards, and returns this for
     * chaining.
     */
    public HorizontalList setIsLoggedIn(boolean isLoggedIn) {
        HorizontalList.isLoggedin = isLoggedIn;
        updateRecyclerView();
        return this;
    }

    private void init(Context context) {
        // With attachToRoot true the inflated children are added to this layout and the returned
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_list_layout, this, true);
        contentContainer = view.findViewById(R.id.horizontal_list_content_container);
        contentWithAdsTitle = view.findViewById(R.id.horizontal_list_content_with_ads_title);
        recyclerView = view.findViewById(R.id.horizontal_list_recycler_view);
        recyclerView.addItemDecoration(ContextExtensionsKt.getHorizontalItemDecoration(context));
        // The RecyclerView's own size does not depend on the adapter's contents, so data changes
        // need no re-measure of the list itself.
        recyclerView.setHasFixedSize(true);
        titleContainer = view.findViewById(R.id.horizontal_list_title_container);
        title = view.findViewById(R.id.horizontal_list_title);
        brandedTitle = view.findViewById(R.id.horizontal_list_branded_title);
        dummyBackgroundView = view.findViewById(R.id.dummy_background_view);
        seeAll = view.findViewById(R.id.horizontal_list_more);
        imageView = view.findViewById(R.id.horizontal_list_image);

        // The gradient background and the ads title appear only for the ad-supported section;
        // otherwise the background is cleared and the title takes no space.
        contentContainer.setBackground(shouldDisplayAVodSection ? ContextCompat.getDrawable(context, nova.core.R.drawable.avod_home_gradient) : null);
        contentWithAdsTitle.setVisibility(shouldDisplayAVodSection ? VISIBLE : GONE);
    }

    public HorizontalList setTitle(String titleText) {
        // An empty title hides the view so it takes no space; a null title would throw from
        // isEmpty, so callers pass at least an empty string.
        if (titleText.isEmpty()) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
            title.setText(titleText);
        }
        return this;
    }

    public HorizontalList setListData(List<Items> data, Layout layout) {
        // The adapter reads this same list reference, so later changes to it show up after the
        // next refresh.
        this.horizontalList = data;
        updateRecyclerView();
        // Branding is applied only when the layout carries an action link; otherwise the current
        // colours and header stay as they are.
        if (layout != null && layout.getActionLink() != null) {
            handleBrandedHorizontalList(layout.getActionLink());
        }
        return this;
    }

    public HorizontalList setItemOnClickAction(Consumer<Items> action) {
        this.action = action;
        return this;
    }

    public void setSeeAllClickAction(Consumer<String> action) {
        // Makes the link visible; the callback gets the title text as it reads at click time, not
        // when the action was set.
        this.seeAll.setVisibility(VISIBLE);
        seeAll.setOnClickListener(v -> action.accept(title.getText().toString()));
    }

    private HorizontalListAdapter horizontalListAdapter;

    private void updateRecyclerView() {
        // The first call creates an adapter without a playback map; later calls keep whichever
        // adapter is current, including one set by setPlaybackItems, and rebind every card.
        if (horizontalListAdapter == null) {
            horizontalListAdapter = new HorizontalListAdapter();
            recyclerView.setAdapter(horizontalListAdapter);
        } else {
            horizontalListAdapter.notifyDataSetChanged();
        }
    }

    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        this.playbackItems = playbackItems;
        // Always replaces the current adapter, so all cards are rebound with this map and CLIP or
        // VIDEO cards can show progress.
        horizontalListAdapter = new HorizontalListAdapter(playbackItems);
        recyclerView.setAdapter(horizontalListAdapter);
    }

    private void handleBrandedHorizontalList(ActionLink actionLink) {
        try {
            // Any exception, such as from a missing or unparseable colour string, falls back to
            // the default colour.
            textColor = Color.parseColor(actionLink.getColor());
        } catch (Exception e) {
            textColor = ContextCompat.getColor(getContext(), R.color.primary_text_color);
        }
        try {
            backgroundColor = Color.parseColor(actionLink.getBackground());
        } catch (Exception e) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.primary_grey);
        }

        // The header and the dummy background share one colour so the branded area looks
        // continuous.
        titleContainer.setBackgroundColor(backgroundColor);
        dummyBackgroundView.setBackgroundColor(backgroundColor);
        title.setTextColor(textColor);
        dummyBackgroundView.setVisibility(VISIBLE);
        // Runs after textColor is parsed, since the branded title takes that colour.
        displayBrandingTitle(actionLink.getTitle());
        // Only a templated image is loaded, because its href is passed with the computed width and
        // height to createImageUrlWithParams; any other image hides the view.
        if (actionLink.getImage() != null && actionLink.getImage().isTemplated()) {
            displayBrandingImage(actionLink.getImage());
        } else {
            imageView.setVisibility(GONE);
        }
        // Tapping the header opens the action link's URL through an ACTION_VIEW intent, leaving
        // the choice of app to the system.
        titleContainer.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink.getUrl()));
            getContext().startActivity(intent);
        });
    }

    private void displayBrandingTitle(String titleText) {
        if (titleText.isEmpty()) {
            brandedTitle.setVisibility(GONE);
        } else {
            brandedTitle.setText(titleText);
            brandedTitle.setTextColor(textColor);
            brandedTitle.setVisibility(VISIBLE);
        }
    }

    private void displayBrandingImage(Image image) {
        imageView.setVisibility(VISIBLE);
        // Runs before the layout params are set, because it may change imageViewWidth, which is
        // used both for the view size and the requested image URL.
        calculateImageViewSizes(image.getWidth(), image.getHeight());

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageViewWidth;
        layoutParams.height = imageViewHeight;
        imageView.setLayoutParams(layoutParams);

        // The requested URL uses the same width and height as the view, and the signature becomes
        // part of Glide's cache key.
        Glide.with(imageView.getContext())
                .load(ImageExtensionsKt.createImageUrlWithParams(image.getHref(), imageViewWidth, imageViewHeight))
                .signature(new VersionCodeSignature())
                .fitCenter()
                .into(imageView);
    }

    // Scales the branding image width to the fixed height, keeping the aspect ratio.
    private void calculateImageViewSizes(Integer originalWidth, Integer originalHeight) {
        // When either dimension is unknown, imageViewWidth keeps its previous value, either the
        // default dimension or a width computed earlier.
        if (originalWidth != null && originalHeight != null) {
            // Integer math truncates: with a 100px height and a 1600x900 image, 1600 * 100 / 900
            // gives 177. An original height of 0 would throw ArithmeticException.
            imageViewWidth = originalWidth * imageViewHeight / originalHeight;
        }
    }

    /**
     * Binds horizontalList into cards. The map is set only through the one-argument constructor;
     * without it, progress bars are never shown.
     */
    class HorizontalListAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Set in every onCreateViewHolder call and read in onBindViewHolder when loading card
         * images.
         */
        private Drawable placeholder;
        private int imageWidth;
        private int imageHeight;
        /**
         * Stays null when the no-argument constructor is used, which makes calculateVideoProgress
         * return 0 and skips the progress branch.
         */
        private Map<String, Playback> playbackItems;

        public HorizontalListAdapter(Map<String, Playback> playbackItems) {
            this.playbackItems = playbackItems;
        }

        public HorizontalListAdapter() {

        }


        @Override
        public HorizontalList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.top_card_layout, parent, false);
            // Reloaded for each new holder; the card size here also sets the size requested for
            // each card image.
            placeholder = ContextCompat.getDrawable(getContext(), R.drawable.item_image_placeholder);
            imageWidth = getResources().getDimensionPixelSize(R.dimen.top_card_width);
            imageHeight = getResources().getDimensionPixelSize(R.dimen.top_card_image_height);
            LinearLayout cardContainer = view.findViewById(R.id.top_card_container);
            ImageView image = view.findViewById(R.id.card_image);
            TextView title = view.findViewById(R.id.card_title);
            TextView subTitle = view.findViewById(R.id.card_subtitle);
            TextView secondSubTitle = view.findViewById(R.id.card_second_subtitle);
            TextView label = view.findViewById(R.id.card_label);
            ImageView moreMenu = view.findViewById(R.id.moreMenu);
            ProgressBar progressBar = view.findViewById(R.id.top_card_progress);
            BrandedLabel brandedLabel = view.findViewById(R.id.brandedLabel);
            BrandedLabel adLabel = view.findViewById(R.id.adLabel);
            return new ViewHolder(view, cardContainer, image, title, subTitle,
                    secondSubTitle, label, moreMenu, progressBar, brandedLabel, adLabel);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The card for this position; list order gives the card order in the row.
            Items items = horizontalList.get(position);
            Items.Type type = ItemsExtensionsKt.getTypeOrUnknown(items);
            if (type.equals(Items.Type.CLIP) || type.equals(Items.Type.VIDEO)) {
                // With no map or an empty one, the bar's visibility is left as the layout or an
                // earlier binding of this recycled holder set it.
                if (playbackItems != null && !playbackItems.isEmpty()) {
                    int progress = calculateVideoProgress(items);
                    // A video with no saved progress still shows an empty bar, set to 0 so a
                    // recycled holder does not keep another item's value.
                    if (progress == 0) {
                        holder.progressBar.setProgress(0);
                        holder.progressBar.setVisibility(VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(VISIBLE);
                        holder.progressBar.setProgress(progress);
                    }
                }
            } else {
                holder.progressBar.setVisibility(GONE);
            }

            // The placeholder shows while the image loads, and centerCrop fills the card's image
            // area.
            Glide.with(getContext())
                    .load(ItemUtils.getItemImageUrl(items, imageWidth, imageHeight))
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(holder.image);
            holder.title.setText(ItemsExtensionsKt.findTitle(items));
            holder.title.setVisibility(VISIBLE);
            holder.title.setTextColor(textColor);
            String findSubTitle = ItemsExtensionsKt.findSubTitle(items, getContext());
            String secondSubTitleText = ItemUtils.getSecondSubTitleForItems(items, getContext(), false);
            // Radio items never show the first subtitle, even when one is found.
            if (findSubTitle != null && !findSubTitle.isEmpty() && !ItemsExtensionsKt.isRadio(items)) {
                holder.subTitle.setText(findSubTitle);
                holder.subTitle.setVisibility(VISIBLE);
                holder.subTitle.setTextColor(textColor);
            } else {
                holder.subTitle.setVisibility(GONE);
            }

            if (!secondSubTitleText.isEmpty()) {
                holder.secondSubTitle.setVisibility(VISIBLE);
                // Text containing "|" is styled by decorateActiveText, which sets the view's text
                // itself, so textColor is applied only to plain text.
                if (secondSubTitleText.contains("|")) {
                    ItemUtils.decorateActiveText(getContext(), secondSubTitleText, holder.secondSubTitle);
                } else {
                    holder.secondSubTitle.setText(secondSubTitleText);
                    holder.secondSubTitle.setTextColor(textColor);
                }
            } else {
                holder.secondSubTitle.setVisibility(GONE);
            }

            // Only the first label is shown; a Labels object uses its own background colour if it
            // parses, a String gets the app's blue, and any other type leaves the label view as it
            // was.
            if (items.getLabels() != null && items.getLabels().length > 0) {
                Object label = items.getLabels()[0];
                if (label instanceof Labels) {
                    Labels labels = (Labels) label;
                    holder.label.setText(labels.getTitle());
                    holder.label.setVisibility(VISIBLE);
                    try {
                        holder.label.setBackgroundColor(Color.parseColor(labels.getBackgroundColor()));
                    } catch (Exception e) {
                        holder.label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                    }
                } else if (label instanceof String) {
                    String labelText = (String) label;
                    holder.label.setText(labelText);
                    holder.label.setVisibility(VISIBLE);
                    holder.label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainAppBlue));
                }
            } else {
                holder.label.setVisibility(GONE);
            }
            // The item is captured at bind time, while action is read at click time, so an action
            // set after binding still fires.
            holder.itemView.setOnClickListener(view -> {
                if (action != null) {
                    action.accept(items);
                }
            });

            // The menu options depend on the type; a season shows the menu only when it has a TV
            // show id, and other types leave its visibility unchanged.
            if (type == Items.Type.TV_SHOW) {
                holder.moreMenu.setOnClickListener(v -> {
                    if(moreMenuListener!=null) moreMenuListener.onMoreMenuClick(items, holder.moreMenu, MorePopupManager.getMorePopupOptionsForTvShow());
                });
            }else if(type == Items.Type.SEASON){
                holder.moreMenu.setVisibility(ItemsExtensionsKt.hasTvShowId(items) ? VISIBLE : GONE);
                holder.moreMenu.setOnClickListener(v -> {
                    if(moreMenuListener!=null) moreMenuListener.onMoreMenuClick(items, holder.moreMenu, MorePopupManager.getMorePopupOptionsForSeason());
                });
            }else {
                holder.moreMenu.setOnClickListener(v -> {
                    if(moreMenuListener!=null) moreMenuListener.onMoreMenuClick(items, holder.moreMenu, MorePopupManager.getMorePopupOptionsForItem(items));
                });
            }

            setAdLabel(holder, items);
            setBrandedLabel(holder, items);
        }


        @Override
        public int getItemCount() {
            // Throws if no list has been set yet, so setListData must come before any layout that
            // needs the count.
            return horizontalList.size();
        }

        private int calculateVideoProgress(Items items) {
            Playback playback = null;
            if (playbackItems != null) {
                // Playback entries are keyed by item id; an item with no entry or no duration gets
                // progress 0.
                playback = playbackItems.get(items.getId());
            }

            if(playback != null && items.getContentDetails().getDuration() != null) {
                // Assumes the item's content details are present whenever it has a playback entry.
                return playback.getProgress(items.getContentDetails().getDuration());
            }

            return 0;
        }

        private void setAdLabel(ViewHolder holder, Items item) {
            // The label text is derived from the item by an extension helper, and
            // BrandedLabel.applyText decides how it is shown.
            String adLabel = ItemsExtensionsKt.getAdLabel(item, holder.adLabel.getContext());
            holder.adLabel.applyText(adLabel);
        }

        private void setBrandedLabel(ViewHolder holder, Items item) {
            String brandName = ItemsExtensionsKt.findBrandName(item);
            holder.brandedLabel.applyText(brandName);
        }
    }


    /**
     * Holds the card's views, found once when the holder is created, so each bind reuses them
     * instead of searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout cardContainer;
        final ImageView image;
        final TextView title;
        final TextView subTitle;
        final TextView secondSubTitle;
        final TextView label;
        final ImageView moreMenu;
        final ProgressBar progressBar;
        final BrandedLabel brandedLabel;
        final BrandedLabel adLabel;


        ViewHolder(View itemView, LinearLayout cardContainer, ImageView image, TextView title, TextView subTitle,
                   TextView secondSubTitle, TextView label, ImageView moreMenu, ProgressBar progressBar, BrandedLabel brandedLabel, BrandedLabel adLabel) {
            super(itemView);
            this.cardContainer = cardContainer;
            this.image = image;
            this.title = title;
            this.subTitle = subTitle;
            this.secondSubTitle = secondSubTitle;
            this.label = label;
            this.moreMenu = moreMenu;
            this.progressBar = progressBar;
            this.brandedLabel = brandedLabel;
            this.adLabel = adLabel;
        }
    }
}
