// Stand-in for the process engine's BPEL extension model (not rebuilt): its package, built at run time: the
// extension activities (BPEL extension activities holding their configuration), the process information and its inline types.
package com.tibco.bx.bpelExtension.extensions.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;

public class ExtensionsPackageImpl extends EPackageImpl implements ExtensionsPackage {

	private ExtensionsPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				switch (eClass.getName()) {
				case "ActivityExtension": return new ActivityExtensionImpl();
				case "ReceiveEvent": return new ReceiveEventImpl();
				case "ProcessInfo": return new ProcessInfoImpl();
				case "InputBindings": return new InputBindingsImpl();
				case "Types": return new TypesImpl();
				case "DesignExpression": return new DesignExpressionImpl();
				case "Expression": return new ExpressionImpl();
				case "CriticalSection": return new CriticalSectionImpl();
				case "ExtActivity": return new ExtActivityImpl();
				case "ReferenceWire": return new ReferenceWireImpl();
				case "ProcessTemplateConfigurations": return new ProcessTemplateConfigurationsImpl();
				case "StartEvent": return new StartEventImpl();
				case "CallProcess": return new CallProcessImpl(eClass);
				case "InputBinding": return new InputBindingImpl(eClass);
				case "ProcessError": case "ProcessTemplateConfiguration":
					return new org.eclipse.emf.ecore.impl.DynamicEObjectImpl(eClass);
				default: return createInternalActivityConfig(eClass);
				}
			}
		});
	}

	public static ExtensionsPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof ExtensionsPackage) {
			return (ExtensionsPackage) registered;
		}
		ExtensionsPackageImpl p = new ExtensionsPackageImpl();
		p.setName("extensions");
		p.setNsPrefix("tibex");
		p.setNsURI(eNS_URI);
		EClass activity = type(p, "ActivityExtension", ActivityExtension.class, false, BPELPackage.eINSTANCE.getExtensionActivity());
		reference(activity, "config", EcorePackage.Literals.EOBJECT, -1);
		attribute(activity, "inputVariable", EcorePackage.Literals.ESTRING);
		attribute(activity, "outputVariable", EcorePackage.Literals.ESTRING);
		EClass starter = type(p, "ReceiveEvent", ReceiveEvent.class, false, BPELPackage.eINSTANCE.getExtensionActivity());
		reference(starter, "eventSource", EcorePackage.Literals.EOBJECT, 1);
		attribute(starter, "variable", EcorePackage.Literals.ESTRING);
		reference(activity, "faultHandler", (EClass) BPELPackage.eINSTANCE.getEClassifier("FaultHandler"), 1);
		attribute(starter, "eventTimeout", EcorePackage.Literals.ELONG);
		for (EClass c : new EClass[] { activity, starter }) {
			reference(c, "correlations", (EClass) BPELPackage.eINSTANCE.getEClassifier("Correlations"), 1);
			attribute(c, "policyRefs", EcorePackage.Literals.ESTRING).setUpperBound(-1);
			attribute(c, "governedObjectTypes", EcorePackage.Literals.ESTRING).setUpperBound(-1);
		}
		type(p, "ProcessInfo", ProcessInfo.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		EClass inputBindings = type(p, "InputBindings", com.tibco.bx.bpelExtension.extensions.InputBindings.class, false, BPELPackage.eINSTANCE.getExtensibleElement());
		reference(activity, "inputBindings", inputBindings, 1);
		// each of its tibex:inputBinding: an XSLT and its language
		EClass inputBinding = type(p, "InputBinding", null, false);
		attribute(inputBinding, "expressionLanguage", EcorePackage.Literals.ESTRING);
		attribute(inputBinding, "expression", EcorePackage.Literals.ESTRING);
		reference(inputBindings, "inputBinding", inputBinding, -1);
		EClass types = type(p, "Types", com.tibco.bx.bpelExtension.extensions.Types.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		reference(types, "schemas", org.eclipse.xsd.XSDPackage.Literals.XSD_SCHEMA, -1);
		reference(types, "definitions", WSDLPackage.eINSTANCE.getDefinition(), -1);
		EClass design = type(p, "DesignExpression", com.tibco.bx.bpelExtension.extensions.DesignExpression.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		attribute(design, "name", EcorePackage.Literals.ESTRING);
		reference(design, "expression", (EClass) BPELPackage.eINSTANCE.getEClassifier("Expression"), 1);
		EClass expression = type(p, "Expression", com.tibco.bx.bpelExtension.extensions.Expression.class, false);
		attribute(expression, "text", EcorePackage.Literals.ESTRING);
		attribute(expression, "language", EcorePackage.Literals.ESTRING);
		reference(starter, "activityTimeout", expression, 1);
		reference(starter, "activityTimeoutDesign", design, 1);
		for (String key : new String[] { "sequenceKey", "customId" }) {
			reference(starter, key, expression, 1);
			reference(starter, key + "Design", design, 1);
		}
		EClass lock = type(p, "CriticalSection", com.tibco.bx.bpelExtension.extensions.CriticalSection.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		attribute(lock, "variableName", EcorePackage.Literals.ESTRING);
		attribute(lock, "sharedLock", EcorePackage.Literals.EBOOLEAN);
		EClass ext = type(p, "ExtActivity", com.tibco.bx.bpelExtension.extensions.ExtActivity.class, false, BPELPackage.eINSTANCE.getExtensionActivity());
		attribute(ext, "type", EcorePackage.Literals.ESTRING);
		reference(ext, "config", EcorePackage.Literals.EOBJECT, 1);
		EClass startEvent = type(p, "StartEvent", com.tibco.bx.bpelExtension.extensions.StartEvent.class, false);
		attribute(startEvent, "eventType", EcorePackage.Literals.EJAVA_OBJECT);
		EClass error = type(p, "ProcessError", null, false);
		attribute(error, "name", EcorePackage.Literals.ESTRING);
		attribute(error, "error", EcorePackage.Literals.ESTRING);
		EClass call = type(p, "CallProcess", null, false);
		attribute(call, "subProcessName", EcorePackage.Literals.ESTRING);
		attribute(call, "moduleRef", EcorePackage.Literals.ESTRING);
		attribute(call, "spawn", EcorePackage.Literals.EBOOLEAN);
		reference(call, "dynamicNameExpression", (EClass) BPELPackage.eINSTANCE.getEClassifier("Expression"), 1);
		reference(call, "dynamicNameDesignExpression", design, 1);
		EClass wire = type(p, "ReferenceWire", com.tibco.bx.bpelExtension.extensions.ReferenceWire.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		attribute(wire, "processName", EcorePackage.Literals.ESTRING);
		attribute(wire, "serviceName", EcorePackage.Literals.ESTRING);
		attribute(wire, "inline", EcorePackage.Literals.EBOOLEAN);
		attribute(wire, "processConfigurationName", EcorePackage.Literals.ESTRING);
		EClass template = type(p, "ProcessTemplateConfiguration", null, false);
		attribute(template, "processName", EcorePackage.Literals.ESTRING);
		EClass templates = type(p, "ProcessTemplateConfigurations", com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		reference(templates, "processConfigurations", template, -1);
		addInternalActivityConfigs(p, design);
		contextTypes(p);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	@Override public EClass getActivityExtension() { return (EClass) getEClassifier("ActivityExtension"); }
	@Override public EClass getReceiveEvent() { return (EClass) getEClassifier("ReceiveEvent"); }
	@Override public EClass getProcessInfo() { return (EClass) getEClassifier("ProcessInfo"); }
	@Override public EClass getInputBindings() { return (EClass) getEClassifier("InputBindings"); }
	@Override public EClass getTypes() { return (EClass) getEClassifier("Types"); }

	// The internal activities' configurations that the migrators of the notify, wait, checkpoint and shared
	// variable activities create.

	private static void addInternalActivityConfigs(ExtensionsPackageImpl p, EClass design) {
		EClass expression = (EClass) BPELPackage.eINSTANCE.getEClassifier("Expression");
		EClass notify = type(p, "Notify", com.tibco.bx.bpelExtension.extensions.Notify.class, false);
		EClass wait = type(p, "WaitForNotification", com.tibco.bx.bpelExtension.extensions.WaitForNotification.class, false);
		for (EClass c : new EClass[] { notify, wait }) {
			attribute(c, "sharedResourceName", EcorePackage.Literals.ESTRING);
			reference(c, "key", expression, 1);
			reference(c, "keyDesign", design, 1);
		}
		reference(notify, "notificationTimeout", expression, 1);
		reference(notify, "notificationTimeoutDesign", design, 1);
		reference(wait, "activityTimeout", expression, 1);
		reference(wait, "activityTimeoutDesign", design, 1);
		EClass timeout = type(p, "OnNotificationTimeout", com.tibco.bx.bpelExtension.extensions.OnNotificationTimeout.class, false);
		attribute(timeout, "sharedResourceName", EcorePackage.Literals.ESTRING);
		attribute(timeout, "anyNotifyConfig", EcorePackage.Literals.EBOOLEAN);
		EClass receive = type(p, "ReceiveNotification", com.tibco.bx.bpelExtension.extensions.ReceiveNotification.class, false);
		attribute(receive, "sharedResourceName", EcorePackage.Literals.ESTRING);
		attribute(receive, "key", EcorePackage.Literals.ESTRING);
		EClass checkpoint = type(p, "Checkpoint", com.tibco.bx.bpelExtension.extensions.Checkpoint.class, false);
		reference(checkpoint, "dupKeyExpression", expression, 1);
		reference(checkpoint, "dupKeyDesignExpression", design, 1);
		reference(checkpoint, "activityTimeoutExpression", expression, 1);
		for (String name : new String[] { "GetSharedVariable", "SetSharedVariable" }) {
			EClass variable = type(p, name, name.startsWith("Get") ? com.tibco.bx.bpelExtension.extensions.GetSharedVariable.class
					: com.tibco.bx.bpelExtension.extensions.SetSharedVariable.class, false);
			attribute(variable, "variableName", EcorePackage.Literals.ESTRING);
			attribute(variable, "inline", EcorePackage.Literals.EBOOLEAN);
		}
	}

	private static EObject createInternalActivityConfig(EClass eClass) {
		switch (eClass.getName()) {
		case "Notify": return new NotifyImpl(eClass);
		case "WaitForNotification": return new WaitForNotificationImpl(eClass);
		case "OnNotificationTimeout": return new OnNotificationTimeoutImpl(eClass);
		case "ReceiveNotification": return new ReceiveNotificationImpl(eClass);
		case "Checkpoint": return new CheckpointImpl(eClass);
		case "GetSharedVariable": return new GetSharedVariableImpl(eClass);
		case "SetSharedVariable": return new SetSharedVariableImpl(eClass);
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The context parameters of an interface (their direction, the operations and faults that they are for, the
	 * element of an element parameter), the interface's context that holds them, and an activity's context variables.
	 */
	private static void contextTypes(ExtensionsPackageImpl p) {
		EClass parameter = type(p, "AbstractContextParameter", com.tibco.bx.bpelExtension.extensions.AbstractContextParameter.class, true);
		attribute(parameter, "name", EcorePackage.Literals.ESTRING);
		attribute(parameter, "direction", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(parameter, "operationNames", EcorePackage.Literals.ESTRING).setUpperBound(-1);
		attribute(parameter, "faultNames", EcorePackage.Literals.ESTRING).setUpperBound(-1);
		EClass element = type(p, "ElementContextParameter", com.tibco.bx.bpelExtension.extensions.ElementContextParameter.class, false, parameter);
		attribute(element, "contextElement", EcorePackage.Literals.EJAVA_OBJECT);
		EClass context = type(p, "InterfaceContext", com.tibco.bx.bpelExtension.extensions.InterfaceContext.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		reference(context, "parameters", parameter, -1);
		EClass variable = type(p, "ActivityContextVariable", com.tibco.bx.bpelExtension.extensions.ActivityContextVariable.class, false);
		reference(variable, "parameter", parameter, 1).setContainment(false);
		attribute(variable, "variableName", EcorePackage.Literals.ESTRING);
		EClass activityContext = type(p, "ActivityContext", com.tibco.bx.bpelExtension.extensions.ActivityContext.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		reference(activityContext, "contextVariables", variable, -1);
	}
}
