/*
 * Tests the word-list screens that the home rows open and the resource arrays behind them. Each
 * test starts at the launcher through Host and taps a row by position, so the positions follow the
 * home list order that HomeTest checks (0 Travel, 2 Numbers). It checks that a tapped word shows
 * its Russian, phonetic and sound name, plays its sound and replays it on demand. A word with no
 * playable sound shows a toast. The last test holds every category and the alphabet to the array
 * layout that both screens index by row.
 */
package nz.co.qualevel.lite;

import static nz.co.qualevel.lite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

  /** Taps the category row at {@code position} on the home screen and opens what it starts. */
  static Activity openCategory(int position) {
    // Each call launches a fresh home screen, so no state carries over from an earlier call.
    Activity home = Host.launch();
    shadowOf((ListView) home.findViewById(R.id.category_list)).performItemClick(position);
    return Host.next(home);
  }

  @Test
  public void tappedWordIsShownAndPlayedAndReplayed() {
    List<MediaPlayer> players = Host.players();
    // Only piatnew is made playable, and it belongs to row 4 of Numbers.
    Host.playable(R.raw.piatnew);
    Activity words = openCategory(2);

    assertTrue(words instanceof LearnRussianActivity);
    assertEquals("Numbers", text(words, R.id.category));
    assertEquals(R.drawable.numbers_icon,
        shadowOf(words.findViewById(R.id.category_image).getBackground()).getCreatedFromResId());
    ListView list = words.findViewById(R.id.category_list);
    assertEquals(36, list.getAdapter().getCount());
    assertEquals("5", list.getAdapter().getItem(4));
    // The sound button stays hidden until a word is picked.
    assertFalse(words.findViewById(R.id.sound).isShown());

    shadowOf(list).performItemClick(4);
    assertEquals("Пять", text(words, R.id.russian));
    assertEquals("piat'", text(words, R.id.phonetic));
    assertEquals("piatnew", text(words, R.id.sound_name));
    assertTrue(words.findViewById(R.id.sound).isShown());
    MediaPlayer played = players.get(players.size() - 1);
    assertEquals(Host.sound(R.raw.piatnew), shadowOf(played).getDataSource());
    assertTrue(played.isPlaying());

    words.findViewById(R.id.sound).performClick();
    MediaPlayer replayed = players.get(players.size() - 1);
    // A replay creates a new player instead of restarting the old one.
    assertNotEquals(played, replayed);
    assertEquals(Host.sound(R.raw.piatnew), shadowOf(replayed).getDataSource());
    assertTrue(replayed.isPlaying());
  }

  @Test
  public void wordWithoutPlayableSoundShowsToast() {
    // The first Travel word has no registered media info, so playing it fails and the toast
    // appears.
    Activity words = openCategory(0);
    shadowOf((ListView) words.findViewById(R.id.category_list)).performItemClick(0);

    assertEquals("Аэропорт", text(words, R.id.russian));
    assertEquals(words.getString(R.string.sound_unavailable), ShadowToast.getTextOfLatestToast());

    ShadowToast.reset();
    words.findViewById(R.id.sound).performClick();
    assertEquals(words.getString(R.string.sound_unavailable), ShadowToast.getTextOfLatestToast());
  }

  /** The rule both list screens rest on: a name's arrays line up and name raw sounds. */
  @Test
  public void everyCategoryAndTheAlphabetHaveAlignedArrays() {
    Resources res = Host.context().getResources();
    String pkg = Host.context().getPackageName();
    // The copy into an ArrayList is needed because List.of is immutable and the alphabet name is
    // appended next.
    List<String> names = new ArrayList<>(List.of(res.getStringArray(R.array.category)));
    names.add(res.getString(R.string.alphabet));
    for (String name : names) {
      // Resource names are lower case, so "Numbers" becomes "numbers" and the test looks up
      // numbers, numbers_russian, numbers_phonetic_transcription and numbers_ogg_title.
      String prefix = name.toLowerCase();
      // If a name has no array, getIdentifier returns 0 and getStringArray(0) throws, so the test
      // fails here.
      int length = res.getStringArray(res.getIdentifier(prefix, "array", pkg)).length;
      assertTrue(name, length > 0);
      List<String> suffixes = new ArrayList<>(List.of("_russian", "_phonetic_transcription", "_ogg_title"));
      // Only the alphabet also needs a _like array, which fills the like field of the panel.
      if (name.equals("Alphabet")) {
        suffixes.add("_like");
      }
      for (String suffix : suffixes) {
        int id = res.getIdentifier(prefix + suffix, "array", pkg);
        assertNotEquals(name + suffix, 0, id);
        // All arrays must be as long as the base array because the screens read them at the same
        // row index.
        assertEquals(name + suffix, length, res.getStringArray(id).length);
      }
      for (String sound : res.getStringArray(res.getIdentifier(prefix + "_ogg_title", "array", pkg))) {
        // Each sound title must name a raw resource, or getIdentifier returns 0.
        assertNotEquals(sound, 0, res.getIdentifier(sound, "raw", pkg));
      }
    }
  }
}
