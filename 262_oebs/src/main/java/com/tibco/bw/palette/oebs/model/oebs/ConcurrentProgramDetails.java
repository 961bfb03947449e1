/*
 * Groups a concurrent program's parameter groups and its interface table models, both kept as EMF
 * lists.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ConcurrentProgramDetails extends EObject {
	EList<ConcurrentProgramDetails_Parameters> getParametersRef();

	EList<InterfaceTableModel> getInterfaceTableRef();
}
