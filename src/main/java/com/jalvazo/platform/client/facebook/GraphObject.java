package com.jalvazo.platform.client.facebook;

import com.google.api.client.json.GenericJson;
import app.json.Content;

/**
 * The base class of any object returned by the Graph API.
 */
public class GraphObject extends GenericJson implements Content {
}
