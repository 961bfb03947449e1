package com.tibco.bw.plugin.config.impl.jdbc;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of the JDBC Update activity (JDBCUpdateConfigProps), read as the
 * JDBC Query's are, under the names of the JDBC palette's model: 11 its connection, 12 its statement, 13 its timeout,
 * 14 its statement's parameters, 16 whether an empty string is read as null and 17 whether it updates in a batch.
 */
public class JDBCUpdateActivityConfigPropsProvider extends JDBCQueryActivityConfigPropsProvider {

	public JDBCUpdateActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 16:
			return super.getPropertyValueAsBoolean((byte) 18);
		case 17:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(JdbcPalettePackage.eINSTANCE.getJDBCUpdateActivity_BatchUpdate().getName()), false);
		default:
			throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type boolean");
		}
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != 14) {
			throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type List<Param>");
		}
		return super.getPropertyValueAsParamList((byte) 15);
	}
}
