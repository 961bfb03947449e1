package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.pe.util.TypeReferenceUtils;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.SmWildcard;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.eclipse.bpel.model.Import;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Static helpers that build the input, output and fault schemas of a subprocess and record each
 * resolved root element in the migration context.
 */
public class Bw6ProcessBuilderUtils {
	
	/**
	 * Pairs a generated or resolved schema with the name of its root element.
	 */
	public interface SubProcessWsdlInterface {
	    SmSchema getSchema(); 
		String getElementName();
	}
	
	/*
	 * checks if similarImport exists in process.getImports().
	 * Really only checks if importType and 'namespace' are same,
	 * Location attribute is not considered.
	 */
	public static boolean importExistsWithoutLocation(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process, Import similarImport){
		Import existingImport;
		EList<Import> processImports = process.getImports();
		for (Iterator iterator = processImports.iterator(); iterator.hasNext();){
		     existingImport = (Import )iterator.next();
		     if (existingImport.getImportType().equals(similarImport.getImportType())
		    	&& existingImport.getNamespace().equals(similarImport.getNamespace()))
		     return true;
		}
		// An empty import list gives false, and the first match ends the scan.
		return false;
	}
	
	public static void buildSubProcessInputOutputSchemas(IBw6MigrationContext context,
												   ProcessReport processReport,
												   boolean inSM,
												   String projectName){
		// Only subprocesses get interface schemas. Each call adds to the context's schema list for
		// its direction.
		if (MigrationUtils.isSubprocess(processReport)){
			_buildSubProcessSchemas( context, processReport, "Input", inSM, projectName);
			 _buildSubProcessSchemas( context, processReport, "Output", inSM, projectName);
			 _buildSubProcessSchemas( context, processReport, "Fault", inSM, projectName);
		}		
	}
	
