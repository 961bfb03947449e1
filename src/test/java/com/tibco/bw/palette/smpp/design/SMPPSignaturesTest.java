/*
 * Checks that the signatures of the send and receive activities, each given a configuration built
 * on a fresh instance from its model helper, list exactly the fault named GenericSMPPException.
 * The configuration and names helpers are borrowed from the FTL palette's signature test.
 */
package com.tibco.bw.palette.smpp.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.smpp.design.receiveshortmessage.ReceiveShortMessageModelHelper;
import com.tibco.bw.palette.smpp.design.receiveshortmessage.ReceiveShortMessageSignature;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageModelHelper;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageSignature;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The fault that the designer shows for fresh SMPP activities: the one that the runtime raises. */
class SMPPSignaturesTest {

	@Test
	void bothActivitiesGiveTheGenericFault() {
		// List.equals compares size and order, so an extra fault type or another name beside the
		// generic one fails the check.
		assertEquals(List.of("GenericSMPPException"), names(new SendShortMessageSignature()
				.getFaultTypes(configuration(new SendShortMessageModelHelper().createInstance()))));
		assertEquals(List.of("GenericSMPPException"), names(new ReceiveShortMessageSignature()
				.getFaultTypes(configuration(new ReceiveShortMessageModelHelper().createInstance()))));
	}
}
