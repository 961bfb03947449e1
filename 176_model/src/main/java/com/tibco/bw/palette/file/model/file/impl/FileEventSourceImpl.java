/*
 * Holds the settings of an abstract EMF model object: thirteen attributes covering a file name, a
 * poll interval, event-type flags, content and encoding options, a mode and sort options, each
 * with its own default constant. Typed getters and setters keep the values in fields. When
 * listeners are attached, each setter also sends a SET notification carrying the attribute's
 * feature ID and its old and new values. The reflective eGet, eSet, eUnset and eIsSet methods
 * route the same feature IDs to those accessors and pass any other ID to the superclass, so both
 * access paths share the same fields and notifications.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FileEventSource;
import com.tibco.bw.palette.file.model.file.FilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class FileEventSourceImpl extends CommanClassImpl
		implements
			FileEventSource {
	/**
	 * Each attribute pairs a static default with a field initialized to it. eUnset writes the
	 * default back and eIsSet compares against it, so changing a default constant changes both
	 * what a reset produces and what counts as set.
	 */
	protected static final String FILE_NAME_EDEFAULT = null;
	protected String fileName = FILE_NAME_EDEFAULT;
	/**
	 * The poll interval defaults to 0, so an explicit setPollInterval(0) still leaves eIsSet(2)
	 * false and is indistinguishable from never having been set.
	 */
	protected static final int POLL_INTERVAL_EDEFAULT = 0;
	protected int pollInterval = POLL_INTERVAL_EDEFAULT;
	protected static final boolean INCLUDE_CURRENT_EDEFAULT = false;
	protected boolean includeCurrent = INCLUDE_CURRENT_EDEFAULT;
	protected static final boolean EXCLUDE_CONTENT_EDEFAULT = false;
	protected boolean excludeContent = EXCLUDE_CONTENT_EDEFAULT;
	protected static final String CONTENT_AS_EDEFAULT = null;
	protected String contentAs = CONTENT_AS_EDEFAULT;
	protected static final String ENCODING_USED_EDEFAULT = null;
	protected String encodingUsed = ENCODING_USED_EDEFAULT;
	protected static final boolean CREATE_EVENT_EDEFAULT = false;
	protected boolean createEvent = CREATE_EVENT_EDEFAULT;
	protected static final boolean MODIFY_EVENT_EDEFAULT = false;
	protected boolean modifyEvent = MODIFY_EVENT_EDEFAULT;
	protected static final boolean DELETE_EVENT_EDEFAULT = false;
	protected boolean deleteEvent = DELETE_EVENT_EDEFAULT;
	protected static final boolean INCLUDE_SUB_DIRECTORIES_EDEFAULT = false;
	protected boolean includeSubDirectories = INCLUDE_SUB_DIRECTORIES_EDEFAULT;
	protected static final String MODE_EDEFAULT = null;
	protected String mode = MODE_EDEFAULT;
	protected static final String SORTBY_EDEFAULT = null;
	protected String sortby = SORTBY_EDEFAULT;
	protected static final String SORTORDER_EDEFAULT = null;
	protected String sortorder = SORTORDER_EDEFAULT;

	/**
	 * Only subclasses can call this constructor, since the class is abstract.
	 */
	protected FileEventSourceImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the metaclass for this type from the package literals; reflective EMF code uses
		// it to resolve the feature IDs handled in the switch methods below.
		return FilePackage.Literals.FILE_EVENT_SOURCE;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String newFileName) {
		// The old value is captured before assignment so the notification can carry both values.
		// If eNotificationRequired is false, no notification object is built at all.
		String oldFileName = fileName;
		fileName = newFileName;
		// The feature ID passed here (1) must match case 1 in eGet, eSet, eUnset and eIsSet; every
		// setter follows this pattern with its own ID from 2 to 13.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldFileName,
					fileName));
	}

	@Override
	public int getPollInterval() {
		return pollInterval;
	}

	@Override
	public void setPollInterval(int newPollInterval) {
		// No equality check is made, so setting the same value again still sends a SET
		// notification whose old and new values are equal; the other setters behave the same way.
		int oldPollInterval = pollInterval;
		pollInterval = newPollInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldPollInterval, pollInterval));
	}

	@Override
	public boolean isIncludeCurrent() {
		return includeCurrent;
	}

	@Override
	public void setIncludeCurrent(boolean newIncludeCurrent) {
		boolean oldIncludeCurrent = includeCurrent;
		includeCurrent = newIncludeCurrent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					oldIncludeCurrent, includeCurrent));
	}

	@Override
	public boolean isExcludeContent() {
		return excludeContent;
	}

	@Override
	public void setExcludeContent(boolean newExcludeContent) {
		boolean oldExcludeContent = excludeContent;
		excludeContent = newExcludeContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					oldExcludeContent, excludeContent));
	}

	@Override
	public String getContentAs() {
		return contentAs;
	}

	@Override
	public void setContentAs(String newContentAs) {
		String oldContentAs = contentAs;
		contentAs = newContentAs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldContentAs,
					contentAs));
	}

	@Override
	public String getEncodingUsed() {
		return encodingUsed;
	}

	@Override
	public void setEncodingUsed(String newEncodingUsed) {
		String oldEncodingUsed = encodingUsed;
		encodingUsed = newEncodingUsed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldEncodingUsed, encodingUsed));
	}

	@Override
	public boolean isCreateEvent() {
		return createEvent;
	}

	@Override
	public void setCreateEvent(boolean newCreateEvent) {
		boolean oldCreateEvent = createEvent;
		createEvent = newCreateEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldCreateEvent,
					createEvent));
	}

	@Override
	public boolean isModifyEvent() {
		return modifyEvent;
	}

	@Override
	public void setModifyEvent(boolean newModifyEvent) {
		boolean oldModifyEvent = modifyEvent;
		modifyEvent = newModifyEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8,
					oldModifyEvent, modifyEvent));
	}

	@Override
	public boolean isDeleteEvent() {
		return deleteEvent;
	}

	@Override
	public void setDeleteEvent(boolean newDeleteEvent) {
		boolean oldDeleteEvent = deleteEvent;
		deleteEvent = newDeleteEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9,
					oldDeleteEvent, deleteEvent));
	}

	@Override
	public boolean isIncludeSubDirectories() {
		return includeSubDirectories;
	}

	@Override
	public void setIncludeSubDirectories(boolean newIncludeSubDirectories) {
		boolean oldIncludeSubDirectories = includeSubDirectories;
		includeSubDirectories = newIncludeSubDirectories;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10,
					oldIncludeSubDirectories, includeSubDirectories));
	}

	@Override
	public String getMode() {
		return mode;
	}

	@Override
	public void setMode(String newMode) {
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldMode, mode));
	}

	@Override
	public String getSortby() {
		return sortby;
	}

	@Override
	public void setSortby(String newSortby) {
		String oldSortby = sortby;
		sortby = newSortby;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldSortby, sortby));
	}

	@Override
	public String getSortorder() {
		return sortorder;
	}

	@Override
	public void setSortorder(String newSortorder) {
		String oldSortorder = sortorder;
		sortorder = newSortorder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldSortorder,
					sortorder));
	}

	// Feature IDs follow the attribute order, from 1 (fileName) to 13 (sortorder).
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Int and boolean features are returned boxed, for example an Integer for pollInterval;
		// resolve and coreType are used only by the superclass call.
		switch (featureID) {
			case 1 :
				return getFileName();
			case 2 :
				return getPollInterval();
			case 3 :
				return isIncludeCurrent();
			case 4 :
				return isExcludeContent();
			case 5 :
				return getContentAs();
			case 6 :
				return getEncodingUsed();
			case 7 :
				return isCreateEvent();
			case 8 :
				return isModifyEvent();
			case 9 :
				return isDeleteEvent();
			case 10 :
				return isIncludeSubDirectories();
			case 11 :
				return getMode();
			case 12 :
				return getSortby();
			case 13 :
				return getSortorder();
		}
		// Any ID outside 1 to 13 is passed unchanged to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts assume the value matches the feature's type. A wrong type throws
		// ClassCastException, and null for features 2, 3, 4, 7, 8, 9 or 10 throws
		// NullPointerException on unboxing; null is accepted for the String features.
		switch (featureID) {
			case 1 :
				setFileName((String) newValue);
				return;
			case 2 :
				setPollInterval((Integer) newValue);
				return;
			case 3 :
				setIncludeCurrent((Boolean) newValue);
				return;
			case 4 :
				setExcludeContent((Boolean) newValue);
				return;
			case 5 :
				setContentAs((String) newValue);
				return;
			case 6 :
				setEncodingUsed((String) newValue);
				return;
			case 7 :
				setCreateEvent((Boolean) newValue);
				return;
			case 8 :
				setModifyEvent((Boolean) newValue);
				return;
			case 9 :
				setDeleteEvent((Boolean) newValue);
				return;
			case 10 :
				setIncludeSubDirectories((Boolean) newValue);
				return;
			case 11 :
				setMode((String) newValue);
				return;
			case 12 :
				setSortby((String) newValue);
				return;
			case 13 :
				setSortorder((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters rather than the fields, so listeners receive a SET
		// notification with the default as the new value, for example null for fileName or false
		// for createEvent.
		switch (featureID) {
			case 1 :
				setFileName(FILE_NAME_EDEFAULT);
				return;
			case 2 :
				setPollInterval(POLL_INTERVAL_EDEFAULT);
				return;
			case 3 :
				setIncludeCurrent(INCLUDE_CURRENT_EDEFAULT);
				return;
			case 4 :
				setExcludeContent(EXCLUDE_CONTENT_EDEFAULT);
				return;
			case 5 :
				setContentAs(CONTENT_AS_EDEFAULT);
				return;
			case 6 :
				setEncodingUsed(ENCODING_USED_EDEFAULT);
				return;
			case 7 :
				setCreateEvent(CREATE_EVENT_EDEFAULT);
				return;
			case 8 :
				setModifyEvent(MODIFY_EVENT_EDEFAULT);
				return;
			case 9 :
				setDeleteEvent(DELETE_EVENT_EDEFAULT);
				return;
			case 10 :
				setIncludeSubDirectories(INCLUDE_SUB_DIRECTORIES_EDEFAULT);
				return;
			case 11 :
				setMode(MODE_EDEFAULT);
				return;
			case 12 :
				setSortby(SORTBY_EDEFAULT);
				return;
			case 13 :
				setSortorder(SORTORDER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Every String default here is null, so a String feature counts as set exactly when its
		// field is non-null. The equals branch would only be reached if a default were changed to
		// a non-null value.
		switch (featureID) {
			case 1 :
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT
						.equals(fileName);
			case 2 :
				// Primitive features count as set only when they differ from the default. For
				// example, includeCurrent set to true makes eIsSet(3) true, but setting it
				// explicitly to false leaves it false.
				return pollInterval != POLL_INTERVAL_EDEFAULT;
			case 3 :
				return includeCurrent != INCLUDE_CURRENT_EDEFAULT;
			case 4 :
				return excludeContent != EXCLUDE_CONTENT_EDEFAULT;
			case 5 :
				return CONTENT_AS_EDEFAULT == null ? contentAs != null : !CONTENT_AS_EDEFAULT
						.equals(contentAs);
			case 6 :
				return ENCODING_USED_EDEFAULT == null ? encodingUsed != null : !ENCODING_USED_EDEFAULT
						.equals(encodingUsed);
			case 7 :
				return createEvent != CREATE_EVENT_EDEFAULT;
			case 8 :
				return modifyEvent != MODIFY_EVENT_EDEFAULT;
			case 9 :
				return deleteEvent != DELETE_EVENT_EDEFAULT;
			case 10 :
				return includeSubDirectories != INCLUDE_SUB_DIRECTORIES_EDEFAULT;
			case 11 :
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT
						.equals(mode);
			case 12 :
				return SORTBY_EDEFAULT == null ? sortby != null : !SORTBY_EDEFAULT
						.equals(sortby);
			case 13 :
				return SORTORDER_EDEFAULT == null ? sortorder != null : !SORTORDER_EDEFAULT
						.equals(sortorder);
		}
		// IDs not handled above fall back to the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass text, without attribute values.
		if (eIsProxy())
			return super.toString();

		// Appends every attribute in feature-ID order after the superclass text, with null Strings
		// printed as null. A fresh instance ends with " (fileName: null, pollInterval: 0,
		// includeCurrent: false, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileName: ");
		result.append(fileName);
		result.append(", pollInterval: ");
		result.append(pollInterval);
		result.append(", includeCurrent: ");
		result.append(includeCurrent);
		result.append(", excludeContent: ");
		result.append(excludeContent);
		result.append(", contentAs: ");
		result.append(contentAs);
		result.append(", encodingUsed: ");
		result.append(encodingUsed);
		result.append(", createEvent: ");
		result.append(createEvent);
		result.append(", modifyEvent: ");
		result.append(modifyEvent);
		result.append(", deleteEvent: ");
		result.append(deleteEvent);
		result.append(", includeSubDirectories: ");
		result.append(includeSubDirectories);
		result.append(", mode: ");
		result.append(mode);
		result.append(", sortby: ");
		result.append(sortby);
		result.append(", sortorder: ");
		result.append(sortorder);
		result.append(')');
		return result.toString();
	}
}
