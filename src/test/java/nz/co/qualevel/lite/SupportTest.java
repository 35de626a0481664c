/*
 * Tests the support entry on the home screen. Tapping it must open the support screen with its
 * title, its icon and both links shown.
 */
package nz.co.qualevel.lite;

import static nz.co.qualevel.lite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

  @Test
  public void supportEntryOpensSupportScreen() {
    Activity support = Host.tapOnHome(R.id.support_layout);

    assertTrue(support instanceof SupportActivity);
    assertEquals("SUPPORT", text(support, R.id.category));
    // This screen sets its icon as the image source, so the test reads getDrawable rather than the
    // background that the other screens use.
    assertEquals(R.drawable.support_icon,
        shadowOf(((ImageView) support.findViewById(R.id.category_image)).getDrawable()).getCreatedFromResId());
    assertTrue(support.findViewById(R.id.website_link).isShown());
    assertTrue(support.findViewById(R.id.support_link).isShown());
  }
}
