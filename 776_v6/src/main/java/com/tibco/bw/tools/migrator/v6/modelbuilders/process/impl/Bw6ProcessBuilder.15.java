package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LogicalOpExpr;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDParticle;

/**
 * Builds parts of the BW6 BPEL process from a BW5 process report and the composite. The QNames
 * below are the simple and shared resource types that never become process properties.
 */
public class Bw6ProcessBuilder implements IBw6ProcessBuilder {
    private static final QName JMS_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/jms",
            "JMSConnectionFactory");
    private static final QName STRING_QNAME = new QName(
            "http://www.w3.org/2001/XMLSchema", "string");
    private static final QName INTEGER_QNAME = new QName(
            "http://www.w3.org/2001/XMLSchema", "int");
    private static final QName BOOLEAN_QNAME = new QName(
            "http://www.w3.org/2001/XMLSchema", "boolean");
    private static final QName PASSWORD_QNAME = new QName(
            "http://ns.tibco.com/bw/property","password");
    private static final QName RV_QNAME = new QName(
            "http://ns.tibco.com/bw/palette/rvsharedresource", "RVResource");
    private static final QName SMTP_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/smtp", "SmtpConfiguration");
    private static final QName JDBC_DS_QNAME = new QName(
            "http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", "JdbcDataSource");

    /**
     * migrateSignalInConfiguration reads this field, so it must hold the target process before
     * that method runs. The process parameters of the other methods are separate from it.
     */
    private org.eclipse.bpel.model.Process process;

    /**
     * Turns each composite property with a complex type into a process property. Untyped
     * properties and those whose type is listed in the check below are skipped.
     */
    private void buildProcessProperties(final IBw6MigrationContext context,
            final Composite composite,
            final org.eclipse.bpel.model.Process process) {
        List<CompositeProperty> compositeProperties = composite
                .getProperties();

        for (final CompositeProperty compositeProperty : compositeProperties) {
            if (compositeProperty.getType() == null 
            		|| compositeProperty.getType().equals(Bw6ProcessBuilder.STRING_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.INTEGER_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.PASSWORD_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.BOOLEAN_QNAME)
                    || compositeProperty.getType().equals(HttpPaletteConstants.HTTP_CLIENT_QNAME)
                    || compositeProperty.getType().equals(HttpPaletteConstants.HTTP_CONNECTOR_QNAME)                   
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.RV_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.SMTP_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.JDBC_DS_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.JMS_QNAME)) {
                continue;
                // Untyped, simple typed and shared resource typed
				// composite properties are not converted into process
				// properties.
            }
            // Slashes become dashes but the leading slash is kept, so "/a/b" becomes "-a-b". The
            // unmodified name is passed to setPropertyMCP, which keeps the link back to the
            // composite property.
            String variableName = compositeProperty.getName();
			variableName = variableName.replace("/", "-");
			Variable variable = BWProcessBuilder.INSTANCE.createProperty(
					process, variableName);
			QName qName = compositeProperty.getType();
			BWProcessBuilder.INSTANCE.setPropertyType(variable,
					qName.toString(), false);
			BWProcessBuilder.INSTANCE.setPropertyMCP(variable,
					compositeProperty.getName());
        }
    }

	/**
	 * This method creates process pipeline data from composite properties.
	 * 
	 * @param context
	 * @param composite
	 */
	private void collectCompositePropsAsProcessPipelineData(
			IBw6MigrationContext context, Composite composite) {
		List<CompositeProperty> compositeProperties = composite.getProperties();

		for (final CompositeProperty compositeProperty : compositeProperties) {
			String varName = compositeProperty.getName();
			if (varName == null) {
				continue;
			}
			
			// Here the leading slash is dropped before slashes become dashes, so "/a/b" becomes
			// "a-b". This differs from the property name built in buildProcessProperties.
			if (varName.startsWith("/")) {
				varName = varName.substring(1);
			}
			
			varName = varName.replace("/", "-");
			XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE
					.createXSDElementDeclaration();
			elemDecl.setName(varName);
			XSDParticle containerSetParticle = XSDFactory.eINSTANCE
					.createXSDParticle();
			containerSetParticle.setContent(elemDecl);
			containerSetParticle.setMinOccurs(1);
			containerSetParticle.setMaxOccurs(1);
			elemDecl.updateElement(true);
			// Only the local part is compared, case-insensitively, and the namespace is ignored.
			// Any other type, or a null type, leaves the element without a type definition.
			QName qName = compositeProperty.getType();
			if (qName != null) {
				if(qName.getLocalPart().equalsIgnoreCase("string")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				} else if(qName.getLocalPart().equalsIgnoreCase("int")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("int"));
				} else if(qName.getLocalPart().equalsIgnoreCase("boolean")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
				} else if(qName.getLocalPart().equalsIgnoreCase("password")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("password"));
				}
			}
			IProcessMigrationContext processMigrationCtx = context.getProcessMigrationContext();
	        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationCtx.getProcessPipelineData();
	        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
	        processPipeLineData.setData(elemDecl);
	        // Each name gets its own one-entry map. If two properties end up with the same name,
	        // for example "/a/b" and "a-b", the later one replaces the earlier one.
	        Map<String, IProcessPipeLineData> dataMap = new HashMap<>();
	        dataMap.put(varName, processPipeLineData);
	        processPipeLineDataMap.put(varName, dataMap); 
		}
	}

    /**
     * Migrates a signal-in activity. It copies namespaces into the BPEL process, applies the input
     * binding XSLT, and then applies the event filter to the correlation set.
     */
    private void migrateSignalInConfiguration(final IBw6MigrationContext context,
            final ProcessReport processReport,
            final ProcessReport groupReport,
            final ActivityReport activityReport,
            final Activity activity,
            final CorrelationSet correlationSet) {

        final NamespaceImporter namespaceImporter = processReport.getProcessModel()
                .getNamespaceMapper();

        // Pull namespaces over to the BPEL process.
        INamespaceMap<String, String> prefixNSMap = BPELUtils.getNamespaceMap(this.process);
        // Namespaces come from the context's 5.x process report. A prefix already in the BPEL
        // process map is never overwritten.
        NamespaceImporter ni = context.get5xProcessReport().getProcessModel().getNamespaceMapper();
        Iterator iter = ni.getPrefixes();
        while (iter.hasNext()) {
            String prefix = (String) iter.next();
            try {
                String namespaceURI = ni.getNamespaceURIForPrefix(prefix);
                String processNsPrefix = (String) prefixNSMap.get(prefix);
                if (processNsPrefix != null) {
                    prefix = Bw6MigratorUtils.generateUniquePrefix(prefixNSMap, prefix);
                } else {
                    prefixNSMap.put(prefix, namespaceURI);
                }

            } catch (PrefixToNamespaceResolver.PrefixNotFoundException ex) {
                context.getLogger().error(ex.getLocalizedMessage(), ex);
            }
        }
        
		// Signal in variable.
		for (final Object e : activity.getExtensibilityElements()) {
			if (e instanceof UnknownExtensibilityElement) {
				final UnknownExtensibilityElement ex = (UnknownExtensibilityElement) e;
				// The input binding XSLT is applied with the flag set to true, and the filter
				// further below with it set to false.
				if (ex.getElementType().getLocalPart().equals("inputBinding")) {
                    final String xslt = ex.getElement().getTextContent();
            		BWConversationDesignHelper.INSTANCE.updateXSLTForActivity(activity, correlationSet, xslt, xslt, true);
				}
			}
		}

        final XiNode activityConfig = activityReport.getActivity().getConfigParms();

        String filter = XiChild.getString(activityConfig,
                ExpandedName.makeName("_filter"));

		// Without a configured filter, every event matches.
		if(filter==null || filter.equals("")){
			// The quotes make this an XPath string literal. A non-empty string is true in a
			// boolean context.
			filter = "\"true\"";
		}

		filter = Bw6MigratorUtils.fixCandidateEventKeyXPathExpr(context,
				groupReport, activity, filter);

		Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(this.process, true);
		EList definitions = bxTypes.getDefinitions();
		// If the process has no bx type definitions, none of the steps below run and no filter is
		// applied.
		if (definitions != null && definitions.size() > 0) {
			Definition definition = (Definition) definitions.get(0);

			Iterator niter = namespaceImporter.getPrefixes();
			while (niter.hasNext()) {
				String prefix = (String) niter.next();
				// Only "pfx*" and "xsi" prefixes from the process report are added to the first
				// definition, so that prefixes in the filter resolve.
				if (prefix.startsWith("pfx") || prefix.equals("xsi")) {
					try {
						definition.addNamespace(prefix, namespaceImporter
								.getNamespaceURIForPrefix(prefix));
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException ex) {
						context.getLogger().error(ex.getLocalizedMessage(), ex);
					}
				}
			}

            // Logical expressions are wrapped in xsd:string().
            try {
                // Because of the finally block, the filter is applied even if parsing throws. In
                // that case it is applied unwrapped, and the exception still propagates.
                final Expr expr = Parser.parse(filter);
                if (expr instanceof LogicalOpExpr) {
                	filter = new StringBuilder("xsd:string(").append(filter).append(")").toString();
                }
            } finally {
        		BWConversationDesignHelper.INSTANCE.updateXSLTForActivity(activity, correlationSet, filter, filter,
        				false);
            }

        }
	}

    /**
     * Only the first activity of type rest.activities.RestAdapter is converted. A process without
     * one is left unchanged.
     */
    private void migrateToRestService(final IBw6MigrationContext context,
            final ProcessReport bw5ProcessReport,
            final org.eclipse.bpel.model.Process process) {

        String[] activites = bw5ProcessReport.getActivities();

        ActivityReport restAdapActivity = null;

        for (String activity : activites) {
            ActivityReport report = bw5ProcessReport.getActivity(activity);
            String resourceType = report.getActivityDefinition()
                    .getResourceType();

            if (resourceType != null &&
                    resourceType.equals("rest.activities.RestAdapter")) {
                restAdapActivity = report;
                break;
            }
        }

        if (restAdapActivity == null) {
            return;
        }

        ProcessReport processReport = context.get5xProcessReport();
        if (processReport != null) {
            String processURI = processReport.getProcessURI();
            if (processURI != null) {
                // For a process URI "/src/proj/Processes/Main.process" and a source directory
                // "/src/proj", filePath is "/src/proj/Processes/". The relative part is then
                // "/Processes/". The URI must start with the source directory, or substring
                // throws.
                String filePath = processURI.substring(0, processURI.lastIndexOf("/") + 1);
                filePath = filePath.replace("\\", "/");
                String sourceProjectDir = context.getSourceProjectDir().replace("\\", "/");
                String packagePath = filePath.substring(sourceProjectDir.length());
                // Processes under /Processes get an empty package path.
                if (packagePath != null && packagePath.startsWith("/Processes")) {
                    packagePath = "";
                }
                String resourcePath = filePath.substring(sourceProjectDir.length());
                String sourceFilePath = NCNameUtils.makeNCNameCompliant(filePath.substring(sourceProjectDir.length()));
                String resourceFilePath = context.getTargetProjectDir().replace("\\", "/") + resourcePath;
                resourceFilePath = resourceFilePath + MigrationUtils.getProcessName(processReport) + ".json";
                String fileRelativePath = "/" + context.getProject().getName() + sourceFilePath;
                filePath = context.getTargetProjectDir().replace("\\", "/") + sourceFilePath;
                // The file name is the process name, a dash, and the mangled name of the REST
                // adapter activity.
                String fileName = MigrationUtils.getProcessName(processReport) + "-"
                        + OutputBindingRunner.mangleActivityName(restAdapActivity.getName());
                RestDispatchAndReplyActivityConverter2 builder = new RestDispatchAndReplyActivityConverter2();
                builder.convert(context, process, filePath, fileRelativePath, packagePath,
                        fileName, processReport, restAdapActivity, resourceFilePath);
            }
        }
    }

	/**
	 * Convert transition expression.
	 * 
	 * @param context
	 * @param groupReport
	 * @param transExpwithBoolean
	 */
    private Expr convertTransitionExpression(final IBw6MigrationContext context,
            final ProcessReport groupReport, String transExpwithBoolean) {
		// First stage. In "$_error_X/ActivityErrors/name/..." where name has no prefix,
		// "ActivityErrors/" is replaced by the prefix of the activity output namespace. The regex
		// excludes a "*" right after it. If no "/" follows name, the expression is left unchanged.
		if (transExpwithBoolean
				.matches("\\$_error_.*/ActivityErrors/[^\\*].*")) {
			int startPos = transExpwithBoolean.indexOf("ActivityErrors/");
			if (startPos >= 0) {
				startPos += "ActivityErrors/".length();
				int endPos = transExpwithBoolean.indexOf("/", startPos);
				if (endPos >= 0) {
					String nextElem = transExpwithBoolean.substring(startPos,
							endPos);
					if (nextElem.indexOf(":") < 0) {
                        final Expr expr = Parser.parse(transExpwithBoolean);
						String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(context, expr,
								nextElem);
						// Every occurrence is replaced. With prefix "pfx",
						// "$_error_Log/ActivityErrors/LogError/msg" becomes
						// "$_error_Log/pfx:LogError/msg".
						String prefix = groupReport.getNamespaceMapper().getOrAddPrefixForNamespaceURI(activityOutputNs);
						if (prefix != null) {
							transExpwithBoolean = transExpwithBoolean.replace(
									"ActivityErrors/", prefix + ":");
						}
					}
				}
			}
		}
		// Second stage. Message and part steps of the group's WSDL input message are removed from
		// paths.
		RepoAgent repoAgent = groupReport.getRepoAgent();
		ProcessModel model = groupReport.getProcessModel();
		TypeReference type = model.getInputType();
		if (type != null) {
			try {
				WsMessage wsMessage = type.getWsMessage(repoAgent, model);
				if (wsMessage != null) {
					String wsMessageString = wsMessage.getLocalName();
					List<String> matcherList = new ArrayList<String>();
					List<String> msgPartList = new ArrayList<String>();
					Iterator<WsMessagePart> messageParts = wsMessage
							.getMessageParts();
					while (messageParts.hasNext()) {
						WsMessagePart wmp = (WsMessagePart) messageParts.next();
						String msgPart = wmp.getLocalName();
						msgPartList.add(msgPart);
						// With message "Req" and part "body", "$Start/Req/body/x" becomes
						// "$Start/x". An optional prefix is allowed on either step.
						String matcher = ".*" + wsMessageString + "/"
								+ "(\\w)*" + "(:)?" + msgPart + ".*";
						matcherList.add(matcher);
					}
					for (int i = 0; i < matcherList.size(); i++) {
						if (transExpwithBoolean.matches(matcherList.get(i))) {
							String replace = "/(\\w)*(:)?" + wsMessageString
									+ "/" + "(\\w)*" + "(:)?"
									+ msgPartList.get(i);
							transExpwithBoolean = transExpwithBoolean
									.replaceAll(replace, "");
						}
					}
				}
			} catch (Exception e) {
				// A failure while reading the message is only printed, and the expression is still
				// parsed.
				e.printStackTrace();
			}
		}

		// Parse errors here are not caught and reach the caller.
		return Parser.parse(transExpwithBoolean);
	}

    /**
	 * Strips the leading path and the predicates from a group-over
	 * expression to get the element the group iterates over.
	 */    
    public String convertGroupElement(String groupOverElement){
		// A null argument throws. Surrounding whitespace is ignored.
		groupOverElement =groupOverElement.trim();


		// With no "[", "$Start/root/item" gives "item". With one "[", "$a/b/item[1]" gives "item",
		// but "$a/b[1]/c" gives "c".
		if (groupOverElement.split("\\[").length == 1) {
			return groupOverElement.substring(groupOverElement.lastIndexOf("/") + 1);
		} else if (groupOverElement.split("\\[").length == 2) {
			int index = groupOverElement.indexOf("]");
			if (index == groupOverElement.length() - 1) {
			String processingElement = groupOverElement.substring(0, groupOverElement.indexOf("["));
			groupOverElement = processingElement.substring(processingElement.lastIndexOf("/") + 1);
			return groupOverElement;
		} else {
			return groupOverElement.substring(groupOverElement.lastIndexOf("/") + 1);
		}

		}
		else{
			// With two or more "[", the scan walks the bracket nesting from the first "[" to find
			// where the first predicate group ends.
			String processingElement =  groupOverElement.substring(0, groupOverElement.indexOf("["));
			int index = processingElement.lastIndexOf("/");
			groupOverElement = groupOverElement.trim();

			index = groupOverElement.indexOf("[");
			int count = 1;

			if(index  == -1)
				return convertGroupElement(groupOverElement);


			for(int i=index+1; i<groupOverElement.length(); i++){

				if(Character.toString(groupOverElement.charAt(i)).equalsIgnoreCase("["))
					count = count +1;
				if(Character.toString(groupOverElement.charAt(i)).equalsIgnoreCase("]"))
					count = count -1;
				if(count == 0){
					if(i == groupOverElement.length() -1){
						// A predicate group that ends the string returns everything before the
						// first "[", path included. For example, "a/b[x[1]]" gives "a/b".
						return groupOverElement.substring(0, index);
					}
					if(i+1<groupOverElement.length() && groupOverElement.charAt(i+1)=='['){
						continue;
					}
					else{
						// This skips the "]" and the character after it, normally "/", and
						// recurses on the rest. So "a[1]/b[2]/c" recurses on "b[2]/c" and gives
						// "c".
						index = i+2;
						break;
					}
				}

			}		 

			return convertGroupElement(groupOverElement.substring(index));
		}

    }
	
    /**
     * Holds whether an inline schema is to be created. This value defaults
     * to false.
     */
    @SuppressWarnings("unused")
	public class GetIterationElementResult {
        public boolean createInlineSchema = false;

        public boolean isCreateInlineSchema() {
            return this.createInlineSchema;
        }

        public void setCreateInlineSchema(boolean createInlineSchema) {
            this.createInlineSchema = createInlineSchema;
        }
    }

	/**
	 * Holds a shared variable's local name, import location and base project
	 * name.
	 */
    @SuppressWarnings("unused")
	private class SharedVariableResult {
		String localName = null;
		String importLocation = null;
		String baseProjectName = null;

		public SharedVariableResult(String localName, String importLocation, String baseProjectName) {
			this.localName = localName;
			this.importLocation = importLocation;
			this.baseProjectName = baseProjectName;
		}

		public String getLocalName() {
			return localName;
		}

		public String getImportLocation() {
			return importLocation;
		}

		public String getBaseProjectName() {
			return baseProjectName;
		}
	}
	

}
