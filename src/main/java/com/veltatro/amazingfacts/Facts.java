/*
 * Activity that shows one fact at a time from the asset list, with previous, next and share
 * buttons and a quit dialog on back. The current index is restored from FactsDbManager at start
 * and saved again on every change. Each change also runs the interstitial request and show steps
 * of AdsAdapter.
 */
package com.veltatro.amazingfacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.amazingfacts.db.FactsDbManager;

import java.util.ArrayList;
import java.util.List;

public class Facts extends Activity {

  private int mFactId = 0;

  private List<String> mFacts = new ArrayList<String>();

  private AlertDialog quitDialog;

  @Override
  public void onCreate(Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);
    
    setContentView(R.layout.main);

    // Must run before getItem below, which reads the saved index through the manager it sets up.
    FactsDbManager.init(this);

    initQuitDialog();

    mFactId = FactsDbManager.getItem();

    initButtons();

    // The restored index may be outside this list; updateFact moves it into range before it is
    // used.
    mFacts = AssetReader.read(this);
    updateFact();
  }

  private void initButtons() {
    /**
     * Progress panel
     */
    Button prev = findViewById(R.id.prev);
    prev.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        mFactId--;
        updateFact();
      }
    });

    Button next = findViewById(R.id.next);
    next.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        mFactId++;
        updateFact();
      }
    });

    Button share = findViewById(R.id.share);
    share.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        i.putExtra(
            Intent.EXTRA_TEXT,
            mFacts.get(mFactId));
        startActivity(Intent.createChooser(i, getString(R.string.share_title)));
      }
    });

  }

  private void updateFact() {
    AdsAdapter.initInterstitials();
    // Wraps the index. With 10 facts lastFactId is 9, so 10 becomes 0 and -1 becomes 9; any value
    // above 9 resets to 0 rather than being taken modulo.
    int lastFactId = mFacts.size() - 1;

    if (mFactId > lastFactId) {
      mFactId = 0;
    }
    if (mFactId < 0) {
      mFactId = lastFactId;
    }

    // Saved on every change, so the next launch reopens this fact.
    FactsDbManager.saveItem(mFactId);

    TextView factNum = findViewById(R.id.factNum);
    // Shown one-based: index 0 of 10 facts is displayed with the numbers 1 and 10.
    factNum.setText(getString(R.string.fact_num, mFactId + 1, mFacts.size()));

    String fact = mFacts.get(mFactId);
    TextView factView = findViewById(R.id.fact);
    factView.setText(fact);

    // initInterstitials above only posts a request, so an ad it loads is shown on a later change,
    // not this one; the boolean result is not used.
    AdsAdapter.showInterstitials();
  }

  private void initQuitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.game_menu_quit);
    builder.setMessage(R.string.quit_message);
    builder.setIcon(R.drawable.icon);
    builder.setCancelable(true)
        .setPositiveButton(R.string.dialog_yes,
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Facts.this.finish();
              }
            })
        .setNeutralButton(R.string.dialog_apps, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            Facts.this.startActivity(
                new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.link_more_games))));
          }
        })
        .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });
    quitDialog = builder.create();
  }

  /**
   * Back asks for confirmation through the prebuilt dialog instead of closing the activity at
   * once.
   */
  @Override
  public void onBackPressed() {
    quitDialog.show();
  }
}
