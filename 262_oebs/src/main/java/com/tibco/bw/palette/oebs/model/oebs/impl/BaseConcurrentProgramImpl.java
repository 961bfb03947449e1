/*
 * Holds one model object's settings as an EMF object: eleven plain attributes (four strings, five
 * flags, two integers) and two owned references to a details object and a configuration object.
 * Each setter stores the new value and, when listeners are attached, sends a SET notification
 * tagged with that feature's ID from 1 to 13. The reflective methods eGet, eSet, eUnset and eIsSet
 * map those same IDs to the typed accessors and pass any other ID to SharedResourceConfigImpl. The
 * two reference setters also update the referenced objects' inverse side, collecting all
 * notifications in one chain that is sent at the end.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Base Concurrent Program</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getLanguage <em>Language</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getConcurrentProgramName <em>Concurrent Program Name
 * </em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getResponsibilityName <em>Responsibility Name</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getUserName <em>User Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#isConcurrentResponse <em>Concurrent Response</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#isConcurrentTransaction <em>Concurrent Transaction
 * </em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#isSynchronousResponse <em>Synchronous Response</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#isUsingCompatibleRequestParameters <em>Using Compatible
 * Request Parameters</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getIntervalTime <em>Interval Time</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getWaitForRequestTime <em>Wait For Request Time</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#isShowConcurrentProgramDetails <em>Show Concurrent
 * Program Details</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getConcurrentProgramDetailsRef <em>Concurrent Program
 * Details Ref</em>}</li>
 * <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseConcurrentProgramImpl#getConcurrentProgramConfigurationRef <em>Concurrent
 * Program Configuration Ref</em>}</li>
 * </ul>
 */
