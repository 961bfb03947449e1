/*
 * Reads XSD components through genxdm to describe an activity's output. readOutputSchema walks a
 * root element's complex type into a SchemaNode tree through the recursive traverse, with one
 * name-to-node map per tree, so that a complex element seen again by name reuses its node.
 * getSchemaName and traveseSimpleName flatten child elements into a map from local name to a type
 * label or to the nested Type. traveseComplexName does the same for one level. getOutputSchema
 * derives the output element name from the operation and the batch size, then looks it up in the
 * module resource.
 */
package com.tibco.bw.palette.oerp.runtime.output;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.operation.Operation;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.json.JSONArray;

/**
 * This class is used to read components, schema from xsd 
 */
public class OutputSchema<N, A> implements OERPConstants {
	/**
	 * Static, so one map is shared by every caller of the class; the shown code only adds entries
	 * and never removes them.
	 */
	private static Map<String,String> fieldsMap = new HashMap<String,String>();

	public static void updateFieldsMap(String propName,Object object) {
		// The first write wins: once a name is present, later values of another kind leave it as
		// it is. A null propName, or a value of any other class such as Long, adds nothing.
		if (propName != null && !fieldsMap.containsKey(propName)) {
			// Integer, Double and Boolean values are all recorded as "String"; only a JSONArray is
			// recorded as "JArray".
			if (object instanceof String || object instanceof Integer || object instanceof Double || object instanceof Boolean)
				fieldsMap.put(propName,"String");
			else if (object instanceof JSONArray)
				fieldsMap.put(propName,"JArray");
		}
	}
	
