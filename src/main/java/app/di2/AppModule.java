/*
 * Module that keeps the Application passed at construction and wraps executors. Each
 * createExecutorWrapper call returns a new ExecutorWrapper around the executor given.
 */
package app.di2;

import app.core.ExecutorWrapper;
import android.app.Application;

import java.util.concurrent.Executor;

public class AppModule {
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  public ExecutorWrapper createExecutorWrapper(Executor executor) {
    return new ExecutorWrapper(executor);
  }

  public Application getApplication() {
    return application;
  }
}
