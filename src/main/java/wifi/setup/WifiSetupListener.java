package wifi.setup;

/**
 * Callback telling the caller whether the Wi-Fi setup succeeded or failed.
 */
public interface WifiSetupListener {

    void onSuccess();

    void onFailure();

}
