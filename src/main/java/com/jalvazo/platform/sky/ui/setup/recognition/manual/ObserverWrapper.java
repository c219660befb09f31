package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import Qb.l_2;

import Rb.m_2;

import androidx.lifecycle.K_2;

/**
 * Turns a function into a live-data observer by passing each value to it.
 */
final class ObserverWrapper implements K_2, Rb.h_2 {
    private final l_2 function;

    ObserverWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final void d(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash follow the wrapped function, so two wrappers around the same function
        // compare equal.
        return (other instanceof K_2) && (other instanceof Rb.h_2) && m_2.a(a(), ((Rb.h_2) other).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    @Override
    public final Cb.c_2 a() {
        return this.function;
    }
}
