/*
 * Dagger factory that hands out the EventSource of CalendarConfigBase on each get(), through the
 * static provideEventSource, which can also be called with just a module instance.
 */
package app.di2;

import app.events.EventSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSourceFactory implements Factory<EventSource> {
  private final CalendarConfigBase module;

  public EventSourceFactory(CalendarConfigBase module) {
    this.module = module;
  }

  public static EventSourceFactory create(CalendarConfigBase module) {
    return new EventSourceFactory(module);
  }

  public static EventSource provideEventSource(CalendarConfigBase instance) {
    return Preconditions.e(instance.getEventSource());
  }

  @Override
  public EventSource get() {
    return provideEventSource(module);
  }
}
