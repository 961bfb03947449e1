package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SftpconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. 
 */

public interface SftpconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	SftpconnectionFactory eINSTANCE = SftpconnectionFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>SFTP Connection</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Connection</em>'.
	 * @generated
	 */
	SFTPConnection createSFTPConnection();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	SftpconnectionPackage getSftpconnectionPackage();

} // SftpconnectionFactory
