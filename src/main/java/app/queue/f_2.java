/*
 * Adds to j_2 a requestFusion method that takes and returns an int.
 */
package app.queue;

public interface f_2 extends j_2 {
    int requestFusion(int p0);
}
