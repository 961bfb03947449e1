/*
 * Checks an OData filter expression. Parentheses must first balance across the whole string. The
 * text is then split at and/or, and each condition has its grouping brackets stripped before
 * SingleFilterConditionHandler checks it against the entity metadata. Returns the first warning,
 * or null when every condition passes.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import org.eclipse.emf.common.util.EMap;

public class ODataQueryFilterValidator {
	
	public static String validate(String filterStr,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {
	
		String warnStr = null;
				
		// Check if the logical grouping with '(' and ')' are in good form
		if (!checkIfGroupingWellFormed(filterStr)) {
			return "Check logical grouping formation in " + filterStr;
		}
		
		// The keywords need whitespace on both sides and match in any case, so "a eq 1 AND b eq 2"
		// gives two conditions.
		String regex1 = "\\s+(?i)(and|or)\\s+";
		String[] splitStr = filterStr.split(regex1);
		
		String condition = null;
		
		for (String s : splitStr) {
			
			condition = s;
			
			// trim whitespace from the condition
			condition = condition.trim();
			
			condition = stripBracketsForProcessing(condition);
			
			// Check if valid filter condition
			warnStr = SingleFilterConditionHandler.checkIfValidFilterCondition(condition,crmEntityAttributesMetadata);
			
			// stop at the first invalid condition
			if (warnStr != null) {
				break;
			}
				
		}
		
		return warnStr;
	}
	
	// Utility method to remove starting and closing brackets (grouping) to ease processing.
	private static String stripBracketsForProcessing(String str) {
		
		// Strips every leading '(' and reduces a run of trailing ')' to one. That last ')' is
		// dropped only if no '(' remains. For example, "(CONTAINS(f,'x'))" becomes
		// "CONTAINS(f,'x')" and keeps its call brackets.
		while (!str.isEmpty() && str.charAt(0) == '(') {
			str = str.substring(1,str.length());
		}
		
		int len = str.length();
		if ( len > 0 && str.charAt(len-1) == ')' ) {	
			while (len > 1 && str.charAt(len-2) == ')') {
				str = str.substring(0,len-1);
				len--;
			}
		}
		
		if ( ( !str.contains("(") ) && len > 0 && ( str.charAt(len-1) == ')') ) {	
			str = str.substring(0,len-1);
		}
		
		return str;
	}
	
	private static boolean checkIfGroupingWellFormed(String str) {
		
		char[] cArray = str.toCharArray();
		int cArrayLength = cArray.length;
		
		// Empty input fails here before any index is read. A leading ')' or a trailing '(' can
		// never be well formed.
		if (cArrayLength == 0 || cArray[0] == ')') {
			return false;
		}
		
		if (cArray[cArrayLength-1] == '(') {
			return false;
		}
		
		int count = 0;
		
		for (int i=0;i<cArrayLength;i++) {
			
			if (cArray[i] == '(') {
				count++;
			} else if (cArray[i] == ')') {
				count--;
			}
		}
		
		if (count != 0) {
			return false;
		}
		
		return true;
	}

}
