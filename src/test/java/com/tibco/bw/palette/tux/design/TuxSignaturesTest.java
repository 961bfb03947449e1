/*
 * Checks the fault types that the Receive Notification signature reports for a model object fresh
 * from its model helper, through the configuration and name helpers shared with the FTL signature
 * tests; the list must hold exactly that one name.
 */
package com.tibco.bw.palette.tux.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.tux.design.receivenotification.ReceiveNotificationModelHelper;
import com.tibco.bw.palette.tux.design.receivenotification.ReceiveNotificationSignature;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The fault that the designer shows for a fresh Tuxedo Receive Notification. */
class TuxSignaturesTest {

	@Test
	void receiveNotificationGivesThePluginFault() {
		assertEquals(List.of("TuxedoPluginException"), names(new ReceiveNotificationSignature()
				.getFaultTypes(configuration(new ReceiveNotificationModelHelper().createInstance()))));
	}
}
