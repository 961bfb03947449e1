/*
 * Builds a composite in memory with the composite package's factory and runs the validator that
 * BWValidationFactory creates on it. The composite breaks three rules, and the test compares the
 * problems' message ids, in order, with the error codes of the three expected bundle messages. A
 * second call passes the module name instead of a composite and expects a ValidationException with
 * readable text.
 */
package com.tibco.bw.core.validation.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.core.validation.factory.BWValidationFactory;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.ModuleCompositeValidator;
import com.tibco.neo.localized.BundleMessage;

/**
 * A module's composite checked by the validation factory's composite validator: a module without components, a
 * module property given twice and a service that promotes nothing are each reported.
 */
class BWModuleCompositeValidatorTest {

	/**
	 * Creates any composite model object reflectively and sets its name feature; the class must
	 * have a feature called name.
	 */
	static EObject create(EClass eClass, String name) {
		EFactory factory = CompositePackage.eINSTANCE.getEFactoryInstance();
		EObject object = factory.create(eClass);
		object.eSet(eClass.getEStructuralFeature("name"), name);
		return object;
	}

	@Test
	void aModuleCompositeGetsAProblemForEachRuleItBreaks() throws Exception {
		CompositePackage p = CompositePackage.eINSTANCE;
		// No components are added, so the composite configuration warning is expected first.
		Composite composite = (Composite) create(p.getComposite(), "orders.module");
		composite.getProperties().add((CompositeProperty) create(p.getCompositeProperty(), "HttpPort"));
		composite.getProperties().add((CompositeProperty) create(p.getCompositeProperty(), "DbUrl"));
		// HttpPort a second time, which must give the property duplication error.
		composite.getProperties().add((CompositeProperty) create(p.getCompositeProperty(), "HttpPort"));
		// A promoted service that promotes nothing, which must give the service configuration
		// error.
		composite.getServices().add((PromotedService) create(p.getPromotedService(), "OrderService"));
		// Puts the composite in a resource with a composite file URI, as a loaded composite would
		// be.
		new XMIResourceImpl(URI.createURI("orders.module.composite")).getContents().add(composite);

		ModuleCompositeValidator validator = BWValidationFactory.INSTANCE.createModuleCompositeValidator();
		// Takes each problem's message.id in the order the validator reports them.
		List<String> ids = validator.validateComposite(composite).getAllProblems().stream()
				.map(problem -> (String) problem.getAttribute("message.id")).collect(Collectors.toList());
		// Error codes come from the bundle messages through the same helper, and assertEquals on
		// lists also checks their order.
		List<String> expected = List.of(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_CONFIG_WARNING,
				ResourcesMessageBundle.BW_VALIDATION_MODULE_PROPERTY_DUPLICATION_ERROR,
				ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_SERVICE_CONFIG_ERROR).stream()
				.map((BundleMessage m) -> BWCoreValidationHelper.getErrorCode(m)).collect(Collectors.toList());
		assertEquals(expected, ids);

		// Passing the module name instead of a composite model makes the validator throw.
		String error = assertThrows(ValidationException.class, () -> validator.validateComposite("orders.module")).getMessage();
		// the coding error shows its text, not the bare key
		assertTrue(error.endsWith("The composite model is not valid com.tibco.amf.sca.model.composite.Composite."), error);
	}
}
