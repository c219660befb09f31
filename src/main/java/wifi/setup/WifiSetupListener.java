package wifi.setup;

/**
 * Callback telling the caller whether the user confirmed leaving the Wi-Fi setup or stayed.
 */
public interface WifiSetupListener {

    void onExitConfirmed();

    void onExitCancelled();

}
