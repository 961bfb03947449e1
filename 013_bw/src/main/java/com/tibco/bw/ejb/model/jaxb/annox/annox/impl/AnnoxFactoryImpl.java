/*
 * Supplies the instances of the annox model classes. init() first asks the global EMF package
 * registry for a factory already registered under this model's namespace, and only builds a new
 * one if none is found. create() maps an EClass's classifier ID to one of the six concrete
 * constructors, so the IDs used here must match the classifier order of the package. The remaining
 * create methods each return a fresh, empty object with no container.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annox.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig;
import com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Field;
import com.tibco.bw.ejb.model.jaxb.annox.annox.Method;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AnnoxFactoryImpl extends EFactoryImpl implements AnnoxFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static AnnoxFactory init() {
		// Any exception during the registry lookup or the cast is logged through the Ecore plugin
		// and then ignored. The method falls through to a new factory, so init never returns null.
		try {
			AnnoxFactory theAnnoxFactory = (AnnoxFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net"); 
			if (theAnnoxFactory != null) {
				return theAnnoxFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public AnnoxFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The classifier ID picks the implementation; for example, an EClass with ID 3 yields a
		// new DocumentRootImpl. Any ID outside 0 to 5 throws IllegalArgumentException naming the
		// class.
		switch (eClass.getClassifierID()) {
			case 0: return createPackage();
			case 1: return createClass();
			case 2: return createClassMemberConfig();
			case 3: return createDocumentRoot();
			case 4: return createField();
			case 5: return createMethod();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public com.tibco.bw.ejb.model.jaxb.annox.annox.Package createPackage() {
		PackageImpl package_ = new PackageImpl();
		return package_;
	}

	public com.tibco.bw.ejb.model.jaxb.annox.annox.Class createClass() {
		ClassImpl class_ = new ClassImpl();
		return class_;
	}

	public ClassMemberConfig createClassMemberConfig() {
		ClassMemberConfigImpl classMemberConfig = new ClassMemberConfigImpl();
		return classMemberConfig;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public Field createField() {
		FieldImpl field = new FieldImpl();
		return field;
	}

	public Method createMethod() {
		MethodImpl method = new MethodImpl();
		return method;
	}

	public AnnoxPackage getAnnoxPackage() {
		// This cast relies on the package attached to this factory being the AnnoxPackage;
		// getEPackage is inherited from EFactoryImpl.
		return (AnnoxPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static AnnoxPackage getPackage() {
		// Returns the static package singleton rather than the package attached to a particular
		// factory instance.
		return AnnoxPackage.eINSTANCE;
	}

} //AnnoxFactoryImpl
