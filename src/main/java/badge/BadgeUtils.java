package badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.internal.ParcelableSparseArray;

/** Utility class to manipulate badge lifecycle. */
public class BadgeUtils {

  public static final boolean debugEnabled = false;

  /**
   * Attaches the {@link BadgeDrawable} to its custom parent as a foreground, or else to the
   * overlay of the anchor {@link View}, after updating its bounds.
   */
  public static void attachBadge(BadgeDrawable badge, View anchor, FrameLayout customBadgeParent) {
    // Bounds and coordinates are set before the badge is attached, so it is first drawn with
    // current bounds.
    updateBounds(badge, anchor, customBadgeParent);

    // With a custom parent the badge becomes that parent's foreground; otherwise it is drawn in
    // the anchor's overlay.
    if (badge.getCustomBadgeParent() != null) {
      // Set the badge as a foreground on the custom parent
      badge.getCustomBadgeParent().setForeground(badge);
    } else {
      if (debugEnabled) {
        throw new IllegalArgumentException("Trying to reference null customBadgeParent");
      }

      anchor.getOverlay().add(badge);
    }
  }

  /**
   * Restores one drawable per saved id. Null entries stay null under the same key, and an empty
   * array gives an empty result.
   */
  public static SparseArray<BadgeDrawable> createBadgeDrawables(
      Context context, ParcelableSparseArray savedBadges) {
    SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(savedBadges.size());
    for (int i = 0; i < savedBadges.size(); i++) {
      int badgeId = savedBadges.keyAt(i);
      BadgeState.SavedBadge savedBadge = (BadgeState.SavedBadge) savedBadges.valueAt(i);
      badgeDrawables.put(
          badgeId, savedBadge != null ? BadgeDrawable.createFromSavedState(context, savedBadge) : null);
    }
    return badgeDrawables;
  }

  /**
   * The inverse of createBadgeDrawables: every key is kept, and null drawables map to null saved
   * states.
   */
  public static ParcelableSparseArray saveBadgeStates(SparseArray<BadgeDrawable> badges) {
    ParcelableSparseArray saveMap = new ParcelableSparseArray();
    for (int i = 0; i < badges.size(); i++) {
      int key = badges.keyAt(i);
      BadgeDrawable badgeDrawable = badges.valueAt(i);
      saveMap.put(key, badgeDrawable != null ? badgeDrawable.getSavedState() : null);
    }
    return saveMap;
  }

  /** Detach the badge of the anchor {@link View}. */
  public static void detachBadge(BadgeDrawable badge, View anchor) {
    if (badge == null) {
      return;
    }

    // Mirrors attachBadge by undoing whichever attachment it made.
    if (debugEnabled || badge.getCustomBadgeParent() != null) {
      badge.getCustomBadgeParent().setForeground(null);
    } else {
      anchor.getOverlay().remove(badge);
    }
  }

  /**
   * Anchor badge to the anchor with the boundaries of anchor. See {@link
   * BadgeDrawable#setBounds(Rect)}
   */
  public static void updateBounds(
      BadgeDrawable badge, View anchor, FrameLayout customBadgeParent) {
    Rect anchorRect = new Rect();
    // The drawing rect is in the anchor's own coordinates and includes its scroll offset.
    anchor.getDrawingRect(anchorRect);
    badge.setBounds(anchorRect);
    badge.updateBadgeCoordinates(anchor, customBadgeParent);
  }

  /**
   * Sets the {@link Rect} around the given center, reaching halfWidth to the left and right and
   * halfHeight to the top and bottom.
   */
  public static void setRectFromCenter(
      Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
    // The casts truncate toward zero. For example, center 10.5 with half-width 3.2 gives left 7
    // and right 13, a width of 6 rather than 6.4.
    int left = (int) (centerX - halfWidth);
    int top = (int) (centerY - halfHeight);
    int right = (int) (centerX + halfWidth);
    int bottom = (int) (centerY + halfHeight);
    rect.set(left, top, right, bottom);
  }
}
