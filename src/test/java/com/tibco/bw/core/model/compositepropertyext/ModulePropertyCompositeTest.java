/*
 * Registers the module property descriptor and checks that the factory registered for the SCA
 * composite namespace is BWModulePropertyFactoryImpl. It then builds two composites and a property
 * through that factory. The checks cover that the property is a ModuleProperty, its container and
 * composite feature, a switch reading it, and that moving or removing it updates its container.
 */
package com.tibco.bw.core.model.compositepropertyext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.Test;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.util.ModulePropertySwitch;

/**
 * With the module property descriptor registered under the SCA namespace, the SCA factory makes module composites
 * whose properties are module properties, each held by (and knowing) its composite.
 */
class ModulePropertyCompositeTest {

	@Test
	void theRegisteredFactoryMakesCompositesThatHoldModuleProperties() {
		ModulePropertyPackageDescriptor.register();
		// Registering a second time still leaves the module property factory under the SCA
		// namespace, as the next check shows.
		ModulePropertyPackageDescriptor.register();
		EFactory factory = EPackage.Registry.INSTANCE.getEFactory(CompositePackage.eNS_URI);
		assertTrue(factory instanceof BWModulePropertyFactoryImpl);

		Composite first = (Composite) factory.create(CompositePackage.eINSTANCE.getComposite());
		Composite second = (Composite) factory.create(CompositePackage.eINSTANCE.getComposite());
		EClass propertyClass = CompositePackage.eINSTANCE.getCompositeProperty();
		CompositeProperty port = (CompositeProperty) factory.create(propertyClass);
		// Name and value are set reflectively, by the features' names in the composite property
		// class.
		port.eSet(propertyClass.getEStructuralFeature("name"), "HttpPort");
		port.eSet(propertyClass.getEStructuralFeature("simpleValue"), "8080");
		first.getProperties().add(port);

		assertTrue(port instanceof ModuleProperty);
		assertSame(first, port.eContainer());
		assertSame(first, port.eGet(propertyClass.getEStructuralFeature("composite")));
		// The switch dispatches the module property to caseCompositeProperty, giving
		// "HttpPort=8080".
		String read = new ModulePropertySwitch<String>() {
			@Override
			public String caseCompositeProperty(CompositeProperty object) {
				return object.getName() + "=" + object.getSimpleValue();
			}
		}.doSwitch(port);
		assertEquals("HttpPort=8080", read);

		// A contained object has one container, so adding it to the second composite takes it out
		// of the first.
		second.getProperties().add(port);
		assertTrue(first.getProperties().isEmpty());
		assertSame(second, port.eContainer());
		second.getProperties().remove(port);
		// Removing it from its composite leaves it with no container.
		assertNull(port.eContainer());
	}
}