public class BaseConcurrentProgramImpl extends SharedResourceConfigImpl implements BaseConcurrentProgram {
	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * 
	 * @see #getLanguage()
	 */
	protected static final String LANGUAGE_EDEFAULT = "AMERICAN";

	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * 
	 * @see #getLanguage()
	 */
	protected String language = LANGUAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConcurrentProgramName() <em>Concurrent Program Name</em>}' attribute.
	 * 
	 * @see #getConcurrentProgramName()
	 */
	protected static final String CONCURRENT_PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConcurrentProgramName() <em>Concurrent Program Name</em>}' attribute.
	 * 
	 * @see #getConcurrentProgramName()
	 */
	protected String concurrentProgramName = CONCURRENT_PROGRAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getResponsibilityName() <em>Responsibility Name</em>}' attribute.
	 * 
	 * @see #getResponsibilityName()
	 */
	protected static final String RESPONSIBILITY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponsibilityName() <em>Responsibility Name</em>}' attribute.
	 * 
	 * @see #getResponsibilityName()
	 */
	protected String responsibilityName = RESPONSIBILITY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * 
	 * @see #getUserName()
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * 
	 * @see #getUserName()
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isConcurrentResponse() <em>Concurrent Response</em>}' attribute.
	 * 
	 * @see #isConcurrentResponse()
	 */
	protected static final boolean CONCURRENT_RESPONSE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isConcurrentResponse() <em>Concurrent Response</em>}' attribute.
	 * 
	 * @see #isConcurrentResponse()
	 */
	protected boolean concurrentResponse = CONCURRENT_RESPONSE_EDEFAULT;

	/**
	 * The default value of the '{@link #isConcurrentTransaction() <em>Concurrent Transaction</em>}' attribute.
	 * 
	 * @see #isConcurrentTransaction()
	 */
	protected static final boolean CONCURRENT_TRANSACTION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isConcurrentTransaction() <em>Concurrent Transaction</em>}' attribute.
	 * 
	 * @see #isConcurrentTransaction()
	 */
	protected boolean concurrentTransaction = CONCURRENT_TRANSACTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSynchronousResponse() <em>Synchronous Response</em>}' attribute.
	 * 
	 * @see #isSynchronousResponse()
	 */
	protected static final boolean SYNCHRONOUS_RESPONSE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSynchronousResponse() <em>Synchronous Response</em>}' attribute.
	 * 
	 * @see #isSynchronousResponse()
	 */
	protected boolean synchronousResponse = SYNCHRONOUS_RESPONSE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUsingCompatibleRequestParameters() <em>Using Compatible Request Parameters</em>}'
	 * attribute.
	 * 
	 * @see #isUsingCompatibleRequestParameters()
	 */
	protected static final boolean USING_COMPATIBLE_REQUEST_PARAMETERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUsingCompatibleRequestParameters() <em>Using Compatible Request Parameters</em>}'
	 * attribute.
	 * 
	 * @see #isUsingCompatibleRequestParameters()
	 */
	protected boolean usingCompatibleRequestParameters = USING_COMPATIBLE_REQUEST_PARAMETERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntervalTime() <em>Interval Time</em>}' attribute.
	 * 
	 * @see #getIntervalTime()
	 */
	protected static final int INTERVAL_TIME_EDEFAULT = 15;

	/**
	 * The cached value of the '{@link #getIntervalTime() <em>Interval Time</em>}' attribute.
	 * 
	 * @see #getIntervalTime()
	 */
	protected int intervalTime = INTERVAL_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWaitForRequestTime() <em>Wait For Request Time</em>}' attribute.
	 * 
	 * @see #getWaitForRequestTime()
	 */
	protected static final int WAIT_FOR_REQUEST_TIME_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWaitForRequestTime() <em>Wait For Request Time</em>}' attribute.
	 * 
	 * @see #getWaitForRequestTime()
	 */
	protected int waitForRequestTime = WAIT_FOR_REQUEST_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowConcurrentProgramDetails() <em>Show Concurrent Program Details</em>}' attribute.
	 * 
	 * @see #isShowConcurrentProgramDetails()
	 */
	protected static final boolean SHOW_CONCURRENT_PROGRAM_DETAILS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowConcurrentProgramDetails() <em>Show Concurrent Program Details</em>}' attribute.
	 * 
	 * @see #isShowConcurrentProgramDetails()
	 */
	protected boolean showConcurrentProgramDetails = SHOW_CONCURRENT_PROGRAM_DETAILS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConcurrentProgramDetailsRef() <em>Concurrent Program Details Ref</em>}' reference.
	 * 
	 * @see #getConcurrentProgramDetailsRef()
	 */
	protected ConcurrentProgramDetails concurrentProgramDetailsRef;

	/**
	 * The cached value of the '{@link #getConcurrentProgramConfigurationRef() <em>Concurrent Program Configuration Ref</em>}'
	 * reference.
	 * 
	 * @see #getConcurrentProgramConfigurationRef()
	 */
	protected ConcurrentProgramConfiguration concurrentProgramConfigurationRef;

	/**
	 * Protected, so only subclasses and classes in this package can create instances. Every field
	 * already holds its default from its initializer, so a new object reads as language
	 * "AMERICAN", intervalTime 15, three flags true and both references null.
	 */
	protected BaseConcurrentProgramImpl() {
		super();
	}

	/**
	 * Returns the metaclass that EMF uses to look up this object's features; the numeric feature
	 * IDs hard-coded in the setters and the reflective switches below have to match that
	 * metaclass's numbering.
	 */
	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.BASE_CONCURRENT_PROGRAM;
	}

	/**
	 * Returns the stored value as is, which is "AMERICAN" until a setter or eUnset changes it.
	 */
	@Override
	public String getLanguage() {
		return language;
	}

	/**
	 * Assigns without checking the old value, so setting the same string again still sends a
	 * notification. Null is accepted, and afterwards eIsSet(1) reports true because the default is
	 * non-null.
	 */
	@Override
	public void setLanguage(String newLanguage) {
		String oldLanguage = language;
		language = newLanguage;
		// Builds the notification only when delivery is on and adapters are attached; with no
		// listeners the setter is a plain field write.
		if (eNotificationRequired()) {
			// ID 1 here must equal case 1 in eGet, eSet, eUnset and eIsSet, or listeners would
			// receive a feature that does not match the value that changed.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLanguage,
					language));
		}
	}

	@Override
	public String getConcurrentProgramName() {
		return concurrentProgramName;
	}

	/**
	 * Same pattern as setLanguage, with feature ID 2. The default is null, so any non-null name,
	 * the empty string included, counts as set.
	 */
	@Override
	public void setConcurrentProgramName(String newConcurrentProgramName) {
		String oldConcurrentProgramName = concurrentProgramName;
		concurrentProgramName = newConcurrentProgramName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldConcurrentProgramName, concurrentProgramName));
		}
	}

	@Override
	public String getResponsibilityName() {
		return responsibilityName;
	}

	/**
	 * Stores the value and notifies with feature ID 3; the default is null, so eIsSet(3) is true
	 * exactly when the field is non-null.
	 */
	@Override
	public void setResponsibilityName(String newResponsibilityName) {
		String oldResponsibilityName = responsibilityName;
		responsibilityName = newResponsibilityName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldResponsibilityName, responsibilityName));
		}
	}

	@Override
	public String getUserName() {
		return userName;
	}

	/**
	 * Stores the value and notifies with feature ID 4; like the other string setters it does no
	 * validation and accepts null or empty input.
	 */
	@Override
	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserName,
					userName));
		}
	}

	@Override
	public boolean isConcurrentResponse() {
		return concurrentResponse;
	}

	/**
	 * The old and new values are primitives, so the boolean overload of ENotificationImpl is used
	 * and listeners read them with getOldBooleanValue and getNewBooleanValue.
	 */
	@Override
	public void setConcurrentResponse(boolean newConcurrentResponse) {
		boolean oldConcurrentResponse = concurrentResponse;
		concurrentResponse = newConcurrentResponse;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldConcurrentResponse, concurrentResponse));
		}
	}

	@Override
	public boolean isConcurrentTransaction() {
		return concurrentTransaction;
	}

	/**
	 * Flag with default true under feature ID 6; writing true again still sends a notification
	 * even though nothing changed.
	 */
	@Override
	public void setConcurrentTransaction(boolean newConcurrentTransaction) {
		boolean oldConcurrentTransaction = concurrentTransaction;
		concurrentTransaction = newConcurrentTransaction;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldConcurrentTransaction, concurrentTransaction));
		}
	}

	@Override
	public boolean isSynchronousResponse() {
		return synchronousResponse;
	}

	/**
	 * Flag with default true under feature ID 7; eUnset(7) puts it back to true, not false.
	 */
	@Override
	public void setSynchronousResponse(boolean newSynchronousResponse) {
		boolean oldSynchronousResponse = synchronousResponse;
		synchronousResponse = newSynchronousResponse;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldSynchronousResponse, synchronousResponse));
		}
	}

	@Override
	public boolean isUsingCompatibleRequestParameters() {
		return usingCompatibleRequestParameters;
	}

	/**
	 * The only one of the five flags besides showConcurrentProgramDetails whose default is false,
	 * so eIsSet(8) is true only after it is set to true.
	 */
	@Override
	public void setUsingCompatibleRequestParameters(boolean newUsingCompatibleRequestParameters) {
		boolean oldUsingCompatibleRequestParameters = usingCompatibleRequestParameters;
		usingCompatibleRequestParameters = newUsingCompatibleRequestParameters;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldUsingCompatibleRequestParameters,
					usingCompatibleRequestParameters));
		}
	}

	@Override
	public int getIntervalTime() {
		return intervalTime;
	}

	/**
	 * No range check: zero or negative values are stored as given, and any value other than 15
	 * makes eIsSet(9) report true, for example setIntervalTime(30) then eIsSet(9) gives true.
	 */
	@Override
	public void setIntervalTime(int newIntervalTime) {
		int oldIntervalTime = intervalTime;
		intervalTime = newIntervalTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldIntervalTime, intervalTime));
		}
	}

	@Override
	public int getWaitForRequestTime() {
		return waitForRequestTime;
	}

	/**
	 * Default is 0, so eIsSet(10) is false after setWaitForRequestTime(0) even when that call was
	 * explicit; no bound is enforced on the value.
	 */
	@Override
	public void setWaitForRequestTime(int newWaitForRequestTime) {
		int oldWaitForRequestTime = waitForRequestTime;
		waitForRequestTime = newWaitForRequestTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldWaitForRequestTime, waitForRequestTime));
		}
	}

	@Override
	public boolean isShowConcurrentProgramDetails() {
		return showConcurrentProgramDetails;
	}

	/**
	 * Stored and notified under feature ID 11; this flag is not read anywhere else in this class.
	 */
	@Override
	public void setShowConcurrentProgramDetails(boolean newShowConcurrentProgramDetails) {
		boolean oldShowConcurrentProgramDetails = showConcurrentProgramDetails;
		showConcurrentProgramDetails = newShowConcurrentProgramDetails;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldShowConcurrentProgramDetails,
					showConcurrentProgramDetails));
		}
	}

	@Override
	public ConcurrentProgramDetails getConcurrentProgramDetailsRef() {
		return concurrentProgramDetailsRef;
	}

	/**
	 * Changes only this side of the reference: it replaces the field and adds a SET notification
	 * for feature 12 to the chain, but it does not touch the old or new target. Callers that skip
	 * setConcurrentProgramDetailsRef must handle the inverse themselves, as eInverseRemove does.
	 */
	public NotificationChain basicSetConcurrentProgramDetailsRef(ConcurrentProgramDetails newConcurrentProgramDetailsRef,
			NotificationChain msgs) {
		ConcurrentProgramDetails oldConcurrentProgramDetailsRef = concurrentProgramDetailsRef;
		concurrentProgramDetailsRef = newConcurrentProgramDetailsRef;
		if (eNotificationRequired()) {
			// The notification carries the old and new targets so that listeners can see which
			// object was replaced.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					12, oldConcurrentProgramDetailsRef,
					newConcurrentProgramDetailsRef);
			// An ENotificationImpl is itself a NotificationChain, so with no chain passed in the
			// new notification becomes the head; otherwise it is added to the caller's chain and
			// sent when that chain is dispatched.
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		// May return null when no listener needs notifying and the caller passed null, so callers
		// check before dispatching.
		return msgs;
	}

	/**
	 * The full setter for the details reference. It first detaches the old target, then attaches
	 * the new one, then updates the field, and collects every notification in one chain that is
	 * dispatched once at the end.
	 */
	@Override
	public void setConcurrentProgramDetailsRef(ConcurrentProgramDetails newConcurrentProgramDetailsRef) {
		// Objects are compared by identity, not equals, so a different but equal object still goes
		// through the detach and attach steps.
		if (newConcurrentProgramDetailsRef != concurrentProgramDetailsRef) {
			NotificationChain msgs = null;
			// The value -13 is -1 minus feature ID 12. This is EMF's encoding for a reference with
			// no declared opposite, and it tells the old target it is no longer held through
			// feature 12. This is how a contained object drops its link to this container.
			if (concurrentProgramDetailsRef != null)
				msgs = ((InternalEObject) concurrentProgramDetailsRef).eInverseRemove(this,
						-13,
						null, msgs);
			// Attaching the new target under the same -13 code makes this object its container
			// through feature 12; EMF's eInverseAdd detaches the target from any earlier container
			// first.
			if (newConcurrentProgramDetailsRef != null)
				msgs = ((InternalEObject) newConcurrentProgramDetailsRef).eInverseAdd(this,
						-13,
						null, msgs);
			msgs = basicSetConcurrentProgramDetailsRef(newConcurrentProgramDetailsRef, msgs);
			// Dispatching after all three steps means listeners see the change only once both
			// sides are consistent.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, newConcurrentProgramDetailsRef,
					newConcurrentProgramDetailsRef));
	}

	/**
	 * Returns the configuration reference without resolving a proxy; it is null until set.
	 */
	@Override
	public ConcurrentProgramConfiguration getConcurrentProgramConfigurationRef() {
		return concurrentProgramConfigurationRef;
	}

	/**
	 * Counterpart of basicSetConcurrentProgramDetailsRef for feature 13. It replaces the field and
	 * chains a notification without telling either target.
	 */
	public NotificationChain basicSetConcurrentProgramConfigurationRef(
			ConcurrentProgramConfiguration newConcurrentProgramConfigurationRef, NotificationChain msgs) {
		ConcurrentProgramConfiguration oldConcurrentProgramConfigurationRef = concurrentProgramConfigurationRef;
		concurrentProgramConfigurationRef = newConcurrentProgramConfigurationRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					13,
					oldConcurrentProgramConfigurationRef, newConcurrentProgramConfigurationRef);
			// With no incoming chain the notification starts one; otherwise it is appended so that
			// all messages of one change go out together.
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setConcurrentProgramDetailsRef, using -14
	 * (-1 minus 13) to mark feature 13 on the targets.
	 */
	@Override
	public void setConcurrentProgramConfigurationRef(ConcurrentProgramConfiguration newConcurrentProgramConfigurationRef) {
		// When the same object is passed again, no inverse work is done and only a SET
		// notification with equal old and new values is sent, if required.
		if (newConcurrentProgramConfigurationRef != concurrentProgramConfigurationRef) {
			NotificationChain msgs = null;
			if (concurrentProgramConfigurationRef != null)
				msgs = ((InternalEObject) concurrentProgramConfigurationRef).eInverseRemove(this,
						-14, null, msgs);
			if (newConcurrentProgramConfigurationRef != null)
				msgs = ((InternalEObject) newConcurrentProgramConfigurationRef).eInverseAdd(this,
						-14, null, msgs);
			msgs = basicSetConcurrentProgramConfigurationRef(newConcurrentProgramConfigurationRef, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13,
					newConcurrentProgramConfigurationRef, newConcurrentProgramConfigurationRef));
	}

	/**
	 * Called by a referenced object when it is taken out of feature 12 or 13, for example when it
	 * is moved into another container. It clears the field through basicSet, so it does not call
	 * back into the target, which would loop.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 12:
			return basicSetConcurrentProgramDetailsRef(null, msgs);
		case 13:
			return basicSetConcurrentProgramConfigurationRef(null, msgs);
		}
		// Any other feature ID, including those owned by SharedResourceConfigImpl, is handled by
		// the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For IDs 1 to 13 the resolve and coreType flags are ignored and each value is read through
	 * its getter; the boolean and int fields come back boxed as Boolean and Integer.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getLanguage();
		case 2:
			return getConcurrentProgramName();
		case 3:
			return getResponsibilityName();
		case 4:
			return getUserName();
		case 5:
			return isConcurrentResponse();
		case 6:
			return isConcurrentTransaction();
		case 7:
			return isSynchronousResponse();
		case 8:
			return isUsingCompatibleRequestParameters();
		case 9:
			return getIntervalTime();
		case 10:
			return getWaitForRequestTime();
		case 11:
			return isShowConcurrentProgramDetails();
		case 12:
			return getConcurrentProgramDetailsRef();
		case 13:
			return getConcurrentProgramConfigurationRef();
		}
		// IDs outside 1 to 13 go to the superclass, which handles the inherited features and
		// rejects unknown ones.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the untyped value to each feature's type and calls its setter, so notifications and
	 * the inverse reference handling run just as with typed calls. A wrong type throws
	 * ClassCastException, and null for IDs 5 to 11 throws NullPointerException when unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setLanguage((String) newValue);
			return;
		case 2:
			setConcurrentProgramName((String) newValue);
			return;
		case 3:
			setResponsibilityName((String) newValue);
			return;
		case 4:
			setUserName((String) newValue);
			return;
		case 5:
			setConcurrentResponse((Boolean) newValue);
			return;
		case 6:
			setConcurrentTransaction((Boolean) newValue);
			return;
		case 7:
			setSynchronousResponse((Boolean) newValue);
			return;
		case 8:
			setUsingCompatibleRequestParameters((Boolean) newValue);
			return;
		case 9:
			setIntervalTime((Integer) newValue);
			return;
		case 10:
			setWaitForRequestTime((Integer) newValue);
			return;
		case 11:
			setShowConcurrentProgramDetails((Boolean) newValue);
			return;
		case 12:
			setConcurrentProgramDetailsRef((ConcurrentProgramDetails) newValue);
			return;
		case 13:
			setConcurrentProgramConfigurationRef((ConcurrentProgramConfiguration) newValue);
			return;
		}
		// Reached only for IDs not handled above.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each default through its setter rather than by direct assignment, so listeners are
	 * notified. For the two references, setting null also detaches the old target through
	 * eInverseRemove.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setLanguage(LANGUAGE_EDEFAULT);
			return;
		case 2:
			setConcurrentProgramName(CONCURRENT_PROGRAM_NAME_EDEFAULT);
			return;
		case 3:
			setResponsibilityName(RESPONSIBILITY_NAME_EDEFAULT);
			return;
		case 4:
			setUserName(USER_NAME_EDEFAULT);
			return;
		case 5:
			setConcurrentResponse(CONCURRENT_RESPONSE_EDEFAULT);
			return;
		case 6:
			setConcurrentTransaction(CONCURRENT_TRANSACTION_EDEFAULT);
			return;
		case 7:
			setSynchronousResponse(SYNCHRONOUS_RESPONSE_EDEFAULT);
			return;
		case 8:
			setUsingCompatibleRequestParameters(USING_COMPATIBLE_REQUEST_PARAMETERS_EDEFAULT);
			return;
		case 9:
			setIntervalTime(INTERVAL_TIME_EDEFAULT);
			return;
		case 10:
			setWaitForRequestTime(WAIT_FOR_REQUEST_TIME_EDEFAULT);
			return;
		case 11:
			setShowConcurrentProgramDetails(SHOW_CONCURRENT_PROGRAM_DETAILS_EDEFAULT);
			return;
		case 12:
			setConcurrentProgramDetailsRef((ConcurrentProgramDetails) null);
			return;
		case 13:
			setConcurrentProgramConfigurationRef((ConcurrentProgramConfiguration) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default, not whether it was ever assigned. For
	 * example, language explicitly set to "AMERICAN" gives false, while language set to null gives
	 * true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// The default is checked for null first so that equals is never called on a null
			// default; for the null-default strings below this simplifies to a non-null test of
			// the field.
			return LANGUAGE_EDEFAULT == null ? language != null : !LANGUAGE_EDEFAULT.equals(language);
		case 2:
			return CONCURRENT_PROGRAM_NAME_EDEFAULT == null ? concurrentProgramName != null : !CONCURRENT_PROGRAM_NAME_EDEFAULT
					.equals(concurrentProgramName);
		case 3:
			return RESPONSIBILITY_NAME_EDEFAULT == null ? responsibilityName != null : !RESPONSIBILITY_NAME_EDEFAULT
					.equals(responsibilityName);
		case 4:
			return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
		case 5:
			// Primitive features are compared by value with their defaults: true, true, true,
			// false, 15, 0 and false for IDs 5 to 11.
			return concurrentResponse != CONCURRENT_RESPONSE_EDEFAULT;
		case 6:
			return concurrentTransaction != CONCURRENT_TRANSACTION_EDEFAULT;
		case 7:
			return synchronousResponse != SYNCHRONOUS_RESPONSE_EDEFAULT;
		case 8:
			return usingCompatibleRequestParameters != USING_COMPATIBLE_REQUEST_PARAMETERS_EDEFAULT;
		case 9:
			return intervalTime != INTERVAL_TIME_EDEFAULT;
		case 10:
			return waitForRequestTime != WAIT_FOR_REQUEST_TIME_EDEFAULT;
		case 11:
			return showConcurrentProgramDetails != SHOW_CONCURRENT_PROGRAM_DETAILS_EDEFAULT;
		case 12:
			// References have no default value, so they count as set exactly when non-null.
			return concurrentProgramDetailsRef != null;
		case 13:
			return concurrentProgramConfigurationRef != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists the eleven attribute values after the superclass text; the two references are left
	 * out, which avoids printing nested objects.
	 */
	@Override
	public String toString() {
		// A proxy whose target has not been loaded shows only the superclass form, because its own
		// fields would still hold default values.
		if (eIsProxy())
			return super.toString();

		// Begins with the superclass output so that inherited state comes first, then appends this
		// class's values in parentheses, with nulls printed as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (language: ");
		result.append(language);
		result.append(", concurrentProgramName: ");
		result.append(concurrentProgramName);
		result.append(", responsibilityName: ");
		result.append(responsibilityName);
		result.append(", userName: ");
		result.append(userName);
		result.append(", concurrentResponse: ");
		result.append(concurrentResponse);
		result.append(", concurrentTransaction: ");
		result.append(concurrentTransaction);
		result.append(", synchronousResponse: ");
		result.append(synchronousResponse);
		result.append(", usingCompatibleRequestParameters: ");
		result.append(usingCompatibleRequestParameters);
		result.append(", intervalTime: ");
		result.append(intervalTime);
		result.append(", waitForRequestTime: ");
		result.append(waitForRequestTime);
		result.append(", showConcurrentProgramDetails: ");
		result.append(showConcurrentProgramDetails);
		result.append(')');
		return result.toString();
	}
}
