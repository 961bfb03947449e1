/*
 * Configures an SQL builder whose domain model omits the current schema name, starting from the
 * stored preferences. It ignores attempts to replace its domain model and never reports the
 * outline root as selected. When a statement's proper state changes, it enables or disables the
 * graph, design and outline controls together.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilder;
import org.eclipse.datatools.sqltools.sqlbuilder.model.OmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;

public class DefaultSQLBuilder extends SQLBuilder{

	public DefaultSQLBuilder(){
		OmitSchemaInfo omitSchemaInfo = new OmitSchemaInfo();
		// Preferences are loaded first, and then omitCurrentSchema is forced on, overriding the
		// stored value.
		omitSchemaInfo.initFromPreferences(); 
		omitSchemaInfo.setOmitCurrentSchema(true);
		_sqlDomainModel.setOmitSchemaInfo(omitSchemaInfo);
	}
	
	/**
	 * Left empty so the model configured in the constructor is kept.
	 */
	public void setSQLDomainModel(SQLDomainModel sqlDomainModel){}
	
	public boolean isContentOutlineRootSelected(){
		return false;
	}
	
	/**
	 * The graph control may not exist yet, and the superclass call is skipped while it is null.
	 */
	protected void changeGraphControlEnableState(boolean enable){
		if(_graphControl!=null)
			super.changeGraphControlEnableState(enable);
	}
	
	public void updateProperStatement(boolean enable){
		changeGraphControlEnableState(enable);
		if(_designViewer!=null)
	        _designViewer.setEnabled(enable);
		// The outline is only re-enabled and refreshed when enabling; disabling leaves it as it
		// is.
		if(enable && _contentOutlinePage!=null && _contentOutlinePage.getControl()!=null){
			_contentOutlinePage.getControl().setEnabled(true);
			_contentOutlinePage.refreshTree();
		}
	}

	public void changeStatementType(int type){
		// If the type matches the current statement, nothing changes. Otherwise the model is
		// reinitialized for the new type and reset to its template.
		if(type != StatementHelper.getStatementType(_sqlDomainModel.getSQLStatement())) {
			_sqlDomainModel.initializeFromType(type);
			_sqlDomainModel.clearStatementToTemplate();
		}
	}
}
