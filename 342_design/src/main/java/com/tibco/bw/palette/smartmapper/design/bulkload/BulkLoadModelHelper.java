/*
 * Creates a new BulkLoad configuration with criteria "Name", output format "Entity Format" and
 * mode "Create", which are the first entries of the general section's combos.
 */
package com.tibco.bw.palette.smartmapper.design.bulkload;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class BulkLoadModelHelper extends BWAbstractModelHelper {

  public EObject createInstance() {
    BulkLoad object = SmartmapperFactory.eINSTANCE.createBulkLoad();
    object.setCriteria("Name");
    object.setOutputFormat("Entity Format");
    object.setMode("Create");
    return object;
  }

}
