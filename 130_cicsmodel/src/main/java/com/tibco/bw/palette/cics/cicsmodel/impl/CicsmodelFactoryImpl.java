package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.LegacyInteraction;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class CicsmodelFactoryImpl extends EFactoryImpl implements CicsmodelFactory {

	public static CicsmodelFactory init() {
		try {
			CicsmodelFactory theCicsmodelFactory = (CicsmodelFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/cics"); 
			if (theCicsmodelFactory != null) {
				return theCicsmodelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CicsmodelFactoryImpl();
	}

	public CicsmodelFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createInteractionConfig();
			case 1: return createInteraction();
			case 2: return createLegacyInteraction();
			case 3: return createContainerInteraction();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 4:
				return createResponsTypeFromString(eDataType, initialValue);
			case 5:
				return createDataCommunicationTypeFromString(eDataType, initialValue);
			case 6:
				return createCommitPointFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 4:
				return convertResponsTypeToString(eDataType, instanceValue);
			case 5:
				return convertDataCommunicationTypeToString(eDataType, instanceValue);
			case 6:
				return convertCommitPointToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public InteractionConfig createInteractionConfig() {
		InteractionConfigImpl interactionConfig = new InteractionConfigImpl();
		return interactionConfig;
	}

	public Interaction createInteraction() {
		InteractionImpl interaction = new InteractionImpl();
		return interaction;
	}

	public LegacyInteraction createLegacyInteraction() {
		LegacyInteractionImpl legacyInteraction = new LegacyInteractionImpl();
		return legacyInteraction;
	}

	public ContainerInteraction createContainerInteraction() {
		ContainerInteractionImpl containerInteraction = new ContainerInteractionImpl();
		return containerInteraction;
	}

	public ResponsType createResponsTypeFromString(EDataType eDataType, String initialValue) {
		ResponsType result = ResponsType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertResponsTypeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null) {
			return null;
		}
		return instanceValue.toString();
	}

	public DataCommunicationType createDataCommunicationTypeFromString(EDataType eDataType, String initialValue) {
		DataCommunicationType result = DataCommunicationType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDataCommunicationTypeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null) {
			return null;
		}
		return instanceValue.toString();
	}

	public CommitPoint createCommitPointFromString(EDataType eDataType, String initialValue) {
		CommitPoint result = CommitPoint.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertCommitPointToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null) {
			return null;
		}
		return instanceValue.toString();
	}

	public CicsmodelPackage getCicsmodelPackage() {
		return (CicsmodelPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static CicsmodelPackage getPackage() {
		return CicsmodelPackage.eINSTANCE;
	}

}
