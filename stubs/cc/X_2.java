// Stands for kotlinx.coroutines.Dispatchers: b() is Default, c() is Main.
package cc;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class X_2 {
    public static CoroutineDispatcher b() { return Dispatchers.getDefault(); }
    public static CoroutineDispatcher c() { return Dispatchers.getMain(); }
}
