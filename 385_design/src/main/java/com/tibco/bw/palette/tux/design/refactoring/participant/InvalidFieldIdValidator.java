/*
 * Checks a request/response activity's Tuxedo input and output schemas for fields whose id maps to
 * an unsupported field type, returning one entry per such field. validate resolves each
 * direction's root element declaration by loading the XSD from the project's Schemas/Tuxedo
 * folder, walks its children, and has validateField judge each field. The methods keep no instance
 * state, and each call loads the schemas again into its own resource set.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

import bea.jolt.SBuffer;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class InvalidFieldIdValidator {

	/**
	 * Returns a new mutable list with input entries before output entries; an empty list means no
	 * inspected field had an unsupported type.
	 */
	public List<InvalidFieldIdEntry> validate(EObject eObject,
			String projectName, String processName, String activityName) {
		XSDElementDeclaration input = getSchemaDeclaration(eObject, true);
		XSDElementDeclaration output = getSchemaDeclaration(eObject, false);
		List<InvalidFieldIdEntry> inputInvalidEntries = collectInvalidEntries(
				input, projectName, processName, activityName);
		List<InvalidFieldIdEntry> outputInvalidEntries = collectInvalidEntries(
				output, projectName, processName, activityName);
		List<InvalidFieldIdEntry> consolidatedList = new ArrayList<InvalidFieldIdEntry>();
		if (inputInvalidEntries.size() > 0) {
			consolidatedList.addAll(inputInvalidEntries);
		}
		if (outputInvalidEntries.size() > 0) {
			consolidatedList.addAll(outputInvalidEntries);
		}
		return consolidatedList;
	}	

	/**
	 * A child that has sub-elements is treated as a container: only its first sub-element is
	 * taken, and that element's children are the fields checked. A child without sub-elements is
	 * itself a field. Returns the immutable empty list when nothing is found, which validate only
	 * reads.
	 */
	private List<InvalidFieldIdEntry> collectInvalidEntries(
			XSDElementDeclaration element, String projectName,
			String processName, String activityname) {
		List<XSDElementDeclaration> children = XSDUtility
				.getChildrenElements(element);
		List<InvalidFieldIdEntry> invalidEntries = new ArrayList<InvalidFieldIdEntry>();
		for (XSDElementDeclaration child : children) {
			InvalidFieldIdEntry entry = null;
			String elementName = child.getName();
			List<XSDElementDeclaration> listElements = XSDUtility
					.getChildrenElements(child);
			XSDElementDeclaration leaf = null;
			if (elementName.equals("ServiceName")) {
				continue;
			} else {
				if (listElements.size() > 0) {
					// Sub-elements after the first are not inspected.
					leaf = listElements.get(0);
					List<XSDElementDeclaration> grandchildren = XSDUtility
							.getChildrenElements(leaf);
					for (XSDElementDeclaration c : grandchildren) {
						entry = validateField(c, projectName, processName,
								activityname);
						if (entry != null)
							invalidEntries.add(entry);
					}
				} else {
					entry = validateField(child, projectName, processName,
							activityname);
					if (entry != null)
						invalidEntries.add(entry);
				}
			}
		}
		return invalidEntries.size() > 0 ? invalidEntries : Collections
				.emptyList();
	}	

	/**
	 * Yields null unless eObject is a RequestResponse with an input schema name and a platform
	 * resource URI; the output lookup also requires the input name. For input Order.xsd in project
	 * Proj, the path is /Proj/Schemas/Tuxedo/Input/Order.xsd and the declaration is
	 * RfcRequest_Order; output uses the Output folder and the RfcResponse_ prefix.
	 */
	private XSDElementDeclaration getSchemaDeclaration(EObject eObject,
			boolean isInput) {
		XSDElementDeclaration declaration = null;
		if (eObject instanceof RequestResponse) {
			RequestResponse reqResponse = (RequestResponse) eObject;
			// Only need to check when there is an input schema.
			String inputSchemaName = reqResponse.getInputSchema(), elementName = null, path = null, key = null, inSchemaName = null, projName = null, declarationName = null;
			if (inputSchemaName != null) {
				URI uri = EcoreUtil.getURI(reqResponse);
				int size = uri.segmentCount(), index = -1;
				URI oURI = null;
				if (uri.isPlatformResource() && size > 0) {
					// In platform:/resource/Proj/..., segment 0 is "resource", so segment 1 is the
					// project name.
					projName = uri.segment(1);
					if (isInput) {
						inSchemaName = inputSchemaName;
						path = "/" + projName + "/Schemas/Tuxedo/Input/"
								+ inSchemaName;
						elementName = inSchemaName;
						index = elementName.indexOf(".xsd");
						declarationName = "RfcRequest_"
								+ elementName.substring(0, index);
					} else {
						inSchemaName = reqResponse.getOutputSchema();
						if (inSchemaName != null) {
							path = "/" + projName + "/Schemas/Tuxedo/Output/"
									+ inSchemaName;
							elementName = inSchemaName;
							index = elementName.indexOf(".xsd");
							declarationName = "RfcResponse_"
									+ elementName.substring(0, index);
						}
					}

					Resource actualResource = eObject.eResource();
					URI actualResourceURI = null;
					// path stays null when there is no output schema name, so no lookup runs and
					// null is returned.
					if (actualResource != null && path != null) {
						actualResourceURI = actualResource.getURI();
						URI targetXSDURI = URI
								.createPlatformResourceURI(path, true);
						// A new resource set on each call loads the XSD apart from the resource
						// set that holds eObject.
						ResourceSet resourceSet = new ResourceSetImpl();
						final XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet
								.getResource(targetXSDURI, true);
						XSDSchema xsdSchema = xsdResource.getSchema();
						key = null;
						// The relative URI from the activity's resource to the schema only acts as
						// a non-null gate for the lookup below; its text is not used otherwise.
						if (actualResourceURI != null && targetXSDURI != null) {
							oURI = targetXSDURI.deresolve(actualResourceURI,
									true, true, false);
							if (oURI != null) {
								key = oURI.toString();
							}
						}
						if (key != null && xsdSchema != null) {
							declaration = xsdSchema
									.resolveElementDeclaration(declarationName);
						}
					}
				}
			}
		}
		return declaration;
	}

	/**
	 * Returns a filled entry when the field's type is unsupported, otherwise null.
	 */
	private InvalidFieldIdEntry validateField(XSDElementDeclaration child,
			String projectName, String processName, String activityName) {
		boolean isSupported = false;		
		Element childElement = child.getElement();
		String elementName = "", fieldId = "";
		fieldId = childElement.getAttributeNS(
				"http://www.tibco.com/namespaces/tnt/plugins/tuxedo",
				"fieldID");
		// The DOM returns an empty string when the attribute is absent, and then the id is taken
		// from the element name instead.
		if (!fieldId.isEmpty()) {
			elementName = child.getName();
		} else {
			// Example: AMOUNT_8193 gives the field name AMOUNT and the id 8193; when the attribute
			// is present, the whole name is kept.
			String concatenatedElementName = child.getName();
			final int lastIndexOf = concatenatedElementName.lastIndexOf('_');
			elementName = concatenatedElementName.substring(0, lastIndexOf);
			fieldId = concatenatedElementName.substring(lastIndexOf + 1);
		}		
		// The id text is parsed to an integer, and SBuffer.TYPE derives the type that the switch
		// tests.
		int type = SBuffer.TYPE(Integer.valueOf(fieldId));		
		// Field types 0 to 10 are supported
		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			isSupported = true;
			break;
		}
		// Only types outside the accepted cases produce an entry.
		if (!isSupported) {			
			InvalidFieldIdEntry invalidFieldEntry = new InvalidFieldIdEntry();
			invalidFieldEntry.setProjectName(projectName);
			invalidFieldEntry.setProcessName(processName);
			invalidFieldEntry.setActivityName(activityName);
			invalidFieldEntry.setFieldName(elementName);
			invalidFieldEntry.setFieldId(fieldId);
			return invalidFieldEntry;
		}
		return null;
	}
}
