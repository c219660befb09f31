/*
 * Offers to scan the shape with the camera and gates that step on the camera permission. When
 * permission is held, the camera button goes to the next screen with this fragment's arguments;
 * otherwise it requests the permission with code 345. onRequestPermissionsResult matches that code
 * and either navigates the same way or handles the denial. If the system reports that no rationale
 * should be shown, a non-cancelable dialog appears whose positive button opens this app's settings
 * page.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.sky.R;

public final class ScanShapeProposalFragment extends Fragment {

    private final boolean hasCameraPermission() {
        // Compares with 0, the same value onRequestPermissionsResult treats as granted.
        return androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0;
    }

    /**
     * Negative-button handler; it leaves the screen as it is.
     */
    private static final void onRationaleCancel(DialogInterface dialog, int which) {
    }

    private static final void openAppSettings(ScanShapeProposalFragment fragment, DialogInterface dialog,
                                              int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Builds an intent for the system app-details screen with a package URI naming this app.
        // Without a context the package part is null and the start below is skipped.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = fragment.getContext();
        intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, (String) null));
        Context launchContext = fragment.getContext();
        if (launchContext != null) {
            launchContext.startActivity(intent);
        }
    }

    private static final void onCameraButtonClicked(ScanShapeProposalFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (!fragment.hasCameraPermission()) {
            fragment.requestCameraPermission();
        } else {
            // Passes the fragment's own arguments unchanged to the next destination.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.nextScreen, fragment.getArguments());
        }
    }

    /**
     * The code passed here must stay equal to the one checked in onRequestPermissionsResult, or
     * the result is ignored.
     */
    private final void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        requestPermissions(new String[]{"android.permission.CAMERA"},
                345);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) view.findViewById(R.id.camera_button)).setOnClickListener(v -> onCameraButtonClicked(this, v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_scan_shape_proposal, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are passed to the superclass and nothing else happens.
        if (requestCode == 345) {
            // An empty grantResults counts as denied, so index 0 is only read when present.
            boolean permissionGranted = !(grantResults.length == 0) && grantResults[0] == 0;
            if (permissionGranted) {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.nextScreen, getArguments());
            } else {
                // When the rationale should be shown for the camera permission, a denial leaves the screen
                // unchanged. Otherwise a dialog offers cancel or opening the app settings.
                if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    (new MaterialAlertDialogBuilder(requireContext())).setMessage(getString(R.string.camera_permission_request))
                            .setCancelable(false).setNegativeButton(getString(R.string.camera_permission_request_cancel),
                                    (dialog, which) -> onRationaleCancel(dialog, which))
                            .setPositiveButton(R.string.camera_permission_request_open_app_settings,
                                    (dialog, which) -> openAppSettings(this, dialog, which)).create()
                            .show();
                }
            }
        }
    }
}
