/*
 * Turns a Parse or Render Data activity's data format reference into a BW6 process property, and
 * adds the schema imports that format needs to the BW6 process. migrateDataFormatType first
 * resolves the reference into a package-style name. It then copies each shared-resource import of
 * that type into the process, using getRelativeLocation to find the schema file. Last, it creates
 * a literal property and imports the data format element's target namespace. Failures while
 * copying imports are logged, not thrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.activities.utils;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;

import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Import;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ParseRenderDataActivityMigratorUtils {



	/**
	 * Returns the created property's name rather than its value. The value is empty when the type
	 * is neither a global variable reference nor a dotted path.
	 */
	public static String migrateDataFormatType(IMigrationContext migrationContext, String  dataFormatType  ){
		String dataFormatPropertyValue = "";
		
		// For a global variable reference, the value becomes the matching process property's
		// default value, converted from a file path to a package name. If no such property exists,
		// the bare variable name is kept.
		if (MigrationUtils.isGlobalVariableReference(dataFormatType)) {
			dataFormatPropertyValue = MigrationUtils.getGlobalVariableName(dataFormatType);
			ProcessProperty processProperty = MigrationUtils.getProcessProperty(
					migrationContext, dataFormatPropertyValue);

			if (processProperty != null) {
				dataFormatPropertyValue = processProperty.getDefaultValue();
				dataFormatPropertyValue = MigrationUtils
						.buildPackageNameFromRelativePath(NCNameUtils
								.makeFilePathNCNameCompliant(dataFormatPropertyValue));

			}

		} else {
			// Only a literal containing a dot is converted, so a dotless value leaves the property
			// value as the empty string.
			if (dataFormatType.indexOf(".") != -1) {
				dataFormatPropertyValue = MigrationUtils.buildPackageNameFromRelativePath(NCNameUtils
						.makeFilePathNCNameCompliant(dataFormatType));

			}

		}
		
		try {
			IBw6xSharedResourceMigrationContext sharedResourceMigrationContext = ((IMigrationContextExtension) migrationContext)
					.get6xSharedResourceMigrationContext();
			Set<Import> importSet = sharedResourceMigrationContext
					.getSRImports(dataFormatType);
			// An import is added only when the process has no import for its namespace yet, so
			// repeated migrations do not duplicate imports. The inner try lets the remaining
			// imports proceed after one fails.
			for (Import schemaImport : importSet) {

				if (schemaImport != null) {
					try {
					String schemaLocation = getRelativeLocation(migrationContext,
							schemaImport);
					org.eclipse.bpel.model.Process process = ((IMigrationContextExtension) migrationContext)
							.get6xProcess();
					if(!MigrationUtils.importExists(((IMigrationContextExtension) migrationContext).get6xProcess(), schemaImport.getNamespace(), XMLResource.XML_SCHEMA_URI)){
						MigrationUtils.addImport(migrationContext,
								process, process
								.eResource().getURI(), schemaImport
								.getNamespace(), URI.createFileURI(schemaLocation),
								XMLResource.XML_SCHEMA_URI);					
						}
					} catch (Exception ex) {
						migrationContext.getLogger()
						.error(ex.getLocalizedMessage(), ex);
					}
					}
				}
		} catch (Exception ex) {
			migrationContext.getLogger()
			.error(ex.getLocalizedMessage(), ex);
		}
		ProcessProperty processProperty = MigrationUtils
				.createPropertyWithLiteral(migrationContext,
						"dataFormatResource",
						DataFormatConstants.DATA_FORMAT_QNAME,
						dataFormatPropertyValue);
		// need to import all namespace for srdataformat
		if (dataFormatPropertyValue != null) {
			XSDElementDeclaration dataFormatSchema = migrationContext
					.getResourceFromVault(
							EMigrationResourceType.SR_DATAFORMAT,
							dataFormatPropertyValue,
							XSDElementDeclaration.class);
			// The element's owning schema supplies the namespace to import; a schema with no
			// target namespace adds no import.
			XSDSchema dfSchema = dataFormatSchema.getSchema();
			if (dfSchema.getTargetNamespace() != null) {
				org.eclipse.bpel.model.Process process = ((IMigrationContextExtension) migrationContext)
						.get6xProcess();
				MigrationUtils.addImport(process,
						dfSchema.getTargetNamespace(),
						XMLResource.XML_SCHEMA_URI);
			}
		}

		return processProperty.getName();
	}
	
	/**
	 * Strips one leading slash from the import location, then looks for a module resource
	 * registered under that location. When one has a target path, the result is that path made
	 * relative to the migrated process path; otherwise the stripped location is returned. For
	 * example, "/Schemas/a.xsd" with no module entry yields "Schemas/a.xsd". Any exception also
	 * falls back to the stripped location.
	 */
	private static String getRelativeLocation(
			IMigrationContext migrationContext, Import imports) {
		String location = "";
		try {
			String namespaceURI = imports.getNamespace();
			location = imports.getLocation() == null ? "" : imports.getLocation();
			if (location.startsWith("/")) {
				location = location.substring(1);
			}
			MigrationResources resources = migrationContext
					.getResourceFromVault(
							EMigrationResourceType.MIGRATION_RESOURCES,
							EMigrationResourceType.MIGRATION_RESOURCES
									.toString(), MigrationResources.class);
			MigrationResources.ModuleResource res = resources.getResource2Module().get(location);
			boolean isWSDL = FileUtils.getExtension(location)
					.equalsIgnoreCase("wsdl");
			String targetPath = "";
			String relativePath = null;
			String sourcePath = Bw6ProcessBuilderUtils.get5xTo6xProcessPath(
					migrationContext, migrationContext.get5xProcessReport()
							.getProcessModel(),
					migrationContext.getTargetProjectDir());
			if (res != null)
				targetPath = res.getTargetPath();
			// With no target path, relativePath stays null, so the namespace map only decides
			// whether to return early. A namespace missing from the map throws, and the catch
			// returns the location.
			if (targetPath.isEmpty()) {
				Map<String, Set<String>> map = null;
				if (isWSDL) {
					map = resources.getWsdlNamespace2Location();
				} else {
					map = resources.getSchemaNamespace2Location();
				}
				Set<String> locationset = map.get(namespaceURI);
				if (locationset.isEmpty()) {
					return location;
				}

			} else {
				relativePath = FileUtils
						.getRelativePath(targetPath, sourcePath);
			}
			if (namespaceURI.contains("no_namespace_schema_location"))
				namespaceURI = "";
			// Relative paths ending in "dtd" are not used; the stripped location is returned
			// instead.
			if (relativePath != null && relativePath.endsWith("dtd")) {
				return location;
			}

			return relativePath != null ? relativePath : location;

		} catch (Exception e) {
			return location;
		}

	}


}
