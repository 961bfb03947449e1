/*
 * Creates a new bulk-extract configuration preset to Entity Format, the first combo entry, so the
 * signature starts with the entityName input shape.
 */
package com.tibco.bw.palette.smartmapper.design.bulkextract;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class BulkExtractModelHelper extends BWAbstractModelHelper {
	@Override
	public EObject createInstance() {
		BulkExtract bulkExtract = SmartmapperFactory.eINSTANCE.createBulkExtract();
		bulkExtract.setOutputFormat("Entity Format");
		return bulkExtract;
	}
}
