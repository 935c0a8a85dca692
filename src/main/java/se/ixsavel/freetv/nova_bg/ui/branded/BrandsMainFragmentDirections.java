/*
 * Builds the NavDirections for the three ways out of the brand page: to the live radio player, to
 * a show with seasons and to a programme's detail. Each factory method wraps the clicked Items in
 * its own action class. That class checks the item for null, keeps it in a map and, when
 * NavController asks, serializes it into a fresh Bundle beside an action id from the navigation
 * graph.
 */
package se.ixsavel.freetv.nova_bg.ui.branded;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.R;

/**
 * Navigation actions that start at the brand page; each carries the clicked item under "item".
 */
public class BrandsMainFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static factory methods.
   */
  private BrandsMainFragmentDirections() {
  }

  @NonNull
  public static ActionNavBrandsMainToLiveRadioPlayFragment actionNavBrandsMainToLiveRadioPlayFragment(
      @NonNull Items item) {
    return new ActionNavBrandsMainToLiveRadioPlayFragment(item);
  }

  @NonNull
  public static ActionNavBrandsMainToTvShowWithSeasons actionNavBrandsMainToTvShowWithSeasons(
      @NonNull Items item) {
    return new ActionNavBrandsMainToTvShowWithSeasons(item);
  }

  @NonNull
  public static ActionNavBrandsMainToProgramDetailFragment actionNavBrandsMainToProgramDetailFragment(
      @NonNull Items item) {
    return new ActionNavBrandsMainToProgramDetailFragment(item);
  }

  public static class ActionNavBrandsMainToLiveRadioPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavBrandsMainToLiveRadioPlayFragment(@NonNull Items item) {
      // @NonNull is only an annotation, so a null passed from Java is rejected here, before it can
      // reach a Bundle.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The cast requires Items to be Serializable, and every call builds a new Bundle with the
      // item under "item".
      __result.putSerializable("item", (Serializable) arguments.get("item"));
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this action id against the current destination, and that gives the
      // target screen.
      return R.id.action_nav_brands_main_to_liveRadioPlayFragment;
    }
  }

  public static class ActionNavBrandsMainToTvShowWithSeasons implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavBrandsMainToTvShowWithSeasons(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putSerializable("item", (Serializable) arguments.get("item"));
      return __result;
    }

    @Override
    public int getActionId() {
      // This has the same shape as the radio action: only the action id differs, so all three
      // carry the item in the same way.
      return R.id.action_nav_brands_main_to_tvShowWithSeasons;
    }
  }

  public static class ActionNavBrandsMainToProgramDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavBrandsMainToProgramDetailFragment(@NonNull Items item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putSerializable("item", (Serializable) arguments.get("item"));
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_brands_main_to_programDetailFragment;
    }
  }
}
