/*
 * Property section for the custom API activity's general settings. createOwnGeneralUI adds the
 * connection, package, procedure, wrapper, timeout and script controls to the root composite in a
 * fixed order. initBindings binds the shared connection and call timeout to the model, hands the
 * model to SelectionModelObjectProvider and refreshes the controls. Choosing an owner through the
 * search dialog writes it into the model as one undoable command that also clears every setting
 * chosen under the previous owner, then refreshes the controls from the model.
 */
package com.tibco.bw.palette.oebs.design.customeapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.base.BaseAPIGeneralSection;
import com.tibco.bw.palette.oebs.design.dialog.SelectOwnerDialog;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class CustomeAPIGeneralSection extends BaseAPIGeneralSection {

	private Text apiownername;
	private Button apiOwnerSelect;

	@Override
	protected Class<?> getModelClass() {
		return CustomeAPI.class;
	}

	@Override
	protected void initBindings() {
		// Edits in the shared connection field reach SHARED_CONNECTION through the factory's
		// target-to-model strategy; the timeout binding below passes no strategy.
		getBindingManager().bind(sharedconnection, 
				OebsPackage.Literals.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION, 
				getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);

		getBindingManager().bind(callproceduretimeoutABF,
				getInput(),
				OebsPackage.Literals.BASE_API__CALL_PROCEDURE_TIME_OUT);
		
		// baseAPIModel must be assigned before it goes to the provider and before
		// updateUIFromModel reads it, otherwise both would work on the previous input.
		baseAPIModel = (CustomeAPI) getInput();
		SelectionModelObjectProvider.INSTANCE.updateBaseAPIObject(baseAPIModel);
		updateUIFromModel();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = createOwnGeneralUI(root);
		return parent;
	}
	
	/**
	 * Controls are added straight to root in this order, which is the order they appear in the
	 * section.
	 */
	protected Composite createOwnGeneralUI(Composite root) {
		createSharedResourceField(root);
		createAPIPackageTextWithButton(root);
		createAPIProcedureTextWithButton(root);
		createWrapperAPIPackageTextWithButton(root);
		createWrapperAPIProcedureTextWithButton(root);
		createProcedureTimeoutText(root);
		createGenerateScriptButton(root);
		createUnvissibelField(root);
		return root;
	}

	private void createAPIOwnerTextWithButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent, Messages.CUSTOMEAPI_APIOWNERNAME, false);
		Composite packageComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		apiownername = BWFieldFactory.getInstance().createTextBox(packageComp);
		apiOwnerSelect = BWFieldFactory.getInstance().createButton(packageComp, Messages.SEARCH_OWNER, Messages.SEARCH_OWNER, null);
		// The listener's constructor reads apiownername, so the text box has to exist before the
		// listener is created.
		APIOwnnerSelectListener ownerSelectListener = new APIOwnnerSelectListener();
		apiOwnerSelect.addSelectionListener(ownerSelectListener);
	}
	
	public class APIOwnnerSelectListener extends SelectionAdapter {

		/**
		 * Captured once, when the listener is built; later edits to the owner box do not change
		 * it.
		 */
		String owner;

		public APIOwnnerSelectListener() {
			super();
			this.owner = apiownername.getText();
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			// Returns before any dialog opens when the shared resource settings fail validation.
			if (!validateSharedResourceInfo()) {
				return;
			}
			SelectOwnerDialog dialog = new SelectOwnerDialog(getOEBSConnection(), 
					getOwnerName(), getActivityType());
			// An owner the dialog rejects gets an error box and leaves the model unchanged.
			if (!dialog.isValidOwnerName()) {
				MessageDialog
						.openError(Display.getCurrent().getActiveShell(), "Error", "Owner Name unavailable");
				return;
			}
			String name = dialog.showDialog();
			// A null or empty name leaves both the model and the controls untouched.
			if (name != null && !""
					.equalsIgnoreCase(name)) {
				updateAPIArgumentsInModel(name);
				updateUIFromModel();
			}
		}

		/**
		 * The writes run in a RecordingCommand on the model's editing domain command stack, so
		 * they happen inside a write transaction and undo as one step. Package, procedure,
		 * arguments and all wrapper settings are cleared because they belong to the previous
		 * owner, and hasWrapper is reset to false to match the cleared wrapper fields.
		 */
		public void updateAPIArgumentsInModel(final String ownerName) {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(baseAPIModel);
			RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					baseAPIModel.setApiOwnerName(ownerName);
					baseAPIModel.setApiPackageName(null);
					baseAPIModel.setApiProcedureName(null);
					baseAPIModel.setApiArgumentsRef(null);
					baseAPIModel.setHasWrapper(false);
					baseAPIModel.setWrapperPackageName(null);
					baseAPIModel.setWrapperProcedureName(null);
					baseAPIModel.setWrapperAPIArgumentsRef(null);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
	}
	
	@Override
	protected ACTIVITY_TYPE getActivityType() {
		return ACTIVITY_TYPE.CUSTOM_API;
	}
}
