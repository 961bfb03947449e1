/*
 * Property tester that is true when the receiver is an OData Schema, or when an
 * IStructuredSelection, array or list with exactly one element holds a Schema; it ignores the
 * property, arguments and expected value.
 */
package com.tibco.bw.binding.odata.design.refactoring.util;

import com.tibco.bw.odata.model.Schema;

import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.jface.viewers.IStructuredSelection;

public class MatchODataSchemaRefactoringTester extends PropertyTester {

	public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
		if (receiver instanceof Schema) {
			return true;
		}

		// Each container type is checked only when it has exactly one element, so selecting two
		// schemas, or none, returns false.
		if (receiver instanceof IStructuredSelection && ((IStructuredSelection) receiver).size() == 1) {
			Object object = ((IStructuredSelection) receiver).getFirstElement();
			if (object instanceof Schema){
				return true;
			}
		} else if (receiver instanceof Object[] && ((Object[]) receiver).length == 1) {
			Object object = ((Object[]) receiver)[0];
			if (object instanceof Schema){
				return true;
			}
		}else if (receiver instanceof List && ((List<?>) receiver).size() == 1) {
			Object object = ((List<?>) receiver).get(0);
			if (object instanceof Schema){
				return true;
			}
		}

		// Any other receiver type, including null, reaches this point and fails the test.
		return false;
	}

}
