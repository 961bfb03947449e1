// Stand-in for the process engine's BPEL extension model (not rebuilt): the factory of its objects.
package com.tibco.bx.bpelExtension.extensions;

public interface ExtensionsFactory {

	ExtensionsFactory eINSTANCE = new ExtensionsFactory() {
	};

	default ActivityExtension createActivityExtension() {
		return (ActivityExtension) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getActivityExtension());
	}

	/** The bindings of a process reference, configured inline on its partner link. */
	default ReferenceBinding createReferenceBinding() {
		return new com.tibco.bx.bpelExtension.extensions.impl.ReferenceBindingImpl();
	}

	default InputBindings createInputBindings() {
		return (InputBindings) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getInputBindings());
	}

	default DesignExpression createDesignExpression() {
		return (DesignExpression) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier("DesignExpression"));
	}

	default CriticalSection createCriticalSection() {
		return (CriticalSection) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier("CriticalSection"));
	}

	private static org.eclipse.emf.ecore.EObject create(String name) {
		return ExtensionsPackage.eINSTANCE.getEFactoryInstance().create((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier(name));
	}

	default ExtActivity createExtActivity() { return (ExtActivity) create("ExtActivity"); }
	default StartEvent createStartEvent() { return (StartEvent) create("StartEvent"); }
	default ProcessError createProcessError() { return (ProcessError) create("ProcessError"); }
	default ReferenceWire createReferenceWire() { return (ReferenceWire) create("ReferenceWire"); }
	default CallProcess createCallProcess() { return (CallProcess) create("CallProcess"); }
	default ProcessTemplateConfiguration createProcessTemplateConfiguration() { return (ProcessTemplateConfiguration) create("ProcessTemplateConfiguration"); }
	default ProcessTemplateConfigurations createProcessTemplateConfigurations() { return (ProcessTemplateConfigurations) create("ProcessTemplateConfigurations"); }

	default Expression createExpression() {
		return (Expression) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier("Expression"));
	}

	default Types createTypes() {
		return (Types) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getTypes());
	}

	// The internal activities' configurations that the migrators of the notify, wait, checkpoint and shared
	// variable activities create.

	default Notify createNotify() { return (Notify) create("Notify"); }
	default WaitForNotification createWaitForNotification() { return (WaitForNotification) create("WaitForNotification"); }
	default OnNotificationTimeout createOnNotificationTimeout() { return (OnNotificationTimeout) create("OnNotificationTimeout"); }
	default ReceiveNotification createReceiveNotification() { return (ReceiveNotification) create("ReceiveNotification"); }
	default Checkpoint createCheckpoint() { return (Checkpoint) create("Checkpoint"); }
	default GetSharedVariable createGetSharedVariable() { return (GetSharedVariable) create("GetSharedVariable"); }
	default SetSharedVariable createSetSharedVariable() { return (SetSharedVariable) create("SetSharedVariable"); }
	default InterfaceContext createInterfaceContext() { return new com.tibco.bx.bpelExtension.extensions.impl.InterfaceContextImpl(); }
	default ElementContextParameter createElementContextParameter() { return new com.tibco.bx.bpelExtension.extensions.impl.ElementContextParameterImpl(); }
	default ActivityContext createActivityContext() { return new com.tibco.bx.bpelExtension.extensions.impl.ActivityContextImpl(); }
	default ActivityContextVariable createActivityContextVariable() { return new com.tibco.bx.bpelExtension.extensions.impl.ActivityContextVariableImpl(); }
}
