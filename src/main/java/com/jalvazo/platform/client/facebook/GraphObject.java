package com.jalvazo.platform.client.facebook;

import jsonclient.JsonData;
import app.json.Content;

/**
 * The base class of any object returned by the Graph API.
 */
class GraphObject extends JsonData implements Content {
}
