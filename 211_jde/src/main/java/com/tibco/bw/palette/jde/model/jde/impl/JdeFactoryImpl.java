/*
 * Builds the objects of the jde model. init first asks the global EPackage registry for the
 * factory registered under the package's namespace URI, and creates a new, unregistered factory
 * only if that lookup returns null or throws. create maps a classifier id to the matching create
 * method, and each create method simply constructs the implementation class.
 */
package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the jde model. */
public class JdeFactoryImpl extends EFactoryImpl implements JdeFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static JdeFactory init() {
		try {
			// The registry is keyed by the namespace URI; a null result means no factory is
			// registered yet, and control falls through to a new instance.
			JdeFactory theJdeFactory = (JdeFactory) EPackage.Registry.INSTANCE.getEFactory(JdePackage.eNS_URI);
			if (theJdeFactory != null) {
				return theJdeFactory;
			}
		} catch (Exception exception) {
			// A failed lookup is logged and not rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JdeFactoryImpl();
	}

	public JdeFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the classifier id from JdePackage; an EClass with any other id ends in
		// IllegalArgumentException, naming the class.
		switch (eClass.getClassifierID()) {
			case JdePackage.CALL_BUSINESS_FUNCTION: return createCallBusinessFunction();
			case JdePackage.QUERY_XML_LIST: return createQueryXMLList();
			case JdePackage.MONITOR_REAL_TIME: return createMonitorRealTime();
			case JdePackage.SCHEMA_OBJECT_METADATA: return createSchemaObjectMetadata();
			case JdePackage.SCHEMA_OBJECT_NODE: return createSchemaObjectNode();
			case JdePackage.ABSTRACT_OBJECT: return createAbstractObject();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CallBusinessFunction createCallBusinessFunction() {
		CallBusinessFunctionImpl callBusinessFunction = new CallBusinessFunctionImpl();
		return callBusinessFunction;
	}

	public QueryXMLList createQueryXMLList() {
		QueryXMLListImpl queryXMLList = new QueryXMLListImpl();
		return queryXMLList;
	}

	public MonitorRealTime createMonitorRealTime() {
		MonitorRealTimeImpl monitorRealTime = new MonitorRealTimeImpl();
		return monitorRealTime;
	}

	public SchemaObjectMetadata createSchemaObjectMetadata() {
		SchemaObjectMetadataImpl schemaObjectMetadata = new SchemaObjectMetadataImpl();
		return schemaObjectMetadata;
	}

	public SchemaObjectNode createSchemaObjectNode() {
		SchemaObjectNodeImpl schemaObjectNode = new SchemaObjectNodeImpl();
		return schemaObjectNode;
	}

	public AbstractObject createAbstractObject() {
		// AbstractObjectImpl has a protected constructor; this factory can call it because the two
		// classes are in the same package.
		AbstractObjectImpl abstractObject = new AbstractObjectImpl();
		return abstractObject;
	}

	public JdePackage getJdePackage() {
		// Casts the package this factory is attached to; this relies on that package being a
		// JdePackage.
		return (JdePackage) getEPackage();
	}

	@Deprecated
	public static JdePackage getPackage() {
		// Returns the static package instance directly, without going through this factory's own
		// package.
		return JdePackage.eINSTANCE;
	}
}
