package com.tibco.bw.binding.odata;

import com.tibco.bw.binding.odata.impl.ODataBindingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.binding.odata.ODataBindingPackage
 * @generated
 */
public interface ODataBindingFactory extends EFactory {
	
	ODataBindingFactory eINSTANCE = ODataBindingFactoryImpl.init();
	
	ODataBinding createODataBinding();
	
	ODataServiceBinding createODataServiceBinding();
	
	ODataReferenceBinding createODataReferenceBinding();
	
	EntitySetRef createEntitySetRef();
	
	SingletonRef createSingletonRef();
	
	RestOperation createRestOperation();
	
	ParameterMapping createParameterMapping();
	
	Parameters createParameters();
	
	StatusLine createStatusLine();
	
	Import createImport();
	
	EntityTypeRef createEntityTypeRef();
	
	ODataBindingPackage getODataBindingPackage();

}
