/*
 * Checks that the bulk load and data change poller signatures, each built on a configuration that
 * wraps its model helper's default instance, declare the same two faults. names() from the FTL
 * test turns the declarations into names, and the list comparison also fixes their order.
 */
package com.tibco.bw.palette.amazonredshift.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadModelHelper;
import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadSignature;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerModelHelper;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerSignature;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Redshift activities on their default models. */
class RedshiftSignaturesTest {

	@Test
	void bulkLoadAndThePollerDeclareTheFaultsOfTheirSchema() throws Exception {
		List<String> faults = List.of("AmazonRedshiftSQLException", "AmazonRedshiftPluginException");
		assertEquals(faults, names(new BulkLoadSignature().getFaultTypes(configuration(new BulkLoadModelHelper().createInstance()))));
		assertEquals(faults, names(new DataChangePollerSignature()
				.getFaultTypes(configuration(new DataChangePollerModelHelper().createInstance()))));
	}
}
