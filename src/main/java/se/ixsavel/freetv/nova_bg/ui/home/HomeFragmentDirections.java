/*
 * Builds the navigation requests that leave the home screen. Each request pairs an R.id action
 * with the arguments its destination reads. The static factories return one of three things: an
 * ActionOnlyNavDirections with no arguments, a shared action built by MobileNavigationDirections,
 * or one of four nested classes that keep their arguments in a private map keyed by argument name.
 * A caller gets one from a factory, may replace values through the setters, then passes it to the
 * navigation library, which calls getActionId and getArguments to move and to fill the
 * destination's Bundle. Two requests are equal when their argument values and action id match.
 */
package se.ixsavel.freetv.nova_bg.ui.home;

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

public class HomeFragmentDirections {
  /**
   * Private, so the class is used only through its static factories and is never instantiated.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static ActionNavHomeToTvShowWithSeasons actionNavHomeToTvShowWithSeasons(
      @NonNull Items item) {
    // The returned object already holds the item, so a null item fails here with
    // IllegalArgumentException rather than later, when the navigation library asks for arguments.
    return new ActionNavHomeToTvShowWithSeasons(item);
  }

  @NonNull
  public static NavDirections actionNavHomeToSearchFragment() {
    // ActionOnlyNavDirections carries only the action id, so the search destination gets an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_nav_home_to_searchFragment);
  }

  @NonNull
  public static ActionNavHomeToSeeAllFragment actionNavHomeToSeeAllFragment(
      @NonNull String listName, @NonNull String topicPath, @NonNull String slug) {
    // All three parameters are Strings, so swapping topicPath and slug still compiles but sends
    // each value under the other's key.
    return new ActionNavHomeToSeeAllFragment(listName, topicPath, slug);
  }

  @NonNull
  public static ActionNavHomeToProgramDetailFragment actionNavHomeToProgramDetailFragment(
      @NonNull Items item) {
    return new ActionNavHomeToProgramDetailFragment(item);
  }

  @NonNull
  public static ActionNavHomeToLiveRadioPlayFragment actionNavHomeToLiveRadioPlayFragment(
      @NonNull Items item) {
    return new ActionNavHomeToLiveRadioPlayFragment(item);
  }

  @NonNull
  public static NavDirections actionNavHomeToSubscriptionPaymentSuccessFragment() {
    return new ActionOnlyNavDirections(
      R.id.action_nav_home_to_subscriptionPaymentSuccessFragment);
  }

  @NonNull
  public static NavDirections actionNavHomeToSubscriptionPaymentErrorFragment() {
    return new ActionOnlyNavDirections(
      R.id.action_nav_home_to_subscriptionPaymentErrorFragment);
  }

  @NonNull
  public static NavDirections actionHomeSubscriptionsFragmentToSettingsFragment() {
    // Only the id is passed, with no arguments; whether the navigation library accepts this action
    // from the current destination depends on the navigation graph, not on this code.
    return new ActionOnlyNavDirections(R.id.action_homeSubscriptionsFragment_to_settings_fragment);
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    // Shared actions are delegated, so these three factories return exactly what
    // MobileNavigationDirections builds and stay in step with it.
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
   * Carries one Items under the key "item". The private constructor fills the map, and the
   * constructor and setter both reject null, so every instance holds that key with a non-null
   * value.
   */
  public static class ActionNavHomeToTvShowWithSeasons implements NavDirections {
    /**
     * Raw HashMap keyed by argument name; values come back through unchecked casts, so each key
     * must only ever hold the type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavHomeToTvShowWithSeasons(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public ActionNavHomeToTvShowWithSeasons setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setItem made after an earlier call shows up in
      // the next result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The branch depends on the declared class Items, not on the object: putParcelable if
        // Items implements Parcelable, otherwise putSerializable if it implements Serializable,
        // otherwise an exception. The item is never null here because the constructor and setter
        // reject null.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          // Reached only when Items implements neither interface; the failure appears when
          // arguments are requested, not when the object is built.
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_tvShowWithSeasons;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      // Unchecked cast from the raw map; only the constructor and setItem write this key, and both
      // store an Items.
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
      ActionNavHomeToTvShowWithSeasons that = (ActionNavHomeToTvShowWithSeasons) object;
      // Key presence is compared before values, so an absent key and a key holding null are told
      // apart.
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      // The action id is compared last, so equals covers the same values that hashCode combines.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier fold: with an item hash of 5 and an action id of 7, result goes 1,
      // then 31*1+5=36, then 31*36+7=1123; overflow wraps silently in int arithmetic.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHomeToTvShowWithSeasons(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Carries three String arguments. Unlike the Items-based classes, getArguments stores them with
   * putString, so no Parcelable or Serializable choice is made.
   */
  public static class ActionNavHomeToSeeAllFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavHomeToSeeAllFragment(@NonNull String listName, @NonNull String topicPath,
        @NonNull String slug) {
      // Each value is checked just before it is stored. If a later value is null the constructor
      // throws, and the partly filled map is lost with the unfinished object.
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listName", listName);
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topicPath", topicPath);
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public ActionNavHomeToSeeAllFragment setListName(@NonNull String listName) {
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listName", listName);
      return this;
    }

    @NonNull
    public ActionNavHomeToSeeAllFragment setTopicPath(@NonNull String topicPath) {
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topicPath", topicPath);
      return this;
    }

    @NonNull
    public ActionNavHomeToSeeAllFragment setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are present from construction, so the Bundle always has three entries, and
      // the destination must read these exact key names.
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
    public int getActionId() {
      return R.id.action_nav_home_to_seeAllFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListName() {
      return (String) arguments.get("listName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTopicPath() {
      return (String) arguments.get("topicPath");
    }

    @SuppressWarnings("unchecked")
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
      ActionNavHomeToSeeAllFragment that = (ActionNavHomeToSeeAllFragment) object;
      // Each argument is compared first by presence and then by value, in the same order that
      // hashCode folds them.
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
      int result = 1;
      // The order of the fold matters. With string hashes 1, 2 and 3 and an action id of 7:
      // 31+1=32, then 32*31+2=994, then 994*31+3=30817, then 30817*31+7=955334.
      result = 31 * result + (getListName() != null ? getListName().hashCode() : 0);
      result = 31 * result + (getTopicPath() != null ? getTopicPath().hashCode() : 0);
      result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHomeToSeeAllFragment(actionId=" + getActionId() + "){"
          + "listName=" + getListName()
          + ", topicPath=" + getTopicPath()
          + ", slug=" + getSlug()
          + "}";
    }
  }

  /**
   * Same shape as the seasons request: one non-null Items under "item", sent through the
   * Parcelable or Serializable branch. Only the action id differs.
   */
  public static class ActionNavHomeToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavHomeToProgramDetailFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public ActionNavHomeToProgramDetailFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // Same declared-type rule as the other Items carriers; if Items implemented neither
        // interface, this would throw when navigating.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_programDetailFragment;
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
      ActionNavHomeToProgramDetailFragment that = (ActionNavHomeToProgramDetailFragment) object;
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
      return "ActionNavHomeToProgramDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * The third Items carrier. Its Bundle uses the same "item" key and the same branch choice as the
   * other two.
   */
  public static class ActionNavHomeToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavHomeToLiveRadioPlayFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public ActionNavHomeToLiveRadioPlayFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The branch is fixed by the class Items itself, so every call in a given build takes the
        // same path.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Items.class)) {
          __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_to_liveRadioPlayFragment;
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
      ActionNavHomeToLiveRadioPlayFragment that = (ActionNavHomeToLiveRadioPlayFragment) object;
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
      // Every instance of this class has the same action id, so two instances get different hashes
      // only through their item.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHomeToLiveRadioPlayFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
