package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HTTPCommonConfig;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>HTTP Common Config</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#getHttpParameters <em>Http Parameters</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#getOutputHeaders <em>Output Headers</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#getOutputHeadersType <em>Output Headers Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#isWriteToFile <em>Write To File</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#getWriteToFilePolicy <em>Write To File Policy</em>}</li>
 * <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPCommonConfigImpl#getOutputHeadersQName <em>Output Headers QName</em>}</li>
 * </ul>
 *
 * @generated
 */
public class HTTPCommonConfigImpl extends EObjectImpl implements HTTPCommonConfig {
	/**
	 * The cached value of the '{@link #getHttpParameters() <em>Http Parameters</em>}' containment reference list. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getHttpParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<HTTPParameter> httpParameters;

	/**
	 * The cached value of the '{@link #getOutputHeaders() <em>Output Headers</em>}' reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getOutputHeaders()
	 * @generated
	 * @ordered
	 */
	protected XSDElementDeclaration outputHeaders;

	/**
	 * The cached value of the '{@link #getOutputHeadersType() <em>Output Headers Type</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @see #getOutputHeadersType()
	 * @generated
	 * @ordered
	 */
	protected XSDTypeDefinition outputHeadersType;

	/**
	 * The default value of the '{@link #isWriteToFile() <em>Write To File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @see #isWriteToFile()
	 * @generated
	 * @ordered
	 */
	protected static final boolean WRITE_TO_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isWriteToFile() <em>Write To File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isWriteToFile()
	 * @generated
	 * @ordered
	 */
	protected boolean writeToFile = WRITE_TO_FILE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWriteToFilePolicy() <em>Write To File Policy</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getWriteToFilePolicy()
	 * @generated
	 * @ordered
	 */
	protected WriteToFilePolicy writeToFilePolicy;

	/**
	 * The default value of the '{@link #getOutputHeadersQName() <em>Output Headers QName</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getOutputHeadersQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName OUTPUT_HEADERS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputHeadersQName() <em>Output Headers QName</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getOutputHeadersQName()
	 * @generated
	 * @ordered
	 */
	protected QName outputHeadersQName = OUTPUT_HEADERS_QNAME_EDEFAULT;

