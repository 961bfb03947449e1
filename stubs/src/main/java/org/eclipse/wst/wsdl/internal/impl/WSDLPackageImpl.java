// Stand-in for the Eclipse WSDL model's package (not on Maven Central): its metadata, built at run time in the
// real model's feature order, so that the models extending it get the same feature IDs.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.WSDLPackage;

public class WSDLPackageImpl extends EPackageImpl implements WSDLPackage {

	private EClass wsdlElement, extensibleElement, extensibilityElement, definition, types, message, part, portType, operation, binding,
			bindingOperation, service, port, importClass, input, output, fault, bindingInput, bindingOutput;

	private WSDLPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				// The factory picks the class by the EClass's name alone, so an EClass of another
				// package named, for example, "Definition" also gives a DefinitionImpl; EMF's
				// generated factories switch on the classifier ID of their own package's classes
				// instead.
				switch (eClass.getName()) {
				case "Definition": return new DefinitionImpl();
				case "Types": return new TypesImpl();
				case "Message": return new MessageImpl();
				case "Part": return new PartImpl();
				case "PortType": return new PortTypeImpl();
				case "Operation": return new OperationImpl();
				case "Binding": return new BindingImpl();
				case "BindingOperation": return new BindingOperationImpl();
				case "Service": return new ServiceImpl();
				case "Port": return new PortImpl();
				case "Import": return new ImportImpl();
				case "Input": return new InputImpl();
				case "Output": return new OutputImpl();
				case "Fault": return new FaultImpl();
				case "BindingInput": return new BindingInputImpl();
				case "BindingOutput": return new BindingOutputImpl();
				case "UnknownExtensibilityElement": return new UnknownExtensibilityElementImpl();
				// No XSDSchemaExtensibilityElement class is built in init or handled here, so this
				// factory cannot create one, unlike the Eclipse WSDL factory, which has
				// createXSDSchemaExtensibilityElement; asking for it, or for any abstract class
				// such as WSDLElement, throws.
				default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
				}
			}
		});
	}

	public static WSDLPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof WSDLPackage) {
			return (WSDLPackage) registered;
		}
		WSDLPackageImpl p = new WSDLPackageImpl();
		p.setName("wsdl");
		p.setNsPrefix("wsdl");
		p.setNsURI(eNS_URI);
		p.wsdlElement = type(p, "WSDLElement", WSDLElement.class, true);
		// The DOM elements and element types are the document's, not saved with the model.
		attribute(p.wsdlElement, "documentationElement", EcorePackage.Literals.EJAVA_OBJECT).setTransient(true);
		attribute(p.wsdlElement, "element", EcorePackage.Literals.EJAVA_OBJECT).setTransient(true);
		p.extensibleElement = type(p, "ExtensibleElement", ExtensibleElement.class, true, p.wsdlElement);
		p.extensibilityElement = type(p, "ExtensibilityElement", ExtensibilityElement.class, true, p.wsdlElement);
		reference(p.extensibleElement, "eExtensibilityElements", p.extensibilityElement, -1);
		attribute(p.extensibilityElement, "required", EcorePackage.Literals.EBOOLEAN);
		attribute(p.extensibilityElement, "elementType", EcorePackage.Literals.EJAVA_OBJECT).setTransient(true);
		type(p, "UnknownExtensibilityElement", org.eclipse.wst.wsdl.UnknownExtensibilityElement.class, false, p.extensibilityElement);
		p.definition = type(p, "Definition", Definition.class, false, p.extensibleElement);
		p.types = type(p, "Types", Types.class, false, p.extensibleElement);
		p.message = type(p, "Message", Message.class, false, p.extensibleElement);
		p.part = type(p, "Part", Part.class, false, p.extensibleElement);
		p.portType = type(p, "PortType", PortType.class, false, p.extensibleElement);
		p.operation = type(p, "Operation", Operation.class, false, p.extensibleElement);
		p.binding = type(p, "Binding", Binding.class, false, p.extensibleElement);
		p.bindingOperation = type(p, "BindingOperation", BindingOperation.class, false, p.extensibleElement);
		p.service = type(p, "Service", Service.class, false, p.extensibleElement);
		p.port = type(p, "Port", Port.class, false, p.extensibleElement);
		p.importClass = type(p, "Import", Import.class, false, p.extensibleElement);
		p.input = type(p, "Input", Input.class, false, p.extensibleElement);
		p.output = type(p, "Output", Output.class, false, p.extensibleElement);
		p.fault = type(p, "Fault", Fault.class, false, p.extensibleElement);
		p.bindingInput = type(p, "BindingInput", BindingInput.class, false, p.extensibleElement);
		p.bindingOutput = type(p, "BindingOutput", BindingOutput.class, false, p.extensibleElement);
		attribute(p.definition, "targetNamespace", EcorePackage.Literals.ESTRING);
		reference(p.definition, "eTypes", p.types, 1);
		reference(p.definition, "eMessages", p.message, -1);
		reference(p.definition, "ePortTypes", p.portType, -1);
		reference(p.definition, "eBindings", p.binding, -1);
		reference(p.definition, "eServices", p.service, -1);
		attribute(p.binding, "qName", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(p.definition, "qName", EcorePackage.Literals.EJAVA_OBJECT);
		reference(p.binding, "eBindingOperations", p.bindingOperation, -1);
		attribute(p.bindingOperation, "name", EcorePackage.Literals.ESTRING);
		attribute(p.service, "qName", EcorePackage.Literals.EJAVA_OBJECT);
		reference(p.service, "ePorts", p.port, -1);
		attribute(p.port, "name", EcorePackage.Literals.ESTRING);
		attribute(p.message, "qName", EcorePackage.Literals.EJAVA_OBJECT);
		reference(p.message, "eParts", p.part, -1);
		attribute(p.part, "name", EcorePackage.Literals.ESTRING);
		attribute(p.part, "elementName", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(p.part, "typeName", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(p.portType, "qName", EcorePackage.Literals.EJAVA_OBJECT);
		reference(p.portType, "eOperations", p.operation, -1);
		attribute(p.operation, "name", EcorePackage.Literals.ESTRING);
		reference(p.definition, "eImports", p.importClass, -1);
		attribute(p.importClass, "namespaceURI", EcorePackage.Literals.ESTRING);
		attribute(p.importClass, "locationURI", EcorePackage.Literals.ESTRING);
		for (EClass reference : new EClass[] { p.input, p.output, p.fault }) {
			attribute(reference, "name", EcorePackage.Literals.ESTRING);
			attribute(reference, "messageName", EcorePackage.Literals.EJAVA_OBJECT);
		}
		reference(p.operation, "eInput", p.input, 1);
		reference(p.operation, "eOutput", p.output, 1);
		reference(p.operation, "eFaults", p.fault, -1);
		reference(p.bindingOperation, "eBindingInput", p.bindingInput, 1);
		reference(p.bindingOperation, "eBindingOutput", p.bindingOutput, 1);
		attribute(p.port, "bindingName", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(p.binding, "portTypeName", EcorePackage.Literals.EJAVA_OBJECT);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	/** A class of this package, abstract or not, with its supertypes. */
	public static EClass type(EPackage p, String name, Class<?> instanceClass, boolean isAbstract, EClass... superTypes) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		for (EClass s : superTypes) {
			c.getESuperTypes().add(s);
		}
		p.getEClassifiers().add(c);
		return c;
	}

	public static EAttribute attribute(EClass owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	/** A containment reference, one (upper 1) or many (-1). */
	public static EReference reference(EClass owner, String name, EClass type, int upper) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(upper);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	@Override public EClass getWSDLElement() { return wsdlElement; }
	@Override public EClass getExtensibleElement() { return extensibleElement; }
	@Override public EClass getExtensibilityElement() { return extensibilityElement; }
	@Override public EClass getDefinition() { return definition; }
	@Override public EClass getTypes() { return types; }
	@Override public EClass getMessage() { return message; }
	@Override public EClass getPart() { return part; }
	@Override public EClass getPortType() { return portType; }
	@Override public EClass getOperation() { return operation; }
	@Override public EClass getBinding() { return binding; }
	@Override public EClass getBindingOperation() { return bindingOperation; }
	@Override public EClass getService() { return service; }
	@Override public EClass getPort() { return port; }
	@Override public EClass getImport() { return importClass; }
	@Override public EClass getInput() { return input; }
	@Override public EClass getOutput() { return output; }
	@Override public EClass getFault() { return fault; }
	@Override public EClass getBindingInput() { return bindingInput; }
	@Override public EClass getBindingOutput() { return bindingOutput; }
}
