/*
 * Shows a numbered list of auto-recognition hints and a button that moves to the next setup
 * screen. onCreateView inflates the layout and enables the options menu. onViewCreated builds one
 * spannable from four hint strings, tags each with a NumberBadgeSpan carrying its position, and
 * wires the button to navigateNext. Selecting the find-list item in the inflated menu is consumed
 * without any action.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle2.CallUtils;

import app.altevan.NumberBadgeSpan;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.device.Product;

public final class AutoShapeRecognitionHintsFragment extends Fragment {

  /**
   * Click handler for the next button; it navigates through CallUtils.navigateSafely with the
   * next-screen action and no arguments or options.
   */
  private static final void navigateNext(AutoShapeRecognitionHintsFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");

    CallUtils.navigateSafely(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.action_nextScreen, null, null, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Only the first hint is formatted, with the device's short name; the other three take no
    // arguments.
    String deviceName = Product.SKY.INSTANCE.getShortName();
    String[] hints = new String[]{
      getString(R.string.setup_recognition_auto_hint_1, deviceName),
      getString(R.string.setup_recognition_auto_hint_2),
      getString(R.string.setup_recognition_auto_hint_3),
      getString(R.string.setup_recognition_auto_hint_4)
    };
    SpannableStringBuilder hintsSpannable = new SpannableStringBuilder();
    // The bound is the literal 4, not hints.length, so adding a hint means changing both. Badges
    // run from 1 to 4: i = 0 gives badge 1 on the first hint.
    for (int i = 0; i < 4; i++) {
      NumberBadgeSpan numberBadgeSpan = new NumberBadgeSpan(
              (int) getResources().getDimension(R.dimen.badge_span_size),
              (int) getResources().getDimension(R.dimen.badge_span_text_size),
              i + 1
      );

        // The span covers only the hint text just appended, exclusive at both ends, so the
        // separator appended after it is not badged.
        hintsSpannable.append(hints[i], numberBadgeSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A blank line goes between hints but not after the last; for four hints, i = 3 appends
        // nothing.
        if (i != hints.length - 1) {
          hintsSpannable.append("\n\n");
        }
    }

      ((TextView) view.findViewById(R.id.text)).setText(hintsSpannable);

      ((Button) view.findViewById(R.id.next_button)).setOnClickListener(v -> navigateNext(this, v));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    inflater.inflate(R.menu.setup_shape_selection_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The menu must be requested here, or onCreateOptionsMenu is never called.
    setHasOptionsMenu(true);
    return inflater.inflate(R.layout.fragment_auto_recognition_hints, container, false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The find-list item is reported handled without doing anything; other items go to the
    // superclass.
    return item.getItemId() == R.id.menuFindList ? true : super.onOptionsItemSelected(item);
    }
}
