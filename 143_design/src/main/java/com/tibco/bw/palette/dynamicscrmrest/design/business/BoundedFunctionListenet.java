/*
 * Reacts to a selection in the bound-entity dropdown. It rebuilds, from a locally cached CSDL
 * metadata file, a map from each function name to the entity types it is bound to, and stores that
 * map on the FunctionEntity. It then picks the overload of the current function whose parameter
 * type matches the chosen entity. That overload is passed, with the schema and the map, to
 * PersistFunctionEmf. The cache file must already exist at the path derived from the connection.
 * Any failure is printed and the selection goes no further.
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

public class BoundedFunctionListenet extends SelectionAdapter {

	public DynamicCRMRestConnection connection;
	private CustomComboViewer dropdown;
	FunctionEntity entity;
	private String selectedBoundedEntity;
	private List<EdmFunction> duplicateFunctionsNameList;
	private AbstractBWTransactionalSection transactionalDomain;
	private Text functionName;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt;
	public EdmFunction functionObject;
	/**
	 * A LinkedHashMap keeps function names in the order they first appear in the metadata.
	 */
	final Map<String, EList<String>> functionsMap = new LinkedHashMap<String, EList<String>>();

	public BoundedFunctionListenet(CustomComboViewer dropdown, AbstractBWTransactionalSection transactionalDomain,
			Text functionName) {
		this.dropdown = dropdown;
		this.transactionalDomain = transactionalDomain;
		this.functionName = functionName;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		try {

			// The section input must be a FunctionEntity, because it is cast to one further down.
			AbstractDynamicsCRMRestObject obj = (AbstractDynamicsCRMRestObject) this.transactionalDomain.getInput();
			DynamicCRMRestConnection con = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(
					(AbstractDynamicsCRMRestObject) obj,
					((AbstractDynamicsCRMRestObject) obj).getDynamicscrmRestConnection());
			connection = DesignUtil.resolveDynamicsCRMRestConnection(con);
			URL orgnizationserviceURL = new URL(connection.getServiceRootURL().trim());
			String pluginHome = EnvHelper.getPluginHome();
			// The cache folder is pluginHome, then Dynamics-CRM-Rest-Entity-Cache, then the server
			// type, then the host. For a service root with host h and path /api/data/v9.0, the
			// folders are Dynamics-CRM-Rest-Entity-Cache/<serverType>/h/api/data/v9.0/.
			String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar
					+ connection.getServerType() + File.separatorChar + orgnizationserviceURL.getHost()
					+ File.separatorChar;
			String[] pathArray = orgnizationserviceURL.getPath().split("/");
			for (String temppath : pathArray) {
				// Empty pieces from leading, trailing or doubled slashes are skipped, so
				// "/api//data/" adds only api and data.
				if (!"".equals(temppath)) {
					targetPathTemp += temppath + File.separatorChar;
				}

			}
			entity = (FunctionEntity) ((AbstractDynamicsCRMRestObject) obj);
			if (entity.getFunctionObject() != null) {
				this.functionObject = (EdmFunction) entity.getFunctionObject();
			}

			targetPathTemp += "Dynamics-CRM-Rest-CSDLMetadata.xml";
			String targetPath = targetPathTemp;
			Edm edm = OlingoClient.getSchema(targetPath); // fetches EDM from xml
			this.duplicateFunctionsNameList = OlingoClient.getFunctionList(edm); // gives
																					// all
																					// functions
			List<String> tempList = new ArrayList<String>();

			// The first function seen with a name decides its fate. If it is bound, a list starts
			// with its first parameter's type, which is the binding entity. Later same-named bound
			// functions append their entity to that list. If the first is unbound, the name gets
			// no map entry, so later bound overloads of it are skipped.
			for (EdmFunction fun : this.duplicateFunctionsNameList) {
				// tempList holds each function name already seen, so a frequency of one or more is
				// only a membership test.
				if (Collections.frequency(tempList, fun.getName()) >= 1) {
					if (!fun.isBound()) {
						continue;
					}
					String paramter = fun.getParameterNames().get(0);
					String entityName = fun.getParameter(paramter).getType().getName();
					if (this.functionsMap.get(fun.getName()) != null) {
						this.functionsMap.get(fun.getName()).add(entityName);
					}
				} else {
					if (fun.isBound()) {
						EList<String> mapListOfBoundedEntities = new BasicEList<String>();
						String paramter = fun.getParameterNames().get(0);
						String entityName = fun.getParameter(paramter).getType().getName();
						tempList.add(fun.getName());
						mapListOfBoundedEntities.add(entityName);
						this.functionsMap.put(fun.getName(), mapListOfBoundedEntities);
					}

					else {
						tempList.add(fun.getName());
						continue;
					}
				}
			}
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.entity);

			// Running the map change as a RecordingCommand on the domain's command stack makes it
			// an undoable write transaction. A transactional editing domain rejects model changes
			// made outside one.
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					// clear the old one
					BoundedFunctionListenet.this.entity.getBoundedFunctionEntitiesMap().clear();
					// apply a new one
					BoundedFunctionListenet.this.entity.getBoundedFunctionEntitiesMap().putAll(functionsMap);
				}
			});
			
			// The dropdown value replaces selectedBoundedEntity only when something is selected.
			// Otherwise the value from an earlier event stays.
			IStructuredSelection selectedEntity = (IStructuredSelection) this.dropdown.getSelection();
			if (selectedEntity.getFirstElement() != null) {

				this.selectedBoundedEntity = (String) selectedEntity.getFirstElement();
				
			}
			if (entity.getFunctionObject() != null) {
				this.functionObject = (EdmFunction) entity.getFunctionObject();
			}
			// Among functions sharing the current function's name, the last one with any parameter
			// whose type name equals the selected entity wins. If none matches, functionObject
			// stays as read from the model. The entity must carry a function object, or the name
			// lookup throws and the catch below prints it.
			for (EdmFunction f : this.duplicateFunctionsNameList) {
				if (f.getName().equals(this.functionObject.getName())) {
					for (String paraName : f.getParameterNames()) {
						if (f.getParameter(paraName).getType().getName().equals(this.selectedBoundedEntity)) {
							this.functionObject = f;
							System.out.println("selected entity " + this.selectedBoundedEntity);
						}

					}
				}
			}
			// The function-name text field is passed along so PersistFunctionEmf can act on it
			// with the chosen overload.
			new PersistFunctionEmf().afterSelectingFunction(edm, targetPath, obj, this.functionObject,
					this.entity.getBoundedFunctionEntitiesMap(), this.functionName);

		} catch (Exception e2) {
			// A missing cache file, a bad service URL or a parse error is only printed. If the
			// failure comes after the command, the model already holds the new map.
			e2.printStackTrace();
		}
	}

}
