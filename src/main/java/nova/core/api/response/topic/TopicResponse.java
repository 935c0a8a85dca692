/*
 * Holds a topic page as Gson reads it: slug, id, title, an item count from total_items and the
 * Items array. Only the slug can be set afterwards.
 */
package nova.core.api.response.topic;

import java.io.Serializable;
import java.util.Arrays;

public class TopicResponse implements Serializable {
  private String slug;

  private String id;

  private String title;

  private int total_items;

  private Items[] items;

  public String getSlug() {
    return slug;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public int getTotalItems() {
    return total_items;
  }

  public Items[] getItems() {
    return items;
  }

  @Override
  public String toString() {
    // Prints the items through Arrays.toString, so a null array shows as null; slug and title are
    // not printed.
    return "ClassPojo [topicLinks = , id = " + id + ", total_items = " + total_items + ", items = " + Arrays.toString(items) + "]";
  }
}
