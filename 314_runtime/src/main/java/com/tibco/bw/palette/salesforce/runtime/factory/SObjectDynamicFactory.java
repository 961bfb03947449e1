/*
 * Converts an XML sObject node into an enterprise or partner sObject bean for the Axis stubs. Each
 * child element becomes a "tns:"-prefixed Axiom element. Nested sObject children are turned into
 * beans by recursion and then wrapped. The bean's concrete type comes from a "type" attribute, a
 * "Type" child, or the node's schema type name.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import com.tibco.bw.palette.salesforce.runtime.axis.stub.AbstractSObjectBean;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.EnterpriseSobjectBean;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.PartnerSobjectBean;
import com.tibco.bw.palette.salesforce.runtime.util.TypeMapper;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBException;
import org.genxdm.Model;
import org.genxdm.typed.TypedModel;

public abstract class SObjectDynamicFactory extends SalesforceElementFactory {
    private static OMFactory fact = OMAbstractFactory.getOMFactory();

    /**
     * Picks the bean flavour from the project's service resource, so the whole tree follows that
     * project's setting.
     */
    private static AbstractSObjectBean getSObjectBean(String projectName) {
        if (getServiceResource(projectName).isEnterprise()) {
			return new EnterpriseSobjectBean();
		} else {
			return new PartnerSobjectBean();
		}
    }

    public static <N> AbstractSObjectBean createSObjectBean(N sObjectNode, String projectName, ActivityContext<N> acx, boolean isChild) throws ADBException {
		Model<N> model = acx.getXMLProcessingContext().getModel();
		AbstractSObjectBean sObj = null;
		// The top node and each nested sObject must be recognised as an enterprise or partner
		// sObject, or an IllegalArgumentException is thrown.
		if (!EnterpriseSobjectBean.isMe(sObjectNode, acx, isChild) && !PartnerSobjectBean.isMe(sObjectNode, acx, isChild)) {
			throw new IllegalArgumentException("Need " + model.getLocalName(sObjectNode));
		}
		String type = null;
		List<OMElement> elements = new ArrayList<OMElement>();
		int elementSize = 0;
		for (Iterator<N> children = model.getChildElements(sObjectNode).iterator(); children.hasNext();) {
			N childNode = children.next();
			OMElement element = null;
			// Plain fields become text elements; children recognised as sObjects take the
			// recursive branch below.
			if (!EnterpriseSobjectBean.isMe(childNode, acx, true) && !PartnerSobjectBean.isMe(childNode, acx, true)) {
				String nodeName = model.getLocalName(childNode);
				// For nested sObjects only, a "Type" child supplies the type and is not emitted,
				// though a "type" attribute found later overrides it.
				if (isChild && nodeName.equals("Type")) {
					type = model.getStringValue(childNode);
					continue;
				} else {
					// Children whose typed value maps to null are dropped rather than written as
					// empty elements.
					Object value = TypeMapper.getTypedValue(childNode, model.getStringValue(childNode), acx.getXMLProcessingContext());
					if (value == null) {
						continue;
					} else {
						element = fact.createOMElement(new QName(new StringBuilder().append("tns:").append(model.getLocalName(childNode)).toString()));
						element.setText(String.valueOf(value));
					}
				}
			} else {
				// A nested sObject with no emitted fields comes back null and is skipped.
				AbstractSObjectBean abstractSObject = createSObjectBean(childNode, projectName, acx, true);
				if (abstractSObject == null) {
					continue;
				}
				OMElement innerElement = abstractSObject.getOMElement(abstractSObject.getMyQname(), fact);
				// The nested bean's element is wrapped in an element named after the child, for
				// example "tns:Account".
				element = fact.createOMElement(new QName(new StringBuilder().append("tns:").append(acx.getXMLTypedContext().getModel().getLocalName(childNode)).toString()));
				element.addChild(innerElement);
				// Only enterprise beans get an xsi:type attribute carrying the nested bean's type.
				// Partner wrappers carry none.
				if (abstractSObject instanceof EnterpriseSobjectBean) {
                    // Add for all major children of type SObject
                    OMAttribute typeAttrib = fact.createOMAttribute("xsi:type", null, abstractSObject.getLocalType());
                    element.addAttribute(typeAttrib);
				}

			}
			elements.add(element);
			elementSize++;
		}

        // With no usable children, null is returned and no bean is created; recursive callers
        // treat this as "skip".
        if (elements.isEmpty()) {
            return sObj;
        }
        sObj = getSObjectBean(projectName);
        for (Iterator<QName> itatts = model.getAttributeNames(sObjectNode, true).iterator(); itatts.hasNext();) {
			QName name = itatts.next();
			if ("type".equals(name.getLocalPart())) {
				type = model.getAttributeStringValue(sObjectNode, name.getNamespaceURI(), name.getLocalPart());
				// Strips any prefix from the attribute value: "tns:Account" gives indexOf 3 and
				// yields "Account", while "Account" gives -1 and stays whole.
				type = type.substring(type.indexOf(":") + 1);
				break;
			}
		}

		// A top-level node must declare its type, because the abstract schema type is not usable
		// there.
		if (type == null && !isChild) {
			throw new IllegalArgumentException("the sObject type is abstract, please substitute it as a concrete type");
		}
		if (type == null) {
			// Nested nodes fall back to the local part of their schema type name from the typed
			// model.
			TypedModel<N, Object> typedModel = acx.getXMLTypedContext().getModel();
			QName qname = typedModel.getTypeName(sObjectNode);
			type =qname.getLocalPart();
		}
		sObj.setLocalType(type);
		// elementSize is incremented alongside each add, so it equals the list size.
		sObj.setLocalExtraElement(elements.toArray(new OMElement[elementSize]));
		return sObj;
	}
}
