// The data conversion palette's model: its package, whose classes hold the activities' settings by name.
package com.tibco.bw.palette.dataconversion.model.dataconversion;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface DataconversionPackage extends EPackage {

	String eNAME = "dataconversion";

	String eNS_URI = "http://ns.tibco.com/bw/palette/dataconversion";

	String eNS_PREFIX = "dataconversion";

	DataconversionPackage eINSTANCE = com.tibco.bw.palette.dataconversion.model.dataconversion.impl.DataconversionPackageImpl.init();

	EClass getParseCopybookData();

	EClass getRenderCopybookData();
}
