/*
 * Creates ConsumeAribaData objects, both directly and through EMF's reflective create, and
 * supplies the factory instance. init prefers a factory already registered under the package's
 * namespace URI.
 */
package com.tibco.bw.palette.ariba.model.ariba.impl;

import com.tibco.bw.palette.ariba.model.ariba.AribaFactory;
import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the ariba model. */
public class AribaFactoryImpl extends EFactoryImpl implements AribaFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static AribaFactory init() {
		try {
			AribaFactory theAribaFactory = (AribaFactory) EPackage.Registry.INSTANCE.getEFactory(AribaPackage.eNS_URI);
			if (theAribaFactory != null) {
				return theAribaFactory;
			}
		} catch (Exception exception) {
			// If the registry lookup fails, the failure is logged and a new factory is created
			// instead.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AribaFactoryImpl();
	}

	public AribaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case AribaPackage.CONSUME_ARIBA_DATA: return createConsumeAribaData();
			default:
				// Only the ConsumeAribaData classifier, id 0, is known; any other class is
				// rejected by name.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ConsumeAribaData createConsumeAribaData() {
		ConsumeAribaDataImpl consumeAribaData = new ConsumeAribaDataImpl();
		return consumeAribaData;
	}

	public AribaPackage getAribaPackage() {
		return (AribaPackage) getEPackage();
	}

	@Deprecated
	public static AribaPackage getPackage() {
		return AribaPackage.eINSTANCE;
	}
}
