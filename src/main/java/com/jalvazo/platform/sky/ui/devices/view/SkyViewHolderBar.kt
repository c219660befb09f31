/*
 * A device row that shows either an on/off switch with a brightness slider, or a text message in
 * place of those controls. Callers register listeners first and then push device state through
 * setOnOff and setBrightness. Both setters detach this view as listener while they change a value,
 * so their updates are not reported back. A switch toggle reports the new checked state with the
 * current slider progress. A brightness change is reported only when a drag ends, together with
 * the switch state. setState chooses which panel is visible.
 */
package com.jalvazo.platform.sky.ui.devices.view

import com.jalvazo.platform.sky.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial

class SkyViewHolderBar @kotlin.jvm.JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener,
    CompoundButton.OnCheckedChangeListener {

    // After showControls, setErrorText or setErrorTextWithIcon runs, exactly one of errorText,
    // errorTextWithIcon and skyControlsLayout is visible.
    private lateinit var errorText: TextView
    private lateinit var errorTextWithIcon: TextView
    private lateinit var skyControlsLayout: ConstraintLayout
    private lateinit var isOnOffSwitcher: SwitchMaterial
    private lateinit var brightnessLevel: SeekBar
    // Both callbacks receive the switch state and the slider progress; while one is null, its
    // event is dropped.
    private var onOffListener: ((Boolean, Int) -> Unit)? = null
    private var brightnessListener: ((Boolean, Int) -> Unit)? = null

    enum class ViewState {
        FIRMWARE_UPGRADE_IN_PROGRESS,
        FIRMWARE_UPGRADE_REQUIRED,
        SETUP_IS_NOT_FINISHED,
        CONTROLS,
        DEVICE_IS_OFFLINE,
        CONTACT_SUPPORT
    }

    companion object {}

    // initViews must run first, because showControls reads lateinit fields that only initViews
    // assigns.
    init {
        initViews()
        showControls()
    }

    private fun showControls() {
        errorText.visibility = View.GONE
        errorTextWithIcon.visibility = View.GONE
        skyControlsLayout.visibility = View.VISIBLE
    }

    private fun initViews() {
        this.orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        li.inflate(R.layout.view_holder_sky_bar, this, true)
        // Children are taken by index, so the layout must list the plain text, the icon text and
        // the controls container in that order; otherwise these casts throw ClassCastException.
        errorText = getChildAt(0) as TextView
        errorTextWithIcon = getChildAt(1) as TextView
        skyControlsLayout = getChildAt(2) as ConstraintLayout
        isOnOffSwitcher = skyControlsLayout.findViewById(R.id.switch_quick_action_toggle)
        brightnessLevel = skyControlsLayout.findViewById(R.id.image_quick_action_slider)
        // No change listener is attached yet, so this 0 is not raised to the floor of 2 that
        // onProgressChanged applies.
        brightnessLevel.progress = 0
        brightnessLevel.max = 100
    }

    fun setBrightnessListener(onBrightnessChanged: (Boolean, Int) -> Unit) {
        brightnessListener = onBrightnessChanged
        // The slider's floor of 2 takes effect only after this call, because this is the only
        // place the change listener is attached.
        brightnessLevel.setOnSeekBarChangeListener(this)
    }

    fun setOnOffListener(onOffListener: (Boolean, Int) -> Unit) {
        this.onOffListener = onOffListener
        isOnOffSwitcher.setOnCheckedChangeListener(this)
    }

    private fun setErrorText(errorText: String?) {
        errorTextWithIcon.visibility = View.GONE
        skyControlsLayout.visibility = View.GONE
        this.errorText.visibility = View.VISIBLE
        this.errorText.text = errorText
    }

    private fun setErrorTextWithIcon(errorText: String?) {
        this.errorText.visibility = View.GONE
        skyControlsLayout.visibility = View.GONE
        this.errorTextWithIcon.visibility = View.VISIBLE
        this.errorTextWithIcon.text = errorText
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (onOffListener != null) {
            onOffListener?.invoke(isChecked, brightnessLevel.progress)
        }
    }

    // Brightness never goes below 2
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A drag to 0 sets progress to 2, which calls this method again with 2; that value is
        // kept, so the calls do not loop.
        seekBar?.progress = if (progress < 2) 2 else progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    // Called once per drag rather than on every step, so the listener gets the final value only.
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            if (brightnessListener != null) {
                brightnessListener?.invoke(isOnOffSwitcher.isChecked, progress)
            }
        }
    }

    fun setBrightness(brightness: Int) {
        // With the listener detached, the floor does not apply: setBrightness(1) shows 1, while
        // values above 100 are capped by SeekBar at max.
        brightnessLevel.setOnSeekBarChangeListener(null)
        brightnessLevel.progress = brightness
        brightnessLevel.setOnSeekBarChangeListener(this)
    }

    fun setOnOff(isOn: Boolean) {
        // Detached so that this programmatic change does not call onOffListener.
        isOnOffSwitcher.setOnCheckedChangeListener(null)
        isOnOffSwitcher.isChecked = isOn
        isOnOffSwitcher.setOnCheckedChangeListener(this)
    }

    fun setState(state: ViewState) {
        var text: String? = null
        when (state) {
            ViewState.CONTROLS -> {
                showControls()
                return
            }
            // All states other than CONTROLS fall through to setErrorTextWithIcon with their
            // string.
            ViewState.DEVICE_IS_OFFLINE -> text = context?.getString(R.string.device_is_offline)
            ViewState.FIRMWARE_UPGRADE_IN_PROGRESS -> text = context?.getString(R.string.firmware_upgrade_in_progress)
            ViewState.FIRMWARE_UPGRADE_REQUIRED -> text = context?.getString(R.string.firmware_upgrade_required)
            ViewState.SETUP_IS_NOT_FINISHED -> text = context?.getString(R.string.setup_is_not_finished)
            ViewState.CONTACT_SUPPORT -> text = context?.getString(R.string.contact_support)
        }
        setErrorTextWithIcon(text)
    }
}
