package app.base2;

/**
 * Abstract aggregate of these interfaces, with no members of its own.
 */
public abstract class BaseMixinComponent implements Ha.b_2, Ma.a_2.a_3, Ma.b_2.d_2, Oa.a_2 {
}
