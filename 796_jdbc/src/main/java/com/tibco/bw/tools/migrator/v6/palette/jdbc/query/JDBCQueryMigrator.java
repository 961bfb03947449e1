/*
 * Builds a 6.x JDBC Query activity model from a 5.x activity's numbered configuration properties.
 * It copies the SQL text, flags, limits and prepared parameters, and binds the shared JDBC
 * resource reference to a process property. It then fills the column metadata. Columns come from a
 * live connection opened through the matching shared resource in the migration resource set. If
 * that resource is not found or no columns result, they come from the output schema cached in the
 * 5.x activity definition. The second migrateActivity overload reports which property ids map to
 * which 6.x attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.query;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.jdbc.design.utils.JDBCCommon;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Variable;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This implementation is for migrating JDBCQueryActivity, including its column metadata.
 */
public class JDBCQueryMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {
	
	
	/**
	 * Child element names under the 5.x activity definition properties that cache the query
	 * output; the fallback walks each column as siblings: name, SQL type, an optional type-name
	 * element, then status.
	 */
	private final ExpandedName META_DATA_COLUMN_NAME_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaColumns"); //$NON-NLS-1$
	private final ExpandedName META_DATA_SQL_TYPE_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaDataTypes"); //$NON-NLS-1$
	private final ExpandedName META_DATA_TYPE_NAME_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaDataTypesName"); //$NON-NLS-1$
	private final ExpandedName META_DATA_CARDINALITY_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaStatus"); //$NON-NLS-1$
	
	
	/**
	 * Creates the 6.x JDBC Query activity model from the 5.x activity configuration.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps props, ActivityReport activityReport) throws UnSupportedMigrationException
	{
		// Property id 0 holds the activity name, used here only in log text.
		String name = props.getPropertyValueAsString((byte) 0);
		
		final ILogger logger = context.getLogger();
		logger.debug(new StringBuilder("Migrating activity with name ").append(name).toString()); //$NON-NLS-1$
        
		JDBCQueryActivity jdbcQueryActivity = JdbcPaletteFactory.eINSTANCE.createJDBCQueryActivity();
		
		// Property id 12 holds the SQL text; when it is a global variable reference the override
		// flag is set, and the reference text is still stored as the statement.
		String properties = props.getPropertyValueAsString((byte) 12);
		
		if (MigrationUtils.isGlobalVariableReference(properties)) {

			jdbcQueryActivity.setOverrideSQLSTMT(true);
		}

		jdbcQueryActivity.setSqlStatement(properties);
		jdbcQueryActivity.setInterpretEmptyStringAsNull(props.getPropertyValueAsBoolean((byte) 18));
		// A missing or non-integer value, such as a global variable reference, throws
		// NumberFormatException and leaves the model default; id 14 is also listed for MaxRows in
		// the attribute map below.
		try {
			jdbcQueryActivity.setMaxRows(Integer.parseInt(props.getPropertyValueAsString((byte) 14)));
		} catch(NumberFormatException e) {
			
		}
		jdbcQueryActivity.setProcessInSubsets(props.getPropertyValueAsBoolean((byte) 19));
		
		try {
			// Same handling as max rows: property id 13 is parsed, and on failure the model
			// default timeout stays.
			jdbcQueryActivity.setTimeout(Integer.parseInt(props.getPropertyValueAsString((byte) 13)));
		} catch(NumberFormatException e) {
			
		}
		
		String sharedResource = props.getPropertyValueAsString((byte) 11);
		
		// The shared resource reference is split into a process property name and the resource
		// name; the resource name is also used later to find the NamedResource for column lookup.
		String prop = MigrationUtils.createProcPropNameFromSharResRef(sharedResource);
		String sharedResourceName = MigrationUtils.createProcPropValueFromSharResRef(sharedResource);
		
		// When no property name can be derived, the activity gets no shared resource property.
		if (prop != null) {

			Variable variable = MigrationUtils.getVariable(context, prop);

			// An existing process variable of that name is reused; otherwise a new process
			// property typed as a JDBC data source is created with the resource name as its value.
			if (variable == null) {

				ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, prop, JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME, sharedResourceName);

				jdbcQueryActivity.setSharedResourceProperty(processProperty.getName());

			} else {

				jdbcQueryActivity.setSharedResourceProperty(prop);

			}
		}

		/* 
			Migrating the column set to column metadata: the column name, type and status are added.
		*/
		setDatabaseColumnInfo(context, sharedResourceName, jdbcQueryActivity, props,activityReport);
		
