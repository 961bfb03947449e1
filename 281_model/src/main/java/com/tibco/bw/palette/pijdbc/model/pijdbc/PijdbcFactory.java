/*
 * EMF factory for this package's model objects; eINSTANCE is set from PijdbcFactoryImpl.init()
 * when the interface is first loaded.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PijdbcFactory extends EFactory {
	PijdbcFactory eINSTANCE = PijdbcFactoryImpl.init();
	/**
	 * Returns a JDBCQuery despite the method's name.
	 */
	public JDBCQuery createInvokePIAPI();
	public DynamicOperation createDynamicOperation();
	public Inputschema createInputschema();
	public Outputschema createOutputschema();
	public DynamicField createDynamicField();
	
	public JDBCTagDefinition createJDBCTagDefinition();
	public JDBCAFAssetsHierarchy createJDBCAFAssetsHierarchy();
	
	PijdbcPackage getPijdbcPackage();
}
