/*
 * Checks an OData orderby string. After trimming, it is split at commas, and every item must name
 * a metadata attribute flagged as output, optionally followed by asc or desc. Returns null when
 * valid, otherwise a message quoting the trimmed string.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Set;

import org.eclipse.emf.common.util.EMap;

public class ODataQueryOrderbyValidator {

	public static String validate(String orderbyStr, EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {

		String validatedField = null;
		boolean failed = false;
		
		if (orderbyStr != null && !orderbyStr.trim().isEmpty()) {
			
			orderbyStr = orderbyStr.trim();
		}
		
		if ((orderbyStr == null) || (orderbyStr.equals(""))) {
			failed = true;
		} else if (orderbyStr.endsWith(",")) {
			failed = true;
		} else {
			String[] orderByElements = orderbyStr.split(",");
			
			if (orderByElements.length != 1) { // more than one components with ","

				// Empty items between commas, as in "a,,b", trim to "" and fail in
				// checkIfComponentValid.
				for (String aComponent : orderByElements) {

					validatedField = checkIfComponentValid(aComponent,crmEntityAttributesMetadata);
					if (validatedField == null) {
						failed = true;
						break;
					}
				}
			} else { // only one component
				String onlyElement = orderByElements[0];
				validatedField = checkIfComponentValid(onlyElement,crmEntityAttributesMetadata);
				if (validatedField == null) {
					failed = true;
				}
			}
		}

		if (failed) {
			return "Please check orderby string " + orderbyStr;
		} else {
			return null; // valid
		}
	}
	

	private static String checkIfComponentValid(String input,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {
		
		input = input.trim();
		
		if (input.equals("")) {
			return null;
		}
		
		String possibleField;
		String order;
		// Splits on single spaces, so "name  desc" with two spaces yields three parts and fails.
		// The order keyword must be exactly lower-case asc or desc.
		String[] compomennts = input.split(" ");
		if (compomennts.length == 1) {
			possibleField = compomennts[0].trim();
			if (checkIfFieldIsOutput(possibleField, crmEntityAttributesMetadata)) {
				return possibleField;
			} else {
				return null;
			}

		} else if (compomennts.length > 2) {
			return null;
		} else {

			possibleField = compomennts[0].trim();
			if (checkIfFieldIsOutput(possibleField, crmEntityAttributesMetadata)) {

				order = compomennts[1].trim();
				if ((order.equals("asc")) || (order.equals("desc"))) {
					return possibleField;
				}
			}
			return null;
		}
	}
	
	private static boolean checkIfFieldIsOutput(String field,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {

		// A field missing from the metadata, or present but not flagged as output, is rejected.
		Set<String> attrKeyList = crmEntityAttributesMetadata.keySet();

		if (attrKeyList.contains(field)) {

			CRMEntityAttributesMetadata md = crmEntityAttributesMetadata.get(field);
			if (md.isAsOutput()) {
				return true;
			} else {
				return false;
			}
		} else {

			return false;
		}
	}
}
