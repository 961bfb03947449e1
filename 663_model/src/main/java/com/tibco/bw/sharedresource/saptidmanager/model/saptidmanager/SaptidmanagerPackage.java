/*
 * Describes the EMF metamodel of the SAP TID manager shared resource: its namespace, the numeric
 * ids of the class, its features and the DbDriver enum, and accessors for their Ecore objects. The
 * singleton eINSTANCE comes from SaptidmanagerPackageImpl.init(), and the nested Literals
 * interface holds the same objects as constants so callers such as the validator can name an
 * attribute directly.
 */
package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SaptidmanagerPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface SaptidmanagerPackage extends EPackage {

	String eNAME = "saptidmanager";
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/saptidmanager";
	String eNS_PREFIX = "saptidmanager";
	/**
	 * Set when this interface is first initialized; every Literals constant reads from it, so it
	 * must be ready before Literals is touched.
	 */
	SaptidmanagerPackage eINSTANCE = SaptidmanagerPackageImpl
			.init();
	
	int SAPTI_DMANAGER = 0;
	/**
	 * Feature ids are positions within the class, starting at 0 with substitution bindings, which
	 * has no accessor here; the feature count of 10 is one past the last id, 9.
	 */
	int SAPTI_DMANAGER__SUBSTITUTION_BINDINGS = 0;
	int SAPTI_DMANAGER__IS_ACTIVE = 1;
	int SAPTI_DMANAGER__DB_DRIVER = 2;
	int SAPTI_DMANAGER__DB_URL = 3;
	int SAPTI_DMANAGER__TIME_OUT = 4;
	int SAPTI_DMANAGER__MAX_CONN = 5;
	int SAPTI_DMANAGER__USERNAME = 6;
	int SAPTI_DMANAGER__PASSWORD = 7;
	int SAPTI_DMANAGER__RETRY_COUNT = 8;
	int SAPTI_DMANAGER__RETRY_INTERVAL = 9;
	int SAPTI_DMANAGER_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the DbDriver enum, created after the class.
	 */
	int DB_DRIVER = 1;
	
	EClass getSAPTIDmanager();
	
	EAttribute getSAPTIDmanager_IsActive();

	EAttribute getSAPTIDmanager_DbDriver();

	EAttribute getSAPTIDmanager_DbURL();
	
	EAttribute getSAPTIDmanager_TimeOut();
	
	EAttribute getSAPTIDmanager_MaxConn();

	EAttribute getSAPTIDmanager_Username();

	EAttribute getSAPTIDmanager_Password();
	
	EAttribute getSAPTIDmanager_RetryCount();
	
	EAttribute getSAPTIDmanager_RetryInterval();
	
	EEnum getDbDriver();

	SaptidmanagerFactory getSaptidmanagerFactory();
	
	/**
	 * Each constant is fetched once from eINSTANCE when Literals is first used, so later lookups
	 * return the same Ecore objects as the getters.
	 */
	public interface Literals {

		EClass SAPTI_DMANAGER = SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager();

		EEnum DB_DRIVER = SaptidmanagerPackage.eINSTANCE.getDbDriver();
		
		EAttribute SAPTI_DMANAGER__IS_ACTIVE = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_IsActive();

		EAttribute SAPTI_DMANAGER__DB_DRIVER = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_DbDriver();
		
		EAttribute SAPTI_DMANAGER__DB_URL = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_DbURL();
		
		EAttribute SAPTI_DMANAGER__TIME_OUT = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_TimeOut();
		
		EAttribute SAPTI_DMANAGER__MAX_CONN = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_MaxConn();
		
		EAttribute SAPTI_DMANAGER__USERNAME = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_Username();
		
		EAttribute SAPTI_DMANAGER__PASSWORD = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_Password();

		EAttribute SAPTI_DMANAGER__RETRY_COUNT = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_RetryCount();
		
		EAttribute SAPTI_DMANAGER__RETRY_INTERVAL = SaptidmanagerPackage.eINSTANCE
				.getSAPTIDmanager_RetryInterval();

	}
}
