/*
 * Caches the set of followed content item ids as one JSON string in SharedPreferences under the
 * key "follows". storeFollows replaces the whole set, readFollows decodes it back with Gson, and
 * clearAllFollowIds deletes it.
 */
package nova.core.ui.more;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;

import nova.core.api.response.Follow;

public class FollowCacheService {

  private static final String FOLLOWS_CACHE_KEY = "follows";
  private final SharedPreferences sharedPreferences;
  /**
   * Gson needs this token to decode into HashSet<Long>, because the generic element type is erased
   * at runtime.
   */
  private final TypeToken<HashSet<Long>> typeToken;

  public FollowCacheService(SharedPreferences sharedPreferences, TypeToken<HashSet<Long>> typeToken) {
    this.sharedPreferences = sharedPreferences;
    this.typeToken = typeToken;
  }

  public HashSet<Long> readFollows(Gson gson) {
    // When nothing is stored, this returns an empty set rather than null. Callers can then use the
    // result without a check.
    if (sharedPreferences.contains(FOLLOWS_CACHE_KEY)) {
      Type type = typeToken.getType();
      return gson.fromJson(sharedPreferences.getString(FOLLOWS_CACHE_KEY, ""), type);
    } else {
      return new HashSet<>();
    }
  }

  public void storeFollows(List<Follow> follows, Gson gson) {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    HashSet<Long> longHashSet = new HashSet<>();
    // Only the content item id of each follow is kept, and follows that share an id collapse into
    // a single entry.
    for (Follow follow : follows) {
      longHashSet.add(follow.getContentItemId());
    }
    edit.putString(FOLLOWS_CACHE_KEY, gson.toJson(longHashSet));
    // commit writes synchronously before returning, so a readFollows call right after this sees
    // the new set.
    edit.commit();
  }

  public void clearAllFollowIds() {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.remove(FOLLOWS_CACHE_KEY);
    edit.commit();
  }
}
