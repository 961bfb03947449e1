// Stand-in for the Eclipse BPEL validator (not on Maven Central): the registered validator factories; every factory
// that knows an element gives a validator for it.
package org.eclipse.bpel.validator.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class RuleFactory {

	public static final RuleFactory INSTANCE = new RuleFactory();

	private final List<IFactory<Validator>> factories = new ArrayList<>();

	public List<IFactory<Validator>> getFactories() {
		return factories;
	}

	public void registerFactory(IFactory<Validator> factory) {
		if (!factories.contains(factory)) {
			factories.add(factory);
		}
	}

	/** The validators of the registered factories for an element, in the order the factories were registered. */
	public List<Validator> createValidators(QName qname) {
		List<Validator> validators = new ArrayList<>();
		for (IFactory<Validator> factory : factories) {
			Validator v = factory.create(qname);
			if (v != null) {
				validators.add(v);
			}
		}
		return validators;
	}
}
