/*
 * Tests the alphabet screen that the home screen's relative_layout entry opens. It checks the
 * header and the letter list first. It then checks that tapping a letter fills and shows the
 * detail panel and plays its sound, that close hides the panel and the next tap shows it again,
 * and that a letter with no playable sound shows a toast both on the tap and on the sound button.
 */
package nz.co.qualevel.lite;

import static nz.co.qualevel.lite.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlphabetTest {

  @Test
  public void tappedLetterFillsPanelThatCloseHidesAndNextTapShows() {
    // The list only captures players created after this call, so it must come before any tap.
    List<MediaPlayer> players = Host.players();
    // Only veh is registered as playable, so letter 0 later has no playable sound and gives the
    // toast.
    Host.playable(R.raw.veh);
    Activity alphabet = Host.tapOnHome(R.id.relative_layout);

    assertTrue(alphabet instanceof InformationActivity);
    assertEquals("Alphabet", text(alphabet, R.id.category));
    assertEquals(R.drawable.abc_icon,
        shadowOf(alphabet.findViewById(R.id.category_image).getBackground()).getCreatedFromResId());
    assertEquals(alphabet.getString(R.string.information_message), text(alphabet, R.id.information));
    assertTrue(alphabet.findViewById(R.id.information).isShown());
    ListView letters = alphabet.findViewById(R.id.category_list);
    assertEquals(33, letters.getAdapter().getCount());
    assertEquals("В в", letters.getAdapter().getItem(2));
    // The detail panel stays hidden until a letter is tapped.
    assertFalse(alphabet.findViewById(R.id.relative_layout).isShown());

    shadowOf(letters).performItemClick(2);
    assertTrue(alphabet.findViewById(R.id.relative_layout).isShown());
    assertEquals("вэ", text(alphabet, R.id.russian));
    assertEquals("veh", text(alphabet, R.id.phonetic));
    assertEquals("veh", text(alphabet, R.id.sound_name));
    assertEquals("v as in vine", text(alphabet, R.id.like));
    // The last player created is the one that this tap made.
    MediaPlayer played = players.get(players.size() - 1);
    assertEquals(Host.sound(R.raw.veh), shadowOf(played).getDataSource());
    assertTrue(played.isPlaying());

    alphabet.findViewById(R.id.close).performClick();
    assertFalse(alphabet.findViewById(R.id.relative_layout).isShown());

    shadowOf(letters).performItemClick(0);
    assertTrue(alphabet.findViewById(R.id.relative_layout).isShown());
    assertEquals("а", text(alphabet, R.id.russian));
    assertEquals("a as in father", text(alphabet, R.id.like));
    // The toast comes from the automatic play that the tap starts.
    assertEquals(alphabet.getString(R.string.sound_unavailable), ShadowToast.getTextOfLatestToast());

    // Clearing the toast makes the next assertion prove that the sound button itself shows it
    // again.
    ShadowToast.reset();
    alphabet.findViewById(R.id.sound).performClick();
    assertEquals(alphabet.getString(R.string.sound_unavailable), ShadowToast.getTextOfLatestToast());
  }
}
