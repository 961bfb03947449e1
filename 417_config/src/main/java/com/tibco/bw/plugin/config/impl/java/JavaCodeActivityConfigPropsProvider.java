package com.tibco.bw.plugin.config.impl.java;

import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.java.JavaCodeConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides the values of configuration properties of the Java Code activity (JavaCodeConfigProps' ids): its input and
 * output parameters, read from its javaActivityParameter entries (a name, IN or OUT, a data type and a cardinality) under
 * the names of the Java palette's model; each parameter's type is the palette's data type code (JavaPaletteDataTypes).
 */
public class JavaCodeActivityConfigPropsProvider extends DefaultConfigPropsProvider implements JavaCodeConfigProps {

	protected static final JavaPackage JAVA = JavaPackage.eINSTANCE;

	public JavaCodeActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	protected XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	protected static ExpandedName name(EStructuralFeature feature) {
		return ExpandedName.makeName(feature.getName());
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != INPUT_PARAMETERS && propertyId != OUTPUT_PARAMETERS) {
			return super.getPropertyValueAsParamList(propertyId);
		}
		String direction = propertyId == INPUT_PARAMETERS ? "IN" : "OUT"; //$NON-NLS-1$ //$NON-NLS-2$
		List<Param> parameters = new ArrayList<Param>();
		for (Iterator<XiNode> it = XiChild.getIterator(getConfig(), name(JAVA.getJavaMethod_JavaActivityParameter())); it.hasNext();) {
			XiNode parameter = it.next();
			if (direction.equals(XiChild.getString(parameter, name(JAVA.getJavaActivityParameter_ParameterType())))) {
				String dataType = XiChild.getString(parameter, name(JAVA.getJavaActivityParameter_ParameterDataType()));
				int type = 1;
				while (type < 14 && !JavaPaletteMigrationUtils.getTypeAsString(type).equals(dataType)) {
					type++;
				}
				String cardinality = XiChild.getString(parameter, name(JAVA.getJavaActivityParameter_ParameterCardinality()));
				ParamImpl param = new ParamImpl(XiChild.getString(parameter, name(JAVA.getJavaActivityParameter_ParameterName())), type % 14, null);
				param.setRequired("Required".equals(cardinality)); //$NON-NLS-1$
				param.setRepeating("Repeating".equals(cardinality)); //$NON-NLS-1$
				parameters.add(param);
			}
		}
		return parameters;
	}
}
