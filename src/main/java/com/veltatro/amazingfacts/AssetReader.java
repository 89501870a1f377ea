/*
 * Loads the facts asset once into a static list, one entry per line, and hands that same list to
 * every caller.
 */
package com.veltatro.amazingfacts;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetReader {

  public static final String FACTS = "facts.txt";
  public static final String TAG = "AssetReader";
  private static List<String> facts = new ArrayList<String>();

  public static List<String> read(Context pContext) {

    // Reading happens only while the cache is empty, so after an empty file or a failed open the
    // next call tries again.
    if (facts.isEmpty()) {
      try (InputStreamReader is = new InputStreamReader(pContext.getAssets().open(FACTS));
          BufferedReader br = new BufferedReader(is)) {
        while (br.ready()) {
          facts.add(br.readLine());
        }
      } catch (IOException e) {
        Log.e(TAG, e.getMessage());
        e.printStackTrace();
      }
    }

    return facts;
  }

}
