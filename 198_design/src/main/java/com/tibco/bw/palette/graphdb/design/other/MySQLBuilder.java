/*
 * SQL builder whose domain model drops the current schema from object names. It never reports the
 * outline root as selected and checks for absent graph, design or outline controls before changing
 * their enablement.
 */
package com.tibco.bw.palette.graphdb.design.other;

import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilder;
import org.eclipse.datatools.sqltools.sqlbuilder.model.OmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;

@SuppressWarnings("restriction")
public class MySQLBuilder
  extends SQLBuilder
{
  public MySQLBuilder()
  {
    super();

    // Initialize to omit schema from all objects in the statement.
    OmitSchemaInfo omitSchemaInfo = new OmitSchemaInfo();

    // initialize omit schema info from SQLBuilder Preference page
    omitSchemaInfo.initFromPreferences();
    // Set after initFromPreferences, so the current schema is omitted even when the preference
    // turns this off.
    omitSchemaInfo.setOmitCurrentSchema(true);

    _sqlDomainModel.setOmitSchemaInfo(omitSchemaInfo);
  }

  public void setSQLDomainModel(SQLDomainModel sqlDomainModel)
  {
  }

  @Override
  public boolean isContentOutlineRootSelected()
  {
    return false;
  }

  protected void changeGraphControlEnableState(boolean flag)
  {
    if (_graphControl != null){
      super.changeGraphControlEnableState(flag);
    }
  }

  public void updateProperStatement(boolean flag)
  {
    changeGraphControlEnableState(flag);
    if (_designViewer != null){
      _designViewer.setEnabled(flag);
    }

    // Only enabling touches the outline, re-enabling it and refreshing its tree; passing false
    // leaves the outline as it was.
    if (flag){
      if (_contentOutlinePage != null && _contentOutlinePage.getControl() != null){
        _contentOutlinePage.getControl().setEnabled(true);
        _contentOutlinePage.refreshTree();
      }
    }
  }

  public void changeStatementType(int statementType)
  {
    // Asking for the type already in use does nothing, so the current statement survives; a new
    // type re-initializes the model and resets it to that type's template.
    if (statementType != StatementHelper.getStatementType(_sqlDomainModel.getSQLStatement())){
      _sqlDomainModel.initializeFromType(statementType);
      _sqlDomainModel.clearStatementToTemplate();
    }
  }
}
