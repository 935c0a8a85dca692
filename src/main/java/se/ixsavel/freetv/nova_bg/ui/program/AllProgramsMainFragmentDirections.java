/*
 * Builds the NavDirections objects that the all-programs screen hands to its NavController; each
 * holds an action id and the arguments that become the destination's Bundle. Factories that take
 * arguments return small typed classes that keep them in a HashMap keyed by argument name, reject
 * null in the constructor and setters, and turn the map into a Bundle in getArguments.
 * Argument-free actions use ActionOnlyNavDirections, and the home, live and all-programs actions
 * are forwarded to MobileNavigationDirections, so every screen shares one definition. equals and
 * hashCode cover the action id and all arguments, so directions built from equal data compare
 * equal.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

/**
 * Navigation actions that start at the all-programs screen (nav_programs). The item actions carry
 * one required Items argument "item"; the brand list action carries brandId and title.
 */
public class AllProgramsMainFragmentDirections {
  /**
   * Only the static factories are used; no instance of this holder is ever made.
   */
  private AllProgramsMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavProgramsToSearchFragment() {
    // Carries no arguments, so the destination receives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_nav_programs_to_searchFragment);
  }

  @NonNull
  public static ActionNavProgramsToTvShowWithSeasons actionNavProgramsToTvShowWithSeasons(@NonNull Items item) {
    // The item must be non-null; the constructor throws IllegalArgumentException otherwise, so a
    // bad call fails here rather than at navigate time.
    return new ActionNavProgramsToTvShowWithSeasons(item);
  }

  @NonNull
  public static ActionNavProgramsToProgramDetailFragment actionNavProgramsToProgramDetailFragment(@NonNull Items item) {
    return new ActionNavProgramsToProgramDetailFragment(item);
  }

  @NonNull
  public static ActionNavProgramsToLiveRadioPlayFragment actionNavProgramsToLiveRadioPlayFragment(@NonNull Items item) {
    return new ActionNavProgramsToLiveRadioPlayFragment(item);
  }

  @NonNull
  public static ActionNavProgramsToBrandListFragment actionNavProgramsToBrandListFragment(
      @NonNull String brandId, @NonNull String title) {
    // Both strings are checked in order, brandId first, so a null brandId throws before title is
    // looked at.
    return new ActionNavProgramsToBrandListFragment(brandId, title);
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    // Delegates to the graph-wide global action, so the id matches the one every other screen uses
    // for the same destination.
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
   * Directions to the show-with-seasons screen, with one Items argument under the key item.
   */
  public static class ActionNavProgramsToTvShowWithSeasons implements NavDirections {
    /**
     * Raw map keyed by argument name; values are cast back on read, so the key strings here must
     * match those used in getArguments and getItem.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavProgramsToTvShowWithSeasons(@NonNull Items item) {
      // The annotation by itself does not stop Java callers from passing null, so the check is
      // explicit.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    /**
     * Replaces the stored item and returns this, so calls can be chained before navigating; a null
     * throws and leaves the old value in place.
     */
    @NonNull
    public ActionNavProgramsToTvShowWithSeasons setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The branch is chosen from the declared class Items, not from the runtime object. If
        // Items implements Parcelable, the value goes in with putParcelable; otherwise it goes in
        // with putSerializable if Items is Serializable. If Items is neither, this throws only
        // when navigation asks for the arguments, not when the directions are built.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_programs_to_tvShowWithSeasons;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      // Unchecked cast out of the raw map; it yields null only if the key was never stored, and
      // the constructor always stores it.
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
      ActionNavProgramsToTvShowWithSeasons that = (ActionNavProgramsToTvShowWithSeasons) object;
      // Presence of the key is compared first, so an absent value and a stored one cannot match.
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
      // Worked example: an item with hash 7 and action id A gives 31*(31*1+7)+A = 1178+A.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavProgramsToTvShowWithSeasons(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Same shape as the seasons directions but with the program-detail action id; the item reaches
   * that screen under the key item.
   */
  public static class ActionNavProgramsToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavProgramsToProgramDetailFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public ActionNavProgramsToProgramDetailFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle gets an item entry only when the key was stored, which the constructor always
      // does.
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is also part of equals and hashCode, though objects of the other item classes
      // already differ by class in equals.
      return R.id.action_nav_programs_to_programDetailFragment;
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
      ActionNavProgramsToProgramDetailFragment that = (ActionNavProgramsToProgramDetailFragment) object;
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
      // In general the result is 961 + 31*h + actionId for an item hash h.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavProgramsToProgramDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Directions to the live radio player, again carrying one required item.
   */
  public static class ActionNavProgramsToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavProgramsToLiveRadioPlayFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public ActionNavProgramsToLiveRadioPlayFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // Same rule as the other item actions: the declared type decides, so an Items class that
        // is neither Parcelable nor Serializable makes every item action fail at this same point.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_programs_to_liveRadioPlayFragment;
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
      ActionNavProgramsToLiveRadioPlayFragment that = (ActionNavProgramsToLiveRadioPlayFragment) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      // Items.equals decides value equality, so whatever Items defines for it carries straight
      // into these directions.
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
      return "ActionNavProgramsToLiveRadioPlayFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Directions to the brand list with two required strings, brandId and title, each stored under
   * its own name.
   */
  public static class ActionNavProgramsToBrandListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();
    private ActionNavProgramsToBrandListFragment(@NonNull String brandId,
        @NonNull String title) {
      if (brandId == null) {
        throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("brandId", brandId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    /**
     * Chainable; a null throws and keeps the previous id.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavProgramsToBrandListFragment setBrandId(@NonNull String brandId) {
      if (brandId == null) {
        throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("brandId", brandId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavProgramsToBrandListFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Strings go in with putString directly, with no Parcelable or Serializable test.
      if (arguments.containsKey("brandId")) {
        String brandId = (String) arguments.get("brandId");
        __result.putString("brandId", brandId);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_programs_to_brandListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBrandId() {
      return (String) arguments.get("brandId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavProgramsToBrandListFragment that = (ActionNavProgramsToBrandListFragment) object;
      // Each argument is compared by presence and then by value, and the action id last; the first
      // mismatch returns false.
      if (arguments.containsKey("brandId") != that.arguments.containsKey("brandId")) {
        return false;
      }
      if (getBrandId() != null ? !getBrandId().equals(that.getBrandId()) : that.getBrandId() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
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
      result = 31 * result + (getBrandId() != null ? getBrandId().hashCode() : 0);
      // Worked example: brandId hash b, title hash t and action id A give 31*(31*(31+b)+t)+A =
      // 29791+961b+31t+A.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists both arguments in the same order as equals and hashCode.
      return "ActionNavProgramsToBrandListFragment(actionId=" + getActionId() + "){"
          + "brandId=" + getBrandId()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
