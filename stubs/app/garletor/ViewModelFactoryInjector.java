// Stand-in for Firebase In-App Messaging's display (Google's repository only), built by GarleTorFactory
// from its config, the layout configs by message kind and the display's parts.
package app.garletor;

import android.app.Application;

import app.inappmessaging.DisplayConfig;

import com.google.firebase.inappmessaging.display.internal.a_2;
import com.google.firebase.inappmessaging.display.internal.c_2;
import com.google.firebase.inappmessaging.display.internal.e_2;
import com.google.firebase.inappmessaging.display.internal.g_2;
import com.google.firebase.inappmessaging.display.internal.m_2;

import java.util.Map;

public class ViewModelFactoryInjector {
    final DisplayConfig displayConfig;
    final Map map;
    final e_2 dialogLayout;
    final m_2 viewController;
    final m_2 viewController2;
    final g_2 imageLoader;
    final Application application;
    final a_2 appListener;
    final c_2 dismissListener;

    public ViewModelFactoryInjector(DisplayConfig displayConfig, Map map, e_2 dialogLayout, m_2 viewController, m_2 viewController2, g_2 imageLoader, Application application, a_2 appListener, c_2 dismissListener) {
        this.displayConfig = displayConfig;
        this.map = map;
        this.dialogLayout = dialogLayout;
        this.viewController = viewController;
        this.viewController2 = viewController2;
        this.imageLoader = imageLoader;
        this.application = application;
        this.appListener = appListener;
        this.dismissListener = dismissListener;
    }
}
