/*
 * Navigation actions that leave the radio list screen. The radio-play action wraps one required
 * Items argument in a NavDirections object, which turns the argument into a Bundle when navigation
 * reads it. The home, live and all-programs actions return the app-wide ones from
 * MobileNavigationDirections.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class RadioListFragmentDirections {
  /**
   * Private constructor, so only the static factories are used.
   */
  private RadioListFragmentDirections() {
  }

  /**
   * The null check on item is done in the action's constructor.
   */
  @NonNull
  public static ActionNavRadioToLiveRadioPlayFragment actionNavRadioToLiveRadioPlayFragment(
      @NonNull Items item) {
    return new ActionNavRadioToLiveRadioPlayFragment(item);
  }

  /**
   * Same NavDirections as the app-wide home action, with no arguments.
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
   * Argument map keyed by name plus a fixed action id; every constructed instance holds an "item"
   * entry.
   */
  public static class ActionNavRadioToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavRadioToLiveRadioPlayFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    /**
     * Replaces the item and returns this for chaining; null is rejected as in the constructor.
     */
    @NonNull
    public ActionNavRadioToLiveRadioPlayFragment setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    /**
     * Parcelable is tried before Serializable. A null item also takes the putParcelable branch,
     * because casting null succeeds. If Items implements neither, the call throws instead of
     * returning a partial bundle.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Items item = (Items) arguments.get("item");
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

    /**
     * Navigation-graph action id; it also takes part in equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_nav_radio_to_liveRadioPlayFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      return (Items) arguments.get("item");
    }

    /**
     * Two actions are equal when they are of the same class, agree on whether "item" is present,
     * hold equal items and have the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavRadioToLiveRadioPlayFragment that = (ActionNavRadioToLiveRadioPlayFragment) object;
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

    /**
     * Combines the item hash (0 when null) and the action id with a 31 multiplier, matching the
     * fields equals compares.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavRadioToLiveRadioPlayFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
