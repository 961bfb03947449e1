package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStylesheetSchemaImporter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.ImportRegistry;
import com.tibco.xml.nsutils.ImportRegistryEntry;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import java.io.File;

import org.eclipse.emf.common.util.URI;

/**
 * Adds xsl:import-schema elements to a stylesheet, rewriting schema locations into paths relative
 * to the process file.
 */
public class StylesheetSchemaImporter implements IStylesheetSchemaImporter {
	
	private static final String SCHEMA_LOCATION_TAG = "schema-location";
	private static final String NAMESPACE_TAG = "namespace";
	private static final String IMPORT_SCHEMA_TAG = "import-schema";
	private static final String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";
	
	
	@Override
	public void importSchema(IMigrationContext migrationContext,
			StylesheetBinding stylesheet, ProcessReport groupReport) {		
		ProcessModel processModel = groupReport.getProcessModel();
		ImportRegistry importRegistry = processModel.getSchemaImportRegistry();
		ImportRegistryEntry[] impRegistryEntry = importRegistry.getImports();
		// Each registry entry yields at most one import-schema child, appended at the end of the
		// stylesheet.
		for (int i = 0; i<impRegistryEntry.length; i++) {
			String namespaceURI =  impRegistryEntry[i].getNamespaceURI();
			String location =  impRegistryEntry[i].getLocation();
			// note that 5x saves both the namespace & location even if location is null, do not include these imports 
			if (location != null) {
				// Create the import-schema XSLT tag
				ElementBinding importBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(XSL_NAMESPACE, IMPORT_SCHEMA_TAG));
				// The element is appended before the file check. That is why removing the last
				// child below discards exactly this element.
				stylesheet.addChild(importBinding);
				
				//create the namespace attribute
				importBinding.addChild((Bw6MigratorUtils.buildAttributeBinding(NAMESPACE_TAG, namespaceURI)));
				
				//create the schema-location XSLT attribute
				if (location.startsWith("/AESchemas")) {
					// For example, "/AESchemas/a/b.aeschema" becomes "/Schemas/a/b.xsd". The cut
					// happens at the last "aeschema", so the dot is kept.
					location = location.substring("/AESchemas".length());
					location = "/Schemas" + location;
					if (location.lastIndexOf("aeschema") != -1) {
						location = location.substring(0,location.lastIndexOf("aeschema")) + "xsd";
					}
				} else if (location.endsWith(".dtd")) {
					// For example, "/a/b.dtd" becomes "/a/b.xsd".
					location = location.substring(0,location.lastIndexOf("dtd")) + "xsd";
				}
				
				// this assumes the relative paths for xsd locations for import-schemas 
				// start at the project level on 5X, and that they are the same
				// when copied to the ae5x.processes folder on bw 6
				String importLoc = migrationContext.getSourceDir().replace("\\","/") + location;
				
				File impFile = new File(importLoc);
				if (!impFile.exists()) {
					int cnt = stylesheet.getChildCount();
					if (cnt != 0) {
						try {
							// The import is dropped when the schema file is absent under the
							// source directory.
							stylesheet.removeChild(cnt-1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {

					URI importLocFileURI = URI.createFileURI(importLoc);
					URI processFileURI = URI.createFileURI(processModel.getProcessURI());
					try {

						// Produces a path relative to the process file, for example
						// "../Schemas/b.xsd".
						URI relURI = importLocFileURI.deresolve(processFileURI, true, true, true);
						// The schema-location attribute goes at index 0, ahead of namespace. If
						// deresolve fails, the import stays without a location.
						importBinding.addChild(0, Bw6MigratorUtils.buildAttributeBinding(SCHEMA_LOCATION_TAG, relURI.toString()));
					} catch (Exception ex) {
						migrationContext.getLogger().error(ex.getLocalizedMessage(),ex);
					}
				}
			}
		}
	}
	
	
	@Override
	public ElementBinding buildImportSchemaBinding(IMigrationContext context, String namespaceURI, String location) {
		
		// A null location yields null, not an element.
		if (location != null) {
			// Create the import-schema XSLT tag
			ElementBinding importBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(XSL_NAMESPACE, IMPORT_SCHEMA_TAG));
				
			//create the namespace attribute
			importBinding.addChild((Bw6MigratorUtils.buildAttributeBinding(NAMESPACE_TAG, namespaceURI)));
				
			//create the schema-location XSLT attribute
			if (location.startsWith("/AESchemas")) {
				location = location.substring("/AESchemas".length());
				location = "/Schemas" + location;
				if (location.lastIndexOf("aeschema") != -1) {
					location = location.substring(0,location.lastIndexOf("aeschema")) + "xsd";
				}
			} else if (location.endsWith(".dtd")) {
				location = location.substring(0,location.lastIndexOf("dtd")) + "xsd";
			}
			
			// this assumes the relative paths for xsd locations for import-schemas 
			// start at the project level on 5X, and that they are the same
			// when copied to the ae5x.processes folder on bw 6
			String importLoc = location;
			String targetProjectPath = context.getTargetProjectDir();
			if (importLoc.startsWith("file:/")) {
				// drop prefix
				importLoc = importLoc.substring("file:/".length());
			}
			// Assumes the location begins with the target project directory, after any "file:/"
			// has been stripped. That prefix is swapped for the source directory. For example,
			// "file:/T/Schemas/x.xsd" with target "T" becomes "<src>/Schemas/x.xsd".
			importLoc = importLoc.substring(targetProjectPath.length());
			importLoc = context.getSourceDir().replace("\\","/") + importLoc;
			
			
			URI processFileURI = URI.createFileURI(context.get5xProcessReport().getProcessURI());
			URI importLocFileURI = URI.createFileURI(importLoc);
			try {

				URI relURI = importLocFileURI.deresolve(processFileURI, true, true, true);
				importBinding.addChild(0, Bw6MigratorUtils.buildAttributeBinding(SCHEMA_LOCATION_TAG, relURI.toString()));
			} catch (Exception ex) {
				context.getLogger().error(ex.getLocalizedMessage(),ex);
			}
					
			return importBinding;
			
		}
		
		return null;
	}
}
