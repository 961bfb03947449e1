/*
 * Turns model class descriptors into fresh instances of the seven implementation classes and
 * supplies the factory object for the model's package. The static init method asks the global EMF
 * package registry for the factory stored under the package's namespace URI and builds a new one
 * only when none is found, so repeated calls normally share the registered factory. The generic
 * create method dispatches on the descriptor's classifier ID to the typed create methods. Each
 * typed method constructs the matching Impl object, whose fields start at their defaults.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.EventTrigger;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the dynamodb model. */
public class DynamodbFactoryImpl extends EFactoryImpl implements DynamodbFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static DynamodbFactory init() {
		// Any failure during the lookup is logged and swallowed so that init still returns a
		// usable factory. This includes a ClassCastException when the registry holds a factory of
		// another type.
		try {
			DynamodbFactory theDynamodbFactory = (DynamodbFactory) EPackage.Registry.INSTANCE.getEFactory(DynamodbPackage.eNS_URI);
			if (theDynamodbFactory != null) {
				return theDynamodbFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry has no factory for the URI or the lookup failed. The new
		// instance is not registered here.
		return new DynamodbFactoryImpl();
	}

	public DynamodbFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the seven classifier IDs listed below are accepted. Any other ID raises
		// IllegalArgumentException with the class name in the message.
		switch (eClass.getClassifierID()) {
			case DynamodbPackage.CREATE_TABLE: return createCreateTable();
			case DynamodbPackage.PUT: return createPut();
			case DynamodbPackage.UPDATE: return createUpdate();
			case DynamodbPackage.QUERY: return createQuery();
			case DynamodbPackage.DELETE: return createDelete();
			case DynamodbPackage.EVENT_TRIGGER: return createEventTrigger();
			case DynamodbPackage.ATTRIBUTE_PROPERTIES: return createAttributeProperties();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CreateTable createCreateTable() {
		CreateTableImpl createTable = new CreateTableImpl();
		return createTable;
	}

	public Put createPut() {
		PutImpl put = new PutImpl();
		return put;
	}

	public Update createUpdate() {
		UpdateImpl update = new UpdateImpl();
		return update;
	}

	public Query createQuery() {
		QueryImpl query = new QueryImpl();
		return query;
	}

	public Delete createDelete() {
		DeleteImpl delete = new DeleteImpl();
		return delete;
	}

	public EventTrigger createEventTrigger() {
		EventTriggerImpl eventTrigger = new EventTriggerImpl();
		return eventTrigger;
	}

	public AttributeProperties createAttributeProperties() {
		AttributePropertiesImpl attributeProperties = new AttributePropertiesImpl();
		return attributeProperties;
	}

	public DynamodbPackage getDynamodbPackage() {
		// Reads the package that EFactoryImpl holds for this factory and casts it to the model's
		// package type.
		return (DynamodbPackage) getEPackage();
	}

	@Deprecated
	public static DynamodbPackage getPackage() {
		// Goes to the package singleton statically, unlike getDynamodbPackage, which reads the
		// package attached to this factory instance.
		return DynamodbPackage.eINSTANCE;
	}
}
