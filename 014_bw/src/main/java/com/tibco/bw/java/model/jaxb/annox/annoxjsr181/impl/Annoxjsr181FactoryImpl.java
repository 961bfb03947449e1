package com.tibco.bw.java.model.jaxb.annox.annoxjsr181.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Factory;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.WebMethod;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class Annoxjsr181FactoryImpl extends EFactoryImpl implements Annoxjsr181Factory {
	public static Annoxjsr181Factory init() {
		try {
			Annoxjsr181Factory theAnnoxjsr181Factory = (Annoxjsr181Factory)EPackage.Registry.INSTANCE.getEFactory(Annoxjsr181Package.eNS_URI);
			if (theAnnoxjsr181Factory != null) {
				return theAnnoxjsr181Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new Annoxjsr181FactoryImpl();
	}

	public Annoxjsr181FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case Annoxjsr181Package.WEB_METHOD: return createWebMethod();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public WebMethod createWebMethod() {
		WebMethodImpl webMethod = new WebMethodImpl();
		return webMethod;
	}

	public Annoxjsr181Package getAnnoxjsr181Package() {
		return (Annoxjsr181Package)getEPackage();
	}

	@Deprecated
	public static Annoxjsr181Package getPackage() {
		return Annoxjsr181Package.eINSTANCE;
	}

} //Annoxjsr181FactoryImpl
