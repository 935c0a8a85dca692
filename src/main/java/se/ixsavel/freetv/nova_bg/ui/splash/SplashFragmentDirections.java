/*
 * Builds navigation requests from the splash screen to either the portrait or the landscape main
 * activity, each carrying an optional url string. The two static factories create a holder that
 * keeps url in a map. The navigation library then reads getActionId for the target and
 * getArguments for the Bundle. The two holders differ only in the action id they return, so equals
 * and hashCode compare the action id as well as url.
 */
package se.ixsavel.freetv.nova_bg.ui.splash;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import se.ixsavel.freetv.nova_bg.R;

public class SplashFragmentDirections {
  /**
   * Only the static factories are offered, so the private constructor keeps callers from creating
   * instances.
   */
  private SplashFragmentDirections() {
  }

  @NonNull
  public static ActionNavSplashToNavMainPortraitActivity actionNavSplashToNavMainPortraitActivity(
      @Nullable String url) {
    return new ActionNavSplashToNavMainPortraitActivity(url);
  }

  @NonNull
  public static ActionNavSplashToNavMainLandscapeActivity actionNavSplashToNavMainLandscapeActivity(
      @Nullable String url) {
    return new ActionNavSplashToNavMainLandscapeActivity(url);
  }

  public static class ActionNavSplashToNavMainPortraitActivity implements NavDirections {
    /**
     * Holds the url under the key "url"; the constructor always puts it, so even a null url counts
     * as present and is later written to the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavSplashToNavMainPortraitActivity(@Nullable String url) {
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionNavSplashToNavMainPortraitActivity setUrl(@Nullable String url) {
      // Replaces the stored url and returns this holder, so the call can be chained before
      // navigating.
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key check decides whether url goes into the Bundle; a stored null still passes it, so
      // the receiving screen sees a present "url" key whose value is null.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @IdRes
    public int getActionId() {
      return R.id.action_nav_splash_to_nav_main_portrait_activity;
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
      ActionNavSplashToNavMainPortraitActivity that = (ActionNavSplashToNavMainPortraitActivity) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Null-aware comparison: two null urls match, while null against "x" or "x" against "y" make
      // the holders unequal.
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
      int result = 1;
      // Starts from 1, folds in the url hash (0 for null), then the action id, each step
      // multiplying by 31: result = 31 * (31 + urlHash) + actionId, using the same fields that
      // equals compares.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and url, for example
      // "ActionNavSplashToNavMainPortraitActivity(actionId=<id>){url=null}" when no url was given.
      return "ActionNavSplashToNavMainPortraitActivity(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }

  public static class ActionNavSplashToNavMainLandscapeActivity implements NavDirections {
    /**
     * Stores url the same way as the portrait holder; only the action id returned below differs.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavSplashToNavMainLandscapeActivity(@Nullable String url) {
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionNavSplashToNavMainLandscapeActivity setUrl(@Nullable String url) {
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @IdRes
    public int getActionId() {
      return R.id.action_nav_splash_to_nav_main_landscape_activity;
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
      ActionNavSplashToNavMainLandscapeActivity that = (ActionNavSplashToNavMainLandscapeActivity) object;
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
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSplashToNavMainLandscapeActivity(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