	private static void _buildSubProcessSchemas( IBw6MigrationContext context,
			   ProcessReport processReport,
			   String direction,
			   boolean inSM,
			   String projectName){
		// Any null argument leaves the context unchanged.
		if (direction==null || processReport==null|| context==null)
			return;
		
		ActivityReport activityReport = null;
		URI schemaUri =  null;
		SmSchema schema = null;
		String name = null;
		String relativeProcessName = toBw6RelativeProcessName(context,processReport.getProcessModel());
		
		if (direction.equals("Input")){
			// The process input is what the Start activity produces, so its output term is used.
			// The Output branch mirrors this with the End activity's input term.
			activityReport = processReport.getActivity(processReport.getStartActivityName());
			schemaUri = getActivityInputSchemaUri(context,
					  processReport,
					  activityReport,
					  projectName, inSM);
			
			if (isSubProcessInterfaceWsdlBased(processReport, direction, null)) {
				SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, null);
				schema = intf.getSchema();
				name = intf.getElementName();
			} else {			
				SmParticleTerm term = activityReport.getActivity().getOutputTerm();
				if (term != null){
					schema = term.getSchema();
					name = term.getName();
					// A wildcard term has no name, so "bogusroot" stands in as the element name to
					// resolve and cache under.
					if (name == null && term instanceof SmWildcard){
						name = "bogusroot";
					}
				}				
			}
			// With no schema, nothing is cached for this direction.
			if (schema != null)
				cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, null);							
		}
		
		if (direction.equals("Output")){
			activityReport = processReport.getActivity(processReport.getEndActivityName());
			schemaUri = getActivityOutputSchemaUri(context,
													  processReport,
													  activityReport);
			
			if (isSubProcessInterfaceWsdlBased(processReport, direction, null)) {
				SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, null);
				schema = intf.getSchema();
				name = intf.getElementName();
			} else {
				SmParticleTerm term = activityReport.getActivity().getInputTerm();
				if (term != null){
					schema = term.getSchema();
					name = term.getName();
				}
			}
			if (schema != null)
				cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, null);
		}
		
		if (direction.equals("Fault")){
			activityReport = processReport.getActivity(processReport.getEndActivityName());
			// Each declared error schema is a separate fault. It is cached under its fault name,
			// so several faults can share one process.
			HashMap<String,XiNode> errorSchemas = processReport.getProcessModel().getErrorSchemas();
			if (errorSchemas != null){
				for (Map.Entry<String,XiNode> entry: errorSchemas.entrySet()){
					String faultName = entry.getKey();
					TypeReference tr = new TypeReference(entry.getValue());
					// The schema URI comes from the local name of the error schema's root node.
					String  faultSchemaName = entry.getValue().getName().getLocalName();
					schemaUri = getProcessErrorSchemaUri(context, faultSchemaName);
					if (isSubProcessInterfaceWsdlBased(processReport, direction, faultName)) {
						SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, faultName);
						schema = intf.getSchema();
						name = intf.getElementName();
					} else if (tr != null) {
						SmParticleTerm term =TypeReferenceUtils.resolveAndGetErrors(tr, context.getRepoAgent(), processReport.getNamespaceMapper(),
								processReport.getProcessScopeProvider(), processReport.getProcessScopeWsNsProvider(), null);
						schema = term.getSchema();
						name = term.getName();
					}
					cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, faultName);						
				}
			}
		}
	}
	
	private static void cacheSchema(IBw6MigrationContext context, SmSchema targetSchema, String termName, ActivityReport activityReport,  ProcessReport processReport, URI schemaUri, String direction, String relativeProcessName, boolean inSM, String projectName, String faultName) {
		XSDSchema schemaEntry = cachedOrGetSchema(context, targetSchema, termName, activityReport, processReport, schemaUri, direction, inSM, projectName);	
		cacheSubprocess2XsdElement(context, processReport, activityReport, termName, direction, schemaEntry, relativeProcessName, projectName, faultName);
	}
	
	/**
	 * True only when the direction's type reference resolves to a WSDL message. Resolution errors
	 * are printed and give false.
	 */
	public static boolean isSubProcessInterfaceWsdlBased (ProcessReport processReport, String direction, String faultName) {
		boolean result = false;
		try {
			RepoAgent repoAgent = processReport.getRepoAgent();
			ProcessModel modelNew = processReport.getProcessModel();
			TypeReference type = null;
			if (direction.equals("Input")) {				
				type = modelNew.getInputType();
			} else if (direction.equals("Output")) {			
				type = modelNew.getOutputType();
			} else if (direction.equals("Fault")) {
				Map errorSchemas = modelNew.getErrorSchemas();  
				XiNode targetNode = (XiNode)errorSchemas.get(faultName);
				TypeReference[] types = modelNew.getErrorTypes();
				for (TypeReference tr : types) {
					// Error types are matched by node identity against the node stored in the
					// error schema map, not by equality.
					if (tr.getNode() == targetNode) {
						type = tr;
						break;
					}
				}				
			}
			if (type != null) {
				WsMessage wsMessage = type.getWsMessage(repoAgent, modelNew);
				if (wsMessage != null) {
				    result = true;				
				 }								
			}			
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException | SmException e) {
			e.printStackTrace();
		}
		return result;
	}
	
    /**
     * Builds the schema and element name for a WSDL-message interface. The suffix makes the
     * namespace differ per direction; for a process name without extension "Sub", Input gives
     * "/Sub-Start-Input.xsd".
     */
    private static SubProcessWsdlInterface getSubProcessWsdlInterface (IBw6MigrationContext context,
			   ProcessReport processReport,
			   String direction,
			   String faultName) {	
		SmSchema schema = null;
		String name = "";
		String tnsSuffix = "";
		try {
			RepoAgent repoAgent = processReport.getRepoAgent();
			ProcessModel modelNew = processReport.getProcessModel();
			TypeReference type = null;
			if (direction.equals("Input")) {				
				type = modelNew.getInputType();
				tnsSuffix = "-Start-Input.xsd";
			} else if (direction.equals("Output")) {			
				type = modelNew.getOutputType();
				tnsSuffix = "-End-Output.xsd";
			} else if (direction.equals("Fault")) {
				Map errorSchemas = modelNew.getErrorSchemas();  
				XiNode targetNode = (XiNode)errorSchemas.get(faultName);
				TypeReference[] types = modelNew.getErrorTypes();
				for (TypeReference tr : types) {
					if (tr.getNode() == targetNode) {
						type = tr;
						break;
					}
				}
				tnsSuffix = "-End-Fault.xsd";
			}
			if (type != null) {
				WsMessage wsMessage = type.getWsMessage(repoAgent, modelNew);
				if (wsMessage != null) {
				    int msgPartCnt = WsdlUtils.countMessageParts(wsMessage);
					Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
					// With zero or one part, the part is used directly. A message with no parts
					// leaves the schema null and the name "". Several parts are wrapped in one
					// container element.
					if ( msgPartCnt <= 1) {
						if (messageParts.hasNext()) {
							WsMessagePart wmp = (WsMessagePart)messageParts.next();
							SmType smtype=wmp.getType();
						    if (smtype != null) {
						    	schema = smtype.getSchema();				    	
						    	// A part typed by a built-in XML Schema type is detected by the
						    	// string form of its schema. It is wrapped in a new element named
						    	// after the part. Other typed parts get an element named after the
						    	// type's local name.
						    	if (schema.toString().equals("myscheme:///com/tibco/xml/rsc/XMLSchema.xsd")) {
						    		 schema = generateSchemaWrapperForMessagePartOfPrimitiveType(processReport, wmp.getName().localName, smtype, tnsSuffix);
						    		 name = wmp.getLocalName();
						    	} else {
						    		schema = generateSchemaWrapperForMessagePartOfComplexType(processReport, wmp.getTypeName().getLocalName(), smtype, tnsSuffix);
						    		name = wmp.getTypeName().getLocalName();
						    	}
						    } else {
					    	  // An element-based part keeps the element's own schema and name
					    	  // unchanged.
					    	  SmElement element = wmp.getElement();
					    	  schema = element.getSchema();
					    	  name = element.getName();
						    }					
						} 
					} else {
						schema = generateSchemaWrapperForMultipleMessageParts(processReport, wsMessage,  tnsSuffix);
						name = wsMessage.getLocalName();
					}
				}		
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException | SmException e) {
			e.printStackTrace();
		}
		// Copied into effectively final locals so the anonymous class can capture them. After an
		// exception, the result still carries whatever was set before it.
		SmSchema outputSchema = schema;
		String outputName = name;
		SubProcessWsdlInterface intf = new SubProcessWsdlInterface() {
            @Override
            public SmSchema getSchema() {
                return outputSchema; 
            }
		    @Override	
		    public String getElementName() {
		    	return outputName;
		    }};
		return intf;		
	}
	
	private static SmSchema generateSchemaWrapperForMultipleMessageParts (ProcessReport processReport, WsMessage wsMessage, String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		String messageName = wsMessage.getLocalName();
		// The container type is named after the message plus "Type", and the root element after
		// the message. Parts are added in message order.
		MutableType containerType = MutableSupport.createType(mutableSchema, messageName+"Type", 0);
		MutableSupport.createElement(mutableSchema, messageName, containerType);
		Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
		while (messageParts.hasNext()) {
			WsMessagePart wmp = (WsMessagePart)messageParts.next();
			SmType smtype=wmp.getType();
			if (smtype != null) {
				MutableSupport.addLocalElement(containerType, wmp.getLocalName(), smtype, 0, 1);
			} else {
				SmElement element1 = wmp.getElement();
				// Element-based parts are added with the element itself rather than a new local
				// element.
				MutableSupport.addRequiredElement(containerType, element1);
			}
		}
		return mutableSchema;
	}
	
	private static SmSchema generateSchemaWrapperForMessagePartOfPrimitiveType (ProcessReport processReport,
			String elementName, 
			SmType elementType,
			String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		MutableElement partElement = MutableSupport.createElement(mutableSchema, elementName, elementType);
		// The primitive and complex wrappers set the same flags; keep the two builders in step.
		partElement.setAllowedDerivation(3);
		partElement.setAllowedSubstitution(7);
		return mutableSchema;			
	}
	
	/**
	 * Identical to the primitive wrapper. The callers differ only in the element name they pass.
	 */
	private static SmSchema generateSchemaWrapperForMessagePartOfComplexType (ProcessReport processReport,
			String elementName, 
			SmType elementType,
			String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		MutableElement partElement = MutableSupport.createElement(mutableSchema, elementName,elementType);
		partElement.setAllowedDerivation(3);
		partElement.setAllowedSubstitution(7);
		return mutableSchema;			
	}
		
	/*
	 * Caches the resolved element declaration per process and direction.
	 * Faults are keyed by fault name, the others by "ONLY_ONE_IN_MAP".
	 */
	private static void cacheSubprocess2XsdElement( IBw6MigrationContext context,
								 ProcessReport processReport,
								 ActivityReport activityReport,
								 String termName,
								 String direction,
								 XSDSchema schemaEntry,
								 String processName,
								 String projectName,
								 String mapKey
								){
		
		// The map nests process name, then direction, then fault name or "ONLY_ONE_IN_MAP". New
		// maps are stored only when the element resolves, so a term that does not resolve adds
		// nothing.
		Map<String,Map<String,XSDElementDeclaration>> direction2Element = (Map) context.getSubprocess2XsdElement().get(processName);
		if (direction2Element == null)
			direction2Element = new  HashMap<String,Map<String,XSDElementDeclaration>>();
		
		Map<String,XSDElementDeclaration> mapElements = direction2Element.get(direction);
		if (mapElements == null)
			mapElements = new HashMap<String,XSDElementDeclaration>();
			
		XSDElementDeclaration eleDec = null;
		if (schemaEntry != null){			
			eleDec = schemaEntry.resolveElementDeclaration(termName);
			if (eleDec != null) {
				if (mapKey == null) {
					mapKey = "ONLY_ONE_IN_MAP";				
				}
				mapElements.put(mapKey, eleDec);
				direction2Element.put(direction,mapElements);
				context.getSubprocess2XsdElement().put(processName, direction2Element);
			}
		}
	}

	private static String generateNamespaceForSubprocess(IBw6MigrationContext context,
													   ProcessReport processReport,
													   ActivityReport activityReport,
													   URI schemaUri,
													   String direction,
													   String errorSchemaName,
													   String projectName){
		String groupName = MigrationUtils.getGroupName(processReport);
		String processPath = getProcessRelativePath(context.getSourceProjectDir(),context.getRepoAgent().getProjectName(),processReport);
		String namespaceUri = null;
		// Fault namespaces derive from the process namespace, path, name and error schema name.
		// Input and output namespaces derive from the schema URI, group, activity name and
		// direction instead.
		if (direction.equals("Fault")){
			String processName = MigrationUtils.getProcessName(processReport);
			namespaceUri = createNamespaceUriForGenerateErrorInputSchema(processReport.getNamespace(), processPath,processName, errorSchemaName);
		}else{
			namespaceUri = createNamespaceUriForActivitySchemaStartEnd(processPath,schemaUri.toString(), groupName, activityReport.getName(), direction, projectName);
		}
		
		return namespaceUri;
	}
	
	/**
	 * Returns the first hit in this order: external schemas under the schema's own namespace; the
	 * mapped BW6 file for a schema with location but no namespace; the resource at the schema URI
	 * when inSM; otherwise a generated schema. Checked exceptions are logged and the value built
	 * so far is returned, possibly null.
	 */
	private static XSDSchema cachedOrGetSchema (IBw6MigrationContext context,
												SmSchema targetSchema,
												String termName,
												ActivityReport activityReport,
												ProcessReport processReport,
												URI schemaURI,
												String direction,
												boolean inSM,
												String projectName)
	{	
		List<XSDSchema> bw6Schemas = null;
		XSDSchema bw6Schema = null;
		try {
			//retrieve the schema from cache by namespace
			if (targetSchema.getNamespace() != null) {
					bw6Schemas =context.getExternalSchemas(targetSchema.getNamespace());
					if (bw6Schemas!=null && bw6Schemas.size()>0){	
						for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
							XSDSchema schema = (XSDSchema) iterator.next();
							XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
							if(xsdElement.getSchema() != null)
							{
								return schema;
							}			
						}					
					}			
			} 
			if (targetSchema.getNamespace() == null && targetSchema.getLocation() != null) {
				MigrationResources resources = (MigrationResources)context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
				String schemaLoc = targetSchema.getLocation();
				schemaLoc = FileUtils.stripPlatformFileUriSchemeFromPath(schemaLoc);
				// The location is normalised to match the keys of the BW5-to-BW6 path map. For
				// example, "C:\a\b%20c.xsd" becomes "C:/a/b c.xsd" after slash replacement and
				// decoding.
				schemaLoc = schemaLoc.replace("\\", "/");
				schemaLoc = URI.decode(schemaLoc);
				String bw6Loc = (String) resources.getBw5Pathbw6Resource().get(schemaLoc);
				ResourceSet resourceSet = context.getResourceSet();
				Resource resource = null;
				
				if (bw6Loc!= null && !bw6Loc.isEmpty()) {					
					// Passing true loads the resource into the shared resource set if it is not
					// there yet.
					resource =  resourceSet.getResource(URI.createFileURI(bw6Loc), true);
					if (resource != null && resource instanceof XSDResourceImpl) {
						XSDSchema schema = ((XSDResourceImpl) resource).getSchema();
						if(schema != null) {
							XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
							if(xsdElement.getSchema() != null)
							{
								return schema;
							}	
						}
					}
				}
				
			}
			if (schemaURI != null && !schemaURI.equals("") && inSM == true){
				ResourceSet resourceSet = context.getResourceSet();
				Resource resource = resourceSet.getResource(schemaURI, true);
				// Only the first root object is considered, and only when it is an XSD schema.
				if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof XSDSchema) {
					XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);
					return xsdSchema;
				}	
			}						
				// The first schema for a direction is always built, saved and recorded without
				// comparison.
				if (context.getInlineToExternalSchemas(direction).size() == 0){						
					String newNS = generateNamespaceForSubprocess(context, processReport, activityReport, schemaURI, direction, termName, projectName);
					if (inSM) {
						bw6Schemas =context.getExternalSchemas(newNS);
						if (bw6Schemas!=null && bw6Schemas.size()>0){	
							for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
								XSDSchema schema = (XSDSchema) iterator.next();
								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
								if(xsdElement.getSchema() != null)
								{
									return schema;
								}					
							}					
						}	
					}
					// A schema embedded in a WSDL is taken from that WSDL rather than rebuilt.
					if (isInlineWSDLSchema(targetSchema))
					{
						bw6Schema = Bw6MigratorUtils.getInlineWSDLSchema(context,termName,targetSchema.getLocation());
					}
					else {
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema,
								newNS, true, termName);	
					}					
					context.addInlineToExternalSchemas(direction, bw6Schema);					
					return bw6Schema;
				}	
					
				 
						//look for an already cached schema under the generated namespace
						String newNS = generateNamespaceForSubprocess(context, processReport, activityReport, schemaURI, direction, termName, projectName);
						if (inSM){
							bw6Schemas =context.getExternalSchemas(newNS);
							if (bw6Schemas!=null && bw6Schemas.size()>0){	
								for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
									XSDSchema schema = (XSDSchema) iterator.next();
									XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
									if(xsdElement.getSchema() != null)
									{
										return schema;
									}				
								}					
							}	
						}
						//build the schema without saving it and compare it to the cached ones;
						//if none matches, build and save it, then cache it
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema, newNS, false, termName);
						// Reuses an earlier schema of the same direction when it matches, so
						// identical interfaces share one file.
						Iterator<XSDSchema> itr = context.getInlineToExternalSchemas(direction).iterator();
						XSDSchema selectSchema;
						while(itr.hasNext()) {
							selectSchema = itr.next();
							boolean isSame = isSameSchema(selectSchema, bw6Schema, termName);
							if (isSame) {
								return selectSchema;							
							}
						}
						// Only reached when no match exists. The schema is built again, this time
						// saved, and recorded for later comparisons.
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema, newNS, true, termName);
						context.addInlineToExternalSchemas(direction, bw6Schema);
						return bw6Schema;
			 } catch (SmException e) {
				 e.printStackTrace();
				 context.getLogger().error(e.getLocalizedMessage(), e);
			 } catch (IOException e1) {
				 e1.printStackTrace();
				 context.getLogger().error(e1.getLocalizedMessage(), e1);
			 }
			 
			 return bw6Schema;
	}
	
	/**
	 * True only when the location contains "definitions", "types" and "schema", in any order. A
	 * null schema or location gives false.
	 */
	public static boolean isInlineWSDLSchema(SmSchema targetSchema) {
		if (targetSchema != null && targetSchema.getLocation() != null && (targetSchema.getLocation().contains("definitions") && targetSchema.getLocation().contains("types") && targetSchema.getLocation().contains("schema")))
			return true;
		else
			return false;
	}
}
