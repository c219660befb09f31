/*
 * A widget settings preference whose value is a Sound from one SoundCategory, edited through a
 * picker dialog. The preference shows the chosen sound's title. createDialog builds an editor
 * around a DeviceClient for the widget's device, and the editor opens a SoundPickerDialog. When
 * shown, the picker loads the category's sounds on a background thread and hands them to the main
 * thread. Tapping a row sends that sound to the device with setSound. The buttons report the
 * checked sound, or null, back to the editor, which stores it, calls onPositive and dismisses. The
 * companion builds the same editor without a preference, from a string value.
 */
package sound.preference

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.app.AlertDialog

import app.widget.config.AbstractWidgetConfigurationAdapter
import app.ui.binding.AnimatedListBinding
import app.ui.binding.TextListItemBinding
import app.device.DeviceClient
import app.device.DeviceInfoService
import app.util2.AppLogger
import app.util2.ViewUtils

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import com.jalvazo.platform.ui.widget.ObjectListAdapter

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class SoundPreference : BaseWidgetPreference {
    /**
     * Fixed at construction; it picks which sounds are loaded, whether the picker offers a neutral
     * button, and the category passed to setSound.
     */
    private val soundCategory: SoundCategory

    public constructor(
      context: Activity,
      property: WidgetSettingsSchemaProperty
    ) : this(context, SoundCategory.fromString(property["category"].toString()))

    public constructor(
      context: Activity,
      soundCategory: SoundCategory
    ) : super(context) {
        this.soundCategory = soundCategory
    }

    /**
     * Any non-null value is cast to Sound, so a value of another type throws ClassCastException;
     * null passes through as null.
     */
    override fun onValueChanged2(value: Any?) {
        applySound(if (value != null) value as Sound else null)
    }

    /**
     * The base class stores the sound first, then the text is updated. In show-as-title mode the
     * title gets the sound's title and the summary becomes null; otherwise the summary holds the
     * title. A null sound yields null text in both modes.
     */
    protected fun applySound(sound: Sound?) {
        super.onValueChanged2(sound)
        // when the sound is shown as the title, the summary is cleared
        setSummary(if (isShowAsTitle()) { setTitle2(sound?.title); null } else sound?.title)
    }

    /**
     * Each call creates a new DeviceClient for the device the configuration adapter resolves for
     * this preference. It seeds the editor with the current value cast to Sound and returns the
     * builder after calling show().
     */
    override fun createDialog(): BaseWidgetPreference.PreferenceDialogBuilder {
        return SoundPreference.SoundPreferenceEditor(
          getActivity(),
          DeviceClient(
            getActivity().applicationContext,
            AbstractWidgetConfigurationAdapter.getDevice(this)
          ),
          soundCategory,
          internalListener,
          getDialogTitle(),
          this,
          getValue2() as Sound?
        ).show()
    }

    /**
     * The editor keeps its own copies of the arguments it also passes to the base builder, so that
     * createDialog and the selection listener can reach them.
     */
    protected class SoundPreferenceEditor(
      activity: Activity,
      api: DeviceInfoService,
      soundCategory: SoundCategory,
      listener: BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener?,
      title: CharSequence?,
      preference: BaseWidgetPreference? = null,
      value: Sound? = null
    ) : BaseWidgetPreference.PreferenceDialogBuilder(activity, listener, title, preference, value) {
        private val activity2: Activity
        private val soundCategory: SoundCategory
        private val api: DeviceInfoService
        private val listener2: BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener?
        private val sequence: CharSequence?
        private val preference2: BaseWidgetPreference?
        private val selectionListener: SoundPickerDialog.SoundSelectionListener

        init {
            activity2 = activity
            this.soundCategory = soundCategory
            this.api = api
            listener2 = listener
            sequence = title
            preference2 = preference
            // A reported sound, null included, becomes the new value, goes to the listener and closes the editor.
            selectionListener = object : SoundPickerDialog.SoundSelectionListener {
                override fun onSoundSelected(sound: Sound?) {
                    setValue2(sound)
                    onPositive()
                    dismiss()
                }
            }
        }

        /**
         * A fresh picker is built on every call, seeded with the editor's current value so the
         * matching row can be checked. Cancelling by back press or outside touch goes to onCancel,
         * not to the selection listener.
         */
        protected override fun createDialog(): Dialog {
            val widget: Sound? = getValue() as Sound?
            val dialog = SoundPickerDialog(
              activity2,
              api,
              soundCategory,
              widget
            )
            dialog.setTitle(sequence)
            dialog.setSelectionListener(selectionListener)
            dialog.setCancelable(true)
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { onCancel() })
            return dialog
        }

        /**
         * Returns null because the whole UI lives in the AlertDialog built by createDialog.
         */
        protected override fun createView(context: Activity): View? {
            return null
        }

        private class SoundPickerDialog : AlertDialog, AdapterView.OnItemClickListener,
          DialogInterface.OnShowListener, DialogInterface.OnClickListener {
            /**
             * Both views are set by createContentView, which the constructor calls, so the later
             * !! uses rely on construction having finished.
             */
            private var animator: ViewAnimator? = null
            private var listView: AbsListView? = null
            private var listener: SoundSelectionListener? = null
            private val soundCategory: SoundCategory
            private val sound: Sound?
            private val api: DeviceInfoService
            private val adapter: SoundListAdapter
            private var loadJob: Job? = null
            private var playJob: Job? = null
            /**
             * The load and play jobs share this one dedicated thread. The thread is closed when
             * the dialog leaves the window.
             */
            private val dispatcher: ExecutorCoroutineDispatcher =
              Executors.newSingleThreadExecutor().asCoroutineDispatcher()
            private val scope: CoroutineScope = CoroutineScope(dispatcher)

            constructor(
              mContext: Activity,
              api: DeviceInfoService,
              soundCategory: SoundCategory,
              value: Sound?
            ) : super(mContext) {
                this.api = api
                this.soundCategory = soundCategory
                sound = value
                adapter = SoundListAdapter(mContext)

                // create the content view
                val inflater: LayoutInflater = mContext.layoutInflater
                // The container is null because setView attaches the layout to the dialog.
                val layout: View = createContentView(inflater, null)
                setView(layout)

                // initialize dialog buttons
                val stop = mContext.getText(2132017208)
                // No click listener is given, so this button only dismisses the dialog through
                // AlertDialog's default handling.
                setButton(DialogInterface.BUTTON_NEGATIVE, stop, null as DialogInterface.OnClickListener?)
                val ok: CharSequence = mContext.getText(2132017513)
                setButton(DialogInterface.BUTTON_POSITIVE, ok, this)
                // The neutral button, which always reports null, is added only for categories
                // other than ALARMS. For alarms, null can only come from OK with no row checked.
                if (soundCategory != SoundCategory.ALARMS) {
                    val none = mContext.getText(2132017501)
                    setButton(DialogInterface.BUTTON_NEUTRAL, none, this)
                }
                setOnShowListener(this)
            }

            /**
             * The result is handed over with withContext(Dispatchers.Main), so the adapter and
             * list views are touched only on the UI thread.
             */
            private fun loadSounds() {
                loadJob = scope.launch {
                    api.getSoundsByCategory(soundCategory).also {
                        withContext(Dispatchers.Main) { showSounds(it) }
                    }
                }
            }

            /**
             * Cancels any running load, then closes the dispatcher. After this the scope's thread
             * is gone, and later launches in it cannot run.
             */
            override fun onDetachedFromWindow() {
                super.onDetachedFromWindow()
                cancelLoading()
                dispatcher.close()
            }

            private fun cancelLoading() {
                loadJob?.cancel()
            }

            fun cancelPlaying() {
                playJob?.cancel()
            }

            /**
             * setSound runs on the background thread. A DeviceCommunicationException is only
             * logged, so the dialog stays open and the user gets no feedback.
             */
            fun playSound(sound: Sound) {
                playJob = scope.launch {
                    try {
                        api.setSound(soundCategory, sound)
                    } catch (e: DeviceCommunicationException) {
                        AppLogger.error("SoundWidgetPreference", e.communicationError.toString(), e)
                    }
                }
            }

            /**
             * Keeps the animator and list for later use, and routes row clicks to this dialog's
             * onItemClick.
             */
            fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
                val binding: AnimatedListBinding =
                  AnimatedListBinding.inflate(inflater, container, false)
                animator = binding.animator
                listView = binding.list
                listView!!.setAdapter(adapter)
                listView!!.setOnItemClickListener(this)
                return binding.getRoot()
            }

            fun setSelectionListener(listener: SoundSelectionListener?) {
                this.listener = listener
            }

            /**
             * After the items are set, the row equal to the initial sound (found by indexOf) is
             * scrolled to and checked. If that sound is absent, no row is checked. The animator
             * then shows child 1 for a non-empty list and child 2 for a null or empty one; for
             * example, an empty list shows child 2.
             */
            fun showSounds(sounds: List<Sound?>?) {
                adapter.setItems(sounds)
                if (sound != null) {
                    val position: Int = adapter.indexOf(sound)
                    if (position != AbsListView.INVALID_POSITION) {
                        listView!!.setSelection(position)
                        listView!!.setItemChecked(position, true)
                    }
                }
                ViewUtils.setDisplayedChildIfChanged(
                  animator, if (sounds == null || sounds.isEmpty()) 2 else 1
                )
            }

            /**
             * OK reports the item at the checked position. For example, with row 3 checked, the
             * sound at index 3 is reported; with nothing checked the position is negative and null
             * is reported. Neutral always reports null. Without a listener nothing is reported,
             * and AlertDialog still dismisses after either button.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> if (listener != null) {
                        val i: Int = listView!!.getCheckedItemPosition()
                        if (i >= 0) {
                            val sound: Sound = listView!!.getItemAtPosition(i) as Sound
                            listener!!.onSoundSelected(sound)
                        } else {
                            listener!!.onSoundSelected(null)
                        }
                    }
                    DialogInterface.BUTTON_NEUTRAL -> if (listener != null) {
                        listener!!.onSoundSelected(null)
                    }
                }
            }

            /**
             * A tap previews the sound on the device. Any earlier play job is cancelled first, so
             * only the latest tap's setSound keeps running.
             */
            override fun onItemClick(
              parent: AdapterView<*>,
              view: View,
              position: Int,
              id: Long
            ) {
                cancelPlaying()
                playSound(parent.getItemAtPosition(position) as Sound)
            }

            /**
             * Loading restarts on every show, and the previous load is cancelled first so two
             * loads never overlap.
             */
            override fun onShow(dialog: DialogInterface) {
                cancelLoading()
                loadSounds()
            }

            companion object

            interface SoundSelectionListener {
                fun onSoundSelected(sound: Sound?)
            }

            private class SoundListAdapter(context: Context) : ObjectListAdapter(context) {
                /**
                 * A recycled row keeps its TextView in the tag, so the layout is inflated only
                 * when convertView is null. A null item leaves the row's text empty.
                 */
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View
                    val text: TextView
                    if (convertView == null) {
                        val binding: TextListItemBinding =
                          TextListItemBinding.inflate(inflater, parent, false)
                        view = binding.root
                        text = binding.text1
                        view.tag = text
                    } else {
                        text = convertView.tag as TextView
                        view = convertView
                    }
                    val item = getItem(position) as Sound?
                    text.text = item?.title
                    return view
                }
            }
        }
    }

    /**
     * Builds an editor with no preference attached, wrapping a non-null string in Sound(value) and
     * passing null through. It returns the builder after calling show().
     */
    public companion object EditorFactory {
        public fun create(
          activity: Activity,
          dataSource: DeviceInfoService,
          soundCategory: SoundCategory,
          listener: BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener,
          title: CharSequence?,
          value: String?
        ): BaseWidgetPreference.PreferenceDialogBuilder {
            return SoundPreferenceEditor(
                activity,
                dataSource,
                soundCategory,
                listener,
                title,
                null,
                if (value != null) Sound(value) else null
            ).show()
        }
    }
}
