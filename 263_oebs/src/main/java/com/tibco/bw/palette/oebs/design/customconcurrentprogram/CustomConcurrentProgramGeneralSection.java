/*
 * General property section for the custom concurrent program activity. It lays out the connection,
 * language, program, responsibility, user, response and timing fields, adds an interface table
 * button, and binds the fields to the model. Pressing the button validates the first five fields
 * and loads the current interface table names from the model. It then lets the user edit those
 * names in a configuration dialog and stores the details from getCPDetails in the model through a
 * recorded command. The chosen names are kept in tableList, which getTableList returns and
 * interfaceTablesUpdated compares with the names loaded before the dialog.
 */
package com.tibco.bw.palette.oebs.design.customconcurrentprogram;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramGeneralSection;
import com.tibco.bw.palette.oebs.design.dialog.CCPInterfaceTableConfigurationDialog;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class CustomConcurrentProgramGeneralSection extends BaseConcurrentProgramGeneralSection {
	private Button interfaceTableButton;
	private List<String> tableList = new ArrayList<String>();
	protected List<String> originalInterfacetableList = new ArrayList<String>() ;

	@Override
	protected Class<?> getModelClass() {
		return CustomConcurrentProgram.class;
	}

	@Override
	protected void initBindings() {
		// The cast assumes the input is a CustomConcurrentProgram. The model is handed to
		// SelectionModelObjectProvider before any binding is made.
		baseCPModel = (CustomConcurrentProgram) getInput();
		SelectionModelObjectProvider.INSTANCE.updateBaseCPObject(baseCPModel);

		getBindingManager().bind(sharedconnection,
				OebsPackage.Literals.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(concurrentresponse, getInput(),
				OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE);
		getBindingManager().bind(waitforresponse,					getInput(),
				OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE);
		getBindingManager().bind(checkintervalABF,getInput(),
				OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__INTERVAL_TIME);
		getBindingManager().bind(waittimeABF,getInput(),
				OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME);

		// A model with no configuration reference is initialised first, so updateUIFromModel reads
		// a filled model.
		if (baseCPModel.getConcurrentProgramConfigurationRef() == null)
			initModel(baseCPModel);

		// update UI according to model.
		updateUIFromModel();
	}

	@Override
	protected ACTIVITY_TYPE getActivityType() {
		return ACTIVITY_TYPE.CUSTOM_CP;
	}

	private void initcompatiblerequestparameters() {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(baseCPModel);
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				baseCPModel.setUsingCompatibleRequestParameters(true);
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Fields are added to root in this order, so this call order is the layout order, with the
		// interface table button placed after the wait time field.
		createSharedResouceTextwithButton(root);
		createCPLanguageTextWithButton(root);
		createCPNameTextwithButton(root, getLabelWidth());
		createResponsibilityTextwithButton(root);
		createUserTextwithButton(root);
		createConcurrentRequestCheckBox(root);
		createWaitforResponseCheckBox(root);
		createCheckIntervalText(root);
		createWaitTimeText(root);
		createInterfaceTableButton(root);
		createGenerateScriptButton(root);
		return root;
	}

	@Override
	protected int getLabelWidth() {
		return 210;
	}

	private void createInterfaceTableButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.INTERFACE_TABLE, false);
		interfaceTableButton = BWFieldFactory.getInstance().createButton(
				parent, Messages.INTERFACE_TABLE, Messages.INTERFACE_TABLE,
				null);
		interfaceTableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A failed validation stops here and leaves the model untouched.
				if(!searchInterfacetable()){
					return;
				}
				try {
					// This runs even when the dialog kept the same tables. An SQLException from
					// the lookup is shown in an error dialog instead of propagating.
					final ConcurrentProgramDetails cpDetails = getCPDetails();
					updatCPModel(cpDetails);
				}  catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e1.getMessage());
				}
			}

			private void updatCPModel(final ConcurrentProgramDetails cpDetails) {
				// A null result leaves the stored details unchanged.
				if(cpDetails == null){
					return ;
				}
				TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(baseCPModel);
				// The change goes through a RecordingCommand on the editing domain's command stack
				// because a transactional EMF model must be changed inside a transaction.
				RecordingCommand cmd = new RecordingCommand(ed) {
					protected void doExecute() {
						baseCPModel.setConcurrentProgramDetailsRef(cpDetails);
					}
				};
				ed.getCommandStack().execute(cmd);
			}

			
			});

	}
	
	@Override
	protected List<String> getTableList(OracleDAO dao) throws SQLException{
		// The dao is not used. The list comes from the last dialog and stays empty until the
		// button has been used.
		return tableList; 
	}
	@Override
	protected boolean interfaceTablesUpdated(){
		// A size difference counts as a change. With equal sizes, any new name missing from the
		// originals also counts. For example, originals [A,B] and new [A,C] give true because C is
		// missing.
		if(originalInterfacetableList.size() != tableList.size()){
			return true;
		}
		for (int i = 0; i < tableList.size(); i++) {
			if(!originalInterfacetableList.contains(tableList.get(i))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Lets the user configure the interface tables.
	 * @return false if the validation before the search failed
	 */
	private boolean searchInterfacetable() {
		if(!beforeSearch()){
			return false;
		}
		concurrentProgramInfo = new MetadataSwitcher().convertModelToCPInfo(baseCPModel);
		// The list is rebuilt from the model each time, so the comparison baseline is what the
		// model held when the dialog opened.
		originalInterfacetableList.clear();
		for (InterfaceTable table : concurrentProgramInfo
				.getInterfaceTableList()) {
			String tableName = table.getTableName();
			originalInterfacetableList.add(tableName);
		}
		CCPInterfaceTableConfigurationDialog dialog = new CCPInterfaceTableConfigurationDialog(getOEBSConnection(), originalInterfacetableList, getActivityType(), Display.getCurrent().getActiveShell());
		// tableList is replaced with whatever the dialog returns.
		tableList = dialog.showDialog();
		return true;
	}

	/**
	 *  interfaceTableButton is clicked triggered the validate method
	 */
	private boolean beforeSearch() {
		// The checks run left to right and stop at the first failure, so later validators are not
		// called.
		if(!validateSharedResourceInfo() || !validateLanguageInfo()||!validateConcurrentProgramNameInfo()||!validateResponsibilityNameInfo() || !validateUserNameInfo()){
			return false;
		}
		return true;
	}

}
