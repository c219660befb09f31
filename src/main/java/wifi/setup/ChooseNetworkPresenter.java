/*
 * Actions a choose-network controller accepts: go back, cancel, select a network or connect with
 * entered details. It is also a coroutine scope.
 */
package wifi.setup;

import app.ui.list.ListenerController;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface ChooseNetworkPresenter extends ListenerController, CoroutineScope {
    void goBack();

    void onNetworkSelected(@NotNull ChooseNetworkInputData chooseNetworkInputData);

    void cancel();

    void connectToNetwork(@NotNull ChooseNetworkInputData chooseNetworkInputData);
}
