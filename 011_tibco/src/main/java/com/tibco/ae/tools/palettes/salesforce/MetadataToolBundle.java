/*
 * Supplies the English strings for the Salesforce metadata tools as a fixed key-to-text table that
 * ResourceManager looks up by key. MetadataToolImpl registers this bundle when its class loads,
 * and its keys match the ones MetadataDiffDialog reads for its title, buttons, file-filter label,
 * overwrite prompt and messages. Several texts hold "\n" line breaks, which the dialog's text area
 * shows as separate lines. The replaceOrNot text starts with a space because the dialog appends it
 * directly after a file path.
 */
package com.tibco.ae.tools.palettes.salesforce;

import java.util.ListResourceBundle;

/**
 * A strings bundle for Salesforce Metadata tools
 */
public class MetadataToolBundle extends ListResourceBundle
{
	/**
	 * The resource bundle's contents
	 */
	static final private Object [] [] contents = {
		// Tool menu item texts
		{ "ae.salesforce.metadata.name", "Salesforce Tools" },
		{ "ae.salesforce.metadata.getMetadata", "Get Metadata" },
		{ "ae.salesforce.metadata.refreshMetadata", "Refresh Metadata" },
		{ "ae.salesforce.metadata.selectWsdl", "Select WSDL" },

		// Metadata No Need Schema
		{ "ae.salesforce.metadata.noNeed.summary", "Metadata Is Not Needed"},
		{ "ae.salesforce.metadata.noNeed.message", "You have selected an Enterprise WSDL in which the metadata is embedded.\nYou do not need to get or refresh the metadata from the Salesforce.com server.\n"},

		// Metadata No Old Schema
		{ "ae.salesforceError.metadata.noOldSchema.summary", "No Valid Schema"},
		{ "ae.salesforceError.metadata.noOldSchema.message", "There is no valid schema to be refreshed."},

		// Metadata Schema dialog items
		{ "ae.salesforce.metadata.schemaName", "Schema Name" },
		{ "ae.salesforce.metadata.schemaDescription", "Description" },
		{ "ae.salesforce.metadata.connection", "Salesforce Connection" },

		// Busy wait dialog items
		{ "ae.salesforce.metadata.busyWait.getGlobal.title", "Salesforce Metadata Tool" },
		{ "ae.salesforce.metadata.busyWait.getGlobal.message", "Retrieving All Object Types from the Salesforce.com server..." },
		{ "ae.salesforce.metadata.busyWait.getObjects.title", "Salesforce Metadata Tool" },
		{ "ae.salesforce.metadata.busyWait.getObjects.message", "Retrieving the schema for specific Object Types from the Salesforce.com server..." },
		{ "ae.salesforce.metadata.busyWait.produceSchema.title", "Salesforce Metadata Tool" },
		{ "ae.salesforce.metadata.busyWait.produceSchema.message", "Generating the schema file..." },
		{ "ae.salesforce.metadata.schema.title", "Salesforce Metadata Tool" },

		// Metadata Get/Refresh information
		{ "ae.salesforce.metadata.getMetadata.suc", "The Metadata has been retrieved successfully" },
		{ "ae.salesforce.metadata.refreshMetadata.suc", "The Metadata has been refreshed successfully" },

		// Metadata Error Tips
		{ "ae.salesforceError.getMetadata.common.summary", "Error Getting Metadata" },
		{ "ae.salesforceError.getMetadata.common.message", "An error occurred while retrieving the Metadata from the Salesforce.com server" },
		{ "ae.salesforceError.refreshMetadata.common.summary", "Error Refreshing Metadata" },
		{ "ae.salesforceError.refreshMetadata.common.message", "An error occurred while refreshing the Metadata from the Salesforce.com server" },
		{ "ae.salesforceError.emptyConn.summary", "No Available Salesforce Connection" },
		{ "ae.salesforceError.emptyConn.message", "The Salesforce Connection field cannot be empty" },
		{ "ae.salesforceError.noConn.summary", "Error Resolving Connection" },
		{ "ae.salesforceError.noConn.message", "The specified Salesforce Connection does not exist" },
		{ "ae.salesforceError.emptySchemaName.summary", "Empty Schema Name" },
		{ "ae.salesforceError.emptySchemaName.message", "The Schema Name cannot be empty" },
		{ "ae.salesforceError.reservedSchemaName.summary", "Reserved Schema Name" },
		{ "ae.salesforceError.reservedSchemaName.message", "This Schema Name is reserved for internal use. Please specify another name." },
		{ "ae.salesforceError.emptyUser.summary", "Empty User Name" },
		{ "ae.salesforceError.emptyUser.message", "The User Name field of the Salesforce Connection cannot be empty" },

		// Metadata overwrite warning
		{ "ae.salesforce.metadata.overwrite.warning.summary", "Schema Collision" },
		{ "ae.salesforce.metadata.overwrite.warning.message", "There already exists a schema file. Do you want to replace it?" },

		// Metadata diff part
		{ "ae.salesforce.metadata.showDiff.title", "Salesforce Metadata Update" },
		{ "ae.salesforce.metadata.showDiff.yes", "Yes" },
		{ "ae.salesforce.metadata.showDiff.no", "No" },
		{ "ae.salesforce.metadata.showDiff.xmlFile", "Xml File" },
		{ "ae.salesforce.metadata.showDiff.replaceOrNot", " already exists, do you want to replace it?" },
		{ "ae.salesforce.metadata.showDiff.saveAs", "Save As" },
		{ "ae.salesforce.metadata.showDiff.saveSuc", "The file has been saved successfully" },
		{ "ae.salesforce.metadata.showDiff.haveDiff", "There are some differences between the old and new Metadata.\nThe following changes will be updated on the metadata...\nDo you want to continue?" },
		{ "ae.salesforce.metadata.showDiff.noDiff", "There is no update on the metadata. Do you want to continue to regenerate the XSD files?" },

		// Select WSDL
		{ "ae.salesforce.selectWsdl.name", "Salesforce WSDL" },
		{ "ae.salesforce.selectWsdl.otherWsdl", "Other WSDLs..." },
		{ "ae.salesforce.selectWsdl.wsdlFile", "Other WSDLs" },

		{ "ae.salesforceError.selectWsdl.common.summary", "Error Selecting WSDL" },
		{ "ae.salesforceError.selectWsdl.common.message", "An error occurred while configuring the Salesforce WSDL" },

		{ "ae.salesforceError.selectWsdl.notify.summary", "WSDL Selected Successfully" },
		{ "ae.salesforceError.selectWsdl.notify.message", "The WSDL has been selected successfully." },
		{ "ae.salesforceError.selectWsdl.prenotify.summary", "Importing Selected WSDL..." },
		{ "ae.salesforceError.selectWsdl.prenotify.message", "The selected WSDL will be imported.\nMeanwhile, the Server URL of each Salesforce Connection\ncould be overridden based on the selected WSDL.\nClick 'Yes' to override, click 'No' if you want to leave\nthe Server URL unchanged." }

	};
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	protected Object [] [] getContents () {
		// Returns the same static table on each call. Because lookups go by key, a key renamed
		// here must be renamed at every call site, or the lookup fails. For example,
		// "/tmp/diff.xml" followed by the replaceOrNot text reads "/tmp/diff.xml already exists,
		// do you want to replace it?". The xmlFile value serves both as the filter label and as
		// the value approveSelection compares against.
		return contents;
	}

}
