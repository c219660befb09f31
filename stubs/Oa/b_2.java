// Stands for dagger.hilt.internal.GeneratedComponentManager, whose generatedComponent() the shrunk code names f().
package Oa;

public interface b_2<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    T f();

    default T generatedComponent() { return f(); }
}
