/*
 * Builds the navigation actions that leave the podcasts screen, each a NavDirections pairing a
 * navigation action id with a Bundle of arguments. The static factories return an argument-free
 * action, a direction taken from the app-wide MobileNavigationDirections, or an instance of one of
 * four nested classes. Those classes store their arguments by name in a map and check each
 * argument for null when it is set. They turn the map into a new Bundle when getArguments is
 * called and base equality, hashing and text on the stored arguments plus the action id.
 */
package se.ixsavel.freetv.nova_bg.ui.podcasts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class PodcastsFragmentDirections {
  /**
   * Private constructor: only the static factories are meant to be used, and the class holds no
   * state.
   */
  private PodcastsFragmentDirections() {
  }

  @NonNull
  public static ActionNavPodcastsToTvShowWithSeasons actionNavPodcastsToTvShowWithSeasons(
      @NonNull Items item) {
    return new ActionNavPodcastsToTvShowWithSeasons(item);
  }

  @NonNull
  public static NavDirections actionNavPodcastsToSearchFragment() {
    // Search takes no arguments, so an action-only direction carries just the id.
    return new ActionOnlyNavDirections(R.id.action_nav_podcasts_to_searchFragment);
  }

  @NonNull
  public static ActionNavPodcastsToSeeAllFragment actionNavPodcastsToSeeAllFragment(
      @NonNull String listName, @NonNull String topicPath, @NonNull String slug) {
    return new ActionNavPodcastsToSeeAllFragment(listName, topicPath, slug);
  }

  @NonNull
  public static ActionNavPodcastsToProgramDetailFragment actionNavPodcastsToProgramDetailFragment(
      @NonNull Items item) {
    return new ActionNavPodcastsToProgramDetailFragment(item);
  }

  @NonNull
  public static ActionNavPodcastsToLiveRadioPlayFragment actionNavPodcastsToLiveRadioPlayFragment(
      @NonNull Items item) {
    return new ActionNavPodcastsToLiveRadioPlayFragment(item);
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    // Returns the app-wide home action from MobileNavigationDirections unchanged; the two methods
    // below do the same for live and all programs.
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
   * Direction to the TV show with seasons destination carrying one item argument. The program
   * detail and live radio classes below repeat this shape and differ only in their action id.
   */
  public static class ActionNavPodcastsToTvShowWithSeasons implements NavDirections {
    /**
     * Raw map from argument name to value; its keys are reused as the Bundle keys, so the
     * destination must read the same name, here item.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPodcastsToTvShowWithSeasons(@NonNull Items item) {
      // The annotation does not stop Java callers from passing null, so this check throws
      // IllegalArgumentException at construction instead of failing later when the Bundle is
      // built.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }

      this.arguments.put("item", item);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavPodcastsToTvShowWithSeasons setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle never affects the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The storage type depends on the Items class, not the instance: Parcelable goes in with
        // putParcelable, otherwise Serializable with putSerializable. Anything else throws
        // UnsupportedOperationException, but only when the arguments are requested. The null test
        // sends a null item to putParcelable, where casting null succeeds.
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
    @IdRes
    public int getActionId() {
      return R.id.action_nav_podcasts_to_tvShowWithSeasons;
    }

    /**
     * Returns null only when no item is stored, which the null-checking constructor and setter
     * rule out for instances built through the factory.
     */
    @Nullable
    @SuppressWarnings("unchecked")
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
      ActionNavPodcastsToTvShowWithSeasons that = (ActionNavPodcastsToTvShowWithSeasons) object;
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
      // Folds the item hash, then the action id, using factor 31. With an item hash of 7 and an
      // action id of 100: 31 * 1 + 7 = 38, then 31 * 38 + 100 = 1278, and any int overflow wraps
      // silently.
      int result = 1;
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPodcastsToTvShowWithSeasons(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Direction to the see-all destination carrying three string arguments; each must be non-null,
   * but empty strings pass the checks.
   */
  public static class ActionNavPodcastsToSeeAllFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavPodcastsToSeeAllFragment(@NonNull String listName, @NonNull String topicPath,
        @NonNull String slug) {
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      // All three keys are present after construction and cannot be removed, which is why the
      // getters below are marked non-null.
      this.arguments.put("listName", listName);
      this.arguments.put("topicPath", topicPath);
      this.arguments.put("slug", slug);
    }

    @NonNull
    public ActionNavPodcastsToSeeAllFragment setListName(@NonNull String listName) {
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listName", listName);
      return this;
    }

    @NonNull
    public ActionNavPodcastsToSeeAllFragment setTopicPath(@NonNull String topicPath) {
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topicPath", topicPath);
      return this;
    }

    @NonNull
    public ActionNavPodcastsToSeeAllFragment setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Strings go into the Bundle with putString under the same names, so no type check is
      // needed, unlike in the item directions.
      Bundle __result = new Bundle();
      if (arguments.containsKey("listName")) {
        String listName = (String) arguments.get("listName");
        __result.putString("listName", listName);
      }
      if (arguments.containsKey("topicPath")) {
        String topicPath = (String) arguments.get("topicPath");
        __result.putString("topicPath", topicPath);
      }
      if (arguments.containsKey("slug")) {
        String slug = (String) arguments.get("slug");
        __result.putString("slug", slug);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_podcasts_to_seeAllFragment;
    }

    @NonNull
    public String getListName() {
      return (String) arguments.get("listName");
    }

    @NonNull
    public String getTopicPath() {
      return (String) arguments.get("topicPath");
    }

    @NonNull
    public String getSlug() {
      return (String) arguments.get("slug");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Checks the presence and value of listName, topicPath and slug in turn, then the action id;
      // the first difference returns false.
      ActionNavPodcastsToSeeAllFragment that = (ActionNavPodcastsToSeeAllFragment) object;
      if (arguments.containsKey("listName") != that.arguments.containsKey("listName")) {
        return false;
      }
      if (getListName() != null ? !getListName().equals(that.getListName()) : that.getListName() != null) {
        return false;
      }
      if (arguments.containsKey("topicPath") != that.arguments.containsKey("topicPath")) {
        return false;
      }
      if (getTopicPath() != null ? !getTopicPath().equals(that.getTopicPath()) : that.getTopicPath() != null) {
        return false;
      }
      if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
        return false;
      }
      if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes listName, topicPath and slug in that order, then the action id, multiplying by 31
      // at each step, so swapping two values usually changes the hash.
      int result = 1;
      result = 31 * result + (getListName() != null ? getListName().hashCode() : 0);
      result = 31 * result + (getTopicPath() != null ? getTopicPath().hashCode() : 0);
      result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPodcastsToSeeAllFragment(actionId=" + getActionId() + "){"
          + "listName=" + getListName()
          + ", topicPath=" + getTopicPath()
          + ", slug=" + getSlug()
          + "}";
    }
  }

  /**
   * Same structure as the TV show direction but targets program detail; equals compares classes,
   * so an equal item never makes it equal to a direction of another class.
   */
  public static class ActionNavPodcastsToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPodcastsToProgramDetailFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }

      this.arguments.put("item", item);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavPodcastsToProgramDetailFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // Uses the same class-based choice between putParcelable and putSerializable, throwing
        // UnsupportedOperationException for neither.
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
    @IdRes
    public int getActionId() {
      return R.id.action_nav_podcasts_to_programDetailFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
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
      ActionNavPodcastsToProgramDetailFragment that = (ActionNavPodcastsToProgramDetailFragment) object;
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
      return "ActionNavPodcastsToProgramDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Same structure again, targeting the live radio player with the clicked item.
   */
  public static class ActionNavPodcastsToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPodcastsToLiveRadioPlayFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }

      this.arguments.put("item", item);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavPodcastsToLiveRadioPlayFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // Uses the same class-based storage choice as the other two item directions.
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
    @IdRes
    public int getActionId() {
      return R.id.action_nav_podcasts_to_liveRadioPlayFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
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
      ActionNavPodcastsToLiveRadioPlayFragment that = (ActionNavPodcastsToLiveRadioPlayFragment) object;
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
      // For equal items, the hashes of the three item directions differ only through the action id
      // term, while equals already keeps them apart by class.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPodcastsToLiveRadioPlayFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
