/*
 * Starts activities the way the device would, by resolving each intent through the manifest and
 * then building the declared class with Robolectric. launch, tapOnHome and next all go through
 * start, which runs the full lifecycle and fails the test when no intent was sent or the manifest
 * declares no activity for it. players and playable set up Robolectric's MediaPlayer shadow, so
 * they must be called before the tap that plays. sound builds the same data source that
 * MediaPlayer.create uses, so tests can compare data sources.
 */
package nz.co.qualevel.lite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app's activities as Android does: each intent is resolved through the manifest. */
final class Host {

  private Host() {}

  static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** Starts the activity that the manifest names as the launcher. */
  static Activity launch() {
    return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
  }

  /** Taps the view {@code id} of the home screen and starts the screen that it asks for. */
  static Activity tapOnHome(int id) {
    Activity home = launch();
    home.findViewById(id).performClick();
    return next(home);
  }

  /** Starts the activity that {@code from} asked for last. */
  static Activity next(Activity from) {
    // Returns null when nothing was started, and start turns that into an assertion failure.
    return start(shadowOf(from).getNextStartedActivity());
  }

  private static Activity start(Intent intent) {
    assertNotNull("no activity was started", intent);
    ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
    assertNotNull("the manifest declares no activity for " + intent, info);
    try {
      // Reads the class name from the manifest entry instead of the intent, so a wrong manifest
      // shows up as a failure.
      Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
      // setup() takes the activity through create, start and resume and makes it visible, so views
      // report isShown().
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The text that the screen's view {@code id} shows. */
  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Every MediaPlayer the app creates from now on, in order. */
  static List<MediaPlayer> players() {
    List<MediaPlayer> players = new ArrayList<>();
    // Replaces any earlier create listener, so only the latest list receives players.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    return players;
  }

  /** The data source that MediaPlayer.create gives a raw resource. */
  static DataSource sound(int rawId) {
    // MediaPlayer.create loads a raw resource by this URI form, so a data source built here
    // compares equal to the one the app uses.
    Uri uri = Uri.parse("android.resource://" + context().getPackageName() + "/" + rawId);
    return DataSource.toDataSource(context(), uri);
  }

  /** Lets the host's MediaPlayer play the raw resource, as a device does. */
  static void playable(int rawId) {
    // A data source with no registered media info cannot play on the host, which is how the other
    // sounds take the toast path.
    ShadowMediaPlayer.addMediaInfo(sound(rawId), new ShadowMediaPlayer.MediaInfo(300, 0));
  }
}
