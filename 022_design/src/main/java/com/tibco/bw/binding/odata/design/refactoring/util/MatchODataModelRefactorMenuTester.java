/*
 * Property tester that is true when the receiver is an OData Schema, or when a selection, array or
 * list holding exactly one element holds a Schema; the property name, arguments and expected value
 * are not consulted.
 */
package com.tibco.bw.binding.odata.design.refactoring.util;

import com.tibco.bw.odata.model.Schema;

import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.jface.viewers.IStructuredSelection;

public class MatchODataModelRefactorMenuTester extends PropertyTester {

	public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
		if (receiver instanceof Schema) {
			return true;
		}

		Object element = null;

		// Only single-element containers are unwrapped, so a multi-selection or empty selection
		// leaves element null and the test fails.
		if (receiver instanceof IStructuredSelection && ((IStructuredSelection) receiver).size() == 1) {
			element = ((IStructuredSelection) receiver).getFirstElement();
		} else if (receiver instanceof Object[] && ((Object[]) receiver).length == 1) {
			element = ((Object[]) receiver)[0];
		} else if (receiver instanceof List && ((List<?>) receiver).size() == 1) {
			element = ((List<?>) receiver).get(0);
		}
		
		// instanceof is false for null, which covers both unmatched receivers and empty
		// selections.
		if(element instanceof Schema){
			return true;
		}

		return false;
	}

}
