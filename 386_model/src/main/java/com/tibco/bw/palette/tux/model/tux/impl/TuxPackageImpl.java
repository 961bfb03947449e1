/*
 * Builds and registers the Ecore metadata for two model classes, RequestResponse and
 * ReceiveNotification, each given the svar model's SubstitutableObject as its supertype and a set
 * of optional single-valued attributes. The static init method is the entry point. It reuses or
 * creates the package instance and makes sure the svar package is loaded. It then calls
 * createPackageContents and initializePackageContents in that order, freezes the result and puts
 * it in the global package registry. The attribute accessors depend on that order, because they
 * fetch features by their position in each class's feature list.
 */
package com.tibco.bw.palette.tux.model.tux.impl;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TuxPackageImpl extends EPackageImpl implements TuxPackage {

	/**
	 * Set by createPackageContents and null until then, so the accessors below throw a
	 * NullPointerException if called earlier.
	 */
	private EClass requestResponseEClass = null;

	private EClass receiveNotificationEClass = null;

	/**
	 * Private so that instances come only from init; hands the namespace URI and
	 * TuxFactory.eINSTANCE to the base package.
	 */
	private TuxPackageImpl() {
		super("http://ns.tibco.com/bw/palette/tux", TuxFactory.eINSTANCE);
	}

	// Flag indicating whether this package has been initialized or not.
	private static boolean isInited = false;

	public static TuxPackage init() {
		// After the first run, later calls skip building and return whatever the registry holds
		// under the namespace URI.
		if (isInited)
			return (TuxPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/tux");

		// Create the package.
		TuxPackageImpl aTuxPackage = (TuxPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/tux") instanceof TuxPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/tux") : new TuxPackageImpl());

		// Set before the contents are built, so a call to init made during building does not start
		// a second build.
		isInited = true;

		// Make sure the dependent svar model package is initialized.
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package contents.
		aTuxPackage.createPackageContents();

		// Initialize created meta-data.
		aTuxPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		aTuxPackage.freeze();

		// Update the registry
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/tux", aTuxPackage);
		return aTuxPackage;
	}

	public EClass getRequestResponse() {
		return this.requestResponseEClass;
	}

	public EAttribute getRequestResponse_TuxConnection() {
		// Features are fetched by position, and positions follow creation order in
		// createPackageContents: position 0 is the first attribute created, which is later named
		// tuxConnection.
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRequestResponse_InputSchema() {
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRequestResponse_OutputSchema() {
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRequestResponse_WsnAddr() {
		// Position 3 is the fourth attribute created (feature ID 4), initialized as wsnAddr;
		// reordering the createEAttribute calls would make this return a different attribute.
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRequestResponse_RequestTimeout() {
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRequestResponse_ServiceName() {
		return (EAttribute) this.requestResponseEClass.getEStructuralFeatures().get(5);
	}

	public EClass getReceiveNotification() {
		return this.receiveNotificationEClass;
	}

	public EAttribute getReceiveNotification_TuxConnection() {
		// Same positional lookup for the second class: 0 is tuxConnection, 1 eventName, 2
		// eventSchema.
		return (EAttribute) this.receiveNotificationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReceiveNotification_EventName() {
		return (EAttribute) this.receiveNotificationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReceiveNotification_EventSchema() {
		return (EAttribute) this.receiveNotificationEClass.getEStructuralFeatures().get(2);
	}

	public TuxFactory getTuxFactory() {
		// Casts the factory given to the constructor back to its model type.
		return (TuxFactory) getEFactoryInstance();
	}

	/**
	 * Guards against creating the classes twice; with it, repeated calls do nothing.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (this.isCreated)
			return;
		this.isCreated = true;

		// Classifier ID 0 here, and ID 1 below, are the values TuxSwitch dispatches on for
		// RequestResponse and ReceiveNotification.
		this.requestResponseEClass = createEClass(0);
		createEAttribute(this.requestResponseEClass, 1);
		createEAttribute(this.requestResponseEClass, 2);
		createEAttribute(this.requestResponseEClass, 3);
		createEAttribute(this.requestResponseEClass, 4);
		createEAttribute(this.requestResponseEClass, 5);
		createEAttribute(this.requestResponseEClass, 6);

		this.receiveNotificationEClass = createEClass(1);
		createEAttribute(this.receiveNotificationEClass, 1);
		createEAttribute(this.receiveNotificationEClass, 2);
		createEAttribute(this.receiveNotificationEClass, 3);
	}

	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first, since it fills in the EClass objects
	 * created there.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;

		setName("tux");

		setNsPrefix("tux");

		setNsURI("http://ns.tibco.com/bw/palette/tux");

		// Relies on init having touched SvarmodelPackage.eINSTANCE, so the svar package is already
		// registered when it is looked up here.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// SubstitutableObject is the only supertype of each class, which is why TuxSwitch falls
		// back to caseSubstitutableObject.
		this.requestResponseEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		this.receiveNotificationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// The two false arguments mark the class as neither abstract nor an interface.
		initEClass(this.requestResponseEClass, RequestResponse.class, "RequestResponse", false, false, true);
		// Bounds 0..1 with a null default make each attribute optional and single-valued.
		initEAttribute(getRequestResponse_TuxConnection(), this.ecorePackage.getEString(), "tuxConnection", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);
		initEAttribute(getRequestResponse_InputSchema(), this.ecorePackage.getEString(), "inputSchema", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);

		initEAttribute(getRequestResponse_OutputSchema(), this.ecorePackage.getEString(), "outputSchema", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);

		initEAttribute(getRequestResponse_WsnAddr(), this.ecorePackage.getEString(), "wsnAddr", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);

		// requestTimeout is the only int attribute; its default is still null.
		initEAttribute(getRequestResponse_RequestTimeout(), this.ecorePackage.getEInt(), "requestTimeout", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);

		initEAttribute(getRequestResponse_ServiceName(), this.ecorePackage.getEString(), "serviceName", null, 0, 1,
				RequestResponse.class, false, false, true, false, false, true, false, true);

		initEClass(this.receiveNotificationEClass, ReceiveNotification.class, "ReceiveNotification", false, false,
				true);
		initEAttribute(getReceiveNotification_TuxConnection(), this.ecorePackage.getEString(), "tuxConnection", null,
				0, 1, ReceiveNotification.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReceiveNotification_EventName(), this.ecorePackage.getEString(), "eventName", null, 0, 1,
				ReceiveNotification.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReceiveNotification_EventSchema(), this.ecorePackage.getEString(), "eventSchema", null, 0, 1,
				ReceiveNotification.class, false, false, true, false, false, true, false, true);

		// Places the package in a resource under its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/tux");
	}

}
