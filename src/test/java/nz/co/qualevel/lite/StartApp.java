/*
 * Launches the app as the launcher would, then prints the activity name, its title and a tree of
 * the visible views. print walks the view hierarchy depth first, adding two spaces of indent per
 * level. It prints text for non-empty TextViews and the resource name for images.
 */
package nz.co.qualevel.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host, Robolectric, as Android starts it from the launcher, and prints what
 * the first screen shows. Not part of the test run: README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() {
    Activity activity = Host.launch();
    System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    // Returning early also skips the children, because a hidden parent hides the whole subtree.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).length() > 0) {
      System.out.println(indent + "text: " + ((TextView) view).getText());
    } else if (view instanceof ImageView) {
      ImageView image = (ImageView) view;
      // An image set as src takes precedence; if there is none, the background is used, which is
      // how the list rows set their icons.
      Drawable drawable = image.getDrawable() != null ? image.getDrawable() : image.getBackground();
      // Any id of 0 or below prints "none", which covers a missing drawable and one that did not
      // come from a resource.
      int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
      System.out.println(indent + "image: " + (id > 0 ? view.getResources().getResourceEntryName(id) : "none"));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
