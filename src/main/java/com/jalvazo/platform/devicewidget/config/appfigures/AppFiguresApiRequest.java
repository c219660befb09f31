package com.jalvazo.platform.devicewidget.config.appfigures;

/**
 * Request base for AppFigures API endpoints
 *
 */

public abstract class AppFiguresApiRequest extends jsonrequest.JsonDataRequest {
    /**
     * Constructs a new data request.
     */
    public AppFiguresApiRequest(AppFiguresClient service, String requestMethod, String uriTemplate, Object dataContent, Class responseClass) {
        // The method, URI template, body and response class go to the superclass unchanged.
        super(service, requestMethod, uriTemplate, dataContent, responseClass);
    }
}
