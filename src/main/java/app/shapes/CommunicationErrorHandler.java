/*
 * Adapts fragment error handling to a Kotlin one-argument function: invoke casts its argument to
 * CommunicationError, passes it with the bound fragment to ShapePickerFragment.handleErrorOf, and
 * returns Unit.
 */
package app.shapes;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.network.errors.CommunicationError;

final class CommunicationErrorHandler extends FunctionReferenceImpl implements Function1 {
    CommunicationErrorHandler(Object receiver) {
        // The receiver must be a ShapePickerFragment, because getBoundReceiver is cast to that
        // type each time an error arrives.
        super(1, receiver, ShapePickerFragment.class, "handleCommunicationError", "handleCommunicationError(Lcom/jalvazo/platform/sky/data/common/CommunicationError;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        handleCommunicationError((CommunicationError) obj);
        return Unit.INSTANCE;
    }

    public final void handleCommunicationError(CommunicationError communicationError) {
        Intrinsics.checkNotNullParameter(communicationError, "p0");
        ShapePickerFragment.handleErrorOf((ShapePickerFragment) getBoundReceiver(), communicationError);
    }
}
