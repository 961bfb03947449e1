/*
 * Checks the SAP invoke binding fixer on a real older project. The test writes an adapter file and
 * a process holding the Invoke activity to disk and points a repository agent at that project. The
 * process is parsed into the report that is set as current on the context. The fixer is given the
 * activity report, repair is called with the parsed input stylesheet, and the output text is
 * searched for the rewritten namespace and input elements.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.bindingFixers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;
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
 * The input mapping of an older SAP Invoke Request-Response, repaired as the process builder hands it to the SAP
 * palette's fixer: the stylesheet declares tns for the RFC of the adapter's connection, the input becomes the plug-in's
 * request with its RFC's fields, and the timeout keeps its mapping while the subject's goes.
 */
class InvokeRequestResponseBindingFixerTest {

	@Test
	void anInvokeMapsTheRfcOfItsConnection(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("SapOrders"));
		Path bw6 = Files.createDirectories(dir.resolve("SapOrders6"));
		Files.writeString(Files.createDirectories(bw5.resolve("Adapters")).resolve("R3.adr3"), "<repository xmlns:sap='http://www.tibco.com/xmlns/adapter/SAPAdapter/2002'>"
				+ "<sap:r3Inbound><sap:connectionRef>/Adapters/R3.adr3#connectionManager.Conn1</sap:connectionRef></sap:r3Inbound></repository>");
		Path process = bw5.resolve("Orders.process");
		Files.writeString(process, "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'><pd:activity name='Invoke'>"
				+ "<pd:resourceType>ae.aepalette.aeOpClientReqActivity</pd:resourceType><config>"
				+ "<ae.aepalette.sharedProperties.adapterService>/Adapters/R3.adr3#Invoke</ae.aepalette.sharedProperties.adapterService>"
				+ "<ae.aepalette.aeOpClientReqActivity.ops>BAPI_ORDER</ae.aepalette.aeOpClientReqActivity.ops></config></pd:activity></pd:ProcessDefinition>");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(bw6.toString());
		context.setBw5ProjectDir(bw5.toString());
		context.setProject(DesignerWorkspace.project(bw6.toFile()));
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		ProcessReport report = new ProcessReport(new ProcessModel(process.toString(),
				new DefaultXiParser().parse(new InputSource(new StringReader(Files.readString(process)))).getChildren().next()), null, context.getRepoAgent());
		context.setCurrentBw5ProcessReport(report);
		InvokeRequestResponseBindingFixer fixer = new InvokeRequestResponseBindingFixer();
		// The report names the same activity, Invoke, that the written process holds. It is set on
		// the fixer before repair is called.
		fixer.setActivityReport(new ActivityReport(report, "Invoke", "ae.aepalette.aeOpClientReqActivity", null));

		// The input names the RFC __caret_BAPI_ORDER and writes underscores doubled. The expected
		// output has RfcRequest, ORDER_ID with one underscore, requestTimeout renamed to timeout,
		// and no subject.
		String xslt = fixer.repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'"
				+ " xmlns:pfx='urn:invoke'><xsl:template name='Invoke-input' match='/'><pfx:ActivityInput><__caret_BAPI_ORDER><ORDER__ID>"
				+ "<xsl:value-of select='$Start/id'/></ORDER__ID></__caret_BAPI_ORDER><requestTimeout><xsl:value-of select='30000'/></requestTimeout>"
				+ "<subject><xsl:value-of select='&quot;orders&quot;'/></subject></pfx:ActivityInput></xsl:template></xsl:stylesheet>")).toString();

		assertTrue(xslt.contains("xmlns:tns=\"http://www.tibco.com/xmlns/sap/Conn1/BAPI_ORDER\""), xslt);
		// Whitespace is removed before matching, which is why the expected text reads
		// value-ofselect.
		assertTrue(xslt.replaceAll("\\s+", "").contains("<pfx:RequestInputType><RfcRequest><ORDER_ID><xsl:value-ofselect=\"$Start/id\"/></ORDER_ID></RfcRequest>"
				+ "<timeout><xsl:value-ofselect=\"30000\"/></timeout></pfx:RequestInputType>"), xslt);
	}
}