	/**
	 * When the root type is not complex, the result is a bare node with no name and no children.
	 * The factory, model and outputNode are passed down through traverse unchanged.
	 */
	public static <N> SchemaNode readOutputSchema(ElementDefinition rootElement, NodeFactory<N> factory,
			MutableModel<N> mutableModel, N outputNode) {
		SchemaNode rootNode = new SchemaNode();
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			String complexName = rootElement.getName().getLocalPart();
			rootNode.setName(complexName);
			// A fresh map for each call, so node reuse by name never crosses from one tree to
			// another.
			Map<String, SchemaNode> complexMap = new HashMap<String, SchemaNode>();
			// Starts with isEntity false, so the whole tree is built by the non-entity branch of
			// traverse.
			traverse((ComplexType) type, rootNode, false, false, "", complexMap, factory, mutableModel, outputNode);
		}
		return rootNode;
	}
	
	/**
	 * Returns an empty map when the root type is not complex.
	 */
	public static <N> Map<String, Object> getSchemaName(ElementDefinition rootElement) {
		Map<String, Object> schemaName = new HashMap<String, Object>();
		Map<String, Object> simpleName = new HashMap<String, Object>();
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			schemaName = traveseSimpleName((ComplexType) type, simpleName);
		}
		return schemaName;
	}
	
	/**
	 * Only the direct particles of the content model's group are read, and only element terms are
	 * handled. The label comes from a substring of the genxdm type's implementation class name. A
	 * simple type whose class name matches none of the five labels is left out. The map passed in
	 * is filled and returned.
	 */
	public static <N> Map<String, Object> traveseSimpleName(ComplexType complexType, Map<String, Object> simpleName) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm parterm = particle.getTerm();
				if (parterm instanceof ElementDefinition) {
					ElementDefinition parelem = (ElementDefinition) parterm;
					Type partype = parelem.getType();
					if (partype instanceof SimpleType) {
						// The tests run in order and the first matching substring wins.
						if (partype.getClass().getName().contains("Integer")) {
							simpleName.put(parelem.getName().getLocalPart(), "Integer");
						} else if (partype.getClass().getName().contains("StringType")) {
							// Elements named batchStatus or errorText, in any letter case, are
							// left out of the map.
							if(!(parelem.getName().getLocalPart().equalsIgnoreCase("batchStatus") || (parelem.getName().getLocalPart().equalsIgnoreCase("errorText")))){	
							simpleName.put(parelem.getName().getLocalPart(), "String");
							}
						} else if (partype.getClass().getName().contains("Boolean")) {
							simpleName.put(parelem.getName().getLocalPart(), "Boolean");
						} else if (partype.getClass().getName().contains("Double")) {
							simpleName.put(parelem.getName().getLocalPart(), "Double");
						} else if (partype.getClass().getName().contains("Long")) {
							simpleName.put(parelem.getName().getLocalPart(), "Long");
						}
					} else if (partype instanceof ComplexType) {
						// These three wrappers are flattened: their children go into the same map
						// instead of the wrapper itself. A name found at two levels keeps the
						// value written last. For example, ActivityOutput holding resultSet
						// holding an integer element id gives {"id": "Integer"}.
						if(parelem.getName().getLocalPart().equalsIgnoreCase("ActivityOutput") || parelem.getName().getLocalPart().equalsIgnoreCase("resultSet") || parelem.getName().getLocalPart().equalsIgnoreCase("batchItems")){
							traveseSimpleName((ComplexType) partype, simpleName);
						}
						else {
						// Any other complex element maps to its Type object rather than to a
						// label, so the map's values mix Strings and Types.
						simpleName.put(parelem.getName().getLocalPart(), parelem.getType());	
						}
					} 
				}
			}
		}
		return simpleName;
	}

	public static <N> Map<String, Object> traveseComplexName(ComplexType complexType, Map<String, Object> complexName, String valueType) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm parterm = particle.getTerm();
				if (parterm instanceof ElementDefinition) {
					ElementDefinition parelem = (ElementDefinition) parterm;
					Type partype = parelem.getType();
					if (partype instanceof SimpleType) {
						if (partype.getClass().getName().contains("Integer")) {
							complexName.put(parelem.getName().getLocalPart(), "Integer");
						} else if (partype.getClass().getName().contains("StringType")) {
							complexName.put(parelem.getName().getLocalPart(), "String");
						} else if (partype.getClass().getName().contains("Boolean")) {
							complexName.put(parelem.getName().getLocalPart(), "Boolean");
						} else if (partype.getClass().getName().contains("Double")) {
							complexName.put(parelem.getName().getLocalPart(), "Double");
						} else if (partype.getClass().getName().contains("Long")) {
							complexName.put(parelem.getName().getLocalPart(), "Long");
						}
					} else if (partype instanceof ComplexType) {
						// A complex child maps to its Type, and the method does not descend into
						// it.
						complexName.put(parelem.getName().getLocalPart(), parelem.getType());
					}
				}
			}
		}
		return complexName;
	}

	/**
	 * Builds the tree depth-first, in particle order. Each simple element becomes a leaf. Complex
	 * elements are looked up in complexMap by local name; a name already present attaches the
	 * existing node instead of recursing again. This also stops the walk when a type contains an
	 * element of its own name.
	 */
	private static <N> void traverse(ComplexType complexType, SchemaNode parent, boolean isEntity, boolean isExpanded,
			String parentName, Map<String, SchemaNode> complexMap, NodeFactory<N> factory,
			MutableModel<N> mutableModel, N outputNode) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm parterm = particle.getTerm();
				if (parterm instanceof ElementDefinition) {
					ElementDefinition parelem = (ElementDefinition) parterm;
					Type partype = parelem.getType();
					if (partype instanceof SimpleType) {
						SchemaNode node = new SchemaNode();
						String simpleName = parelem.getName().getLocalPart();
						node.setName(simpleName);
						parent.getChildren().add(node);
					} else if (partype instanceof ComplexType) {
						String complexName = parelem.getName().getLocalPart();
						// In entity mode, a complex child named anything other than results or
						// items adds no node at all.
						if (isEntity) {
							String childName = "";
							if (!complexName.equals("results") && !complexName.equals("items")) {
								if (!parentName.equals("")) {
									// Joins the names with a literal backslash and slash; for
									// example, parentName "a" and complexName "b" give "a\/b".
									childName = parentName + "\\/" + complexName;
								} else {
									childName = complexName;
								}
							}
							if (complexName.equals("results") || complexName.equals("items")) {
								// In entity mode, results and items are cached by name, so a
								// second results element anywhere in the tree attaches the first
								// one's node.
								SchemaNode node = complexMap.get(complexName);
								if (node == null) {
									node = new SchemaNode();
									node.setName(complexName);
									complexMap.put(complexName, node);
									parent.getChildren().add(node);
									if (complexName.equals("results") || complexName.equals("items")) {
										traverse((ComplexType) partype, node, true, true, parentName, complexMap,
												factory, mutableModel, outputNode);
									} else {
										traverse((ComplexType) partype, node, true, true, childName, complexMap,
											factory, mutableModel, outputNode);
									}
								} else {
									parent.getChildren().add(node);
								}
							}
						} else {
							SchemaNode node = complexMap.get(complexName);
							if (node == null) {
								node = new SchemaNode();
								node.setName(complexName);
								// results and items are not cached in this branch, so each
								// occurrence gets its own subtree.
								if (!complexName.equals("results") && !complexName.equals("items")) {
									complexMap.put(complexName, node);
								}
								parent.getChildren().add(node);
								// The recursion stays in non-entity mode with an empty parentName.
								traverse((ComplexType) partype, node, false, false, "", complexMap, factory,
										mutableModel, outputNode);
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
	 * The element name is the configured operation plus "_Responses", with "_Batch" added when
	 * batchSize is above 1. For example, operation "X" with batchSize 5 gives "X_Responses_Batch",
	 * and with batchSize 1 or 0 gives "X_Responses". The namespace comes from the activity's
	 * declared output element, so the target element must be declared in that namespace. The
	 * method sets both values on the operation as a side effect.
	 */
	public ElementDefinition getOutputSchema(ActivityContext<N> activityContext, int batchSize, Operation<N, A> operation)
			throws OERPPluginException {
		
		if (batchSize > 1)
			operation.setActivityOutputType(operation.getReadUI().getActivityConfig().getOperation()+ "_Responses"+ "_Batch");
		else
			operation.setActivityOutputType(operation.getReadUI().getActivityConfig().getOperation()+ "_Responses");
		
		ElementDefinition outputType = operation.getActivityContext().getActivityOutputType();
		operation.setOutputNamespace(outputType.getTargetNamespace());
		QName qname = new QName(operation.getOutputNamespace(), operation.getActivityOutputType());
		// Both lookups use the operation's own activity context; the activityContext parameter is
		// used only to build the exception.
		ModuleResource<N> mr = operation.getActivityContext().getModuleResource();

		/*
		 * Use the "getSchemaComponent" method from interface ModuleResource to look up the element definition for the qname
		 */
		SchemaComponent sc;
		try {
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		} catch (SchemaComponentAcccessException e) {
			String errorMessage = e.toString() == null ? "" : "\nError Message: " + e.toString();
			Object[] param = { errorMessage };
			// Logs the failure when error logging is on, then always throws, so a missing schema
			// component never returns null from here.
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED, param);
			}
			throw new OERPPluginException(activityContext,
					RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.getErrorCode(),
					RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.format(param),true);
		}
		// The component was requested as an ELEMENT_DEFINITION, so the cast matches the kind asked
		// for.
		return (ElementDefinition) sc;
	}
	
}
