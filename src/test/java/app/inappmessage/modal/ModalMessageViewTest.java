/*
 * Each test builds a ModalMessageModel, binds it through the bind helper and inspects the inflated
 * layout by the ids in ViewIds. bind gets a ModalMessageView from ModalMessageViewFactory with
 * suppliers for a k_2 built from two ints, the inflater and the message. It then inflates the view
 * with a map from one action to its click listener.
 */
package app.inappmessage.modal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.garletor.ViewIds;
import com.google.firebase.inappmessaging.display.internal.k_2;
import inappmodel.ActionModel;
import inappmodel.MessageModel;
import inappmodel.ModalMessageModel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A modal in-app message binds its title, body and button; a message without body text hides the body. */
@RunWith(RobolectricTestRunner.class)
public class ModalMessageViewTest {
    /**
     * One inflater, taken from the Robolectric application context, serves both tests.
     */
    private final LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

    private ModalMessageView bind(ModalMessageModel message, ActionModel action, View.OnClickListener onAction) {
        ModalMessageView view = ModalMessageViewFactory.create(() -> new k_2(400, 300), () -> inflater, () -> message).get();
        // The second lambda is the other listener that inflate takes, and it does nothing. With a
        // null action, the singleton map holds a null key and a null listener.
        view.inflate(Collections.singletonMap(action, onAction), v -> { });
        return view;
    }

    @Test
    public void bindsTitleBodyAndAction() {
        ActionModel action = new ActionModel("https://127.0.0.1/offer", new MessageModel.Button(new MessageModel.Text("Open", "#ffffff"), "#0000ff"));
        ModalMessageModel message = new ModalMessageModel(new MessageModel.Text("New plugins", "#000000"),
                new MessageModel.Text("Try the clock", "#333333"), null, action, "#eeeeee");
        // A one-element array lets the lambda record the clicked view, because a captured local
        // could not be reassigned.
        View[] clicked = new View[1];
        ModalMessageView view = bind(message, action, v -> clicked[0] = v);

        View root = view.getLayout();
        assertEquals("New plugins", ((TextView) root.findViewById(ViewIds.titleText)).getText().toString());
        assertEquals("Try the clock", ((TextView) root.findViewById(ViewIds.bodyText)).getText().toString());
        // The image argument of the message is null, so the image view is GONE.
        assertEquals(View.GONE, view.getImageView().getVisibility());
        View button = root.findViewById(ViewIds.actionButton);
        assertEquals("Open", ((TextView) button).getText().toString());
        button.performClick();
        // The listener receives the button itself, so the map entry was wired to that view.
        assertSame(button, clicked[0]);
    }

    @Test
    public void emptyBodyAndNoActionAreHidden() {
        // The body text is empty and has a null colour; the image, action and background are null.
        ModalMessageModel message = new ModalMessageModel(new MessageModel.Text("Hello", ""), new MessageModel.Text("", null), null, null, null);
        ModalMessageView view = bind(message, null, null);

        View root = view.getLayout();
        assertEquals(View.GONE, root.findViewById(ViewIds.bodyText).getVisibility());
        // With no action in the model, the button is hidden as well.
        assertEquals(View.GONE, root.findViewById(ViewIds.actionButton).getVisibility());
    }
}
