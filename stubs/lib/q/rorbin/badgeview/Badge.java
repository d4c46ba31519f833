/* Stand-in for the unserved q.rorbin.badgeview library (see README): a number badge on a view. */
package q.rorbin.badgeview;

public interface Badge {
    Badge bindTarget(android.view.View target);

    Badge setBadgeNumber(int number);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    void hide(boolean animate);
}
