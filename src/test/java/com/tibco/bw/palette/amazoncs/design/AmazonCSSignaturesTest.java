/*
 * Checks the design-time signature of the Get Connection activity on the default model from
 * AWSModelHelper, which the FTL test's helper wraps in an activity configuration. The output
 * element is unwrapped down to its first child, which must be the client accessor typed as a
 * native Java object key. The declared faults must then match a fixed list, and the list
 * comparison also fixes their order.
 */
package com.tibco.bw.palette.amazoncs.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazoncs.design.aws.AWSModelHelper;
import com.tibco.bw.palette.amazoncs.design.aws.AWSSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Amazon Get Connection activity on its default model. */
class AmazonCSSignaturesTest {

	@Test
	void getConnectionHandsOnTheClientAsAJavaObjectAndDeclaresTheFaultsOfItsSchema() {
		Configuration configuration = configuration(new AWSModelHelper().createInstance());
		AWSSignature signature = new AWSSignature();

		XSDElementDeclaration output = signature.getOutputType(configuration);
		// The output element's complex type holds a particle whose term is the model group of
		// child elements, and the first of those children is the client.
		XSDModelGroup group = (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) output.getTypeDefinition()).getContent()).getTerm();
		XSDElementDeclaration client = (XSDElementDeclaration) group.getContents().get(0).getTerm();
		assertEquals("AWSClientAccessor", client.getName());
		assertEquals("nativeJavaObjectKey", client.getTypeDefinition().getName());
		assertEquals(List.of("AmazonCSPluginException", "AmazonCSClientException", "AmazonCSServiceException"),
				signature.getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}
}
