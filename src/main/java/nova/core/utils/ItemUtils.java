/*
 * Builds display text, card heights and image URLs for content items. The subtitle builders turn
 * an item's availability end time into a day, hour or minute countdown string and put the
 * formatted duration in front of it. calculateItemHeight calls the Items subtitle builder on each
 * item to decide whether a second-subtitle row is needed, and adds dimension resources to the
 * image height. decorateActiveText colours the countdown part of such a combined string. The
 * remaining helpers derive image URLs and a TV show id, returning an empty string when data is
 * absent.
 */
package nova.core.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import nova.core.R;
import nova.core.api.response.topic.ContentDetails;
import nova.core.api.response.topic.Items;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.extensions.ImageExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;

@SuppressWarnings({"PMD.ArrayIsStoredDirectly", "PMD.MethodReturnsInternalArray"})
@Deprecated
public class ItemUtils {
  public static final int MAX_IMAGE_WIDTH = 950;
  public static final String TAG = "ItemUtils";

  // Scans the tags in order, and the first "playbacks" tag or usable "available_to" tag decides
  // the result; later tags are ignored. Returns "" when there are no tags, when ContentDetails is
  // null, or when no tag matches. The countdown uses the largest non-zero unit: 0 days and 3 hours
  // picks active_in_hours with 3, while exactly 1 hour picks the singular string. When every unit
  // is zero or below, no countdown is made and only the formatted duration is returned. onlyActive
  // drops the duration only when a countdown exists.
  public static String getSecondSubTitleForItems(Items item, Context context, boolean onlyActive) {
    String text = "";
    if (item.getTags() == null || item.getTags().length == 0) {
      return text;
    }

    Long daysCount;
    Long minutesCount;
    Long hoursCount;
    String pattern;
    String duration;
    String activeText = null;
    ContentDetails contentDetails = item.getContentDetails();
    if (contentDetails == null) {
      LogUtils.logE(TAG, "Could not get Secondary SubTitle for Item. ContentDetails is null.");
      return text;
    }

    for (String tag : item.getTags()) {
      if (tag.equalsIgnoreCase("playbacks")) {
        text = context.getString(R.string.view_count, contentDetails.getViewCount());
        break;
      } else if ((tag.equalsIgnoreCase("available_to") && item.getAvailableTo() != null)) {
        pattern = item.getAvailableTo();
        daysCount = DateConverter.getTimeIntervalInDays(pattern);
        if (daysCount == 0) {
          hoursCount = DateConverter.getTimeIntervalInHours(pattern);
          if (hoursCount == 0) {
            minutesCount = DateConverter.getTimeIntervalInMinutes(pattern);
            if (minutesCount == 1) {
              activeText = context.getString(R.string.active_in_minute, minutesCount);
            } else if (minutesCount > 1) {
              activeText = context.getString(R.string.active_in_minutes, minutesCount);
            }
          } else {
            if (hoursCount == 1) {
              activeText = context.getString(R.string.active_in_hour, hoursCount);
            } else if (hoursCount > 1) {
              activeText = context.getString(R.string.active_in_hours, hoursCount);
            }
          }
        } else {
          if (daysCount == 1) {
            activeText = context.getString(R.string.active_in_day, daysCount);
          } else if (daysCount > 1) {
            activeText = context.getString(R.string.active_in_days, daysCount);
          }
        }

        if (activeText != null) {
          if (onlyActive) {
            text = activeText;
          } else {
            duration = contentDetails.getDuration();
            text = DateConverter.formatDuration(context, duration) + " | " + activeText;
          }
        } else {
          duration = contentDetails.getDuration();
          text = DateConverter.formatDuration(context, duration);
        }
        break;
      }
    }

    return text;
  }

  // Single-tag variant that takes already extracted fields; contentDetailsNull causes the same
  // early "" return as a null ContentDetails. It has no playbacks case and no onlyActive option,
  // so any countdown always comes out as "duration | countdown", for example the active_in_day
  // text after the duration for 1 day left.
  public static String getSecondSubTitleForItems(String duration, String tag,
      boolean contentDetailsNull, String availableTo, Context context) {
    String text = "";
    if (TextUtils.isEmpty(tag)) {
      return text;
    }

    Long daysCount;
    Long minutesCount;
    Long hoursCount;
    String pattern;
    String activeText = null;
    if (contentDetailsNull) {
      LogUtils.logE(TAG, "Could not get Secondary SubTitle for Item. ContentDetails is null.");
      return text;
    }

    if ((tag.equalsIgnoreCase("available_to") && !TextUtils.isEmpty(availableTo))) {
      pattern = availableTo;
      daysCount = DateConverter.getTimeIntervalInDays(pattern);
      if (daysCount == 0) {
        hoursCount = DateConverter.getTimeIntervalInHours(pattern);
        if (hoursCount == 0) {
          minutesCount = DateConverter.getTimeIntervalInMinutes(pattern);
          if (minutesCount == 1) {
            activeText = context.getString(R.string.active_in_minute, minutesCount);
          } else if (minutesCount > 1) {
            activeText = context.getString(R.string.active_in_minutes, minutesCount);
          }
        } else {
          if (hoursCount == 1) {
            activeText = context.getString(R.string.active_in_hour, hoursCount);
          } else if (hoursCount > 1) {
            activeText = context.getString(R.string.active_in_hours, hoursCount);
          }
        }
      } else {
        if (daysCount == 1) {
          activeText = context.getString(R.string.active_in_day, daysCount);
        } else if (daysCount > 1) {
          activeText = context.getString(R.string.active_in_days, daysCount);
        }
      }

      if (activeText != null) {
        text = DateConverter.formatDuration(context, duration) + " | " + activeText;
      } else {
        text = DateConverter.formatDuration(context, duration);
      }
    }

    return text;
  }

