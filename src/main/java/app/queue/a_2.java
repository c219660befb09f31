/*
 * Extends RxJava's FlowableSubscriber with one boolean-returning method that takes an object.
 */
package app.queue;

public interface a_2 extends io.reactivex.FlowableSubscriber {
    boolean f(Object p0);
}
