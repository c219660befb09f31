/*
 * Builds a Disposable by creating a fresh ConfigurerImpl, letting the subclass's configure fill
 * it, and returning the result that the configurer then holds.
 */
package app.builder;

import listeners.ListenerBase;

import rx.Disposable;

import config.Configurer;

import configimpl.ConfigurerImpl;

public abstract class BuilderBase extends ListenerBase {
    public abstract void configure(Configurer config);

    public final Disposable build() {
        ConfigurerImpl configurer = new ConfigurerImpl();
        configure(configurer);
        return configurer.result;
    }
}
