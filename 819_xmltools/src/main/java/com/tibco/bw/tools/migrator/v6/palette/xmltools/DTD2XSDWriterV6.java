/*
 * Converts a DTD into an XML Schema by wrapping a DTD2XSDParserV6 and DTD2XSDConfigurationV6 that
 * each instance creates for itself. Callers set the target namespace, any type patterns and the
 * output stream, and then call parse. parse reads the DTD and writes the schema to the stream that
 * was set, so setOutStream has to come before parse.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.skywing.dtd2xsd.DTD2XSDWriter;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;

public class DTD2XSDWriterV6 extends DTD2XSDWriter {
	private DTD2XSDConfigurationV6 dtd2XSDConfiguration;
	private DTD2XSDParserV6 dtd2XSDParser;

	private OutputStream outStream;
	private IMigrationContext migrationContext;
	private ILogger logger;

	public DTD2XSDWriterV6(IMigrationContext migrationContext) {
		this.migrationContext = migrationContext;
		logger = migrationContext.getLogger();
		dtd2XSDConfiguration = new DTD2XSDConfigurationV6();

		// The parser shares this instance's configuration and uses the migration context's logger,
		// so parse problems are reported through that logger.
		dtd2XSDParser = new DTD2XSDParserV6(dtd2XSDConfiguration, logger);
	}

	public String getTargetNamespace() {
		return dtd2XSDParser.getTargetNamespace();
	}

	public void setTargetNamespace(String targetNamespace) {
		dtd2XSDParser.setTargetNamespace(targetNamespace);
	}

	public OutputStream getOutStream() {
		return outStream;
	}

	public void setOutStream(OutputStream outStream) {
		this.outStream = outStream;
	}

	public void addXsdTypesPattern(List<XsdTypePatternV6> list) {
		dtd2XSDParser.addXsdTypesPattern(list);

	}

	public void addXsdTypePattern(XsdTypePatternV6 xsdTypePattern) {
		dtd2XSDParser.addXsdTypePattern(xsdTypePattern);

	}

	public void parse(XMLInputSource xmlInputSource) throws XNIException, IOException {
		dtd2XSDParser.parse(xmlInputSource);
		// Writes to whatever stream was last set; the caller keeps ownership of it and must close
		// it.
		dtd2XSDParser.writeXsd(outStream);
	}

}
