/*
 * Handles a tap on a shape row. It casts the value to ShapeType and navigates through the
 * fragment's NavController to the app store categories, passing the device and the shape's title
 * and type. ShapePickerFragment creates one instance per adapter, holding the device read from the
 * activity intent.
 */
package app.shapes;

import kotlin.Unit;

import app.market.AppStoreActions;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.ShapeType;

final class ShapeSelectedHandler extends Lambda implements Function1 {
    final DtoNetworkDevice device;
    final ShapePickerFragment fragment;

    ShapeSelectedHandler(DtoNetworkDevice device, ShapePickerFragment fragment) {
        super(1);
        this.device = device;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        onShapeSelected((ShapeType) obj);
        return Unit.INSTANCE;
    }

    public final void onShapeSelected(ShapeType shapeType) {
        Intrinsics.checkNotNullParameter(shapeType, "it");
        // The third, fifth and sixth arguments take their defaults.
        NavDirections directions = AppStoreActions.AppStoreActionFactory.goToAppStoreCategories(this.device, shapeType.getTitle(), "", shapeType.getType(), -1, null);
        // findNavController throws if the fragment is not hosted inside a NavHostFragment, so the
        // picker must be shown through navigation.
        NavHostFragment.findNavController(this.fragment).navigate(directions);
    }
}
