/*
 * Single-method factory that builds a Producer from a request, a context, a listener, two flags
 * and a consumer.
 */
package image.cache;

import image.producer.ProducerContext;

public interface ProducerFactory {
    Producer create(W1.o imageRequest, ProducerContext producerContext, RequestContext.ProducerListener producerListener, boolean firstOption, boolean secondOption, Producer.Consumer consumer);
}
