/*
 * Converts a BW5 Invoke REST API activity's configuration into a RestInvokeActivity model. The
 * main migrateActivity reads config properties 8 and 5 and takes one of two branches. If property
 * 5 contains %%name%% references, it substitutes global-variable defaults and creates an HTTP
 * client shared resource from the result. Otherwise it rebuilds the URI from the input bindings,
 * creates the shared resource, may replace the URI with base URI plus path, and stores the path
 * part through setResourcePath. The two-argument overload tells the caller that property 5 maps to
 * the ResourcePath attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonFactory;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.LiteralStringExpr;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RestInvokeActivityMigrator extends RestjsonActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator{

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = migrationContext.getLogger();
		logger.debug("Start to migrate Invoke REST API Activity...");  //$NON-NLS-1$
		RestInvokeActivity activityModel =  createRestActivity(migrationContext.getLogger()); 
		// One value read here is applied to both the request content type and the response accept
		// type at the end, in both branches.
		String responseAcceptType = configProps.getPropertyValueAsString((byte) 8);
		String resourceURI = configProps.getPropertyValueAsString((byte) 5);

		// 1.0 find url path
		if(resourceURI != null && MigrationUtils.isGlobalVariableReference(resourceURI)){		
			Pattern p = Pattern.compile("%%(.*?)%%"); //$NON-NLS-1$
			Matcher m = p.matcher(resourceURI);  
			String matchedURI = resourceURI;
			while(m.find()){
				IBw5GlobalVariable globalVariable = migrationContext.getGlobalVariables().getGlobalVariable(m.group(1));
				if(globalVariable != null){
					String defaultValue = globalVariable.getDefaultValue();
					if(defaultValue != null && !defaultValue.equals("")) {	 //$NON-NLS-1$
						matchedURI = matchedURI.replace(new StringBuilder("%%")//$NON-NLS-1$
								.append(m.group(1))
								.append("%%")//$NON-NLS-1$
								.toString(), defaultValue
						);
					}
				}
			}	
			// In this branch only the shared resource is created; setResourcePath is not called,
			// so no resource path is set from the URI.
			if(matchedURI != null && !matchedURI.equals("")) {	 //$NON-NLS-1$
				NamedResource httpClientResource = MigrationUtils.createHttpClientResource(migrationContext,activityReport.getName(), matchedURI,true);
				if(httpClientResource != null){
					activityModel.setHttpClientSR(httpClientResource.getName());
				}
			}
		}else{
			// 1.0 find url path
			ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
			TemplateBinding templateBinding = activityDefinition.getInputBinds();
			// Walks three levels of the input bindings: sections, their children, and the
			// children's children. A grandchild named "Query" appends its children's names as
			// parameters, "?" before index 0 and "&" after, so children a and b add "?a&b". Under
			// a child named "URI", each grandchild's formula replaces the whole URI, including any
			// query text appended before it, so order matters.
			for(Binding section:templateBinding.getChildren()){
				for(Binding binding:section.getChildren()){
					for(Binding queryBinding:binding.getChildren()){
						if(queryBinding.getName().getLocalName().equals("Query")){ //$NON-NLS-1$
							for(int i=0;i<queryBinding.getChildCount();i++){
								Binding cQueryBinding = queryBinding.getChild(i);
								if(cQueryBinding!=null){
									ExpandedName cQueryBindingExName = cQueryBinding.getName();
									if(i==0){
										resourceURI = (resourceURI == null ? "" : resourceURI)+ "?"+cQueryBindingExName.getLocalName();//$NON-NLS-1$
									}else{
										resourceURI = (resourceURI == null ? "" : resourceURI)+ "&"+cQueryBindingExName.getLocalName();//$NON-NLS-1$
									}
								}
							}
						}else if (binding.getName().getLocalName().equals("URI")){ //$NON-NLS-1$
							resourceURI = extractResourceURI(queryBinding);
						}
					}		
				}		
			}
			// The shared resource is built from the binding-derived URI, before the base-URI
			// override below can change it.
			if(resourceURI!=null&&resourceURI.length()!=0){
				NamedResource httpClientResource = MigrationUtils.createHttpClientResource(migrationContext,activityReport.getName(), resourceURI,true);
				if(httpClientResource != null){
					activityModel.setHttpClientSR(httpClientResource.getName());

				}
			}

			try{
				if((Boolean)configProps.getPropertyValueAsBoolean((byte) 1)){
					String baseURI = configProps.getPropertyValueAsString((byte) 3);
					String paths = configProps.getPropertyValueAsString((byte) 4);
					resourceURI = baseURI +"/"+paths;//$NON-NLS-1$
				}
			}catch(Exception ex){
				migrationContext.getLogger().error(ex.getMessage(), ex);
			}
			if(resourceURI != null&&resourceURI.length()!=0){
				setResourcePath(activityModel, resourceURI);
			}
		}
		activityModel.setRequestContentType(responseAcceptType);
		activityModel.setResponseAcceptType(responseAcceptType);
		return activityModel;
	}
	/**
	 * Set ResourcePath
	 * @param activityModel
	 * @param resourceURI
	 */
	private void setResourcePath(RestInvokeActivity activityModel, String resourceURI) {
		String[] resourcePaths = resourceURI.split(":");//$NON-NLS-1$
		if(resourcePaths!=null&&resourcePaths.length!=0){
			String resourcePath = resourcePaths[resourcePaths.length-1];
			if(resourcePath.indexOf("/")!=-1){//$NON-NLS-1$
				resourcePath = resourcePath.substring(resourcePath.indexOf("/"));//$NON-NLS-1$
			}
			activityModel.setResourcePath(resourcePath);
		}else{
			activityModel.setResourcePath(resourceURI);
		}
	}
	/**
	 * Extracts the resource URI from the formula of a URI binding.
	 */
	private String extractResourceURI(Binding queryBinding) {
		String resourceURI = "";//$NON-NLS-1$
		if(queryBinding instanceof ValueOfBinding){
			ValueOfBinding valueOfBinding = (ValueOfBinding)queryBinding;
			String formula = valueOfBinding.getFormula();
			Expr formulaExpr = Parser.parse(formula);
			if(formulaExpr instanceof FunctionCallExpr){
				FunctionCallExpr funcCallExpr = (FunctionCallExpr)formulaExpr;
				Expr argExprs[] = funcCallExpr.getChildren();
				for(int i=0;i<argExprs.length;i++){
					if(i == 0){ //filter 'http://'
						if(argExprs[i] instanceof LiteralStringExpr){
							LiteralStringExpr literalStringExpr = (LiteralStringExpr) argExprs[i];
							String literalString = literalStringExpr.getExprValue();
							if(literalString != null && literalString.equals("http://")){ //$NON-NLS-1$
								for(int j=1;j<argExprs.length;j++){
									if(j==2){ // keep the path part of the third argument
										String funcParam = argExprs[j].toString().replace("\"", "");//$NON-NLS-1$ //$NON-NLS-2$
										funcParam = funcParam.replace("'", "");//$NON-NLS-1$//$NON-NLS-2$
										if(funcParam.indexOf("/")!=-1){//$NON-NLS-1$
											funcParam = funcParam.substring(funcParam.indexOf("/"));//$NON-NLS-1$
										}
										resourceURI = resourceURI+funcParam;
									}
								}
							}
						}
					}
				}
			}else{
				resourceURI = formulaExpr.toString();
			}
		}
		return resourceURI;
	}

	/**
	 * Uses the registered model helper for RestInvokeActivity and returns null when there is no
	 * helper. Unlike the base createEObjectActivity, there is no factory fallback.
	 */
	private RestInvokeActivity createRestActivity(ILogger logger) {
		logger.debug("Creating Rest activity");  //$NON-NLS-1$
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(RestjsonPackage.eINSTANCE.getRestInvokeActivity());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		RestInvokeActivity restInvoke = null;
		if (activityModelHelper != null) {
			restInvoke = (RestInvokeActivity) activityModelHelper
					.createInstance();

		}
		return restInvoke;
	}

	@Override
	protected EClass getActivityEClass() {
		// This method and getActivityEObject feed the base createEObjectActivity. migrateActivity
		// here builds its model through createRestActivity instead.
		return RestjsonPackage.eINSTANCE.getRest();
	}

	@Override
	protected EObject getActivityEObject() {
		return RestjsonFactory.eINSTANCE.createRest();
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Maps config property 5, the same property read as the resource URI above, to the
		// ResourcePath attribute.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 5,RestjsonPackage.eINSTANCE.getRestInvokeActivity_ResourcePath());
		return activityGVMap;
	}

}
