package wifi.setup;

import app.ui.list.ListenerController;

import cc.J_2;

import org.jetbrains.annotations.NotNull;

/**
 * Actions the network-choice screen forwards: going back, selecting, cancelling and connecting.
 */
public interface ChooseNetworkPresenter extends ListenerController, J_2 {
    void goBack();

    void onNetworkSelected(@NotNull ChooseNetworkInputData chooseNetworkInputData);

    void cancel();

    void connectToNetwork(@NotNull ChooseNetworkInputData chooseNetworkInputData);
}
