/*
 * Checks fact navigation, saved position, sharing and the quit dialog of the Facts activity, with
 * facts.txt as the expected list. Each test starts from resetStatics, which the ads tests also
 * call, then launches a fresh activity. assertShows compares both the counter text and the fact
 * text against the asset line for a one-based number.
 */
package com.veltatro.amazingfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.ads.InterstitialAd;
import com.veltatro.ads.AdsAdapter;
import com.veltatro.amazingfacts.db.FactsDbManager;

import java.lang.reflect.Field;
import java.util.Stack;

@RunWith(RobolectricTestRunner.class)
public class FactsTest {

  private Facts mFacts;
  private String[] mLines;

  /** The database, the ad queue and the ad switch are static and outlive a test. */
  public static void resetStatics() throws Exception {
    // Nulling the static manager field makes the next activity build a new database manager.
    Field manager = FactsDbManager.class.getDeclaredField("mFactsDbManager");
    manager.setAccessible(true);
    manager.set(null, null);
    Field queue = AdsAdapter.class.getDeclaredField("mInterstitialAds");
    queue.setAccessible(true);
    ((Stack<?>) queue.get(null)).clear();
    // Default no fill, so only tests that set the flag get an AdMob interstitial.
    InterstitialAd.sFillForTests = false;
  }

  @Before
  public void launch() throws Exception {
    resetStatics();
    mFacts = Robolectric.setupActivity(Facts.class);
    // One fact per line; split drops trailing empty strings, so a final newline adds no fact.
    mLines = new String(mFacts.getAssets().open("facts.txt").readAllBytes()).split("\n");
  }

  private void assertShows(int pNumber) {
    // Expects the counter as fact_num formatted with the one-based number and the total, e.g. 2 of
    // mLines.length.
    assertEquals(mFacts.getString(R.string.fact_num, pNumber, mLines.length),
        ((TextView) mFacts.findViewById(R.id.factNum)).getText().toString());
    // Number n maps to mLines[n - 1], so assertShows(1) checks the first line.
    assertEquals(mLines[pNumber - 1], ((TextView) mFacts.findViewById(R.id.fact)).getText());
  }

  @Test
  public void firstLaunchShowsFirstFact() {
    assertShows(1);
  }

  @Test
  public void prevAndNextWrapAtBothEnds() {
    mFacts.findViewById(R.id.prev).performClick();
    // Prev from the first fact wraps to the last one.
    assertShows(mLines.length);
    mFacts.findViewById(R.id.next).performClick();
    // Next from the last fact wraps back to the first.
    assertShows(1);
    mFacts.findViewById(R.id.next).performClick();
    assertShows(2);
  }

  @Test
  public void newLaunchShowsSavedPosition() {
    mFacts.findViewById(R.id.next).performClick();
    mFacts.findViewById(R.id.next).performClick();
    // Statics are reset only in @Before, so the new activity reads the position saved by the two
    // clicks: fact 3.
    mFacts = Robolectric.setupActivity(Facts.class);
    assertShows(3);
  }

  @Test
  public void shareStartsChooserWithCurrentFact() {
    mFacts.findViewById(R.id.next).performClick();
    mFacts.findViewById(R.id.share).performClick();
    Intent chooser = shadowOf(mFacts).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(mFacts.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals(mFacts.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
    // After one next, the current fact is number 2, which is mLines[1].
    assertEquals(mLines[1], send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backShowsQuitDialog() {
    mFacts.onBackPressed();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(mFacts.getString(R.string.quit_message), shadowOf(dialog).getMessage());

    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // AlertDialog delivers button clicks through a handler message, so the listener runs only once
    // the main looper is idled.
    ShadowLooper.idleMainLooper();
    Intent view = shadowOf(mFacts).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(mFacts.getString(R.string.link_more_games), view.getDataString());

    mFacts.onBackPressed();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    // Negative closes the dialog but keeps the activity running.
    assertFalse(dialog.isShowing());
    assertFalse(mFacts.isFinishing());

    mFacts.onBackPressed();
    // The same dialog object shows again, so the activity reuses one quit dialog.
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // Positive finishes the activity.
    assertTrue(mFacts.isFinishing());
  }
}
