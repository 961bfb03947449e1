package com.tibco.bw.sharedresource.mongodb.model.mongodb;

import com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongodbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * @generated
 */
public interface MongodbFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   */
  MongodbFactory eINSTANCE = MongodbFactoryImpl.init();


  /**
   * Returns a new object of class '<em><b>MongoDB Connection</b></em>'.
   * @generated
   */
  MongoDBConnection createMongoDBConnection();


  /**
   * Returns the package supported by this factory.
   */
  MongodbPackage getMongodbPackage();

}
