/*
 * Options popup that offers play, watch-later, follow and share actions for one piece of content.
 * Callers set the allowed options, the watch-later and follow state and the listeners, then call
 * present. present inflates the menu, hides items according to those flags and routes clicks to
 * the listeners. Watch later and follow each have an add item and a remove item, and the saved
 * state decides which one of the pair shows. Those actions need a logged-in user; otherwise the
 * popup closes and asks the login listener instead.
 */
package se.ixsavel.freetv.nova_bg.ui.more;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import se.ixsavel.freetv.nova_bg.R;

public class MorePopupMenu extends PopupMenu {

    /**
     * setPopupOptions only ever sets these option flags to true, and present hides every item
     * whose flag stays false.
     */
    private boolean isWatchVideoOptionEnabled;
    private boolean isWatchLaterOptionEnabled;
    private boolean isFollowOptionEnabled;
    private boolean isShareOptionEnabled;
    /**
     * Saved state that decides whether the add item or the remove item of each pair is shown.
     */
    private boolean isAddedToBookmarks;
    private boolean isAddedToFollow;
    private PlayVideoListener playVideoListener;
    private PlayLaterListener watchLaterListener;
    private FollowListener followListener;
    private ShareListener shareListener;
    private LoginListener loginListener;
    /**
     * Login state fixed at construction; it decides whether watch-later and follow clicks run or
     * redirect to login.
     */
    private final boolean isUserLoggedIn;

    public MorePopupMenu(Context context,
                         View anchor,
                         boolean isUserLoggedIn) {
        super(context, anchor);
        this.isUserLoggedIn = isUserLoggedIn;
    }

    /**
     * Flags accumulate: repeated calls add options and never remove them, and an empty array
     * leaves every item hidden. For example, ALL_WITHOUT_FOLLOW enables play, watch later and
     * share, so both follow items stay hidden.
     */
    public void setPopupOptions(MorePopupMenu.Option... options) {
        for (MorePopupMenu.Option option : options) {
            switch (option) {
                case WATCH_VIDEO:
                    isWatchVideoOptionEnabled = true;
                    break;
                case WATCH_LATER:
                    isWatchLaterOptionEnabled = true;
                    break;
                case FOLLOW:
                    isFollowOptionEnabled = true;
                    break;
                case SHARE:
                    isShareOptionEnabled = true;
                    break;
            }
        }
    }

    /**
     * Every setter must run before this call, because visibility is computed here once from the
     * current flags and state.
     */
    public void present() {
        MenuInflater inflater = getMenuInflater();
        Menu menu = getMenu();
        inflater.inflate(R.menu.more_menu, menu);
        // MenuBuilder is AppCompat's concrete menu; this call makes item icons draw in the popup,
        // where they are otherwise hidden.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        setPlayVideoOption(menu);
        setWatchLaterOption(menu);
        setFollowOption(menu);
        setShareOption(menu);
        // Returning true marks every click as handled, including clicks that are ignored because
        // their listener is null.
        setOnMenuItemClickListener(item -> {
            handleMenuItemClick(item);
            return true;
        });
        show();
    }

    public void setAddedToBookmarks(boolean addedToBookmarks) {
        isAddedToBookmarks = addedToBookmarks;
    }

    public void setAddedToFollow(boolean addedToFollow) {
        isAddedToFollow = addedToFollow;
    }

    public void setPlayVideoListener(PlayVideoListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    public void setWatchLaterListener(PlayLaterListener watchLaterListener) {
        this.watchLaterListener = watchLaterListener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    private void setPlayVideoOption(Menu menu) {
        menu.findItem(R.id.play_video).setVisible(isWatchVideoOptionEnabled);
    }

    /**
     * With watch later enabled, exactly one item of the pair shows: isAddedToBookmarks true shows
     * remove and false shows add. With watch later disabled, both items are hidden.
     */
    private void setWatchLaterOption(Menu menu) {
        menu.findItem(R.id.add_to_watch_later).setVisible(isWatchLaterOptionEnabled && !isAddedToBookmarks);
        menu.findItem(R.id.remove_from_watch_later).setVisible(isWatchLaterOptionEnabled && isAddedToBookmarks);
    }

    private void setFollowOption(Menu menu) {
        menu.findItem(R.id.add_to_follow).setVisible(isFollowOptionEnabled && !isAddedToFollow);
        menu.findItem(R.id.remove_from_follow).setVisible(isFollowOptionEnabled && isAddedToFollow);
    }

    private void setShareOption(Menu menu) {
        menu.findItem(R.id.share).setVisible(isShareOptionEnabled);
    }

    /**
     * An item whose listener is null does nothing, even for a logged-out user. For the four
     * watch-later and follow items, a logged-out user gets the popup dismissed before
     * onLoginRequire, and nothing at all happens if loginListener is null. Play and share run
     * without a login check.
     */
    private void handleMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.play_video && playVideoListener != null) {
            playVideoListener.onPlayVideoPopupMenuClick();
        } else if (item.getItemId() == R.id.add_to_watch_later && watchLaterListener != null) {
            if (isUserLoggedIn) {
                watchLaterListener.onAddToWatchLaterPopupMenuClick();
            } else {
                if (loginListener != null) {
                    dismiss();
                    loginListener.onLoginRequire();
                }
            }
        } else if (item.getItemId() == R.id.remove_from_watch_later && watchLaterListener != null) {
            if (isUserLoggedIn) {
                watchLaterListener.onRemoveFromWatchLaterPopupMenuClick();
            } else {
                if (loginListener != null) {
                    dismiss();
                    loginListener.onLoginRequire();
                }
            }
        } else if (item.getItemId() == R.id.add_to_follow && followListener != null) {
            if (isUserLoggedIn) {
                followListener.onAddToFollowPopupMenuClick();
            } else {
                if (loginListener != null) {
                    dismiss();
                    loginListener.onLoginRequire();
                }
            }
        } else if (item.getItemId() == R.id.remove_from_follow && followListener != null) {
            if (isUserLoggedIn) {
                followListener.onRemoveFromFollowPopupMenuClick();
            } else {
                if (loginListener != null) {
                    dismiss();
                    loginListener.onLoginRequire();
                }
            }
        } else if (item.getItemId() == R.id.share && shareListener != null) {
            shareListener.onSharePopupMenuClick();
        }
    }

    @FunctionalInterface
    public interface PlayVideoListener {

        void onPlayVideoPopupMenuClick();
    }

    public interface PlayLaterListener {

        void onAddToWatchLaterPopupMenuClick();

        void onRemoveFromWatchLaterPopupMenuClick();
    }

    public interface FollowListener {

        void onAddToFollowPopupMenuClick();

        void onRemoveFromFollowPopupMenuClick();
    }

    @FunctionalInterface
    public interface ShareListener {

        void onSharePopupMenuClick();
    }

    @FunctionalInterface
    public interface LoginListener {

        void onLoginRequire();
    }

    /**
     * The preset arrays are passed to setPopupOptions as shared instances, so writing into one of
     * them changes it for every later use.
     */
    public enum Option {
        WATCH_VIDEO,
        WATCH_LATER,
        FOLLOW,
        SHARE;

        public static final Option[] ALL = new Option[]{WATCH_VIDEO, WATCH_LATER, FOLLOW, SHARE};
        public static final Option[] ALL_WITHOUT_FOLLOW = new Option[]{WATCH_VIDEO, WATCH_LATER, SHARE};
        public static final Option[] WATCH_LATER_AND_SHARE = new Option[]{WATCH_LATER, SHARE};
        public static final Option[] FOLLOW_AND_SHARE = new Option[]{FOLLOW, SHARE};
    }
}
