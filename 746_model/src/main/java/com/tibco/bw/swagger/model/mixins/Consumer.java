package com.tibco.bw.swagger.model.mixins;

/**
 * Interface representing any object that consumes one or more media type.
 */
public interface Consumer {

	int consumesCount();

	Iterable<String> consumes();

	/**
	 * Checks a single media type against this consumer's types.
	 */
	boolean canConsume(String mediaType);

}
