/*
 * Callback type that receives the login preference activity through doInject.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

public interface AppFiguresLoginCallback
{

    void doInject(AppFiguresLoginPreferenceActivity appfigureslogin);
}
