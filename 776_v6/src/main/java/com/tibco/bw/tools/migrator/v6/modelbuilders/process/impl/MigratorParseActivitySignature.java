/*
 * Parse-activity signature that builds its output schema itself unless the migration target
 * project already exists. In that case it defers to the inherited logic. getOutputType assembles a
 * local schema whose root holds Rows, an optional ErrorRows and a done flag, and compiles it. It
 * then imports the data-format schema kept in the context vault through createImport and points
 * Rows/root at the data-format element. createImport adds the xsd:import with a location relative
 * to the process path.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.parse.design.parse.ParseDataSignature;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Parse activity signature that builds the output type from the migrated data format.
 */
public class MigratorParseActivitySignature extends ParseDataSignature{

		/**
		 * Source of the project-exists flag, the data-format vault and the process path; null when
		 * built with the no-argument constructor.
		 */
		IBw6MigrationContext context;
		public MigratorParseActivitySignature(){}
		public MigratorParseActivitySignature(IBw6MigrationContext context ){
			this.context = context;
		}
		
		/**
		 * Marks variables of this activity as "out" parameters.
		 */
		public ExtensibilityElement getVariableExtendedParameter(){
			return BWExtensionFactory.createBWExtensionElement("tibex:parameter","out");
		}
	
		@Override
		public XSDElementDeclaration getOutputType(Configuration config) {
			// When the target project already exists, the inherited output type is used unchanged.
			if(context != null && context.getMigrationWizardContext().isProjectExists()){
				return super.getOutputType(config);
			}
			ParseData parseData = (ParseData) getDefaultEMFConfigObject(config);
			// The namespace combines the parse XSD base, the config and "output", which keeps each
			// activity's output schema separate.
			String namepsace = createNamespace(new Object [] {"http://tns.tibco.com/bw/activity/parse/xsd/", config, "output"});
			XSDSchema initialSchema = XSDUtility.createSchema(namepsace);
			XSDModelGroup complexTypeRoot = XSDUtility.addComplexTypeElement(initialSchema, getOutputTypeRootName(),
					getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
			// Rows occurs exactly once under the root.
			XSDModelGroup rows = XSDUtility.addComplexTypeElement(complexTypeRoot, "Rows", "Rows",
					1, 1, XSDCompositor.SEQUENCE_LITERAL);
			
			
			String dataFormat =parseData.getDataFormat();
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(parseData,dataFormat);
			// The configured data format names a process property, and that property's default
			// value is the vault key; a missing property gives a null key.
			dataFormat= pProperty !=null? pProperty.getDefaultValue():null;
			XSDElementDeclaration schema = context.getResourceFromVault(
					EMigrationResourceType.SR_DATAFORMAT, dataFormat, XSDElementDeclaration.class);
			XSDElementDeclaration resolvedSchema =  null;
			
			// No data-format element in the vault means no further schema is built and null is
			// returned.
			if (schema != null) {
				// Placeholder for the repeated row; a max of -1 is unbounded, and it is replaced
				// by a reference to the data-format element after compiling.
				XSDUtility.addSimpleTypeElement(rows, "root", "string", 0, -1);
				// ErrorRows, holding repeated ErrorString values, is only added when the activity
				// continues on error.
				if (parseData.isContinueOnError()) {
					XSDModelGroup erroredRows = XSDUtility.addComplexTypeElement(complexTypeRoot, "ErrorRows", "ErrorRows",
							0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(erroredRows, "ErrorString", "string", 0, -1);
				}
				XSDUtility.addSimpleTypeElement(complexTypeRoot, "done", "boolean", 1, 1);
				 
				// compile sample schema
				XSDSchema compiledSchema = compileSchema(initialSchema);
				// The import must be in the compiled schema before resolving, so the data-format
				// element can be referenced from it.
				createImport(config, compiledSchema, schema.getSchema());
	
				resolvedSchema = compiledSchema.resolveElementDeclaration(getOutputTypeRootName());
				
				if (schema != null && resolvedSchema != null) {
					XSDElementDeclaration xsdElement = XSDUtility.getChildElement(resolvedSchema,"Rows");
					if (xsdElement != null) {
						xsdElement = XSDUtility.getChildElement(xsdElement,"root");
						if (xsdElement != null) {
							// Clearing name and type turns the local root element into a reference
							// to the data-format element, so rows take that element's structure.
							xsdElement.setName(null);
							xsdElement.setTypeDefinition(null);
							xsdElement.setResolvedElementDeclaration(schema);
						}
					}	
				}
				
			} 
			
			// Null when the data format was not found or the root element did not resolve.
			return resolvedSchema;
		
		}
		 protected void createImport(Configuration config, XSDSchema localSchema, XSDSchema externalSchema) {
		        
		        // Any missing schema, config or resource means no import is added.
		        if(config == null || localSchema == null || externalSchema == null) return;
		        Resource processResource = config.eResource();
		        Resource externalResource = externalSchema.eResource();
		        if(processResource == null || externalResource == null) return;
		        // The process location comes from the migration context's process path, not from
		        // the config's resource.
		        org.eclipse.emf.common.util.URI processURI = org.eclipse.emf.common.util.URI.createFileURI(context.getProcessMigrationContext().getProcessPath().toString());
		        org.eclipse.emf.common.util.URI externalSchemaURI = externalResource.getURI();
		        if(processURI == null || externalSchemaURI == null) return;
		        boolean createImport = false;
		        // An import is created only when both URIs share a scheme kind, both platform
		        // resources or both files.
		        if(processURI.isPlatformResource() && externalSchemaURI.isPlatformResource()) {
		            createImport = true;
		        } else if (processURI.isFile() && externalSchemaURI.isFile()) {
		            createImport = true;
		        }
		        if(createImport) {
		            try {
		                /* try to create a relative URI */
		                org.eclipse.emf.common.util.URI relativeURI = externalSchemaURI.deresolve(processURI, false, true, true);
		                if (relativeURI != null) {
		                    XSDImport xsdImport = xsdFactory.createXSDImport();
		                    ModelHelper.INSTANCE.setImportBaseResource(config, xsdImport);
		                    // The import is inserted first, since schema imports must come before
		                    // other schema content.
		                    localSchema.getContents().add(0, xsdImport);
		                    xsdImport.setNamespace(externalSchema.getSchema().getTargetNamespace());
		                    // only set a schema location when the relative URI is not empty
		                    String importLocation = relativeURI.toString();
		                    // When the schema sits at the process location itself, the relative
		                    // URI is blank and the import carries only its namespace.
		                    if (importLocation != null && !"".equals(importLocation.trim())) {
		                    xsdImport.setSchemaLocation(relativeURI.toString());
		                    }
		                    // Rebuilds the schema after the content change so the imported
		                    // components can resolve.
		                    localSchema.update();
		                }
		            } catch (Exception e) {
						// An import failure is printed and the schema is left without that import.
						e.printStackTrace();
					}
		        }
		    }
		    
	}
