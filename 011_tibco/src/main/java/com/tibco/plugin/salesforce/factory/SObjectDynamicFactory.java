/*
 * Builds and caches, per project, an XML schema type for a generic Salesforce sObject, and
 * converts between Axis sObject stubs and XML nodes of that type. createSObjectType builds the
 * type once and stores it on the project's service resource, so later calls reuse the same
 * instance; repairSObjectType clears that cache so the next build is fresh. createSObjectNode
 * writes a stub's fixed fields and extra elements into a "result" element in the service
 * namespace. createSObject reads a typed node's children back into message elements, recursing
 * into nested sObject-typed children, and picks the enterprise or partner stub class from the
 * service resource.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.plugin.salesforce.axis.stub.AbstractSObject;
import com.tibco.plugin.salesforce.axis.stub.EnterpriseSObject;
import com.tibco.plugin.salesforce.axis.stub.PartnerSObject;
import com.tibco.plugin.salesforce.util.TypeMapper;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.build.MutableWildcard;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.schema.impl.DefaultWildcard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPException;

import org.apache.axis.message.MessageElement;

public abstract class SObjectDynamicFactory extends SalesforceElementFactory {

	/**
	 * Drops the cached sObject type and builds it again.
	 */
	public static void repairSObjectType(String projectName) {
		// Clearing the cache first is required, because createSObjectType only builds when the
		// stored type is null and would otherwise return the old one.
		getServiceResource(projectName).setSObjectType(null);
		createSObjectType(projectName);
	}

	public static MutableType createSObjectType(String projectName) {
		MutableType sObjectType = getServiceResource(projectName).getSObjectType();
		
		if (sObjectType == null) {
			MutableSchema schema = createEntityMutableSchema(projectName);
			sObjectType = MutableSupport.createType(schema, "sObject");
			String entityNamespace = getServiceResource(projectName).getEntityNamespace();
			MutableElement temMutableElement = null;

			// The fixed sequence is an optional type, a repeating nillable fieldsToNull and an
			// optional nillable Id, all in the entity namespace; createSObjectNode writes its
			// children in this same order.
			temMutableElement = MutableSupport.addOptionalLocalElement(sObjectType, "type",
					XSDL.STRING);
			temMutableElement.setNamespace(entityNamespace);

			temMutableElement = MutableSupport.addRepeatingLocalElement(sObjectType, "fieldsToNull",
					XSDL.STRING);
			temMutableElement.setNillable(true);
			temMutableElement.setNamespace(entityNamespace);

			temMutableElement = MutableSupport.addOptionalLocalElement(sObjectType, "Id",
					XSDL.STRING);
			temMutableElement.setNillable(true);
			temMutableElement.setNamespace(entityNamespace);

			// any further fields of the entity namespace are accepted through a wildcard
			schema = createEntityMutableSchema(projectName);
			MutableWildcard anyTerm = new DefaultWildcard();
			anyTerm.setSchema(schema);
			anyTerm.resolveAndCheck(null);
			anyTerm.setProcessContents(0);
			getServiceResource(projectName).getServiceNamespace();
			anyTerm.addAllowedNamespace(entityNamespace);
			
			// The wildcard may occur from zero up to Integer.MAX_VALUE times, so any number of
			// further entity-namespace field elements can follow Id.
			MutableSupport.addParticleTerm(sObjectType, (SmParticleTerm) anyTerm, 0, Integer.MAX_VALUE);
			// The type is cached only after the wildcard is added, so later callers never get a
			// half-built type.
			getServiceResource(projectName).setSObjectType(sObjectType);
		}
		return sObjectType;
	}

	/**
	 * A null stub gives null. For example, type "Account", fieldsToNull {"Phone"}, Id "001" and
	 * one extra element Name=Acme give a result with children type, fieldsToNull, Id and Name, all
	 * named without a namespace.
	 */
	public static XiNode createSObjectNode(AbstractSObject sObject, String projectName) {
		if (sObject == null) {
			return null;
		}
		XiFactory factory = XiFactoryFactory.newInstance();
		XiNode node = factory.createElement(ExpandedName.makeName(getServiceResource(projectName)
				.getServiceNamespace(), "result"));
		node.setType(createSObjectType(projectName));
		getServiceResource(projectName).getEntityNamespace();

		// type as node
		XiNode type = factory.createElement(ExpandedName.makeName("type"));
		type.setStringValue(sObject.getType());
		node.appendChild(type);

		// fieldsToNull as node
		String[] fieldsToNulls = sObject.getFieldsToNull();
		// A null or empty array writes no fieldsToNull element at all.
		if (fieldsToNulls != null && fieldsToNulls.length > 0) {
			for (int j = 0; j < fieldsToNulls.length; j++) {
				XiNode fieldsToNull = factory.createElement(ExpandedName.makeName("fieldsToNull"));
				fieldsToNull.setStringValue(fieldsToNulls[j]);
				node.appendChild(fieldsToNull);
			}
		}

		// Id as node
		XiNode id = factory.createElement(ExpandedName.makeName("Id"));
		id.setStringValue(sObject.getId());
		node.appendChild(id);

		MessageElement[] any = sObject.get_any();
		// The null check in the loop condition means a stub with no extra elements just ends after
		// Id.
		for (int k = 0; any != null && k < any.length; k++) {
			XiNode attr = factory.createElement(ExpandedName.makeName(any[k].getName()));
			attr.setStringValue(any[k].getValue());
			node.appendChild(attr);
		}
		return node;
	}

	private static AbstractSObject getSObject(String projectName) {
		if (getServiceResource(projectName).isEnterprise()) {
			return new EnterpriseSObject();
		} else {
			return new PartnerSObject();
		}
	}

	/**
	 * The node's type must be recognised by isMe on one of the stub classes, or
	 * IllegalArgumentException is thrown. Every surviving child, including type and Id, goes into
	 * the stub's extra elements under its local name and namespace; setId is never called here.
	 */
	public static AbstractSObject createSObject(XiNode sObjectNode, String projectName)
			throws SOAPException {
		SmType type = sObjectNode.getType();
		if (!EnterpriseSObject.isMe(type) && !PartnerSObject.isMe(type)) {
			throw new IllegalArgumentException("Need " + type);
		}
		List<MessageElement> elements = new ArrayList<MessageElement>();
		int elementSize = 0;
		for (Iterator children = sObjectNode.getChildren(); children.hasNext();) {
			XiNode childNode = (XiNode) children.next();
			MessageElement element = new MessageElement();
			element.setName(childNode.getName().getLocalName());
			if (EnterpriseSObject.isMe(childNode.getType())
					|| PartnerSObject.isMe(childNode.getType())) {
				AbstractSObject abstractSObject = createSObject(childNode, projectName);
				if (abstractSObject == null) {
					continue;
				}
				element.setObjectValue(createSObject(childNode, projectName));
			} else {
				// Leaf values are converted from their string form by their schema type; a null
				// result drops the child, strings are set as text and anything else as an object
				// value.
				Object value = TypeMapper.getTypedValue(childNode.getType(), childNode
						.getStringValue());
				
				if (value == null) {
					continue;
				}
				if (value instanceof String) {
					element.setValue((String) value);
				} else {
					element.setObjectValue(value);
				}
			}
			element.setNamespaceURI(childNode.getName().getNamespaceURI());
			elements.add(element);
			elementSize++;
		}

		AbstractSObject sObj = null;
		// Returning null when no child survived lets the recursive caller above skip empty nested
		// objects.
		if (elements.isEmpty()) {
			return sObj;
		}

		sObj = getSObject(projectName);
		sObj.setType(type.getName());
		// elementSize grows with each add, so it equals the list size when the array is made.
		sObj.set_any(elements.toArray(new MessageElement[elementSize]));
		return sObj;
	}
	
	/**
	 * Prints the name and declared type of each public XSDL field whose declared type is SmType,
	 * evaluating the field by name; types that implement no interfaces are skipped first.
	 */
	public static void main(String[] args) throws InstantiationException, IllegalAccessException{
		Field[] fields = XSDL.class.getFields();
		for(Field field : fields) {
			if(field.getType().getInterfaces() == null || field.getType().getInterfaces().length <= 0 ) {
				continue;
			}
			if(!field.getType().getName().equals(SmType.class.getName())){
				continue;
			}
			SmType smType = (SmType)evalBeanShellImpl("import com.tibco.xml.schema.flavor.*;XSDL."+field.getName(), null);
			System.out.println(smType.getName());			
			System.out.println(field.getType());
		}
	}
}
