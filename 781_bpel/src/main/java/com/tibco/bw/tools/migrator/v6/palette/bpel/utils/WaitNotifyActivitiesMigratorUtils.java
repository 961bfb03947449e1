package com.tibco.bw.tools.migrator.v6.palette.bpel.utils;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.sharedresource.notifyconfiguration.model.helper.NotifyConfigurationConstants;

import java.util.Set;

import org.eclipse.bpel.model.Import;
import org.eclipse.emf.common.util.URI;

/**
 * 
 * Utility class for migrating wait notify activities.
 * 
 */
public class WaitNotifyActivitiesMigratorUtils {

	
	/**
	 * 
	 * @param migrationContext
	 * @param sharedConfigurationType
	 * @return name of the created notify configuration property
	 */
	public static String migrateNotifyConfigType(IMigrationContext migrationContext, String sharedConfigurationType) {
		
		// Stays empty when the type is neither a global variable nor contains a dot, so the
		// property gets an empty literal.
		String sharedConfigPropertyValue = "";
		/*
		 * If the default value is a property reference, get the property value of the BW process property and 
		 * use that value as the new property value. 
		 */
		if (MigrationUtils.isGlobalVariableReference(sharedConfigurationType)){
			// If no matching process property exists, the bare variable name becomes the value.
			sharedConfigPropertyValue =  MigrationUtils.getGlobalVariableName(sharedConfigurationType);
			ProcessProperty processProperty = MigrationUtils.getProcessProperty(migrationContext,sharedConfigPropertyValue);
			if (processProperty != null) {
					sharedConfigPropertyValue = MigrationUtils.buildPackageNameFromRelativePath(
					NCNameUtils.makeFilePathNCNameCompliant( processProperty.getDefaultValue()));
			}
		}else {
				if (sharedConfigurationType.indexOf('.')!=-1) {
					sharedConfigPropertyValue =  MigrationUtils.buildPackageNameFromRelativePath
			     (NCNameUtils.makeFilePathNCNameCompliant(sharedConfigurationType));		
				}
		}

		// Any failure here, including a context that is not an IMigrationContextExtension or a
		// null import namespace, is only logged, and the property below is still created.
		try{
			IBw6xSharedResourceMigrationContext sharedResourceMigrationContext = 
		             		((IMigrationContextExtension)migrationContext).get6xSharedResourceMigrationContext();
			Set<Import> importSet = sharedResourceMigrationContext.getSRImports(sharedConfigurationType);
        	for (Import schemaImport : importSet) {
        		if (schemaImport != null) {
        			// The import location is appended to the target directory with no separator
        			// added, after backslashes become forward slashes.
        			String schemaLocation = new StringBuilder(migrationContext.getTargetProjectDir().replace('\\', '/'))
        					.append(schemaImport.getLocation()).toString();
    				org.eclipse.bpel.model.Process process = ((IMigrationContextExtension) migrationContext).get6xProcess();
    				// Skips namespaces that are already imported as XML Schema and the
    				// no-namespace placeholder namespace.
    				if(!MigrationUtils.importExists(((IMigrationContextExtension)migrationContext).get6xProcess(), schemaImport.getNamespace(),"http://www.w3.org/2001/XMLSchema")
    						&& !schemaImport.getNamespace().startsWith("http://www.tibco.com/ns/no_namespace_schema_location") ) {
						MigrationUtils.addImport(migrationContext, process, process.eResource().getURI(), 
								schemaImport.getNamespace(), URI.createFileURI(schemaLocation),"http://www.w3.org/2001/XMLSchema");
					}        			
        		}
        	}
		}catch (Exception e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		}
		
		/*
		 * Migrate the 6.x configuration type property to the new resource property.
		 */
		ProcessProperty processProperty = MigrationUtils.createPropertyWithLiteral(migrationContext, "notifyConfigurationResource", NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME, sharedConfigPropertyValue);
		return processProperty.getName();

	}
	
	
	/**
	 * Wraps the XPath of a "key" element in string() unless it is a quoted literal.
	 * @param xPathString
	 * @param elementName 
	 * @return xPathString
	 */
	public static String formatXPathString(final String xPathString, final String elementName) {
		
		// Matching is case-insensitive, and every other element name returns the input unchanged.
		if (elementName != null && elementName.equalsIgnoreCase("key") ) {
			String s = xPathString;
			if (xPathString != null && !xPathString.isEmpty()) {
				if((s.startsWith("\'") && s.endsWith("\'")) || (s.startsWith("\"") && s.endsWith("\"")))
					return xPathString;
				// Wraps only when the text neither starts with "string(" nor ends with ")", so
				// "$v/key" becomes "string($v/key)" while anything ending in ")" stays unchanged.
				if (!s.startsWith("string(") && !s.endsWith(")")) {
					s = new StringBuilder("string(").append(xPathString).append(")").toString();
				} 
			}
			return s;
		}
		return xPathString;

	}
}
