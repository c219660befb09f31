/*
 * Declares the toolbar, guideline, image, text and button references for a playback controls
 * layout, plus the view model field the subclass's click handling reads. Both inflate() overloads
 * create the layout through ViewDataBinding.inflateInternal() with no parent and no attaching, so
 * the caller must add getRoot() to a container itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class SpotifyControlsBinding extends ViewDataBinding {
  // views
  public final Guideline guideline;
  public final ImageView image;
  public final MaterialButton playButton;
  public final MaterialButton skipButton;
  public final TextView subtitleText;
  public final TextView titleText;
  public final MaterialToolbar toolbar;
  // variables
  protected com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyViewModel ViewModel;

  protected SpotifyControlsBinding(Object bindingComponent, View root,
      int localFieldCount, MaterialToolbar toolbar, Guideline guideline, ImageView image,
      MaterialButton playButton, MaterialButton skipButton, TextView subtitleText,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.guideline = guideline;
    this.image = image;
    this.playButton = playButton;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
  public abstract void setViewModel(com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyViewModel ViewModel);
  public static SpotifyControlsBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  public static SpotifyControlsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToParent false, the XML root's layout parameters are not
    // resolved against any parent.
    return (SpotifyControlsBinding) ViewDataBinding.inflateInternal(inflater, 2131558453, null, false, bindingComponent);
  }
}
