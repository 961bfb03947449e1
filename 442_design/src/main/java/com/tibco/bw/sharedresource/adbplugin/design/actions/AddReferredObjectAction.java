/*
 * Lets the user pick a database table and writes its name into a text field. run gets a JDBC
 * connection from the working copy through ConfigurationUtil and resolves the schema to list: the
 * default-schema property, or the JDBC user name when that is empty. It then reads table metadata
 * for tables, views, system tables and synonyms. setM_fetchType must be called before run. The
 * value "fetch_default" lists the resolved schema at once, while any other value first asks for a
 * schema name in AdbSchemaInputDialog and prefixes the chosen table with it.
 */
package com.tibco.bw.sharedresource.adbplugin.design.actions;

import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbSchemaInputDialog;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.xpd.resources.WorkingCopy;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Description:<p>
 *  ADB resource jdbc connection Action which implements user select a table name after user triggered an event
 */
public class AddReferredObjectAction extends Action
{
	/**
	 * Shows the current table name and receives the selection. Its shell also parents every dialog
	 * that run opens.
	 */
	private Text m_refObjTxt;
	
	/**
	 * Chooses the listing mode in run; it is compared case-insensitively with "fetch_default".
	 */
	private String m_fetchType;
	
	private WorkingCopy m_workingCopy;
	
	public AddReferredObjectAction(final Text refObjTxt,final WorkingCopy workingCopy,final EventPoller adapterSrv)
	{
		m_refObjTxt = refObjTxt;
		m_workingCopy = workingCopy;
	}
	
	public void setM_fetchType(final String m_fetchType) {
	
		this.m_fetchType = m_fetchType;
	}
	
	@Override
	public void run()
	{
		final List<String> list = new ArrayList<String>();
		final String curTabName = m_refObjTxt.getText().trim();
		
        // Table types passed to DatabaseMetaData.getTables; rows of any other type are left out of
        // the list.
        final String[] tableType = {"TABLE","VIEW","SYSTEM TABLE","SYNONYM"};
		
		final Connection conn = ConfigurationUtil.getConnection(m_workingCopy);
		// The product name as the driver reports it, or null if the metadata call fails, in which
		// case the MySQL checks below are false.
		final String dbType = getDBType(conn);
		final String defaultSchema = ((ADBPluginConnection) ConfigurationUtil.getConfiguration(m_workingCopy)).getDefaultSchema();
		String current_userName = ADBUtil.obtRealObjName(defaultSchema,conn);
		// The first call normalises the raw default schema. That value is then handed to
		// Utils.getSRPropertyValue along with the property's name, and the result is normalised
		// again.
		current_userName = ADBUtil.obtRealObjName(Utils.getSRPropertyValue((ADBPluginConnection) ConfigurationUtil.getConfiguration(m_workingCopy), AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), current_userName),conn);
		
