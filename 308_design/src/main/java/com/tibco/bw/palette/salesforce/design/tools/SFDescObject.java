/*
 * Turns Salesforce describeSObjects SOAP answers into SFDescObject values, each holding the
 * object's name and a flat list of its fields with their SOAP types and nillable flags. The
 * batching overload sends names to the invoker in groups and passes each answer, wrapped as an
 * Axis MessageElement, to the Element overload for parsing. That overload resolves the project's
 * service namespace once and uses it for every child-element lookup. Besides the plain fields, it
 * adds a synthetic field for each reference field that has a relationship name, and one for each
 * child relationship.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.bw.sharedresource.salesforce.design.axis.AxisDynamicInvokerDt;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.xml.namespace.QName;

import org.apache.axis.message.MessageElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SFDescObject {

	/**
	 * Instances are built only inside SFDescObject because the constructor is private; all three
	 * values are kept as the raw text of the response elements.
	 */
	public static class SFDescObjectField {
		private String name;

		private String soapType;

		private String nillable;

		private SFDescObjectField(String name, String soapType, String nillable) {
			this.name = name;
			this.soapType = soapType;
			this.nillable = nillable;
		}

		/**
		 * No code here changes this, so every field reports "0".
		 */
		private String minOccurs = "0";

		public String getMinOccurs() {
			return minOccurs;
		}

		public String getName() {
			return name;
		}

		public String getNillable() {
			return nillable;
		}
		public String getSoapType() {
			return soapType;
		}
	}

	private String complexTypeName;

	/**
	 * Holds plain fields, reference-relationship fields and child-relationship fields, in the
	 * order the response lists them; the getter hands back this same list.
	 */
	private List<SFDescObjectField> elements;

	/**
	 * Its entries are the same objects that also appear in elements.
	 */
	private List<SFDescObjectField> childRelElements;

	public String getComplexTypeName() {
		return complexTypeName;
	}

	public List<SFDescObjectField> getElements() {
		return elements;
	}

	/**
	 * Describes the named objects through the org's SOAP API (describeSObjects, at most 100 names
	 * a call), each answer read as createSFDescObjects(Element, String) reads one; a canceled
	 * monitor stops it.
	 */
	public static SFDescObject[] createSFDescObjects(String projectName, String[] names, AxisDynamicInvokerDt invoker,
			IProgressMonitor monitor, int timeout, SSLContext sslContext, boolean isMutualAuth) throws Exception {
		List<SFDescObject> all = new ArrayList<SFDescObject>(names.length);
		// Cancellation is checked before each batch, so a canceled run returns the objects parsed
		// so far. For example, 250 names give batches 0–99, 100–199 and 200–249, and the monitor
		// advances by 100, 100 and 50.
		for (int i = 0; i < names.length && !monitor.isCanceled(); i += 100) {
			Object[] batch = java.util.Arrays.copyOfRange(names, i, Math.min(names.length, i + 100), Object[].class);
			Element answer = invoker.invokeMethodReturnElement(null, "describeSObjects", timeout, batch, null, sslContext, isMutualAuth);
			if (answer == null) {
				throw new Exception("describeSObjects gave no answer for " + java.util.Arrays.toString(batch));
			}
			// Wrapping the DOM answer lets the parser cast its child nodes to MessageElement.
			all.addAll(java.util.Arrays.asList(createSFDescObjects(new MessageElement(answer), projectName)));
			monitor.worked(batch.length);
		}
		return all.toArray(new SFDescObject[all.size()]);
	}

	public static SFDescObject[] createSFDescObjects(Element responseSObjects,
			String projectName) {
		NodeList results = responseSObjects.getChildNodes();
		String namespaceURI = null;
		// If the lookup throws, the failure is raised with its cause instead of leaving
		// namespaceURI null.
		try {
			namespaceURI = ServiceFacade.getService(projectName).getServiceNamespace();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Service namespace lookup failed for project " + projectName, e);
		}
		// One SFDescObject per child node of the response; each child is cast to MessageElement
		// and must carry name, soapType and nillable children, because getValue is called on them
		// without a null check.
		SFDescObject[] ret = new SFDescObject[results.getLength()];

		for (int i = 0; i < results.getLength(); i++) {
			MessageElement result = (MessageElement) results.item(i);
			ret[i] = new SFDescObject();
			ret[i].complexTypeName = result
					.getChildElement(new QName(namespaceURI, "name"))
					.getValue();
			Iterator<?> fields = result.getChildElements(new QName(namespaceURI,
					"fields"));
			ret[i].elements = new ArrayList<SFDescObjectField>(45);
			ret[i].childRelElements = new ArrayList<SFDescObjectField>(20);
			while (fields.hasNext()) {
				MessageElement element = (MessageElement) fields.next();
				SFDescObjectField field = new SFDescObjectField(
						element.getChildElement(
								new QName(
										namespaceURI,
										"name")
								).getValue(),
						element.getChildElement(
								new QName(
										namespaceURI,
										"soapType")
								).getValue(),
						element.getChildElement(
								new QName(
										namespaceURI,
										"nillable")
								).getValue());
				// The plain field goes in first, so any relationship field made from it comes
				// right after it.
				ret[i].elements.add(field);
				MessageElement typeNode = element.getChildElement(
						new QName(
								namespaceURI,
								"type"
								)
						);
				if(null != typeNode) {
					String typeNodeValue = typeNode.getValue();
					if ("reference".equalsIgnoreCase(typeNodeValue)) {
						// referenced type is "ens:Name" for name-pointing fields,
						// otherwise "ens:" followed by the <referenceTo> value
						StringBuffer refTypeName = new StringBuffer("ens:");
						MessageElement namePointingNode = element.getChildElement(
								new QName(namespaceURI, "namePointing")
						);
						// A true namePointing takes precedence over referenceTo. For example,
						// referenceTo "Account" without namePointing gives "ens:Account". If
						// neither child is present, the type stays "ens:".
						boolean setToName = false;
						if (null != namePointingNode) {
							String namePointingNodeValue = namePointingNode.getValue();
							if("true".equalsIgnoreCase(namePointingNodeValue)) {
								refTypeName.append("Name");
								setToName = true;
							}
						}
						if(!setToName) {
							MessageElement refernceToNode = element.getChildElement(
									new QName(namespaceURI, "referenceTo")
							);
							if (null != refernceToNode) {
								String referenceToValue = refernceToNode.getValue();
								refTypeName.append(referenceToValue);
							}
						}
						MessageElement relationshipNameNode = element.getChildElement(
								new QName(namespaceURI,
								"relationshipName")
						);
						
						// add a field named after the relationship, typed as the referenced object
						if(null != relationshipNameNode) {
							String relationshipNameNodeValue = relationshipNameNode.getValue();
							String referenceToNodeValue = refTypeName.toString();
							// Synthetic relationship fields are always marked not nillable.
							String nillable = "false";
							SFDescObjectField referencedField = new SFDescObjectField(relationshipNameNodeValue, referenceToNodeValue, nillable);
							ret[i].elements.add(referencedField);
						}
					}
				}
			}

			Iterator<?> childRelationshipsFields = null;
			childRelationshipsFields = result.getChildElements(
					new QName(namespaceURI, "childRelationships")
					);
			while (childRelationshipsFields.hasNext()) {
				MessageElement element = (MessageElement) childRelationshipsFields.next();
				MessageElement relationShipNameElement = element.getChildElement(
						new QName(namespaceURI, "relationshipName") 
				);
				// Child relationships without a relationshipName produce no field.
				if(null == relationShipNameElement) {
					continue;
				}
				String fieldName = relationShipNameElement.getValue();
				// Every child relationship is typed as this query-result type, whatever the child
				// object is.
				String soapType = "tns:TIBQueryResultTIB";
				String nillable = "false";
				SFDescObjectField field = new SFDescObjectField(
						fieldName,
						soapType,
						nillable);

				// The same field object is added to both lists, so elements always contains every
				// entry of childRelElements.
				ret[i].elements.add(field);
				ret[i].childRelElements.add(field);
			}
		}
		return ret;
	}

	public List<SFDescObjectField> getChildRelElements() {
		return childRelElements;
	}
}
