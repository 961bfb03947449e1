/*
 * Registers the fail policy element name with the Neethi policy framework and turns each
 * occurrence of that element into a fixed primitive assertion.
 */
package com.tibco.bw.sharedresource.xrm.assertors;

import com.tibco.bw.sharedresource.xrm.policy.QNamesCollection;

import javax.xml.namespace.QName;

import org.apache.cxf.ws.policy.builder.primitive.PrimitiveAssertion;
import org.apache.neethi.Assertion;
import org.apache.neethi.AssertionBuilderFactory;
import org.apache.neethi.builders.AssertionBuilder;
import org.w3c.dom.Element;

/**
 * Builds the primitive policy assertion for the fail policy element.
 *
 */
public class FailPolicyAssertionBuilder implements AssertionBuilder<Element> {

	@Override
	public Assertion build(Element element, AssertionBuilderFactory fact)
			throws IllegalArgumentException {
		// The element's content and the factory are ignored, so every call builds a new assertion
		// with the same name, marked optional by the true flag.
		return new PrimitiveAssertion(QNamesCollection.FAIL_POLICY, true);
	}

	@Override
	public QName[] getKnownElements() {
		return new QName[] {QNamesCollection.FAIL_POLICY};
	}

}
