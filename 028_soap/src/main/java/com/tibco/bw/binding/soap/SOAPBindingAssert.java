package com.tibco.bw.binding.soap;

/**
 * The checks throw AssertionError explicitly, so they run even when JVM assertions are disabled.
 */
public final class SOAPBindingAssert {

	/**
	 * Assert that the specified object is not null.
	 * 
	 * @param object
	 *            the object to test
	 * @param name
	 *            the name of the object as exposed in the assertion failure
	 *            message
	 * @return the supplied object (which is guaranteed not to be null).
	 */
	public static <N> N assertNotNull(N object, String name) {
		if (object != null) {
			return object;
		} else {
			throw new java.lang.AssertionError("Argument " + name + " cannot be null.");
		}
	}

	/**
	 * Assert that either {@code object1} or {@code object2} is <b>not</b> null.
	 * 
	 * @param object1
	 * @param object2
	 * @param object1Name
	 * @param object2Name
	 * @throws {@link AssertionError}
	 *             is thrown in case both the objects are null.
	 */
	public static <N> void assertNotNull(N object1, N object2, String object1Name, String object2Name) {
		// Passes when at least one argument is non-null. Unlike the single-argument form, it
		// returns nothing.
		if (object1 == null && object2 == null) {
			throw new java.lang.AssertionError("Both " + object1Name + " and " + object2Name + " cannot be null");
		}
	}

}