		if(StringUtils.isEmpty(current_userName))
		{
			//If the SCHEMA property is not set, use the "Username" property to filter the result
			current_userName = ADBUtil.obtRealObjName(ConfigurationUtil.getJDBCModel(m_workingCopy).getUsername(),conn);
			current_userName =ADBUtil.obtRealObjName(Utils.getSRPropertyValue(ConfigurationUtil.getJDBCModel(m_workingCopy), JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), current_userName),conn);
		}
		
		try {
			ResultSet rsTabless = null;
			final DatabaseMetaData meta = conn.getMetaData();
			
			String tableSelected = null;
			if (m_fetchType.equalsIgnoreCase("fetch_default"))
			{	
				final ElementListSelectionDialog listDialog = new ElementListSelectionDialog(
						m_refObjTxt.getShell(), new LabelProvider());
				listDialog.setTitle("Select Table");
				listDialog.setMessage("Please select table name");
				// MySQL exposes databases as catalogs, so the schema name goes in the catalog
				// argument for MySQL and in the schema-pattern argument for every other product.
				if("MySQL".equals(dbType))
					rsTabless = meta.getTables(current_userName, null, null,tableType);
				else
					rsTabless = meta.getTables(null,current_userName,null, tableType);
				while (rsTabless.next()) {
					final String tableName = rsTabless.getString("TABLE_NAME");
					list.add(tableName);
				}

				listDialog.setElements(list.toArray());
				if (listDialog.open() == ElementListSelectionDialog.OK) 
				{
					final Object[] objects = listDialog.getResult();
					// Only a single selected element counts. Otherwise tableSelected stays null
					// and run returns without touching the field.
					if (objects.length == 1)
						tableSelected = objects[0].toString();
				}
				
				
				if (StringUtils.isEmpty(tableSelected))
				{
					return ;
				}
				else
				{
					// Choosing the name already in the field leaves the text as it is.
					if (tableSelected.equals(curTabName))
					{
						return ;
					}
				}
				m_refObjTxt.setText(tableSelected);
				
				return ;
			}	
			
			
			final AdbSchemaInputDialog schemaInput = new AdbSchemaInputDialog(m_refObjTxt.getShell());
			
			// If this returns null, nothing is listed and run ends without changes.
			String inputSchemaNameValue = schemaInput.open();
            
			final ElementListSelectionDialog listDialog = new ElementListSelectionDialog(m_refObjTxt.getShell(),new LabelProvider());
			listDialog.setTitle("Select Table");
			listDialog.setMessage("Please select table name");
			if (inputSchemaNameValue != null)
			{
				inputSchemaNameValue = ADBUtil.obtRealObjName(inputSchemaNameValue.trim(),conn);
				// If normalisation yields null, the listing falls back to the schema resolved from
				// the connection settings.
				if (inputSchemaNameValue == null)
				{
					if ("MySQL".equals(dbType))
						rsTabless = meta.getTables(current_userName, null, null,tableType);
					else
						rsTabless = meta.getTables(null,current_userName,null, tableType);
				}
				else
				{
					if ("MySQL".equals(dbType))
						rsTabless = meta.getTables(inputSchemaNameValue, null, null,tableType);
					else
						 rsTabless = meta.getTables(null,inputSchemaNameValue,null, tableType);
				}
				while (rsTabless.next()) {
					final String tableName = rsTabless.getString("TABLE_NAME");
					list.add(tableName);
				}

				listDialog.setElements(list.toArray());
				if (listDialog.open() == ElementListSelectionDialog.OK) 
				{
					final Object[] objects = listDialog.getResult();
					if (objects.length == 1)
						tableSelected = objects[0].toString();
				}
				
				if (StringUtils.isEmpty(tableSelected))
				{
					return ;
				}
				else
				{
					// When a schema was entered, the field receives the qualified name. For
					// example, schema HR and table EMP give HR.EMP.
					if(inputSchemaNameValue!=null && !tableSelected.equals(inputSchemaNameValue+"."+tableSelected))
						m_refObjTxt.setText(inputSchemaNameValue+"."+tableSelected);
					else if (tableSelected.equals(curTabName))
						return ;
					else
						m_refObjTxt.setText(tableSelected);
				}

			}
		} catch (SQLException e) {
			// Any metadata failure while listing is shown in an error dialog instead of being
			// thrown, and the field keeps its old text.
			MessageDialog.openError(m_refObjTxt.getShell(), "Select Table", "Failed to list tables: " + e.getMessage());
		}
	
	}
	
	/**
	 * According to a Connection instance to get DataBase Type,
	 * @param conn A connection
	 * @return  DB Type eg:Oracle, MSSQL, etc
	 */
	private String getDBType(final Connection conn) {

		String dbType = null;
		// A failure leaves dbType null, so callers treat an unknown product the same as a
		// non-MySQL one.
		try {
			dbType = conn.getMetaData().getDatabaseProductName();
		} catch (final SQLException ce) {
		}
		return dbType;
	}
}
