/*
 * Static entry point that passes the options to a g_2 component, looked up by class through
 * i_2.c(), and returns the scanner it creates.
 */
package barcode;

import com.google.android.gms.common.internal.Preconditions;

import app.mlkit.internal.i_2;

import j6.g_2;

public abstract  class BarcodeScanning
{
    public static BarcodeScanner getClient(BarcodeScannerOptions barcodeScannerOptions)
    {
        Preconditions.n(barcodeScannerOptions, "You must provide a valid BarcodeScannerOptions.");
        return ((g_2) i_2.c().a(g_2.class)).a(barcodeScannerOptions);
    }
}
