package com.tibco.bw.plugin.config.impl.java;

import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.java.JavaMethodConfigProps;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides the values of configuration properties of the Java Method activity (JavaMethodConfigProps' ids), under the
 * names of the Java palette's model of it: its class, global instance, method, return type and whether it is a
 * constructor; whether it constructs and caches the object and calls a cleanup method; the types of the method's
 * parameters (each methodParameter's paramType, as a parameter's name; these and the return type stand in the
 * configuration's MethodInfo, where the process builder's mapping converter reads them too); the jar or folder of the
 * class (classLocation); and, as the Java Code activity's provider reads them, its input and output parameters.
 */
public class JavaMethodActivityConfigPropsProvider extends JavaCodeActivityConfigPropsProvider implements JavaMethodConfigProps {

	public JavaMethodActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case JAVA_CLASS:
			return XiChild.getString(getConfig(), name(JAVA.getBaseClassName_ClassName()));
		case JAVA_GLOBAL_INSTANCE:
			return XiChild.getString(getConfig(), name(JAVA.getJavaMethod_JavaGlobalInstance()));
		case JAVA_METHOD:
			return XiChild.getString(getConfig(), name(JAVA.getBaseMethodName_MethodName()));
		case CLEANUP_METHOD:
			return XiChild.getString(getConfig(), name(JAVA.getBaseJavaCleanup_CleanupMethod()));
		case JavaMethodConfigProps.CLASS_LOCATION:
			return XiChild.getString(getConfig(), ExpandedName.makeName("classLocation")); //$NON-NLS-1$
		case METHOD_RETURN:
			return XiChild.getString(methodInfo(), name(JAVA.getJavaMethod_MethodReturn()));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case CONSTRUCT_DECLARED_CLASS:
			return XiChild.getBoolean(getConfig(), name(JAVA.getBaseConstructAndCache_ConstructDeclaredClass()), false);
		case CACHE_CONSTRUCTED_CLASS:
			return XiChild.getBoolean(getConfig(), name(JAVA.getBaseConstructAndCache_CacheDeclaredClass()), false);
		case INVOKE_CLEANUP_METHOD:
			return XiChild.getBoolean(getConfig(), name(JAVA.getBaseJavaCleanup_InvokeCleanupMethod()), false);
		case IS_CONSTRUCTOR:
			return XiChild.getBoolean(getConfig(), name(JAVA.getJavaMethod_IsConstructor()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != METHOD_PARAMETERS) {
			return super.getPropertyValueAsParamList(propertyId);
		}
		List<Param> parameters = new ArrayList<Param>();
		for (Iterator<XiNode> it = XiChild.getIterator(methodInfo(), name(JAVA.getJavaMethod_MethodParameter())); it.hasNext();) {
			parameters.add(new ParamImpl(XiChild.getString(it.next(), name(JAVA.getMethodParameter_ParamType())), 0, null));
		}
		return parameters;
	}

	private XiNode methodInfo() {
		return XiChild.getChild(getConfig(), ExpandedName.makeName("MethodInfo")); //$NON-NLS-1$
	}
}
