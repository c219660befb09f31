/*
 * Shows a device app widget's settings screen. onAttach creates the settings adapter. onCreate
 * reads the device id, account and container into that adapter, first from saved state and then
 * from the arguments. onViewCreated attaches the adapter to the list view and adds a header row of
 * app actions. A click on an action sends it through WidgetManagerService. Each save from the
 * adapter replaces the held container and is passed on to a parent fragment or activity that
 * listens. onDetach releases the adapter.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalvazo.platform.R;
import com.jalvazo.platform.model.device.DeviceAppAction;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;
import com.jalvazo.platform.ui.ContainerFragment;
import com.jalvazo.platform.ui.widget.AppActionScrollView;

import app.widget.config.WidgetConfigurationAdapter;
import app.util2.ViewUtils;

import java.util.Map;

@Deprecated
public class WidgetConfigFragment extends ContainerFragment
{
	/**
	 * Receives the container after each settings save. Both the activity and the fragment from
	 * getParentFragment() are called if they implement it.
	 */
	public interface ContainerListener
	{
		void onContainerChanged(DeviceAppAndWidgetContainer container);
	}

	/**
	 * Current container; each settings save replaces it, and onSaveInstanceState writes it out so
	 * it survives recreation.
	 */
	private DeviceAppAndWidgetContainer widgetContainer2;
	private WidgetConfigurationAdapter settingsPresenter;
	private AppActionScrollView actionsAdapter;
	private ViewAnimator contentAnimator;
	private AccountVO account;
	/**
	 * Stays -1 until a bundle supplies a device id.
	 */
	private long deviceId = -1;

	/**
	 * Registered in onAttach and unregistered in onDetach. It stores the container before
	 * notifying, so listeners and later saves both see the saved version.
	 */
	private final WidgetConfigurationAdapter.SettingsSavedListener containerCallback =
		new WidgetConfigurationAdapter.SettingsSavedListener()
	{
		@Override
		public void onSettingsSaved(DeviceAppAndWidgetContainer container)
		{
			widgetContainer2 = container;
			notifyContainerListeners();
		}
	};

	private final AppActionScrollView.ActionClickListener actionClickListener =
		new AppActionScrollView.ActionClickListener()
	{
		// Every action request from this fragment goes to the service under this one tag.
		private final String serviceTag = "mActionClickListener.service_tag";

		@Override
		public void onActionClick(DeviceAppWidget widget, String actionKey)
		{
			FragmentActivity activity = getActivity();
			// With no activity or no account, the click is dropped silently.
			if(activity != null && account != null)
			{
				WidgetManagerService
					.sendWidgetAction(activity, account, serviceTag, deviceId, widget, actionKey);
			}
		}
	};

	private ListView getListView()
	{
		View view = getView();
		// Null when getView() has no view, so callers must check for it.
		return view != null ? (ListView)view.findViewById(android.R.id.list) : null;
	}

	@Override
	public void onStateRestored(Bundle savedInstanceState)
	{
		restoreState(savedInstanceState);
	}

	private void restoreState(Bundle savedInstanceState)
	{
		if(savedInstanceState == null) return;

		// Bundle.getLong returns 0 when this key is absent.
		deviceId = savedInstanceState.getLong(".extras.EXTRA_DEVICE_ID");
		account = savedInstanceState.getParcelable(".extras.EXTRA_ACCOUNT");
		if(account == null)
		{
			throw new RuntimeException("EXTRA_ACCOUNT is null or not supplied");
		}

		widgetContainer2 = savedInstanceState.getParcelable(".extras.EXTRA_WIDGET_CONTAINER");
		if(widgetContainer2 == null)
		{
			throw new RuntimeException("EXTRA_WIDGET_CONTAINER is null or not supplied");
		}

		// settingsPresenter already exists here because onAttach runs before onCreate and
		// onStateRestored.
		settingsPresenter.setDeviceId(deviceId);
		settingsPresenter.setAccount(account);
		settingsPresenter.setContainer(widgetContainer2);
		// Child 1 is shown when the adapter reports failure; otherwise child 0 is shown.
		ViewUtils.setDisplayedChildIfChanged(
			contentAnimator,
			settingsPresenter.isFailed() ? 1 : 0);

		// When there is no view yet, as during onCreate, this returns early; onViewCreated repeats
		// the call once the list exists.
		updateActionList();
	}

	public static WidgetConfigFragment newInstance(Context context)
	{
		// No arguments are set here. The caller must supply them before onCreate; otherwise
		// restoreState gets null and returns without setting anything.
		return (WidgetConfigFragment)Fragment.instantiate(context, WidgetConfigFragment.class.getName());
	}

	/**
	 * The parent fragment is told first, then the activity; each one that implements the interface
	 * gets the same container.
	 */
	private void notifyContainerListeners()
	{
		Fragment activeFragment = getParentFragment();
		if(activeFragment instanceof WidgetConfigFragment.ContainerListener)
		{
			((WidgetConfigFragment.ContainerListener)activeFragment)
				.onContainerChanged(widgetContainer2);
		}

		FragmentActivity activity = getActivity();
		if(activity instanceof WidgetConfigFragment.ContainerListener)
		{
			((WidgetConfigFragment.ContainerListener)activity).onContainerChanged(widgetContainer2);
		}
	}

	private void updateActionList()
	{
		// The header needs both the app, for its actions, and the widget to bind against.
		if(widgetContainer2 == null || widgetContainer2.getApp() == null || widgetContainer2.getWidget() == null)
		{
			return;
		}

		ListView listView = getListView();
		if(listView == null)
		{
			return;
		}

		Map<String, DeviceAppAction> actions = widgetContainer2.getApp().getActions();
		if(actions != null && !actions.isEmpty())
		{
			// The header is added only when the view is first created, so rebinding an existing
			// header never adds it a second time.
			boolean addAdapter = false;

			if(actionsAdapter == null)
			{
				actionsAdapter = new AppActionScrollView(getActivity());
				addAdapter = true;
			}

			actionsAdapter.bindWidget(widgetContainer2.getWidget(), actions);
			actionsAdapter.setOnActionClickListener(actionClickListener);

			if(addAdapter)
			{
				ViewUtils.addHeaderView2(listView, actionsAdapter);
			}
		}
		else if(actionsAdapter != null)
		{
			// The app no longer has actions, so the header is removed and dropped; a later
			// non-empty map will build a new one.
			listView.removeHeaderView(actionsAdapter);
			actionsAdapter = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		TextView webLink = (TextView)view.findViewById(R.id.widget_info);
		webLink.setMovementMethod(LinkMovementMethod.getInstance());

		contentAnimator = (ViewAnimator)view.findViewById(R.id.content_animator);

		// A newly created view has a fresh ListView without the header, so the old reference is
		// cleared to make updateActionList add the header again.
		actionsAdapter = null;
		updateActionList();
		// The header is added before the list is handed to the adapter.
		settingsPresenter.setListView(getListView());
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		FragmentActivity activity = getActivity();
		// The settings adapter is built from the activity, so attaching without one cannot go on.
		if(activity == null) throw new RuntimeException("onAttach() getActivity() returned null");

		settingsPresenter = new WidgetConfigurationAdapter(activity);
		settingsPresenter.setListener(containerCallback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Saved state is applied first; the arguments read next overwrite it.
		if(savedInstanceState != null)
		{
			widgetContainer2 = savedInstanceState
				.getParcelable(".extras.EXTRA_WIDGET_CONTAINER");
			account = savedInstanceState
				.getParcelable(".extras.EXTRA_ACCOUNT");
			deviceId = savedInstanceState
				.getLong(".extras.EXTRA_DEVICE_ID", -1);

			if(widgetContainer2 != null)
			{
				settingsPresenter.setAccount(account);
				settingsPresenter.setDeviceId(deviceId);
				settingsPresenter.setContainer(widgetContainer2);
			}
		}

		// The bundle from getArguments() then goes through restoreState, which overwrites these values and
		// throws if the account or container is absent.
		restoreState(getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_device_app_widget_settings, container, false);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// The listener is cleared before recycling, so no save callback reaches a detached
		// fragment.
		settingsPresenter.setListener(null);
		settingsPresenter.recycle();
		settingsPresenter = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These keys match the ones onCreate and restoreState read.
		outState.putParcelable(".extras.EXTRA_WIDGET_CONTAINER", widgetContainer2);
		outState.putParcelable(".extras.EXTRA_ACCOUNT", account);
		outState.putLong(".extras.EXTRA_DEVICE_ID", deviceId);
	}
}
