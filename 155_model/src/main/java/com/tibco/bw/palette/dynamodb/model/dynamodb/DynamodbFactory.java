/*
 * Creates each of the seven model object kinds in this package and gives access to their metadata
 * package. Callers use the shared eINSTANCE rather than building a factory of their own.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.dynamodb.impl.DynamodbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DynamodbFactory extends EFactory {
	/**
	 * The shared factory is built once, when this interface is first used, from
	 * DynamodbFactoryImpl.init().
	 */
	DynamodbFactory eINSTANCE = DynamodbFactoryImpl.init();
	CreateTable createCreateTable();
	Put createPut();
	Update createUpdate();
	Query createQuery();
	Delete createDelete();
	EventTrigger createEventTrigger();
	AttributeProperties createAttributeProperties();
	DynamodbPackage getDynamodbPackage();
}
