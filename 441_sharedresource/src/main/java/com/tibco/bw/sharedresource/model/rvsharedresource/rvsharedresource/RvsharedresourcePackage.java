package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RvsharedresourcePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourceFactory
 * @model kind="package"
 * @generated
 */
public interface RvsharedresourcePackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "rvsharedresource";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/rvsharedresource";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "rvsharedresource";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	RvsharedresourcePackage eINSTANCE = RvsharedresourcePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RVTransportImpl <em>RV Transport</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RVTransportImpl
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RvsharedresourcePackageImpl#getRVTransport()
	 * @generated
	 */
	int RV_TRANSPORT = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Daemon</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__DAEMON = 1;

	/**
	 * The feature id for the '<em><b>Network</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__NETWORK = 2;

	/**
	 * The feature id for the '<em><b>Service</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SERVICE = 3;

	/**
	 * The feature id for the '<em><b>Use SSL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__USE_SSL = 4;

	/**
	 * The feature id for the '<em><b>Rv Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__RV_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Cm Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__CM_NAME = 6;

	/**
	 * The feature id for the '<em><b>Ledger File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__LEDGER_FILE = 7;

	/**
	 * The feature id for the '<em><b>Sync Ledger File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SYNC_LEDGER_FILE = 8;

	/**
	 * The feature id for the '<em><b>Relay Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__RELAY_AGENT = 9;

	/**
	 * The feature id for the '<em><b>Require Old Msg</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__REQUIRE_OLD_MSG = 10;

	/**
	 * The feature id for the '<em><b>Msg Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__MSG_TIMEOUT = 11;

	/**
	 * The feature id for the '<em><b>Cmq Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__CMQ_NAME = 12;

	/**
	 * The feature id for the '<em><b>Worker Weight</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__WORKER_WEIGHT = 13;

	/**
	 * The feature id for the '<em><b>Worker Tasks</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__WORKER_TASKS = 14;

	/**
	 * The feature id for the '<em><b>Worker Complete Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__WORKER_COMPLETE_TIME = 15;

	/**
	 * The feature id for the '<em><b>Scheduler Weight</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SCHEDULER_WEIGHT = 16;

	/**
	 * The feature id for the '<em><b>Scheduler Heartbeat</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SCHEDULER_HEARTBEAT = 17;

	/**
	 * The feature id for the '<em><b>Scheduler Activation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT__SCHEDULER_ACTIVATION = 18;

	/**
	 * The number of structural features of the '<em>RV Transport</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RV_TRANSPORT_FEATURE_COUNT = 19;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport <em>RV Transport</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>RV Transport</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport
	 * @generated
	 */
	EClass getRVTransport();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getDaemon <em>Daemon</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Daemon</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getDaemon()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_Daemon();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getNetwork <em>Network</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Network</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getNetwork()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_Network();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getService <em>Service</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getService()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_Service();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isUseSSL <em>Use SSL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use SSL</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isUseSSL()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_UseSSL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRvType <em>Rv Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Rv Type</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRvType()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_RvType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmName <em>Cm Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cm Name</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmName()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_CmName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getLedgerFile <em>Ledger File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ledger File</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getLedgerFile()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_LedgerFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isSyncLedgerFile <em>Sync Ledger File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sync Ledger File</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isSyncLedgerFile()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_SyncLedgerFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRelayAgent <em>Relay Agent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relay Agent</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getRelayAgent()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_RelayAgent();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isRequireOldMsg <em>Require Old Msg</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Require Old Msg</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#isRequireOldMsg()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_RequireOldMsg();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getMsgTimeout <em>Msg Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Msg Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getMsgTimeout()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_MsgTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmqName <em>Cmq Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cmq Name</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getCmqName()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_CmqName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerWeight <em>Worker Weight</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Worker Weight</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerWeight()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_WorkerWeight();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerTasks <em>Worker Tasks</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Worker Tasks</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerTasks()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_WorkerTasks();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerCompleteTime <em>Worker Complete Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Worker Complete Time</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getWorkerCompleteTime()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_WorkerCompleteTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerWeight <em>Scheduler Weight</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scheduler Weight</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerWeight()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_SchedulerWeight();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerHeartbeat <em>Scheduler Heartbeat</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scheduler Heartbeat</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerHeartbeat()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_SchedulerHeartbeat();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerActivation <em>Scheduler Activation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scheduler Activation</em>'.
	 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport#getSchedulerActivation()
	 * @see #getRVTransport()
	 * @generated
	 */
	EAttribute getRVTransport_SchedulerActivation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	RvsharedresourceFactory getRvsharedresourceFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RVTransportImpl <em>RV Transport</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RVTransportImpl
		 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RvsharedresourcePackageImpl#getRVTransport()
		 * @generated
		 */
		EClass RV_TRANSPORT = RvsharedresourcePackage.eINSTANCE.getRVTransport();

		/**
		 * The meta object literal for the '<em><b>Daemon</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__DAEMON = RvsharedresourcePackage.eINSTANCE.getRVTransport_Daemon();

		/**
		 * The meta object literal for the '<em><b>Network</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__NETWORK = RvsharedresourcePackage.eINSTANCE.getRVTransport_Network();

		/**
		 * The meta object literal for the '<em><b>Service</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__SERVICE = RvsharedresourcePackage.eINSTANCE.getRVTransport_Service();

		/**
		 * The meta object literal for the '<em><b>Use SSL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__USE_SSL = RvsharedresourcePackage.eINSTANCE.getRVTransport_UseSSL();

		/**
		 * The meta object literal for the '<em><b>Rv Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__RV_TYPE = RvsharedresourcePackage.eINSTANCE.getRVTransport_RvType();

		/**
		 * The meta object literal for the '<em><b>Cm Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__CM_NAME = RvsharedresourcePackage.eINSTANCE.getRVTransport_CmName();

		/**
		 * The meta object literal for the '<em><b>Ledger File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__LEDGER_FILE = RvsharedresourcePackage.eINSTANCE.getRVTransport_LedgerFile();

		/**
		 * The meta object literal for the '<em><b>Sync Ledger File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__SYNC_LEDGER_FILE = RvsharedresourcePackage.eINSTANCE.getRVTransport_SyncLedgerFile();

		/**
		 * The meta object literal for the '<em><b>Relay Agent</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__RELAY_AGENT = RvsharedresourcePackage.eINSTANCE.getRVTransport_RelayAgent();

		/**
		 * The meta object literal for the '<em><b>Require Old Msg</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__REQUIRE_OLD_MSG = RvsharedresourcePackage.eINSTANCE.getRVTransport_RequireOldMsg();

		/**
		 * The meta object literal for the '<em><b>Msg Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__MSG_TIMEOUT = RvsharedresourcePackage.eINSTANCE.getRVTransport_MsgTimeout();

		/**
		 * The meta object literal for the '<em><b>Cmq Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__CMQ_NAME = RvsharedresourcePackage.eINSTANCE.getRVTransport_CmqName();

		/**
		 * The meta object literal for the '<em><b>Worker Weight</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__WORKER_WEIGHT = RvsharedresourcePackage.eINSTANCE.getRVTransport_WorkerWeight();

		/**
		 * The meta object literal for the '<em><b>Worker Tasks</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__WORKER_TASKS = RvsharedresourcePackage.eINSTANCE.getRVTransport_WorkerTasks();

		/**
		 * The meta object literal for the '<em><b>Worker Complete Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__WORKER_COMPLETE_TIME = RvsharedresourcePackage.eINSTANCE.getRVTransport_WorkerCompleteTime();

		/**
		 * The meta object literal for the '<em><b>Scheduler Weight</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__SCHEDULER_WEIGHT = RvsharedresourcePackage.eINSTANCE.getRVTransport_SchedulerWeight();

		/**
		 * The meta object literal for the '<em><b>Scheduler Heartbeat</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__SCHEDULER_HEARTBEAT = RvsharedresourcePackage.eINSTANCE.getRVTransport_SchedulerHeartbeat();

		/**
		 * The meta object literal for the '<em><b>Scheduler Activation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RV_TRANSPORT__SCHEDULER_ACTIVATION = RvsharedresourcePackage.eINSTANCE.getRVTransport_SchedulerActivation();

	}

} //RvsharedresourcePackage
