package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourceFactory;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class RvsharedresourceFactoryImpl extends EFactoryImpl implements RvsharedresourceFactory {
	public static RvsharedresourceFactory init() {
		try {
			RvsharedresourceFactory theRvsharedresourceFactory = (RvsharedresourceFactory)EPackage.Registry.INSTANCE.getEFactory(RvsharedresourcePackage.eNS_URI);
			if (theRvsharedresourceFactory != null) {
				return theRvsharedresourceFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RvsharedresourceFactoryImpl();
	}

	public RvsharedresourceFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RvsharedresourcePackage.RV_TRANSPORT: return createRVTransport();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public RVTransport createRVTransport() {
		RVTransportImpl rVTransport = new RVTransportImpl();
		return rVTransport;
	}

	public RvsharedresourcePackage getRvsharedresourcePackage() {
		return (RvsharedresourcePackage)getEPackage();
	}

	@Deprecated
	public static RvsharedresourcePackage getPackage() {
		return RvsharedresourcePackage.eINSTANCE;
	}

} //RvsharedresourceFactoryImpl
