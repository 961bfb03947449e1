/*
 * Turns an RFC function module description, parsed as an XiNode document, into an EMF RFCFunction
 * model, then into an XML Schema DOM that is written as an .xsd file in the project's workspace.
 * parseRFCSchema drives the work. createBO reads the parameters and parses the structure files
 * that structure and table parameters refer to. createSchemaRoot starts a fresh DOM, the request,
 * response and fault types are added to it, and createSchemaFolders(IProject) writes the DOM to
 * disk. The DOM, its root, the element builder and the paramItems list of type names already
 * emitted are instance state shared by all these steps. So createSchemaRoot must run before any
 * element is built, and the file write must come last.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.RFCStructureField;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each createSchemaRoot call replaces doc, root, elemBld and paramItems, so an instance builds one
 * schema at a time.
 */
public class OfflineRFCSchemaBuilder implements SAPConstants {
	
	/**
	 * Function module name. getListOfParams matches it case-insensitively against rpcClass names,
	 * and it becomes the schema file name, e.g. "GET_DATA" gives "GET_DATA.xsd".
	 */
	private String operation = null;
	
	/**
	 * Prefix for the XML Schema elements. The root element is created in the XML Schema namespace
	 * with this prefix, the prefix is passed to XSDElementBuilder, and it forms the string type of
	 * msg and msgCode.
	 */
	public String NS_PREFIX = "xsd:";
	
	/**
	 * Activity model. Its platform URI gives the project in createSchemaFolders(), it is cast to
	 * SAPActivity to store the exception list, and SAPEMFUtil.setMinOccurs flags it whenever a
	 * mandatory element is emitted.
	 */
	private EObject model = null;
	
	/**
	 * Target schema file. It stays null until one of the createSchemaFolders variants sets it, so
	 * getSchemaPath is only usable after such a call.
	 */
	private IFile ifile;
	
	/**
	 * Text that escapeSpecialChar puts in place of "/", because a slash is not allowed in an XML
	 * name.
	 */
	public final String SLASH = "__SLASH__";
	
	/**
	 * When this is null, createBO returns a function with only its name and no parameters.
	 */
	private XiNode funcModuledoc;
	
	/**
	 * DOM under construction. createSchemaRoot creates it and createSchemaFolders serializes it.
	 */
	private Document doc;
	
	/**
	 * The schema element. Every top-level complexType and element is appended here.
	 */
	private Element root;
	
	/**
	 * Supplies the source project directory that structure file paths are appended to in createBO.
	 */
	IMigrationContext context ;
	
	/**
	 * Builds elements inside doc, so it is recreated in createSchemaRoot whenever doc is.
	 */
	private XSDElementBuilder elemBld;
	
	/**
	 * Names of complexTypes already appended to root: item wrapper names and structure names
	 * alike. Each is checked before a type is added, so a structure shared by several parameters
	 * or fields, or by request and response, is declared once.
	 */
	private List<String> paramItems = null;
	
	/**
	 * While false, buildStructDefinition parses each field's offsetb2 value and stores it as the
	 * field offset.
	 */
	private boolean isUnicode = false;
	
	/**
	 * Names the folder under Schemas/.SAP and forms the middle segment of the target namespace,
	 * before the operation name.
	 */
	private String srName = null;
	
	/**
	 * Last structure name seen per kind, keyed "class" or "sequence". getStructureName fills it
	 * and getAllFields reads it; a later parameter of the same kind overwrites the earlier name.
	 */
	HashMap<String, String> structDetails = new HashMap<String, String>();
	
	public OfflineRFCSchemaBuilder(final IMigrationContext context,
			final XiNode funcModuledoc, final String operation,
			final EObject model, final String srName) {
		this.context = context;
		this.funcModuledoc = funcModuledoc;
		this.operation = operation;
		this.model = model;
		this.srName = srName;
	}

