package com.tibco.bw.plugin.config.impl.jdbc;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the SQL Direct activity (SQLDirectConfigProps), under the names
 * of the JDBC palette's model: 11 its connection, 12 its timeout and 13 its row limit.
 */
public class SQLDirectActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JdbcPalettePackage JDBC = JdbcPalettePackage.eINSTANCE;

	public SQLDirectActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		EAttribute attribute = propertyId == 11 ? JDBC.getSQLDirectActivity_SharedResourceProperty()
				: propertyId == 12 ? JDBC.getSQLDirectActivity_Timeout() : propertyId == 13 ? JDBC.getSQLDirectActivity_MaxRows() : null;
		if (attribute == null) {
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(attribute.getName()));
	}
}