  // Computes one shared card height for the whole list. Each optional part is added once if any
  // item needs it: a two-line title, a subtitle row or a second-subtitle row. With title size 20,
  // height diff 4 and line diff 2, a two-line title is 20*2+4+2=46 instead of 24. progressHeight
  // is added after the logged value.
  public static int calculateItemHeight(Context context, int maxWidth, int imageHeight,
      TextView textView, List<Items> items, int progressHeight) {
    int titleFactor =
        context.getResources().getDimensionPixelSize(R.dimen.top_card_title_height_diff);
    int titleHeight =
        context.getResources().getDimensionPixelSize(R.dimen.top_card_title_size) + titleFactor;
    int subTitleHeight = 0;
    int secondSubTitleHeight = 0;

    boolean titleHasTwoLines = false;
    boolean itemHasSubTitle = false;
    boolean itemHasSecondSubTitle = false;
    for (Items item : items) {
      // Once all three rows are known to be needed, no later item can raise the height, so the
      // scan stops.
      if (titleHasTwoLines && itemHasSubTitle && itemHasSecondSubTitle) {
        break;
      }

      String title = ItemsExtensionsKt.findTitle(item);
      if (Utils.getLinesCount(title, maxWidth, textView) > 1) {
        int titleLineFactor =
            context.getResources().getDimensionPixelSize(R.dimen.top_card_title_line_diff);
        titleHeight =
            context.getResources().getDimensionPixelSize(R.dimen.top_card_title_size) * 2 + titleFactor
                + titleLineFactor;
        titleHasTwoLines = true;
      }

      String subTitle = ItemsExtensionsKt.findSubTitle(item, context);
      if (!subTitle.isEmpty()) {
        subTitleHeight =
            context.getResources().getDimensionPixelSize(R.dimen.top_card_subtitle_size) + titleFactor;
        itemHasSubTitle = true;
      }

      // Uses the duration-plus-countdown form, so any item whose tags yield text here adds the
      // second row.
      String secondaryText = getSecondSubTitleForItems(item, context, false);
      if (!secondaryText.isEmpty()) {
        secondSubTitleHeight =
            context.getResources().getDimensionPixelSize(R.dimen.top_card_secondary_subtitle_size)
                + titleFactor;
        itemHasSecondSubTitle = true;
      }
    }

    int highPai = imageHeight + titleHeight + subTitleHeight + secondSubTitleHeight;
    Log.d("HIGH", "HIGH = " + highPai);
    return highPai + progressHeight;
  }

  // For any non-empty list the result is the image plus a two-line title and one subtitle row,
  // whatever the items contain. An empty list gives a single-line title and no subtitle row, and
  // the second-subtitle height is 0 in every case.
  public static int calculateWatchHistoryItemHeight(Context context, int maxWidth, int imageHeight,
      TextView textView, List<WatchHistoryVideo> items) {
    int titleFactor =
        context.getResources().getDimensionPixelSize(R.dimen.top_card_title_height_diff);
    int titleHeight =
        context.getResources().getDimensionPixelSize(R.dimen.top_card_title_size) + titleFactor;
    int subTitleHeight = 0;
    int secondSubTitleHeight = 0;

    for (WatchHistoryVideo item : items) {
      int titleLineFactor =
          context.getResources().getDimensionPixelSize(R.dimen.top_card_title_line_diff);
      titleHeight =
          context.getResources().getDimensionPixelSize(R.dimen.top_card_title_size) * 2 + titleFactor
              + titleLineFactor;
      subTitleHeight =
          context.getResources().getDimensionPixelSize(R.dimen.top_card_subtitle_size) + titleFactor;
    }

    return imageHeight + titleHeight + subTitleHeight + secondSubTitleHeight;
  }

  // Colours the text from just after the first "|" to the end, which is the countdown part of a
  // "duration | countdown" string. With no "|", indexOf returns -1, so the span starts at 0 and
  // the whole text is coloured.
  public static void decorateActiveText(Context context, String activeText, TextView textView) {
    SpannableString content = new SpannableString(activeText);
    content.setSpan(new ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.live_page_red_color)),
        activeText.indexOf("|") + 1, activeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(content, TextView.BufferType.SPANNABLE);
  }

  // getTopicLinks() is dereferenced without a check, so the item must carry topic links. A
  // templated href is filled with the requested width and height, a plain href is returned as is,
  // and a missing image gives "".
  public static String getItemImageUrl(Items item, int width, int height) {

    String imageURL = "";
    if (item.getTopicLinks().getImage() != null) {
      imageURL = item.getTopicLinks().getImage().getHref();
      if (item.getTopicLinks().getImage().isTemplated()) {
        imageURL = ImageExtensionsKt.createImageUrlWithParams(imageURL, width, height);
      }
    }

    return imageURL;
  }

  // A null item or null URL gives "". Otherwise the width and height parameters are always
  // applied, unlike the Items overload, which checks isTemplated first.
  public static String getItemImageUrl(WatchHistoryVideo item, int width, int height) {

    String imageURL = "";
    if (item != null && item.getImageUrl() != null) {
      imageURL = item.getImageUrl();
      imageURL = ImageExtensionsKt.createImageUrlWithParams(imageURL, width, height);
    }

    return imageURL;
  }

  // A TV show item is its own show, so its id is returned. Any other item reports the show id from
  // its ContentDetails, or "" when either is missing.
  public static String getTvShowIdForItem(Items item) {
    if (ItemsExtensionsKt.getTypeOrUnknown(item) == Items.Type.TV_SHOW) {
      return item.getId();
    } else {
      return item.getContentDetails() != null && item.getContentDetails().getTvShowId() != null
          ? item.getContentDetails()
          .getTvShowId()
          .toString() : "";
    }
  }
}
