/*
 * Builds default Get Object and Update models through their model helpers and wraps each in an
 * activity configuration. It then checks the input, output and fault XSD types that the two
 * signatures give for them. The children helper flattens an element to the ordered names of its
 * complex type's members. Each assertion therefore compares a whole ordered list, so a renamed,
 * added or reordered field fails it.
 */
package com.tibco.bw.palette.amazons3.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazons3.design.getobject.GetObjectModelHelper;
import com.tibco.bw.palette.amazons3.design.getobject.GetObjectSignature;
import com.tibco.bw.palette.amazons3.design.update.UpdateModelHelper;
import com.tibco.bw.palette.amazons3.design.update.UpdateSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Amazon S3 Get and Update activities on their default models. */
class AmazonS3SignaturesTest {

	/**
	 * The fault names both signatures must give; assertEquals compares lists element by element,
	 * so the order matters as well as the names.
	 */
	private static final List<String> FAULTS = List.of("AmazonS3PluginException", "AmazonS3ClientException",
			"AmazonS3ServiceException");

	@Test
	void getFetchesOneObjectToAFileAndUpdateSetsVersioning() {
		// configuration and names come from the FTL signature test; here they wrap the helper's
		// default model and list the fault types' names.
		Configuration get = configuration(new GetObjectModelHelper().createInstance());
		GetObjectSignature getSignature = new GetObjectSignature();
		XSDElementDeclaration input = getSignature.getInputType(get);
		assertEquals("GetSingleObjectInputFileClass", input.getName());
		assertEquals(List.of("amazonS3Connection", "timeout", "bucketName", "key", "versionId", "range",
				"customerEncryptionAlgorithm", "customerEncryptionKey", "customerKeyMD5", "destinationFilePath",
				"transferManagerConfig"), children(input));
		// The output of a file-destination get carries the location it wrote to plus the metadata,
		// and no content.
		assertEquals(List.of("bucketName", "key", "destinationFilePath", "metadata"), children(getSignature.getOutputType(get)));
		assertEquals(FAULTS, names(getSignature.getFaultTypes(get)));

		Configuration update = configuration(new UpdateModelHelper().createInstance());
		UpdateSignature updateSignature = new UpdateSignature();
		assertEquals(List.of("amazonS3Connection", "timeout", "bucketName", "status", "mfaDeleteEnabled"),
				children(updateSignature.getInputType(update)));
		XSDElementDeclaration output = updateSignature.getOutputType(update);
		// Joins the name and the children into one string so that a single assertion reports both,
		// for example "AWSUpdateVersioningOutput [result]", since List.of("result") prints as
		// [result].
		assertEquals("AWSUpdateVersioningOutput " + List.of("result"), output.getName() + " " + children(output));
		assertEquals(FAULTS, names(updateSignature.getFaultTypes(update)));
	}

	/**
	 * Assumes the element's type is a complex type whose content is a particle holding a model
	 * group, and that each member of the group is an element declaration; any other shape fails
	 * with a ClassCastException. The names are returned in declaration order.
	 */
	private static List<String> children(XSDElementDeclaration element) {
		XSDModelGroup group = (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) element.getTypeDefinition())
				.getContent()).getTerm();
		return group.getContents().stream().map(p -> ((XSDElementDeclaration) p.getTerm()).getName())
				.collect(Collectors.toList());
	}
}
