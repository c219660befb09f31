package nsd.discovery;

import java.util.function.Predicate;

/*
* Wraps a function into a Predicate.
*/
public final class FilterPredicate implements Predicate {
  public final kotlin.jvm.functions.Function1 filter;

  public FilterPredicate(kotlin.jvm.functions.Function1 filter) {
    this.filter = filter;
  }

  @Override
  public boolean test(Object value) {
    // Each candidate is judged by the wrapped filter.
    return (Boolean) this.filter.invoke(value);
  }
}
