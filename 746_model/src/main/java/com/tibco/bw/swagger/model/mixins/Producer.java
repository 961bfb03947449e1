package com.tibco.bw.swagger.model.mixins;

/**
 * Interface representing any object that produces one or more content types.
 */
public interface Producer {

	int producesCount();

	Iterable<String> produces();

	/**
	 * Checks a single media type against this producer's types.
	 */
	boolean canProduce(String mediaType);

}
