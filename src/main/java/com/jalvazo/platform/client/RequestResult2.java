/*
 * Extends the parcelled result with an error value, an HTTP status code and optional headers,
 * appended in that order after the superclass fields. It must be read back through its own
 * CREATOR, because the superclass CREATOR stops after the exception and leaves these fields
 * unread.
 */
package com.jalvazo.platform.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.http.HttpHeaders;

import java.io.Serializable;

/**
 * Request result that also carries an error value, a status code and headers.
 */
public class RequestResult2<R, E> extends RequestResult<R> {

    public static final Parcelable.Creator<RequestResult2<?, ?>> CREATOR = new ClassLoaderCreator<RequestResult2<?, ?>>() {

        @Override
        public RequestResult2<?, ?> createFromParcel(Parcel source) {
            return createFromParcel(source, RequestResult2.class.getClassLoader());
        }

        @Override
        public RequestResult2<?, ?> createFromParcel(Parcel source, ClassLoader loader) {
            return new RequestResult2<Object, Object>(source, loader);
        }

        @Override
        public RequestResult2<?, ?>[] newArray(int size) {
            return new RequestResult2<?, ?>[size];
        }
    };

    /**
     * Value returned in the error. Might be <Code>null</Code> if result not needed.
     */
    public final E errorValue;

    /**
     * Hides the inherited final field. Only the two exception constructors assign it, so an
     * instance read from a Parcel leaves it null, and the parcelled exception sits in the
     * superclass field.
     */
    public Exception exception;

    public int statusCode;
    public HttpHeaders headers;

    /**
     * The superclass reads its tag, payload and exception first, so this constructor must then
     * read the error tag, the error value, the status code, the header flag and the headers, in
     * the order writeToParcel wrote them.
     */
    public RequestResult2(Parcel source, ClassLoader loader) {
        super(source, loader);

        @SuppressWarnings("unchecked")
        Class<E> errorClass = (Class<E>) source.readSerializable();

        if (errorClass.isAssignableFrom(Parcelable.class)) {
            //noinspection unchecked
            errorValue = (E) source.readParcelable(loader);
        } else if (errorClass.isAssignableFrom(Serializable.class)) {
            //noinspection unchecked
            errorValue = (E) source.readSerializable();
        } else {
            throw new RuntimeException("The errorClass is not a Parcelable nor Serializable. Check the code for errors.");
        }

        statusCode = source.readInt();
        // A non-zero flag means a header map follows. With 0, headers stays null.
        if (source.readInt() != 0) {
            headers = new HttpHeaders();
            source.readMap(headers, loader);
        }
    }

    /**
     * Public Constructor
     *
     * @param exception_arg exception
     */
    public RequestResult2(Exception exception_arg) {
        super(exception_arg);
        errorValue = null;
        this.exception = exception_arg;
    }

    public RequestResult2(Exception exception_arg,
                          E errorValues_arg) {
        super(exception_arg);
        errorValue = errorValues_arg;
        this.exception = exception_arg;
    }

    /**
     * The superclass rejects a null or non-parcelable result, so this constructor cannot carry an
     * empty success.
     */
    public RequestResult2(R result_arg,
                          int statusCode,
                          HttpHeaders headers) {
        super(result_arg);
        errorValue = null;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Mirrors the superclass tag scheme: a null error value is tagged Serializable, and a
        // value that is both Serializable and Parcelable goes through serialization.
        if (errorValue == null) {
            dest.writeSerializable(Serializable.class);
            dest.writeSerializable(null);
        } else if (errorValue instanceof Serializable) {
            //noinspection unchecked
            dest.writeSerializable(Serializable.class);
            dest.writeSerializable((Serializable) errorValue);
        } else if (errorValue instanceof Parcelable) {
            //noinspection unchecked
            dest.writeSerializable(Parcelable.class);
            dest.writeParcelable((Parcelable) errorValue, 0);
        }

        dest.writeInt(statusCode);
        // Writes a presence flag so the reader knows whether a map follows, since a null map
        // cannot be told apart otherwise.
        dest.writeInt(headers != null ? 1 : 0);
        if (headers != null) {
            dest.writeMap(headers);
        }
    }
}
