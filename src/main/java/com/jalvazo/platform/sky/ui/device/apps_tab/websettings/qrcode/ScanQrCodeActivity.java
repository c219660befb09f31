/*
 * Hosts the scanning screen by inflating the launch_scan_qr_code navigation graph into the
 * navigation activity it extends. A static createIntent hands back an explicit intent for starting
 * it.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode;

import com.jalvazo.platform.sky.R;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An activity to host the [ScanQrCodeFragment].
 */
public final class ScanQrCodeActivity extends BaseScanQrCodeActivity {

	public static final Companion Companion = new Companion(null);

	/** Kotlin callers reach the companion's factory through this static form. */
	public static Intent createIntent(Context context) {
		return Companion.createIntent(context);
	}

	@NonNull
	@Override
	protected NavGraph createNavGraph(@NonNull NavInflater navInflater) {
		// The parent activity calls this to get its graph, so this resource decides which screen
		// appears first.
		return navInflater.inflate(R.navigation.launch_scan_qr_code);
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		@NonNull
		public final Intent createIntent(@NonNull Context context) {
			// The intent has no extras; results come back through the activity result set by the
			// hosted fragment.
			return new Intent(context, ScanQrCodeActivity.class);
		}
	}
}
