/*
 * Rebuilds the brand page's arguments from a navigation Bundle. fromBundle rejects a missing or
 * null "brandId", so getBrandId, the map's only reader, always finds a String.
 */
package se.ixsavel.freetv.nova_bg.ui.branded;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the required navigation argument "brandId" of the brand page.
 */
public class BrandsMainFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BrandsMainFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrandsMainFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrandsMainFragmentArgs __result = new BrandsMainFragmentArgs();
    // The loader is set before any read so the bundle can unparcel values whose classes belong to
    // the app.
    bundle.setClassLoader(BrandsMainFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("brandId")) {
      String brandId;
      brandId = bundle.getString("brandId");
      if (brandId == null) {
        throw new IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.");
      }
      // Only a String is ever stored under this key, so the cast in getBrandId cannot fail.
      __result.arguments.put("brandId", brandId);
    } else {
      throw new IllegalArgumentException("Required argument \"brandId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBrandId() {
    return (String) arguments.get("brandId");
  }
}
