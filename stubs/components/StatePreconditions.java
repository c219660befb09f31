// Stands for dagger.hilt.internal.Preconditions (package components); hands on to it.
package components;

import dagger.hilt.internal.Preconditions;

public class StatePreconditions {
    public static void checkState(boolean expression, String errorMessageTemplate, Object... args) {
        Preconditions.checkState(expression, errorMessageTemplate, args);
    }
}
