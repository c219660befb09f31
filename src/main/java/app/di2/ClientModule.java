/*
 * Module that creates one MeasurementServiceImpl from the given Analytics when it is constructed,
 * and keeps the Scheduler passed in. Its package-private getters return those same two objects on
 * every call.
 */
package app.di2;

import app.analytics.Analytics;
import app.core.MeasurementServiceImpl;
import app.measurement.MeasurementService;
import app.scheduling.Scheduler;

public class ClientModule {
  private final MeasurementService client;

  private final Scheduler scheduler;

  public ClientModule(Analytics analytics, Scheduler scheduler) {
    this.client = new MeasurementServiceImpl(analytics);
    this.scheduler = scheduler;
  }

  MeasurementService getClient() {
    return client;
  }

  Scheduler getScheduler() {
    return scheduler;
  }
}
