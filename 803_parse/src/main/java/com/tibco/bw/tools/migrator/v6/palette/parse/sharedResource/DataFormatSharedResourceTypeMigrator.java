/*
 * Converts a legacy data format shared resource into a named resource file that wraps a DataFormat
 * model, written with the dataFormatResource extension. migrateAndWriteResource skips a qName that
 * has already been migrated. Otherwise it copies settings from the config property bag onto the
 * DataFormat, then calls migrateSchemaToBW6, which resolves the schema element in one of two ways:
 * it writes an embedded schema beside the resource, or it finds a referenced element through a
 * matching import. It then calls migrateFieldOffsets to derive one offset per field of that
 * schema. The resource is written once, then written again after the column separator has been
 * set, either as a literal or as a module property binding.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatHelper;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.impl.XSDModelGroupImpl;
import org.eclipse.xsd.impl.XSDParticleImpl;
import org.eclipse.xsd.impl.XSDSchemaImpl;

public class DataFormatSharedResourceTypeMigrator extends
		AbstractIBw5xNamedSharedResourceTypeMigrator {

	/**
	 * Used for the output file name, for the resource factory registration in
	 * writeDataFormatResource, and as the suffix swapped for an XSD suffix when an embedded schema
	 * is written.
	 */
	private final String DATAFORMAT_RESOURCE_FILE_EXTN = "dataFormatResource";
	
	private final QName DATAFORMAT_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/dataformat","DataFormat");


	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return DATAFORMAT_RESOURCE_FILE_EXTN;
		
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return DATAFORMAT_RESOURCE_QNAME;
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String uri, String displayName, String systemName, String qName,
			ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
		
		// Returning early here stops a second migration of the same qName from rewriting the file.
		if ( super.isBW6NamedSharedResourceMigrated(migrationContext, qName)) {
			return;
		}
		

		DataFormat dataFormat = DataformatFactory.eINSTANCE.createDataFormat();
		NamedResource namedResource  = JndiFactory.eINSTANCE.createNamedResource();
		MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);
		
		String formatType = configProps.getPropertyValueAsString((byte) 11);
		// Only this exact misspelled value is rewritten; any other value, including null, is
		// stored unchanged.
		if ("Delimeter separated".equals(formatType)) {
			formatType = "Delimiter separated";			
		}

		dataFormat.setFormatType(formatType);

		String colSeparatorParseRule = configProps
		.getPropertyValueAsString((byte) 13);
    	dataFormat.setColSeparatorParseRule(colSeparatorParseRule);


		String lineSeparator = configProps.getPropertyValueAsString((byte) 14);
		if (lineSeparator != null){
			// The stored value is the result of a lookup in the reverse table, not the raw text
			// read from the config.
			dataFormat.setLineSeparator( DataFormatConstants.LINE_SEPARATOR_VALUES_REVERSE.get(lineSeparator));
		}
		
		String fillCharacter = configProps.getPropertyValueAsString((byte) 15);
		if (fillCharacter != null){
			dataFormat.setFillCharacter( DataFormatConstants.FILL_CHARACTER_VALUES_REVERSE.get(fillCharacter));
		}

		String fillWith = configProps.getPropertyValueAsString((byte) 18);
		if (fillWith != null){
			dataFormat.setFillWith( fillWith);
		}
			
		String lineLength = configProps.getPropertyValueAsString((byte) 17);
		// An empty string is skipped, but text that is not a number makes parseInt throw here,
		// before the try block, so the exception leaves this method.
		if (lineLength != null && !lineLength.equalsIgnoreCase("")){
			dataFormat.setLineLength( Integer.parseInt(lineLength));
		}
		
		
		// Keeps everything before the last slash and adds the system name plus extension; for
		// example uri "/t/proj/Res/old" with systemName "Fmt" gives
		// "/t/proj/Res/Fmt.dataFormatResource". A uri with no slash makes substring throw.
		String resPath = uri.substring(0, uri.lastIndexOf("/"));
		String bw6ResUri = resPath + "/" + systemName + "." + DATAFORMAT_RESOURCE_FILE_EXTN;
	
		// Any exception in this block is printed and logged but not rethrown, so the migration of
		// other resources continues.
		try {	
			
			// This must run before migrateFieldOffsets, because that method reads the schema
			// element set here and adds no offsets without it.
			migrateSchemaToBW6(migrationContext, bw6ResUri, sharedResource, dataFormat,
					systemName);
			migrateFieldOffsets(configProps, dataFormat, sharedResource);

			
			String colSeparator = configProps.getPropertyValueAsString((byte) 12); 
            // Cuts the target project directory off by length only, then prefixes the project
            // name; with directory "/t/proj" and project "proj",
            // "/t/proj/Res/Fmt.dataFormatResource" becomes "/proj/Res/Fmt.dataFormatResource".
            String projectRelPath = new String("/" + migrationContext.getRepoAgent().getProjectName() + bw6ResUri.substring(migrationContext.getTargetProjectDir().length()));
            projectRelPath = NCNameUtils.makeFilePathNCNameCompliant(projectRelPath);
 			// The file is written before the column separator is set, so the write on the last
 			// line of this block is what saves the separator or its module property binding into
 			// the same resource.
 			writeDataFormatResource(migrationContext, dataFormat, bw6ResUri, qName, namedResource);

			// A global variable reference is bound as a module property instead of being stored as
			// literal text.
			if(MigrationUtils.isGlobalVariableReference(colSeparator))
			{
				MigrationUtils.setModuleProperty(migrationContext,dataFormat, DataformatPackage.eINSTANCE.getDataFormat_ColSeparator(), projectRelPath, namedResource, colSeparator);
			}
			else
			{
				dataFormat.setColSeparator(colSeparator);
			}
			MigrationUtils.write(namedResource.eResource());

			
		} catch (Exception ex) {
			ex.printStackTrace();
			migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		
		
		
	}
	
	private void migrateFieldOffsets(ConfigProps configProps,
			DataFormat dataFormat, XiNode sharedResource) {
		
			List<ConfigProps> fixedFormatConfig = null;
			DataFormatFieldOffset dataFormatFieldOffset = null;
			
			// If the list cannot be read, the error is ignored and fixedFormatConfig stays null,
			// so every field later gets start and end 0.
			try{
				fixedFormatConfig = configProps.getPropertyValueAsConfigPropsList((byte) 16);			
			}catch(Exception ex){
				
			}
			
			List<DataFormatFieldOffset> fieldOffsetList = new ArrayList<DataFormatFieldOffset>();
			
			XSDElementDeclaration elemDesc = dataFormat.getSchemaElement();
			
			// Without a schema element, nothing is added and fieldOffsetsStr is left unset.
			if (elemDesc != null) 
			{
		      // Assumes the element's container is the schema itself; the cast throws otherwise.
		      XSDSchemaImpl schema = (XSDSchemaImpl) elemDesc.getContainer();
		      EList<?> schemaContents = schema.getContents();
		      
		      XSDElementDeclarationImpl root = null;
		      XSDComplexTypeDefinition typeDef = null;
		      
		      Iterator<XSDSchemaContent> contentIter = (Iterator<XSDSchemaContent>) schemaContents.iterator();
		      // Scans the top-level contents in order and stops at the first complex type or the
		      // first element declaration. An element whose type is not complex still stops the
		      // scan, leaving root set and typeDef null.
		      while (contentIter.hasNext()) 
		      {
		        XSDSchemaContent schemaContent = contentIter.next();
		        
		        if ((schemaContent instanceof XSDComplexTypeDefinition)) 
		        {
		          typeDef = (XSDComplexTypeDefinition)schemaContent;
		          break;
		        }
		        if ((schemaContent instanceof XSDElementDeclaration)) 
		        {
		          root = (XSDElementDeclarationImpl)schemaContent;
		          if ((root.getTypeDefinition() instanceof XSDComplexTypeDefinition)) 
		          {
		            typeDef = (XSDComplexTypeDefinition)root.getTypeDefinition();
		            break;
		          }break;
		        }
		      }
		      
		      XSDParticleImpl particle = null;
		      if (typeDef != null) 
		      {
		        // Both casts assume the complex type holds a particle wrapping a model group; any
		        // other content throws ClassCastException, which the caller's catch logs.
		        particle = (XSDParticleImpl)typeDef.getContent();
		      }
		      
		      XSDModelGroupImpl contents = null;
		      if (particle != null) 
		      {
		        contents = (XSDModelGroupImpl)particle.getContent();
		      }
		      
					      if (contents != null) 
					      {
					        // One offset is produced per particle of the group, in document order,
					        // and each particle must hold an element declaration.
					        Iterator<XSDParticle> elem = contents.getContents().iterator();
					        while (elem.hasNext())
					          {
					            XSDParticle item = elem.next();
					            
					            XSDElementDeclaration elemname = (XSDElementDeclaration)item.getContent();
					            
					            String name = elemname.getName();
					            
					    		dataFormatFieldOffset = DataformatFactory.eINSTANCE.createDataFormatFieldOffset();

					            // Each entry of the list is matched by name against the schema
					            // field, the first match wins, and its start and end are parsed as
					            // integers.
					            if(fixedFormatConfig!=null && fixedFormatConfig.size()>0){
					            
					            Iterator<ConfigProps> fixedFormatConfigIter = fixedFormatConfig.iterator();
					            
					            ConfigProps fieldOffSetConfigProps = null; 
					            boolean found = false;
					            while(fixedFormatConfigIter.hasNext()){
					            	
					            	fieldOffSetConfigProps = fixedFormatConfigIter.next();
					            	
					            	String offName = fieldOffSetConfigProps.getPropertyValueAsString((byte) 18);
					            	
					            	if(offName!=null && offName.equals(name)){
					            		found = true;
					            		dataFormatFieldOffset.setName(name);
					            		dataFormatFieldOffset.setStart(Integer.parseInt(fieldOffSetConfigProps.getPropertyValueAsString((byte) 19)));
					            		dataFormatFieldOffset.setEnd(Integer.parseInt(fieldOffSetConfigProps.getPropertyValueAsString((byte) 20)));
					            		break;
					            	}
					            	
					            	
					            }
					            
					            // A schema field with no matching entry keeps its name but gets
					            // start 0 and end 0.
					            if(!found){
					            	
					            	dataFormatFieldOffset.setName(name);
					        		dataFormatFieldOffset.setStart(0);
					        		dataFormatFieldOffset.setEnd(0);
					            
					            }
					            
					            fieldOffsetList.add(dataFormatFieldOffset);
					            
					            }else{
					            	
					            	dataFormatFieldOffset.setName(name);
					        		dataFormatFieldOffset.setStart(0);
					        		dataFormatFieldOffset.setEnd(0);
					            	
					            	fieldOffsetList.add(dataFormatFieldOffset);
					            	
					            }
					         }
					       }else if (root != null){
					    	   
					    	   dataFormatFieldOffset = DataformatFactory.eINSTANCE.createDataFormatFieldOffset();
					    	   
					    	   dataFormatFieldOffset.setName(root.getName());
					    	   dataFormatFieldOffset.setStart(0);
					    	   dataFormatFieldOffset.setEnd(0);
					    	   
					    	   fieldOffsetList.add(dataFormatFieldOffset);
					    	   
					       }
					      
						// The offsets are appended to the model list and also stored as a string
						// built from the same list.
						dataFormat.getFieldOffsets().addAll(fieldOffsetList);
						dataFormat.setFieldOffsetsStr(DataFormatHelper.convertFieldOffsetToString(fieldOffsetList));
					      
			}
			
	}

	private void migrateSchemaToBW6(IMigrationContext migrationContext,
			String uri, XiNode sharedResource, DataFormat dataFormat, String systemName) throws Exception{

		// The import map is built before the branch, so schema imports are registered whether the
		// schema is embedded or referenced.
		XiNode bWSharedResourceNode = XiChild.getChild(sharedResource, new ExpandedName(DataFormatConstants.BW_SHARED_RESOURCE_STRING));
		Map<String,String> imports = DataFormatSharedResourceTypeMigrator.buildDataFormatResourceContext(migrationContext,uri,bWSharedResourceNode);
		XiNode configNode = XiChild.getChild(bWSharedResourceNode, new ExpandedName(DataFormatConstants.CONFIG_STRING));
		XiNode dataFormatNode = XiChild.getChild(configNode, new ExpandedName("DataFormat"));		
		
		// A DataFormat child with any child node counts as an embedded schema; otherwise the
		// element is resolved from its ref attribute.
		if (dataFormatNode != null && dataFormatNode.getFirstChild()!= null) {
			// embedded schema scenario, copy the schema file 
			
			XiNode schemaElement = XiChild.getChild(dataFormatNode,
					new ExpandedName("http://www.w3.org/2001/XMLSchema", "element"));
			
			// when the resource lies under the target project dir, use only the project-relative path
			// for the targetNamespace
			String dataFormatRelPath = uri;
			// Backslashes are normalised so that the prefix test works against the forward-slash
			// uri.
			String targetProjectDir = migrationContext.getTargetProjectDir().replace("\\", "/");
			if(uri.startsWith(targetProjectDir))
			{
				dataFormatRelPath = uri.substring(targetProjectDir.length());
			}
			// For example, uri "/t/proj/Res/Fmt.dataFormatResource" under "/t/proj" gives
			// "/Res/Fmt.xsd", which is made NCName-compliant and appended to the data format
			// namespace.
			dataFormatRelPath = dataFormatRelPath.replace("."+DATAFORMAT_RESOURCE_FILE_EXTN,
					".xsd");
			
			String namespaceUri = DataFormatConstants.DATA_FORMAT_QNAME.getNamespaceURI() + NCNameUtils.makeFilePathNCNameCompliant(dataFormatRelPath);
				
			// The schema file sits beside the resource: everything before the last
			// ".dataFormatResource", followed by a dot and the XSD suffix constant.
			String schemaURI = uri.substring(0, uri.lastIndexOf(".dataFormatResource")) + "." + DataFormatConstants.XSD_STRING;
			
			if (schemaElement != null) {

				MigrationUtils.writeDataFormatSharedResourceEmbeddedSchema(migrationContext, schemaURI, namespaceUri, sharedResource, schemaElement,imports);
				// The written schema is searched for an element whose local name is the embedded
				// element's name attribute, with no namespace.
				XSDElementDeclaration elemDecl = MigrationUtils.getElementDeclaration(migrationContext, URI.createFileURI(schemaURI), new QName(null,XiAttribute.getStringValue(schemaElement, "name")));
				
				// When found, the element is stored with its own target namespace and registered
				// in the vault under the dotted resource name; when not found, the schema element
				// stays unset and no offsets follow.
				if (elemDecl != null) {
					dataFormat.setSchemaElement(elemDecl);
					dataFormat.setSchemaElementQName(new QName(elemDecl.getTargetNamespace(), elemDecl.getName()));
					((Bw6MigrationContext)migrationContext).addResourceToVault(EMigrationResourceType.SR_DATAFORMAT, getQualifiedDataFormatResourceNameWithoutExtnFromUri(migrationContext, uri), elemDecl);
				} 
			}
		} else {
			// external schema scenario, resolve the referenced element from the matching imported schema
			String elemRef = XiAttribute.getStringValue(dataFormatNode, "ref");
			
			// An unprefixed ref resolves nothing. "ns1:Root" splits into "ns1" and "Root", while a
			// bare ":" splits into an empty array and returns.
			if (elemRef != null && elemRef.indexOf(":") != -1) {
				String[] qname = elemRef.split(":");
				
				if (qname == null || qname.length == 0) {
					// bad xml - something wrong
					return;
				}
				
				// The prefix is resolved against the namespaces in scope on the shared resource
				// node.
				String elementNs = bWSharedResourceNode.getNamespaceURIForPrefix(qname[0]);

				XiNode importXiNode = XiChild.getChild(bWSharedResourceNode, new ExpandedName("import"));
				
				// Every import is visited; each one whose namespace equals the element's is
				// loaded, so a later successful match replaces an earlier one.
				while (importXiNode != null) {
					String namespaceURI = XiAttribute.getStringValue(importXiNode, "namespace");
					
					String schemaLocation = XiAttribute.getStringValue(importXiNode, "schemaLocation");
					
					if (elementNs != null && elementNs.equals(namespaceURI)) {
						// schemaLocation is appended directly to the target directory, for example
						// "/t/proj" plus "/Schemas/a.xsd".
						String schemaURI = migrationContext.getTargetProjectDir().replace("\\", "/") + schemaLocation;
						if (schemaURI != null) {
							XSDElementDeclaration elemDecl = MigrationUtils.getElementDeclaration(migrationContext, URI.createFileURI(schemaURI), new QName(elementNs, qname[1]));
							if (elemDecl != null) {
								dataFormat.setSchemaElement(elemDecl);
								dataFormat.setSchemaElementQName(new QName(elemDecl.getTargetNamespace(), elemDecl.getName()));
								((Bw6MigrationContext)migrationContext).addResourceToVault(EMigrationResourceType.SR_DATAFORMAT, getQualifiedDataFormatResourceNameWithoutExtnFromUri(migrationContext, uri), elemDecl);
								
							}
						}
					}
					importXiNode = XiChild.getChildAfter(bWSharedResourceNode, importXiNode, new ExpandedName("import"));
				}
			}
		} 
	}
	/**
	 * Builds the vault key: the project-relative path without its extension, with one leading
	 * separator removed and the remaining separators turned into dots, so a value "/Res/Fmt"
	 * becomes "Res.Fmt".
	 */
	private static String getQualifiedDataFormatResourceNameWithoutExtnFromUri(
			IMigrationContext migrationContext, String uri) {
		String rsrcRelPath = MigrationUtils.getRelativePathOfBw6Resource(
				migrationContext.getTargetProjectDir(), uri);

		// get resource file name
		String rsrcName = FileUtils.getFileNameWithoutExtn(rsrcRelPath);
		
		if(rsrcName != null && (rsrcName.startsWith("/") || rsrcName.startsWith("\\")))
		{
			rsrcName = rsrcName.substring(1);
		}

		rsrcName = rsrcName.replace('/', '.');
		rsrcName = rsrcName.replace('\\', '.');

		return rsrcName;
	}
	
	/**
	 * Returns a namespace-to-location map of the node's import children. Each import is also
	 * registered as a schema import with the shared resource context. Nothing is recorded when
	 * there is no process report or process model.
	 */
	private static Map<String,String> buildDataFormatResourceContext(IMigrationContext migrationContext,
			String uri, XiNode bWSharedResourceNode) {

		Map<String,String> imports = new HashMap<String,String>();
		
				
			XiNode importXiNode = XiChild.getChild(bWSharedResourceNode, new ExpandedName("import"));
			
			while (importXiNode != null) {
			ProcessReport processReport = migrationContext.get5xProcessReport();
			if (processReport != null) {
				ProcessModel processModel = processReport.getProcessModel();


				if (processModel != null) {
					Import imp = BPELFactory.eINSTANCE.createImport();

					
					imp.setNamespace(XiAttribute.getStringValue(importXiNode, "namespace"));
					
					imp.setLocation(XiAttribute.getStringValue(importXiNode, "schemaLocation"));
					
					imp.setImportType("http://www.w3.org/2001/XMLSchema");
										
					if (imp.getLocation() != null && !imp.getLocation().isEmpty()) 
					{
						// An import with no location is registered but left out of the map, and a
						// repeated namespace keeps the last location.
						imports.put(imp.getNamespace(),imp.getLocation());
					}
					
					// Assumes the context also implements the extension interface; the cast throws
					// otherwise.
					IBw6xSharedResourceMigrationContext sharedResourceMigrationContext = ((IMigrationContextExtension)migrationContext).get6xSharedResourceMigrationContext();
					
					String sharedResourcePath = MigrationUtils.getProjectRelativePath(migrationContext, uri);
					if(sharedResourcePath != null)
					{
						// Every occurrence of the text in the path is replaced, not only the
						// extension.
						sharedResourcePath = sharedResourcePath.replace("dataFormatResource", "sharedparse");
						sharedResourceMigrationContext.addSchemaImport(sharedResourcePath, imp);
					}
				}
			}
			importXiNode = XiChild.getChildAfter(bWSharedResourceNode, importXiNode, new ExpandedName("import"));
			}
			
			return imports;

		
	}

	 /**
	  * Fills in the named resource with the DataFormat as its configuration, along with its type
	  * and name, then saves it to a new file at bw6ResUri.
	  */
	 private void writeDataFormatResource(final IMigrationContext context,
	            final DataFormat dataFormat,
	            final String bw6ResUri,
	            final String qName,
	            final NamedResource namedResource) {     
	      namedResource.setConfiguration(dataFormat);
	      namedResource.setType(DataFormatConstants.DATA_FORMAT_QNAME);
	      namedResource.setName(qName);
	      
	      NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
	      document.setNamedResource(namedResource);

	      final ResourceSet resourceSet = context.getResourceSet();
	      // Registering the factory for this extension before createResource makes the new file
	      // use the JNDI resource format; each call overwrites the same map entry.
	      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(DATAFORMAT_RESOURCE_FILE_EXTN, new JndiResourceFactoryImpl());
	      final Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
	      res.getContents().add(namedResource);

	      // The caller later writes this resource again through namedResource.eResource(), which
	      // is this resource because the named resource was added to its contents.
	      MigrationUtils.write(res);
	  }	

}
