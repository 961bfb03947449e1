/*
 * Stores four optional string settings of a queue-based model object (data queue, source type,
 * source file and source member) on top of whatever AbstractObjectImpl holds. Each setter stores
 * the new value and, when EMF reports that notification is required, sends a SET notification
 * carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map this
 * class's feature IDs to those accessors and pass every other ID to the superclass. Generic EMF
 * code and typed callers therefore reach the same fields. All four defaults are null, so unsetting
 * stores null and a feature counts as set exactly when its field is non-null.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>AbstractQueueObject</b></em>'. */
public class AbstractQueueObjectImpl extends AbstractObjectImpl implements AbstractQueueObject {
	/**
	 * Null default for dataQueue. eUnset writes it back and eIsSet compares against it, and the
	 * other three defaults below play the same role for their fields.
	 */
	protected static final String DATA_QUEUE_EDEFAULT = null;

	protected String dataQueue = DATA_QUEUE_EDEFAULT;

	protected static final String SOURCE_TYPE_EDEFAULT = null;

	protected String sourceType = SOURCE_TYPE_EDEFAULT;

	protected static final String SOURCE_FILE_EDEFAULT = null;

	protected String sourceFile = SOURCE_FILE_EDEFAULT;

	protected static final String SOURCE_MEMBER_EDEFAULT = null;

	protected String sourceMember = SOURCE_MEMBER_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can call it directly.
	 */
	protected AbstractQueueObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Tells EMF which EClass describes this object, so reflective access by feature ID is
		// resolved against the queue-object class.
		return As400Package.Literals.ABSTRACT_QUEUE_OBJECT;
	}

	public String getDataQueue() {
		return dataQueue;
	}

	public void setDataQueue(String newValue) {
		// The old value is read before the assignment so the notification can report both values.
		// There is no equality check, so setting the same value again still notifies. For example,
		// setting "Q1" twice sends SET with old "Q1" and new "Q1" the second time.
		String old = dataQueue;
		dataQueue = newValue;
		// The notification object is only built when eNotificationRequired is true, so a set with
		// no listeners does no extra work.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE, old, dataQueue));
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String newValue) {
		String old = sourceType;
		sourceType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE, old, sourceType));
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String newValue) {
		String old = sourceFile;
		sourceFile = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_FILE, old, sourceFile));
	}

	public String getSourceMember() {
		return sourceMember;
	}

	public void setSourceMember(String newValue) {
		String old = sourceMember;
		sourceMember = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER, old, sourceMember));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs not matched here fall through to AbstractObjectImpl. The resolve and coreType flags
		// are ignored for these plain string features.
		switch (featureID) {
			case As400Package.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE:
				return getDataQueue();
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE:
				return getSourceType();
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_FILE:
				return getSourceFile();
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER:
				return getSourceMember();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case As400Package.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE:
				// The cast throws ClassCastException for a non-String value, while null passes the
				// cast and clears the field.
				setDataQueue((String) newValue);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE:
				setSourceType((String) newValue);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_FILE:
				setSourceFile((String) newValue);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER:
				setSourceMember((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so listeners receive a SET notification with new
		// value null rather than an UNSET notification.
		switch (featureID) {
			case As400Package.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE:
				setDataQueue(DATA_QUEUE_EDEFAULT);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE:
				setSourceType(SOURCE_TYPE_EDEFAULT);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_FILE:
				setSourceFile(SOURCE_FILE_EDEFAULT);
				return;
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER:
				setSourceMember(SOURCE_MEMBER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case As400Package.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE:
				// With a null default this reduces to dataQueue != null. The equals branch would
				// only be taken if the default were changed to a non-null value.
				return DATA_QUEUE_EDEFAULT == null ? dataQueue != null : !DATA_QUEUE_EDEFAULT.equals(dataQueue);
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_TYPE:
				return SOURCE_TYPE_EDEFAULT == null ? sourceType != null : !SOURCE_TYPE_EDEFAULT.equals(sourceType);
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_FILE:
				return SOURCE_FILE_EDEFAULT == null ? sourceFile != null : !SOURCE_FILE_EDEFAULT.equals(sourceFile);
			case As400Package.ABSTRACT_QUEUE_OBJECT__SOURCE_MEMBER:
				return SOURCE_MEMBER_EDEFAULT == null ? sourceMember != null : !SOURCE_MEMBER_EDEFAULT.equals(sourceMember);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy gets only the superclass text, without the attribute list.
		if (eIsProxy()) return super.toString();

		// Appends to the superclass text. For example, dataQueue "Q1" with the other three null
		// gives "... (dataQueue: Q1, sourceType: null, sourceFile: null, sourceMember: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dataQueue: ");
		result.append(dataQueue);
		result.append(", sourceType: ");
		result.append(sourceType);
		result.append(", sourceFile: ");
		result.append(sourceFile);
		result.append(", sourceMember: ");
		result.append(sourceMember);
		result.append(')');
		return result.toString();
	}
}
