package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Holds the three attributes that every activity shares; subclasses add their own from feature ID
 * 3 on.
 */
public class BaseImpl extends EObjectImpl implements Base {

	protected BaseImpl(){
		super();
	}

	protected EClass eStaticClass(){
		return Amazons3Package.Literals.BASE;
	}

	/**
	 *
	 * The default value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 */
	protected static final String SERVICE_NAME_EDEFAULT=null;

	/**
	 *
	 * The cached value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 */
	protected String serviceName=SERVICE_NAME_EDEFAULT;

	/**
	 *
	 * Returns the value of the 'Service Name' attribute.
	 *
	 * @return the value of the 'Service Name' attribute.
	 */
	public String getServiceName(){
		return serviceName;
	}

	/**
	 *
	 * Sets the value of the '{@link Base#getServiceName() <em>Service Name</em>}' attribute.
	 */
	public void setServiceName(String newServiceName){
		// The old value is captured first so the notification carries both. It is sent even when
		// the value did not change, but only when listeners are attached.
		String oldServiceName=serviceName;
		serviceName=newServiceName;
		if (eNotificationRequired()) {
			// 0 is this attribute's feature ID and must match its position in Base.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServiceName, serviceName));
		}
	}

	/**
	 *
	 * The default value of the '{@link #getBucketName() <em>Bucket Name</em>}' attribute.
	 */
	protected static final String BUCKET_NAME_EDEFAULT=null;

	/**
	 *
	 * The cached value of the '{@link #getBucketName() <em>Bucket Name</em>}' attribute.
	 */
	protected String bucketName=BUCKET_NAME_EDEFAULT;

	/**
	 *
	 * Returns the value of the 'Bucket Name' attribute.
	 *
	 * @return the value of the 'Bucket Name' attribute.
	 */
	public String getBucketName(){
		return bucketName;
	}

	/**
	 *
	 * Sets the value of the '{@link Base#getBucketName() <em>Bucket Name</em>}' attribute.
	 */
	public void setBucketName(String newBucketName){
		String oldBucketName=bucketName;
		bucketName=newBucketName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBucketName, bucketName));
		}
	}

	
	/**
	 *
	 * The default value of the '{@link #getAmazonS3Configuration() <em>amazonS3Configuration</em>}' attribute.
	 */
	protected static final String AMAZON_S3_CONFIGURATION_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getAmazonS3Configuration() <em>amazonS3Configuration</em>}' attribute.
	 */
	protected String amazonS3Configuration = AMAZON_S3_CONFIGURATION_EDEFAULT;

	
	/**
	 *
	 * Returns the value of the 'amazonS3Configuration' attribute.
	 *
	 * @return the value of the 'amazonS3Configuration' attribute.
	 */
	public String getAmazonS3Configuration(){
		return amazonS3Configuration;
	}

	/**
	 *
	 * Sets the value of the '{@link Base#getAmazonS3Configuration() <em>amazonS3Configuration</em>}' attribute.
	 */
	public void setAmazonS3Configuration(String newAmazonS3Configuration){
		String oldAmazonS3Configuration=amazonS3Configuration;
		amazonS3Configuration=newAmazonS3Configuration;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAmazonS3Configuration, amazonS3Configuration));
		}
	}

	@Override
	public Object eGet(int featureID,boolean resolve,boolean coreType){
		// Unknown IDs go to super; subclasses handle their own IDs first and delegate the rest
		// here.
		switch (featureID){
		case 0:
			return getServiceName();
		case 1:
			return getBucketName();
		case 2:
			return getAmazonS3Configuration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID,Object newValue){
		switch (featureID){
		case 0:
			setServiceName((String)newValue);
			return;
		case 1:
			setBucketName((String)newValue);
			return;
		case 2:
			setAmazonS3Configuration((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){
		switch (featureID){
		case 0:
			// Unset restores the defaults: null for the first two attributes and "" for the
			// configuration.
			setServiceName(SERVICE_NAME_EDEFAULT);
			return;
		case 1:
			setBucketName(BUCKET_NAME_EDEFAULT);
			return;
		case 2:
			setAmazonS3Configuration(AMAZON_S3_CONFIGURATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){
		switch (featureID){
		case 0:
			// With a null default, "set" means non-null.
			return SERVICE_NAME_EDEFAULT==null ? serviceName!=null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
		case 1:
			return BUCKET_NAME_EDEFAULT==null ? bucketName!=null : !BUCKET_NAME_EDEFAULT.equals(bucketName);
		case 2:
			// The default is "", so null counts as set while "" does not; after eUnset(2) this
			// returns false.
			return AMAZON_S3_CONFIGURATION_EDEFAULT==null ? amazonS3Configuration!=null : !AMAZON_S3_CONFIGURATION_EDEFAULT.equals(amazonS3Configuration);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString(){
		// A proxy prints only what the superclass gives, without field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result=new StringBuffer(super.toString());
		result.append(" (serviceName: "); //$NON-NLS-1$
		result.append(serviceName);
		result.append(", bucketName: "); //$NON-NLS-1$
		result.append(bucketName);
		result.append(", AmazonS3Configuration: "); //$NON-NLS-1$
		result.append(amazonS3Configuration);
		result.append(')');
		return result.toString();
	}

} //BaseImpl
