package com.tibco.bw.binding.odata.design.schemaconverter;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.binding.odata.design.util.ODataSchemaHelper;
import com.tibco.bw.binding.odata.design.util.ODataServiceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataEntityType;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataProperty;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardSettings;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardSettings.WizardEntityTypeMapping;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardSettings.WizardSchemaMapping;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.converter.XSDSchemaConverterHelper;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.ProjectUtil;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.zion.common.internal.XSDHelper;
import com.tibco.zion.common.internal.ZionUtil;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Builds XSD schemas from OData models and keeps the schema conversion record in step with the
 * generated files.
 */
public class ODataSchemaConversionBuilder {

	public static ODataSchemaConversionBuilder INSTANCE = new ODataSchemaConversionBuilder();

	/**
	 * Get the relative file location of the external file relative to the file in which the reference is defined.
	 * 
	 * @param baseFile IFile The base file in which external file to include or import is defined
	 * @param externalFile IFile The external file
	 * @return String The relative location, or <code>null</code> if it cannot be derived.
	 */
	protected String getRelativeLocation(IFile baseFile, IFile externalFile) {
		if (baseFile == null || externalFile == null) {
			return null;
		}

		URI baseURI = URI.createPlatformResourceURI(baseFile.getFullPath().toOSString(), false);
		URI externalURI = URI.createPlatformResourceURI(externalFile.getFullPath().toOSString(), false);
		if (baseURI == null || externalURI == null) {
			return null;
		}

		// With anyRelPath set, ".." segments are allowed. For example, /P/Schemas/b/y.xsd against
		// base /P/Schemas/a/x.xsd gives ../b/y.xsd.
		URI relativeURI = externalURI.deresolve(baseURI, true, true, false);
		if (relativeURI != null) {
			return relativeURI.toString();
		}
		return null;
	}

