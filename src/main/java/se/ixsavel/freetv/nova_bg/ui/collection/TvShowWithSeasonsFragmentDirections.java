/*
 * Supplies type-checked navigation actions for the TV show with seasons screen, one action per way
 * to leave that screen. The brand list action is a NavDirections object that holds its two string
 * arguments in a map and returns them as a Bundle with the action's resource id. The home, live
 * and all-programs actions are shared app-wide actions, and this class only passes them on. A
 * caller gets an action from a static method, can adjust it with the setters, and hands it to the
 * navigation controller.
 */
package se.ixsavel.freetv.nova_bg.ui.collection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class TvShowWithSeasonsFragmentDirections {
    /**
     * Private, so the class is never instantiated and is reached only through its static methods.
     */
    private TvShowWithSeasonsFragmentDirections() {
    }

    /**
     * Both arguments are required and checked for null in the constructor, so every returned
     * action already carries a brandId and a title.
     */
    @NonNull
    public static ActionNavTvShowWithSeasonsFragmentToBrandListFragment actionNavTvShowWithSeasonsFragmentToBrandListFragment(@NonNull String brandId, @NonNull String title) {
        return new ActionNavTvShowWithSeasonsFragmentToBrandListFragment(brandId, title);
    }

    /**
     * Delegates to MobileNavigationDirections, so this screen offers the same shared action as
     * every other screen without its own copy of it.
     */
    @NonNull
    public static NavDirections actionNavToHome() {
        return MobileNavigationDirections.actionNavToHome();
    }

    @NonNull
    public static NavDirections actionNavToLive() {
        return MobileNavigationDirections.actionNavToLive();
    }

    @NonNull
    public static NavDirections actionNavToAllPrograms() {
        return MobileNavigationDirections.actionNavToAllPrograms();
    }

    /**
     * Value object for one navigation step; its arguments can be changed with the setters until
     * getArguments turns them into a Bundle.
     */
    public static class ActionNavTvShowWithSeasonsFragmentToBrandListFragment implements NavDirections {
        /**
         * Raw map from argument name to value; the "brandId" and "title" keys must match in the
         * constructor, setters, getters, getArguments and equals, or values would be lost or read
         * back as null.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavTvShowWithSeasonsFragmentToBrandListFragment(@NonNull String brandId, @NonNull String title) {
            // The @NonNull annotation is not enforced at run time, so a null from a caller is
            // rejected here with IllegalArgumentException; if title is null the constructor throws
            // after brandId is stored, and the half-built object is never returned.
            if (brandId == null) {
                throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("brandId", brandId);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        @NonNull
        public ActionNavTvShowWithSeasonsFragmentToBrandListFragment setBrandId(@NonNull String brandId) {
            if (brandId == null) {
                throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("brandId", brandId);
            return this;
        }

        @NonNull
        public ActionNavTvShowWithSeasonsFragmentToBrandListFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call; since the constructor always stores both keys,
            // both strings are always copied.
            Bundle args = new Bundle();
            if (this.arguments.containsKey("brandId")) {
                String brandId = (String) this.arguments.get("brandId");
                args.putString("brandId", brandId);
            }
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                args.putString("title", title);
            }
            return args;
        }

        @Override
        public int getActionId() {
            // Resource id of this action in the navigation graph; it is also part of equals,
            // hashCode and toString.
            return R.id.action_nav_tvShowWithSeasonsFragment_to_brandListFragment;
        }

        @NonNull
        public String getBrandId() {
            return (String) this.arguments.get("brandId");
        }

        @NonNull
        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavTvShowWithSeasonsFragmentToBrandListFragment that = (ActionNavTvShowWithSeasonsFragmentToBrandListFragment) object;
            // Two actions are equal only when key presence, null-safe values and action id all
            // match.
            if (this.arguments.containsKey("brandId") != that.arguments.containsKey("brandId")) {
                return false;
            }
            if (getBrandId() != null ? !getBrandId().equals(that.getBrandId()) : that.getBrandId() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the parts in the usual 31-based way: with hashes b, t and action id a the
            // result is ((31 + b) * 31 + t) * 31 + a, wrapping on int overflow; equal objects give
            // equal hashes because the same three parts drive equals.
            result = 31 * result + (getBrandId() != null ? getBrandId().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // A brandId of "42" and a title of "News" produce text ending in "{brandId=42,
            // title=News}".
            return "ActionNavTvShowWithSeasonsFragmentToBrandListFragment(actionId=" + getActionId() + "){" +
                    "brandId=" + getBrandId() +
                    ", title=" + getTitle() +
                    "}";
        }
    }
}
