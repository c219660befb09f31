/*
 * A RecyclerView adapter that shows devices as image-and-text rows, where a null entry in the list
 * appears as an extra add-device row. onCreateViewHolder inflates one binding per row.
 * onBindViewHolder fills the row through DeviceViewHolder.bindDevice and attaches a click handler
 * chosen by view type. Clicks reach DeviceListListener as onDeviceSelected or onAddDevice. The
 * device list is held by reference and can be swapped with setDevices.
 */
package app.device3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.Product;

import app.ui.binding.ImageTextBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.list.GrayscaleViewHolder;

public final class DeviceListAdapter extends RecyclerView.Adapter {
   /**
    * Holds only the most recently inflated row binding, because each onCreateViewHolder overwrites
    * it.
    */
   public ImageTextBinding binding;
   private List<JalvaZoDevice> devices;
   private final DeviceListListener listener;

   public DeviceListAdapter(List<JalvaZoDevice> data, DeviceListListener listener) {
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.devices = data;
      this.listener = listener;
   }

   private static final void onAddClick(DeviceListAdapter adapter, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.listener.onAddDevice();
   }

   private static final void onDeviceClick(DeviceListAdapter adapter, DeviceViewHolder holder, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      // The position is read at click time, not fixed at bind time, so a row that moved after
      // binding still maps to the right device. NO_POSITION, for a row no longer tied to an item,
      // drops the click.
      int position = holder.getBindingAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      JalvaZoDevice device = (JalvaZoDevice)adapter.devices.get(position);
      // A null here would be the add row, and the check keeps onDeviceSelected from receiving
      // null.
      if (device != null) {
         adapter.listener.onDeviceSelected(device);
      }

   }

   public void onBindViewHolder(DeviceListAdapter.DeviceViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bindDevice((JalvaZoDevice)this.devices.get(position));
      int viewType = this.getItemViewType(position);
      // Holders are reused between device rows and the add row, so the click listener is set again
      // on every bind.
      if (viewType != 2) {
         DeviceListAdapter adapter = this;
         holder.itemView.setOnClickListener(view -> onDeviceClick(adapter, holder, view));
      } else {
         DeviceListAdapter adapter = this;
         holder.itemView.setOnClickListener(view -> onAddClick(adapter, view));
      }

   }

   public final ImageTextBinding getBinding() {
      // Reading this before any row has been created throws UninitializedPropertyAccessException.
      ImageTextBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   @Override
   public int getItemCount() {
      return this.devices.size();
   }

   // A null entry stands for the "add device" item.
   @Override
   public int getItemViewType(int position) {
      byte viewType;
      if (this.devices.get(position) == null) {
         viewType = 2;
      } else {
         viewType = 1;
      }

      return viewType;
   }

   @Override
   public DeviceListAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the row view itself.
      ImageTextBinding itemBinding = ImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      this.setBinding(itemBinding);
      return new DeviceViewHolder(this.getBinding(), this.listener);
   }

   public final void setBinding(ImageTextBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setDevices(List<JalvaZoDevice> devices) {
      Intrinsics.checkNotNullParameter(devices, "<set-?>");
      // Replaces the list reference without notifying, so the RecyclerView sees the change only
      // after the caller issues a notify call.
      this.devices = devices;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Bridges the raw adapter callback to the typed overload; every holder comes from
      // onCreateViewHolder, so the cast holds.
      this.onBindViewHolder((DeviceListAdapter.DeviceViewHolder)holder, position);
   }

   public static final class DeviceViewHolder extends GrayscaleViewHolder {
      private final DeviceListListener listener;
      private final TextView nameView;
      private final ImageView imageView;
      private final TextView wifiView;

      public DeviceViewHolder(ImageTextBinding itemBinding, DeviceListListener listener) {
         // checkedRoot runs the null checks and fetches the root inside the super call, since
         // nothing may come before it in the constructor.
         super(checkedRoot(itemBinding, listener));
         this.listener = listener;
         TextView textView = itemBinding.textName;
         Intrinsics.checkNotNullExpressionValue(textView, "itemBinding.textName");
         this.nameView = textView;
         textView = itemBinding.textWifi;
         Intrinsics.checkNotNullExpressionValue(textView, "itemBinding.textWifi");
         this.wifiView = textView;
         ImageView heroImage = itemBinding.imageHero;
         Intrinsics.checkNotNullExpressionValue(heroImage, "itemBinding.imageHero");
         this.imageView = heroImage;
      }

      private static final ConstraintLayout checkedRoot(ImageTextBinding itemBinding, DeviceListListener listener) {
         Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
         Intrinsics.checkNotNullParameter(listener, "listener");
         ConstraintLayout root = itemBinding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
         return root;
      }

      public void bindDevice(JalvaZoDevice device) {
         // Starts at 0, which is View.VISIBLE, so a reused row that was the add row shows its
         // image again.
         int visibility = 0;
         ImageView image;
         if (device == null) {
            this.nameView.setText(itemView.getContext().getString(2132017526));
            // Zero resource ids remove every compound drawable from the Wi-Fi text on the add row.
            this.wifiView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.wifiView.setText(itemView.getContext().getString(2132017477));
            image = this.imageView;
            // View.INVISIBLE
            visibility = 4;
         } else {
            ImageView heroImage = this.imageView;
            Product product = device.getProduct();
            // SKY and TIME2 each get their own image, and any other product falls back to a third
            // one.
            heroImage.setImageResource(Intrinsics.areEqual(product, Product.SKY.INSTANCE) ? 2131230985
                    : Intrinsics.areEqual(product, Product.TIME2.INSTANCE) ? 2131230988 : 2131230986);
            this.nameView.setText(device.getDeviceName());
            this.wifiView.setText(device.getSsid());
            image = this.imageView;
         }
         image.setVisibility(visibility);
      }
   }
}
