// Stands for dagger.internal.Preconditions (second shrunk name); the members are Pa.b_2's.
package Pa;

public class Preconditions extends b_2 {}