		try {
			// Property id 15 lists the prepared parameters; each becomes a PreparedParameterType
			// with its numeric SQL type and its display name from JDBCCommon.
			List<Param> lst = props.getPropertyValueAsParamList((byte) 15);
			
			for (Iterator<Param> it = lst.iterator(); it.hasNext();)
			{
				Param nxt = it.next();
				
				String paramName = nxt.getName();
				int type = nxt.getType();
				
				final PreparedParameterType preparedParam = JdbcPaletteFactory.eINSTANCE
						.createPreparedParameterType();
				preparedParam.setParameterName(paramName);
				preparedParam.setDataType(type);
				preparedParam.setDataTypeDisplayValue(JDBCCommon.getDisplayType(type));
				
				jdbcQueryActivity.getPreparedParameters().add(preparedParam);
			}
		} catch(final Exception e)
		{
			// Any failure, such as a missing list, is logged and ends parameter migration;
			// parameters added before it stay, and the activity is still returned.
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		
		return jdbcQueryActivity;
	}

	
	/**
	 * Fills the activity's column metadata from a live database lookup if one yields columns, else
	 * from the cached 5.x schema; errors are logged and never thrown.
	 */
	private void setDatabaseColumnInfo(IMigrationContext context,String sharedResourceName,JDBCQueryActivity jdbcQueryActivity, ConfigProps props, ActivityReport activityReport) {
		DatabaseColumnInfo[] dbArray = null;
		
		String name = props.getPropertyValueAsString((byte) 0);
		
		final ILogger logger = context.getLogger();
		com.tibco.plugin.jdbc.JDBCQueryActivity jdbcQueryAct = null; 
		Set columnset = null;
		// The column set from the 5.x activity's own config is used only to restore upper-case
		// column names; it stays null when the activity is another type.
		if (activityReport.getActivity() instanceof com.tibco.plugin.jdbc.JDBCQueryActivity) {
				jdbcQueryAct = (com.tibco.plugin.jdbc.JDBCQueryActivity)activityReport.getActivity();
				columnset = getColumnNames(jdbcQueryAct.getConfigParms(),"QueryOutputCachedSchemaColumns"); 
			}
		NamedResource nr = getSharedResource(context, sharedResourceName);
		if (nr != null) {
			try {
				JdbcDataSource jdbcTools = (JdbcDataSource) nr.getConfiguration();
				IConnectionProfile iconn = ConnectionUtils.getConnectionProfileforProperty(jdbcTools, nr.getName());
				// Connection is attempted only if needed, and the state is checked again below
				// because connecting can fail without an exception.
				if (iconn.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
					iconn.connectWithoutJob();
				}
				String sqlStatement = jdbcQueryActivity.getSqlStatement();
				
				if (iconn.getConnectionState() == IConnectionProfile.CONNECTED_STATE) {
					IManagedConnection con = iconn.getManagedConnection("java.sql.Connection"); //$NON-NLS-1$
					EList<PreparedParameterType> preparedParams = jdbcQueryActivity.getPreparedParameters();
					Iterator<PreparedParameterType> it = preparedParams.iterator();
					ArrayList<Integer> dataTypeArray = new ArrayList<Integer>();
					while(it.hasNext())
					{
						PreparedParameterType preparedParamType = it.next();
						dataTypeArray.add(preparedParamType.getDataType());
					}
					
					Connection conn = (Connection)con.getConnection().getRawConnection();
					
					// The driver class is read from the profile's base properties; it selects the
					// quoting rewrite below and is passed to the metadata builder.
					String driverName = (String) iconn.getBaseProperties().get(
							"org.eclipse.datatools.connectivity.db.driverClass"); //$NON-NLS-1$
					// PostgreSQL quotes identifiers with double quotes instead of backticks
					if (driverName.contains("postgres")) //$NON-NLS-1$
					{
						// Only backticks are rewritten, for example select `id` from t becomes
						// select "id" from t; double quotes already present are left as they are.
						if(sqlStatement.contains("`") ||sqlStatement.contains("\"")) //$NON-NLS-1$ //$NON-NLS-2$
							sqlStatement =  sqlStatement.replace("`", "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// The query counts as parameterised when JDBCCommon finds at least one
					// parameter in the statement.
					boolean isParameterisedQuery = com.tibco.bw.palette.jdbc.design.utils.JDBCCommon.getNoOfParams(sqlStatement) > 0;
					dbArray  = com.tibco.bw.palette.jdbc.design.utils.JDBCCommon.buildQueryOutput(
							conn,
							driverName,
							sqlStatement,
							jdbcQueryActivity.isUseNil(),
							isParameterisedQuery,
							dataTypeArray,false);
				} else {
					dbArray = null;
				}
				 
				if (dbArray != null) {
					
			        for (DatabaseColumnInfo col:dbArray) {
			        	
			        	// keep the upper-case spelling when that is how the 5.x column set names the column
			        	if (columnset != null && !columnset.contains(col.getColumnName()) && columnset.contains(col.getColumnName().toUpperCase()))
			        	{
			        			col.setColumnName(col.getColumnName().toUpperCase());
			        	}
			        	jdbcQueryActivity.getColumnMetadata().add(col);
			        }
				}
				
			} catch (Exception e) {
		
				// A failure before dbArray is assigned leaves it null, so the cached-schema
				// fallback below still runs; a failure while adding columns skips the fallback.
				logger.warn(new StringBuilder("Having trouble getting database column metadata for activity ").append(name).toString()); //$NON-NLS-1$

			}
		}

		// fall back to the column metadata cached in the 5.x activity definition
		if ((nr == null) || (dbArray == null)) {
			try {

				XiNode configNode = activityReport.getActivityDefinition()
						.getProperties();

				// Each name element starts one column; the following siblings are read by
				// position, not by name, except for the optional type-name element.
				Iterator<XiNode> it = XiChild
						.getIterator(configNode,
								META_DATA_COLUMN_NAME_ELEMENT_EN);

				while (it.hasNext()) {
					XiNode columnType = it.next();

					String colunmName = columnType.getStringValue();
					DatabaseColumnInfo columnInfo = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
					columnInfo.setColumnName(colunmName);
					XiNode sqlTypeNode = columnType.getNextSibling();
					// A non-numeric type or a missing sibling throws, is caught below, and stops
					// the loop; columns already added are kept.
					int sqlType = Integer.parseInt(sqlTypeNode.getStringValue());
					columnInfo.setDataType(sqlType);
					XiNode dataTypeNode = sqlTypeNode.getNextSibling();
					// The type name shown in 6.x is derived from the numeric SQL type, not copied
					// from the cached type-name element.
					String typeName = JDBCCommon.getDisplayType(sqlType);
					columnInfo.setTypeName(typeName);
					XiNode statusNode = null;
					// When the element after the SQL type is not the type-name element, that
					// element is taken as the status.
					if(!dataTypeNode.getName().equals(META_DATA_TYPE_NAME_ELEMENT_EN))
					{
						statusNode = dataTypeNode;
					}
					else
					{
						statusNode = dataTypeNode.getNextSibling();
					}
					String status = statusNode.getStringValue();
					// Any status text containing "Required" marks the column required; every other
					// value, including empty text, marks it optional.
					if(status.contains("Required")) //$NON-NLS-1$
					{
						columnInfo.setStatus(DatabaseColumnsCardinality.REQUIRED_ELEMENT);
					}
					else
					{
						columnInfo.setStatus(DatabaseColumnsCardinality.OPTIONAL_ELEMENT);
					}
					jdbcQueryActivity.getColumnMetadata().add(columnInfo);
				}

			} catch (final Exception e) {
				context.getLogger().error(e.getLocalizedMessage(), e);
			}
		}
	
	}
	
	private NamedResource getSharedResource(IMigrationContext context,String sharedResourceName)
	{
		NamedResource nr= null;
		
		ResourceSet rs = context.getResourceSet();
			
		EList<Resource> resources = rs.getResources();

		// Scans every resource in the context's resource set and returns the first NamedResource
		// whose name equals the given name, or null if none does or the name is null.
		for (Resource resource : resources) {
			nr = null;
			EList<EObject> contents = resource.getContents();
			for (EObject eObject : contents) {
				nr = null;

				if (eObject instanceof NamedResource) {
					nr = (NamedResource) eObject;
					if (nr.getName().equals(sharedResourceName)) {
						break;
					}
					// Resetting nr after a name mismatch keeps a non-matching resource from being
					// returned when a resource's contents run out.
					nr = null;
				}
			}
			if (nr != null) {
				break;
			}
		}
		
		return nr;
	}
	
	/**
	 * Maps the 5.x property ids that may hold global variables to the 6.x attributes.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport r) throws UnSupportedMigrationException
	{
		// Property id 14 maps to the activity's MaxRows attribute and id 13 to the Timeout
		// attribute from JDBCStatementActivity, for values given as global variables.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		gvMap.put((byte) 14, JdbcPalettePackage.eINSTANCE.getJDBCQueryActivity_MaxRows());
		gvMap.put((byte) 13, JdbcPalettePackage.eINSTANCE.getJDBCStatementActivity_Timeout());
		
		return gvMap;
	}
	/**
	 * Collects the values of the children of the given node whose name equals type.
	 */
	protected Set getColumnNames(final XiNode configNode, final String type) {
		try {
		// A null iterator yields an empty set; any exception returns the immutable empty set
		// instead, so callers get an empty set, not null.
		Iterator it = XiChild.getIterator(configNode);
		    Set columnset = new HashSet();
			while (it != null && it.hasNext()) {
				XiNode child = (XiNode) it.next();
				String name = child.getName().castAsString();
				
				// Duplicate values collapse in the set; comparison is exact, so case differences
				// survive as separate entries.
				if (type.equals(name)) {
					columnset.add(child.getStringValue());
				}
			}
			
		return columnset;
		} catch(Exception e) {
			
		}
		
		return Collections.EMPTY_SET;
	}
}
