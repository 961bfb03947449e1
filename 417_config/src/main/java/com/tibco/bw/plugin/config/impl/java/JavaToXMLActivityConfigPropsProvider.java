package com.tibco.bw.plugin.config.impl.java;

import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.plugin.config.java.JavaToXMLConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Java To XML activity (JavaToXMLConfigProps' ids): its class,
 * and whether it constructs and caches the object, under the names of the Java palette's model; whether it takes the
 * class of a Java schema (useJavaSchema) and that class (schemaClassName).
 */
public class JavaToXMLActivityConfigPropsProvider extends DefaultConfigPropsProvider implements JavaToXMLConfigProps {

	private static final JavaPackage JAVA = JavaPackage.eINSTANCE;

	public JavaToXMLActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(String name) {
		XiNode config = actReport.getActivity().getConfigParms();
		return XiChild.getString(config, ExpandedName.makeName(name));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case JAVA_CLASS:
			return get(JAVA.getBaseClassName_ClassName().getName());
		case SCHEMA_CLASS_NAME:
			return get("schemaClassName"); //$NON-NLS-1$
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case USE_JAVA_SCHEMA:
			return Boolean.parseBoolean(get("useJavaSchema")); //$NON-NLS-1$
		case CONSTRUCT_DECLARED_CLASS:
			return Boolean.parseBoolean(get(JAVA.getBaseConstructAndCache_ConstructDeclaredClass().getName()));
		case CACHE_CONSTRUCTED_CLASS:
			return Boolean.parseBoolean(get(JAVA.getBaseConstructAndCache_CacheDeclaredClass().getName()));
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
