package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class JdbcFactoryImpl extends EFactoryImpl implements JdbcFactory {
	public static JdbcFactory init() {
		try {
			JdbcFactory theJdbcFactory = (JdbcFactory)EPackage.Registry.INSTANCE.getEFactory(JdbcPackage.eNS_URI);
			if (theJdbcFactory != null) {
				return theJdbcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JdbcFactoryImpl();
	}

	public JdbcFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JdbcPackage.JDBC_DATA_SOURCE: return createJdbcDataSource();
			case JdbcPackage.NON_XA_CONNECTION: return createNonXaConnection();
			case JdbcPackage.XA_CONNECTION: return createXaConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case JdbcPackage.CONNECTION_IDLE_TO_TYPE:
				return createconnectionIdleTOTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case JdbcPackage.CONNECTION_IDLE_TO_TYPE:
				return convertconnectionIdleTOTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public JdbcDataSource createJdbcDataSource() {
		JdbcDataSourceImpl jdbcDataSource = new JdbcDataSourceImpl();
		return jdbcDataSource;
	}

	public NonXaConnection createNonXaConnection() {
		NonXaConnectionImpl nonXaConnection = new NonXaConnectionImpl();
		return nonXaConnection;
	}

	public XaConnection createXaConnection() {
		XaConnectionImpl xaConnection = new XaConnectionImpl();
		return xaConnection;
	}

	public connectionIdleTOType createconnectionIdleTOTypeFromString(EDataType eDataType, String initialValue) {
		connectionIdleTOType result = connectionIdleTOType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertconnectionIdleTOTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JdbcPackage getJdbcPackage() {
		return (JdbcPackage)getEPackage();
	}

	@Deprecated
	public static JdbcPackage getPackage() {
		return JdbcPackage.eINSTANCE;
	}

} //JdbcFactoryImpl
