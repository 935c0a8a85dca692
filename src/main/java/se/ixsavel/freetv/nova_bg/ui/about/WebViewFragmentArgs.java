/*
 * Moves the web view screen's arguments between a Bundle or SavedStateHandle and this object. The
 * two readers check label, screenTitle and url in that order, storing each into a fresh map, and
 * the first failing key ends the read; toBundle and toSavedStateHandle write the stored keys back
 * out. The Builder keeps its own map, filled from three strings or copied from an instance, and
 * build hands it to the private constructor.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the three required navigation arguments, label, screenTitle and url, in an untyped map
 * keyed by argument name. Each key must be present and not null, or an IllegalArgumentException is
 * thrown.
 */
public class WebViewFragmentArgs implements NavArgs {
  /**
   * Raw HashMap with String keys; each getter casts its value back to String, so only String
   * values may be stored.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private WebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WebViewFragmentArgs fromBundle(Bundle bundle) {
    // Starts empty; each key enters the map only after its value passes the check, and an
    // exception discards the partly filled object.
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Setting the class loader makes sure values in the bundle are unpacked with this app's
    // classes before any of them is read.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    // A key that is present but holds null is rejected in the same way as a missing key, because
    // none of these arguments has a default value.
    if (bundle.containsKey("label")) {
      String label;
      // getString gives null both for a null value and for a value that is not a String, so both
      // fail the check below.
      label = bundle.getString("label");
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("label", label);
    } else {
      throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("screenTitle")) {
      String screenTitle;
      screenTitle = bundle.getString("screenTitle");
      if (screenTitle == null) {
        throw new IllegalArgumentException("Argument \"screenTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screenTitle", screenTitle);
    } else {
      // Example: a bundle with label and url but no screenTitle passes the label step and throws
      // here, so url is never read.
      throw new IllegalArgumentException("Required argument \"screenTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static WebViewFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    if (savedStateHandle.contains("label")) {
      String label;
      // The generic get is unchecked, so a stored non-String value fails with ClassCastException
      // at this assignment instead of reading as null.
      label = savedStateHandle.get("label");
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("label", label);
    } else {
      // Same missing-key failure as fromBundle; none of these reads changes the handle.
      throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("screenTitle")) {
      String screenTitle;
      screenTitle = savedStateHandle.get("screenTitle");
      if (screenTitle == null) {
        throw new IllegalArgumentException("Argument \"screenTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screenTitle", screenTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"screenTitle\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("url")) {
      String url;
      url = savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLabel() {
    // Not null on any instance from the readers or the Builder, since each rejects a null label.
    return (String) arguments.get("label");
  }

  @SuppressWarnings("unchecked")
  public String getScreenTitle() {
    return (String) arguments.get("screenTitle");
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) arguments.get("url");
  }

  /**
   * Only keys that are present are written, so building an instance and then calling fromBundle on
   * its output gives back an equal instance.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances from the readers or the Builder all three keys exist, so all three are
    // written.
    if (arguments.containsKey("label")) {
      String label = (String) arguments.get("label");
      __result.putString("label", label);
    }
    if (arguments.containsKey("screenTitle")) {
      String screenTitle = (String) arguments.get("screenTitle");
      __result.putString("screenTitle", screenTitle);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is made on every call, so changes to it never reach this object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("label")) {
      String label = (String) arguments.get("label");
      __result.set("label", label);
    }
    if (arguments.containsKey("screenTitle")) {
      String screenTitle = (String) arguments.get("screenTitle");
      __result.set("screenTitle", screenTitle);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass is compared, not instanceof, so only objects of exactly this class can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WebViewFragmentArgs that = (WebViewFragmentArgs) object;
    // Key presence is compared as well as the value, so a missing key and a key holding null are
    // told apart.
    if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
      return false;
    }
    // Example: two instances with the same three strings are equal; a single differing character
    // in any of them makes them unequal.
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    if (arguments.containsKey("screenTitle") != that.arguments.containsKey("screenTitle")) {
      return false;
    }
    if (getScreenTitle() != null ? !getScreenTitle().equals(that.getScreenTitle()) : that.getScreenTitle() != null) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies the running value by 31 and adds the next string's hash, 0 for null,
    // over the same values equals compares, so equal objects hash alike. Example: all three null
    // gives 31, 961, then 29791.
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getScreenTitle() != null ? getScreenTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewFragmentArgs{"
        + "label=" + getLabel()
        + ", screenTitle=" + getScreenTitle()
        + ", url=" + getUrl()
        + "}";
  }

  /**
   * A copy made from an existing instance keeps its map contents, so each setter only replaces a
   * single argument.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WebViewFragmentArgs original) {
      // Copies only the map entries; since the values are immutable strings, the builder and the
      // original never affect each other.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Arguments are checked in order, so when more than one is null the error names the first null
     * argument.
     */
    @SuppressWarnings("unchecked")
    public Builder(String label, String screenTitle, String url) {
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("label", label);
      if (screenTitle == null) {
        throw new IllegalArgumentException("Argument \"screenTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenTitle", screenTitle);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public WebViewFragmentArgs build() {
      // build may be called more than once; each call gives an independent instance holding the
      // values current at that moment.
      WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLabel(@NonNull String label) {
      // @NonNull is not enforced at run time, so a Java caller can still pass null and reach this
      // check.
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      // Putting the same key again replaces the value, so only the last setLabel before build
      // counts.
      this.arguments.put("label", label);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setScreenTitle(@NonNull String screenTitle) {
      if (screenTitle == null) {
        throw new IllegalArgumentException("Argument \"screenTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenTitle", screenTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLabel() {
      // @NonNull holds because every Builder constructor leaves all three keys set and the setters
      // reject null.
      return (String) arguments.get("label");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreenTitle() {
      return (String) arguments.get("screenTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }
  }
}
