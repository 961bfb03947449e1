/*
 * Checks what the Cassandra signatures give on each activity's default model, built by its model
 * helper and wrapped with the FTL test's configuration helper. Get Connection's output is opened
 * down to its first child element to check that element's name and type. All three activities must
 * then list the same two faults in the same order.
 */
package com.tibco.bw.palette.cassandra.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cassandra.design.getConnection.GetCassandraConnectionModelHelper;
import com.tibco.bw.palette.cassandra.design.getConnection.GetCassandraConnectionSignature;
import com.tibco.bw.palette.cassandra.design.query.QueryModelHelper;
import com.tibco.bw.palette.cassandra.design.query.QuerySignature;
import com.tibco.bw.palette.cassandra.design.update.UpdateModelHelper;
import com.tibco.bw.palette.cassandra.design.update.UpdateSignature;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Cassandra activities on their default models. */
class CassandraSignaturesTest {

	@Test
	void theConnectionIsAJavaObjectAndEachActivityDeclaresThePaletteFaults() throws Exception {
		Configuration getConnection = configuration(new GetCassandraConnectionModelHelper().createInstance());
		GetCassandraConnectionSignature signature = new GetCassandraConnectionSignature();
		XSDElementDeclaration output = signature.getOutputType(getConnection);
		// The output's type is a complex type whose content particle holds a model group, and the
		// first particle of that group is the accessor element. Each cast fails loudly if that
		// shape changes.
		XSDElementDeclaration accessor = (XSDElementDeclaration) ((XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) output
				.getTypeDefinition()).getContent()).getTerm()).getContents().get(0).getTerm();
		// Name and type are joined into one string so a single assertion shows both when either
		// differs.
		assertEquals("CassandraConnectionAccessor nativeJavaObjectKey", accessor.getName() + " " + accessor.getTypeDefinition().getName());

		// One list is shared by all three activities: Get Connection, Query and Update must
		// declare these faults in this order.
		List<String> faults = List.of("CassandraPluginException", "DriverException");
		assertEquals(faults, names(signature.getFaultTypes(getConnection)));
		assertEquals(faults, names(new QuerySignature().getFaultTypes(configuration(new QueryModelHelper().createInstance()))));
		assertEquals(faults, names(new UpdateSignature().getFaultTypes(configuration(new UpdateModelHelper().createInstance()))));
	}
}
