/*
 * Walks an XSD element definition and fills a flat-file schema tree with delimited or
 * fixed-position record schemas and their fields. fillupSchemaManager starts convert at the root
 * element's complex type with no parent. convert visits each particle of the content model.
 * Simple-typed elements become attribute nodes on the current schema node. Complex-typed elements
 * become child schema nodes through createComplexNode and are then walked themselves. Layout
 * settings such as delimiter, length, start and position come from foreign attributes in one fixed
 * namespace, built by createQName.
 */
package com.tibco.bw.palette.fileplugin.xsd.util;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.AttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FASchemaTree;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.SchemaNode;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;

import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class ActivityOutputToFileConverter {

	/**
	 * Filled in place and also returned by fillupSchemaManager, so the caller's tree and the
	 * returned one are the same object.
	 */
	private FASchemaTree schemaManager;
	private ElementDefinition rootElement;
	/**
	 * Namespace of every foreign attribute read here; a same-named attribute in any other
	 * namespace is not seen.
	 */
	private String NSURI="http://www.tibco.com/xmlns/ae2xsd/2002/05";

	public ActivityOutputToFileConverter(FASchemaTree schemaManager,
			ElementDefinition rootElement) {
		this.schemaManager = schemaManager;
		this.rootElement = rootElement;
	}

	/**
	 * Only a complex root type is walked; a simple root type leaves the tree as it was. The root
	 * element itself never becomes a schema node, only its complex descendants do.
	 */
	public FASchemaTree fillupSchemaManager() throws FAException {
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			// A null parent marks the first level, so complex children found directly under the
			// root become top-level schemas registered by name.
			convert((ComplexType) type, null, null);
		}

		return schemaManager;
	}
	

	/**
	 * Picks the node kind from classType, compared case-insensitively. It copies layout settings
	 * from the element's type, not the element, and then links the node into the tree.
	 */
	private SchemaNode createComplexNode(ElementDefinition element,
			SchemaNode parentSchemaNode, String classType) throws FAException {
		SchemaNode schemaNode = null;
		if (classType.equalsIgnoreCase("delimited")) {
			schemaNode = new FAPubDliSchema(schemaManager);
			String delimeter=element.getType().getForeignAttributeValue(createQName("delimiter"));
			// The words Space and Tab map to a single space or tab character. Any other value, for
			// example "," or "|", is used verbatim as the delimiter string.
			if(delimeter.equals("Space")){
				((FAPubDliSchema) schemaNode).setDelimiter(" ");
			}else if(delimeter.equals("Tab")){
				((FAPubDliSchema) schemaNode).setDelimiter("\t");
			}else{
				((FAPubDliSchema) schemaNode).setDelimiter(delimeter);
			}
			((FAPubDliSchema) schemaNode).setRepeatingDelimiter(FAStrUtils
					.isTrue(element.getType().getForeignAttributeValue(
							createQName("repeatingDelimiter"))));
		} else if (classType.equalsIgnoreCase("fixed")) {
			// The length attribute becomes the record length, with 0 passed to str2int as the
			// fallback.
			schemaNode = new FAPubPosSchema(schemaManager);
			((FAPubPosSchema) schemaNode).setRecordlen(FAStrUtils.str2int(element.getType().getForeignAttributeValue(createQName("length")),0));

		}
		// Identifier, name and strip apply to both delimited and fixed nodes.
		schemaNode.setIdentifier(element.getType().getForeignAttributeValue(createQName("identifier")));
		schemaNode.setSchemaName(element.getName().getLocalPart());
		schemaNode.setStrip(FAStrUtils.isTrue(element.getType()
				.getForeignAttributeValue(createQName("strip"))));
		// A node without a parent is its own parent and root, and only such nodes are added to
		// schemaManager by name. Nested nodes are reachable only through setChild on their parent.
		if (parentSchemaNode == null) {
			schemaNode.setParent(schemaNode);
			schemaNode.setRootParent(schemaNode);
			schemaManager.addSchema(schemaNode.getParent().getSchemaName(),
					schemaNode);
		} else {
			schemaNode.setParent(parentSchemaNode);
			// Every node in a branch shares the top-level node of that branch as its root parent.
			schemaNode.setRootParent(parentSchemaNode.getRootParent());
			parentSchemaNode.setChild(schemaNode);
		}
		return schemaNode;
	}
	
	private QName createQName(String name){
		return new QName(NSURI, name);
	}

	/**
	 * Recursive step: parentClassType decides whether simple children become delimited or
	 * positional attribute nodes of parentSchemaNode.
	 */
	private void convert(ComplexType complexType,
			SchemaNode parentSchemaNode, String parentClassType)
			throws FAException {
		ContentType contentType = complexType.getContentType();
		// Only element-only or mixed content has a content model; simple or empty content adds
		// nothing at this level.
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm parterm = particle.getTerm();
				// Particles whose term is not an element, such as a nested model group, are
				// skipped, so elements inside them are not reached.
				if (parterm instanceof ElementDefinition) {
					ElementDefinition parelem = (ElementDefinition) parterm;
					Type partype = parelem.getType();
					if (partype instanceof SimpleType) {
						// setAttribute
						AttrNode attrNode = null;
						if (parentClassType.equalsIgnoreCase("delimited")) {
							attrNode = new FAPubDliAttrNode();
						} else if (parentClassType.equalsIgnoreCase("fixed")) {
							// For fixed layouts, start and length are read from the element itself
							// rather than its type, each with 0 as the str2int fallback.
							attrNode = new FAPubPosAttrNode();
							((FAPubPosAttrNode) attrNode).setLength(FAStrUtils
									.str2int(parelem
											.getForeignAttributeValue(createQName("length")),
											0));
							((FAPubPosAttrNode) attrNode).setStart(FAStrUtils
									.str2int(parelem
											.getForeignAttributeValue(createQName("start")),
											0));
						}
						attrNode.setName(parelem.getName().getLocalPart());
						// The type's local name, for example "string" or "dateTime", is stored as
						// the field type and decides the dateTime handling below.
						attrNode.setAttributeType(parelem.getType().getLocalName());
						attrNode.setConstvalue(parelem
								.getForeignAttributeValue(createQName("const")));
						// Position falls back to -1 through str2int when it is not given.
						attrNode.setPosition(FAStrUtils.str2int(parelem
								.getForeignAttributeValue(createQName("position")), -1));
						attrNode.setPubThisField(FAStrUtils.isTrue(parelem
								.getForeignAttributeValue(createQName("use"))));
						// Locale and pattern apply only to dateTime fields, and each is set only
						// when present, so an absent one leaves the node's value unchanged.
						if (parelem.getType().getLocalName().equals("dateTime")) {
							if (parelem
									.getForeignAttributeValue(createQName("locale")) != null) {
								attrNode.setDateTime_local(parelem
										.getForeignAttributeValue(createQName("locale")));
							}
							if (parelem
									.getForeignAttributeValue(createQName("pattern")) != null) {
								attrNode.setDateTime_pattern(parelem
										.getForeignAttributeValue(createQName("pattern")));
							}
						}
						// Fields are added in particle order, which is the order the schema
						// declares them.
						parentSchemaNode.setAttribute(attrNode);
					} else if (partype instanceof ComplexType) {
						// createNode
						if(parelem.getName().getLocalPart().equals("item") || parelem.getName().getLocalPart().equals("ActivityOutput") || parelem.getName().getLocalPart().equals("body")) {
							convert((ComplexType) partype, parentSchemaNode,
									parentClassType);
							continue;
						}
						// The child's own type applies only to the child, not to later siblings
						// in this same loop.
						String childClassType = parelem.getType()
								.getForeignAttributeValue(createQName("type"));
						// The child's own type attribute, read from its type, decides whether it
						// is delimited or fixed.
						SchemaNode schemaNode = createComplexNode(parelem, parentSchemaNode,
								childClassType);
						convert((ComplexType) partype, schemaNode,
								childClassType);
					}
				}

			}
		}
	}
}
