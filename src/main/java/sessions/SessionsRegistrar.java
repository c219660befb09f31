/*
 * Final, empty class that implements g_2 and declares no members.
 */
package sessions;

import O4.g_2;

public final class SessionsRegistrar implements g_2 {}
