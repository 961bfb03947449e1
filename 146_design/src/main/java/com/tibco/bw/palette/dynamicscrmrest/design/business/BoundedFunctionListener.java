/*
 * On a selection event, rebuilds the bound-entity list of each function in the connection's cached
 * service metadata and stores it on the activity's function model. The connection comes from the
 * activity's shared resource, and the cached metadata file path is built from the plugin home,
 * server type and service URL, then read through OlingoClient. The name-to-entities map is written
 * inside an EMF command, and the overload bound to the dropdown's entity goes to
 * PersistFunctionEmf. Any failure is printed and ends the event.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;

public class BoundedFunctionListener extends SelectionAdapter{
	FunctionEntity entity;
	private Text functionName;
	public DynamicCRMRestConnection connection;
	private CustomComboViewer dropdown;
	private String selectedBoundedEntity;
	private List<EdmFunction> duplicateFunctionsNameList;
	/**
	 * Kept across events, so a function found earlier is still used when the model holds none.
	 */
	public EdmFunction functionObject;
	
	private AbstractBWTransactionalSection transactionalDomain;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;

	// Function name -> names of the entities the function is bound to
	final Map<String,EList<String>> functionsMap = new LinkedHashMap<String,EList<String>>();
	
	public BoundedFunctionListener(CustomComboViewer dropdown,
			AbstractBWTransactionalSection transactionalDomain,Text functionName) {
		super();
		this.dropdown=dropdown;
		this.transactionalDomain = transactionalDomain;
		this.functionName=functionName;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		try{
		 AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) transactionalDomain.getInput();
		 DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject,
				 abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
		 connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
		 
		  // The service root URL's host and path segments become folders of the cache path; a
		  // malformed URL throws and is caught at the end.
		  URL orgnizationserviceURL = new URL(connection.getServiceRootURL().trim());
		  String pluginHome = EnvHelper.getPluginHome();
		  String targetPathTemp = new StringBuilder(String.valueOf(pluginHome)).append("Dynamics-CRM-Rest-Entity-Cache")
		    .append(File.separatorChar)
		    .append(connection.getServerType())
		    .append(File.separatorChar)
		    .append(orgnizationserviceURL.getHost())
		    .append(File.separatorChar)
		    .toString();
		  
		  // Splitting a path such as /api/data gives an empty part, then api and data; empty parts
		  // are skipped, so only api and data become nested folders under the host folder, and the
		  // metadata file name is added last.
		  String[] pathArray = orgnizationserviceURL.getPath().split("/");

		  for (String temppath : pathArray) {
		   if (!"".equals(temppath)) {
		    targetPathTemp = new StringBuilder(String.valueOf(targetPathTemp)).append(temppath).append(File.separatorChar).toString();
		   }
		  }
		  // The section's input must be a FunctionEntity; any other type throws
		  // ClassCastException, which the catch below prints.
		  entity=(FunctionEntity) abstractDynamicsCRMRestObject;
		  if(entity.getFunctionObject()!=null){
			  functionObject=(EdmFunction) entity.getFunctionObject();

		  }
		  targetPathTemp = new StringBuilder(String.valueOf(targetPathTemp)).append("Dynamics-CRM-Rest-CSDLMetadata.xml").toString();
		
		  String targetPath = targetPathTemp;
		  
		  Edm edm = OlingoClient.getSchema(targetPath);
		  
		  duplicateFunctionsNameList=OlingoClient.getFunctionList(edm);
		  // Names already seen in this pass; because it starts empty each event, each name's first
		  // overload replaces its map entry with a new list.
		  List<String> tempList=new ArrayList<String>();

		  for(EdmFunction fun: duplicateFunctionsNameList){
			  int occurance=Collections.frequency(tempList,fun.getName());
			  if(occurance>=1){
				  
				  // A later overload adds its entity only when it is bound and its name is already
				  // in the map, so if the first overload seen was unbound, later bound ones are
				  // left out; two bound overloads of F on account and contact give F mapped to
				  // account, contact.
				  if(fun.isBound() && functionsMap.get(fun.getName())!=null){
					  String paramter = fun.getParameterNames().get(0);
					  String entityName = fun.getParameter(paramter).getType().getName();
					  functionsMap.get(fun.getName()).add(entityName);
				  } 
				  
			  }else{
				
				  if(fun.isBound()){
					  EList<String> mapListOfBoundedEntities = new BasicEList<String>();
					  
					  // In a bound OData function the first parameter is the binding one, so its
					  // type name is the entity the function is bound to.
					  String paramter = fun.getParameterNames().get(0);
					  String entityName = fun.getParameter(paramter).getType().getName();

					  tempList.add(fun.getName());
					  mapListOfBoundedEntities.add(entityName);
					  functionsMap.put(fun.getName(),mapListOfBoundedEntities);
				  }
				  else{
					  tempList.add(fun.getName());
				  }
			  }
		  }
		  
	
			  // Changes to a model on a transactional editing domain must run as a command on its
			  // stack; the model's map is cleared and refilled with the contents of functionsMap.
			  TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
			  domain.getCommandStack().execute(new RecordingCommand(domain)  {

					@Override
					protected void doExecute(){
						

						entity.getBoundedFunctionEntitiesMap().clear();
						entity.getBoundedFunctionEntitiesMap().putAll(functionsMap);
					
					}
			  });
		
				   IStructuredSelection selectedEntity = (IStructuredSelection) dropdown.getSelection();
				   
				   // With nothing selected, the entity chosen in an earlier event stays in use.
				   if(selectedEntity.getFirstElement()!=null){
				   selectedBoundedEntity=(String) selectedEntity.getFirstElement();
				   }
				   if(entity.getFunctionObject()!=null){
					   functionObject=(EdmFunction) entity.getFunctionObject();

				  }
				   // Needs a function object, either from the entity or from an earlier event.
				   if(functionObject==null){
					   return;
				   }
				   // Pick the overload of the selected function bound to the selected entity
				   for(EdmFunction f:duplicateFunctionsNameList){
					  // When several overloads match, the last one found wins.
					  if( f.getName().equals(functionObject.getName())){
						  // Checks every parameter's type, not only the binding one, so an
						  // overload also matches when another parameter has the selected entity
						  // type; a null selection never matches and the function is kept.
						  for(String paraName:f.getParameterNames()){
							if( f.getParameter(paraName).getType().getName().equals(selectedBoundedEntity)){
								functionObject=f;
							}
						}
					  }
				  }
							  
					  PersistFunctionEmf objPersistFunctionEmf = new PersistFunctionEmf();
					  // Hands the chosen overload, the schema and the map just stored to
					  // PersistFunctionEmf for the rest of the model update.
					  objPersistFunctionEmf.afterFunctionSelection(edm, targetPath, entity, functionObject,entity.getBoundedFunctionEntitiesMap());
		   
	}
		 
catch (Exception e1) {
// Errors only go to standard error; anything thrown before the command runs leaves the model as it
// was.
e1.printStackTrace();
 }
}
}
