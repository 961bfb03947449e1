// Stand-in for the copybook library's control values (not served): makes the matchers of control values given as text.
package com.tibco.copybook.controlvalues;

public abstract class ControlValueMatcherFactory<A> {

	protected abstract IControlValueMatcher<A> createStringMatcher(String valueString) throws ControlValueMatcherException;
}
