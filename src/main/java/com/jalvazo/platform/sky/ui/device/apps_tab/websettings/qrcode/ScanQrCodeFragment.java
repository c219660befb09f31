/*
 * Runs a camera preview and analyses its frames with ML Kit, sending the barcode nearest the frame
 * centre to ScanViewModel. When the view model emits a scan event, the fragment returns the value
 * to the calling activity under "extra.QR_CODE_DATA" and finishes it. Each onResume checks Play
 * services, then camera permission, asking for it through the launcher if needed, before binding
 * the preview and analysis use cases on the main thread. Shared state has a lifetime: binding
 * exists only between onCreateView and onDestroyView, and cameraExecutor between onCreate and
 * onDestroy. The current BarcodeAnalyzer's scanner is closed when it is replaced or the fragment
 * is destroyed.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode;

import com.jalvazo.platform.sky.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import scan.ScanStatus;
import scan.ScanViewModel;

import app.ui.binding.CameraPreviewBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import com.google.common.math.IntMath;

import app.util2.AppLogger;
import app.lifecycle2.EventObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A fragment to allow scanning a QR code.
 */
public final class ScanQrCodeFragment extends Fragment {

	/**
	 * The simple class name is used as the log tag, and BarcodeAnalyzer reads it through getTAG().
	 */
	private static final String TAG = Reflection.getOrCreateKotlinClass(ScanQrCodeFragment.class).getSimpleName();

	public static final Companion Companion = new Companion(null);

	/**
	 * Holds only the camera permission; hasCameraPermission needs every entry granted.
	 */
	private static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA"};
	/**
	 * Registered in the constructor because activity-result launchers must be registered before
	 * the fragment is created.
	 */
	private final ActivityResultLauncher<String[]> permissionLauncher;
	private CameraPreviewBinding binding;
	private ImageAnalysis imageAnalysis;
	private BarcodeAnalyzer barcodeAnalyzer;
	/**
	 * After a denial, onResume runs again once the dialog closes. This flag makes it report
	 * failure rather than asking again in an endless loop.
	 */
	private boolean permissionDenied;
	private final Lazy viewModelDelegate;

