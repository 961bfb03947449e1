/*
 * Creates objects of the three classes in the annoxtibco model, choosing which one by the EClass's
 * numeric classifier ID. init prefers a factory that is already registered under the package's
 * namespace URI in EMF's global package registry. It builds a new instance when the registry has
 * none, or when the lookup throws, in which case the exception is logged first. The IDs that
 * create switches on must match the IDs that the package implementation gives its EClasses: 0 for
 * DocumentRoot, 1 for ResourceAdapter and 2 for UserTransaction.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class AnnoxtibcoFactoryImpl extends EFactoryImpl implements AnnoxtibcoFactory {
	public static AnnoxtibcoFactory init() {
		try {
			// If some other factory type is registered under this URI, the cast throws
			// ClassCastException, which the catch below logs before falling back to a new factory.
			AnnoxtibcoFactory theAnnoxtibcoFactory = (AnnoxtibcoFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net/com.tibco.bw.java.annox"); 
			if (theAnnoxtibcoFactory != null) {
				return theAnnoxtibcoFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxtibcoFactoryImpl();
	}
	public AnnoxtibcoFactoryImpl() {
		super();
	}
	public EObject create(EClass eClass) {
		// The IDs follow the order in which the package creates its EClasses, so reordering them
		// there requires the same change here.
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createResourceAdapter();
			case 2: return createUserTransaction();
			default:
				// Any ID outside 0 to 2 ends here, for example the ID of an EClass from a
				// different package.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}
	@Override
	public ResourceAdapter createResourceAdapter() {
		ResourceAdapterImpl resourceAdapter = new ResourceAdapterImpl();
		return resourceAdapter;
	}
	@Override
	public UserTransaction createUserTransaction() {
		UserTransactionImpl userTransaction = new UserTransactionImpl();
		return userTransaction;
	}
	@Override
	public AnnoxtibcoPackage getAnnoxtibcoPackage() {
		// The cast assumes this factory was attached to the annoxtibco package, as happens when
		// the package passes its factory to its constructor.
		return (AnnoxtibcoPackage)getEPackage();
	}
	@Deprecated
	public static AnnoxtibcoPackage getPackage() {
		return AnnoxtibcoPackage.eINSTANCE;
	}
}
