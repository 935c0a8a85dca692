/*
 * Builds the navigation requests that leave the live screen. Each static factory returns a
 * NavDirections whose getActionId names a navigation action and whose getArguments packs that
 * action's inputs into a Bundle. The home, live and all-programs actions are taken unchanged from
 * MobileNavigationDirections, and search carries no inputs. The five actions that do carry inputs
 * are nested classes. Each keeps its values in a private map, filled by a private constructor and
 * optional chained setters that reject null. The Bundle is built only when getArguments is called,
 * so a setter used after the factory still changes what the navigation receives.
 */
package se.ixsavel.freetv.nova_bg.ui.live;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

/**
 * Holds static factories only, and the private constructor stops anyone creating an instance.
 */
public class LiveFragmentDirections {
  private LiveFragmentDirections() {
  }

  /**
   * Delegates to MobileNavigationDirections, like the next two factories, and adds no arguments of
   * its own.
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

  public static NavDirections actionNavLiveToSearchFragment() {
    // Search needs only an action id, so a plain ActionOnlyNavDirections is enough and its
    // argument Bundle stays empty.
    return new ActionOnlyNavDirections(R.id.action_nav_live_to_searchFragment);
  }

  public static ActionNavLiveToSeeAllFragment actionNavLiveToSeeAllFragment(String listName,
      String topicPath, String slug) {
    // All three strings are required. A null in any of them throws IllegalArgumentException here,
    // before any navigation is attempted.
    return new ActionNavLiveToSeeAllFragment(listName, topicPath, slug);
  }

  public static ActionNavLiveToEpgFragment actionNavLiveToEpgFragment(String videoId) {
    return new ActionNavLiveToEpgFragment(videoId);
  }

  /**
   * The Items value is not converted here; it is checked against Parcelable or Serializable only
   * when getArguments runs.
   */
  public static ActionNavLiveToTvShowWithSeasons actionNavLiveToTvShowWithSeasons(Items item) {
    return new ActionNavLiveToTvShowWithSeasons(item);
  }

  public static ActionNavLiveToProgramDetailFragment actionNavLiveToProgramDetailFragment(
      Items item) {
    return new ActionNavLiveToProgramDetailFragment(item);
  }

  public static ActionNavLiveToLiveRadioPlayFragment actionNavLiveToLiveRadioPlayFragment(
      Items item) {
    return new ActionNavLiveToLiveRadioPlayFragment(item);
  }

  /**
   * Carries listName, topicPath and slug, and each one goes into the Bundle as a String extra
   * under its own name.
   */
  public static class ActionNavLiveToSeeAllFragment implements NavDirections {
    /**
     * Maps each argument name to its value, and every getter, getArguments, equals, hashCode and
     * toString reads from it. The constructor puts all three keys, so every instance has all three
     * present.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavLiveToSeeAllFragment(String listName, String topicPath, String slug) {
      // The checks run in parameter order, so when several arguments are null the message names
      // the first one, listName before topicPath before slug.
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

    /**
     * Replaces the stored value and returns this for chaining. For example,
     * actionNavLiveToSeeAllFragment("A", "/a", "a").setSlug("b") navigates with slug "b". A null
     * is refused exactly as in the constructor.
     */
    public ActionNavLiveToSeeAllFragment setListName(String listName) {
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listName", listName);
      return this;
    }

    public ActionNavLiveToSeeAllFragment setTopicPath(String topicPath) {
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topicPath", topicPath);
      return this;
    }

    public ActionNavLiveToSeeAllFragment setSlug(String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is made on every call, so changing a returned Bundle never alters this object
      // or a later call's result.
      Bundle __outBundle = new Bundle();
      // Each Bundle key is the same as the map key, so a reader gets the value back with getString
      // on that name.
      if (arguments.containsKey("listName")) {
        String listName = (String) arguments.get("listName");
        __outBundle.putString("listName", listName);
      }
      if (arguments.containsKey("topicPath")) {
        String topicPath = (String) arguments.get("topicPath");
        __outBundle.putString("topicPath", topicPath);
      }
      if (arguments.containsKey("slug")) {
        String slug = (String) arguments.get("slug");
        __outBundle.putString("slug", slug);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_live_to_seeAllFragment;
    }

    @SuppressWarnings("unchecked")
    public String getListName() {
      return (String) arguments.get("listName");
    }

    @SuppressWarnings("unchecked")
    public String getTopicPath() {
      return (String) arguments.get("topicPath");
    }

    @SuppressWarnings("unchecked")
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
      ActionNavLiveToSeeAllFragment that = (ActionNavLiveToSeeAllFragment) object;
      // The presence check comes before the value check, so a missing key and a key holding null
      // still count as different.
      if (arguments.containsKey("listName") != that.arguments.containsKey("listName")) {
        return false;
      }
      // Null-tolerant comparison: two nulls count as equal, and a null against a value does not.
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
      // The action id is part of the identity, together with the argument values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for each field in turn, multiplies by 31 and adds that field's hash, with
      // 0 for null; the action id is added last. It uses the same fields as equals, so equal
      // objects give equal hashes. For example, one string field h then id d gives (31 + h) * 31 +
      // d, and int overflow simply wraps.
      int result = 1;
      result = 31 * result + (getListName() != null ? getListName().hashCode() : 0);
      result = 31 * result + (getTopicPath() != null ? getTopicPath().hashCode() : 0);
      result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces debug text such as ActionNavLiveToSeeAllFragment(actionId=<id>){listName=News,
      // topicPath=/a, slug=news}.
      return "ActionNavLiveToSeeAllFragment(actionId=" + getActionId() + "){"
          + "listName=" + getListName()
          + ", topicPath=" + getTopicPath()
          + ", slug=" + getSlug()
          + "}";
    }
  }

