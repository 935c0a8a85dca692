/*
 * Lists the navigation actions offered from the program detail screen. One plain action leads to
 * search, one action carries brandId and title to the brand list, and three global actions
 * delegate to MobileNavigationDirections. The nested action class keeps its two strings in a
 * HashMap and rejects null in its constructor and setters. It exposes the strings as a fresh
 * Bundle from getArguments, with the action ID fixed by getActionId. Its equals and hashCode cover
 * both strings and the action ID.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class TvShowDetailFragmentDirections {
  /**
   * Only the static factory methods are used; the class is never instantiated.
   */
  private TvShowDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProgramDetailFragmentToSearchFragment() {
    // ActionOnlyNavDirections carries just the action ID and an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_programDetailFragment_to_searchFragment);
  }

  @NonNull
  public static ActionNavProgramDetailFragmentToBrandListFragment actionNavProgramDetailFragmentToBrandListFragment(
      @NonNull String brandId, @NonNull String title) {
    // Both strings are checked for null in the constructor, so a null here throws
    // IllegalArgumentException.
    return new ActionNavProgramDetailFragmentToBrandListFragment(brandId, title);
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    // These delegate to the shared directions so that this screen offers the same global
    // destinations as the rest of the graph.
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

  public static class ActionNavProgramDetailFragmentToBrandListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * brandId is checked before title, so when both are null the error names brandId.
     */
    private ActionNavProgramDetailFragmentToBrandListFragment(@NonNull String brandId,
        @NonNull String title) {
      if (brandId == null) {
        throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("brandId", brandId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavProgramDetailFragmentToBrandListFragment setBrandId(@NonNull String brandId) {
      if (brandId == null) {
        throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("brandId", brandId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavProgramDetailFragmentToBrandListFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a later setter call does not alter a Bundle that
      // was already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("brandId")) {
        String brandId = (String) arguments.get("brandId");
        __result.putString("brandId", brandId);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This ID is the same for every instance of this class.
      return R.id.action_nav_programDetailFragment_to_brandListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBrandId() {
      return (String) arguments.get("brandId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavProgramDetailFragmentToBrandListFragment that = (ActionNavProgramDetailFragmentToBrandListFragment) object;
      if (arguments.containsKey("brandId") != that.arguments.containsKey("brandId")) {
        return false;
      }
      // Strings are compared with a null-safe equals, and a key missing on both sides counts as
      // equal.
      if (getBrandId() != null ? !getBrandId().equals(that.getBrandId()) : that.getBrandId() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      // Both sides return the same constant here, so in practice equality rests on the two
      // strings.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a brandId hash of 1, a title hash of 2 and an action ID of 3: 31 + 1 = 32, then 32 *
      // 31 + 2 = 994, then 994 * 31 + 3 = 30817. Larger values wrap around in int arithmetic.
      result = 31 * result + (getBrandId() != null ? getBrandId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action ID is included so that the printed form tells this action apart from others
      // with the same strings.
      return "ActionNavProgramDetailFragmentToBrandListFragment(actionId=" + getActionId() + "){"
          + "brandId=" + getBrandId()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
