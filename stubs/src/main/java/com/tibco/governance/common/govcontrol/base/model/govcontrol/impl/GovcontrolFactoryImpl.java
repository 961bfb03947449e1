// Stand-in for the governance framework's policy configuration model (not on Maven Central): its factory, and its
// package built here (classes and features), registered under its namespace so that a saved policy reads back.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.ComplexParamSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.GovcontrolFactory;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.ParameterGroupSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.PropertyVal;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleParamSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleVal;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.StandaloneRule;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GovcontrolFactoryImpl extends EFactoryImpl implements GovcontrolFactory {

	public static final String eNS_URI = "http:///com/tibco/governance/common/govcontrol/base/model/govcontrol.ecore";

	private static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();

	static final EClass STANDALONERULE = eClass("StandaloneRule", false);

	static final EClass PARAMETERGROUPSETTING = eClass("ParameterGroupSetting", false);

	static final EClass BASEPARAMSETTING = eClass("BaseParamSetting", true);

	static final EClass SINGLEPARAMSETTING = eClass("SingleParamSetting", false);

	static final EClass COMPLEXPARAMSETTING = eClass("ComplexParamSetting", false);

	static final EClass PROPERTYVAL = eClass("PropertyVal", false);

	static final EClass SINGLEVAL = eClass("SingleVal", false);

	static {
		PACKAGE.setName("govcontrol");
		PACKAGE.setNsPrefix("govcontrol");
		PACKAGE.setNsURI(eNS_URI);
		SINGLEPARAMSETTING.getESuperTypes().add(BASEPARAMSETTING);
		COMPLEXPARAMSETTING.getESuperTypes().add(BASEPARAMSETTING);
		containment(STANDALONERULE, "groups", PARAMETERGROUPSETTING, true);
		attribute(PARAMETERGROUPSETTING, "paramGroupName", false);
		containment(PARAMETERGROUPSETTING, "paramSettings", BASEPARAMSETTING, true);
		attribute(BASEPARAMSETTING, "paramName", false);
		attribute(BASEPARAMSETTING, "type", false);
		attribute(SINGLEPARAMSETTING, "value", false);
		containment(COMPLEXPARAMSETTING, "properties", PROPERTYVAL, true);
		attribute(PROPERTYVAL, "propertyName", false);
		attribute(PROPERTYVAL, "type", false);
		containment(PROPERTYVAL, "value", SINGLEVAL, false);
		attribute(SINGLEVAL, "value", false);
		attribute(SINGLEVAL, "resourceType", false).setEType(org.eclipse.emf.ecore.xml.type.XMLTypePackage.Literals.QNAME);
		attribute(SINGLEVAL, "refPropertyNames", true);
		PACKAGE.setEFactoryInstance(new GovcontrolFactoryImpl());
		EPackage.Registry.INSTANCE.put(eNS_URI, PACKAGE);
	}

	/**
	 * Returns the factory made in the static block without looking in the package registry,
	 * whereas an EMF-generated init() first asks the registry for the factory under eNS_URI and
	 * makes its own only when none is found.
	 */
	public static GovcontrolFactory init() {
		return (GovcontrolFactory) PACKAGE.getEFactoryInstance();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "StandaloneRule":
			return createStandaloneRule();
		case "ParameterGroupSetting":
			return createParameterGroupSetting();
		case "SingleParamSetting":
			return createSingleParamSetting();
		case "ComplexParamSetting":
			return createComplexParamSetting();
		case "PropertyVal":
			return createPropertyVal();
		case "SingleVal":
			return createSingleVal();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public StandaloneRule createStandaloneRule() {
		return new StandaloneRuleImpl();
	}

	public ParameterGroupSetting createParameterGroupSetting() {
		return new ParameterGroupSettingImpl();
	}

	public SingleParamSetting createSingleParamSetting() {
		return new SingleParamSettingImpl();
	}

	public ComplexParamSetting createComplexParamSetting() {
		return new ComplexParamSettingImpl();
	}

	public PropertyVal createPropertyVal() {
		return new PropertyValImpl();
	}

	public SingleVal createSingleVal() {
		return new SingleValImpl();
	}

	private static EClass eClass(String name, boolean isAbstract) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		PACKAGE.getEClassifiers().add(eClass);
		return eClass;
	}

	private static EAttribute attribute(EClass owner, String name, boolean many) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		attribute.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private static void containment(EClass owner, String name, EClass type, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(reference);
	}
}