	public ScanQrCodeFragment() {
		// The fragment is its own store owner, so the view model is scoped to this fragment and
		// outlives configuration changes.
		Function0<Fragment> ownerProducer = () -> this;
		// The view model store owner is resolved lazily, on first access of the view model.
		Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE,
				() -> (ViewModelStoreOwner) ownerProducer.invoke());
		viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(ScanViewModel.class),
				() -> owner.getValue().getViewModelStore(),
				() -> {
					ViewModelStoreOwner storeOwner = owner.getValue();
					HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
							? (HasDefaultViewModelProviderFactory) storeOwner
							: null;
					// Uses the owner's default creation extras if it has them, otherwise empty
					// extras.
					return factoryOwner != null
							? factoryOwner.getDefaultViewModelCreationExtras()
							: CreationExtras.Empty.INSTANCE;
				},
				() -> {
					ViewModelStoreOwner storeOwner = owner.getValue();
					HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
							? (HasDefaultViewModelProviderFactory) storeOwner
							: null;
					if (factoryOwner != null) {
						ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
						if (factory != null) {
							return factory;
						}
					}
					// Falls back to the fragment's own default factory when the owner offers none.
					return getDefaultViewModelProviderFactory();
				});
		// The result map is ignored; handlePermissionResult checks the permission state again.
		permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
				result -> handlePermissionResult(this, result));
	}

	public static final String getTAG() {
		return TAG;
	}

	private boolean hasCameraPermission() {
		for (String permission : REQUIRED_PERMISSIONS) {
			// Returns false at the first permission not granted; an empty permission array would
			// count as granted.
			int result = ContextCompat.checkSelfPermission(this.requireActivity().getBaseContext(), permission);
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A single thread, so frames are analysed one at a time off the main thread.
	 */
	private ExecutorService cameraExecutor;
	private CameraPreviewBinding getBinding() {
		CameraPreviewBinding currentBinding = this.binding;
		// Throws if called before onCreateView or after onDestroyView, when binding is null.
		Intrinsics.checkNotNull(currentBinding);
		return currentBinding;
	}

	private ScanViewModel getViewModel() {
		return (ScanViewModel) viewModelDelegate.getValue();
	}

	private String getPlayServicesErrorMessage() {
		String message;
		// Each known availability code picks its own message, and any other code falls back to the
		// invalid-services message.
		switch (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.requireContext())) {
			case 1:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_missing);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026re_missing)\n            }");
				break;
			case 2:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_required);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026e_required)\n            }");
				break;
			case 3:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_disabled);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026e_disabled)\n            }");
				break;
			case 9:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_invalid);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026re_invalid)\n            }");
				break;
			case 18:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_updating_);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026_updating_)\n            }");
				break;
			default:
				message = this.getString(R.string.lk_scan_qr_code_google_play_services_invalid);
				Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026re_invalid)\n            }");
		}

		return message;
	}

	private void observeScanEvents() {
		// Tied to the view lifecycle owner, so the observer is removed when the view is destroyed.
		this.getViewModel().getScanEvents().observe(this.getViewLifecycleOwner(),
				new EventObserver(new Function1() {
					public final void invoke(String qrCodeData) {
						Intrinsics.checkNotNullParameter(qrCodeData, "qrCodeData");
						Activity activity = ScanQrCodeFragment.this.requireActivity();
						Intent intent = new Intent();
						// The caller reads the scanned text from this extra after getting
						// RESULT_OK, and the activity finishes right away.
						intent.putExtra("extra.QR_CODE_DATA", qrCodeData);
						activity.setResult(Activity.RESULT_OK, intent);
						ScanQrCodeFragment.this.requireActivity().finish();
					}

					@Override
					public Object invoke(Object qrCodeData) {
						this.invoke((String) qrCodeData);
						return Unit.INSTANCE;
					}
				}));
	}

	private boolean hasPlayServices() {
		// Anything other than SUCCESS counts as unavailable and leads to the error message in
		// onResume.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.requireContext())
				== ConnectionResult.SUCCESS;
	}

	private void startCamera() {
		ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this.requireContext());
		Intrinsics.checkNotNullExpressionValue(cameraProviderFuture,
				"getInstance(requireContext())");
		ScanQrCodeFragment fragment = this;
		// The listener runs on the main executor because binding to the lifecycle and reading the
		// preview view must happen on the main thread.
		cameraProviderFuture.addListener(() -> bindCameraUseCases(cameraProviderFuture, fragment),
				ContextCompat.getMainExecutor(this.requireContext()));
	}

	private static void bindCameraUseCases(ListenableFuture<ProcessCameraProvider> cameraProviderFuture,
									ScanQrCodeFragment fragment) {
			ProcessCameraProvider cameraProvider;
			try {
				cameraProvider = cameraProviderFuture.get();
			} catch (Exception e) {
				// Checked exceptions from get() are rethrown unwrapped through sneakyThrow.
				throw ScanQrCodeFragment.<RuntimeException>sneakyThrow(e);
			}
			// The view can be destroyed before the provider future finishes; returning here keeps
			// getBinding from throwing.
			if (fragment.binding == null) {
				return;
			}
			Preview preview = (new Preview.Builder()).build();
			preview.setSurfaceProvider(fragment.getBinding().previewView.getSurfaceProvider());
			Intrinsics.checkNotNullExpressionValue(preview, "Builder()\n              \u2026ovider)\n                }");
			Preview previewUseCase = preview;
			// Keep-only-latest drops frames that arrive while the analyzer is busy, so a slow scan
			// never builds a backlog.
			ImageAnalysis imageAnalysis = (new ImageAnalysis.Builder())
					.setTargetResolution(new Size(1280, 720))
					.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
					.build();
			ExecutorService executor = fragment.cameraExecutor;
			// The executor is null only if onCreate has not run, and then this throws an
			// uninitialized-property exception.
			if (executor == null) {
				Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
				executor = null;
			}

			// Saved before the field is overwritten so the old scanner can be closed after
			// unbinding.
			BarcodeAnalyzer previousAnalyzer = fragment.barcodeAnalyzer;
			imageAnalysis.setAnalyzer(executor, fragment.barcodeAnalyzer = new BarcodeAnalyzer(new Function1() {
				public final void invoke(Barcode result) {
					Intrinsics.checkNotNullParameter(result, "result");
					String rawValue = result.getRawValue();
					// Barcodes without a raw value are ignored and never reach the view model.
					if (rawValue != null) {
						fragment.getViewModel().submitCode(rawValue);
					}

				}

				@Override
				public Object invoke(Object result) {
					this.invoke((Barcode) result);
					return Unit.INSTANCE;
				}
			}));
			fragment.imageAnalysis = imageAnalysis;

			CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
			Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");

			try {
				// Clearing all bindings first stops repeated onResume calls from stacking use
				// cases. The old scanner is closed only after its analysis use case is unbound.
				cameraProvider.unbindAll();
				if (previousAnalyzer != null) {
					previousAnalyzer.scanner.close();
				}
				cameraProvider.bindToLifecycle(fragment, cameraSelector,
						previewUseCase, fragment.imageAnalysis);
				// Sets SCANNING with the message argument left at its default.
				ScanViewModel.setStatusWithDefaults$default(fragment.getViewModel(),
						ScanStatus.SCANNING, (String) null, 2, (Object) null);

			} catch (Exception e) {
				// A binding failure shows as a FAILED status with the exception's message and is
				// also logged.
				fragment.getViewModel().setStatus(ScanStatus.FAILED,
						e.getLocalizedMessage());
				AppLogger.warnWithCause(TAG, "Use case binding failed", e);
			}
		}

	/**
	 * Rethrows the given throwable without wrapping it, also when it is a checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged;
		// callers write "throw sneakyThrow(e)" so the method still ends in a throw.
		throw (T) thrown;
	}

	private static final void handlePermissionResult(ScanQrCodeFragment fragment, Map result) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(result, "result");
		// Checks the real permission state rather than the returned map.
		if (fragment.hasCameraPermission()) {
			fragment.startCamera();
		} else {
			// Recorded so the next onResume shows the failure instead of asking again.
			fragment.permissionDenied = true;
			fragment.getViewModel().setStatus(ScanStatus.FAILED,
					fragment.getString(R.string.lk_feedback_rating_camera_not_granted));
		}

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Observation starts here because the view lifecycle owner exists only once the view is
		// created.
		this.observeScanEvents();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each onCreate gets a fresh executor, matching the shutdown in onDestroy.
		ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
		Intrinsics.checkNotNullExpressionValue(cameraExecutor, "newSingleThreadExecutor()");
		this.cameraExecutor = cameraExecutor;
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The layout is data-bound to the view model, so status changes appear without manual view
		// updates.
		binding = CameraPreviewBinding.inflate(inflater, container, false);
		this.getBinding().setViewModel(this.getViewModel());
		this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
		View root = this.getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so the destroyed view is not kept, which is what the null check in
		// bindCameraUseCases relies on.
		binding = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// shutdown() lets queued analysis finish but accepts no new work; the current scanner is
		// then closed.
		cameraExecutor.shutdown();
		if (barcodeAnalyzer != null) {
			barcodeAnalyzer.scanner.close();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume resets to INITIALISING and takes the first matching branch: no Play services
		// gives FAILED with a message, a granted permission starts the camera, an earlier denial
		// gives FAILED, and otherwise the permission is requested.
		ScanViewModel.setStatusWithDefaults$default(this.getViewModel(), ScanStatus.INITIALISING, (String) null, 2, (Object) null);
		if (!this.hasPlayServices()) {
			this.getViewModel().setStatus(ScanStatus.FAILED, this.getPlayServicesErrorMessage());
		} else if (this.hasCameraPermission()) {
			this.startCamera();
		} else if (this.permissionDenied) {
			this.getViewModel().setStatus(ScanStatus.FAILED,
					this.getString(R.string.lk_feedback_rating_camera_not_granted));
		} else {
			permissionLauncher.launch(REQUIRED_PERMISSIONS);
		}

	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Sends each camera frame through its own ML Kit scanner. It sorts the barcodes found by
	 * distance from the frame centre and passes only the nearest to the listener. The frame is
	 * closed once the task completes.
	 */
	static final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
		@NonNull
		private final Function1 listener;
		@NonNull
		private final BarcodeScanner scanner;

		private void filterBarcodes(Point viewFinderCenter, List<Barcode> barcodes) {
			// A barcode with no bounding box, or a null barcode, is treated as centred at (0,0),
			// so it ranks by the origin's distance from the centre.
			Function2<Barcode, Barcode, Integer> comparator = new Function2<Barcode, Barcode, Integer>() {

				/**
				 * Compares two [Barcode] objects by the distance they have to [viewFinderCenter].
				 */
				@Override
				public Integer invoke(@Nullable Barcode first, @Nullable Barcode second) {
					Point firstCenter = first != null && first.getBoundingBox() != null
							? toCenterPoint(first.getBoundingBox())
							: null;
					if (firstCenter == null) {
						firstCenter = new Point(0, 0);
					}

					Point secondCenter = second != null && second.getBoundingBox() != null
							? toCenterPoint(second.getBoundingBox())
							: null;
					if (secondCenter == null) {
						secondCenter = new Point(0, 0);
					}

					int diff = distanceBetween(firstCenter, viewFinderCenter)
							- distanceBetween(secondCenter, viewFinderCenter);
					return diff;
				}
			};
			// Nearest first. With centre (640,360), a box centred at (600,360) is 40 away and one
			// at (640,460) is 100 away, so the first one sorts ahead.
			List<Barcode> sortedBarcodes = CollectionsKt.sortedWith(barcodes,
					(left, right) -> comparator.invoke(left, right).intValue());
			for (Barcode barcode : sortedBarcodes) {
				String tag = getTAG();
				// Every log line carries the total count of barcodes in the frame, not an index.
				int barcodesSize = sortedBarcodes.size();
				Rect boundingBox = barcode.getBoundingBox();
				int format = barcode.getFormat();
				Integer distanceToCenter = barcode.getBoundingBox() != null
						? distanceBetween(toCenterPoint(barcode.getBoundingBox()), viewFinderCenter)
						: null;
				AppLogger.debug(tag, "Barcode(" + barcodesSize + ": " + boundingBox + ", " + format
						+ ", distanceToCenter: " + distanceToCenter + ", " + barcode.getDisplayValue());
			}

			// An empty result list calls nothing; otherwise only the nearest barcode is reported.
			if (barcodes.size() >= 1) {
				listener.invoke(sortedBarcodes.get(0));
			}

		}

		/**
		 * @return A [Point] representing the center of this [Rect].
		 */
		private static Point toCenterPoint(Rect rect) {
			return new Point(rect.centerX(), rect.centerY());
		}

		private static int distanceBetween(Point one, Point two) {
			// Euclidean distance rounded to the nearest integer, halves to even; for example dx=3
			// and dy=4 give sqrt(25)=5.
			return (int) (float) Math.rint((float) Math.sqrt((float) IntMath.pow(one.x - two.x, 2)
					+ IntMath.pow(one.y - two.y, 2)));
		}

		public BarcodeAnalyzer(@NonNull Function1 listener) {
			Intrinsics.checkNotNullParameter(listener, "listener");

			this.listener = listener;
			// Each analyzer owns its scanner, and the fragment closes it on rebind and on destroy.
			BarcodeScanner barcodeScanner = BarcodeScanning.getClient((new BarcodeScannerOptions.Builder())
					.setBarcodeFormats(256).build());

			Intrinsics.checkNotNullExpressionValue(barcodeScanner, "getClient(\n            B\u2026       .build()\n        )");
			this.scanner = barcodeScanner;
		}

		@Override
		public void analyze(@NonNull ImageProxy image) {
			Intrinsics.checkNotNullParameter(image, "image");
			Image mediaImage = image.getImage();
			if (mediaImage != null) {
				// The frame's rotation is passed along so the scanner reads the image the right
				// way up.
				InputImage inputImage = InputImage.fromMediaImage(mediaImage,
						image.getImageInfo().getRotationDegrees());
				Intrinsics.checkNotNullExpressionValue(inputImage,
						"fromMediaImage(mediaImag\u2026mageInfo.rotationDegrees)");
				Task<List<Barcode>> task = this.scanner.process(inputImage);

				final class ResultHandler extends Lambda implements Function1 {

					ResultHandler() {
						super(1);
					}

					public final void invoke(List result) {
						// Half the input image's width and height serve as the viewfinder centre
						// for ranking.
						BarcodeAnalyzer.this.filterBarcodes(
								new Point(inputImage.getWidth() / 2, inputImage.getHeight() / 2), result);
					}

					@Override
					public Object invoke(Object result) {
						this.invoke((List) result);
						return Unit.INSTANCE;
					}
				}

				Function1 handler = new ResultHandler();
				task
						.addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {

							@Override
							public final void onSuccess(List<Barcode> result) {
								handler.invoke(result);
							}
						})
						.addOnFailureListener(new OnFailureListener() {

							@Override
							public final void onFailure(@NonNull Exception error) {
								// Failures are only logged; the scan status is left as it was.
								AppLogger.error(getTAG(), "Scanner process error: " + error.getMessage(), error);
							}
						})
						.addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {

							@Override
							public final void onComplete(@NonNull Task<List<Barcode>> it) {
								Intrinsics.checkNotNullParameter(it, "it");
								// Closing in the complete listener frees the frame after success
								// or failure alike, and CameraX sends the next frame only once
								// this one is closed.
								mediaImage.close();
								image.close();
							}
						});
			}

		}

	}
}
