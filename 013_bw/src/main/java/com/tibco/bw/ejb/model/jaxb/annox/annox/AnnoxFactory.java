package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.ejb.model.jaxb.annox.annox.impl.AnnoxFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Single factory for the annox model types. eINSTANCE comes from AnnoxFactoryImpl.init() and is
 * set once per class loader, when this interface is first initialized. Each create method returns
 * a distinct object.
 */
public interface AnnoxFactory extends EFactory
{
  /**
 * The singleton instance of the factory.
 */
AnnoxFactory eINSTANCE = AnnoxFactoryImpl.init();

/**
 * Returns a new object of class '<em>Package</em>'.
 */
Package createPackage();

/**
 * Returns a new object of class '<em>Class</em>'.
 */
Class createClass();

/**
 * Returns a new object of class '<em>Class Member Config</em>'.
 */
ClassMemberConfig createClassMemberConfig();

/**
 * Returns a new object of class '<em>Document Root</em>'.
 */
DocumentRoot createDocumentRoot();

/**
 * Returns a new object of class '<em>Field</em>'.
 */
Field createField();

/**
 * Returns a new object of class '<em>Method</em>'.
 */
Method createMethod();

/**
 * Returns the package supported by this factory.
 */
AnnoxPackage getAnnoxPackage();

} //AnnoxFactory
