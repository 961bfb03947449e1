/*
 * A save-button listener for a schema customization dialog: it writes the parameter table edited
 * in the dialog back to the model and then closes the dialog. For actions it hands the builder's
 * data to PersistEMFActionData, and when the build-action flag is set it passes the attribute map
 * supplied through the setter as well. For functions it resolves the EdmFunction, rebuilds the
 * function entity's parameter map inside a recording command, and then hands off to
 * PersistFunctionEmf. The flag and map must be set before the button fires, because widgetSelected
 * reads them at that moment.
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
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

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
	private Map<String, List<Object>> crmbaseEntityAttrsMap;
	private boolean isBuildAction;
	private ComboViewer parametersComboBox;


	/**
	 * Sets only the action-related fields and leaves the function fields null, so instances built
	 * here suit the action branches of widgetSelected.
	 */
	public CRMTableRecordsSaveAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns,
			boolean isAction, Shell schemaCustomizationDialog,
			Text dynamicscrmrestActionOption) {

		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.isAction = isAction;
	}

	/**
	 * Also takes the function model, OData metadata and target path that the non-action branch of
	 * widgetSelected needs.
	 */
	public CRMTableRecordsSaveAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns,
			boolean isAction, Shell schemaCustomizationDialog,
			Text dynamicscrmrestActionOption, PersistFunctionEmf persistFunObject, Edm edm, String targetPath,
			FunctionEntity functionEmfObj, CsdlFunction selectedFunction) {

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

	@Override
	public void widgetSelected(SelectionEvent event) {
		// Three cases: a plain action saves from the builder alone, a build action also saves the
		// attribute map, and anything else is treated as a function.
		if (isAction && !isBuildAction()){
			PersistEMFActionData emfActionData = new PersistEMFActionData(crmBaseEntityUIBuilderIns.getParent(), crmBaseEntityUIBuilderIns.getTransactionalDomain(), dynamicscrmrestActionOption, crmBaseEntityUIBuilderIns.getBwFactory());
			emfActionData.saveCrmBaseEntityIOParamsMap(crmBaseEntityUIBuilderIns);
		}else if(isAction && isBuildAction()){
			getCrmbaseEntityAttrsMap();
			PersistEMFActionData emfActionData = new PersistEMFActionData(crmBaseEntityUIBuilderIns.getParent(), crmBaseEntityUIBuilderIns.getTransactionalDomain(), dynamicscrmrestActionOption, crmBaseEntityUIBuilderIns.getBwFactory());
			// Uses the map given through setCrmbaseEntityAttrsMap, which is null unless a caller
			// set it.
			emfActionData.saveCrmBaseEntityIOParamsMap(this.crmbaseEntityAttrsMap,crmBaseEntityUIBuilderIns);
		} else {
			EdmFunction edmFunctionObject = null;
			// A function object already stored on the entity is used as is; otherwise the function
			// is searched for in the metadata.
			if (functionEmfObj.getFunctionObject() == null) {
				boolean isBound = functionEmfObj.isIsBound();
				String functionName = functionEmfObj.getFunctionsName();
				String boundedEntity = functionEmfObj.getSelectedBoundedEntity();
				List<EdmFunction> FunctionsNameList = OlingoClient.getFunctionList(edm);
				// Look the function up by name; a bound function must also match the entity type of its first parameter
				for (EdmFunction func : FunctionsNameList ) {
					// The loop never breaks, so the last matching function in the list wins; if
					// nothing matches, edmFunctionObject stays null and is passed on that way.
					if (isBound && func.isBound() && functionName.equals(func.getName())) {
						// The binding parameter of a bound function is its first parameter, so its
						// type names the entity the function is bound to. For example, two bound
						// functions named X on different entities are told apart only by this
						// type.
						String paramter = func.getParameterNames().get(0);
						String entityName = func.getParameter(paramter).getType().getName();
						if (boundedEntity.equals(entityName)){
							edmFunctionObject = func;
						}
					}else  if (!isBound && functionName.equals(func.getName())) {
						edmFunctionObject = func;
					}
				}
			}else {
				edmFunctionObject = (EdmFunction) functionEmfObj.getFunctionObject();
			}
			Map<String, CRMBaseEntityTableRecord> paramsUIMap = crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap();
			FunctionEntity entity = functionEmfObj;
			TransactionalEditingDomain	transactionDomainObj = TransactionUtil.getEditingDomain(entity);
			// Model changes run through the editing domain's command stack, so they happen inside
			// a write transaction and can be undone.
			transactionDomainObj.getCommandStack().execute(new RecordingCommand(transactionDomainObj) {

				@Override
				protected void doExecute() {
					// The map is cleared before it is rebuilt, so rows removed in the dialog do
					// not survive. An empty or null UI map therefore leaves the entity with no
					// parameters.
					entity.getCrmBaseEntityIOParamsMap().clear();
					// LinkedHashMap keeps the parameters in the order in which the UI map is
					// iterated.
					Map<String, CrmBaseEntityNode> crmBaseEntityParamsMap = new LinkedHashMap<String, CrmBaseEntityNode>();
					if (entity != null && paramsUIMap != null && paramsUIMap.size() > 0) {
						for (Map.Entry<String, CRMBaseEntityTableRecord> entry : paramsUIMap.entrySet()) {
							// Each table row becomes a new node that copies the row's collection
							// flag, IO type and entity types.
							CrmBaseEntityNode baseNode = new CrmBaseEntityNodeImpl();
							baseNode.setCollection(entry.getValue().isCollection());
							baseNode.setParamiotype(entry.getValue().getParameterIOType());
							baseNode.getEntitytypes().addAll(entry.getValue().getEntityTypes());
							crmBaseEntityParamsMap.put(entry.getKey(), baseNode);
						}
						entity.getCrmBaseEntityIOParamsMap().putAll(crmBaseEntityParamsMap);
					}
				}
				
			});
			// Runs after the command, so PersistFunctionEmf sees the rebuilt parameter map on the
			// entity.
			persistFunObject.setParamMapToCrmEntity(crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap());
				
			persistFunObject.afterFunctionSelection(edm, targetPath, functionEmfObj,edmFunctionObject, functionEmfObj.getBoundedFunctionEntitiesMap());
			
		}
		// The dialog closes in every branch, but only after the save has finished.
		schemaCustomizationDialog.close();
	}
	public Map<String, List<Object>> getCrmbaseEntityAttrsMap() {
		return crmbaseEntityAttrsMap;
	}

	public void setCrmbaseEntityAttrsMap(Map<String, List<Object>> crmbaseEntityAttrsMap) {
		this.crmbaseEntityAttrsMap = crmbaseEntityAttrsMap;
	}
	/**
	 * Defaults to false, so the build-action branch runs only after setBuildAction(true).
	 */
	public boolean isBuildAction() {
		return isBuildAction;
	}
	public void setBuildAction(boolean isBuildAction) {
		this.isBuildAction = isBuildAction;
	}
	public ComboViewer getParametersComboBox() {
		return parametersComboBox;
	}
	public void setParametersComboBox(ComboViewer parametersComboBox) {
		this.parametersComboBox = parametersComboBox;
	}
}