	/**
	 * Workspace-relative path of the schema file in portable form, with forward slashes; ifile
	 * must already be set.
	 */
	public String getSchemaPath() {
		return ifile.getFullPath().toPortableString();
	}

	
	/**
	 * Derives the project from segment 1 of the model's platform URI:
	 * platform:/resource/MyProj/a.bwp has segments "resource", "MyProj", ..., giving MyProj.
	 * Unlike the IProject overload, it does not create the Schemas folder, and it writes the
	 * schema only when no file exists yet at that location.
	 */
	public void createSchemaFolders() {
		URI uri = EcoreUtil.getURI(model);
		// For a URI that is not a platform resource, the method returns before ifile is set.
		if (!uri.isPlatformResource() || uri.segmentCount() <= 0)
			return;
		String currProjectName = uri.segment(1);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = root.getProject(currProjectName);

		if (proj != null) {
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;

			if (schemaFolder.exists()) {
				sapFolder = schemaFolder.getFolder(".SAP");
				if (!sapFolder.exists()) {
					try {
						sapFolder.create(false, true, null);
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
				// The bundled scalar schema is copied once. Generated schemas import it from two
				// folders above functionModules, so it has to sit directly in .SAP.
				IFile scalarFile = sapFolder.getFile("SAPSchema.xsd");
				if (!scalarFile.exists()) {
					InputStream is = this.getClass().getResourceAsStream(
							"/schema/SAPSchema.xsd");

					try {
						scalarFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			// Resulting layout is Schemas/.SAP/<srName>/functionModules/<operation>.xsd. The
			// srName folder is created before functionModules inside it.
			IFolder srFolder = sapFolder.getFolder(srName);
			IFolder rfcFolder = sapFolder.getFolder(srName
					+ "//functionModules");
			if (!srFolder.exists()) {
				try {
					srFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}
			if (!rfcFolder.exists()) {
				try {
					rfcFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}

			File rawFile = null;
			// ifile is set here even when the file already exists and is not rewritten.
			ifile = rfcFolder.getFile(operation + ".xsd");
			IPath ipath = ifile.getLocation();

			if (ipath != null) {
				rawFile = ipath.toFile();
			}
			// An existing schema file is kept untouched.
			if (!rawFile.exists()) {
				try {
					TransformerFactory fact = TransformerFactory.newInstance();
					Transformer tran = fact.newTransformer();

					// The indent-amount output key, with INDENT "yes", makes the serializer indent
					// nested elements by four spaces.
					tran.setOutputProperty(
							"{http://xml.apache.org/xslt}indent-amount", "4");
					tran.setOutputProperty(OutputKeys.INDENT, "yes");

					DOMSource domSource = new DOMSource(doc);
					tran.transform(domSource, new StreamResult(rawFile));
				} catch (TransformerConfigurationException ex) {
					ex.printStackTrace();
				} catch (TransformerException ex) {
					ex.printStackTrace();
				}
				// The file is written through java.io, outside the workspace API. This job
				// refreshes just that one file (DEPTH_ZERO) so the workspace sees the new content.
				Job job = new Job("My Job") {
					protected IStatus run(IProgressMonitor monitor) {
						try {
							ifile.refreshLocal(IResource.DEPTH_ZERO, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
						return Status.OK_STATUS;
					}
				};
				job.schedule();
			}
		}
	}

	/**
	 * Starts a new DOM with an xsd:schema root. Local elements are unqualified, and
	 * targetNamespace and the tns prefix end in srName and operationName. The r3 prefix is
	 * declared for the scalar namespace, and an import of SAPSchema.xsd is added. paramItems is
	 * reset at the end, even when the parser could not be configured, so deduplication always
	 * starts empty for a new schema.
	 */
	private void createSchemaRoot(final String operationName) {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();

			root = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", NS_PREFIX + "schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/sap/" + srName + "/" + operationName);
			root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/sap/" + srName + "/" + operationName);
			root.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");
			doc.appendChild(root);

			// The builder is tied to this document, so it can only be created after doc exists.
			elemBld = new XSDElementBuilder(NS_PREFIX, doc, model);

			Element importElem = elemBld.createElement("import");
			importElem.setAttribute("namespace", "http://www.tibco.com/xmlns/sapscalar/2015/05");
			// Resolved relative to the functionModules folder, this path reaches
			// .SAP/SAPSchema.xsd, where createSchemaFolders copies the scalar schema.
			importElem.setAttribute("schemaLocation", "../../SAPSchema.xsd");
			root.appendChild(importElem);

		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
		paramItems = new ArrayList<String>();
	}

	
	/**
	 * Builds the RFCFunction from the parameter nodes of the matching rpcClass. Each parameter
	 * gets direction, class, name, types and lengths, and structure and table parameters also get
	 * an RFCStructure filled from their structure file. Calling eClass on SapPackage first
	 * initializes the EMF package before its factory is used.
	 */
	private RFCFunction createBO() {
		SapPackage.eINSTANCE.eClass();
		RFCFunction func = SapFactory.eINSTANCE.createRFCFunction();
		func.setName(operation);
		if (funcModuledoc != null) {
			ArrayList<XiNode> paramNodes = new ArrayList<XiNode>();
			paramNodes = getListOfParams(funcModuledoc, "rpcClass");
			for (int i = 0; i < paramNodes.size(); i++) {
				RFCParameter param = SapFactory.eINSTANCE.createRFCParameter();
				// All values come from the aemeta types namespace. The extendedProperties child
				// carries paramclass, saptype, length and, further down, decimals and saplength.
				String direction = SAPUtils
						.getXiNodeValue(
								paramNodes.get(i),
								ExpandedName.makeName(
										"http://www.tibco.com/xmlns/aemeta/types/2002",
										"direction"));
				String paramName = SAPUtils
						.getXiNodeValue(
								paramNodes.get(i),
								ExpandedName.makeName(
										"http://www.tibco.com/xmlns/aemeta/types/2002",
										"name"));
				XiNode extendedProperties = SAPUtils
						.getXiNodeChild(
								paramNodes.get(i),
								ExpandedName.makeName(
										"http://www.tibco.com/xmlns/aemeta/types/2002",
										"extendedProperties"));
				String paramClass = SAPUtils.getXiNodeValue(extendedProperties,
						ExpandedName.makeName(
								"http://www.tibco.com/xmlns/aemeta/types/2002",
								"paramclass"));
				String sapType = SAPUtils.getXiNodeValue(extendedProperties,
						ExpandedName.makeName(
								"http://www.tibco.com/xmlns/aemeta/types/2002",
								"saptype"));
				String length = SAPUtils.getXiNodeValue(extendedProperties,
						ExpandedName.makeName(
								"http://www.tibco.com/xmlns/aemeta/types/2002",
								"length"));
				String paramType = SAPUtils
						.getXiNodeValue(
								paramNodes.get(i),
								ExpandedName.makeName(
										"http://www.tibco.com/xmlns/aemeta/types/2002",
										"parameterType"));
				
				// "in" maps to class "I" and "out" to class "E". Any other direction becomes
				// "inout"; its class is copied only when paramclass is "T" or "C", and otherwise
				// stays unset.
				if (direction.equals("in")) {
					param.setDirection("in");
					param.setParamClass("I");
				} else if (direction.equals("out")) {
					param.setDirection("out");
					param.setParamClass("E");
				} else {
					param.setDirection("inout");
					if (paramClass != null) {
						if (paramClass.equals("T")) {
							param.setParamClass("T");
						} else if (paramClass.equals("C")) {
							param.setParamClass("C");
						}
					}
				}
				// When paramclass is present, only parameters that are structures (parameterType
				// contains "structures.aeschema") or of class "T" are built and added; other
				// parameters with a paramclass are dropped. The abap type becomes "h" for class T
				// and "u" otherwise, while saptype still selects the Java and JCo types.
				if (paramClass != null) {
					if (isStructure(paramNodes.get(i)) || paramClass.equals("T")) {
						param.setName(paramName);
						param.setAbapType(sapType);
						if (paramClass.equals("T")) {
							param.setAbapType("h");
						} else {
							param.setAbapType("u");
						}
						if (length != null) {
							// A length that is not numeric makes parseInt throw
							// NumberFormatException, which ends createBO.
							param.setLength(Integer.parseInt(length));
						}
						param.setDocument("--Test Data--");
						// Every parameter created here has optional "false", so later schema steps
						// mark it minOccurs 1 unless its class is "E".
						param.setOptional(String.valueOf(false));
						if (sapType != null) {
							param.setJavaType(TypeMapper.abap2java(sapType));
							param.setJcoType(TypeMapper.abap2jco(sapType));
						}
						RFCStructure structure = SapFactory.eINSTANCE.createRFCStructure();
						// This call has to come before getAllFields: it records the name under
						// "class" or "sequence" in structDetails, and getAllFields uses that entry
						// to choose the lookup.
						String stuctName = getStructureName(paramNodes.get(i));
						structure.setName(stuctName);
						// The part before '#' is appended directly to the source project directory
						// with no separator added, e.g. "/Schemas/s.aeschema#class.ADDR" yields
						// dir + "/Schemas/s.aeschema".
						String structFilePath = getStructureFilePath(paramType);
						if (structFilePath != null
								&& !structFilePath.isEmpty()) {
							File structFile = new File(context.getSourceProjectDir()+structFilePath);
							if (structFile != null) {
								XiNode structDoc = SAPUtils.getParsedFile(structFile);
								ArrayList<XiNode> fieldNodes = new ArrayList<XiNode>();
								fieldNodes = getAllFields(structDoc,structure);
								buildStructDefinition(structDoc,structure, fieldNodes);
							}
						}
						param.setStructure(structure);
						func.getParameters().add(param);
					}
				} else {
					// Plain scalar parameter with no paramclass; it is always added to the
					// function.
					param.setName(paramName);
					param.setAbapType(sapType);
					param.setDocument("--Test Data--");
					param.setOptional(String.valueOf(false));
					if (sapType != null) {
						param.setJavaType(TypeMapper.abap2java(sapType));
						param.setJcoType(TypeMapper.abap2jco(sapType));
						// Decimal and length values are read only for abap types other than "a"
						// and "e"; those two keep just their Java and JCo types.
						if (!param.getAbapType().equals("a")
								&& !param.getAbapType().equals("e")) {
							if (!(param.getJavaType() == "java.math.BigDecimal" || param
									.getJavaType() == "double")) {
								String decimal = SAPUtils
										.getXiNodeValue(
												extendedProperties,
												ExpandedName
														.makeName(
																"http://www.tibco.com/xmlns/aemeta/types/2002",
																"decimals"));
								if (decimal != null) {
									param.setDecimal(Integer.parseInt(decimal));
								}
								// Only a positive length is stored; a zero or missing length
								// leaves the default.
								if (length != null && Integer.parseInt(length) > 0) {
									param.setLength(Integer.parseInt(length));
								}
							} else {
								String sapLength = SAPUtils
										.getXiNodeValue(
												extendedProperties,
												ExpandedName
														.makeName(
																"http://www.tibco.com/xmlns/aemeta/types/2002",
																"saplength"));
								// The length is derived from saplength when present, e.g.
								// saplength 8 gives 8 * 2 - 1 = 15; otherwise the length value is
								// parsed.
								if (sapLength != null) {
									param.setLength(Integer
											.parseInt(sapLength) * 2 - 1);
								} else {
									param.setLength(Integer.parseInt(length));
								}

								String decimal = SAPUtils
										.getXiNodeValue(
												extendedProperties,
												ExpandedName
														.makeName(
																"http://www.tibco.com/xmlns/aemeta/types/2002",
																"decimals"));
								if (decimal != null) {
									param.setDecimal(Integer.parseInt(decimal));
								}
							}
						}
					}
					func.getParameters().add(param);
				}
			}
			return func;
		}
		return func;
	}
	
	/**
	 * Creates one RFCStructureField per attribute node, in document order, and appends it to
	 * parent. Name, saptype, length, offsetb2 and decimals are read with the same type rules as
	 * scalar parameters in createBO.
	 */
	private void buildStructDefinition(XiNode structDoc, RFCStructure parent, ArrayList<XiNode> fieldNodes) {
		for (int i =0; i < fieldNodes.size(); i++) {
			RFCStructureField field = SapFactory.eINSTANCE.createRFCStructureField();
			String name = SAPUtils
					.getXiNodeValue(
							fieldNodes.get(i),
							ExpandedName.makeName(
									"http://www.tibco.com/xmlns/aemeta/types/2002",
									"name"));
			
			XiNode	extendedProperties = SAPUtils.getXiNodeChild(fieldNodes.get(i), 
							ExpandedName.makeName(
							"http://www.tibco.com/xmlns/aemeta/types/2002",
							"extendedProperties"));
			
			String sapType = SAPUtils
					.getXiNodeValue(
							extendedProperties,
							ExpandedName.makeName(
							"http://www.tibco.com/xmlns/aemeta/types/2002", "saptype"));
			
			String length = SAPUtils
					.getXiNodeValue(
							extendedProperties,
							ExpandedName.makeName(
							"http://www.tibco.com/xmlns/aemeta/types/2002", "length"));
			String offset = SAPUtils
					.getXiNodeValue(
							extendedProperties,
							ExpandedName.makeName(
							"http://www.tibco.com/xmlns/aemeta/types/2002", "offsetb2"));
			SAPUtils
					.getXiNodeValue(
							fieldNodes.get(i),
							ExpandedName.makeName(
									"http://www.tibco.com/xmlns/aemeta/types/2002",
									"attributeType"));
			field.setName(name);
			field.setAbapType(sapType);
			field.setDocument("Test description1");
			if (sapType != null) {
				field.setJavaType(TypeMapper
						.abap2java(sapType));
				field.setJcoType(TypeMapper.abap2jco(sapType));
				if (field.getAbapType() == null || (!field.getAbapType().equals("a")
						&& !field.getAbapType().equals("e"))) {
					if (!(field.getJavaType() == "java.math.BigDecimal" || field
							.getJavaType() == "double")) {
						String decimal = SAPUtils
								.getXiNodeValue(
										extendedProperties,
										ExpandedName
												.makeName(
														"http://www.tibco.com/xmlns/aemeta/types/2002",
														"decimals"));
						if (decimal != null) {
							field.setDecimal(Integer.parseInt(decimal));
						}
						// Here length must be present and numeric, because parseInt of null
						// throws; only a positive value is stored.
						if (Integer.parseInt(length) > 0) {
							field.setLength(Integer.parseInt(length));
						}
					} else {
						String sapLength = SAPUtils
								.getXiNodeValue(
										extendedProperties,
										ExpandedName
												.makeName(
														"http://www.tibco.com/xmlns/aemeta/types/2002",
														"saplength"));
						if (sapLength != null) {
							field.setLength(Integer
									.parseInt(sapLength)
									* 2 - 1);
						} else {
							field.setLength(Integer.parseInt(length));
						}

						String decimal = SAPUtils
								.getXiNodeValue(
										extendedProperties,
										ExpandedName
												.makeName(
														"http://www.tibco.com/xmlns/aemeta/types/2002",
														"decimals"));
						if (decimal != null) {
							field.setDecimal(Integer.parseInt(decimal));
						}
					}
				}
			}
			if (!isUnicode) {
				// With isUnicode false, offsetb2 must be present and numeric for every field.
				field.setOffset(Integer.parseInt(offset));
			}
			parent.getFields().add(field);
		}

	}
	
	/**
	 * Looks up the attribute nodes of a structure through structDetails entries whose value equals
	 * the structure name. A "class" entry reads the class of that name. A "sequence" entry finds
	 * the sequence named "sequence[NAME]" and takes its elementType after '#' without "class.",
	 * e.g. "s.aeschema#class.ROW" gives ROW. A later matching entry replaces earlier results, and
	 * the list is empty when nothing matches.
	 */
	private ArrayList<XiNode> getAllFields(XiNode structDoc,RFCStructure structure) {
		ArrayList<XiNode> fieldNodes = new ArrayList<XiNode>();
		Set set = structDetails.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry mentry = (Map.Entry) iterator.next();
			if (mentry.getValue().equals(structure.getName())) {
				if (mentry.getKey().equals("class")) {
					fieldNodes = getListOfFields(structDoc, "class", structure.getName());
				} else if (mentry.getKey().equals("sequence")) {
					String seqName = "sequence[" + structure.getName() + "]";
					XiNode repoElem = XiChild.getFirstChild(structDoc);
					Iterator iter = XiChild.getIterator(repoElem, ExpandedName
							.makeName(
									"http://www.tibco.com/xmlns/aemeta/types/2002",
									"sequence"));
					while (iter.hasNext()) {
						XiNode node1 = (XiNode) iter.next();
						String attr = node1
								.getAttributeStringValue(ExpandedName
										.makeName("name"));
						if (seqName.equalsIgnoreCase(attr)) {

							String elemType = SAPUtils
									.getXiNodeValue(
											node1,
											ExpandedName
													.makeName(
															"http://www.tibco.com/xmlns/aemeta/types/2002",
															"elementType"));
							String[] splitString = elemType.split("#");
							String className = splitString[1].replace("class.", "");
							fieldNodes = getListOfFields(structDoc, "class", className);
						}
					}
				}
			}
		}
		return fieldNodes;
	}
	
	private String getStructureFilePath(final String paramType) {
		// Returns the text before the first '#', or the whole string when there is none.
		String[] entireString = paramType.split("#");
		String pathValue = entireString[0];
		return pathValue;
	}
	
	/**
	 * Takes the text after the first '#' of parameterType: "f#class.ADDR" gives ADDR and
	 * "f#sequence.sequence[ADDR]" also gives ADDR. The kind is recorded in structDetails as a side
	 * effect. Other forms return null, and a non-null value needs a '#' so that index 1 exists.
	 */
	private String getStructureName(final XiNode xiNode) {
		String structName = null;
		String parameterType = SAPUtils.getXiNodeValue(xiNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002",
				"parameterType"));
		if (parameterType != null) {
			String[] split = parameterType.split("#");
			String part1 = split[1];
			if (part1.contains("class.")) {
				 structName = part1.replace("class.", "");
				 structDetails.put("class", structName);
			} else if (part1.contains("sequence.sequence") && part1.contains("[") && part1.contains("]")) {
				structName = part1.replace("sequence.sequence[", "");
				structName = structName.replace("]", "");
				structDetails.put("sequence", structName);
			}
		}
		return structName;
	}
	
	private boolean isStructure(final XiNode xiNode) {
		String parameterType = SAPUtils.getXiNodeValue(xiNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002",
				"parameterType"));
		// Only the parameterType text is checked; it has to be non-null here.
		if (parameterType.contains("structures.aeschema")) {
			return true;
		}
		return false;
	}
	
	/**
	 * The first child of the document is taken as the repository element. Every rpcClass child
	 * whose name matches operation contributes the parameter children of its operation element, so
	 * several matches are concatenated in document order.
	 */
	private ArrayList<XiNode> getListOfParams(XiNode funcModuledocNode, final String rpcClass) {
		ArrayList<XiNode> paramNodes = new ArrayList<XiNode>();
		XiNode repoElem = XiChild.getFirstChild(funcModuledocNode);
		Iterator iter = XiChild.getIterator(repoElem, ExpandedName
				.makeName(
						"http://www.tibco.com/xmlns/aemeta/types/2002",
						rpcClass));
		while (iter.hasNext()) {
			XiNode node1 = (XiNode) iter.next();
			String attr = node1.getAttributeStringValue(ExpandedName
					.makeName("name"));
			if (operation.equalsIgnoreCase(attr)) {
				XiNode operationElem = SAPUtils
						.getXiNodeChild(
								node1,
								ExpandedName
										.makeName(
												"http://www.tibco.com/xmlns/aemeta/types/2002",
												"operation"));
				Iterator iterParam = XiChild
						.getIterator(
								operationElem,
								ExpandedName
										.makeName(
												"http://www.tibco.com/xmlns/aemeta/types/2002",
												"parameter"));
				// to acquire param with xinode
				while (iterParam.hasNext()) {
					XiNode paramNode = ((XiNode) iterParam
							.next());
					paramNodes.add(paramNode);
				}
			}
		}
		return paramNodes;
	}
	
	/**
	 * Same walk as getListOfParams but one level shallower: attribute children of each className
	 * element whose name attribute matches name, ignoring case.
	 */
	private ArrayList<XiNode> getListOfFields(XiNode structDocNode, final String className, final String name) {
		ArrayList<XiNode> fieldNodes = new ArrayList<XiNode>();
		XiNode repoElem = XiChild.getFirstChild(structDocNode);
		Iterator iter = XiChild
				.getIterator(
						repoElem,
						ExpandedName
								.makeName(
										"http://www.tibco.com/xmlns/aemeta/types/2002",
										className));
		while (iter.hasNext()) {
			XiNode node1 = (XiNode) iter
					.next();
			String attr = node1
					.getAttributeStringValue(ExpandedName
							.makeName("name"));
			if (name.equalsIgnoreCase(attr)) {
				Iterator iterAttr = XiChild
						.getIterator(
								node1,
								ExpandedName
										.makeName(
												"http://www.tibco.com/xmlns/aemeta/types/2002",
												"attribute"));
				while (iterAttr.hasNext()) {
					XiNode attrNode = ((XiNode) iterAttr
							.next());
					fieldNodes.add(attrNode);
				}
			}
		}
		return fieldNodes;
	}
	
	/**
	 * Makes a name usable as an XML NCName: "/ABC/X" becomes "__SLASH__ABC__SLASH__X" and "1FOO"
	 * becomes "__1FOO". Empty input returns "" before charArray[0] could be read.
	 */
	private String escapeSpecialChar(String oldStr) {
		if (oldStr.isEmpty()) {
			return "";
		}
		String newStr = "";
		StringBuffer buf = new StringBuffer();
		if (oldStr.indexOf("/") != -1) {
			buf.append(oldStr.replace("/", SLASH));
			newStr = buf.toString();
		} else {
			newStr = oldStr;
		}
		// if first character is digit then it is not a valid NCName
		char charArray[] = newStr.toCharArray();
		if (Character.isDigit(charArray[0])) {
			return "__" + newStr;
		} else {
			return newStr;
		}
	}
	
	/**
	 * Adds a complexType named itemName holding one optional, unbounded "item" element of the row
	 * type, e.g. ("sequence_lsqb_ADDR_rsqb_", "ADDR") gives items of type tns:ADDR. Callers check
	 * paramItems first, so each wrapper is added once.
	 */
	private void addItemNodeForStructure(final String itemName, final String structureName) {
		Element itemComplex = elemBld.createElement("complexType", itemName);
		Element itemSequence = elemBld.createElement("sequence");
		itemComplex.appendChild(itemSequence);
		
		Element itemElem = elemBld.createElement("element");
		itemElem.setAttribute("name", "item");
		itemElem.setAttribute("form", "unqualified");
		itemElem.setAttribute("minOccurs","0");
		itemElem.setAttribute("maxOccurs","unbounded");
		itemElem.setAttribute("type", "tns:" + structureName);
		itemSequence.appendChild(itemElem);
		itemComplex.appendChild(itemSequence);
		root.appendChild(itemComplex);
	}
	
	private void buildTableDefinition(RFCParameter param,
			Element sequence) {
		String paramName = escapeSpecialChar(param.getName());
		String structureName = escapeSpecialChar(param.getStructure().getName());
		// The member is typed with the item wrapper, not the row type, e.g. structure ADDR gives
		// tns:sequence_lsqb_ADDR_rsqb_.
		String itemName = "sequence_lsqb_"+ structureName + "_rsqb_";
		Element itemElem = elemBld.createElement("element", paramName, "tns:"+itemName);

		// Export-class tables are always optional; other tables are mandatory when optional is
		// "false", which also sets the model flag.
		if (param.getParamClass().equals("E")) {
			itemElem.setAttribute("minOccurs", "0");
		} else {
			if (param.getOptional().equals("false")) {
				itemElem.setAttribute("minOccurs", "1");
				SAPEMFUtil.setMinOccurs(model, true);
			} else {
				itemElem.setAttribute("minOccurs", "0");
			}
		}
		sequence.appendChild(itemElem);
		// Two-step deduplication: an existing wrapper ends the call, because its row type was
		// handled with it. Otherwise the wrapper is added, and the row type is built only if no
		// earlier structure parameter declared it.
		if (paramItems.contains(itemName)) {
			return;
		}
		paramItems.add(itemName);
		// create Item complex node holding the table rows
		addItemNodeForStructure(itemName, structureName);

		if (paramItems.contains(structureName)) {
			return;
		}
		paramItems.add(structureName);

		Element comp = elemBld.createElement("complexType", structureName);
		root.appendChild(comp);
		Element structSeq = elemBld.createElement("sequence");
		comp.appendChild(structSeq);

		// creates structure, table elements for export/import/change	
		buildStructureDefinition(param.getStructure(), structSeq);
	}
	
	/**
	 * 
	 * This function will build the following schema elements 1. Structure
	 * field 2. Structure 3. Table type 4. Block/Item element
	 */
	private void buildStructureDefinition(RFCStructure parent, Element seq) {

		// Recursive. A field whose nested structure has abap type "h" gets an element typed with
		// the item wrapper, and wrapper and row type are added once each. Any other nested
		// structure gets an element typed with the structure and its type added once. A leaf
		// becomes a field element whose XSD type comes from TypeMapper.abap2xsd. A name is put
		// into paramItems before recursing, so a structure reached again is not expanded twice.
		Iterator<RFCStructureField> fieldIterator = parent.getFields()
				.iterator();
		while (fieldIterator.hasNext()) {
			RFCStructureField field = fieldIterator.next();
			Element elem;
			if (field.getStructure() != null) {
				// table type
				if (field.getAbapType().equals("h")) {
					String fieldName = escapeSpecialChar(field.getName());
					String tableName = escapeSpecialChar(field.getStructure().getName());
					String itemName = "sequence_lsqb_"+ tableName + "_rsqb_";
					Element itemElem = elemBld.createElement("element", fieldName, "tns:"+itemName);
					seq.appendChild(itemElem);
					if (paramItems.contains(itemName)) {
						continue;
					} else {
						paramItems.add(itemName);
						// The row type is already declared, so only the wrapper is missing.
						if (paramItems.contains(tableName)) {
							addItemNodeForStructure(itemName, tableName);
							continue;
						} else {
							paramItems.add(tableName);
							Element comp = elemBld.createElement(
									"complexType", tableName);
							root.appendChild(comp);
							Element nestedSeq = elemBld
									.createElement("sequence");
							comp.appendChild(nestedSeq);
							// Wrapper and row type are appended to root before recursing, so
							// nested types follow their parent in the schema.
							addItemNodeForStructure(itemName, tableName);
							buildStructureDefinition(field.getStructure(),
									nestedSeq);
						}
					}
				} else {// structure type
					String struName = escapeSpecialChar(field.getStructure().getName());
					Element struElem = elemBld.createElement("element", escapeSpecialChar(field.getName()), "tns:"+struName);
					seq.appendChild(struElem);
					if (paramItems.contains(struName)) {
						continue;
					} else {
						paramItems.add(struName);

						Element comp = elemBld.createElement("complexType",
								struName);
						root.appendChild(comp);
						Element nestedSeq = elemBld.createElement("sequence");
						comp.appendChild(nestedSeq);
						buildStructureDefinition(field.getStructure(),
								nestedSeq);
					}
				}
			} else {
				// structure field
				elem = elemBld.createFieldElement("element", escapeSpecialChar(field.getName()), field
						.getAbapType(), field.getLength(), field
						.getDocument(), field.getOffset(), TypeMapper
						.abap2xsd(field.getAbapType()), field.getJavaType(),
						field.getJcoType(), field.getDecimal());
				seq.appendChild(elem);

			}
		}
	}
	
	/**
	 * Variant used by parseRFCSchema. It also creates Schemas when missing and always overwrites
	 * the schema file, so a rerun replaces the previous output.
	 */
	public void createSchemaFolders(IProject proj) {
		if (proj != null) {
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;

			if (!schemaFolder.exists()) {
				try {
					schemaFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}
			if (schemaFolder.exists()) {
				sapFolder = schemaFolder.getFolder(".SAP");
				if (!sapFolder.exists()) {
					try {
						sapFolder.create(false, true, null);
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
				IFile scalarFile = sapFolder.getFile("SAPSchema.xsd");
				if (!scalarFile.exists()) {
					InputStream is = this.getClass().getResourceAsStream(
							"/schema/SAPSchema.xsd");

					try {
						scalarFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			IFolder srFolder = sapFolder.getFolder(srName);
			IFolder rfcFolder = sapFolder.getFolder(srName
					+ "//functionModules");
			if (!srFolder.exists()) {
				try {
					srFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}
			if (!rfcFolder.exists()) {
				try {
					rfcFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}

			File rawFile = null;
			// The schema file lives in functionModules and is named after operation.
			ifile = rfcFolder.getFile(operation + ".xsd");
			IPath ipath = ifile.getLocation();

			if (ipath != null) {
				rawFile = ipath.toFile();
			}

			try {
				TransformerFactory fact = TransformerFactory.newInstance();
				Transformer tran = fact.newTransformer();

				tran.setOutputProperty(
						"{http://xml.apache.org/xslt}indent-amount", "4");
				tran.setOutputProperty(OutputKeys.INDENT, "yes");

				DOMSource domSource = new DOMSource(doc);
				// The DOM built by parseRFCSchema is serialized here with four-space indentation,
				// over any existing content.
				tran.transform(domSource, new StreamResult(rawFile));
			} catch (TransformerConfigurationException ex) {
				ex.printStackTrace();
			} catch (TransformerException ex) {
				ex.printStackTrace();
			}
			// Refreshes the file in the background because it was written outside the workspace
			// API.
			Job job = new Job("My Job") {
				protected IStatus run(IProgressMonitor monitor) {

					try {

						ifile.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
					return Status.OK_STATUS;
				}
			};
			job.schedule();

		}
	}
	
	
	/**
	 * Builds the model, then the DOM, fills request, response and fault types, stores the
	 * exception list on the activity, and finally writes the file into proj.
	 */
	public void parseRFCSchema(IProject proj) {
		
		RFCFunction operation = createBO();
		// The DOM is started after createBO because the namespace and type names use the function
		// name.
		createSchemaRoot(operation.getName());

		// Three top-level element and type pairs are created, e.g. GET_DATA gives RfcRequest typed
		// tns:GET_DATA_RequestParam, RfcResponse typed tns:GET_DATA_ResponseParam, and
		// SAPSystemException typed tns:GET_DATA_FaultParam. Their sequences are filled below.
		Element rfcRequestElem = elemBld.createElement("element", "RfcRequest", "tns:"
				+ operation.getName() + "_RequestParam");
		root.appendChild(rfcRequestElem);
		Element reqParamElem = elemBld.createElement("complexType", operation
				.getName()
				+ "_RequestParam");
		root.appendChild(reqParamElem);
		Element requestSeq = elemBld.createElement("sequence");
		reqParamElem.appendChild(requestSeq);

		Element rfcResponseElem = elemBld.createElement("element", "RfcResponse",
				"tns:" + operation.getName() + "_ResponseParam");
		root.appendChild(rfcResponseElem);
		Element resParamElement = elemBld.createElement("complexType",
				operation.getName() + "_ResponseParam");
		root.appendChild(resParamElement);
		Element responseSeq = elemBld
				.createElement("sequence");
		resParamElement.appendChild(responseSeq);

		Element rfcExElem = elemBld.createElement("element", "SAPSystemException",
				"tns:" + operation.getName() + "_FaultParam");
		root.appendChild(rfcExElem);
		Element exParamElement = elemBld.createElement("complexType",
				operation.getName() + "_FaultParam");
		root.appendChild(exParamElement);
		Element exSeq = elemBld
				.createElement("sequence");
		exParamElement.appendChild(exSeq);

		// Request pass: every parameter whose direction is not "out", so "in" and "inout".
		Iterator paramIterator = operation.getParameters().iterator();
		while (paramIterator.hasNext()) {
			RFCParameter param = (RFCParameter) paramIterator.next();
			if (!param.getDirection().equals("out")) {
				Element paramElem;
				if (param.getStructure() != null) {
					// A parameter counts as a table when its class is "T" or its abap type is "h".
					if (param.getParamClass().equals("T") || param.getAbapType().equals("h")) {
						buildTableDefinition(param, requestSeq);
					} else {
						String structureName = escapeSpecialChar(param.getStructure()
								.getName());
						Element itemElem = elemBld.createElement("element", escapeSpecialChar(param.getName()),
								"tns:" + structureName);

						if (param.getOptional().equals("false")) {
							itemElem.setAttribute("minOccurs", "1");
							SAPEMFUtil.setMinOccurs(model, true);
						} else {
							itemElem.setAttribute("minOccurs", "0");
						}
						requestSeq.appendChild(itemElem);
						// A structure already declared for an earlier parameter is only referenced
						// again.
						if (paramItems.contains(structureName)) {
							continue;
						} else {
							paramItems.add(structureName);
							Element comp = elemBld.createElement(
									"complexType", structureName);
							root.appendChild(comp);
							Element seq2 = elemBld
									.createElement("sequence");
							comp.appendChild(seq2);
							buildStructureDefinition(param.getStructure(), seq2);
						}
					}
				} else {

					// The model flag is set only for mandatory scalar parameters; the element
					// itself gets optionality from createParameterElement.
					if(!Boolean.valueOf(param.getOptional())){
						SAPEMFUtil.setMinOccurs(model, !Boolean.valueOf(param.getOptional()));
					}			
					paramElem = elemBld.createParameterElement(
							"element", escapeSpecialChar(param.getName()), param.getAbapType(),
							param.getLength(), param.getDocument(), Boolean
									.valueOf(param.getOptional()), TypeMapper
									.abap2xsd(param.getAbapType()), param
									.getJavaType(), param.getJcoType(), param
									.getDecimal(),false);
					requestSeq.appendChild(paramElem);
				}
			}
		}

		// Response pass: every parameter whose direction is not "in", so "out" and "inout". An
		// inout parameter appears in both sequences, but its types are declared once through
		// paramItems.
		paramIterator = operation.getParameters().iterator();
		while (paramIterator.hasNext()) {
			RFCParameter param = (RFCParameter) paramIterator.next();
			if (!param.getDirection().equals("in")) {
				Element paramElem;
				if (param.getStructure() != null) { // structure or table type
													// parameter
					if (param.getParamClass().equals("T") || param.getAbapType().equals("h")) {
						buildTableDefinition(param, responseSeq);
					} else {
						String structureName = escapeSpecialChar(param.getStructure()
								.getName());
						Element itemElem = elemBld.createElement("element", escapeSpecialChar(param.getName()),
								"tns:" + structureName);

						// Export-class structures are always optional in the response.
						if (param.getParamClass().equals("E")) {
							itemElem.setAttribute("minOccurs", "0");
						} else {
							if (param.getOptional().equals("false")) {
								itemElem.setAttribute("minOccurs", "1");
								SAPEMFUtil.setMinOccurs(model, true);
							} else {
								itemElem.setAttribute("minOccurs", "0");
							}
						}
						responseSeq.appendChild(itemElem);
						if (paramItems.contains(structureName)) {
							continue;
						} else {
							paramItems.add(structureName);
							Element comp = elemBld.createElement(
									"complexType", structureName);
							root.appendChild(comp);
							Element seq2 = elemBld
									.createElement("sequence");
							comp.appendChild(seq2);
							buildStructureDefinition(param.getStructure(), seq2);
						}
					}
				} else {
					// isExport tells createParameterElement that the scalar belongs to class "E".
					boolean isExport = false;
					if (param.getParamClass().equals("E")) {
						isExport = true;
					}
					paramElem = elemBld.createParameterElement(
							"element", escapeSpecialChar(param.getName()), param.getAbapType(),
							param.getLength(), param.getDocument(), Boolean
									.valueOf(param.getOptional()), TypeMapper
									.abap2xsd(param.getAbapType()), param
									.getJavaType(), param.getJcoType(), param
									.getDecimal(), isExport);
					responseSeq.appendChild(paramElem);
				}
			}
		}

		// Shared fault type with optional, nillable msg and msgCode strings; every exception
		// element and OTHERS use it.
		Element rfcExElement = elemBld.createElement("complexType", "RFCException");
		root.appendChild(rfcExElement);
		Element seq2 = elemBld.createElement("sequence");
		rfcExElement.appendChild(seq2);
		Element msgElem = elemBld.createElement("element", "msg", NS_PREFIX + "string");
		msgElem.setAttribute("nillable", "true");
		msgElem.setAttribute("minOccurs", "0");
		Element msgCodeElem = elemBld.createElement("element", "msgCode", NS_PREFIX + "string");
		msgCodeElem.setAttribute("nillable", "true");
		msgCodeElem.setAttribute("minOccurs", "0");
		seq2.appendChild(msgElem);
		seq2.appendChild(msgCodeElem);

		String exceptionList = null;
		StringBuffer strBuff = new StringBuffer();
		String strTemp = null;
		// Names are joined with a trailing "$", e.g. X and Y give "X$Y$", and each also becomes an
		// optional fault element.
		Iterator exceptionIterator = operation.getExceptions().iterator();
		while (exceptionIterator.hasNext()) {

			RFCException ex = (RFCException) exceptionIterator.next();
			strBuff.append(ex.getName()).append("$");
			Element exElem = elemBld.createElement("element", ex.getName(), "tns:" + "RFCException");
			exElem.setAttribute("minOccurs", "0");
			exSeq.appendChild(exElem);
		}
		// OTHERS is always appended after the declared exceptions.
		Element exElem = elemBld.createElement("element", "OTHERS", "tns:"
				+ "RFCException");
		exElem.setAttribute("minOccurs", "0");
		exSeq.appendChild(exElem);

		strTemp = strBuff.toString();

		if (strTemp != null) {
			exceptionList = strTemp;
		}

		// The list is stored only when non-empty. The editing domain comes from the internal
		// config's working copy, or the plugin's shared domain as a fallback. The change goes
		// through a RecordingCommand on that transactional domain, and the model is saved
		// afterwards.
		if (exceptionList != null && !exceptionList.isEmpty()) {
			final String excepList = exceptionList;

			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(((SAPActivity) model).getInternalConfig());

			if(editingDomain == null){
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}


			SAPEMFUtil.execute(false,editingDomain, new RecordingCommand() {
				protected void doExecute() {
					EStructuralFeature feature = InternalizationPackage.eINSTANCE.getInternalConfiguration_ExceptionList();
					((SAPActivity)model).getInternalConfig().eSet(feature, excepList);
				}
			});

			SAPEMFUtil.save(model);
		}

		// Written last, so the file holds the complete schema.
		createSchemaFolders(proj);
	}

}
