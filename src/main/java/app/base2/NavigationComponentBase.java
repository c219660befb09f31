package app.base2;

/**
 * Abstract aggregate of these interfaces, with no members of its own.
 */
public abstract class NavigationComponentBase implements Ha.e_2, La.d_2.b_2, Oa.a_2 {
}
