/*
 * Describes the cicsmodel metamodel: numeric IDs for four classes and three enums, a feature ID
 * for each of the twenty attributes, and accessors that return EClass, EAttribute and EEnum
 * objects. The validator turns getInteractionConfig_Region() and
 * getInteractionConfig_ProgramName() into attribute names so it can look up property bindings.
 * eINSTANCE is created once by CicsmodelPackageImpl.init(), and every Literals constant reads from
 * it, so Literals can only be used after that call has succeeded.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import com.tibco.bw.palette.cics.cicsmodel.impl.CicsmodelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface CicsmodelPackage extends EPackage {
	String eNAME = "cicsmodel";

	/**
	 * Namespace URI that identifies this package in EMF; eNS_PREFIX is the matching XML prefix.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/cics";

	String eNS_PREFIX = "cicsmodel";

	/**
	 * Shared package object; the validator and Literals both rely on it.
	 */
	CicsmodelPackage eINSTANCE = CicsmodelPackageImpl.init();

	/**
	 * Classifier IDs run 0 to 3 for the classes and 4 to 6 for the enums, so each classifier has a
	 * distinct number.
	 */
	int INTERACTION_CONFIG = 0;

	/**
	 * Feature IDs 0 to 19 are the attribute positions in the class, for example TIMEOUT is 2. EMF
	 * reflective access by feature ID depends on this order.
	 */
	int INTERACTION_CONFIG__REGION = 0;

	int INTERACTION_CONFIG__PROGRAM_NAME = 1;

	int INTERACTION_CONFIG__TIMEOUT = 2;

	int INTERACTION_CONFIG__COMMUNICATION_TYPE = 3;

	int INTERACTION_CONFIG__RESP_TYPE = 4;

	int INTERACTION_CONFIG__COMMIT_POINT = 5;

	int INTERACTION_CONFIG__DB2_TRAN_ID = 6;

	int INTERACTION_CONFIG__RETURN_COMMAREA = 7;

	int INTERACTION_CONFIG__CHANNEL_NAME = 8;

	int INTERACTION_CONFIG__CONTAINER_IN = 9;

	int INTERACTION_CONFIG__CONTAINER_OUT = 10;

	int INTERACTION_CONFIG__RETURN_AREA_SIZE = 11;

	int INTERACTION_CONFIG__COMAREA_SIZE = 12;

	int INTERACTION_CONFIG__COMAREA_OFFSET = 13;

	int INTERACTION_CONFIG__LOGGER_NAME = 14;

	int INTERACTION_CONFIG__MRO_SYS_ID = 15;

	int INTERACTION_CONFIG__MRO_TRAN_ID = 16;

	int INTERACTION_CONFIG__MRO_SYNC_ON_RETURN = 17;

	int INTERACTION_CONFIG__MRO_ENABLED = 18;

	int INTERACTION_CONFIG__CREATE_TIMING_REPORT = 19;

	/**
	 * With twenty attributes, the valid feature IDs are 0 through 19.
	 */
	int INTERACTION_CONFIG_FEATURE_COUNT = 20;

	/**
	 * Uses the same twenty IDs and count as INTERACTION_CONFIG: Interaction declares no features
	 * of its own, so each attribute keeps its inherited position.
	 */
	int INTERACTION = 1;

	int INTERACTION__REGION = 0;

	int INTERACTION__PROGRAM_NAME = 1;

	int INTERACTION__TIMEOUT = 2;

	int INTERACTION__COMMUNICATION_TYPE = 3;

	int INTERACTION__RESP_TYPE = 4;

	int INTERACTION__COMMIT_POINT = 5;

	int INTERACTION__DB2_TRAN_ID = 6;

	int INTERACTION__RETURN_COMMAREA = 7;

	int INTERACTION__CHANNEL_NAME = 8;

	int INTERACTION__CONTAINER_IN = 9;

	int INTERACTION__CONTAINER_OUT = 10;

	int INTERACTION__RETURN_AREA_SIZE = 11;

	int INTERACTION__COMAREA_SIZE = 12;

	int INTERACTION__COMAREA_OFFSET = 13;

	int INTERACTION__LOGGER_NAME = 14;

	int INTERACTION__MRO_SYS_ID = 15;

	int INTERACTION__MRO_TRAN_ID = 16;

	int INTERACTION__MRO_SYNC_ON_RETURN = 17;

	int INTERACTION__MRO_ENABLED = 18;

	int INTERACTION__CREATE_TIMING_REPORT = 19;

	int INTERACTION_FEATURE_COUNT = 20;

	/**
	 * LegacyInteraction also repeats the inherited IDs unchanged; LEGACY_INTERACTION__PROGRAM_NAME
	 * is 1, as in INTERACTION_CONFIG.
	 */
	int LEGACY_INTERACTION = 2;

	int LEGACY_INTERACTION__REGION = 0;

	int LEGACY_INTERACTION__PROGRAM_NAME = 1;

	int LEGACY_INTERACTION__TIMEOUT = 2;

	int LEGACY_INTERACTION__COMMUNICATION_TYPE = 3;

	int LEGACY_INTERACTION__RESP_TYPE = 4;

	int LEGACY_INTERACTION__COMMIT_POINT = 5;

	int LEGACY_INTERACTION__DB2_TRAN_ID = 6;

	int LEGACY_INTERACTION__RETURN_COMMAREA = 7;

	int LEGACY_INTERACTION__CHANNEL_NAME = 8;

	int LEGACY_INTERACTION__CONTAINER_IN = 9;

	int LEGACY_INTERACTION__CONTAINER_OUT = 10;

	int LEGACY_INTERACTION__RETURN_AREA_SIZE = 11;

	int LEGACY_INTERACTION__COMAREA_SIZE = 12;

	int LEGACY_INTERACTION__COMAREA_OFFSET = 13;

	int LEGACY_INTERACTION__LOGGER_NAME = 14;

	int LEGACY_INTERACTION__MRO_SYS_ID = 15;

	int LEGACY_INTERACTION__MRO_TRAN_ID = 16;

	int LEGACY_INTERACTION__MRO_SYNC_ON_RETURN = 17;

	int LEGACY_INTERACTION__MRO_ENABLED = 18;

	int LEGACY_INTERACTION__CREATE_TIMING_REPORT = 19;

	int LEGACY_INTERACTION_FEATURE_COUNT = 20;

	/**
	 * The container variant follows the same scheme, with CONTAINER_INTERACTION__CONTAINER_IN at 9
	 * and CONTAINER_OUT at 10, as in every other class.
	 */
	int CONTAINER_INTERACTION = 3;

	int CONTAINER_INTERACTION__REGION = 0;

	int CONTAINER_INTERACTION__PROGRAM_NAME = 1;

	int CONTAINER_INTERACTION__TIMEOUT = 2;

	int CONTAINER_INTERACTION__COMMUNICATION_TYPE = 3;

	int CONTAINER_INTERACTION__RESP_TYPE = 4;

	int CONTAINER_INTERACTION__COMMIT_POINT = 5;

	int CONTAINER_INTERACTION__DB2_TRAN_ID = 6;

	int CONTAINER_INTERACTION__RETURN_COMMAREA = 7;

	int CONTAINER_INTERACTION__CHANNEL_NAME = 8;

	int CONTAINER_INTERACTION__CONTAINER_IN = 9;

	int CONTAINER_INTERACTION__CONTAINER_OUT = 10;

	int CONTAINER_INTERACTION__RETURN_AREA_SIZE = 11;

	int CONTAINER_INTERACTION__COMAREA_SIZE = 12;

	int CONTAINER_INTERACTION__COMAREA_OFFSET = 13;

	int CONTAINER_INTERACTION__LOGGER_NAME = 14;

	int CONTAINER_INTERACTION__MRO_SYS_ID = 15;

	int CONTAINER_INTERACTION__MRO_TRAN_ID = 16;

	int CONTAINER_INTERACTION__MRO_SYNC_ON_RETURN = 17;

	int CONTAINER_INTERACTION__MRO_ENABLED = 18;

	int CONTAINER_INTERACTION__CREATE_TIMING_REPORT = 19;

	int CONTAINER_INTERACTION_FEATURE_COUNT = 20;

	/**
	 * Enum IDs follow the four class IDs, so this one is 4, DATA_COMMUNICATION_TYPE is 5 and
	 * COMMIT_POINT is 6.
	 */
	int RESPONS_TYPE = 4;

	int DATA_COMMUNICATION_TYPE = 5;

	int COMMIT_POINT = 6;

	/**
	 * Returns the metaclass for the base configuration; the three subclasses share its attributes.
	 */
	EClass getInteractionConfig();

	/**
	 * Each attribute accessor returns one EAttribute. The validator calls getName() on this one
	 * and the next to find the binding property names.
	 */
	EAttribute getInteractionConfig_Region();

	EAttribute getInteractionConfig_ProgramName();

	EAttribute getInteractionConfig_Timeout();

	EAttribute getInteractionConfig_CommunicationType();

	EAttribute getInteractionConfig_RespType();

	EAttribute getInteractionConfig_CommitPoint();

	EAttribute getInteractionConfig_Db2TranId();

	EAttribute getInteractionConfig_ReturnCommarea();

	EAttribute getInteractionConfig_ChannelName();

	EAttribute getInteractionConfig_ContainerIn();

	EAttribute getInteractionConfig_ContainerOut();

	EAttribute getInteractionConfig_ReturnAreaSize();

	EAttribute getInteractionConfig_ComareaSize();

	EAttribute getInteractionConfig_ComareaOffset();

	EAttribute getInteractionConfig_LoggerName();

	EAttribute getInteractionConfig_MroSysId();

	EAttribute getInteractionConfig_MroTranId();

	EAttribute getInteractionConfig_MroSyncOnReturn();

	EAttribute getInteractionConfig_MroEnabled();

	EAttribute getInteractionConfig_CreateTimingReport();

	/**
	 * The subclass metaclasses have no attribute accessors of their own; their features are the
	 * InteractionConfig ones above.
	 */
	EClass getInteraction();

	EClass getLegacyInteraction();

	EClass getContainerInteraction();

	/**
	 * These are the EEnum descriptors for the three enums; CommitPoint and DataCommunicationType
	 * supply the Java values for two of them.
	 */
	EEnum getResponsType();

	EEnum getDataCommunicationType();

	EEnum getCommitPoint();

	/**
	 * Returns the factory that creates instances of these classes, which links package and
	 * factory.
	 */
	CicsmodelFactory getCicsmodelFactory();

	/**
	 * These constants are fetched once from eINSTANCE when Literals is first used, so code can
	 * write Literals.INTERACTION_CONFIG__REGION instead of calling the accessor each time.
	 */
	public interface Literals {
		EClass INTERACTION_CONFIG = eINSTANCE.getInteractionConfig();

		EAttribute INTERACTION_CONFIG__REGION = eINSTANCE.getInteractionConfig_Region();

		EAttribute INTERACTION_CONFIG__PROGRAM_NAME = eINSTANCE.getInteractionConfig_ProgramName();

		EAttribute INTERACTION_CONFIG__TIMEOUT = eINSTANCE.getInteractionConfig_Timeout();

		EAttribute INTERACTION_CONFIG__COMMUNICATION_TYPE = eINSTANCE.getInteractionConfig_CommunicationType();

		EAttribute INTERACTION_CONFIG__RESP_TYPE = eINSTANCE.getInteractionConfig_RespType();

		EAttribute INTERACTION_CONFIG__COMMIT_POINT = eINSTANCE.getInteractionConfig_CommitPoint();

		EAttribute INTERACTION_CONFIG__DB2_TRAN_ID = eINSTANCE.getInteractionConfig_Db2TranId();

		EAttribute INTERACTION_CONFIG__RETURN_COMMAREA = eINSTANCE.getInteractionConfig_ReturnCommarea();

		EAttribute INTERACTION_CONFIG__CHANNEL_NAME = eINSTANCE.getInteractionConfig_ChannelName();

		EAttribute INTERACTION_CONFIG__CONTAINER_IN = eINSTANCE.getInteractionConfig_ContainerIn();

		EAttribute INTERACTION_CONFIG__CONTAINER_OUT = eINSTANCE.getInteractionConfig_ContainerOut();

		EAttribute INTERACTION_CONFIG__RETURN_AREA_SIZE = eINSTANCE.getInteractionConfig_ReturnAreaSize();

		EAttribute INTERACTION_CONFIG__COMAREA_SIZE = eINSTANCE.getInteractionConfig_ComareaSize();

		EAttribute INTERACTION_CONFIG__COMAREA_OFFSET = eINSTANCE.getInteractionConfig_ComareaOffset();

		EAttribute INTERACTION_CONFIG__LOGGER_NAME = eINSTANCE.getInteractionConfig_LoggerName();

		EAttribute INTERACTION_CONFIG__MRO_SYS_ID = eINSTANCE.getInteractionConfig_MroSysId();

		EAttribute INTERACTION_CONFIG__MRO_TRAN_ID = eINSTANCE.getInteractionConfig_MroTranId();

		EAttribute INTERACTION_CONFIG__MRO_SYNC_ON_RETURN = eINSTANCE.getInteractionConfig_MroSyncOnReturn();

		EAttribute INTERACTION_CONFIG__MRO_ENABLED = eINSTANCE.getInteractionConfig_MroEnabled();

		EAttribute INTERACTION_CONFIG__CREATE_TIMING_REPORT = eINSTANCE.getInteractionConfig_CreateTimingReport();

		EClass INTERACTION = eINSTANCE.getInteraction();

		EClass LEGACY_INTERACTION = eINSTANCE.getLegacyInteraction();

		EClass CONTAINER_INTERACTION = eINSTANCE.getContainerInteraction();

		EEnum RESPONS_TYPE = eINSTANCE.getResponsType();

		EEnum DATA_COMMUNICATION_TYPE = eINSTANCE.getDataCommunicationType();

		EEnum COMMIT_POINT = eINSTANCE.getCommitPoint();
	}
}
