/*
 * Wraps an ExecuteRequest in an EMFProperty of a Configuration, which is where the signature reads
 * the activity's model from. It checks the element names of the input and output declarations, and
 * the type of the result's value element before and after ParseResult is set. names flattens an
 * element and the declarations nested in its types into one list. value picks the first
 * declaration called "value" in the result's schema.
 */
package com.tibco.bw.palette.dynamicscrm.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.dynamicscrm.design.executerequest.ExecuteRequestSignature;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Dynamics CRM (SOAP) execute request: the request and result that its runtime reads and builds. */
class DynamicsCRMSignaturesTest {

	@Test
	void executeRequestTakesARequestAndItsResultValuesAreTextUnlessParsed() {
		ExecuteRequest execute = DynamicscrmFactory.eINSTANCE.createExecuteRequest();
		Configuration config = ActivityConfigFactory.eINSTANCE.createConfiguration();
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(execute);
		// Without this property in the configuration, the signature has no ExecuteRequest to read
		// the ParseResult flag from.
		config.getProperties().add(property);
		ExecuteRequestSignature signature = new ExecuteRequestSignature();

		assertEquals(List.of("request", "Parameters", "KeyValuePairOfstringanyType", "key", "value", "RequestName"),
				names(signature.getInputType(config)));
		XSDElementDeclaration text = signature.getOutputType(config);
		assertEquals(List.of("ExecuteResult", "ResponseName", "Results", "KeyValuePairOfstringanyType", "key", "value"), names(text));
		// With ParseResult left false, result values are typed as plain strings.
		assertEquals("string", value(text).getTypeDefinition().getName());
		execute.setParseResult(true);
		// The same configuration is reused, so the only change between the two output types is the
		// flag set just above.
		assertEquals("anyType", value(signature.getOutputType(config)).getTypeDefinition().getName());
	}

	private static XSDElementDeclaration value(XSDElementDeclaration result) {
		// Searches the whole schema in document order, not only the result element, and returns
		// the first match; null comes back when there is no such declaration, and the caller's
		// getTypeDefinition would then throw.
		for (Iterator<EObject> contents = result.getSchema().eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration && "value".equals(((XSDElementDeclaration) content).getName())) {
				return (XSDElementDeclaration) content;
			}
		}
		return null;
	}

	/** The element and the elements that its types declare inside it, in document order. */
	private static List<String> names(XSDElementDeclaration element) {
		List<String> names = new ArrayList<>(List.of(element.getName()));
		collect(element.getTypeDefinition(), names);
		return names;
	}

	private static void collect(EObject type, List<String> names) {
		// eAllContents already walks the nested anonymous types, but a named type that a local
		// element refers to is not contained there, so it is walked through the recursion below.
		for (Iterator<EObject> contents = type.eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration local = (XSDElementDeclaration) content;
				names.add(local.getName());
				// Only named types ending in "Type" are followed; anyType is excluded because its
				// content is not part of the signature.
				if (local.getTypeDefinition() != null && local.getTypeDefinition().getName() != null
						&& local.getTypeDefinition().getName().endsWith("Type") && !"anyType".equals(local.getTypeDefinition().getName())) {
					collect(local.getTypeDefinition(), names);
				}
			}
		}
	}
}
