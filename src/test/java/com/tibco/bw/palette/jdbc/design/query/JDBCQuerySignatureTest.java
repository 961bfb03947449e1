/*
 * Builds a JDBC Query activity model in memory and wraps it as the value of a property in an
 * activity configuration. It then checks the XSD element declarations that the signature derives
 * from that configuration for the input, the result records and the faults. The column helper
 * makes column metadata with a chosen cardinality. The names helper flattens an element's children
 * into one space-joined string, so a whole sequence of child names is compared, order included, in
 * a single assertion.
 */
package com.tibco.bw.palette.jdbc.design.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;

import java.sql.Types;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** The input and output of a configured JDBC Query, as its runtime reads and writes them. */
class JDBCQuerySignatureTest {

	@Test
	void theParametersAndColumnsTypeTheInputAndTheRecords() {
		JDBCQueryActivity query = JdbcPaletteFactory.eINSTANCE.createJDBCQueryActivity();
		// Subset processing is on here, and the names expected below include subsetSize in the
		// input and lastSubset in the output.
		query.setProcessInSubsets(true);
		PreparedParameterType parameter = JdbcPaletteFactory.eINSTANCE.createPreparedParameterType();
		parameter.setParameterName("orderId");
		parameter.setDataType(Types.INTEGER);
		query.getPreparedParameters().add(parameter);
		query.getColumnMetadata().add(column("ID", Types.BIGINT, DatabaseColumnsCardinality.REQUIRED_ELEMENT));
		query.getColumnMetadata().add(column("PLACED", Types.TIMESTAMP, DatabaseColumnsCardinality.NILLABLE_ELEMENT));
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		// The signature is given only the configuration, so the activity reaches it as the value
		// of one of its properties.
		property.setValue(query);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		JDBCQuerySignature signature = new JDBCQuerySignature();

		XSDElementDeclaration input = signature.getInputType(configuration);
		// The fixed elements come first and the prepared parameter comes last under its own name;
		// its INTEGER SQL type becomes xsd int.
		assertEquals("ServerTimeZone maxRows timeout subsetSize orderId", names(input));
		assertEquals("int", XSDUtility.getChildElement(input, "orderId").getTypeDefinition().getName());
		XSDElementDeclaration output = signature.getOutputType(configuration);
		assertEquals("resultSet: lastSubset Record", output.getName() + ": " + names(output));
		XSDElementDeclaration record = XSDUtility.getChildElement(output, "Record");
		// Each record child is typed from its column's java.sql.Types code: BIGINT gives long and
		// TIMESTAMP gives dateTime.
		assertEquals("long dateTime", XSDUtility.getChildElement(record, "ID").getTypeDefinition().getName() + " "
				+ XSDUtility.getChildElement(record, "PLACED").getTypeDefinition().getName());
		// The NILLABLE_ELEMENT cardinality given to PLACED shows up as a nillable element
		// declaration.
		assertTrue(XSDUtility.getChildElement(record, "PLACED").isNillable());
		assertEquals("JDBCSQLException JDBCConnectionNotFoundException",
				signature.getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" ")));
	}

	private static DatabaseColumnInfo column(String name, int type, DatabaseColumnsCardinality status) {
		DatabaseColumnInfo column = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
		column.setColumnName(name);
		column.setDataType(type);
		column.setStatus(status);
		return column;
	}

	/**
	 * A missing, extra or reordered child changes the joined string, so the assertions compare the
	 * full sequence and not just membership.
	 */
	private static String names(XSDElementDeclaration element) {
		return XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
