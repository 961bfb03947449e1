// Stand-in for the designer's activity model extension: an activity's model class and the helper that
// creates its model objects (none when the palette's design plug-in declares no helper).
package com.tibco.bw.core.model.registry.activitymodel;


import com.tibco.bw.design.api.BWActivityModelHelper;

public class BWActivityModelExtension {

	private final BWActivityModelHelper modelHelper;

	public BWActivityModelExtension(BWActivityModelHelper modelHelper) {
		this.modelHelper = modelHelper;
	}

	public BWActivityModelHelper getModelHelper() {
		return modelHelper;
	}

	private String activityTypeID;

	private String name;

	private String packageNamespace;

	private org.eclipse.emf.ecore.EClass eClass;

	private String instanceName;

	private String version;

	/** The extension of an activity type, as a palette's design plug-in declares it. */
	public BWActivityModelExtension(String activityTypeID, String name, String packageNamespace, org.eclipse.emf.ecore.EClass eClass,
			String instanceName, BWActivityModelHelper modelHelper, String version) {
		this(modelHelper);
		this.activityTypeID = activityTypeID;
		this.name = name;
		this.packageNamespace = packageNamespace;
		this.eClass = eClass;
		this.instanceName = instanceName;
		this.version = version;
	}

	public String getActivityTypeID() {
		return activityTypeID;
	}

	public String getName() {
		return name;
	}

	public String getPackageNamespace() {
		return packageNamespace;
	}

	public org.eclipse.emf.ecore.EClass getEClass() {
		return eClass;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getVersion() {
		return version;
	}
}
