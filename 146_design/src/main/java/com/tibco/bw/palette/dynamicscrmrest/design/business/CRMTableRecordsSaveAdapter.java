/*
 * Commits the parameter choices made in a schema customization dialog and then closes that dialog.
 * In action mode it hands the shared CRMBaseEntityUIBuilderPojo to PersistEMFActionData, which
 * saves the IO params map and the input and output params. In function mode it resolves the
 * EdmFunction, rebuilds the function entity's CrmBaseEntityNode map inside an undoable EMF
 * RecordingCommand, and passes the results to PersistFunctionEmf. Function mode needs the
 * nine-argument constructor, because the four-argument one leaves the function, model and
 * persistence fields null.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.CrmBaseEntityNodeImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.OlingoClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.provider.CsdlFunction;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This Class represents Save operation.
 *
 */
public class CRMTableRecordsSaveAdapter extends SelectionAdapter {
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private Text dynamicscrmrestActionOption;
	private Shell schemaCustomizationDialog;
	private boolean isAction;
	private PersistFunctionEmf persistFunObject;
	private Edm edm;
	private String targetPath;
	private FunctionEntity functionEmfObj;
	private CsdlFunction selectedFunction;
	
	public CRMTableRecordsSaveAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns, boolean isAction, Shell schemaCustomizationDialog, Text dynamicscrmrestActionOption) {
		 this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		 this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		 this.schemaCustomizationDialog = schemaCustomizationDialog;
		 this.isAction = isAction;
	}
	
	public CRMTableRecordsSaveAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns, boolean isAction, Shell schemaCustomizationDialog, Text dynamicscrmrestActionOption, PersistFunctionEmf persistFunObject, Edm edm, String targetPath, FunctionEntity functionEmfObj, CsdlFunction selectedFunction) {
		 this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		 this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		 this.schemaCustomizationDialog = schemaCustomizationDialog;
		 this.isAction = isAction;
		 this.persistFunObject = persistFunObject;
		 this.edm = edm;
		 this.targetPath = targetPath;
		 this.functionEmfObj = functionEmfObj;
		 this.selectedFunction = selectedFunction;
	}
	
	public void widgetSelected(SelectionEvent event){
		
		if(isAction){
			PersistEMFActionData emfActionData = new PersistEMFActionData(crmBaseEntityUIBuilderIns.getParent(), crmBaseEntityUIBuilderIns.getTransactionalDomain(), dynamicscrmrestActionOption, crmBaseEntityUIBuilderIns.getBwFactory());
			emfActionData.saveCrmBaseEntityIOParamsMap(crmBaseEntityUIBuilderIns);
			emfActionData.saveCrmBaseParamsToEMFModel("input", crmBaseEntityUIBuilderIns);
			emfActionData.saveCrmBaseParamsToEMFModel("output", crmBaseEntityUIBuilderIns);
		} else {
			EdmFunction edmFunctionObject = null;
			// With no stored function object, the function is looked up by name in the Olingo
			// function list of edm.
			if(functionEmfObj.getFunctionObject() == null){
				boolean isBound = functionEmfObj.isIsBound();
				String functionName = functionEmfObj.getFunctionsName();
				String boundedEntity = functionEmfObj.getSelectedBoundedEntity();
				List<EdmFunction> functionsNameList = OlingoClient.getFunctionList(edm);
				for (EdmFunction func : functionsNameList){
					// For a bound function, the type name of its first parameter must also equal
					// the selected bound entity. With bound entity E selected, an overload whose
					// first parameter has another type is skipped. The loop does not break, so the
					// last match wins; with no match, null is passed on.
					if(isBound && functionName.equals(func.getName())){
						String parameterName = func.getParameterNames().get(0);
						String entityName = func.getParameter(parameterName).getType().getName();
						if(boundedEntity.equals(entityName)){
							edmFunctionObject = func;
						}
					} else if(functionName.equals(func.getName())){
						edmFunctionObject = func;
					}
				}
			} else {
				edmFunctionObject = (EdmFunction)functionEmfObj.getFunctionObject();
			}
			final Map<String, CRMBaseEntityTableRecord> paramsUIMap = crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap();
			final FunctionEntity entity = functionEmfObj;
			TransactionalEditingDomain transactionDomainObj = TransactionUtil.getEditingDomain(entity);
			// Executing through the command stack makes the change a recorded, undoable EMF
			// transaction on the domain that owns the function entity.
			transactionDomainObj.getCommandStack().execute(new RecordingCommand(transactionDomainObj) {
				protected void doExecute() {
					// The stored map is cleared before the emptiness check, so an empty UI map
					// leaves the entity with no params.
					entity.getCrmBaseEntityIOParamsMap().clear();
					// LinkedHashMap keeps the UI map's iteration order when the nodes are copied
					// into the entity.
					Map<String, CrmBaseEntityNode> crmBaseEntityParamsMap = new LinkedHashMap<String, CrmBaseEntityNode>();
					if((entity != null) && (paramsUIMap != null) && paramsUIMap.size() > 0) {
						for (Map.Entry<String, CRMBaseEntityTableRecord> entry : paramsUIMap.entrySet()) {
							// Each UI record becomes a new node that copies its collection flag,
							// IO type and entity types.
							CrmBaseEntityNode baseNode = new CrmBaseEntityNodeImpl();
							baseNode.setCollection(entry.getValue().isCollection());
							baseNode.setParamiotype(entry.getValue().getParameterIOType());
							baseNode.getEntitytypes().addAll(entry.getValue().getEntityTypes());
							crmBaseEntityParamsMap.put(entry.getKey(), baseNode);
						}
						entity.getCrmBaseEntityIOParamsMap().putAll(crmBaseEntityParamsMap);
					} else {
						return;
					}
				}
			});
			// These two calls run after the command has executed, so they see the rebuilt params
			// map.
			persistFunObject.setParamMapToCrmEntity(crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap());
			persistFunObject.afterFunctionSelection(edm, targetPath, functionEmfObj, edmFunctionObject, functionEmfObj.getBoundedFunctionEntitiesMap());
		}
		// The dialog closes in both modes once saving has returned.
		schemaCustomizationDialog.close();
	}
	
}
