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
 * Provides the values of configuration properties of the JDBC Call Procedure activity (JDBCCallProcedureConfigProps),
 * under the names of the JDBC palette's model: 11 its connection, 12 its schema, 13 its catalog or package, 14 its
 * procedure, 15 its timeout, 16 its row limit, 19 whether an empty string is read as null and 20 whether its result
 * sets have a schema; and 17 its parameters, each a parameterTypes entry of a name (colName), a direction (colType:
 * 1 in, 2 in and out, 4 out, 5 return) and its SQL type's name (typeName, else its number, dataType).
 */
public class JDBCCallProcedureActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JdbcPalettePackage JDBC = JdbcPalettePackage.eINSTANCE;

	public JDBCCallProcedureActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EAttribute attribute) {
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(attribute.getName()));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 11:
			return get(JDBC.getJDBCCallProcedureActivity_SharedResourceProperty());
		case 12:
			return get(JDBC.getJDBCCallProcedureActivity_Schema());
		case 13:
			return get(JDBC.getJDBCCallProcedureActivity_CatalogOrPackage());
		case 14:
			return get(JDBC.getJDBCCallProcedureActivity_ProcedureOrFunctionName());
		case 15:
			return get(JDBC.getJDBCCallProcedureActivity_Timeout());
		case 16:
			return get(JDBC.getJDBCCallProcedureActivity_MaxRows());
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 19:
			return Boolean.parseBoolean(get(JDBC.getJDBCCallProcedureActivity_InterpretEmptyStringAsNull()));
		case 20:
			return Boolean.parseBoolean(get(JDBC.getJDBCCallProcedureActivity_ResultSetuseSchemas()));
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != 17) {
			return super.getPropertyValueAsParamList(propertyId);
		}
		List<Param> parameters = new ArrayList<Param>();
		XiNode parameterTypes = XiChild.getChild(actReport.getActivity().getConfigParms(), ExpandedName.makeName("parameterTypes")); //$NON-NLS-1$
		for (Iterator<XiNode> it = XiChild.getIterator(parameterTypes); it.hasNext();) {
			XiNode parameter = it.next();
			String typeName = XiChild.getString(parameter, ExpandedName.makeName("typeName")); //$NON-NLS-1$
			parameters.add(new ParamImpl(XiChild.getString(parameter, ExpandedName.makeName("colName")), //$NON-NLS-1$
					Integer.parseInt(XiChild.getString(parameter, ExpandedName.makeName("colType")).trim()), //$NON-NLS-1$
					typeName != null ? typeName : XiChild.getString(parameter, ExpandedName.makeName("dataType")))); //$NON-NLS-1$
		}
		return parameters;
	}
}
