/*
 * Holds the three required string arguments listName, topicPath and slug in a map, and converts
 * them to and from Bundle and SavedStateHandle. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException for any missing or null key, so every instance they return has all
 * three values. Builder starts either from all three strings or from a copy of an existing
 * instance, and checks each setter for null. build copies the Builder's map into a new instance.
 * equals and hashCode compare the values key by key.
 */
package se.ixsavel.freetv.nova_bg.ui.see_all;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SeeAllFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names, and only String values are ever stored, so the casts in the
   * getters hold.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SeeAllFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SeeAllFragmentArgs(HashMap argumentsMap) {
    // putAll copies the mappings, so later Builder changes do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SeeAllFragmentArgs fromBundle(Bundle bundle) {
    SeeAllFragmentArgs __result = new SeeAllFragmentArgs();
    // Makes the bundle use this class's loader when it unparcels its values.
    bundle.setClassLoader(SeeAllFragmentArgs.class.getClassLoader());
    // Keys are checked in the order listName, topicPath, slug. The first failure throws, so the
    // message names the first bad key.
    if (bundle.containsKey("listName")) {
      String listName;
      listName = bundle.getString("listName");
      // A key that is present but null is rejected with its own message, separate from a missing
      // key.
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listName", listName);
    } else {
      throw new IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("topicPath")) {
      String topicPath;
      topicPath = bundle.getString("topicPath");
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topicPath", topicPath);
    } else {
      throw new IllegalArgumentException("Required argument \"topicPath\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SeeAllFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    SeeAllFragmentArgs __result = new SeeAllFragmentArgs();
    // The same rules as fromBundle, read from a SavedStateHandle, with no class-loader step.
    if (savedStateHandle.contains("listName")) {
      String listName;
      listName = savedStateHandle.get("listName");
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listName", listName);
    } else {
      throw new IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("topicPath")) {
      String topicPath;
      topicPath = savedStateHandle.get("topicPath");
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topicPath", topicPath);
    } else {
      throw new IllegalArgumentException("Required argument \"topicPath\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("slug")) {
      String slug;
      slug = savedStateHandle.get("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getListName() {
    // Every instance comes from fromBundle, fromSavedStateHandle or Builder.build, and each of
    // those fills all three keys. So these getters never return null.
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

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // In practice all three keys are present, so the bundle gets all three strings.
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Writes the same three keys as toBundle, into a new SavedStateHandle.
    if (arguments.containsKey("listName")) {
      String listName = (String) arguments.get("listName");
      __result.set("listName", listName);
    }
    if (arguments.containsKey("topicPath")) {
      String topicPath = (String) arguments.get("topicPath");
      __result.set("topicPath", topicPath);
    }
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.set("slug", slug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Equality needs the exact same class, not a subclass.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SeeAllFragmentArgs that = (SeeAllFragmentArgs) object;
    // For each key, presence is compared first, then the value with a null-safe equals.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The values are mixed with multiplier 31 and a null counts as 0, so equal arguments always
    // hash alike. With all three null the result is 31 × (31 × (31 × 1)) = 29791.
    result = 31 * result + (getListName() != null ? getListName().hashCode() : 0);
    result = 31 * result + (getTopicPath() != null ? getTopicPath().hashCode() : 0);
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Example output: SeeAllFragmentArgs{listName=A, topicPath=b, slug=c}.
    return "SeeAllFragmentArgs{"
        + "listName=" + getListName()
        + ", topicPath=" + getTopicPath()
        + ", slug=" + getSlug()
        + "}";
  }

  /**
   * A changeable copy of the arguments, used to make new instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SeeAllFragmentArgs original) {
      // The Builder works on its own copy of the map, so its setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String listName, String topicPath, String slug) {
      // Each value is checked and stored before the next one is checked. A null throws and stops
      // construction.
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
    @SuppressWarnings("unchecked")
    public SeeAllFragmentArgs build() {
      // Each build makes an independent copy, so later setter calls do not change instances
      // already built.
      SeeAllFragmentArgs result = new SeeAllFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setListName(@NonNull String listName) {
      // @NonNull alone does not stop a null at runtime, so this check throws instead.
      if (listName == null) {
        throw new IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listName", listName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTopicPath(@NonNull String topicPath) {
      if (topicPath == null) {
        throw new IllegalArgumentException("Argument \"topicPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topicPath", topicPath);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListName() {
      // Both constructors fill all three keys and the setters reject null, so these getters return
      // non-null values.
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
  }
}
