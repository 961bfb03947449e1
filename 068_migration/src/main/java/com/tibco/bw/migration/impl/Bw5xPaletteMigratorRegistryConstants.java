/*
 * Names of the extension points and configuration-element attributes that the migrator registries
 * read from the platform extension registry. Constants ending in EXTENSION_POINT are full
 * extension point IDs passed to getExtensionPoint. Those ending in CLASS_ATTRIBUTE name the
 * attribute handed to createExecutableExtension to instantiate the contributed class.
 */
package com.tibco.bw.migration.impl;

/**
 * This class will hold all the name constants related to different extension points and their corresponding attributes.
 */
public class Bw5xPaletteMigratorRegistryConstants {
	
	public static final String ID_ATTRIBUTE = 
			"id";
	/**
	 * Used by both the shared-file and shared-resource-type registries as the key of their lookup
	 * maps.
	 */
	public static final String FILE_EXTENION_ATTRIBUTE = 
			"fileExtension";
	public static final String BW_5X_RESOURCE_TYPE_ATTRIBUTE = 
			"bw5ResourceType";
	public static final String SHARED_RESOURCE_ID_ATTRIBUTE = 
			"sharedResourceId";
	public static final String BW_6X_ACTIVITY_TYPE_ID_ATTRIBUTE = 
			"bw6ActivityTypeID";
	public static final String ACTIVITY_TYPE_MIGRATOR_CLASS_ATTRIBUTE = 
			"activityTypeMigratorClass";
	/**
	 * Each extension point ID is paired with a CLASS_ATTRIBUTE constant below it, and a registry
	 * must use the matching pair when instantiating contributions.
	 */
	public static final String ACTIVITY_TYPE_MIGRATOR_EXTENSION_POINT = 
			"com.tibco.bw.migration.ActivityType";
	public static final String ACTIVITY_TYPE_SIGNATURE_MIGRATOR_CLASS_ATTRIBUTE = 
			"activityTypeSignatureMigratorClass";
	public static final String ACTIVITY_TYPE_SIGNATURE_MIGRATOR_EXTENSION_POINT = 
			"com.tibco.bw.migration.ActivityTypeSignature";
	public static final String ACTIVITY_TYPE_RESOURCE_REFERENCE_MIGRATOR_EXTENSION_POINT = 
			"com.tibco.bw.migration.ActivityType.ResourceReference";
	public static final String ACTIVITY_TYPE_RESOURCE_REFERENCE_MIGRATOR_CLASS_ATTRIBUTE = 
			"activityTypeResourceRefMigratorClass";
	public static final String SHARED_FILE_MIGRATOR_EXTENSION_POINT = 
			"com.tibco.bw.migration.SharedFile";
	public static final String SHARED_FILE_MIGRATOR_CLASS_ATTRIBUTE = 
			"sharedFileMigratorClass";
	public static final String SHARED_RESOURCE_TYPE_MIGRATOR_EXTENSION_POINT = 
			"com.tibco.bw.migration.SharedResourceType";
	public static final String SHARED_RESOURCE_TYPE_MIGRATOR_CLASS_ATTRIBUTE = 
			"sharedResourceTypeMigratorClass";
	public static final String BINDING_FIXER_EXTENSION_POINT = 
			"com.tibco.bw.migration.BindingFixer";
	public static final String BINDING_FIXER_CLASS_ATTRIBUTE = 
			"bindingFixerClass";
}
