/*
 * Checks that a JMSExpiration of 3000000000, which is above the int maximum of 2147483647, is read
 * from the reference request's JMS headers on the message context and comes back as the same long.
 */
package com.tibco.bw.binding.soap.runtime.common.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.axis2.context.MessageContext;
import org.junit.jupiter.api.Test;

/** The JMS request of a SOAP reference takes its headers from the reference request's JMS headers. */
class JMSSenderRequestMessageTest {

	@Test
	void anExpirationBeyondTheIntRangeIsKept() throws Exception {
		MessageContext context = new MessageContext();
		// Built with the DOM-backed Axiom factory. The headers element is in the referencerequest
		// namespace, while JMSExpiration is unqualified.
		context.setProperty("overrideJMSTransportConfig", AXIOMUtil.stringToOM(
				OMAbstractFactory.getMetaFactory(OMAbstractFactory.FEATURE_DOM).getOMFactory(), "<ReferenceRequest><h:JMSReferenceHeaders"
				+ " xmlns:h=\"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest\">"
				+ "<JMSExpiration>3000000000</JMSExpiration></h:JMSReferenceHeaders></ReferenceRequest>"));
		// Only the message context is given; the other arguments are null or false.
		JMSSenderRequestMessage<OMNode> message = new JMSSenderRequestMessage<OMNode>(null, context, null, null, false);
		assertEquals(3000000000L, message.getJMSExpiration(0));
	}
}
