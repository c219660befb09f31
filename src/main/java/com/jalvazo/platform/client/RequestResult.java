/*
 * Carries either a result or an exception through a Parcel. The public constructors accept only a
 * non-null Parcelable or Serializable result, or an exception with no result. writeToParcel and
 * the Parcel constructor share one fixed layout: a class tag, the payload read or written
 * according to that tag, then the exception. A subclass appends its own fields after these.
 */
package com.jalvazo.platform.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Used for requesting objects asynchronously to UI
 *
 * @param <R> result type
 */
public class RequestResult<R> implements Parcelable {
    /**
     * Every instance is read back as RequestResult<Object>, so the caller must cast the result to
     * its expected type.
     */
    public static final Parcelable.Creator<RequestResult<?>> CREATOR = new ClassLoaderCreator<RequestResult<?>>() {

        public RequestResult<?> createFromParcel(Parcel source) {
            // Without an explicit loader, RequestResult's own class loader is used to read any
            // Parcelable payload.
            return createFromParcel(source, RequestResult.class.getClassLoader());
        }

        public RequestResult<?> createFromParcel(Parcel source, ClassLoader loader) {
            return new RequestResult<Object>(source, loader);
        }

        public RequestResult<?>[] newArray(int size) {
            return new RequestResult<?>[size];
        }
    };

    /**
     * Result of the request. Might be <Code>null</Code> if exception occurred
     */
    public final R result;

    /**
     * Exception thrown during the request. Might be <Code>null</Code> if successful
     */
    public final Exception exception;

    /**
     * Reads in exactly the order writeToParcel writes. A Parcelable or Serializable tag passes the
     * isAssignableFrom checks because the written tag is that interface itself, not the concrete
     * result class.
     */
    protected RequestResult(Parcel source, ClassLoader loader) {
        @SuppressWarnings("unchecked")
        Class<R> resultClass = (Class<R>) source.readSerializable();
        // byte[] and String are tested before the generic branches, since writeToParcel gives both
        // their own tags even though they are also Serializable.
        if (resultClass == byte[].class) {
            //noinspection unchecked
            result = (R) source.createByteArray();
        } else if (resultClass == String.class) {
            //noinspection unchecked
            result = (R) source.readString();
        } else if (resultClass.isAssignableFrom(Parcelable.class)) {
            //noinspection unchecked
            result = (R) source.readParcelable(loader);
        } else if (resultClass.isAssignableFrom(Serializable.class)) {
            //noinspection unchecked
            result = (R) source.readSerializable();
        } else {
            throw new RuntimeException("The resultClass is not a Parcelable nor Serializable. Check the code for errors.");
        }
        // Read last, and may be null when the request succeeded.
        exception = (Exception) source.readSerializable();
    }

    /**
     * Public Constructor
     *
     * @param exception_arg exception
     */
    public RequestResult(Exception exception_arg) {
        result = null;
        exception = exception_arg;
    }

    /**
     * Public Constructor
     *
     * @param result_arg result
     */
    public RequestResult(R result_arg) {
        // Null is rejected here, so a null result only ever comes from the exception constructor
        // or from a null serializable payload.
        if (result_arg == null) {
            throw new IllegalArgumentException("The result must not be null.");
        }
        if (result_arg instanceof Parcelable || result_arg instanceof Serializable) {
            result = result_arg;
            exception = null;
        } else {
            throw new IllegalArgumentException("The result must be a Parcelable or Serializable");
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RequestResult{" +
                "result=" + result +
                ", exception=" + exception +
                '}';
    }

    /**
     * Serializable is tested before Parcelable, so a result that is both is written and read back
     * through serialization.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // A null result is written as a Serializable tag followed by null, so the reader takes the
        // serializable branch and restores null.
        if (result == null) {
            //noinspection unchecked
            dest.writeSerializable(Serializable.class);
            dest.writeSerializable(null);
        } else if (result instanceof byte[]) {
            //noinspection unchecked
            dest.writeSerializable(byte[].class);
            dest.writeByteArray((byte[]) result);
        } else if (result instanceof String) {
            //noinspection unchecked
            dest.writeSerializable(String.class);
            dest.writeString((String) result);
        } else if (result instanceof Serializable) {
            //noinspection unchecked
            dest.writeSerializable(Serializable.class);
            dest.writeSerializable((Serializable) result);
        } else if (result instanceof Parcelable) {
            //noinspection unchecked
            dest.writeSerializable(Parcelable.class);
            dest.writeParcelable((Parcelable) result, 0);
        }
        dest.writeSerializable(exception);
    }

}
