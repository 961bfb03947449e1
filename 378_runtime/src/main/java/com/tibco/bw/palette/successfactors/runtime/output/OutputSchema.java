package com.tibco.bw.palette.successfactors.runtime.output;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;

import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Reads the activity's output schema into a tree of SchemaNodes: each complex child of the root is
 * an entity, whose simple elements are its properties; "results" and "items" wrap a list of
 * records, and a navigation property (any other complex element) is followed only when its path
 * (names joined with "/") is among the request's expand options.
 */
public class OutputSchema {

	public static SchemaNode readOutputSchema(ElementDefinition elementDefinition, List<String> expandOptions, String service) {
		SchemaNode rootNode = new SchemaNode();
		Type rootNodeType = elementDefinition.getType();
		if (rootNodeType instanceof ComplexType) {
			rootNode.setName(elementDefinition.getName().getLocalPart());
			SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS,
					"Reading the output schema " + rootNode.getName() + " of service " + service);
			traverse((ComplexType) rootNodeType, rootNode, false, "", expandOptions);
		}
		return rootNode;
	}

	/** A single record's output holds the entity's properties; a list's holds a "results" element. */
	public static boolean isSingleRecord(SchemaNode outputSchema) {
		for (Object output : outputSchema.getChildren()) {
			if (output instanceof SchemaNode) {
				for (Object child : ((SchemaNode) output).getChildren()) {
					if (child instanceof SchemaNode && ((SchemaNode) child).getName().equals("results")) {
						return false;
					}
				}
			}
		}
		return true;
	}

	private static void traverse(ComplexType type, SchemaNode parentNode, boolean isEntity, String entityPath, List<String> expandOptions) {
		ContentType contentType = type.getContentType();
		if (!(contentType.isElementOnly() || contentType.isMixed())) {
			return;
		}
		ModelGroup container = contentType.getContentModel().getTerm();
		for (SchemaParticle particle : container.getParticles()) {
			ParticleTerm term = particle.getTerm();
			if (!(term instanceof ElementDefinition)) {
				continue;
			}
			ElementDefinition element = (ElementDefinition) term;
			String elementName = element.getName().getLocalPart();
			if (element.getType() instanceof SimpleType) {
				parentNode.getChildren().add(elementName);
			} else if (element.getType() instanceof ComplexType) {
				String path = entityPath;
				if (isEntity && !elementName.equals("results") && !elementName.equals("items")) {
					path = entityPath.isEmpty() ? elementName : entityPath + "/" + elementName;
					if (expandOptions == null || !expandOptions.contains(path)) {
						continue;
					}
				}
				SchemaNode childNode = new SchemaNode();
				childNode.setName(elementName);
				parentNode.getChildren().add(childNode);
				traverse((ComplexType) element.getType(), childNode, true, path, expandOptions);
			}
		}
	}
}
