package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.BindingImpl;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.ExtensibleObject;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>SOAP Binding</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getExtendedAttributes <em>Extended Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getSoapVersion <em>Soap Version</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getPortTypeQName <em>Port Type QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getTransportBindingType <em>Transport Binding Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getBindingType <em>Binding Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getAttachmentStyle <em>Attachment Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getModelVersion <em>Model Version</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getPersistenceConfiguration <em>Persistence Configuration</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getPortTypeWSDLLocation <em>Port Type WSDL Location</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getInboundConfiguration <em>Inbound Configuration</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getOperationConfiguration <em>Operation Configuration</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPBindingImpl#getOutboundConfiguration <em>Outbound Configuration</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class SOAPBindingImpl extends BindingImpl implements SOAPBinding {
	/**
	 * The cached value of the '{@link #getExtendedAttributes() <em>Extended Attributes</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExtendedAttributes()
	 * @generated
	 * @ordered
	 */
	protected EList<ExtendedAttribute> extendedAttributes;
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String		DESCRIPTION_EDEFAULT		= null;
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String					description					= DESCRIPTION_EDEFAULT;
	/**
	 * The default value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected static final String		TARGET_NAMESPACE_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected String					targetNamespace				= TARGET_NAMESPACE_EDEFAULT;
	/**
	 * The default value of the '{@link #getSoapVersion() <em>Soap Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSoapVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String		SOAP_VERSION_EDEFAULT		= "1.1";
	/**
	 * The cached value of the '{@link #getSoapVersion() <em>Soap Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSoapVersion()
	 * @generated
	 * @ordered
	 */
	protected String					soapVersion					= SOAP_VERSION_EDEFAULT;
	/**
	 * The default value of the '{@link #getPortTypeQName() <em>Port Type QName</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortTypeQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName		PORT_TYPE_QNAME_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getPortTypeQName() <em>Port Type QName</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortTypeQName()
	 * @generated
	 * @ordered
	 */
	protected QName						portTypeQName				= PORT_TYPE_QNAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getTransportBindingType() <em>Transport Binding Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTransportBindingType()
	 * @generated
	 * @ordered
	 */
	protected static final String		TRANSPORT_BINDING_TYPE_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getTransportBindingType() <em>Transport Binding Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTransportBindingType()
	 * @generated
	 * @ordered
	 */
	protected String							transportBindingType		= TRANSPORT_BINDING_TYPE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getBindingType() <em>Binding Type</em>}' containment reference.  <!--
	 * begin-user-doc -->  <!-- end-user-doc -->
	 * 
	 * @see #getBindingType()
	 * @generated
	 * @ordered
	 */
	protected BindingType						bindingType;
	/**
	 * The cached value of the '{@link #getInboundConfiguration() <em>Inbound Configuration</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInboundConfiguration()
	 * @generated
	 * @ordered
	 */
	protected TransportConfiguration			inboundConfiguration;
	/**
	 * The cached value of the '{@link #getOperationConfiguration() <em>Operation Configuration</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperationConfiguration()
	 * @generated
	 * @ordered
	 */
	protected EList<SOAPOperationConfiguration>	operationConfiguration;
	/**
	 * The cached value of the '{@link #getOutboundConfiguration() <em>Outbound Configuration</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOutboundConfiguration()
	 * @generated
	 * @ordered
	 */
	protected TransportConfiguration			outboundConfiguration;
	/**
	 * The default value of the '{@link #getAttachmentStyle() <em>Attachment Style</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAttachmentStyle()
	 * @generated
	 * @ordered
	 */
	protected static final String		ATTACHMENT_STYLE_EDEFAULT	= "";
	/**
	 * The cached value of the '{@link #getAttachmentStyle() <em>Attachment Style</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAttachmentStyle()
	 * @generated
	 * @ordered
	 */
	protected String					attachmentStyle				= ATTACHMENT_STYLE_EDEFAULT;
	/**
	 * The default value of the '{@link #getModelVersion() <em>Model Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getModelVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String		MODEL_VERSION_EDEFAULT		= null;
	/**
	 * The cached value of the '{@link #getModelVersion() <em>Model Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getModelVersion()
	 * @generated
	 * @ordered
	 */
	protected String							modelVersion				= MODEL_VERSION_EDEFAULT;
	/**
	 * The cached value of the '{@link #getPersistenceConfiguration() <em>Persistence Configuration</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPersistenceConfiguration()
	 * @generated
	 * @ordered
	 */
	protected AttachmentPersistenceConfiguration	persistenceConfiguration;
	/**
	 * The default value of the '{@link #getPortTypeWSDLLocation() <em>Port Type WSDL Location</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortTypeWSDLLocation()
	 * @generated
	 * @ordered
	 */
	protected static final String		PORT_TYPE_WSDL_LOCATION_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getPortTypeWSDLLocation() <em>Port Type WSDL Location</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortTypeWSDLLocation()
	 * @generated
	 * @ordered
	 */
	protected String					portTypeWSDLLocation				= PORT_TYPE_WSDL_LOCATION_EDEFAULT;

	protected SOAPBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_BINDING;
	}

	@Override
	public EList<ExtendedAttribute> getExtendedAttributes() {
		if (extendedAttributes == null) {
			extendedAttributes = new EObjectContainmentEList<ExtendedAttribute>(ExtendedAttribute.class, this, 6);
		}
		return extendedAttributes;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDescription, description));
	}

	@Override
	public String getTargetNamespace() {
		return targetNamespace;
	}

	@Override
	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTargetNamespace,
					targetNamespace));
	}

	@Override
	public String getSoapVersion() {
		return soapVersion;
	}

	@Override
	public void setSoapVersion(String newSoapVersion) {
		String oldSoapVersion = soapVersion;
		soapVersion = newSoapVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSoapVersion, soapVersion));
	}

	@Override
	public QName getPortTypeQName() {
		return portTypeQName;
	}

	@Override
	public void setPortTypeQName(QName newPortTypeQName) {
		QName oldPortTypeQName = portTypeQName;
		portTypeQName = newPortTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPortTypeQName, portTypeQName));
	}

	@Override
	public String getTransportBindingType() {
		return transportBindingType;
	}

	@Override
	public void setTransportBindingType(String newTransportBindingType) {
		String oldTransportBindingType = transportBindingType;
		transportBindingType = newTransportBindingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldTransportBindingType,
					transportBindingType));
	}

	@Override
	public BindingType getBindingType() {
		return bindingType;
	}

	public NotificationChain basicSetBindingType(BindingType newBindingType, NotificationChain msgs) {
		BindingType oldBindingType = bindingType;
		bindingType = newBindingType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldBindingType,
					newBindingType);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setBindingType(BindingType newBindingType) {
		if (newBindingType != bindingType) {
			NotificationChain msgs = null;
			if (bindingType != null)
				msgs = ((InternalEObject) bindingType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newBindingType != null)
				msgs = ((InternalEObject) newBindingType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetBindingType(newBindingType, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newBindingType, newBindingType));
	}

	@Override
	public String getAttachmentStyle() {
		return attachmentStyle;
	}

	@Override
	public void setAttachmentStyle(String newAttachmentStyle) {
		String oldAttachmentStyle = attachmentStyle;
		attachmentStyle = newAttachmentStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAttachmentStyle, attachmentStyle));
	}

	@Override
	public String getModelVersion() {
		return modelVersion;
	}

	@Override
	public void setModelVersion(String newModelVersion) {
		String oldModelVersion = modelVersion;
		modelVersion = newModelVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldModelVersion, modelVersion));
	}

	@Override
	public AttachmentPersistenceConfiguration getPersistenceConfiguration() {
		return persistenceConfiguration;
	}

	public NotificationChain basicSetPersistenceConfiguration(AttachmentPersistenceConfiguration newPersistenceConfiguration, NotificationChain msgs) {
		AttachmentPersistenceConfiguration oldPersistenceConfiguration = persistenceConfiguration;
		persistenceConfiguration = newPersistenceConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18,
					oldPersistenceConfiguration, newPersistenceConfiguration);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setPersistenceConfiguration(AttachmentPersistenceConfiguration newPersistenceConfiguration) {
		if (newPersistenceConfiguration != persistenceConfiguration) {
			NotificationChain msgs = null;
			if (persistenceConfiguration != null)
				msgs = ((InternalEObject) persistenceConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 18, null, msgs);
			if (newPersistenceConfiguration != null)
				msgs = ((InternalEObject) newPersistenceConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 18, null, msgs);
			msgs = basicSetPersistenceConfiguration(newPersistenceConfiguration, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newPersistenceConfiguration,
					newPersistenceConfiguration));
	}

	@Override
	public String getPortTypeWSDLLocation() {
		return portTypeWSDLLocation;
	}

	@Override
	public void setPortTypeWSDLLocation(String newPortTypeWSDLLocation) {
		String oldPortTypeWSDLLocation = portTypeWSDLLocation;
		portTypeWSDLLocation = newPortTypeWSDLLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldPortTypeWSDLLocation,
					portTypeWSDLLocation));
	}

	@Override
	public TransportConfiguration getInboundConfiguration() {
		return inboundConfiguration;
	}

	public NotificationChain basicSetInboundConfiguration(TransportConfiguration newInboundConfiguration, NotificationChain msgs) {
		TransportConfiguration oldInboundConfiguration = inboundConfiguration;
		inboundConfiguration = newInboundConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13,
					oldInboundConfiguration, newInboundConfiguration);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setInboundConfiguration(TransportConfiguration newInboundConfiguration) {
		if (newInboundConfiguration != inboundConfiguration) {
			NotificationChain msgs = null;
			if (inboundConfiguration != null)
				msgs = ((InternalEObject) inboundConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13,
						null, msgs);
			if (newInboundConfiguration != null)
				msgs = ((InternalEObject) newInboundConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13,
						null, msgs);
			msgs = basicSetInboundConfiguration(newInboundConfiguration, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newInboundConfiguration,
					newInboundConfiguration));
	}

	@Override
	public EList<SOAPOperationConfiguration> getOperationConfiguration() {
		if (operationConfiguration == null) {
			operationConfiguration = new EObjectContainmentEList<SOAPOperationConfiguration>(SOAPOperationConfiguration.class, this,
					14);
		}
		return operationConfiguration;
	}

	@Override
	public TransportConfiguration getOutboundConfiguration() {
		return outboundConfiguration;
	}

	public NotificationChain basicSetOutboundConfiguration(TransportConfiguration newOutboundConfiguration, NotificationChain msgs) {
		TransportConfiguration oldOutboundConfiguration = outboundConfiguration;
		outboundConfiguration = newOutboundConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15,
					oldOutboundConfiguration, newOutboundConfiguration);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setOutboundConfiguration(TransportConfiguration newOutboundConfiguration) {
		if (newOutboundConfiguration != outboundConfiguration) {
			NotificationChain msgs = null;
			if (outboundConfiguration != null)
				msgs = ((InternalEObject) outboundConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 15, null, msgs);
			if (newOutboundConfiguration != null)
				msgs = ((InternalEObject) newOutboundConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 15, null, msgs);
			msgs = basicSetOutboundConfiguration(newOutboundConfiguration, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newOutboundConfiguration,
					newOutboundConfiguration));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 6:
			return ((InternalEList<?>) getExtendedAttributes()).basicRemove(otherEnd, msgs);
		case 12:
			return basicSetBindingType(null, msgs);
		case 18:
			return basicSetPersistenceConfiguration(null, msgs);
		case 13:
			return basicSetInboundConfiguration(null, msgs);
		case 14:
			return ((InternalEList<?>) getOperationConfiguration()).basicRemove(otherEnd, msgs);
		case 15:
			return basicSetOutboundConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 6:
			return getExtendedAttributes();
		case 7:
			return getDescription();
		case 8:
			return getTargetNamespace();
		case 9:
			return getSoapVersion();
		case 10:
			return getPortTypeQName();
		case 11:
			return getTransportBindingType();
		case 12:
			return getBindingType();
		case 16:
			return getAttachmentStyle();
		case 17:
			return getModelVersion();
		case 18:
			return getPersistenceConfiguration();
		case 19:
			return getPortTypeWSDLLocation();
		case 13:
			return getInboundConfiguration();
		case 14:
			return getOperationConfiguration();
		case 15:
			return getOutboundConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 6:
			getExtendedAttributes().clear();
			getExtendedAttributes().addAll((Collection<? extends ExtendedAttribute>) newValue);
			return;
		case 7:
			setDescription((String) newValue);
			return;
		case 8:
			setTargetNamespace((String) newValue);
			return;
		case 9:
			setSoapVersion((String) newValue);
			return;
		case 10:
			setPortTypeQName((QName) newValue);
			return;
		case 11:
			setTransportBindingType((String) newValue);
			return;
		case 12:
			setBindingType((BindingType) newValue);
			return;
		case 16:
			setAttachmentStyle((String) newValue);
			return;
		case 17:
			setModelVersion((String) newValue);
			return;
		case 18:
			setPersistenceConfiguration((AttachmentPersistenceConfiguration) newValue);
			return;
		case 19:
			setPortTypeWSDLLocation((String) newValue);
			return;
		case 13:
			setInboundConfiguration((TransportConfiguration) newValue);
			return;
		case 14:
			getOperationConfiguration().clear();
			getOperationConfiguration().addAll((Collection<? extends SOAPOperationConfiguration>) newValue);
			return;
		case 15:
			setOutboundConfiguration((TransportConfiguration) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 6:
			getExtendedAttributes().clear();
			return;
		case 7:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 8:
			setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
			return;
		case 9:
			setSoapVersion(SOAP_VERSION_EDEFAULT);
			return;
		case 10:
			setPortTypeQName(PORT_TYPE_QNAME_EDEFAULT);
			return;
		case 11:
			setTransportBindingType(TRANSPORT_BINDING_TYPE_EDEFAULT);
			return;
		case 12:
			setBindingType((BindingType) null);
			return;
		case 16:
			setAttachmentStyle(ATTACHMENT_STYLE_EDEFAULT);
			return;
		case 17:
			setModelVersion(MODEL_VERSION_EDEFAULT);
			return;
		case 18:
			setPersistenceConfiguration((AttachmentPersistenceConfiguration) null);
			return;
		case 19:
			setPortTypeWSDLLocation(PORT_TYPE_WSDL_LOCATION_EDEFAULT);
			return;
		case 13:
			setInboundConfiguration((TransportConfiguration) null);
			return;
		case 14:
			getOperationConfiguration().clear();
			return;
		case 15:
			setOutboundConfiguration((TransportConfiguration) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 6:
			return extendedAttributes != null && !extendedAttributes.isEmpty();
		case 7:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case 8:
			return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
		case 9:
			return SOAP_VERSION_EDEFAULT == null ? soapVersion != null : !SOAP_VERSION_EDEFAULT.equals(soapVersion);
		case 10:
			return PORT_TYPE_QNAME_EDEFAULT == null ? portTypeQName != null : !PORT_TYPE_QNAME_EDEFAULT.equals(portTypeQName);
		case 11:
			return TRANSPORT_BINDING_TYPE_EDEFAULT == null ? transportBindingType != null : !TRANSPORT_BINDING_TYPE_EDEFAULT.equals(transportBindingType);
		case 12:
			return bindingType != null;
		case 16:
			return ATTACHMENT_STYLE_EDEFAULT == null ? attachmentStyle != null : !ATTACHMENT_STYLE_EDEFAULT.equals(attachmentStyle);
		case 17:
			return MODEL_VERSION_EDEFAULT == null ? modelVersion != null : !MODEL_VERSION_EDEFAULT.equals(modelVersion);
		case 18:
			return persistenceConfiguration != null;
		case 19:
			return PORT_TYPE_WSDL_LOCATION_EDEFAULT == null ? portTypeWSDLLocation != null : !PORT_TYPE_WSDL_LOCATION_EDEFAULT.equals(portTypeWSDLLocation);
		case 13:
			return inboundConfiguration != null;
		case 14:
			return operationConfiguration != null && !operationConfiguration.isEmpty();
		case 15:
			return outboundConfiguration != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == ExtensibleObject.class) {
			switch (derivedFeatureID) {
			case 6:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == ExtensibleObject.class) {
			switch (baseFeatureID) {
			case 0:
				return 6;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(", soapVersion: ");
		result.append(soapVersion);
		result.append(", portTypeQName: ");
		result.append(portTypeQName);
		result.append(", transportBindingType: ");
		result.append(transportBindingType);
		result.append(", attachmentStyle: ");
		result.append(attachmentStyle);
		result.append(", modelVersion: ");
		result.append(modelVersion);
		result.append(", portTypeWSDLLocation: ");
		result.append(portTypeWSDLLocation);
		result.append(')');
		return result.toString();
	}

}
