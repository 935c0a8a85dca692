/*
 * Holds the one required navigation argument, "item" of type Items, for the TV show detail screen,
 * and converts it to and from a Bundle or a SavedStateHandle. The value sits in a raw HashMap
 * under the key "item". The two factory methods reject a missing or null item, so every instance
 * holds a non-null item. The nested Builder creates new instances or altered copies of existing
 * ones, and equals and hashCode depend on the item alone.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

public class TvShowDetailFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name. It is a raw type, which is why the methods suppress
   * unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  private TvShowDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TvShowDetailFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so later setItem calls on the Builder do not change an instance it
    // already built; the Items object itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TvShowDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TvShowDetailFragmentArgs __result = new TvShowDetailFragmentArgs();
    // The class loader is set so that the Bundle can rebuild an Items value of an app class when
    // it is read.
    bundle.setClassLoader(TvShowDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item")) {
      // This type check runs only when the key is present, and it throws before the value is read.
      if (!Parcelable.class.isAssignableFrom(Items.class) && !Serializable.class.isAssignableFrom(Items.class)) {
        throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Items item;
      // A value of some type other than Items fails here with a ClassCastException.
      item = (Items) bundle.get("item");
      // A key that is present but holds null is rejected just like a missing key, but with a
      // different message.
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
  public static TvShowDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TvShowDetailFragmentArgs __result = new TvShowDetailFragmentArgs();
    if (savedStateHandle.contains("item")) {
      Items item;
      // SavedStateHandle.get is generic, so the value comes back without a cast or class loader
      // step.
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

  @NonNull
  public Items getItem() {
    // This returns null only if the key is absent, which no instance built by the factories or
    // Builder allows.
    return (Items) arguments.get("item");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      Items item = (Items) arguments.get("item");
      // Parcelable is tried first, so a type that is both Parcelable and Serializable is stored as
      // Parcelable. A null value also goes this way, since casting null always succeeds.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("item")) {
      Items item = (Items) arguments.get("item");
      // This uses the same rule as toBundle: Parcelable first, then Serializable, and an exception
      // otherwise.
      if (Parcelable.class.isAssignableFrom(Items.class) || item == null) {
        __result.set("item", Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(Items.class)) {
        __result.set("item", Serializable.class.cast(item));
      } else {
        throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TvShowDetailFragmentArgs that = (TvShowDetailFragmentArgs) object;
    // Key presence is compared first, then the values with null-safe equals, so two instances that
    // both lack the key count as equal.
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
    // With an item hash of 5 the result is 31 * 1 + 5 = 36; a null item gives 31.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TvShowDetailFragmentArgs{"
        + "item=" + getItem()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * This copies an existing instance's arguments so that one can be changed with setItem and
     * then rebuilt.
     */
    public Builder(TvShowDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public TvShowDetailFragmentArgs build() {
      // The constructor copies the map, so the Builder can be changed and built again without
      // touching this result.
      TvShowDetailFragmentArgs result = new TvShowDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItem(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @NonNull
    public Items getItem() {
      return (Items) arguments.get("item");
    }
  }
}
