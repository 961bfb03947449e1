/*
 * Checks the SAP respond-to-request binding fixer, which is expected to take the reply's RFC from
 * the request-response starter of the current older process. Each test writes a process whose
 * starter's adapter service ends in r3Outbound.Z_ORDER_TOTAL. It parses that process into a report
 * set on the context, with a repository agent over the temporary folder, and calls repair on an
 * input stylesheet. It then strips all whitespace from the result and looks for the rewritten
 * response.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.bindingFixers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.xdata.bind.ReadFromXSLT;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The input mapping of an older respond-to-request of an SAP adapter, in a process that the adapter's request-response server starts,
 * repaired as the process builder hands it to the SAP palette's fixer: the reply becomes the server's response, its RFC's fields named as
 * the plug-in names them.
 */
class Respond2RequestBindingFixerTest {

	@Test
	void aReplyBecomesTheResponseOfItsServersRfc(@TempDir Path dir) throws Exception {
		Path process = dir.resolve("Total.process");
		// No adapter file is written; the RFC name Z_ORDER_TOTAL appears only in the starter's
		// adapter service reference.
		Files.writeString(process, "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'><pd:starter name='Total'><pd:resourceType>"
				+ "ae.aepalette.aeRRServer</pd:resourceType><config><ae.aepalette.sharedProperties.adapterService>/Adapters/R3.adr3#r3Outbound.Z_ORDER_TOTAL"
				+ "</ae.aepalette.sharedProperties.adapterService></config></pd:starter><pd:activity name='Reply'><pd:resourceType>"
				+ "ae.aepalette.aeOpServerReplyActivity</pd:resourceType><config/></pd:activity></pd:ProcessDefinition>");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setRepoAgent(new RepoAgent(dir.toFile()));
		context.setCurrentBw5ProcessReport(new ProcessReport(new ProcessModel(process.toString(), new DefaultXiParser().parse(new InputSource(
				new StringReader(Files.readString(process)))).getChildren().next()), null, context.getRepoAgent()));

		// The reply element __caret_reply_caret_Z__ORDER__TOTAL is expected to become
		// pfx:RfcResponse inside pfx:ProcessStarterResponse. ORDER__TOTAL is expected to become
		// ORDER_TOTAL, with its value-of kept.
		String xslt = new Respond2RequestBindingFixer().repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " version='1.0' xmlns:pfx='urn:reply'><xsl:template name='Reply-input' match='/'><pfx:ActivityInput><__caret_reply_caret_Z__ORDER__TOTAL"
				+ "><ORDER__TOTAL><xsl:value-of select='$Start/total'/></ORDER__TOTAL></__caret_reply_caret_Z__ORDER__TOTAL></pfx:ActivityInput>"
				+ "</xsl:template></xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		assertTrue(xslt.contains("<pfx:ProcessStarterResponse><pfx:RfcResponse><ORDER_TOTAL><xsl:value-ofselect=\"$Start/total\"/></ORDER_TOTAL>"
				+ "</pfx:RfcResponse></pfx:ProcessStarterResponse>"), xslt);
	}

	/** A reply that maps a table row by row, each row a copy of the request's: each copy becomes its row, named as the plug-in names it. */
	@Test
	void aReplysTableRowsCopyTheirRequestsRows(@TempDir Path dir) throws Exception {
		Path process = dir.resolve("Total.process");
		Files.writeString(process, "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'><pd:starter name='Total'><pd:resourceType>"
				+ "ae.aepalette.aeRRServer</pd:resourceType><config><ae.aepalette.sharedProperties.adapterService>/Adapters/R3.adr3#r3Outbound.Z_ORDER_TOTAL"
				+ "</ae.aepalette.sharedProperties.adapterService></config></pd:starter><pd:activity name='Reply'><pd:resourceType>"
				+ "ae.aepalette.aeOpServerReplyActivity</pd:resourceType><config/></pd:activity></pd:ProcessDefinition>");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setRepoAgent(new RepoAgent(dir.toFile()));
		context.setCurrentBw5ProcessReport(new ProcessReport(new ProcessModel(process.toString(), new DefaultXiParser().parse(new InputSource(
				new StringReader(Files.readString(process)))).getChildren().next()), null, context.getRepoAgent()));

		// The reply copies whole rows with copy-of. The expected output instead loops over the
		// same select, $Start/lines/LINE__ITEM, writing one LINE_ITEM per row and copying the
		// row's attributes and child nodes into it.
		String xslt = new Respond2RequestBindingFixer().repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " version='1.0' xmlns:pfx='urn:reply'><xsl:template name='Reply-input' match='/'><pfx:ActivityInput><__caret_reply_caret_Z__ORDER__TOTAL>"
				+ "<xsl:for-each select='$Start/lines'><ORDER__LINES><xsl:copy-of select='$Start/lines/LINE__ITEM'/></ORDER__LINES></xsl:for-each>"
				+ "</__caret_reply_caret_Z__ORDER__TOTAL></pfx:ActivityInput></xsl:template></xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		// The select path keeps its double underscore while the element names get single ones. The
		// outer for-each over $Start/lines stays as it was.
		assertTrue(xslt.contains("<xsl:for-eachselect=\"$Start/lines\"><ORDER_LINES><xsl:for-eachselect=\"$Start/lines/LINE__ITEM\"><LINE_ITEM>"
				+ "<xsl:copy-ofselect=\"@*\"/><xsl:copy-ofselect=\"node()\"/></LINE_ITEM></xsl:for-each></ORDER_LINES></xsl:for-each>"), xslt);
	}
}