	public IStatus build(SchemaConversionWizardSettings settings) {
		if (settings == null) {
			return Activator.createErrorStatus("SchemaConversionWizardSettings is null.");
		}

		IFile odataFile = settings.getOdataFile();
		if (odataFile == null) {
			return Activator.createErrorStatus("OData file is not available in the settings.");
		}

		/**
		 * create all the OData to XSD Schema mappings in order to resolve OData model reference into schema reference.
		 */
		boolean preferXSDSimpleTypeForODataPrimitiveType = true;
		// These flags and the null prefix map go unchanged into both conversion calls, so the
		// retry produces the same XSD as the first attempt.
		boolean preferXSDSchemaForODataPrimitiveType = false;
		Map<String, String> xsdNsToPrefixMap = null;

		WizardSchemaMapping[] checkedWizardSchemaMappings = settings.getCheckedSchemaMappings();
		// Built from every checked mapping before any conversion, so each schema can translate
		// references to any other checked schema. Only a null XSD namespace falls back to the
		// OData one. A repeated OData namespace keeps the last mapping's value.
		Map<String, String> odataNamespaceToXSDNamespaceMap = new HashMap<String, String>();
		for (WizardSchemaMapping currSchemaMapping : checkedWizardSchemaMappings) {
			Schema odataSchema = currSchemaMapping.getOdataSchema();
			if (odataSchema != null) {
				String odataSchemaNamespace = odataSchema.getNamespace();
				String xsdSchemaNamespace = currSchemaMapping.getXSDSchemaNamespace();
				if (xsdSchemaNamespace == null) {
					// if target namespace is blank, then use same as OData one.
					xsdSchemaNamespace = odataSchemaNamespace;
				}

				odataNamespaceToXSDNamespaceMap.put(odataSchemaNamespace, xsdSchemaNamespace);
			}
		}

		/**
		 * track the schema mappings that are successfully converted. We will persist them later.
		 */
		List<WizardSchemaMapping> succeededWizardSchemaMappings = new ArrayList<WizardSchemaMapping>();
		List<String> newODataSchemaNamespaces = new ArrayList<String>();
		List<WizardSchemaMapping> wizardSchemaMappings = new ArrayList<WizardSchemaMapping>();

		for (WizardSchemaMapping schemaMapping : checkedWizardSchemaMappings) {
			wizardSchemaMappings.add(schemaMapping);
		}

		for (WizardSchemaMapping currSchemaMapping : checkedWizardSchemaMappings) {

			/**
			 * For current OData schema, get its OData to File location mappings in order to resolve OData reference
			 * into file relative location.
			 */
			Schema odataSchema = currSchemaMapping.getOdataSchema();
			IFile xsdSchemaFile = currSchemaMapping.getXSDFile();
			if (odataSchema == null || xsdSchemaFile == null) {
				continue;
			}

			// Rebuilt for each schema because relative paths depend on the folder of the current
			// XSD file. Mappings missing a schema or file, and those with no derivable path, are
			// left out.
			Map<Schema, String> odataSchemaToFileLocationMap = new HashMap<Schema, String>();
			for (WizardSchemaMapping otherSchemaMapping : wizardSchemaMappings) {
				if (otherSchemaMapping.equals(currSchemaMapping)) {
					// same as current schema mapping, so no need to build it.
					continue;
				}

				Schema otherODataSchema = otherSchemaMapping.getOdataSchema();
				IFile otherXSDFile = otherSchemaMapping.getXSDFile();
				if (otherODataSchema != null && otherXSDFile != null) {
					String relativeLocation = getRelativeLocation(xsdSchemaFile, otherXSDFile);
					if (relativeLocation != null) {
						odataSchemaToFileLocationMap.put(otherODataSchema, relativeLocation);
					}
				}
			}

			// Both streams are closed in finally, including on the early error return.
			InputStream originalInputStream = null, formattedInputStream = null;
			try {

				/**
				 * Convert the schema to XSD input stream, and format it.
				 */
				originalInputStream = XSDSchemaConverterHelper.INSTANCE.convertToXSDSchemaInputStream(odataSchema,
						odataNamespaceToXSDNamespaceMap, odataSchemaToFileLocationMap, xsdNsToPrefixMap,
						preferXSDSimpleTypeForODataPrimitiveType, preferXSDSchemaForODataPrimitiveType);
				// A null stream skips this schema without error. It is not counted as succeeded,
				// so a generated record entry for its namespace is removed below.
				if (originalInputStream != null) {
					String stringContents = null;

					try {

						/* format the XML contents for XSD schema */
						stringContents = ODataUtil.INSTANCE.prettyPrintXML(originalInputStream);

					} catch (Exception e) {
						// A failed pretty-print may have partly consumed the stream, so it is
						// closed and a fresh one is generated from the same inputs; that copy is
						// then written unformatted.
						e.printStackTrace();

						/**
						 * close the stream and open it again in order to parse the stream in simple text parsing.
						 */
						if (originalInputStream != null) {
							try {
								originalInputStream.close();
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}

						/* getting the original stream again */
						originalInputStream = XSDSchemaConverterHelper.INSTANCE.convertToXSDSchemaInputStream(
								odataSchema, odataNamespaceToXSDNamespaceMap, odataSchemaToFileLocationMap,
								xsdNsToPrefixMap, preferXSDSimpleTypeForODataPrimitiveType,
								preferXSDSchemaForODataPrimitiveType);

						if (originalInputStream != null) {
							StringBuilder contents = new StringBuilder();
							try {
								String line = null;
								BufferedReader reader = new BufferedReader(new InputStreamReader(originalInputStream));
								while ((line = reader.readLine()) != null) {
									// Every line is rewritten with a CRLF ending, whatever ending
									// the generated text used. An IOException while reading keeps
									// only the lines read so far.
									contents.append(line).append("\r\n");
								}
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}

							stringContents = contents.toString();
						}
					} // end inner try

					/* de-serialize the formatted string contents to InputStream */
					if (stringContents != null && !stringContents.isEmpty()) {
						formattedInputStream = new ByteArrayInputStream(stringContents
								.getBytes(ODataUtil.INSTANCE.getDefaultCharsets()));

						if (formattedInputStream != null) {

							/* write the InputStream to persist */
							if (xsdSchemaFile.exists()) {
								// force=true writes even if the workspace is out of sync with the
								// file system; keepHistory=true keeps the previous contents in
								// local history.
								xsdSchemaFile.setContents(formattedInputStream, true, true, null);
							} else {
								// Parent folders must exist before create, otherwise IFile.create
								// fails.
								ODataUtil.INSTANCE.ensureFolderExists(xsdSchemaFile);
								xsdSchemaFile.create(formattedInputStream, true, null);
							}
						}

						/* the file is saved, so track the converted mapping for later persistence. */
						succeededWizardSchemaMappings.add(currSchemaMapping);
						newODataSchemaNamespaces.add(odataSchema.getNamespace());
					}

				} // end if
			} catch (Exception e) {
				e.printStackTrace();
				// Returning here skips the record update below, so XSD files already written for
				// earlier schemas in this loop stay on disk with no record entry.
				return Activator.createErrorStatus("Schema conversion error.", e);

			} finally {
				/* close the InputStreams */
				if (formattedInputStream != null) {
					try {
						formattedInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (originalInputStream != null) {
					try {
						originalInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} // end finally

		} // end for

		/**
		 * persist the converted schema mappings.
		 */
		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(odataFile, true);
		Schema odataSchema = null;
		String xsdSchemaNamespace = null;
		IFile xsdSchemaFile = null;
		SchemaMapping schemaMapping = null;

		// get the existing schema mappings
		Map<String, SchemaMapping> namespaceToSchemaMappingMap = new HashMap<String, SchemaMapping>();
		for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
			String currODataSchemaNamespace = currSchemaMapping.getNamespace();
			namespaceToSchemaMappingMap.put(currODataSchemaNamespace, currSchemaMapping);
		}

		boolean isChanged = false;

		/**
		 * Remove the old (generated) schema mappings which are no longer exists so that we clean it up from persistence.
		 */
		List<SchemaMapping> schemaMappingsToRemove = new ArrayList<SchemaMapping>();
		// Only GENERATED mappings are pruned; mappings of other conversion types stay even when
		// their schema was not converted. The namespace map above may still hold pruned mappings,
		// but they are never looked up, because their namespaces are not among the succeeded ones.
		for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
			if (SchemaMapping.CONVERSION_TYPE_GENERATED.equals(currSchemaMapping.getConversionType())) {
				if (!newODataSchemaNamespaces.contains(currSchemaMapping.getNamespace())) {
					schemaMappingsToRemove.add(currSchemaMapping);
				}
			}
		}
		record.removeSchemaMappings(schemaMappingsToRemove);
		isChanged = !schemaMappingsToRemove.isEmpty();

		for (WizardSchemaMapping currWizardSchemaMapping : succeededWizardSchemaMappings) {
			odataSchema = currWizardSchemaMapping.getOdataSchema();

			String odataSchemaNamespace = odataSchema.getNamespace();

			xsdSchemaNamespace = currWizardSchemaMapping.getXSDSchemaNamespace();
			xsdSchemaFile = currWizardSchemaMapping.getXSDFile();

			schemaMapping = namespaceToSchemaMappingMap.get(odataSchemaNamespace);
			if (schemaMapping != null) {
				// Entity type mappings are cleared and rebuilt from the wizard, so entity types
				// that were dropped or renamed do not linger in the record.
				schemaMapping.removeAllEntityTypeMappings();

				isChanged = SchemaConversionPersistence.getInstance().updateSchemaMapping(schemaMapping, odataSchema,
						xsdSchemaNamespace, xsdSchemaFile, SchemaMapping.CONVERSION_TYPE_GENERATED) || isChanged;

			} else {
				schemaMapping = SchemaConversionPersistence.getInstance().createSchemaMapping(record, odataSchema,
						xsdSchemaNamespace, xsdSchemaFile, SchemaMapping.CONVERSION_TYPE_GENERATED);

				isChanged = true;
			}

			// entity type mappings
			List<WizardEntityTypeMapping> wizardEntityTypeMappings = currWizardSchemaMapping.getEntityTypeMappings();
			for (WizardEntityTypeMapping wizardEntityTypeMapping : wizardEntityTypeMappings) {

				String entityTypeName = wizardEntityTypeMapping.getName();
				String xsdElementName = wizardEntityTypeMapping.getXSDElementName();

				/* create the new entity type mapping */
				SchemaConversionPersistence.getInstance().createEntityTypeMapping(schemaMapping, entityTypeName,
						xsdElementName);

			} // end inner for

		} // end for

		/* persist the SchemaConversionRecord if needed */
		if (isChanged) {
			// The record is written only when a mapping was created, removed or reported as changed.
			record.save();
		}

		return Status.OK_STATUS;
	}

	/**
	 * Ensure the XSD schema for the OData schema containing the entity set's entity type has been converted, and build
	 * it if not.
	 * 
	 * @param entitySet The OData entity set.
	 * @return IStatus The build status.
	 */
	public IStatus ensureXSDSchemaConverted(EntitySet entitySet) {
		if (entitySet == null) {
			return Activator.createErrorStatus("EntitySet is null.");
		}

		/* get the OData file */
		IFile odataFile = BWResourceUtil.getIFile(entitySet.eResource());
		if (odataFile == null || !odataFile.exists()) {
			return Activator.createErrorStatus("OData file does not exist.");
		}

		/* the OData schema namespace in order to resolve the XSD Schema */
		String schemaNamespace = null;
		EntityType entityType = entitySet.getEntityType();
		if (entityType != null) {
			Schema containerSchema = ODataModelHelper.INSTANCE.getContainerSchema(entityType);
			if (containerSchema != null) {
				schemaNamespace = containerSchema.getNamespace();
			}
		}

		/* check if the XSD schema is created for the OData file, if not then build it from OData entity model */
		XSDSchema schema = null;

		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(odataFile, true);
		if (record != null && schemaNamespace != null) {
			schema = SchemaConversionPersistence.getInstance().resolveXSDSchema(record, schemaNamespace);
		}

		// Nothing is built when the entity type or its container schema is missing. In that case
		// the namespace stays null and OK is returned.
		if (schemaNamespace != null && schema == null) {
			/**
			 * we should new settings with old persistence schema mappings in order so that the next time it generate
			 * correct default namespace and default location as old persistence.
			 */
			SchemaConversionWizardSettings settings = new SchemaConversionWizardSettings();
			// Settings start from the existing record, so the rebuild keeps the namespaces and
			// file locations already persisted.
			settings.init(odataFile, record);

			IStatus status = build(settings);
			return status;
		}

		/* the XSD schema file is available, so return OK. */
		return Status.OK_STATUS;
	}

	/**
	 * Ensure the OData Schema Project Builder is configured in the project.
	 * 
	 * @param project The project to be configured.
	 */
	public void ensureODataSchemaProjectBuilderExists(IProject project) {
		// Checking first keeps the builder from being listed twice; a failure to add it is only
		// printed.
		if (project != null
				&& !ODataServiceBuilder.INSTANCE.isBuilderExists(project, "com.tibco.bw.odata.ODataSchemaBuilder")) {
			try {
				ProjectUtil.addBuilderToProject(project, "com.tibco.bw.odata.ODataSchemaBuilder");
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	public IStatus linkSchema(SchemaConversionSettings settings) {
		return Status.OK_STATUS;
	}

	protected void checkODataFile(IFile odataFile) {
		if (odataFile == null) {
			throw new IllegalArgumentException("OData file is null.");
		}

	}

	/**
	 * Get the default target namespace of the XSD schema for the given OData file by derivation based on location.
	 * 
	 * @param odataFile The OData file
	 * @return String, the default target namespace for the XSD schema which will be derived from the OData file.
	 */
	public String getDefaultTargetNamespace(IFile odataFile) {
		// Example: package a.b and file Orders.edmx give a.b.Orders.edmx; the extension is kept. A
		// file outside a special folder gets just its file name.
		checkODataFile(odataFile);

		String targetNamespace = null;

		if (targetNamespace == null) {
			String packageName = "";
			IContainer container = odataFile.getParent();
			if (container instanceof IFolder) {
				SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(container, null);
				if (specialFolder != null) {
					IFolder rootFolder = specialFolder.getFolder();
					if (rootFolder != null) {
						IFolder folder = (IFolder) container;
						packageName = ZionProjectHelper.INSTANCE.getPackageName(rootFolder, folder);
					}
				}
				// end inner if
			}
			// end outer if

			// append the base package
			targetNamespace = packageName;
			if (!packageName.isEmpty()) {
				targetNamespace = targetNamespace + ".";
			}
			targetNamespace = targetNamespace + odataFile.getName();

		}

		return targetNamespace;
	}

	/**
	 * Get the default XSD schema file for the given OData file by derivation based on location.
	 * 
	 * @param odataFile The OData file
	 * @return IFile, the default XSD schema file derived from the OData file.
	 */
	public IFile getDefaultXSDSchemaFile(IFile odataFile) {
		checkODataFile(odataFile);

		IFile xsdSchemaFile = null;

		/* derive from the file location */
		if (xsdSchemaFile == null) {
			xsdSchemaFile = deriveXSDSchemaFile(odataFile);
		}

		return xsdSchemaFile;
	}

	public IFile deriveXSDSchemaFile(IFile jsonFile) {
		checkODataFile(jsonFile);

		IFile xsdSchemaFile = null;

		/* derive the package name */
		String packageName = getPackageName(jsonFile);

		/* derive the file name */
		String xsdSchemaFileName = jsonFile.getName();
		// index > 0 keeps a name that starts with its only dot. For example, Orders.edmx becomes
		// Orders.xsd and a.b.c becomes a.b.xsd.
		int index = xsdSchemaFileName.lastIndexOf(".");
		if (index > 0) {
			xsdSchemaFileName = xsdSchemaFileName.substring(0, index);
		}
		xsdSchemaFileName = xsdSchemaFileName + ".xsd";

		/* derive the file path in file system */
		IFolder schemasFolder = null;

		try {
			IProject project = jsonFile.getProject();
			SpecialFolder schemasSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project,
					"com.tibco.amx.zion.schema");

			/**
			 * if the schema special folder does not exist, then create it as well.
			 */
			schemasSpecialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, schemasSpecialFolder,
					"com.tibco.amx.zion.schema");

			schemasFolder = schemasSpecialFolder.getFolder();

		} catch (CoreException e) {
			e.printStackTrace();
		}

		/* derive the full path of the file */
		if (schemasFolder != null) {
			IPath fullPath = schemasFolder.getFullPath();
			if (packageName != null && !packageName.isEmpty()) {
				// Package dots become folders, so a.b puts Orders.xsd under Schemas/a/b.
				// TextProcessor.deprocess removes directional marker characters added for display.
				String packagePathName = StringUtil.replaceAll(packageName, ".", "/", true);
				IPath path = new Path(TextProcessor.deprocess(packagePathName));
				fullPath = fullPath.append(path);
			}
			fullPath = fullPath.append(xsdSchemaFileName);

			// getFile returns a handle only; the file need not exist yet.
			xsdSchemaFile = ResourcesPlugin.getWorkspace().getRoot().getFile(fullPath);

		} else {
			// A CoreException above also ends here, because the folder stays null.
			throw new RuntimeException("Cannot get Schemas folder.");
		}

		return xsdSchemaFile;
	}

	/**
	 * Get the package name of the file by deriving on file location.
	 * 
	 * @param odataFile The file for which package name is derived.
	 * @return String, the package name.
	 */
	public String getPackageName(IFile odataFile) {
		checkODataFile(odataFile);

		String packageName = "";

		IContainer container = odataFile.getParent();
		if (container instanceof IFolder) {
			SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(container, null);
			if (specialFolder != null) {
				IFolder rootFolder = specialFolder.getFolder();
				if (rootFolder != null) {
					IFolder folder = (IFolder) container;
					packageName = ZionProjectHelper.INSTANCE.getPackageName(rootFolder, folder);
				}
			}
			// end inner if
		}
		// end outer if

		return packageName;
	}

	/**
	 * Convert the ODataSettings to XSD Schema.
	 */
	public IStatus ensureXSDSchemaConverted(final ODataSettings settings) {
		/* validation */
		if (settings == null) {
			return Activator.createErrorStatus("ODataSettings is null");
		}

		// build runs inside a RecordingCommand so its model changes happen in a write transaction
		// on the editing domain. The status from build is not passed on; callers always receive OK
		// unless settings is null.
		TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand command = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				build(settings);
			}
		};

		ed.getCommandStack().execute(command);

		return Status.OK_STATUS;
	}

	protected static String EDM_PREFIX = "edm";
	protected static String XSD_PREFIX = "";

	public IStatus build(ODataSettings settings) {

		/* validation */
		if (settings == null) {
			return Activator.createErrorStatus("ODataSettings is null");
		}

		XSDSchema xsdSchema = null;

		String xsdSchemaNamespace = settings.getEntityTypeNamespace();
		IFile odataFile = settings.getODataFile();
		ODataEntityType entityType = settings.getODataEntityType();
		if (entityType == null) {
			return Activator.createErrorStatus("ODataEntityType is null");
		}

		/* create or get the XSD Schema */
		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(odataFile, true);
		if (record != null && xsdSchemaNamespace != null) {
			xsdSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(record, xsdSchemaNamespace);
		}

		if (xsdSchema == null) {
			// When the record has no schema for this namespace, a new numbered file is created and
			// saved right away, before any content is added.
			IFile xsdFile = getNewXSDSchemaFile(settings.getTargetBindingProject(), odataFile);
			xsdSchema = createNewXSDSchema(xsdFile, xsdSchemaNamespace);
			if (xsdSchema == null) {
				return Activator.createErrorStatus("XSD schema could not be created.");
			}
		}

		// Resolve proxy
		if (xsdSchema.eIsProxy()) {
			EObject resolvedSchema = RefactoringHelper.INSTANCE.resolveProxy(xsdSchema);
			if (resolvedSchema instanceof XSDSchema && !resolvedSchema.eIsProxy()) {
				xsdSchema = (XSDSchema) resolvedSchema;
			}
		}

		/* check if it exists first */
		for (XSDElementDeclaration element : xsdSchema.getElementDeclarations()) {
			if (element.getName().equals(entityType.getName())) {
				settings.setEntityTypeXSDElement(element, false);
				return Status.OK_STATUS;
			}
		}

		/* create the complex type */
		XSDComplexTypeDefinition cType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		cType.setName(entityType.getName());
		xsdSchema.getContents().add(cType);

		/* create the model group */
		XSDModelGroup modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		/* create the particle */
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(modelGroup);

		// The content and the content type are set to the same particle.
		cType.setContentType(particle);
		cType.setContent(particle);

		/* add the element declaration as property of the complex type */
		for (ODataProperty property : entityType.getProperties()) {

			/* create the property element declaration */
			XSDElementDeclaration propertyElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			propertyElement.setName(property.getName());

			// Properties with a complex type get an element with no type definition.
			if (property.getComplexType() == null) {

				/* primitive type */
				if (property.getType() != null) {

					Type type = property.getType();
					// we always derive the prefix :SimpleType
					String typeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(null, type);
					String[] result = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, true, false,
							XSD_PREFIX, EDM_PREFIX);
					// result[1] is the XSD qualified type name. If it does not resolve, the
					// element is left untyped.
					String xsdTypeName = result[1]; // xsd type qualified name
					XSDSimpleTypeDefinition xsdSimpleType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition(xsdTypeName);
					if (xsdSimpleType != null) {
						propertyElement.setTypeDefinition(xsdSimpleType);
					}
				}
			}

			// constraints
			if (property.isNullable()) {
				propertyElement.setNillable(property.isNullable());
			}

			/* wrap the property with particle */
			XSDParticle particlePropElement = XSDFactory.eINSTANCE.createXSDParticle();
			particlePropElement.setContent(propertyElement);
			modelGroup.getContents().add(particlePropElement);
		}

		/* create the root element for the complex type */
		XSDElementDeclaration entityElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		entityElement.setName(entityType.getName());
		entityElement.setTypeDefinition(cType);
		xsdSchema.getContents().add(entityElement);

		/* save the resource */
		ODataUtil.INSTANCE.saveResource(xsdSchema.eResource());
		// The settings receive the element only after the resource is saved.
		settings.setEntityTypeXSDElement(entityElement, false);

		return Status.OK_STATUS;
	}

	/**
	 * Strips only a .csdl or .edmx extension, case-insensitively. For example, Orders.edmx gives
	 * Schemas/Orders/Orders_1.xsd, or Orders_2.xsd if _1 exists. Any other name is kept whole, so
	 * x.json gives folder x.json and file x.json_1.xsd. Returns null for a null OData file.
	 */
	public IFile getNewXSDSchemaFile(IProject project, IFile odataFile) {
		IFile xsdSchemaFile = null;
		if (odataFile != null) {
			String odataFileName = odataFile.getName();
			if (odataFileName.toLowerCase().endsWith(".csdl") || odataFileName.toLowerCase().endsWith(".edmx")) {
				int index = odataFileName.lastIndexOf(".");
				odataFileName = odataFileName.substring(0, index);
			}

			int index = 1;
			IContainer schemasFolder = getSchemasFolder(project);
			IFolder subFolder = schemasFolder.getFolder(new Path(odataFileName));
			boolean fileExists = true;

			// Stops at the first index whose file does not exist, starting from 1; the returned
			// file is a handle that has not been created yet.
			do {
				String xsdFileName = odataFileName + "_" + index + ".xsd";
				xsdSchemaFile = subFolder.getFile(new Path(xsdFileName));
				index++;

				if (!xsdSchemaFile.exists()) {
					fileExists = false;
				}

			} while (fileExists);

		} // end if

		return xsdSchemaFile;
	}

	/**
	 * Falls back to creating the Schemas folder; if creation fails, null is returned.
	 */
	protected IContainer getSchemasFolder(IProject project) {
		IContainer schemasFolder = null;
		if (project != null) {
			schemasFolder = ZionUtil.getSchemasFolder(project);
			if (schemasFolder == null) {
				try {
					schemasFolder = ZionUtil.createSchemasFolder(project);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return schemasFolder;
	}

	/**
	 * Returns null when targetNamespace is null or the save fails. Otherwise the schema is saved
	 * at once, so the file exists on disk before any content is added.
	 */
	protected XSDSchema createNewXSDSchema(IFile xsdSchemaFile, String targetNamespace) {

		String xsdSchemaFilePath = xsdSchemaFile.getFullPath().toOSString();

		if (targetNamespace != null) {
			XSDSchema schema = XSDUtility.createSchema(targetNamespace);
			// Qualified element form puts the local property elements in the target namespace.
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);

			ResourceSet resourceSet = ODataSchemaHelper.INSTANCE.newResourceSet();
			XSDResourceImpl newResource = (XSDResourceImpl) resourceSet.createResource(URI
					.createPlatformResourceURI(xsdSchemaFilePath, true));

			newResource.getContents().add(schema);
			try {
				newResource.save(ODataSchemaHelper.INSTANCE.createOptions());
				List<?> contents = newResource.getContents();
				if (contents != null) {
					for (Object content : contents) {
						if (content instanceof XSDSchema) {
							return (XSDSchema) content;
						}
					}
					// end inner for
				}
				// end outer if

			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		return null;
	}

	/**
	 * Add an element into the model group of the input XSDElementDeclaration based on OData property.
	 * 
	 * @param property OData Property to create XSD element
	 * @param xsdElement the input XSDElementDeclaration
	 */
	public void createXSDElementAttributeFromODataProperty(final Property property, final XSDElementDeclaration xsdElement) {

		if (xsdElement == null || property == null) {
			return;
		}

		// Changes go through the editing domain's command stack, so they are recorded as one
		// undoable command.
		TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				XSDElementDeclaration resolvedElement = null;

				if (xsdElement.eIsProxy()) {
					EObject resolvedEObject = RefactoringHelper.INSTANCE.resolveProxy(xsdElement);
					if (resolvedEObject instanceof XSDElementDeclaration && !resolvedEObject.eIsProxy()) {
						resolvedElement = (XSDElementDeclaration) resolvedEObject;
					}
				} else {
					resolvedElement = xsdElement;
				}

				XSDModelGroup modelGroup = null;

				XSDTypeDefinition xsdType = resolvedElement.getType();
				if (xsdType instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) xsdType;
					XSDComplexTypeContent xsdContent = xsdComplexType.getContentType();
					if (xsdContent instanceof XSDParticle) {
						XSDParticle xsdParticle = (XSDParticle) xsdContent;
						XSDParticleContent xsdParticleContent = xsdParticle.getContent();
						if (xsdParticleContent instanceof XSDModelGroup) {
							modelGroup = (XSDModelGroup) xsdParticleContent;
						}
					}
				}

				if (modelGroup != null) {

					XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
					element.setName(property.getName());

					Type type = property.getType();
					// we always derive the prefix :SimpleType
					String typeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(null, type);
					String[] result = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, true, false,
							XSD_PREFIX, EDM_PREFIX);
					String xsdTypeName = result[1]; // xsd type qualified name
					XSDSimpleTypeDefinition xsdSimpleType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition(xsdTypeName);
					if (xsdSimpleType != null) {
						element.setTypeDefinition(xsdSimpleType);
					}

					if (property.isNullable()) {
						element.setNillable(property.isNullable());
					}

					XSDParticle elementParticle = XSDFactory.eINSTANCE.createXSDParticle();
					elementParticle.setContent(element);
					modelGroup.getContents().add(elementParticle);
				}

				/* save the changes */
				XSDSchema xsdSchema = resolvedElement.getSchema();
				if (xsdSchema.eIsProxy()) {
					EObject resolvedSchema = RefactoringHelper.INSTANCE.resolveProxy(xsdSchema);
					if (resolvedSchema instanceof XSDSchema && !resolvedSchema.eIsProxy()) {
						xsdSchema = (XSDSchema) resolvedSchema;
					}
				}

				ODataUtil.INSTANCE.saveResource(xsdSchema.eResource());
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Delete the  attribute declaration from element declaration based on matched attribute name.
	 * 
	 * @param propertyName String the property name.
	 * @param xsdElement XSDElementDeclaration the element declaration.
	 */
	public void deleteXSDElementAttribute(final String propertyName, final XSDElementDeclaration xsdElement) {

		if (propertyName == null || xsdElement == null) {
			return;
		}

		TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {

				XSDElementDeclaration resolvedElement = null;

				if (xsdElement.eIsProxy()) {
					EObject resolvedEObject = RefactoringHelper.INSTANCE.resolveProxy(xsdElement);
					if (resolvedEObject instanceof XSDElementDeclaration && !resolvedEObject.eIsProxy()) {
						resolvedElement = (XSDElementDeclaration) resolvedEObject;
					}
				} else {
					resolvedElement = xsdElement;
				}

				XSDModelGroup modelGroup = null;

				XSDTypeDefinition xsdType = resolvedElement.getType();
				if (xsdType instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) xsdType;
					XSDComplexTypeContent xsdContent = xsdComplexType.getContent();
					if (xsdContent instanceof XSDParticle) {
						XSDParticle xsdParticle = (XSDParticle) xsdContent;
						XSDParticleContent xsdParticleContent = xsdParticle.getContent();
						if (xsdParticleContent instanceof XSDModelGroup) {
							modelGroup = (XSDModelGroup) xsdParticleContent;
						}
					}
				}

				// -1 marks no match; only the first element with the name is removed.
				int elementToRemove = -1;

				if (modelGroup != null) {
					List<XSDParticle> content = modelGroup.getContents();
					for (int i = 0; i < content.size(); i++) {
						XSDParticle particle = content.get(i);
						XSDParticleContent particleContent = particle.getContent();
						if (particleContent instanceof XSDElementDeclaration) {
							XSDElementDeclaration particleElement = (XSDElementDeclaration) particleContent;
							if (particleElement.getName().equals(propertyName)) {
								elementToRemove = i;
								break;
							}
						}

					}

					if (elementToRemove >= 0) {
						modelGroup.getContents().remove(elementToRemove);

						/* save the changes */
						ODataUtil.INSTANCE.saveResource(modelGroup.eResource());
					}
				}

			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Update the attribute declaration for element declaration based on matched attribute name.
	 * 
	 * @param xsdElement XSDElementDeclaration the element declaration.
	 * @param propertyName String the property name.
	 * @param odataType OData type.
	 */
	public void updateXSDElementType(final XSDElementDeclaration xsdElement, final String propertyName,
			final Type odataType) {

		if (propertyName == null || xsdElement == null || odataType == null) {
			return;
		}

		TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {

				XSDElementDeclaration resolvedElement = null;

				if (xsdElement.eIsProxy()) {
					EObject resolvedEObject = RefactoringHelper.INSTANCE.resolveProxy(xsdElement);
					if (resolvedEObject instanceof XSDElementDeclaration && !resolvedEObject.eIsProxy()) {
						resolvedElement = (XSDElementDeclaration) resolvedEObject;
					}
				} else {
					resolvedElement = xsdElement;
				}

				XSDModelGroup modelGroup = null;

				XSDTypeDefinition xsdType = resolvedElement.getType();
				if (xsdType instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) xsdType;
					XSDComplexTypeContent xsdContent = xsdComplexType.getContent();
					if (xsdContent instanceof XSDParticle) {
						XSDParticle xsdParticle = (XSDParticle) xsdContent;
						XSDParticleContent xsdParticleContent = xsdParticle.getContent();
						if (xsdParticleContent instanceof XSDModelGroup) {
							modelGroup = (XSDModelGroup) xsdParticleContent;
						}
					}
				}

				XSDElementDeclaration elementToUpdate = null;

				if (modelGroup != null) {
					List<XSDParticle> content = modelGroup.getContents();
					for (int i = 0; i < content.size(); i++) {
						XSDParticle particle = content.get(i);
						XSDParticleContent particleContent = particle.getContent();
						if (particleContent instanceof XSDElementDeclaration) {
							XSDElementDeclaration particleElement = (XSDElementDeclaration) particleContent;
							if (particleElement.getName().equals(propertyName)) {
								elementToUpdate = particleElement;
								break;
							}
						}

					}

					// The type name is resolved even when no element matched. The type is replaced
					// only when both the element and the XSD type are found, but the schema is
					// saved in every case.
					String typeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(null, odataType);
					String[] result = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, true, false,
							XSD_PREFIX, EDM_PREFIX);
					String xsdTypeName = result[1]; // xsd type qualified name
					XSDSimpleTypeDefinition xsdSimpleType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition(xsdTypeName);

					if (elementToUpdate != null && xsdSimpleType != null) {
						elementToUpdate.setTypeDefinition(xsdSimpleType);
					}
				}

				/* save the changes */
				XSDSchema xsdSchema = resolvedElement.getSchema();
				if (xsdSchema.eIsProxy()) {
					EObject resolvedSchema = RefactoringHelper.INSTANCE.resolveProxy(xsdSchema);
					if (resolvedSchema instanceof XSDSchema && !resolvedSchema.eIsProxy()) {
						xsdSchema = (XSDSchema) resolvedSchema;
					}
				}

				ODataUtil.INSTANCE.saveResource(xsdSchema.eResource());

			}
		};
		ed.getCommandStack().execute(cmd);
	}
}
