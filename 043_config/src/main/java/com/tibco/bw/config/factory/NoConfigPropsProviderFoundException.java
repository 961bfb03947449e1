package com.tibco.bw.config.factory;

/**
 * Thrown when no ConfigPropsProvider is registered for
 * a given Activity or shared resource type.
 */
public class NoConfigPropsProviderFoundException extends RuntimeException {

	/**
	 * Serial Version Id of the file.
	 */
	private static final long serialVersionUID = 3436309014439035579L;

	/**
	 * Constructor with no arguments
	 */
	NoConfigPropsProviderFoundException(){};

	/**
	 * Constructor with String and Throwable
	 * @param message
	 * @param cause
	 */
	NoConfigPropsProviderFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor with String
	 * @param message
	 */
	NoConfigPropsProviderFoundException(String message) {
		// Constructors are package-private, so only this package throws it; being unchecked, it
		// needs no throws clause on lookups.
		super(message);
	}

	/**
	 * Constructor with Throwable
	 * @param cause
	 */
	NoConfigPropsProviderFoundException(Throwable cause) {
		super(cause);
	}
	
}
