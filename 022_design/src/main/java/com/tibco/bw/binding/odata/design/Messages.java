/*
 * Holds localized strings as public static String fields that NLS.initializeMessages fills once,
 * in the static initializer, from the properties bundle named by BUNDLE_NAME. Each field is
 * matched to a key with exactly the same name, so adding a string needs both a field here and a
 * key in the properties file. The fields must stay public, static and non-final for NLS to assign
 * them. Other classes read the fields directly, for example ODataBindingContentProvider and
 * ODataBindingLabelProvider in this package.
 */
package com.tibco.bw.binding.odata.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * NLS resolves this base name to messages.properties in this package, picking a locale variant
	 * such as messages_de.properties when one matches the current locale; the NON-NLS marker keeps
	 * the literal itself from being flagged for externalization.
	 */
	protected static final String BUNDLE_NAME = "com.tibco.bw.binding.odata.design.messages";  //$NON-NLS-1$
	
	/**
	 * Read by ODataBindingLabelProvider: the first for Parameters nodes, the second for
	 * EntityTypeRef nodes, the third as the fallback text for anything it does not recognize.
	 */
	public static String ODataBindingLabelProvider_label_parameters;
	public static String ODataBindingLabelProvider_label_entityType;
	public static String ODataBindingLabelProvider_label_unknown;

	/**
	 * Keys with the ODataServiceWizard prefix; renaming a field here means renaming its key in
	 * every locale file too, or the field loses its value.
	 */
	public static String ODataServiceWizard_title;
	public static String ODataServiceWizard_summary_label;
	
	/**
	 * Titles and descriptions are numbered 1 to 3 as separate fields, so each number needs its own
	 * key even when texts repeat.
	 */
	public static String ODataServiceGeneralPage_title1;
	public static String ODataServiceGeneralPage_description1;
	public static String ODataServiceGeneralPage_title2;
	public static String ODataServiceGeneralPage_description2;
	public static String ODataServiceGeneralPage_title3;
	public static String ODataServiceGeneralPage_description3;
	public static String ODataServiceGeneralPage_process_label;
	public static String ODataServiceGeneralPage_browseButton_label;
	public static String ODataServiceGeneralPage_resourceName_label;
	public static String ODataServiceGeneralPage_resourceName_tooltip;
	public static String ODataServiceGeneralPage_odataFileLabel_label;
	public static String ODataServiceGeneralPage_odataFileText_tooltip;
	public static String ODataServiceGeneralPage_odataFileButton_tooltip;
	public static String ODataServiceGeneralPage_entitySetGroup_label;
	public static String ODataServiceGeneralPage_entitySetNameLabel_label;
	public static String ODataServiceGeneralPage_entitySetNameText_tooltip;
	public static String ODataServiceGeneralPage_entitySetNamespaceLabel_label;
	public static String ODataServiceGeneralPage_entitySetNamespaceText_tooltip;
	public static String ODataServiceGeneralPage_entitySetNamespaceButton_tooltip;
	public static String ODataServiceGeneralPage_entityTypeGroup_label;
	public static String ODataServiceGeneralPage_odataNamespaceLabel_label;
	public static String ODataServiceGeneralPage_odataNamespaceText_tooltip;
	public static String ODataServiceGeneralPage_odataNamespaceButton_tooltip;
	public static String ODataServiceGeneralPage_xsdElementLabel_label;
	public static String ODataServiceGeneralPage_elementText_tooltip;
	public static String ODataServiceGeneralPage_elementButton_tooltip;
	public static String ODataServiceGeneralPage_operations_label;
	/**
	 * Matching is by exact field name, so the properties key must be spelled character for
	 * character like this field.
	 */
	public static String ODataServiceGeneralPage_validation_emptyProces;
	public static String ODataServiceGeneralPage_validation_emptyJDBCSharedResource;
	public static String ODataServiceGeneralPage_validation_emptyDatabaseTable;
	public static String ODataServiceGeneralPage_validation_emptySQLDDLFilePath;
	/**
	 * The same invalidSettings suffix also appears under ODataServiceNewProcessPage and
	 * ODataServiceOperationDetailsPage; each is a distinct key and needs its own entry.
	 */
	public static String ODataServiceGeneralPage_validation_invalidSettings;
	public static String ODataServiceGeneralPage_invalidResourceName;
	public static String ODataServiceGeneralPage_validation_resourceNameExist;
	public static String ODataServiceGeneralPage_validation_emptyOperation;
	public static String ODataServiceGeneralPage_validation_invalidODataFile;
	public static String ODataServiceGeneralPage_validation_entitySetNameExist;
	public static String ODataServiceGeneralPage_validation_emptyODataSchemaNamespace;
	public static String ODataServiceGeneralPage_validation_invalidODataSchemaNamespace;

	/**
	 * Keys with the ODataServicePropertiesPage prefix, followed by one collection key and the two
	 * ODataServicePropertiesComposite button keys.
	 */
	public static String ODataServicePropertiesPage_title;
	public static String ODataServicePropertiesPage_description;
	public static String ODataServicePropertiesPage_validation_emptyPropertiesList;
	public static String ODataServicePropertiesPage_validation_noPropertyKey;
	
	public static String ODataServicePropertiesPage_collectionProperty_label;
	
	public static String ODataServicePropertiesComposite_addButton_label;
	public static String ODataServicePropertiesComposite_removeButton_label;
	
	/**
	 * Keys with the ODataServiceNewProcessPage prefix; like every field here, one left without a
	 * key still loads, with a placeholder text instead of null.
	 */
	public static String ODataServiceNewProcessPage_title;
	public static String ODataServiceNewProcessPage_desc;
	public static String ODataServiceNewProcessPage_containerName_label;
	public static String ODataServiceNewProcessPage_browseButton_label;
	public static String ODataServiceNewProcessPage_packageName_label;
	public static String ODataServiceNewProcessPage_fileName_label;
	public static String ODataServiceNewProcessPage_selectFolder_label;
	public static String ODataServiceNewProcessPage_validation_invalidSettings;
	public static String ODataServiceNewProcessPage_validation_emptyPackageName;
	public static String ODataServiceNewProcessPage_validation_emptyFileName;
	
	/**
	 * The two FileSelectionDialog keys and the SchemaSelectionDialog key are separate lookups
	 * despite sharing a prefix stem.
	 */
	public static String ODataFileSelectionDialog_title;
	public static String ODataSchemaSelectionDialog_title;
	public static String ODataFileSelectionDialog_invalidDataSelection;
	
	/**
	 * Tooltip keys for the two creation actions; each is its own field, so their texts can differ.
	 */
	public static String ODataServiceCreationAction_tooltip_label;
	public static String ODataOperationCreationAction_tooltip_label;
	
	/**
	 * ODataBindingContentProvider copies these five values into its own static fields when that
	 * class loads and compares tree group nodes with equals against them. If the operations and
	 * policies texts were equal, a policies node would be expanded as the operations group.
	 */
	public static String ODataBindingContentProvider_operations_label;
	public static String ODataBindingContentProvider_parameters_label;
	public static String ODataBindingContentProvider_policies_label;
	public static String ODataBindingContentProvider_properties_label;
	public static String ODataBindingContentProvider_entitySets_label;
	/**
	 * Validation keys with the ODataServiceOperationsPage prefix; two distinguish collection and
	 * single resources.
	 */
	public static String ODataServiceOperationsPage_validation_emptyXSDElement;
	public static String ODataServiceOperationsPage_validation_invalidXSDElementForCollectionODataResource;
	public static String ODataServiceOperationsPage_validation_invalidXSDElementForSingleODataResource;
	public static String ProcessContainerSelectionStatusValidator_invalidFolder_error;

	public static String ProcessPackageSelectionDialog_title;
	public static String ProcessPackageSelectionDialog_message;
	/**
	 * The ParametersElementSuffix and HeaderElementSuffix pair also exists under the
	 * RestServiceBuilder prefix as separate keys.
	 */
	public static String ODataServiceBuilder_ParametersElementSuffix_text;
	public static String ODataServiceBuilder_HeaderElementSuffix_text;
	
	/**
	 * These three fields carry no class prefix, so their keys in the properties file are the bare
	 * field names.
	 */
	public static String HasXSDElementMultipleImports;
	public static String RequestEntityProcessingChunked;
	public static String RequestEntityProcessingBuffered;
	/**
	 * Keys with the ODataBindingSection prefix: one tooltip, one label and four format labels.
	 */
	public static String ODataBindingSection_resourceName_tooltip;
	public static String ODataBindingSection_clientFormat_label;
	public static String ODataBindingSection_json_label;
	public static String ODataBindingSection_xml_label;
	public static String ODataBindingSection_text_label;
	public static String ODataBindingSection_atom_label;
	
	/**
	 * Keys with the ODataOperationSection prefix for the operation name and nickname.
	 */
	public static String ODataOperationSection_OperationName_label;
	public static String ODataOperationSection_OperationNickname_label;
	
	/**
	 * Keys with the ODataServiceOperationDetailsPage prefix; as with the general page, titles and
	 * descriptions are numbered 1 to 3.
	 */
	public static String ODataServiceOperationDetailsPage_title1;
	public static String ODataServiceOperationDetailsPage_description1;
	public static String ODataServiceOperationDetailsPage_title2;
	public static String ODataServiceOperationDetailsPage_description2;
	public static String ODataServiceOperationDetailsPage_title3;
	public static String ODataServiceOperationDetailsPage_description3;
	public static String ODataServiceOperationDetailsPage_nickName_label;
	public static String ODataServiceOperationDetailsPage_summary_label;
	public static String ODataServiceOperationDetailsPage_notes_label;
	public static String ODataServiceOperationDetailsPage_request_label;
	public static String ODataServiceOperationDetailsPage_response_label;
	public static String ODataServiceOperationDetailsPage_responseWithStatusCodeOnly_label;
	public static String ODataServiceOperationDetailsPage_documentThisType_label;
	public static String ODataServiceOperationDetailsPage_passThrough_label;
	public static String ODataServiceOperationDetailsPage_browse_label;
	public static String ODataServiceOperationDetailsPage_summary_tab_label;
	public static String ODataServiceOperationDetailsPage_request_params_tab_label;
	public static String ODataServiceOperationDetailsPage_response_params_tab_label;
	public static String ODataServiceOperationDetailsPage_parames_name_column_label;
	public static String ODataServiceOperationDetailsPage_parames_type_column_label;
	public static String ODataServiceOperationDetailsPage_add_parameter_label;
	public static String ODataServiceOperationDetailsPage_delete_parameter_label;
	public static String ODataServiceOperationDetailsPage_validation_invalidSettings;
	public static String ODataServiceOperationDetailsPage_validation_emptyProces;
	public static String ODataServiceOperationDetailsPage_validation_emptyResourceName;
	public static String ODataServiceOperationDetailsPage_validation_resourceNameExist;
	/**
	 * The space before the semicolon does not affect the field name NLS matches.
	 */
	public static String ODataServiceOperationDetailsPage_validation_emptyRestServiceURL ;
	public static String ODataServiceOperationDetailsPage_validation_restServiceURLExist;
	public static String ODataServiceOperationDetailsPage_validation_emptyXSDElement;
	public static String ODataServiceOperationDetailsPage_validation_emptyOperation;
	public static String ODataServiceOperationDetailsPage_validation_emptySummary;
	public static String ODataServiceOperationDetailsPage_validation_emptyJDBCSharedResource;
	public static String ODataServiceOperationDetailsPage_validation_emptyDatabaseTable;
	public static String ODataServiceOperationDetailsPage_validation_emptySQLDDLFilePath;
	public static String ODataServiceOperationDetailsPage_validation_invalidRESTServicePath;
	public static String RestServiceBuilder_ParametersElementSuffix_text;
	public static String RestServiceBuilder_HeaderElementSuffix_text;
	
	/**
	 * The ReloadRestSchemaWizard keys and the LinkRestSchemaWizard keys below form parallel sets
	 * that differ only in one checkbox key.
	 */
	public static String ReloadRestSchemaWizard_title;
	public static String ReloadRestSchemaWizardPage_name;
	public static String ReloadRestSchemaWizardPage_title;
	public static String ReloadRestSchemaWizardPage_description;
	public static String ReloadRestSchemaWizardPage_ValidationJob_name;
	public static String ReloadRestSchemaWizardPage_BrowseButton_label;
	public static String ReloadRestSchemaWizardPage_linkSchemaCheckBox_label;
	public static String ReloadRestSchemaWizardPage_empty_input_error;
	public static String ReloadRestSchemaWizardPage_file_not_exist_error;
	public static String ReloadRestSchemaWizardPage_schema_converter_not_found_error;
	public static String ReloadRestSchemaWizardPage_no_rest_schema_error;
	
	
	public static String LinkRestSchemaWizard_title;
	public static String LinkRestSchemaWizardPage_name;
	public static String LinkRestSchemaWizardPage_title;
	public static String LinkRestSchemaWizardPage_description;
	public static String LinkRestSchemaWizardPage_ValidationJob_name;
	public static String LinkRestSchemaWizardPage_BrowseButton_label;
	public static String LinkRestSchemaWizardPage_regenerateXSDSchemaCheckBox_label;
	public static String LinkRestSchemaWizardPage_empty_input_error;
	public static String LinkRestSchemaWizardPage_file_not_exist_error;
	public static String LinkRestSchemaWizardPage_schema_converter_not_found_error;
	public static String LinkRestSchemaWizardPage_no_rest_schema_error;

	
	/**
	 * Keys for the namespace rename processor, descriptor and wizard.
	 */
	public static String RenameODataSchemaNamespaceProcessor_processorName_label;
	public static String RenameODataSchemaNamespaceDescriptor_description_label;
	public static String RenameODataSchemaNamespaceWizard_title_label;
	public static String RenameODataSchemaNamespaceWizard_userInputPage_label;
	public static String RenameODataSchemaNamespaceWizard_userInputPage_newNamespace_label;
	public static String RenameODataSchemaNamespaceWizard_userInputPage_updateReferences_label;
	
	/**
	 * Keys with the ODataServiceNavigationPropertiesSection prefix: table column and buttons,
	 * field labels, then four validation texts.
	 */
	public static String ODataServiceNavigationPropertiesSection_table_nameColumn_label;
	public static String ODataServiceNavigationPropertiesSection_table_addButton_label;
	public static String ODataServiceNavigationPropertiesSection_table_removeButton_label;
	public static String ODataServiceNavigationPropertiesSection_name_label;
	public static String ODataServiceNavigationPropertiesSection_type_label;
	public static String ODataServiceNavigationPropertiesSection_partner_label;
	public static String ODataServiceNavigationPropertiesSection_nullable_label;
	public static String ODataServiceNavigationPropertiesSection_containsTarget_label;
	public static String ODataServiceNavigationPropertiesSection_onDelete_label;
	public static String ODataServiceNavigationPropertiesSection_refConstraintsButton_label;
	public static String ODataServiceNavigationPropertiesSection_validation_emptyName;
	public static String ODataServiceNavigationPropertiesSection_validation_nameExists;
	public static String ODataServiceNavigationPropertiesSection_validation_typeNull;
	public static String ODataServiceNavigationPropertiesSection_validation_typeInUse;
	
	/**
	 * Keys with the ODataReferentialConstraintsDialog prefix, ending with three validation texts.
	 */
	public static String ODataReferentialConstraintsDialog_title;
	public static String ODataReferentialConstraintsDialog_message;
	public static String ODataReferentialConstraintsDialog_shell_text;

	public static String ODataReferentialConstraintsDialog_tree_navigationPropertyColumn_label;
	public static String ODataReferentialConstraintsDialog_tree_dependentPropertyColumn_label;
	public static String ODataReferentialConstraintsDialog_tree_referencedPropertyColumn_label;
	
	public static String ODataReferentialConstraintsDialog_addButton_label;
	public static String ODataReferentialConstraintsDialog_removeButton_label;
	
	public static String ODataReferentialConstraintsDialog_validation_referencedPropertyNotFound;
	public static String ODataReferentialConstraintsDialog_validation_dependentPropertyNotFound;
	public static String ODataReferentialConstraintsDialog_validation_propertiesTypeNotMatch;
	
	static {

		// Runs once, on first use of the class, and assigns values by reflection. A field with no
		// key in the bundle gets an NLS missing-message text rather than null, and a key with no
		// field is reported but otherwise ignored.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);

	}


}
