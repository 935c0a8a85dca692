/*
 * Builds the navigation actions that leave the About screen, for the AndroidX Navigation
 * component. Two actions belong to this screen: one to a web view that carries three required
 * string arguments, and one to device info that carries none. Three more hand off to the
 * graph-wide actions in MobileNavigationDirections. The web view action keeps its arguments in a
 * map keyed by name, rejects nulls as they arrive, and copies them into a Bundle under the same
 * keys when getArguments is called. Its equals and hashCode compare those values plus the action
 * id.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class AboutFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way in.
   */
  private AboutFragmentDirections() {
  }

  @NonNull
  public static ActionAboutFragmentToWebViewFragment actionAboutFragmentToWebViewFragment(
      @NonNull String label, @NonNull String screenTitle, @NonNull String url) {
    // All three arguments are required. A null throws IllegalArgumentException from the action's
    // constructor, before any navigation starts.
    return new ActionAboutFragmentToWebViewFragment(label, screenTitle, url);
  }

  @NonNull
  public static NavDirections actionAboutFragmentToDeviceInfoFragment() {
    // With no arguments, the plain ActionOnlyNavDirections wrapper is enough, and its Bundle stays
    // empty.
    return new ActionOnlyNavDirections(R.id.action_aboutFragment_to_deviceInfoFragment);
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    // Delegates, so this screen and the others share one definition of the global home action.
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

  public static class ActionAboutFragmentToWebViewFragment implements NavDirections {
    /**
     * A raw map keyed by argument name, with values cast back to String on read. The same keys
     * become the Bundle keys, so renaming one means the destination must read the new name.
     */
    private final HashMap arguments = new HashMap();

    private ActionAboutFragmentToWebViewFragment(@NonNull String label,
        @NonNull String screenTitle, @NonNull String url) {
      // The checks run in parameter order, so when label and url are both null the error names
      // label. The @NonNull annotation by itself does not stop a null at runtime; these checks do.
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
    public ActionAboutFragmentToWebViewFragment setLabel(@NonNull String label) {
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("label", label);
      return this;
    }

    @NonNull
    public ActionAboutFragmentToWebViewFragment setScreenTitle(@NonNull String screenTitle) {
      if (screenTitle == null) {
        throw new IllegalArgumentException("Argument \"screenTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenTitle", screenTitle);
      return this;
    }

    @NonNull
    public ActionAboutFragmentToWebViewFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied only if present. The constructor always puts all three, so the Bundle
      // always holds label, screenTitle and url.
      Bundle __result = new Bundle();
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

    @Override
    public int getActionId() {
      // The resource id of this action in the navigation graph. It takes part in equals and
      // hashCode.
      return R.id.action_aboutFragment_to_web_view_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLabel() {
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutFragmentToWebViewFragment that = (ActionAboutFragmentToWebViewFragment) object;
      // Key presence is compared before value, because a missing key and a stored null both make
      // the getter return null.
      if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
          return false;
      }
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds with multiplier 31 from a seed of 1. For example, if every string hashed to 0, the
      // result would be 29791 * 31 + actionId, that is 923521 + actionId. Any overflow wraps
      // silently as an int.
      int result = 1;
      result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      result = 31 * result + (getScreenTitle() != null ? getScreenTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all three arguments, for logging and debugging.
      return "ActionAboutFragmentToWebViewFragment(actionId=" + getActionId() + "){"
          + "label=" + getLabel()
          + ", screenTitle=" + getScreenTitle()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
