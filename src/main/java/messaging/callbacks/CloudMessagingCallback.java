/*
 * Callback with one handle method that receives a CloudMessagingService to act on.
 */
package messaging.callbacks;

import com.jalvazo.platform.sky.services.cloud_messaging.CloudMessagingService;

public interface CloudMessagingCallback {
  void handle(CloudMessagingService cloudMessagingService);
}
