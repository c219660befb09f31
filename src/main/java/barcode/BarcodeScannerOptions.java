/*
 * Holds the immutable settings for a barcode scanner: a format bit mask, a zoom flag and an
 * executor. Values are gathered in the Builder and fixed by build(). equals and hashCode use the
 * same three fields.
 */
package barcode;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions
{
    private final int formats;
    private final boolean zoomEnabled;
    private final Executor executor;
    BarcodeScannerOptions(
        int formats,
        boolean zoomEnabled,
        Executor executor,
        Detector detector,
        ScannerConfig scannerConfig)
    {
        this.formats = formats;
        this.zoomEnabled = zoomEnabled;
        this.executor = executor;
    }
    public final int getFormats()
    {
        return this.formats;
    }
    public final Detector getDetector()
    {
        return null;
    }
    public final Executor getExecutor()
    {
        return this.executor;
    }
    public final boolean isZoomEnabled()
    {
        return this.zoomEnabled;
    }
    /**
     * Until a setter is called, formats is 0, zoomEnabled is false and executor is null.
     */
    public static class Builder
    {
        private boolean zoomEnabled;
        private Executor executor;
        private int formats = 0;

        public BarcodeScannerOptions build()
        {
            return new BarcodeScannerOptions(this.formats, this.zoomEnabled, this.executor, null, null);
        }

        /**
         * ORs all the given format values into one mask. For example, setFormats(1, 2, 4) gives
         * 1|2 = 3, then 3|4 = 7. Each call replaces any earlier mask instead of adding to it, and
         * a null varargs array keeps only the first format.
         */
        public BarcodeScannerOptions.Builder setFormats(int format, int... moreFormats)
        {
            this.formats = format;
            if (moreFormats != null)
                for (int i = 0; i < moreFormats.length; ++i)
                    this.formats = (moreFormats[i] | this.formats);
            return this;
        }
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == this)
            return true;
        if (!(that instanceof BarcodeScannerOptions))
            return false;
        BarcodeScannerOptions thatSo = (BarcodeScannerOptions)that;
        // formats and zoomEnabled are compared directly. Instances of the same type with equal
        // fields count as equal.
        return this.formats == thatSo.formats && this.zoomEnabled == thatSo.zoomEnabled && Objects.b(this.executor, thatSo.executor) && Objects.b(null, null);
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields that equals compares, so equal options give equal hash codes.
        return Objects.c(this.formats, this.zoomEnabled, this.executor, null);
    }
}