	protected HTTPCommonConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_COMMON_CONFIG;
	}

	@Override
	public EList<HTTPParameter> getHttpParameters() {
		if (httpParameters == null) {
			httpParameters = new EObjectContainmentEList<HTTPParameter>(HTTPParameter.class, this, 0);
		}
		return httpParameters;
	}

	@Override
	public XSDElementDeclaration getOutputHeaders() {
		if (outputHeaders != null && outputHeaders.eIsProxy()) {
			InternalEObject oldOutputHeaders = (InternalEObject)outputHeaders;
			outputHeaders = (XSDElementDeclaration)eResolveProxy(oldOutputHeaders);
			if (outputHeaders != oldOutputHeaders) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldOutputHeaders, outputHeaders));
				}
			}
		}
		return outputHeaders;
	}

	public XSDElementDeclaration basicGetOutputHeaders() {
		return outputHeaders;
	}

	@Override
	public void setOutputHeaders(XSDElementDeclaration newOutputHeaders) {
		XSDElementDeclaration oldOutputHeaders = outputHeaders;
		outputHeaders = newOutputHeaders;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputHeaders, outputHeaders));
		}
	}

	@Override
	public XSDTypeDefinition getOutputHeadersType() {
		if (outputHeadersType != null && outputHeadersType.eIsProxy()) {
			InternalEObject oldOutputHeadersType = (InternalEObject)outputHeadersType;
			outputHeadersType = (XSDTypeDefinition)eResolveProxy(oldOutputHeadersType);
			if (outputHeadersType != oldOutputHeadersType) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldOutputHeadersType, outputHeadersType));
				}
			}
		}
		return outputHeadersType;
	}

	public XSDTypeDefinition basicGetOutputHeadersType() {
		return outputHeadersType;
	}

	@Override
	public void setOutputHeadersType(XSDTypeDefinition newOutputHeadersType) {
		XSDTypeDefinition oldOutputHeadersType = outputHeadersType;
		outputHeadersType = newOutputHeadersType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutputHeadersType, outputHeadersType));
		}
	}

	@Override
	public boolean isWriteToFile() {
		return writeToFile;
	}

	@Override
	public void setWriteToFile(boolean newWriteToFile) {
		boolean oldWriteToFile = writeToFile;
		writeToFile = newWriteToFile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWriteToFile, writeToFile));
		}
	}

	@Override
	public WriteToFilePolicy getWriteToFilePolicy() {
		return writeToFilePolicy;
	}

	public NotificationChain basicSetWriteToFilePolicy(WriteToFilePolicy newWriteToFilePolicy, NotificationChain msgs) {
		WriteToFilePolicy oldWriteToFilePolicy = writeToFilePolicy;
		writeToFilePolicy = newWriteToFilePolicy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldWriteToFilePolicy, newWriteToFilePolicy);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setWriteToFilePolicy(WriteToFilePolicy newWriteToFilePolicy) {
		if (newWriteToFilePolicy != writeToFilePolicy) {
			NotificationChain msgs = null;
			if (writeToFilePolicy != null)
				msgs = ((InternalEObject)writeToFilePolicy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newWriteToFilePolicy != null)
				msgs = ((InternalEObject)newWriteToFilePolicy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetWriteToFilePolicy(newWriteToFilePolicy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newWriteToFilePolicy, newWriteToFilePolicy));
	}

	@Override
	public QName getOutputHeadersQName() {
		return outputHeadersQName;
	}

	@Override
	public void setOutputHeadersQName(QName newOutputHeadersQName) {
		QName oldOutputHeadersQName = outputHeadersQName;
		outputHeadersQName = newOutputHeadersQName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputHeadersQName, outputHeadersQName));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getHttpParameters()).basicRemove(otherEnd, msgs);
			case 4:
				return basicSetWriteToFilePolicy(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getHttpParameters();
		case 1:
			if (resolve) return getOutputHeaders();
			return basicGetOutputHeaders();
		case 2:
			if (resolve) return getOutputHeadersType();
			return basicGetOutputHeadersType();
		case 3:
			return isWriteToFile();
		case 4:
			return getWriteToFilePolicy();
		case 5:
			return getOutputHeadersQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0: {
				getHttpParameters().clear();
				getHttpParameters().addAll((Collection<? extends HTTPParameter>)newValue);
				return;
			}
		case 1:
			setOutputHeaders((XSDElementDeclaration)newValue);
			return;
		case 2:
			setOutputHeadersType((XSDTypeDefinition)newValue);
			return;
		case 3:
			setWriteToFile((Boolean)newValue);
			return;
		case 4:
			setWriteToFilePolicy((WriteToFilePolicy)newValue);
			return;
		case 5:
			setOutputHeadersQName((QName)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getHttpParameters().clear();
				return;
		case 1:
			setOutputHeaders((XSDElementDeclaration)null);
			return;
		case 2:
			setOutputHeadersType((XSDTypeDefinition)null);
			return;
		case 3:
			setWriteToFile(WRITE_TO_FILE_EDEFAULT);
			return;
		case 4:
			setWriteToFilePolicy((WriteToFilePolicy)null);
			return;
		case 5:
			setOutputHeadersQName(OUTPUT_HEADERS_QNAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return httpParameters != null && !httpParameters.isEmpty();
		case 1:
			return outputHeaders != null;
		case 2:
			return outputHeadersType != null;
		case 3:
			return writeToFile != WRITE_TO_FILE_EDEFAULT;
		case 4:
			return writeToFilePolicy != null;
		case 5:
			return OUTPUT_HEADERS_QNAME_EDEFAULT == null ? outputHeadersQName != null : !OUTPUT_HEADERS_QNAME_EDEFAULT.equals(outputHeadersQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (writeToFile: ");
		result.append(writeToFile);
		result.append(", outputHeadersQName: ");
		result.append(outputHeadersQName);
		result.append(')');
		return result.toString();
	}

} //HTTPCommonConfigImpl