  /**
   * Follows the same pattern as the see-all directions, but with one required String, videoId.
   */
  public static class ActionNavLiveToEpgFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavLiveToEpgFragment(String videoId) {
      if (videoId == null) {
        throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
      }
      // This key is always present after construction, so getArguments always writes a videoId
      // extra.
      this.arguments.put("videoId", videoId);
    }

    @SuppressWarnings("unchecked")
    public ActionNavLiveToEpgFragment setVideoId(String videoId) {
      if (videoId == null) {
        throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoId", videoId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("videoId")) {
        String videoId = (String) arguments.get("videoId");
        __outBundle.putString("videoId", videoId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_live_to_epgFragment;
    }

    @SuppressWarnings("unchecked")
    public String getVideoId() {
      return (String) arguments.get("videoId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavLiveToEpgFragment that = (ActionNavLiveToEpgFragment) object;
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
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
      // Hashes the video id first and the action id second, with the same 31 step as above.
      result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavLiveToEpgFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + "}";
    }
  }

  /**
   * Carries a single Items object. Unlike the String directions, how it goes into the Bundle
   * depends on which interface the Items class implements.
   */
  public static class ActionNavLiveToTvShowWithSeasons implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavLiveToTvShowWithSeasons(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      // The object reference itself is stored, and nothing is converted until getArguments runs.
      this.arguments.put("item", item);
    }

    public ActionNavLiveToTvShowWithSeasons setItem(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // The test is on the Items class, not on the value. If Items implements Parcelable, the
        // value goes in through putParcelable. Otherwise, if it implements Serializable, it goes
        // in through putSerializable. Otherwise navigation fails with
        // UnsupportedOperationException when the Bundle is built, not when the directions object
        // is created.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if(Serializable.class.isAssignableFrom(Items.class)) {
          __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_live_to_tvShowWithSeasons;
    }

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
      ActionNavLiveToTvShowWithSeasons that = (ActionNavLiveToTvShowWithSeasons) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      // Equality of the item is whatever Items.equals defines. If that is reference identity, two
      // directions are equal only when they hold the same instance.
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
      // Relies on Items.hashCode, so equal directions hash alike only as far as Items keeps its
      // equals and hashCode consistent.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The item is printed through Items.toString.
      return "ActionNavLiveToTvShowWithSeasons(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Has the same shape and Bundle rules as the TV-show directions and differs only in its action
   * id.
   */
  public static class ActionNavLiveToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavLiveToProgramDetailFragment(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    public ActionNavLiveToProgramDetailFragment setItem(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if(Serializable.class.isAssignableFrom(Items.class)) {
          __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // This id is the only thing that separates this class from the TV-show and radio directions,
      // and it picks which destination opens.
      return R.id.action_nav_live_to_programDetailFragment;
    }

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
      ActionNavLiveToProgramDetailFragment that = (ActionNavLiveToProgramDetailFragment) object;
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
      // Hashes the item first and the action id second, so the same item under a different action
      // usually gives a different hash.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavLiveToProgramDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Has the same shape as the other two Items directions, using the radio-play action id.
   */
  public static class ActionNavLiveToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavLiveToLiveRadioPlayFragment(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    public ActionNavLiveToLiveRadioPlayFragment setItem(Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
        // Uses the same class-level interface test, so changing which interfaces Items implements
        // changes which put method runs in all three Items directions alike.
        if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
          __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if(Serializable.class.isAssignableFrom(Items.class)) {
          __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Same role as in the other classes: the Bundle contents match, and this id alone decides
      // the destination.
      return R.id.action_nav_live_to_liveRadioPlayFragment;
    }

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
      ActionNavLiveToLiveRadioPlayFragment that = (ActionNavLiveToLiveRadioPlayFragment) object;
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
      return "ActionNavLiveToLiveRadioPlayFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
