/*
 * Checks the XSD elements that each DynamoDB activity's signature builds for a default model
 * object made by the EMF factory. Each element is flattened to its name and its children's names.
 * The Configuration wrapper comes from the FTL signature test's shared configuration helper.
 */
package com.tibco.bw.palette.dynamodb.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamodb.design.createtable.CreateTableSignature;
import com.tibco.bw.palette.dynamodb.design.delete.DeleteSignature;
import com.tibco.bw.palette.dynamodb.design.eventtrigger.EventTriggerSignature;
import com.tibco.bw.palette.dynamodb.design.put.PutSignature;
import com.tibco.bw.palette.dynamodb.design.query.QuerySignature;
import com.tibco.bw.palette.dynamodb.design.update.UpdateSignature;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** What the designer shows for the DynamoDB activities on their default models. */
class DynamoDBSignaturesTest {

	private static final DynamodbFactory FACTORY = DynamodbFactory.eINSTANCE;

	@Test
	void eachActivityHasTheOutputTheRuntimeWritesAndItsFault() throws Exception {
		Configuration createTable = configuration(FACTORY.createCreateTable());
		CreateTableSignature signature = new CreateTableSignature();
		assertEquals("CreateTableInput [TableName, InputParameters]", describe(signature.getInputType(createTable)));
		assertEquals("CreateTableOutput [TableDescription]", describe(signature.getOutputType(createTable)));
		// Only CreateTable's fault is checked for its children; the other activities compare just
		// the fault element's name.
		assertEquals("CreateTableFault [msg, msgCode, PluginException]", describe(signature.getFaultTypes(createTable).get(0)));

		assertEquals("DeleteOutput [ResultInfo] DeleteFault", outputAndFault(new DeleteSignature(), FACTORY.createDelete()));
		assertEquals("PutItemOutput [ResultInfo] PutItemFault", outputAndFault(new PutSignature(), FACTORY.createPut()));
		assertEquals("QueryOutput [ResultInfo] QueryFault", outputAndFault(new QuerySignature(), FACTORY.createQuery()));
		assertEquals("UpdateItemOutput [ResultInfo] UpdateItemFault", outputAndFault(new UpdateSignature(), FACTORY.createUpdate()));
		// EventTrigger is checked for its output only, with no fault compared.
		assertEquals("EventTriggerOutput [ResultInfo]",
				describe(new EventTriggerSignature().getOutputType(configuration(FACTORY.createEventTrigger()))));
	}

	private static String outputAndFault(BWActivitySignature signature, EObject activity) throws Exception {
		Configuration configuration = configuration(activity);
		// Only the first fault type is read; a signature with no faults would make get(0) throw.
		return describe(signature.getOutputType(configuration)) + " " + signature.getFaultTypes(configuration).get(0).getName();
	}

	/** The element's name and the names of its children. */
	private static String describe(XSDElementDeclaration element) {
		List<String> children = new ArrayList<String>();
		// Expects a complex type whose content is a particle holding a model group, and a child
		// particle whose term is an element declaration; any other shape throws a
		// ClassCastException.
		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) element.getTypeDefinition();
		for (XSDParticle particle : ((XSDModelGroup) ((XSDParticle) type.getContent()).getTerm()).getContents()) {
			children.add(((XSDElementDeclaration) particle.getTerm()).getName());
		}
		// List.toString gives the bracketed, comma-separated form, e.g. "DeleteOutput
		// [ResultInfo]".
		return element.getName() + " " + children;
	}
}
