// Stand-in for the copybook library's control values (not served): a test of a field's value against a control value.
package com.tibco.copybook.controlvalues;

public interface IControlValueMatcher<A> {

	boolean match(A typedValue, byte[] binaryValue) throws ControlValueMatcherException;

	boolean needsValidValue();

	String getSourceString();
}
