/*
 * Tests the screen that the launcher starts. It checks that both the alphabet and support entries
 * are shown. It also checks that the category list shows Travel, Basics, Numbers and Leisure in
 * that order, each row with its own image and an arrow.
 */
package nz.co.qualevel.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @Test
  public void launcherShowsEntriesAndCategoryRows() {
    Activity home = Host.launch();

    assertTrue(home instanceof MainActivity);
    assertTrue(home.findViewById(R.id.relative_layout).isShown());
    assertTrue(home.findViewById(R.id.support_layout).isShown());
    ListView list = home.findViewById(R.id.category_list);
    String[] names = {"Travel", "Basics", "Numbers", "Leisure"};
    int[] images = {R.drawable.travel, R.drawable.basics, R.drawable.numbers, R.drawable.leisure};
    // getChildCount counts the rows laid out on screen, so all four must fit without scrolling.
    assertEquals(names.length, list.getChildCount());
    for (int i = 0; i < names.length; i++) {
      View row = list.getChildAt(i);
      assertEquals(names[i], ((TextView) row.findViewById(R.id.category)).getText().toString());
      // Robolectric records the resource a drawable came from, so the background can be matched to
      // its drawable id.
      assertEquals(images[i], shadowOf(row.findViewById(R.id.image).getBackground()).getCreatedFromResId());
      assertTrue(row.findViewById(R.id.arrow).isShown());
    }
  }
}
