package com.tibco.bw.plugin.config.impl.java;

import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.plugin.config.java.JavaEventSourceConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides the values of configuration properties of the Java Event Source process starter (JavaEventSourceConfigProps'
 * ids), under the names of the Java palette's model of it: its global instance and the method that starts it.
 */
public class JavaEventSourceConfigPropsProvider extends DefaultConfigPropsProvider implements JavaEventSourceConfigProps {

	private static final JavaPackage JAVA = JavaPackage.eINSTANCE;

	public JavaEventSourceConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EStructuralFeature feature) {
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(feature.getName()));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case JAVA_GLOBAL_INSTANCE:
			return get(JAVA.getJavaEventSource_JavaGlobalInstance());
		case INIT_METHOD_NAME:
			return get(JAVA.getBaseMethodName_MethodName());
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
