/*
 * Builds a cancelable single-choice dialog for picking a device access mode, Shared or Private,
 * each shown with a label from string resources. Callers set the preselected mode and a listener,
 * then call create. Picking an item calls the listener with that option's mode at once, not on a
 * button press; the button's handler does nothing.
 */
package deviceaccess;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.jalvazo.platform.sky.model.device.DeviceAccessMode;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceAccessDialogBuilder {
   private final ArrayAdapter adapter;
   private final Context context;
   private final MaterialAlertDialogBuilder builder;
   /**
    * The listener is read when an item is clicked, so one set after create still receives
    * selections. While it is null, selections are ignored.
    */
   private Function1 listener;
   private final ArrayList modes;
   private int selectedIndex;

   public DeviceAccessDialogBuilder(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.builder = new MaterialAlertDialogBuilder(context);
      this.adapter = new ArrayAdapter(context, 2131558665);
      DeviceAccessOption[] options = new DeviceAccessOption[]{new DeviceAccessOption(DeviceAccessMode.Shared, context.getString(2132017629)), new DeviceAccessOption(DeviceAccessMode.Private, context.getString(2132017551))};
      // The options sit in this list and in the adapter in the same order. That lets
      // setSelectedMode's list index serve as the adapter position that the dialog checks.
      this.modes = CollectionsKt.arrayListOf(options);
      this.adapter.addAll(this.modes);
   }

   private static final void onNegativeClick(DialogInterface dialog, int which) {
   }

   private static final void onModeSelected(DeviceAccessDialogBuilder dialogBuilder, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialogBuilder, "this$0");
      Function1 listener = dialogBuilder.listener;
      if(listener != null) {
         // which is the position of the tapped item, and it indexes the adapter directly.
         Object item = dialogBuilder.adapter.getItem(which);
         Intrinsics.checkNotNull(item);
         listener.invoke(((DeviceAccessOption)item).getMode());
      }

   }

   /**
    * The dialog checks the item at selectedIndex as it is when create runs, so setSelectedMode
    * must be called before create. Choosing an item later does not update selectedIndex.
    */
   public final androidx.appcompat.app.AlertDialog create() {
      androidx.appcompat.app.AlertDialog dialog = this.builder.setCancelable(true).setTitle(2132017285).setIcon(2131231150).setPositiveButton(this.context.getString(2132017513), (dialogInterface, which) -> onNegativeClick(dialogInterface, which)).setSingleChoiceItems(this.adapter, this.selectedIndex, (dialogInterface, which) -> onModeSelected(this, dialogInterface, which)).create();
      Intrinsics.checkNotNullExpressionValue(dialog, "builder\n                \u2026               }.create()");
      return dialog;
   }

   public final DeviceAccessDialogBuilder setListener(Function1 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      return this;
   }

   public final DeviceAccessDialogBuilder setSelectedMode(DeviceAccessMode mode) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      Iterator iterator = this.modes.iterator();

      // Index of the matching option, -1 when the mode is not offered
      int index = 0;
      while(true) {
         // For example, with mode Private the loop passes Shared at index 0 and stops at 1. A mode
         // that is not in the list leaves -1, and the dialog then shows no item checked.
         if(!iterator.hasNext()) {
            index = -1;
            break;
         }
         if(((DeviceAccessOption)iterator.next()).getMode() == mode) {
            break;
         }
         ++index;
      }

      this.selectedIndex = index;
      return this;
   }
}
