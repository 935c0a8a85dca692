/*
 * Builds the navigation directions used to leave the see-all screen: two actions carry a required
 * Items argument, and three delegate to MobileNavigationDirections for shared destinations. Each
 * action class stores its argument in a map, rejects null in both its constructor and setItem, and
 * converts the map into a Bundle only when getArguments is called. getActionId supplies the
 * navigation action resource, and equals and hashCode compare both the item and that action id.
 */
package se.ixsavel.freetv.nova_bg.ui.see_all;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

/**
 * Holds only static factories, so the private constructor prevents instances.
 */
public class SeeAllFragmentDirections {
  private SeeAllFragmentDirections() {
  }

  public static ActionNavSeeAllToTvShowWithSeasons actionNavSeeAllToTvShowWithSeasons(
      @NonNull Items item) {
    return new ActionNavSeeAllToTvShowWithSeasons(item);
  }

  public static ActionNavSeeAllToProgramDetailFragment actionNavSeeAllToProgramDetailFragment(
      @NonNull Items item) {
    return new ActionNavSeeAllToProgramDetailFragment(item);
  }

  /**
   * These three delegate to the global directions, so the shared destinations keep the same action
   * ids from this screen as from any other.
   */
  public static NavDirections actionNavToHome() {
    return MobileNavigationDirections.actionNavToHome();
  }

  public static NavDirections actionNavToLive() {
    return MobileNavigationDirections.actionNavToLive();
  }

  public static NavDirections actionNavToAllPrograms() {
    return MobileNavigationDirections.actionNavToAllPrograms();
  }

  public static class ActionNavSeeAllToTvShowWithSeasons implements NavDirections {
    /**
     * Keyed by argument name; "item" is the only key ever stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavSeeAllToTvShowWithSeasons(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    /**
     * Replaces the stored item and returns this so calls can be chained; the null check keeps
     * getItem non-null.
     */
    public ActionNavSeeAllToTvShowWithSeasons setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is always present, because the constructor stores it.
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The branch is picked by the declared type Items, not the runtime object: Parcelable is
        // tried first, then Serializable. Otherwise the exception surfaces only when the arguments
        // are read, not when the action is built.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Navigation uses this resource id to find the destination in the navigation graph.
      return R.id.action_nav_see_all_to_tvShowWithSeasons;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      // The cast is unchecked, but only Items values are stored under "item".
      return (Items) arguments.get("item");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavSeeAllToTvShowWithSeasons that = (ActionNavSeeAllToTvShowWithSeasons) object;
      // Both sides always hold the key, so in practice the item and the action id decide equality.
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      // This compares the items null-safely, with Items.equals deciding when both are present.
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For an item hash h and action id a, the result is 31*(31+h)+a, for example h=2, a=5 gives
      // 31*33+5=1028.
      int result = 1;
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSeeAllToTvShowWithSeasons(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Mirrors the TV-show action exactly, differing only in its class and in the action id that
   * getActionId returns.
   */
  public static class ActionNavSeeAllToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavSeeAllToProgramDetailFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    public ActionNavSeeAllToProgramDetailFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The same type-based choice as above decides between parcelable and serializable storage.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Because this id differs from the TV-show action's id, the same item can lead to different
      // destinations.
      return R.id.action_nav_see_all_to_programDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      return (Items) arguments.get("item");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavSeeAllToProgramDetailFragment that = (ActionNavSeeAllToProgramDetailFragment) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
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
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSeeAllToProgramDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
