package com.tibco.bw.swagger.builder.components;

/**
 * Builder for ProducerConsumer object
 */
public interface ProducerConsumerCtor {
    /**
     * Each call adds one MIME type to the produces or consumes list.
     */
    void addProduces(String mime);

    void addConsumes(String mime);
}
