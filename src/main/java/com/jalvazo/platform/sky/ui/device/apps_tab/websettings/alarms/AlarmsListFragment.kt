/*
 * Shows an editable list of alarms kept in a view model shared across the activity, and navigates
 * to an editor screen when that view model asks for one. The list is seeded once from the
 * navigation arguments. Each new sorted list from the view model refills the adapter and replaces
 * the activity's result. Toggling, clicking, the add button and multi-select delete all call the
 * view model and change nothing locally. onCreateView inflates the binding and builds the adapter
 * before onViewCreated starts observing, so the first list always finds an adapter.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.alarms.AlarmMapper
import app.alarms.AlarmsListFragmentArgs
import app.alarms.AlarmsViewModel
import app.alarms.AlarmsViewModelFactory
import app.base2.LocaleUtils
import app.lifecycle2.EventObserver
import app.ui.binding.LinearLayoutBinding
import app.ui.binding.ListFabBinding
import app.util2.AppLogger
import com.jalvazo.platform.sky.R

class AlarmsListFragment : Fragment() {
    companion object {
        val TAG: String = AlarmsListFragment::class.simpleName!!
    }

    /**
     * Scoped to the activity, so the list and its edits outlive this fragment's view while the
     * editor is shown.
     */
    private val viewModel: AlarmsViewModel by activityViewModels { AlarmsViewModelFactory() }
    private val args: AlarmsListFragmentArgs by navArgs()

    private var adapter: AlarmEntryAdapter? = null
    private var _binding: ListFabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access fails on the non-null
     * assertion.
     */
    private val binding get() = _binding!!

    private fun setupList() {
        val listFooterBinding = LinearLayoutBinding.inflate(layoutInflater)
        binding.list.addFooterView(listFooterBinding.root)
        // The header layout is shown in place of the list when the adapter has no items.
        binding.list.emptyView = binding.header.root
        val listener = object : AlarmEntryAdapter.OnAlarmChangedListener {
            // A null entry sends nothing; otherwise the view model gets the unchanged alarm and
            // one built from the entry with the new isArmed value.
            override fun onAlarmChanged(isArmed: Boolean, entry: AlarmEntry?) {
                if (entry != null) {
                    viewModel.replaceAlarm(
                        AlarmMapper.toAlarm(entry),
                        AlarmMapper.toAlarm(AlarmEntry.copyDefaults(entry, isArmed, false, null, null, false, null, 62, null))
                    )
                }
            }
        }
        // Starts empty and is filled by observeAlarms.
        adapter = AlarmEntryAdapter(requireContext(), emptyList(), listener)
        binding.list.adapter = adapter
    }

    private fun observeAlarms() {
        // Tied to the view lifecycle, so updates stop once onDestroyView has cleared the binding.
        viewModel.sortedAlarms.observe(viewLifecycleOwner) { alarms ->
            adapter?.setItems(alarms.map(AlarmMapper::toAlarmEntry))
            // Rebuilt on each emission, so the activity's result always holds the latest list;
            // with no adapter the extra is an empty list.
            val result = Intent()
            result.putParcelableArrayListExtra(
                "alarms",
                ArrayList(adapter?.itemsCopy?.filterIsInstance<AlarmEntry>() ?: emptyList())
            )
            requireActivity().setResult(Activity.RESULT_OK, result)
        }
    }

    private fun observeEvents() {
        viewModel.editorEvents.observe(viewLifecycleOwner, EventObserver { event ->
            val action =
                AlarmsListFragmentDirections.actionAlarmsListFragmentToBravoVioFragment(
                    args.device,
                    AlarmMapper.toAlarmEntry(event.alarm),
                    event.isAdding
                )
            // Opens the editor with the device from this fragment's arguments, the event's alarm
            // and whether it is a new one.
            findNavController().navigate(action)
        })
    }

    private fun setupListeners() {
        // Setup alarm clicking
        binding.list.setOnItemClickListener { _, _, position, _ ->
            val item = (binding.list.adapter.getItem(position) as? AlarmEntry) ?: return@setOnItemClickListener
            viewModel.startEditingAlarm(AlarmMapper.toAlarm(item))
        }

        // Setup selection listener for multi-selection to allow
        // user to remove alarms
        binding.list.setMultiChoiceModeListener(object : AbsListView.MultiChoiceModeListener {
            override fun onItemCheckedStateChanged(
                mode: ActionMode,
                position: Int,
                id: Long,
                checked: Boolean
            ) {
                // The title is just the count of checked rows, for example "3".
                mode.title = String.format(
                    LocaleUtils.getDefaultLocale(),
                    "%d",
                    binding.list.checkedItemCount
                )
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                requireActivity().menuInflater.inflate(R.menu.menu_delete, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // False tells the framework the menu was not changed.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (item.itemId == R.id.delete) {
                    // Maps position to checked state; rows that were checked and then unchecked
                    // can remain with false, so only true entries are collected.
                    val checkedItems = binding.list.checkedItemPositions
                    val itemsToDelete = arrayListOf<AlarmEntry>()
                    for (i in 0 until checkedItems.size()) {
                        val key = checkedItems.keyAt(i)
                        val checked = checkedItems.valueAt(i)
                        if (checkedItems[key]) {
                            // The inner adapter is used here; its positions match the list's
                            // because only a footer, not a header, was added.
                            adapter?.getItem(key)?.let { itemsToDelete.add(it as AlarmEntry) }
                        }
                    }
                    viewModel.removeAlarms(itemsToDelete.map(AlarmMapper::toAlarm))
                    // Ending the action mode also clears the selection.
                    mode.finish()
                } else {
                    AppLogger.warn(TAG, "Unhandled action item with id: " + item.itemId)
                    // Returning false reports the item as unhandled and leaves the mode open.
                    return false
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        })

        // Setup FAB to add alarms
        binding.fab.setOnClickListener { viewModel.startAddingAlarm() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAlarms()
        observeEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared list from the navigation arguments. This is done in onCreate rather
        // than onCreateView, so coming back from the editor rebuilds the view without overwriting
        // edits. A recreated fragment keeps the edits of a surviving view model, whose list has
        // been observed; a view model recreated after process death is seeded again.
        if (savedInstanceState == null || viewModel.sortedAlarms.value == null) {
            viewModel.setAlarms(args.alarms.map(AlarmMapper::toAlarm))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListFabBinding.inflate(inflater, container, false)
        // Must follow inflation, because setupList and setupListeners both read the binding.
        setupList()
        setupListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the fragment can outlive its view, for example while the
        // editor is open.
        _binding = null
    }
}
