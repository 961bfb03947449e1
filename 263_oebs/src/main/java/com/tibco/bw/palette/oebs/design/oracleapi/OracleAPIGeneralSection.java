/*
 * Builds the general property section for the Oracle API activity. doCreateControl lays out the
 * connection, package and procedure, wrapper package and procedure, timeout, generate-script and
 * hidden fields. initBindings then binds the connection and timeout fields to the OracleAPI input.
 */
package com.tibco.bw.palette.oebs.design.oracleapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.base.BaseAPIGeneralSection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;

import org.eclipse.swt.widgets.Composite;

public class OracleAPIGeneralSection extends BaseAPIGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return OracleAPI.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager()
				.bind(sharedconnection, OebsPackage.Literals.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION, getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		// The input is stored as baseAPIModel and registered with the shared
		// SelectionModelObjectProvider singleton before updateUIFromModel runs, so the refresh
		// reads the current model.
		baseAPIModel = (OracleAPI) getInput();
		SelectionModelObjectProvider.INSTANCE.updateBaseAPIObject(baseAPIModel);
		updateUIFromModel();
		getBindingManager().bind(callproceduretimeoutABF, getInput(),OebsPackage.Literals.BASE_API__CALL_PROCEDURE_TIME_OUT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = createOwnGeneralUI(root);
		return parent;
	}
	
	/**
	 * Controls are created on root in this order, and their creation order is the order they
	 * appear in the layout.
	 */
	protected Composite createOwnGeneralUI(Composite root){
		
		// add EBS connection
		createSharedResourceField(root);
		
		// add package text with button
		createAPIPackageTextWithButton(root);
		createAPIProcedureTextWithButton(root);
		createWrapperAPIPackageTextWithButton(root);
		createWrapperAPIProcedureTextWithButton(root);

		createProcedureTimeoutText(root);

		// add "Generate script" button
		createGenerateScriptButton(root);

		createUnvissibelField(root);

		return root;
	}

	@Override
	protected ACTIVITY_TYPE getActivityType() {
		return ACTIVITY_TYPE.ORACLE_API;
	}

}
