// Stand-in for Firebase's analytics connector interface (shrunk name a_2; Google's repository only):
// f sets a conditional user property, d lists those of an origin, c gives an origin's limit.
package R4;

import android.os.Bundle;

import java.util.List;

public interface a_2 {
    void f(c_2 property);

    List<c_2> d(String origin, String namePrefix);

    int c(String origin);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    /** A conditional user property: a origin, b name, c value, d trigger event. */
    final class c_2 {
        public String a;
        public String b;
        public Object c;
        public String d;
    }
}
