/*
 * Builds a SchemaNode tree from a GenXDM element declaration describing the output, for
 * OutputGenerator to walk. traverse recurses through element-only or mixed content, storing
 * simple-typed children as name strings and complex ones as nested SchemaNodes. Inside entity
 * types, a complex child is kept only when its slash-joined path is listed in expandOptions, while
 * results and items wrappers are always kept. One complexMap is shared by the whole walk and
 * reuses a single node per complex element name.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.output;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class OutputSchema {

	/**
	 * If the root type is not complex, the result is an unnamed node with no children.
	 */
	public static SchemaNode readOutputSchema(ElementDefinition rootElement, List<String> expandOptions, String serviceName) {
		SchemaNode rootNode = new SchemaNode();

		Type type = rootElement.getType();
		if(type instanceof ComplexType) {
			String complexName = rootElement.getName().getLocalPart();
			rootNode.setName(complexName);

			// Each node is cached before its children are traversed, so a type that refers back to
			// an element name already seen reuses that node instead of recursing again.
			Map<String,SchemaNode> complexMap = new HashMap<String,SchemaNode>();
			traverse((ComplexType)type,rootNode, false, expandOptions,false,"",complexMap, serviceName);
		}
		return rootNode;
	}

	/**
	 * Traverse through the nodes of schema and result generate nodes based on content 
	 * @param complexType
	 * @param parent
	 * @param isEntity
	 * @param expandOptions
	 * @param isExpanded
	 * @param parentName
	 * @param complexMap
	 * @param serviceName
	 */
	private static void traverse(ComplexType complexType, SchemaNode parent, boolean isEntity,
			List<String> expandOptions, boolean isExpanded,String parentName,
			Map<String,SchemaNode> complexMap, String serviceName) {

		ContentType contentType = complexType.getContentType();
		// Simple or empty content adds no children; particles that are not element declarations
		// are skipped.
		if(contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();

			for(SchemaParticle particle : list) {
				ParticleTerm parterm = particle.getTerm();
				if(parterm instanceof ElementDefinition) {
					ElementDefinition parelem = (ElementDefinition)parterm;

					Type partype = parelem.getType();

					if(partype instanceof SimpleType) {
						String simpleName = parelem.getName().getLocalPart();
						parent.getChildren().add(simpleName);

					} else if(partype instanceof ComplexType) {

						String complexName = parelem.getName().getLocalPart();

						if(isEntity == true) {
							String childName = "";

							// Wrapper names leave childName empty, and their traversal keeps
							// parentName, so wrappers never appear in the path. Example: expanding
							// Orders, then Customer inside Orders > results > items, gives the
							// path "Orders/Customer".
							if(complexName.equals("results") || complexName.equals("items")) {
							} else {
								if(!parentName.equals("")) {
									childName = parentName + "/" + complexName;
								} else {
									childName = complexName;
								}
							}

							if((expandOptions != null && expandOptions.contains(childName)) || complexName.equals("results") || complexName.equals("items")) {

								SchemaNode node = complexMap.get(complexName);
								if(node == null) {
									node = new SchemaNode();
									node.setName(complexName);

									// Wrappers are never cached, so each entity gets its own
									// results and items nodes; any other name seen again reuses
									// the first node together with its children.
									if(!(complexName.equals("results") || complexName.equals("items"))) {
										complexMap.put(complexName,node);
									}
									parent.getChildren().add(node);

									if(complexName.equals("results") || complexName.equals("items")) {
										traverse((ComplexType)partype,node, true, expandOptions, true, parentName, complexMap, serviceName);
									} else {
										traverse((ComplexType)partype,node, true, expandOptions, true, childName, complexMap, serviceName);
									}
								} else {
									parent.getChildren().add(node);
								}
							}

						} else {
							SchemaNode node = complexMap.get(complexName);
							if(node == null) {
								node = new SchemaNode();
								node.setName(complexName);
								if(!(complexName.equals("results") || complexName.equals("items"))) {
									complexMap.put(complexName,node);
								}
								parent.getChildren().add(node);

								String elemType = partype.getLocalName();
								/*
								 * if element type starts with service name then associated node is entity
								 */
								if(elemType.startsWith(serviceName)) {
									traverse((ComplexType)partype,node, true, expandOptions, false,"", complexMap, serviceName);
								} else {
									traverse((ComplexType)partype,node, false, expandOptions, false,"", complexMap, serviceName);
								}
							} else {
								parent.getChildren().add(node);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false if any child node of the schema contains a "results" node, otherwise true
	 * @param schema
	 * @return true if the schema describes a single record
	 */
	public static boolean isSingleRecord(SchemaNode schema) {
		// Only grandchildren are checked, and only for the name "results"; e.g. root > Orders >
		// results gives false.
		boolean isSingle = true;
		
		for(Object obj : schema.getChildren()) {
			if(obj instanceof SchemaNode) {
				SchemaNode dElem = (SchemaNode)obj;
				for(Object obj2 : dElem.getChildren()) {
					if(obj2 instanceof SchemaNode) {
						SchemaNode elem = (SchemaNode)obj2;
						if(elem.getName().equals("results")) {
							isSingle = false;
						}
					}
				}
			}
		}
		return isSingle;
	}
}
