package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.IBw6xProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.ReceiveNotification;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.timer.TimerEventSource;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Starting point for converting the BW5.x process to BW 6.x
 */

public class Bw6ProcessBuilder implements IBw6ProcessBuilder {


	private org.eclipse.bpel.model.Process process;

	private void fixupActivity(IBw6MigrationContext context,String resourceType, ActivityReport activityReport,ProcessReport groupReport, ConfigProps configProps, EObject bw6Act, Activity activity) {

		// resourceType must not be null. Types not listed here are left unchanged.
		if(resourceType.equals("ae.process.subprocess")) {
			// fix subprocess input variable
			ProcessModel subProcessModel = null;
			// For this resource type the 6.x activity must be an ExtActivity wrapping a
			// CallProcess, and the 5.x activity a CallProcessActivity; otherwise these casts
			// throw.
			ExtActivity extActivity = (ExtActivity) bw6Act;
			String extName = extActivity.getName();
			// The name is made a valid NCName first, so the variables created below are made
			// against the final name.
			if(!NCNameUtils.isValidNcName(extName)) {
				extName = NCNameUtils.makeNCName(extName);
				extActivity.setName(extName);
			}
			CallProcess bw6CallProcess = (CallProcess)((ExtActivity)bw6Act).getConfig();
			CallProcessActivity bw5CallProcess = (CallProcessActivity)activityReport.getActivity();
			String variableName = null;
			String subProcessName = bw5CallProcess.getPm().getName();

			SmParticleTerm bw5InputType = activityReport.getActivityInputType();
			if (bw5InputType != null) {
				variableName = extActivity.getInputVariable();
				// A variable is created only when none is set. If creation returns null, the name
				// stays null and is still passed on.
				if (variableName == null) {
					Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(extActivity);
					if (inputVariable != null) {
						extActivity.setInputVariable(inputVariable.getName());
						variableName = inputVariable.getName();
					}
				}
				String elementName = bw5InputType.getName();
				// A null model is passed in; fixupVariable looks the subprocess up itself, and its
				// assignment does not reach this local.
				fixupVariable(context, subProcessModel, subProcessName, variableName, elementName, bw6CallProcess,"Input");
			}
			SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
			//fix subprocess output variable
			if (bw5OutputType != null) {
				variableName = extActivity.getOutputVariable();
				if(variableName == null){
					Variable outputVariable = BWProcessBuilder.INSTANCE.createOutputVariable(extActivity);
					if (outputVariable != null) {
						extActivity.setOutputVariable(outputVariable.getName());
						variableName = outputVariable.getName();
					}
				}
				String elementName = bw5OutputType.getName();
				fixupVariable(context, subProcessModel, subProcessName, variableName, elementName, bw6CallProcess,"Output");
				Variable var = Bw6ProcessBuilderUtils.getVariable(context.get6xProcess(), variableName);
				XSDElementDeclaration xsdElement = (XSDElementDeclaration)var.getXSDElement();
				// The output schema is copied only when its element does not live in an external
				// schema.
				if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(),  xsdElement )){
					MigrationUtils.copyActivityOutput(context, activityReport, xsdElement);
				}
				IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
				Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
	
				IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
				processPipeLineData.setData(xsdElement);
				Map<String,IProcessPipeLineData> dataMap = new HashMap<String,IProcessPipeLineData>();
				
				String activityOutputName = OutputBindingRunner
				.mangleActivityName(activityReport.getName());
				
				dataMap.put(activityOutputName, processPipeLineData);
				
				// Both the outer and inner maps are keyed by the mangled activity name. A second
				// activity that mangles to the same name replaces the earlier entry.
				processPipeLineDataMap.put(activityOutputName,dataMap);
				
				
				if(activityReport != null) {
					SmParticleTerm bw5xOutputType =  activityReport.getActivityOutputType();
					if (bw5xOutputType != null) {
						SmSchema smSchema = bw5xOutputType.getSchema();
						if (smSchema != null) {
							String schemaLocation = smSchema.getLocation();
							// The 5.x target namespace is recorded only when the output schema has
							// no location.
							if(schemaLocation == null) {
								String fileUri = bw5xOutputType.getNamespace();
								processPipeLineData
								.set5xDataTargetNamespace(fileUri);
							}
						}
					}
				}			
			}
		}else if (resourceType.equals("ae.activities.FileEventSourceResource")) {
			context.get6xActivityMigrationContext().setActivity(activity);
			
			String seqKey = configProps.getPropertyValueAsString((byte) 24);
			if(seqKey != null && !seqKey.isEmpty()){
				String seqKeyExpwithBoolean = seqKey;
				GVToCPMapper mapper = new GVToCPMapper(context);
				mapper.addGVsforExpr(seqKey, process);
				// The steps run in a fixed order, each taking the previous result: transition
				// conversion, the output-schema fix, XPath conversion, then mapping reordering.
				Expr texpr = convertTransitionExpression(context,groupReport,seqKeyExpwithBoolean);
				Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context,groupReport.getNamespaceMapper(), texpr,groupReport);
				IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
				Expr nexpr = expressionConverter.convert(context, context.get6xProcess(), groupReport, expr);
				
				String designTimeXPath = nexpr.toString();
				IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
				designTimeXPath = reordrer.replaceMappings(designTimeXPath, context,null);
				List<String> variableNames =  new LinkedList<String>();
				List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context, variableNames);
				String runTimeXPath = null;
				XPathBuilderModelWrapper mapperModelWrapper =new XPathBuilderModelWrapper();
				try{
					designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames, designTimeXPath, mapperModelWrapper, sourceTerms, "boolean");
					runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
				}catch (Exception ex) {
					ILogger logger = context.getLogger();
					logger.error(ex.getLocalizedMessage(), ex);
				}
				// If conversion threw or produced nothing, the design-time expression is reused at
				// runtime. After a failure inside fixTypeCastErrorsForXPath, designTimeXPath still
				// holds the reordered value.
				if(runTimeXPath == null) {
					runTimeXPath = designTimeXPath;
				}
				if(activity != null && activity instanceof ReceiveEvent) {
					// Both forms are wrapped the same way, so "$a/b" becomes "string($a/b)". Only
					// ReceiveEvent activities receive the sequence.
					designTimeXPath = new StringBuilder("string(").append(designTimeXPath).append(")").toString();
					runTimeXPath = new StringBuilder("string(").append(runTimeXPath).append(")").toString();
					BWProcessBuilder.INSTANCE.setReceiveSequence((ReceiveEvent)activity, designTimeXPath,runTimeXPath);
				}
			}
	
		}else if (resourceType.equals("ae.activities.RenderActivity")) {
			// Render activities are only collected on the context here. Other kinds of activity
			// are ignored.
			if(activity instanceof ActivityExtension){
				ActivityExtension actExtn  = (ActivityExtension)activity;
				context.getActivityExtensions().add(actExtn);
			}
		}		
	}
	
	private void fixupVariable(IBw6MigrationContext context, ProcessModel subProcessModel, String subProcessName, String variableName, String elementName, CallProcess bw6CallProcess, String direction) {
		Variable var = Bw6ProcessBuilderUtils.getVariable(context.get6xProcess(), variableName);		
			// A variable that already has an element is left as it is, so an existing element is
			// never overwritten. The variable must exist, because a null result fails here.
			if((XSDElementDeclaration)var.getXSDElement() == null) {
				// find the named subprocess model
				subProcessModel = findSubProcess(subProcessName);
				if(subProcessModel != null) {														
					
					XSDElementDeclaration xsdElement = null;
					// This lookup is keyed by the 6.x call's subprocess name, not by the 5.x name
					// used for findSubProcess. It expects the context to already hold an entry for
					// that name with an inner map for the given direction.
					Map<String, Map<String, XSDElementDeclaration>> direction2Element = (Map)context.getSubprocess2XsdElement().get(bw6CallProcess.getSubProcessName());
					Map<String,XSDElementDeclaration> mapElements = direction2Element.get(direction);					
					if(direction.equals("Input") || direction.equals("Output")) {
						xsdElement = mapElements.get("ONLY_ONE_IN_MAP");
					}
					if(xsdElement != null) {
						var.setXSDElement(xsdElement);
						context.getVariable2XsdElement().put(variableName, xsdElement);						
					} 
				}			
			}
		
	}
	

	/**
	 * Find a process model with the given name.
	 */
	private ProcessModel findSubProcess(String subProcessName) {
		Vector<?> models = Engine.getModels();
		List copyOfmodels = null;
		// Models are copied while holding the Vector's own lock, so iterating the copy needs no
		// lock and is not disturbed by models added or removed meanwhile.
		synchronized(models) {
			 copyOfmodels = new ArrayList(models);
		}
		Iterator<?> vIter = copyOfmodels.iterator();
		while(vIter.hasNext()) {
			// The first model whose name matches wins. Any exception while checking one model,
			// such as a model with a null name, ends the whole search with null, even if a later
			// model would match.
			try {
				ProcessModel pm = (ProcessModel)vIter.next();
				if (pm.getName().equals(subProcessName)) {
					return pm;
				}
			} catch(Exception ex) {
				return null;
			}
		}
		return null;
	}

	private void convertActivityDescription(ConfigProps configProps,ActivityReport activityReport,Activity activity) {
		try {
			// The description comes from the config props. The activity definition's description
			// is used only when reading that value throws. A null or empty description adds no
			// documentation.
			String description = configProps.getPropertyValueAsString((byte) 1);
			if (description != null && !description.equals("")) {
				Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
				documentation.setValue(description);
				activity.setDocumentation(documentation);
			}
		} catch (Exception e) {
			ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
			if (activityDefinition != null) {
				String description = activityDefinition.getDescription();
				if (description != null && !description.equals("")) {
					Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
					documentation.setValue(description);
					activity.setDocumentation(documentation);
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void migratedActivityTypeReferences(IBw6MigrationContext context,String resourceType, ActivityReport activityReport,ConfigProps configProps, EObject bw6Act)throws UnSupportedMigrationException {
		Bw5xActivityTypeReferenceMigratorRegistry activityTypeGVarMigratorReg = Bw5xActivityTypeReferenceMigratorRegistry.getInstance();
		IBw5xActivityTypeResourceReferenceMigrator activityTypeGVarRefMigrator = activityTypeGVarMigratorReg.getActivityTypeReferenceMigrator(resourceType);
		if (activityTypeGVarRefMigrator != null) {
			Map<Byte, EAttribute> activityGVMap = activityTypeGVarRefMigrator.migrateActivity(configProps, activityReport);
			if (activityGVMap != null) {
				if (resourceType.equals("ae.activities.TCPEventSource")
						|| resourceType.equals("ae.activities.TCPSignalIn")) {
					// TCP values are read from the shared connection's props, not from the
					// activity's own config props.
					ConfigProps tcpConnectionProps = MigrationUtils.getTCPSharedConnectionProps(context, activityReport);
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propValue = tcpConnectionProps.getPropertyValueAsString(prop);
						// insert a "0" before the trailing "%%" of the property value
						if(prop.equals((byte) 12) && propValue.lastIndexOf("%%") != -1){
							// Only the last "%%" is touched, so "a%%" becomes "a0%%" and "%%A%%"
							// becomes "%%A0%%". The value must not be null here, or lastIndexOf
							// throws.
							propValue = propValue.substring(0,propValue.lastIndexOf("%%")) + "0" + "%%";
						}
						ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propValue,eAttr);
						if (processProperty != null) {
							MigrationUtils.createAttributeBinding(bw6Act,activityGVMap.get(prop).getName(),"moduleProperty",processProperty.getName());
						}
					}
				} else if ("ae.activities.waitStarter".equals(resourceType)) {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propStringValue = configProps.getPropertyValueAsString(prop);
						if (MigrationUtils.isGlobalVariableReference(propStringValue)) {
							// The binding-type attribute goes on the container element and is
							// named after the attribute plus "_bindingType", so "x" gives
							// "x_bindingType".
							MigrationUtils.createExtensionAttributeBinding((ExtensibleElement)bw6Act.eContainer(),new StringBuilder(String.valueOf(eAttr.getName())).append("_bindingType").toString(),"moduleProperty");
							ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propStringValue);
							((ReceiveNotification)bw6Act).setKey(processProperty.getName());
						}
					}
				} else  if (resourceType.equals("ae.activities.timer")) {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						final XiNode configParams = activityReport.getActivity().getConfigParms();
						if (configParams != null) {
							if(eAttr.getName() == "startTime"){
								final String startTimeValue = XiChild.getString(configParams, TimerEventSource.START_TIME);
								if(startTimeValue != null) {
									if (MigrationUtils.isGlobalVariableReference(startTimeValue)) {
										final String gvName = MigrationUtils.getGlobalVariableName(startTimeValue);
										IBw5GlobalVariable globalVar = context.getGlobalVariables().getGlobalVariable(gvName);
										if (globalVar != null) {
											String value = globalVar.getDefaultValue();
											SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
											Date date;
											try {
												// The global variable's default value is read as
												// epoch milliseconds and formatted with the default
												// time zone's offset. For example, "0" in a UTC zone
												// gives "1970-01-01T00:00:00Z". A value that does
												// not parse is logged and replaced by the current
												// time.
												date = new Date(Long.parseLong(value));
												value = df.format(date);
											} catch (Exception ex) {
												context.getLogger().error(ex.getLocalizedMessage(),ex);
												date = new Date();
												value  = df.format(date);
											}
											// The property is named after the variable plus
											// "Property", so variable "Start" gives
											// "StartProperty". An existing property of that name
											// is reused, not created again.
											ProcessProperty processProperty = MigrationUtils.getProcessProperty(context,new StringBuilder(String.valueOf(gvName)).append("Property").toString());
											if(processProperty == null) {
												processProperty = ModelHelper.INSTANCE.createProperty(bw6Act,new StringBuilder(String.valueOf(gvName)).append("Property").toString(),PropertyTypeQnameConstants.DATETIME_PRIMITIVE,value);
											}
											// Start time is bound as "scaProperty", while the
											// other branches bind as "moduleProperty".
											MigrationUtils.createAttributeBinding(bw6Act, eAttr.getName(),"scaProperty", processProperty.getName());										
										}
									}
								}
							}else if(eAttr.getName() == "timeInterval"){
								final String timeIntervalValue = XiChild.getString(configParams, TimerEventSource.INTERVAL);
								if(timeIntervalValue != null) {
									if (MigrationUtils.isGlobalVariableReference(timeIntervalValue)) {
										try {
											MigrationUtils.setModuleProperty(context,
													bw6Act, eAttr,
													timeIntervalValue);
										} catch (Exception e) {
											
											// When setting the module property fails, migrators
											// that handle global-variable references fall back to
											// that path.
											if(activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator){								
												migrateGlobalVariableReferences(context,activityReport, bw6Act, activityTypeGVarRefMigrator);						
											}
										}
									}
								}
							}
						}
					}
				}else if (resourceType.equals("ae.activities.JDBCCallActivity")) {

					ConfigProps callProcedureProps = buildActivityConfigProps(activityReport);
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propValue = callProcedureProps.getPropertyValueAsString(prop);
						ProcessProperty processProperty = null;
						// Only props 12 and 13 are bound, and only when their value is a
						// global-variable reference.
						if(prop.equals((byte)12)  || prop.equals((byte)13) ){
							if(propValue!=null && MigrationUtils.isGlobalVariableReference(propValue)){
								processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propValue,eAttr);
							}
						}
						if(processProperty != null){
							MigrationUtils.createAttributeBinding(bw6Act,activityGVMap.get(prop).getName(),"moduleProperty",processProperty.getName());
						}
					}

				}else {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						try {
							MigrationUtils.setModuleProperty(context, bw6Act,
									eAttr, configProps.getPropertyValueAsString(prop.byteValue()));
						} catch (Exception e) {
							
							if(activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator){								
								migrateGlobalVariableReferences(context,activityReport, bw6Act, activityTypeGVarRefMigrator);						
							}
						}
					}
				}
			}

			// Global-variable reference migration runs after the type-specific bindings whenever
			// the migrator supports it.
			if (activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator)
				migrateGlobalVariableReferences(context,activityReport, bw6Act,activityTypeGVarRefMigrator);	
		}
		// The context must also implement IMigrationContextExtension. Every collected process
		// property is bound as "moduleProperty", even when no migrator exists for this type.
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
		IBw6xActivityMigrationContext activityMigrationContext = migrationContextExt.get6xActivityMigrationContext();
		List<IBw6xProcessProperty> processProperties = activityMigrationContext.getProcessProperties();
		for(IBw6xProcessProperty processProperty: processProperties) {
			EAttribute eAttribute = processProperty.getEAttribute();
			MigrationUtils.createAttributeBinding(bw6Act,eAttribute.getName(),"moduleProperty",processProperty.getName());	
		}
	}

}
