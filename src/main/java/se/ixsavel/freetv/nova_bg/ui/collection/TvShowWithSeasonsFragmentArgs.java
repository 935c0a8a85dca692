/*
 * Carries the single navigation argument "item", an Items value that must be present and non-null,
 * between a Bundle or SavedStateHandle and typed code. Both from methods reject a missing or null
 * item with IllegalArgumentException and store it in the raw arguments map, and getItem reads it
 * back. The to methods write the item out as Parcelable when Items implements Parcelable, else as
 * Serializable. Builder keeps its own map and hands a copy to each instance it builds, and equals,
 * hashCode and toString depend only on the item.
 */
package se.ixsavel.freetv.nova_bg.ui.collection;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

public class TvShowWithSeasonsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever put into it is "item".
   */
  private final HashMap arguments = new HashMap();

  private TvShowWithSeasonsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TvShowWithSeasonsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to a Builder's map do not reach an instance already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TvShowWithSeasonsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TvShowWithSeasonsFragmentArgs __result = new TvShowWithSeasonsFragmentArgs();
    // Sets the class loader so the bundle can unmarshal the app's Items class.
    bundle.setClassLoader(TvShowWithSeasonsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item")) {
      // Runtime type check: an Items type that is neither Parcelable nor Serializable fails here,
      // before anything is read.
      if (!Parcelable.class.isAssignableFrom(Items.class) 
          && !Serializable.class.isAssignableFrom(Items.class)) {
        throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Items item;
      item = (Items) bundle.get("item");
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("item", item);
    } else {
      throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TvShowWithSeasonsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TvShowWithSeasonsFragmentArgs __result = new TvShowWithSeasonsFragmentArgs();
    if (savedStateHandle.contains("item")) {
      Items item;
      // SavedStateHandle needs no class loader or type check, and the stored value is cast to
      // Items on assignment.
      item = savedStateHandle.get("item");
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("item", item);
    } else {
      throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Items getItem() {
    return (Items) arguments.get("item");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      Items item = (Items) arguments.get("item");
      // Parcelable is used whenever Items implements it; a null item also takes this branch, where
      // casting null succeeds.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("item")) {
      Items item = (Items) arguments.get("item");
      if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
        __result.set("item", (Parcelable) Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(Items.class)) {
        __result.set("item", (Serializable) Serializable.class.cast(item));
      } else {
        throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TvShowWithSeasonsFragmentArgs that = (TvShowWithSeasonsFragmentArgs) object;
    // Instances differ if only one of them holds the item key; after that the items are compared
    // with equals, and two nulls count as equal.
    if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
      return false;
    }
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and mixes in the item's hash, so an item hashing to 5 gives 31*1+5 = 36, and a
    // missing item gives 31.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TvShowWithSeasonsFragmentArgs{"
        + "item=" + getItem()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TvShowWithSeasonsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public TvShowWithSeasonsFragmentArgs build() {
      TvShowWithSeasonsFragmentArgs result = new TvShowWithSeasonsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Items getItem() {
      return (Items) arguments.get("item");
    }
  }
}
