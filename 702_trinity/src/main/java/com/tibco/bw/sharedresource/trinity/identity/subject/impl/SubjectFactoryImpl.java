package com.tibco.bw.sharedresource.trinity.identity.subject.impl;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectFactory;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SubjectFactoryImpl extends EFactoryImpl implements SubjectFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static SubjectFactory init() {
		try {
			SubjectFactory theSubjectFactory = (SubjectFactory)EPackage.Registry.INSTANCE.getEFactory(SubjectPackage.eNS_URI);
			if (theSubjectFactory != null) {
				return theSubjectFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SubjectFactoryImpl();
	}

	public SubjectFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SubjectPackage.SUBJECT_CONFIGURATION: return createSubjectConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SubjectConfiguration createSubjectConfiguration() {
		SubjectConfigurationImpl subjectConfiguration = new SubjectConfigurationImpl();
		return subjectConfiguration;
	}

	public SubjectPackage getSubjectPackage() {
		return (SubjectPackage)getEPackage();
	}

	@Deprecated
	public static SubjectPackage getPackage() {
		return SubjectPackage.eINSTANCE;
	}

} //SubjectFactoryImpl
