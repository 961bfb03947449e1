package com.tibco.bw.plugin.config.impl.jdbc;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the JDBC Query activity, under the names of the JDBC palette's
 * model: 11 its connection (the JDBC connection resource), 12 its statement, 13 its timeout, 14 its row limit,
 * 18 whether an empty string is read as null and 19 whether it reads the result in subsets; and 15 the statement's
 * parameters, each a parameterTypes entry of a name (colName) and an SQL type (dataType), as the palette's call
 * procedure keeps them.
 */
public class JDBCQueryActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JdbcPalettePackage JDBC = JdbcPalettePackage.eINSTANCE;

	public JDBCQueryActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	private static ExpandedName name(EAttribute attribute) {
		return ExpandedName.makeName(attribute.getName());
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 11:
			return XiChild.getString(getConfig(), name(JDBC.getJDBCStatementActivity_SharedResourceProperty()));
		case 12:
			return XiChild.getString(getConfig(), name(JDBC.getJDBCStatementActivity_SqlStatement()));
		case 13:
			return XiChild.getString(getConfig(), name(JDBC.getJDBCStatementActivity_Timeout()));
		case 14:
			return XiChild.getString(getConfig(), name(JDBC.getJDBCQueryActivity_MaxRows()));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 18:
			return XiChild.getBoolean(getConfig(), name(JDBC.getJDBCStatementActivity_InterpretEmptyStringAsNull()), false);
		case 19:
			return XiChild.getBoolean(getConfig(), name(JDBC.getJDBCQueryActivity_ProcessInSubsets()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != 15) {
			return super.getPropertyValueAsParamList(propertyId);
		}
		List<Param> parameters = new ArrayList<Param>();
		XiNode parameterTypes = XiChild.getChild(getConfig(), ExpandedName.makeName("parameterTypes")); //$NON-NLS-1$
		for (Iterator<XiNode> it = XiChild.getIterator(parameterTypes); it.hasNext();) {
			XiNode parameter = it.next();
			String type = XiChild.getString(parameter, ExpandedName.makeName("dataType")); //$NON-NLS-1$
			parameters.add(new ParamImpl(XiChild.getString(parameter, ExpandedName.makeName("colName")), //$NON-NLS-1$
					type == null ? java.sql.Types.VARCHAR : Integer.parseInt(type.trim()), null));
		}
		return parameters;
	}
}
