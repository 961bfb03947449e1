package com.tibco.bw.sharedresource.jde.model.jde.impl;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdeFactory;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class JdeFactoryImpl extends EFactoryImpl implements JdeFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static JdeFactory init() {
		try {
			JdeFactory theJdeFactory = (JdeFactory)EPackage.Registry.INSTANCE.getEFactory(JdePackage.eNS_URI);
			if (theJdeFactory != null) {
				return theJdeFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JdeFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public JdeFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JdePackage.JDE_CONNECTION: return createJDEConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public JDEConnection createJDEConnection() {
		JDEConnectionImpl jDEConnection = new JDEConnectionImpl();
		return jDEConnection;
	}

	public JdePackage getJdePackage() {
		return (JdePackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static JdePackage getPackage() {
		return JdePackage.eINSTANCE;
	}

} //JdeFactoryImpl
