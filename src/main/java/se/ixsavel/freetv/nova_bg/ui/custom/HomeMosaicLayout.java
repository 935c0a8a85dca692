/*
 * Inflates a layout holding five card views and fills up to five of them from a list of items,
 * sizing the first two as large cards and the rest as smaller ones in landscape, or all at full
 * screen width in portrait. The data constructor runs init once, and init reads the playback map,
 * login flag and more-menu listener as they stand at that moment. Each card's click lambda reads
 * the action field only when clicked, so a listener set after construction still takes effect.
 * setLoggedIn and setPlaybackItems push later changes straight to the cards.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.rallerex.app.network.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.ItemUtils;
import nova.core.utils.Utils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;

public class HomeMosaicLayout extends LinearLayout {

    private List<Items> homeMosaicData;
    private HomeCardLayout homeCardLayout1, homeCardLayout2, homeCardLayout3, homeCardLayout4, homeCardLayout5;
    /**
     * Null until setOnItemClickListener is called; until then card clicks do nothing.
     */
    private Consumer<Items> action;
    /**
     * Still false when init runs from the constructor, so cards start logged out until setLoggedIn
     * is called.
     */
    private boolean isLoggedIn;
    private MoreMenuListener moreMenuListener;

    /**
     * Inflates nothing and does not run init, so the item list and all five card fields stay null.
     */
    public HomeMosaicLayout(Context context) {
        super(context);
    }

    /**
     * Field initializers run before the constructor body, so init always sees this empty map and
     * sets no progress at construction; progress arrives through setPlaybackItems.
     */
    private Map<String, Playback> playbackItems = new HashMap<>();

    public HomeMosaicLayout(Context context, List<Items> homeMosaicData, MoreMenuListener moreMenuListener) {
        super(context);
        // With attachToRoot true, the inflated children are added to this LinearLayout and the
        // returned view is this layout itself, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_mosaic_layout, this, true);
        this.homeMosaicData = homeMosaicData;
        this.moreMenuListener = moreMenuListener;
        homeCardLayout1 = view.findViewById(R.id.custom_mosaic_layout_1);
        homeCardLayout2 = view.findViewById(R.id.custom_mosaic_layout_2);
        homeCardLayout3 = view.findViewById(R.id.custom_mosaic_layout_3);
        homeCardLayout4 = view.findViewById(R.id.custom_mosaic_layout_4);
        homeCardLayout5 = view.findViewById(R.id.custom_mosaic_layout_5);
        init();
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public HomeMosaicLayout setOnItemClickListener(Consumer<Items> action) {
        this.action = action;
        return this;
    }

    private void init() {
        // Only five cards exist, so a list longer than five is skipped entirely rather than cut
        // short; init's early return leaves every card as inflated.
        if (homeMosaicData == null || homeMosaicData.isEmpty() || homeMosaicData.size() > 5) {
            return;
        }

        int containerWidth;
        int largeWidth;
        int smallerWidth;
        int largeHeight;
        int smallerHeight;

        int itemsSize = homeMosaicData.size();

        // The first two cards are large, the remaining ones smaller; in portrait all share the full width
        if (NetworkUtils.INSTANCE.isLandscape()) {
            containerWidth = Utils.getScreenWidth();
            largeWidth = containerWidth / 2;
            smallerWidth = containerWidth / 3;
            largeHeight = (int) (largeWidth * 0.39f);
            smallerHeight = (int) (smallerWidth * 0.58f);
        } else {
            largeWidth = smallerWidth = Utils.getScreenWidth();
            largeHeight = smallerHeight = (int) (largeWidth * 0.42f);
        }

        final Items firstItem = homeMosaicData.get(0);
        // Progress is set only when the map has a playback for this item's id and the item has a
        // duration; otherwise the card keeps its current progress.
        Playback playback = playbackItems.get(firstItem.getId());
        if (playback != null && firstItem.getContentDetails().getDuration() != null)
            homeCardLayout1.setProgress(playback.getProgress(firstItem.getContentDetails().getDuration()));
        // Cards are shown explicitly; cards past the list size are never touched and keep the
        // visibility the layout gives them.
        homeCardLayout1.setVisibility(VISIBLE);
        homeCardLayout1.setLayoutSize(largeWidth, largeHeight);
        // The image URL is requested at the same size the card is laid out with.
        homeCardLayout1.setImageUrl(ItemUtils.getItemImageUrl(firstItem, largeWidth, largeHeight));
        homeCardLayout1.setTitle(ItemsExtensionsKt.findTitle(firstItem));
        homeCardLayout1.setSubTitle(ItemsExtensionsKt.findSubTitle(firstItem, getContext()));
        homeCardLayout1.setAdLabel(firstItem);
        homeCardLayout1.setItem(firstItem);
        homeCardLayout1.setLoggedIn(isLoggedIn);
        homeCardLayout1.setListener(moreMenuListener);
        // The lambda captures this final item and checks action on each click, so replacing the
        // listener later changes what every card sends.
        homeCardLayout1.setOnClick(view -> {
            if (action != null) action.accept(firstItem);
        });

        // Each stage returns once the list runs out, so with n items only the first n cards are
        // filled.
        if (itemsSize < 2) return;

        final Items secondItem = homeMosaicData.get(1);
        Playback secondPlayback = playbackItems.get(secondItem.getId());
        if (secondPlayback != null && secondItem.getContentDetails().getDuration() != null)
            homeCardLayout2.setProgress(secondPlayback.getProgress(secondItem.getContentDetails().getDuration()));
        homeCardLayout2.setVisibility(VISIBLE);
        homeCardLayout2.setLayoutSize(largeWidth, largeHeight);
        homeCardLayout2.setImageUrl(ItemUtils.getItemImageUrl(secondItem, largeWidth, largeHeight));
        homeCardLayout2.setTitle(ItemsExtensionsKt.findTitle(secondItem));
        homeCardLayout2.setSubTitle(ItemsExtensionsKt.findSubTitle(secondItem, getContext()));
        homeCardLayout2.setAdLabel(secondItem);
        homeCardLayout2.setItem(secondItem);
        homeCardLayout2.setLoggedIn(isLoggedIn);
        homeCardLayout2.setListener(moreMenuListener);
        homeCardLayout2.setOnClick(view -> {
            if (action != null) action.accept(secondItem);
        });

        if (itemsSize < 3) return;

        final Items thirdItem = homeMosaicData.get(2);
        Playback thirdPlayback = playbackItems.get(thirdItem.getId());
        if (thirdPlayback != null && thirdItem.getContentDetails().getDuration() != null)
            homeCardLayout3.setProgress(thirdPlayback.getProgress(thirdItem.getContentDetails().getDuration()));
        homeCardLayout3.setVisibility(VISIBLE);
        // From the third card on, the smaller dimensions apply; in portrait these equal the large
        // ones.
        homeCardLayout3.setLayoutSize(smallerWidth, smallerHeight);
        homeCardLayout3.setImageUrl(ItemUtils.getItemImageUrl(thirdItem, smallerWidth, smallerHeight));
        homeCardLayout3.setTitle(ItemsExtensionsKt.findTitle(thirdItem));
        homeCardLayout3.setSubTitle(ItemsExtensionsKt.findSubTitle(thirdItem, getContext()));
        homeCardLayout3.setAdLabel(thirdItem);
        homeCardLayout3.setItem(thirdItem);
        homeCardLayout3.setLoggedIn(isLoggedIn);
        homeCardLayout3.setListener(moreMenuListener);
        homeCardLayout3.setOnClick(view -> {
            if (action != null) action.accept(thirdItem);
        });

        if (itemsSize < 4) return;

        final Items fourthItem = homeMosaicData.get(3);
        Playback fourthPlayback = playbackItems.get(fourthItem.getId());
        if (fourthPlayback != null && fourthItem.getContentDetails().getDuration() != null)
            homeCardLayout4.setProgress(fourthPlayback.getProgress(fourthItem.getContentDetails().getDuration()));
        homeCardLayout4.setVisibility(VISIBLE);
        homeCardLayout4.setLayoutSize(smallerWidth, smallerHeight);
        homeCardLayout4.setImageUrl(ItemUtils.getItemImageUrl(fourthItem, smallerWidth, smallerHeight));
        homeCardLayout4.setTitle(ItemsExtensionsKt.findTitle(fourthItem));
        homeCardLayout4.setSubTitle(ItemsExtensionsKt.findSubTitle(fourthItem, getContext()));
        homeCardLayout4.setAdLabel(fourthItem);
        homeCardLayout4.setItem(fourthItem);
        homeCardLayout4.setLoggedIn(isLoggedIn);
        homeCardLayout4.setListener(moreMenuListener);
        homeCardLayout4.setOnClick(view -> {
            if (action != null) action.accept(fourthItem);
        });

        // With exactly four items in landscape, the fifth card is made INVISIBLE rather than GONE,
        // so it keeps its space in the row and the other small cards keep their widths; in
        // portrait it is left as inflated.
        if (itemsSize < 5) {
            if (NetworkUtils.INSTANCE.isLandscape()) {
                homeCardLayout5.setVisibility(INVISIBLE);
            }
            return;
        }

        final Items fifthItem = homeMosaicData.get(4);
        Playback fifthPlayback = playbackItems.get(fifthItem.getId());
        if (fifthPlayback != null && fifthItem.getContentDetails().getDuration() != null)
            homeCardLayout5.setProgress(fifthPlayback.getProgress(fifthItem.getContentDetails().getDuration()));
        homeCardLayout5.setVisibility(VISIBLE);
        homeCardLayout5.setLayoutSize(smallerWidth, smallerHeight);
        homeCardLayout5.setImageUrl(ItemUtils.getItemImageUrl(fifthItem, smallerWidth, smallerHeight));
        homeCardLayout5.setTitle(ItemsExtensionsKt.findTitle(fifthItem));
        homeCardLayout5.setSubTitle(ItemsExtensionsKt.findSubTitle(fifthItem, getContext()));
        homeCardLayout5.setAdLabel(fifthItem);
        homeCardLayout5.setItem(fifthItem);
        homeCardLayout5.setLoggedIn(isLoggedIn);
        homeCardLayout5.setListener(moreMenuListener);
        homeCardLayout5.setOnClick(view -> {
            if (action != null) action.accept(fifthItem);
        });
    }

    /**
     * All five cards are updated whatever the item count, including cards init left hidden.
     */
    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
        homeCardLayout1.setLoggedIn(isLoggedIn);
        homeCardLayout2.setLoggedIn(isLoggedIn);
        homeCardLayout3.setLoggedIn(isLoggedIn);
        homeCardLayout4.setLoggedIn(isLoggedIn);
        homeCardLayout5.setLoggedIn(isLoggedIn);
    }

    /**
     * A null map is ignored and the previous map is kept; otherwise the caller's map is stored by
     * reference and only the progress of the filled cards is refreshed, not their titles or
     * images.
     */
    public void setPlaybackItems(Map<String, Playback> playbackItems) {
        if (playbackItems != null) {
            this.playbackItems = playbackItems;

            // Uses the same staged early returns as init, so only cards that match list positions
            // get progress.
            int itemsSize = this.homeMosaicData.size();
            if (itemsSize == 0) return;

            final Items firstItem = this.homeMosaicData.get(0);
            Playback playback = playbackItems.get(firstItem.getId());
            if (playback != null && firstItem.getContentDetails().getDuration() != null)
                homeCardLayout1.setProgress(playback.getProgress(firstItem.getContentDetails().getDuration()));
            if (itemsSize < 2) return;

            final Items secondItem = this.homeMosaicData.get(1);
            Playback secondPlayback = playbackItems.get(secondItem.getId());
            if (secondPlayback != null && secondItem.getContentDetails().getDuration() != null)
                homeCardLayout2.setProgress(secondPlayback.getProgress(secondItem.getContentDetails().getDuration()));
            if (itemsSize < 3) return;

            final Items thirdItem = this.homeMosaicData.get(2);
            Playback thirdPlayback = playbackItems.get(thirdItem.getId());
            if (thirdPlayback != null && thirdItem.getContentDetails().getDuration() != null)
                homeCardLayout3.setProgress(thirdPlayback.getProgress(thirdItem.getContentDetails().getDuration()));
            if (itemsSize < 4) return;

            final Items fourthItem = this.homeMosaicData.get(3);
            Playback fourthPlayback = playbackItems.get(fourthItem.getId());
            if (fourthPlayback != null && fourthItem.getContentDetails().getDuration() != null)
                homeCardLayout4.setProgress(fourthPlayback.getProgress(fourthItem.getContentDetails().getDuration()));
            if (itemsSize < 5) return;

            final Items fifthItem = this.homeMosaicData.get(4);
            Playback fifthPlayback = playbackItems.get(fifthItem.getId());
            if (fifthPlayback != null && fifthItem.getContentDetails().getDuration() != null)
                homeCardLayout5.setProgress(fifthPlayback.getProgress(fifthItem.getContentDetails().getDuration()));
        }
    }
}
