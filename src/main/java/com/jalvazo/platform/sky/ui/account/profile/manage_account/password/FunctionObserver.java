package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import Rb.h_2;
import Rb.m_2;

import androidx.lifecycle.Observer;

// Forwards observed values to a wrapped function.
final class FunctionObserver implements Observer, h_2 {
  private final Function1 function;

  FunctionObserver(Function1 function) {
    m_2.f(function, "function");
    this.function = function;
  }

  @Override
  public final Function a() {
    return this.function;
  }

  /**
   * Every observed value is passed unchanged to the wrapped function, including null.
   */
  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }

  /**
   * Equality and hash code follow the wrapped function, so two wrappers of the same function
   * compare equal.
   */
  @Override
  public final boolean equals(Object other) {
    boolean result;
    if (other instanceof Observer && other instanceof h_2) {
      result = m_2.a(this.a(), ((h_2) other).a());
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final int hashCode() {
    return this.a().hashCode();
  }
}
