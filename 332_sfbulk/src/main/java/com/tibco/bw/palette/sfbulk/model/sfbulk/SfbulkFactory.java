/*
 * EMF factory interface creating this palette's model objects, with eINSTANCE built by
 * SfbulkFactoryImpl.init() on first use; it offers no create method for the abstract base or the
 * string-map entry type.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

import com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SfbulkFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SfbulkFactory extends EFactory {

	SfbulkFactory eINSTANCE = SfbulkFactoryImpl.init();

	SalesforceBulkOperation createSalesforceBulkOperation();

	SalesforceBulkQuery createSalesforceBulkQuery();

	SalesforceCheckStatus createSalesforceCheckStatus();

	SalesforceGetResult createSalesforceGetResult();
	
	PreparedParameterType createPreparedParameterType();
	
	SalesforceGetOperationResult createSalesforceGetOperationResult();
	
	SalesforceCloseJob createSalesforceCloseJob();

	SfbulkPackage getSfbulkPackage();

}
