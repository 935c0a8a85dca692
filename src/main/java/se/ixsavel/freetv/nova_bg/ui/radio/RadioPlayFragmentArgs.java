/*
 * Reads and writes the single required "item" argument of the radio play screen. fromBundle and
 * fromSavedStateHandle check that the key is present and not null, then store the value in an
 * internal map. toBundle and toSavedStateHandle write it back, preferring Parcelable over
 * Serializable. Builder starts from an existing instance or from an item, and build copies its map
 * into a new instance.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

public class RadioPlayFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; instances from the factories or from Builder(Items) always hold
     * "item".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, which the factory methods fill right after.
     */
    private RadioPlayFragmentArgs() {
    }

    private RadioPlayFragmentArgs(@NonNull HashMap argumentsMap) {
        // The map is copied rather than shared, so later Builder changes do not alter an instance
        // already built.
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Fails with IllegalArgumentException when "item" is absent or null, and with
     * UnsupportedOperationException when Items is neither Parcelable nor Serializable.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static RadioPlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RadioPlayFragmentArgs __result = new RadioPlayFragmentArgs();
        // The class loader is set before reading so the Items value can be restored with the app's
        // classes.
        bundle.setClassLoader(RadioPlayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("item")) {
            if (Parcelable.class.isAssignableFrom(Items.class) || Serializable.class.isAssignableFrom(Items.class)) {
                Items item = (Items) bundle.get("item");
                if (item == null) {
                    throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("item", item);
            } else {
                throw new UnsupportedOperationException(Items.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Unlike fromBundle there is no type check: the stored value is cast to Items directly, and
     * only presence and null are checked.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static RadioPlayFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        RadioPlayFragmentArgs __result = new RadioPlayFragmentArgs();
        if (savedStateHandle.contains("item")) {
            Items item = (Items) savedStateHandle.<Items>get("item");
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
            // Same Parcelable-first order as toBundle in the directions class; a null item takes
            // the putParcelable branch because casting null succeeds.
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
        // New handle holding only the "item" entry, chosen by the same
        // Parcelable-then-Serializable order.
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

    /**
     * Equality depends only on whether "item" is present and on its value; there is no action id
     * here.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RadioPlayFragmentArgs that = (RadioPlayFragmentArgs) object;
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
        // 31 * 1 plus the item hash (0 when null), matching what equals compares.
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RadioPlayFragmentArgs{"
                + "item=" + getItem()
                + "}";
    }

    /**
     * Mutable copy of the arguments for building changed args without touching the original
     * instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull RadioPlayFragmentArgs original) {
            // Shallow copy: the map is new but the Items object is shared.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull Items item) {
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("item", item);
        }

        @NonNull
        public RadioPlayFragmentArgs build() {
            RadioPlayFragmentArgs result = new RadioPlayFragmentArgs(arguments);
            return result;
        }

        /**
         * Replaces the item and returns this for chaining; null is rejected.
         */
        @NonNull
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
