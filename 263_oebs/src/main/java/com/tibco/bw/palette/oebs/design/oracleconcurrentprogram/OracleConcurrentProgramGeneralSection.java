/*
 * General property section for the Oracle concurrent program activity. doCreateControl creates the
 * fields declared in the base section, and initBindings then ties them to the model. getTableList
 * reads the interface tables for the program's class id through the DAO.
 */
package com.tibco.bw.palette.oebs.design.oracleconcurrentprogram;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramGeneralSection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;

import java.sql.SQLException;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class OracleConcurrentProgramGeneralSection extends BaseConcurrentProgramGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return OracleConcurrentProgram.class;
	}

	@Override
	protected void initBindings() {
		// The model is registered with the shared SelectionModelObjectProvider before any binding,
		// so other parts that use that provider see this activity's object.
		baseCPModel = (OracleConcurrentProgram)getInput();
		SelectionModelObjectProvider.INSTANCE.updateBaseCPObject(baseCPModel);
		// The shared connection is bound with the field factory's property target-to-model
		// strategy; the other fields use the plain binding calls.
		getBindingManager()
				.bind(sharedconnection, OebsPackage.Literals.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION,
						getInput(),
						BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
						null);
		getBindingManager().bind(concurrentresponse, getInput(), OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE);
		getBindingManager().bind(waitforresponse, getInput(), OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE);
		getBindingManager().bind(checkintervalABF, getInput(), OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__INTERVAL_TIME);
		getBindingManager().bind(waittimeABF, getInput(), OebsPackage.Literals.BASE_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME);
		// Defaults are set up only when there is no configuration reference yet, so an activity
		// that is already configured keeps its settings.
		if (baseCPModel.getConcurrentProgramConfigurationRef() == null) {
			initModel(baseCPModel);
		}
		// Called last, after bindings and any defaults are in place, so the UI shows the final
		// model state.
		updateUIFromModel();
	}
	
	@Override
	protected ACTIVITY_TYPE getActivityType() {
		return ACTIVITY_TYPE.ORACLE_CP;
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// The controls are created in this order, which sets their order in the section.
		createSharedResouceTextwithButton(root);
		createCPLanguageTextWithButton(root);
		createCPNameTextwithButton(root, getLabelWidth());
		createResponsibilityTextwithButton(root);
		createUserTextwithButton(root);

		createConcurrentRequestCheckBox(root);
		createWaitforResponseCheckBox(root);
		createCheckIntervalText(root);
		createWaitTimeText(root);

		createGenerateScriptButton(root);
		return root;
	}
	
 @Override
    protected int getLabelWidth() { 
        return 210; 
    }
    
	@Override
	protected List<String> getTableList(OracleDAO dao) throws SQLException{
		// Integer.parseInt throws NumberFormatException if the stored "ClassId" is missing or not
		// a number, and that exception is not caught here.
		int classId = Integer.parseInt(this.getItemValueFromModel("ClassId"));
		List<String> iTables = dao.getInterfaceTables(classId);
		return iTables;
	}
}
