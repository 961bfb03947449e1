package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage
 * @generated
 */
public interface SapHanaDbODataFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	SapHanaDbODataFactory eINSTANCE = SapHanaDbODataFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Sap Hana Db OData</em>'.
	 *
	 * @generated
	 */
	SapHanaDbOData createSapHanaDbOData();

	/**
	 * Returns a new object of class '<em>Entity</em>'.
	 *
	 * @generated
	 */
	Entity createEntity();

	/**
	 * Returns a new object of class '<em>Property</em>'.
	 *
	 * @generated
	 */
	Property createProperty();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	SapHanaDbODataPackage getSapHanaDbODataPackage();

} //SapHanaDbODataFactory
