// Stand-in for the process engine's BPEL extension model (not rebuilt): the factory of its objects.
package com.tibco.bx.bpelExtension.extensions;

public interface ExtensionsFactory {

	ExtensionsFactory eINSTANCE = new ExtensionsFactory() {
	};

	default ActivityExtension createActivityExtension() {
		return (ActivityExtension) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getActivityExtension());
	}

	default InputBindings createInputBindings() {
		return (InputBindings) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getInputBindings());
	}

	default Types createTypes() {
		return (Types) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getTypes());
	}
}
