/*
 * Converts an Axiom SOAP response element into a GenXDM node tree, keeping only the attributes and
 * child elements that a given XSD type declares. Subclasses implement toNodeGet(N) to place their
 * result in an output node. The protected toNodeGet walks the source element depth first, swapping
 * an abstract complex type for the one getDerivedTypeDefinition returns. Custom-field children go
 * through NCustomField, using a field order that is loaded once and cached. Every recursive call
 * shares the same model and schemaService.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNode;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

abstract public class NResponseElement<N>
{
	protected OMElement responseElementGet;
	protected MutableModel<N> model;
	protected RuntimeNSSchemaService schemaService;
	/**
	 * Filled by getCustomFieldOrder on the first custom field and reused for all later custom
	 * fields of this instance.
	 */
	protected List<String> customFieldNameOrder;

	public NResponseElement(OMElement node, MutableModel<N> model, RuntimeNSSchemaService schemaService)
	{
		this.responseElementGet = node;
		this.model = model;
		this.schemaService = schemaService;
	}

	abstract public void toNodeGet(N outputNode) throws Exception;

	/**
	 * Returns the derived type definition to use when the element type is abstract.
	 * Subclasses that support abstract types override this.
	 */
	protected XSDTypeDefinition getDerivedTypeDefinition(OMElement responseDateNode, XSDTypeDefinition elType) throws Exception
	{
		// Only subclasses that override this can handle abstract types; otherwise conversion of
		// such an element fails here.
		throw new java.lang.UnsupportedOperationException("The elment type definition cannot be abstract");
	}

	/**
	 * Returns null when the model, the source element or the type is null, so callers skip
	 * appending. A non-empty preferenceNodeName replaces the source local name, as "record" does
	 * for search results.
	 */
	protected N toNodeGet(NodeFactory<N> factory, OMElement responseDateNode, XSDTypeDefinition elType, String preferenceNodeName) throws Exception
	{
		if (model != null && responseDateNode != null && elType != null)
		{
			if (elType instanceof XSDComplexTypeDefinition)
			{
				if (((XSDComplexTypeDefinition) elType).isAbstract())
				{
					// Resolved first so that the attribute and child lookups below check the
					// concrete type, not the abstract one.
					elType = this.getDerivedTypeDefinition(responseDateNode, elType);
				}
			}

			String nodeName = preferenceNodeName;
			if (nodeName == null || nodeName.length() == 0)
			{
				nodeName = responseDateNode.getLocalName();
			}
			// Output elements get an empty namespace and prefix whatever the source namespace was.
			N nNode = factory.createElement("", nodeName, "");
			Iterator attributes = responseDateNode.getAllAttributes();
			while (attributes.hasNext())
			{
				OMAttribute attrNode = (OMAttribute) attributes.next();
				String attrName = attrNode.getLocalName();
				if (XSDSchemaUtils.isAttributeExist(elType, attrName))
				{
					// xsi:type is never copied to the output, even when the type declares a "type"
					// attribute.
					if ("type".equalsIgnoreCase(attrName) && "xsi".equalsIgnoreCase(attrNode.getPrefix()))
					{
						continue;
					}
					N attr = factory.createAttribute("", attrName, "", attrNode.getAttributeValue());
					model.insertAttribute(nNode, attr);
				}
			}
			// Only non-blank text is kept, and it is trimmed, so whitespace between child elements
			// never becomes a text node.
			if (!responseDateNode.getText().trim().isEmpty())
				model.appendChild(nNode, factory.createText(responseDateNode.getText().trim()));
			Iterator list = responseDateNode.getChildElements();
			while (list.hasNext())
			{
				OMElement child = (OMElement) list.next();
				if (child.getType() == OMNode.TEXT_NODE)
				{
					model.appendChild(nNode, factory.createText(child.toString()));
				}
				else if (child.getType() == OMNode.ELEMENT_NODE)
				{
					if (NCustomField.isCustomFieldResponseNode(child))
					{
						// For a custom field, both the type and the element name come from the
						// field itself, with the name passed through startWithLowerCase.
						XSDTypeDefinition type = NCustomField.getCustomFieldTypeDefinition(child, this.schemaService);
						String childNodeName = NSStringUtils.startWithLowerCase(NCustomField.getCustomFieldTypeName(child));
						N customNNode = this.toNodeGet(factory, child, type, childNodeName);
						if (customNNode != null)
						{
							// The node is placed by NCustomField according to the cached order,
							// not simply appended; continue then skips the schema lookup below.
							NCustomField.appendCustomFieldNode(nNode, customNNode, this.model, this.getCustomFieldOrder());
						}
						continue;
					}
					String childName = child.getLocalName();
					XSDElementDeclaration childDefined = XSDSchemaUtils.getChildElementByName(elType, childName);
					// Children that the type does not declare are dropped without error.
					if (childDefined != null)
					{
						XSDTypeDefinition type = childDefined.getTypeDefinition();
						N childNNode = this.toNodeGet(factory, child, type, null);
						if (childNNode != null)
							model.appendChild(nNode, childNNode);
					}
				}
			}
			return nNode;
		}
		return null;
	}

	private List<String> getCustomFieldOrder() throws Exception
	{
		if (this.customFieldNameOrder == null)
		{
			this.customFieldNameOrder = StaticCustomFieldType.getCustomFieldOrder(schemaService);
		}
		return this.customFieldNameOrder;
	}
}
