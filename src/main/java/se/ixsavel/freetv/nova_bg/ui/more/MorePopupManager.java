/*
 * Keeps at most one more-options popup open and chooses what it offers for each kind of content.
 * showPopup configures a MorePopupMenu with options, saved state and listeners before presenting
 * it. The popup field is shared with close and is cleared by the dismiss listener. The static
 * helpers map content to preset option arrays and resolve an item's tv show id or name.
 */
package se.ixsavel.freetv.nova_bg.ui.more;

import android.content.Context;
import android.view.View;

import javax.inject.Inject;

import nova.core.api.response.topic.Items;
import nova.core.api.response.tv_show.Episode;
import nova.core.data.model.CollectionListItem;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.AccountHandler;

public class MorePopupManager {

    private MorePopupMenu popup = null;

    @Inject
    public MorePopupManager() {
    }

    public void showPopup(Context context,
                          View source,
                          MorePopupMenu.LoginListener loginListener,
                          MorePopupMenu.PlayVideoListener playVideoListener,
                          MorePopupMenu.ShareListener shareListener,
                          MorePopupMenu.PlayLaterListener watchLaterListener,
                          MorePopupMenu.FollowListener followListener,
                          boolean isAddedToWatchLater,
                          boolean isAddedToFollow,
                          AccountHandler accountHandler,
                          MorePopupMenu.Option... options) {
        // A call made while a menu is open only closes that menu and opens nothing, so tapping the
        // same button twice toggles the menu instead of stacking two.
        if (close()) {
            return;
        }
        // Login state is read once here and stays fixed for the popup's lifetime, so logging in
        // while the menu is open does not change how its clicks are handled.
        popup = new MorePopupMenu(context, source, accountHandler.isLoggedIn);
        popup.setPopupOptions(options);
        popup.setAddedToBookmarks(isAddedToWatchLater);
        popup.setAddedToFollow(isAddedToFollow);
        popup.setLoginListener(loginListener);
        popup.setPlayVideoListener(playVideoListener);
        popup.setWatchLaterListener(watchLaterListener);
        popup.setFollowListener(followListener);
        popup.setShareListener(shareListener);
        // Without this reset, close would keep returning true and every later showPopup would only
        // dismiss.
        popup.setOnDismissListener(menu -> popup = null);
        popup.present();
    }

    public boolean close() {
        if (popup != null) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    public static MorePopupMenu.Option[] getMorePopupOptionsForTvShow() {
        return MorePopupMenu.Option.FOLLOW_AND_SHARE;
    }

    public static MorePopupMenu.Option[] getMorePopupOptionsForSeason() {
        return MorePopupMenu.Option.FOLLOW_AND_SHARE;
    }

    public static MorePopupMenu.Option[] getMorePopupOptionsForCollection(Items collection) {
        return collection.getCollectionItem() != null
                && collection.getCollectionItem().hasTvShowId()
                ? MorePopupMenu.Option.ALL
                : MorePopupMenu.Option.ALL_WITHOUT_FOLLOW;
    }

    public static MorePopupMenu.Option[] getMorePopupOptionsForCollectionListItem(CollectionListItem collectionListItem) {
        return ItemsExtensionsKt.hasTvShowId(collectionListItem.getItem())
                ? MorePopupMenu.Option.ALL
                : MorePopupMenu.Option.ALL_WITHOUT_FOLLOW;
    }

    public static MorePopupMenu.Option[] getMorePopupOptionsForEpisode(Episode episode) {
        return episode.hasTvShowId()
                ? MorePopupMenu.Option.ALL
                : MorePopupMenu.Option.ALL_WITHOUT_FOLLOW;
    }

    /**
     * Radio items get only watch later and share, whether or not they have a tv show id. Other
     * items get follow only when they have a tv show id; for example, a non-radio item with an id
     * gets ALL.
     */
    public static MorePopupMenu.Option[] getMorePopupOptionsForItem(Items item) {
        return ItemsExtensionsKt.hasTvShowId(item)
                ? ItemsExtensionsKt.isRadio(item)
                ? MorePopupMenu.Option.WATCH_LATER_AND_SHARE
                : MorePopupMenu.Option.ALL
                : ItemsExtensionsKt.isRadio(item)
                ? MorePopupMenu.Option.WATCH_LATER_AND_SHARE
                : MorePopupMenu.Option.ALL_WITHOUT_FOLLOW;
    }

    /**
     * Resolution order: a TV_SHOW item's own id parsed as a number, then the collection item's
     * tvShowId, then findTvShowId. A TV_SHOW whose id is null or not numeric, such as "abc",
     * returns null without trying the fallbacks.
     */
    public static Long getItemTvShowId(Items item) {
        if (ItemsExtensionsKt.getTypeOrUnknown(item) == Items.Type.TV_SHOW) {
            try {
                return Long.parseLong(item.getId());
            } catch (Exception e) {
                return null;
            }
        } else if (item.getCollectionItem() != null
                && item.getCollectionItem().getTvShowId() != null) {
            return item.getCollectionItem().getTvShowId();
        } else {
            return ItemsExtensionsKt.findTvShowId(item);
        }
    }

    /**
     * A SEASON item must carry content details, since getContentDetails is dereferenced without a
     * check. Items that are neither a show nor a season prefer the collection title and fall back
     * to their own title.
     */
    public static String getItemTvShowName(Items item) {
        Items.Type type = ItemsExtensionsKt.getTypeOrUnknown(item);
        if (type == Items.Type.TV_SHOW) {
            return item.getTitle();
        } else if (type == Items.Type.SEASON) {
            return item.getContentDetails().getTvShowName();
        } else if (item.getCollectionItem() != null
                && item.getCollectionItem().getTitle() != null) {
            return item.getCollectionItem().getTitle();
        } else {
            return item.getTitle();
        }
    }
}
