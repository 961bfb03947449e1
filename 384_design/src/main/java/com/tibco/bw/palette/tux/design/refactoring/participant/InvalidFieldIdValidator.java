/*
 * Scans the input and output XSD schemas of a Tuxedo request/response activity and reports each
 * field whose ID maps to an unsupported field type. validate asks findDeclaration for the root
 * element of each direction. getEntries walks that element's children, and createEntry takes a
 * name and ID from each leaf and checks the ID's type with the Jolt SBuffer.TYPE helper. Each
 * schema is loaded into a fresh ResourceSet on every lookup.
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

public class InvalidFieldIdValidator {

	/**
	 * Input entries come before output entries in the returned list, and an empty list means no
	 * invalid IDs were found.
	 */
	public List<InvalidFieldIdEntry> validate(final EObject eObject, String projectName, String processName, String activityName) {
		XSDElementDeclaration declInput = findDeclaration(eObject, true);
		List<InvalidFieldIdEntry> entries = getEntries(declInput, projectName, processName, activityName);
		
		XSDElementDeclaration declOutput = findDeclaration(eObject, false);
		List<InvalidFieldIdEntry> entriesOutput = getEntries(declOutput, projectName, processName, activityName);
		List<InvalidFieldIdEntry> allEntries = new ArrayList<InvalidFieldIdEntry>();
		if(entries.size()>0) {
			allEntries.addAll(entries);
		}
		if(entriesOutput.size()>0) {
			allEntries.addAll(entriesOutput);
		}
		return allEntries;
		
	}
	
	/**
	 * Children named SERVICE_NAME are skipped. A child with nested elements is treated as a
	 * wrapper, and only the children of its first nested element are checked; a leaf child is
	 * checked directly. For example, a root with children SERVICE_NAME, AMT_10 and REC, where REC
	 * holds ROW and ROW holds X_5 and Y_6, leads to checks on AMT_10, X_5 and Y_6.
	 */
	private List<InvalidFieldIdEntry> getEntries(XSDElementDeclaration declInput, String projectName, String processName, String activityName) {
		List<InvalidFieldIdEntry> entries = new ArrayList<>();
		for(XSDElementDeclaration declInputChild: XSDUtility.getChildrenElements(declInput)) {
			String name = declInputChild.getName();
			List<XSDElementDeclaration> temp = XSDUtility.getChildrenElements(declInputChild);
			if(name.equals(RefactorConstants.SERVICE_NAME)){
				continue;
			}
			else if(temp.size()>0) {
				for(XSDElementDeclaration loop: XSDUtility.getChildrenElements(temp.get(0))) {
					InvalidFieldIdEntry entry = createEntry(loop, projectName, processName, activityName);
					if(entry != null) {
						entries.add(entry);
					}
				}					
			}
			else {
				InvalidFieldIdEntry entry = createEntry(declInputChild, projectName, processName, activityName);
				if(entry != null) {
					entries.add(entry);
				}
			}
			
		}
		return (entries.size() > 0 ? entries : Collections.emptyList());
	}
	
	private XSDElementDeclaration findDeclaration(final EObject eObject,boolean isInput) {
		XSDElementDeclaration decl = null;
		// Any other kind of model object yields null for both directions.
		if(eObject instanceof RequestResponse) {
			RequestResponse reqRes = (RequestResponse) eObject;
			// A missing input schema stops the lookup for both directions.
			if (reqRes == null || reqRes != null && (((reqRes.getInputSchema() == null)))) {
				return decl;
			}
			URI csresURI = EcoreUtil.getURI(reqRes);
			if (!csresURI.isPlatformResource() || csresURI.segmentCount() <= 0) {
				return decl;
			}
			// For a platform resource URI such as platform:/resource/MyProj/..., segment 0 is
			// "resource" and segment 1 is the project name.
			String projectName = csresURI.segment(1);
			String refFileName = null;
			
			String docRoot = null;
		
			if (isInput) {
				String inputSchema = reqRes.getInputSchema();
				refFileName = "/" + projectName + "/Schemas/Tuxedo/Input/" + reqRes.getInputSchema();
				
				// The schema file name must contain ".xsd". For example, "Order.xsd" gives the
				// file /MyProj/Schemas/Tuxedo/Input/Order.xsd and the root element
				// RfcRequest_Order.
				int  dotOffset = inputSchema.indexOf(".xsd");
				docRoot = "RfcRequest_"+inputSchema.substring(0, dotOffset);
				
			}else {
				String outputSchema = reqRes.getOutputSchema();
				if (outputSchema == null) {
					return decl;
				}
				refFileName = "/" + projectName + "/Schemas/Tuxedo/Output/" + reqRes.getOutputSchema();
				
				// The response side is derived the same way: "Order.xsd" gives the root element
				// RfcResponse_Order under the Output folder.
				int  dotOffset = outputSchema.indexOf(".xsd");
				docRoot = "RfcResponse_"+outputSchema.substring(0, dotOffset);
			}
				
			Resource resource = eObject.eResource();
			if (resource == null || refFileName == null) {
				return decl;
			}
			URI resourceURI = resource.getURI();
			URI refResURI = URI.createPlatformResourceURI(refFileName, true);
			// A new ResourceSet loads the schema separately from the resource set that holds the
			// activity.
			ResourceSet resourceSet = (ResourceSet) new ResourceSetImpl();
			XSDResourceImpl gvInstance = (XSDResourceImpl) resourceSet.getResource(refResURI, true);
			XSDSchema refXsdSchema = gvInstance.getSchema();			
			URI resovledResURI = null;
			String relativeLocationPath = null;
			if (resourceURI != null && refResURI != null) {
				resovledResURI = refResURI.deresolve(resourceURI, true, true, false);
				if (resovledResURI != null) {
					relativeLocationPath = resovledResURI.toString();
				}
			}		
			// The element is resolved only when the schema has loaded and its URI could be made
			// relative to the activity's resource URI.
			if (relativeLocationPath == null || refXsdSchema == null) {
				return decl;
			}		
			else
			{
				return refXsdSchema.resolveElementDeclaration(docRoot);
			}
		}
		return decl;
	}
	
	private InvalidFieldIdEntry createEntry(XSDElementDeclaration declInputChild, String projectName, String processName, 
			String activityName) {
		InvalidFieldIdEntry entry = null;
		String schemaLocationURL = "";
		String fieldId = "";
		String fieldName = "";
		// An explicit fieldID attribute in the Tuxedo plugin namespace takes priority. DOM
		// getAttributeNS returns an empty string when the attribute is absent, which sends control
		// to the name-based fallback.
		String fieldIdNs = declInputChild.getElement().getAttributeNS("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID");
		if(!fieldIdNs.isEmpty()) {
			fieldName = declInputChild.getName();
			fieldId = fieldIdNs;
		}
		else {
			String elementName = declInputChild.getName();
			// The fallback splits the name at its last underscore, so "ORDER_NO_1001" gives the
			// field name "ORDER_NO" and the ID "1001". The name must contain an underscore, and
			// the text after it must be numeric.
			int  underScoreOffset = elementName.lastIndexOf('_');
			fieldName = elementName.substring(0, underScoreOffset);
			fieldId = elementName.substring(underScoreOffset+1);
		}
		// The ID must parse as an integer. SBuffer.TYPE derives a field type from it, and that
		// type selects the branch below.
		int type = SBuffer.TYPE(Integer.valueOf(fieldId));
		boolean validFieldId = false;
		// field types 0..10 are the supported ones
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
				validFieldId = true;
				break;
			default:
				validFieldId = false;
				break;
			}
		// Supported types leave the entry null, and getEntries uses that null to drop valid
		// fields.
		if(!validFieldId) {
			entry = new InvalidFieldIdEntry();
			entry.setProjectName(projectName);
			entry.setProcessName(processName);
			entry.setActivityName(activityName);
			entry.setFieldName(fieldName);
			entry.setFieldId(fieldId);
		}
		return entry;
	}
}
