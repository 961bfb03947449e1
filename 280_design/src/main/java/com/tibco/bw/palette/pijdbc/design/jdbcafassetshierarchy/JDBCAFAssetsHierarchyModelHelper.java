/*
 * Creates new Assets Hierarchy activity models through the generated EMF factory, and reports the
 * activity as visible for every object passed in.
 */
package com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;

import org.eclipse.emf.ecore.EObject;

public class JDBCAFAssetsHierarchyModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		JDBCAFAssetsHierarchy jdbcafAssetsHierarchy = PijdbcFactory.eINSTANCE
				.createJDBCAFAssetsHierarchy();
		return jdbcafAssetsHierarchy;
	}

	@Override
	public boolean isActivityVisible(final Object object)
			throws NoSuchMethodError {
		return true;
	}
}
