package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Stores and gives reflective access to the interaction attributes. Each attribute has a fixed
 * feature ID from 0 to 19. That same ID appears in its setter's notification and in the eGet,
 * eSet, eUnset and eIsSet switches. Reordering or inserting an attribute therefore means
 * renumbering all five places, in step with the package's feature order.
 */
public class InteractionConfigImpl extends EObjectImpl implements InteractionConfig {
	/**
	 * Protected, so only this package and subclasses can create instances. Every field starts at
	 * its declared default.
	 */
	protected InteractionConfigImpl() {
		super();
	}

	/**
	 * Subclasses override this so reflection reports their own EClass while reusing the storage
	 * and feature IDs declared here.
	 */
	@Override
	protected EClass eStaticClass() {
		return CicsmodelPackage.Literals.INTERACTION_CONFIG;
	}

	/**
	 * The default value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 */
	protected static final String REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 */
	protected String region = REGION_EDEFAULT;

	/**
	 * The default value of the '{@link #getProgramName() <em>Program Name</em>}' attribute.
	 * @see #getProgramName()
	 */
	protected static final String PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProgramName() <em>Program Name</em>}' attribute.
	 * @see #getProgramName()
	 */
	protected String programName = PROGRAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCommunicationType() <em>Communication Type</em>}' attribute.
	 * @see #getCommunicationType()
	 */
	protected static final DataCommunicationType COMMUNICATION_TYPE_EDEFAULT = DataCommunicationType.COMMAREA;

	/**
	 * The cached value of the '{@link #getCommunicationType() <em>Communication Type</em>}' attribute.
	 * @see #getCommunicationType()
	 */
	protected DataCommunicationType communicationType = COMMUNICATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRespType() <em>Resp Type</em>}' attribute.
	 * @see #getRespType()
	 */
	protected static final ResponsType RESP_TYPE_EDEFAULT = ResponsType.DATA_AREA;

	/**
	 * The cached value of the '{@link #getRespType() <em>Resp Type</em>}' attribute.
	 * @see #getRespType()
	 */
	protected ResponsType respType = RESP_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCommitPoint() <em>Commit Point</em>}' attribute.
	 * @see #getCommitPoint()
	 */
	protected static final CommitPoint COMMIT_POINT_EDEFAULT = CommitPoint.AUTO;

	/**
	 * The cached value of the '{@link #getCommitPoint() <em>Commit Point</em>}' attribute.
	 * @see #getCommitPoint()
	 */
	protected CommitPoint commitPoint = COMMIT_POINT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDb2TranId() <em>Db2 Tran Id</em>}' attribute.
	 * @see #getDb2TranId()
	 */
	protected static final String DB2_TRAN_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDb2TranId() <em>Db2 Tran Id</em>}' attribute.
	 * @see #getDb2TranId()
	 */
	protected String db2TranId = DB2_TRAN_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isReturnCommarea() <em>Return Commarea</em>}' attribute.
	 * @see #isReturnCommarea()
	 */
	protected static final boolean RETURN_COMMAREA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReturnCommarea() <em>Return Commarea</em>}' attribute.
	 * @see #isReturnCommarea()
	 */
	protected boolean returnCommarea = RETURN_COMMAREA_EDEFAULT;

	/**
	 * The default value of the '{@link #getChannelName() <em>Channel Name</em>}' attribute.
	 * @see #getChannelName()
	 */
	protected static final String CHANNEL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChannelName() <em>Channel Name</em>}' attribute.
	 * @see #getChannelName()
	 */
	protected String channelName = CHANNEL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainerIn() <em>Container In</em>}' attribute.
	 * @see #getContainerIn()
	 */
	protected static final String CONTAINER_IN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContainerIn() <em>Container In</em>}' attribute.
	 * @see #getContainerIn()
	 */
	protected String containerIn = CONTAINER_IN_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainerOut() <em>Container Out</em>}' attribute.
	 * @see #getContainerOut()
	 */
	protected static final String CONTAINER_OUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContainerOut() <em>Container Out</em>}' attribute.
	 * @see #getContainerOut()
	 */
	protected String containerOut = CONTAINER_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getReturnAreaSize() <em>Return Area Size</em>}' attribute.
	 * @see #getReturnAreaSize()
	 */
	protected static final int RETURN_AREA_SIZE_EDEFAULT = 32500;

	/**
	 * The cached value of the '{@link #getReturnAreaSize() <em>Return Area Size</em>}' attribute.
	 * @see #getReturnAreaSize()
	 */
	protected int returnAreaSize = RETURN_AREA_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getComareaSize() <em>Comarea Size</em>}' attribute.
	 * @see #getComareaSize()
	 */
	protected static final int COMAREA_SIZE_EDEFAULT = 32500;

	/**
	 * The cached value of the '{@link #getComareaSize() <em>Comarea Size</em>}' attribute.
	 * @see #getComareaSize()
	 */
	protected int comareaSize = COMAREA_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getComareaOffset() <em>Comarea Offset</em>}' attribute.
	 * @see #getComareaOffset()
	 */
	protected static final int COMAREA_OFFSET_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getComareaOffset() <em>Comarea Offset</em>}' attribute.
	 * @see #getComareaOffset()
	 */
	protected int comareaOffset = COMAREA_OFFSET_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 * @see #getLoggerName()
	 */
	protected static final String LOGGER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 * @see #getLoggerName()
	 */
	protected String loggerName = LOGGER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMroSysId() <em>Mro Sys Id</em>}' attribute.
	 * @see #getMroSysId()
	 */
	protected static final String MRO_SYS_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMroSysId() <em>Mro Sys Id</em>}' attribute.
	 * @see #getMroSysId()
	 */
	protected String mroSysId = MRO_SYS_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMroTranId() <em>Mro Tran Id</em>}' attribute.
	 * @see #getMroTranId()
	 */
	protected static final String MRO_TRAN_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMroTranId() <em>Mro Tran Id</em>}' attribute.
	 * @see #getMroTranId()
	 */
	protected String mroTranId = MRO_TRAN_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isMroSyncOnReturn() <em>Mro Sync On Return</em>}' attribute.
	 * @see #isMroSyncOnReturn()
	 */
	protected static final boolean MRO_SYNC_ON_RETURN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMroSyncOnReturn() <em>Mro Sync On Return</em>}' attribute.
	 * @see #isMroSyncOnReturn()
	 */
	protected boolean mroSyncOnReturn = MRO_SYNC_ON_RETURN_EDEFAULT;

	/**
	 * The default value of the '{@link #isMroEnabled() <em>Mro Enabled</em>}' attribute.
	 * @see #isMroEnabled()
	 */
	protected static final boolean MRO_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMroEnabled() <em>Mro Enabled</em>}' attribute.
	 * @see #isMroEnabled()
	 */
	protected boolean mroEnabled = MRO_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateTimingReport() <em>Create Timing Report</em>}' attribute.
	 * @see #isCreateTimingReport()
	 */
	protected static final boolean CREATE_TIMING_REPORT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateTimingReport() <em>Create Timing Report</em>}' attribute.
	 * @see #isCreateTimingReport()
	 */
	protected boolean createTimingReport = CREATE_TIMING_REPORT_EDEFAULT;

	public String getRegion() {
		return region;
	}

	/**
	 * Every setter keeps the old value, assigns, then notifies with both the old and the new
	 * value. The notification is built only when eNotificationRequired() is true. It is sent even
	 * when the value did not change. A null region is stored as given; null is also its default.
	 */
	public void setRegion(String newRegion) {
		String oldRegion = region;
		region = newRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRegion, region));
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String newProgramName) {
		String oldProgramName = programName;
		programName = newProgramName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProgramName, programName));
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * Accepts any int, including zero and negatives; nothing here checks a range. While the
	 * timeout equals the default of 0, eIsSet reports it as unset.
	 */
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTimeout, timeout));
	}

	public DataCommunicationType getCommunicationType() {
		return communicationType;
	}

	/**
	 * A null argument is replaced by COMMAREA, so this attribute is never null. Both eSet with
	 * null and eUnset end at the default. The notification carries the replacement value, not
	 * null.
	 */
	public void setCommunicationType(DataCommunicationType newCommunicationType) {
		DataCommunicationType oldCommunicationType = communicationType;
		communicationType = newCommunicationType == null ? COMMUNICATION_TYPE_EDEFAULT : newCommunicationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCommunicationType, communicationType));
	}

	public ResponsType getRespType() {
		return respType;
	}

	/**
	 * Same null rule as setCommunicationType: null becomes DATA_AREA.
	 */
	public void setRespType(ResponsType newRespType) {
		ResponsType oldRespType = respType;
		respType = newRespType == null ? RESP_TYPE_EDEFAULT : newRespType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRespType, respType));
	}

	public CommitPoint getCommitPoint() {
		return commitPoint;
	}

	/**
	 * Same null rule: null becomes AUTO.
	 */
	public void setCommitPoint(CommitPoint newCommitPoint) {
		CommitPoint oldCommitPoint = commitPoint;
		commitPoint = newCommitPoint == null ? COMMIT_POINT_EDEFAULT : newCommitPoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCommitPoint, commitPoint));
	}

	public String getDb2TranId() {
		return db2TranId;
	}

	public void setDb2TranId(String newDb2TranId) {
		String oldDb2TranId = db2TranId;
		db2TranId = newDb2TranId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDb2TranId, db2TranId));
	}

	public boolean isReturnCommarea() {
		return returnCommarea;
	}

	/**
	 * Defaults to false, so eIsSet reports this flag as set only while it is true.
	 */
	public void setReturnCommarea(boolean newReturnCommarea) {
		boolean oldReturnCommarea = returnCommarea;
		returnCommarea = newReturnCommarea;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldReturnCommarea, returnCommarea));
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String newChannelName) {
		String oldChannelName = channelName;
		channelName = newChannelName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldChannelName, channelName));
	}

	public String getContainerIn() {
		return containerIn;
	}

	public void setContainerIn(String newContainerIn) {
		String oldContainerIn = containerIn;
		containerIn = newContainerIn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldContainerIn, containerIn));
	}

	public String getContainerOut() {
		return containerOut;
	}

	public void setContainerOut(String newContainerOut) {
		String oldContainerOut = containerOut;
		containerOut = newContainerOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldContainerOut, containerOut));
	}

	public int getReturnAreaSize() {
		return returnAreaSize;
	}

	/**
	 * The default is 32500, the same as the comarea size. An explicit call with 32500 still leaves
	 * eIsSet returning false. Any int is accepted.
	 */
	public void setReturnAreaSize(int newReturnAreaSize) {
		int oldReturnAreaSize = returnAreaSize;
		returnAreaSize = newReturnAreaSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldReturnAreaSize, returnAreaSize));
	}

	public int getComareaSize() {
		return comareaSize;
	}

	/**
	 * The default is 32500; see setReturnAreaSize for how that affects eIsSet.
	 */
	public void setComareaSize(int newComareaSize) {
		int oldComareaSize = comareaSize;
		comareaSize = newComareaSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldComareaSize, comareaSize));
	}

	public int getComareaOffset() {
		return comareaOffset;
	}

	/**
	 * The default is 0. Negative values are stored unchanged.
	 */
	public void setComareaOffset(int newComareaOffset) {
		int oldComareaOffset = comareaOffset;
		comareaOffset = newComareaOffset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldComareaOffset, comareaOffset));
	}

	public String getLoggerName() {
		return loggerName;
	}

	public void setLoggerName(String newLoggerName) {
		String oldLoggerName = loggerName;
		loggerName = newLoggerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLoggerName, loggerName));
	}

	public String getMroSysId() {
		return mroSysId;
	}

	public void setMroSysId(String newMroSysId) {
		String oldMroSysId = mroSysId;
		mroSysId = newMroSysId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldMroSysId, mroSysId));
	}

	public String getMroTranId() {
		return mroTranId;
	}

	public void setMroTranId(String newMroTranId) {
		String oldMroTranId = mroTranId;
		mroTranId = newMroTranId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldMroTranId, mroTranId));
	}

	public boolean isMroSyncOnReturn() {
		return mroSyncOnReturn;
	}

	public void setMroSyncOnReturn(boolean newMroSyncOnReturn) {
		boolean oldMroSyncOnReturn = mroSyncOnReturn;
		mroSyncOnReturn = newMroSyncOnReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMroSyncOnReturn, mroSyncOnReturn));
	}

	public boolean isMroEnabled() {
		return mroEnabled;
	}

	public void setMroEnabled(boolean newMroEnabled) {
		boolean oldMroEnabled = mroEnabled;
		mroEnabled = newMroEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldMroEnabled, mroEnabled));
	}

	public boolean isCreateTimingReport() {
		return createTimingReport;
	}

	public void setCreateTimingReport(boolean newCreateTimingReport) {
		boolean oldCreateTimingReport = createTimingReport;
		createTimingReport = newCreateTimingReport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldCreateTimingReport, createTimingReport));
	}

	/**
	 * Returns the attribute for a feature ID, boxing int and boolean values. For example, feature
	 * 2 with a timeout of 30 yields Integer 30. resolve and coreType have no effect because none
	 * of these features is a reference.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getRegion();
			case 1:
				return getProgramName();
			case 2:
				return getTimeout();
			case 3:
				return getCommunicationType();
			case 4:
				return getRespType();
			case 5:
				return getCommitPoint();
			case 6:
				return getDb2TranId();
			case 7:
				return isReturnCommarea();
			case 8:
				return getChannelName();
			case 9:
				return getContainerIn();
			case 10:
				return getContainerOut();
			case 11:
				return getReturnAreaSize();
			case 12:
				return getComareaSize();
			case 13:
				return getComareaOffset();
			case 14:
				return getLoggerName();
			case 15:
				return getMroSysId();
			case 16:
				return getMroTranId();
			case 17:
				return isMroSyncOnReturn();
			case 18:
				return isMroEnabled();
			case 19:
				return isCreateTimingReport();
		}
		// IDs outside 0 to 19 fall through to the inherited handling.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts unbox Integer and Boolean for features 2, 7, 11 to 13 and 17 to 19. A null value
	 * for those features throws NullPointerException before the field changes. A value of the
	 * wrong type throws ClassCastException for any feature. For the enum features 3 to 5, null is
	 * allowed and becomes the default.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setRegion((String)newValue);
				return;
			case 1:
				setProgramName((String)newValue);
				return;
			case 2:
				setTimeout((Integer)newValue);
				return;
			case 3:
				setCommunicationType((DataCommunicationType)newValue);
				return;
			case 4:
				setRespType((ResponsType)newValue);
				return;
			case 5:
				setCommitPoint((CommitPoint)newValue);
				return;
			case 6:
				setDb2TranId((String)newValue);
				return;
			case 7:
				setReturnCommarea((Boolean)newValue);
				return;
			case 8:
				setChannelName((String)newValue);
				return;
			case 9:
				setContainerIn((String)newValue);
				return;
			case 10:
				setContainerOut((String)newValue);
				return;
			case 11:
				setReturnAreaSize((Integer)newValue);
				return;
			case 12:
				setComareaSize((Integer)newValue);
				return;
			case 13:
				setComareaOffset((Integer)newValue);
				return;
			case 14:
				setLoggerName((String)newValue);
				return;
			case 15:
				setMroSysId((String)newValue);
				return;
			case 16:
				setMroTranId((String)newValue);
				return;
			case 17:
				setMroSyncOnReturn((Boolean)newValue);
				return;
			case 18:
				setMroEnabled((Boolean)newValue);
				return;
			case 19:
				setCreateTimingReport((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each default through its setter. Listeners therefore receive a SET notification,
	 * not an UNSET one, and eIsSet returns false afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setRegion(REGION_EDEFAULT);
				return;
			case 1:
				setProgramName(PROGRAM_NAME_EDEFAULT);
				return;
			case 2:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 3:
				setCommunicationType(COMMUNICATION_TYPE_EDEFAULT);
				return;
			case 4:
				setRespType(RESP_TYPE_EDEFAULT);
				return;
			case 5:
				setCommitPoint(COMMIT_POINT_EDEFAULT);
				return;
			case 6:
				setDb2TranId(DB2_TRAN_ID_EDEFAULT);
				return;
			case 7:
				setReturnCommarea(RETURN_COMMAREA_EDEFAULT);
				return;
			case 8:
				setChannelName(CHANNEL_NAME_EDEFAULT);
				return;
			case 9:
				setContainerIn(CONTAINER_IN_EDEFAULT);
				return;
			case 10:
				setContainerOut(CONTAINER_OUT_EDEFAULT);
				return;
			case 11:
				setReturnAreaSize(RETURN_AREA_SIZE_EDEFAULT);
				return;
			case 12:
				setComareaSize(COMAREA_SIZE_EDEFAULT);
				return;
			case 13:
				setComareaOffset(COMAREA_OFFSET_EDEFAULT);
				return;
			case 14:
				setLoggerName(LOGGER_NAME_EDEFAULT);
				return;
			case 15:
				setMroSysId(MRO_SYS_ID_EDEFAULT);
				return;
			case 16:
				setMroTranId(MRO_TRAN_ID_EDEFAULT);
				return;
			case 17:
				setMroSyncOnReturn(MRO_SYNC_ON_RETURN_EDEFAULT);
				return;
			case 18:
				setMroEnabled(MRO_ENABLED_EDEFAULT);
				return;
			case 19:
				setCreateTimingReport(CREATE_TIMING_REPORT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * "Set" here means "differs from the default", not "was assigned". For example, after
	 * setComareaSize(32500) this still returns false for feature 12. String attributes with a null
	 * default count as set whenever they are non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return REGION_EDEFAULT == null ? region != null : !REGION_EDEFAULT.equals(region);
			case 1:
				return PROGRAM_NAME_EDEFAULT == null ? programName != null : !PROGRAM_NAME_EDEFAULT.equals(programName);
			case 2:
				return timeout != TIMEOUT_EDEFAULT;
			case 3:
				// Enum values compare by identity, which holds because each enum constant is a
				// single instance and the setter never stores null.
				return communicationType != COMMUNICATION_TYPE_EDEFAULT;
			case 4:
				return respType != RESP_TYPE_EDEFAULT;
			case 5:
				return commitPoint != COMMIT_POINT_EDEFAULT;
			case 6:
				return DB2_TRAN_ID_EDEFAULT == null ? db2TranId != null : !DB2_TRAN_ID_EDEFAULT.equals(db2TranId);
			case 7:
				return returnCommarea != RETURN_COMMAREA_EDEFAULT;
			case 8:
				return CHANNEL_NAME_EDEFAULT == null ? channelName != null : !CHANNEL_NAME_EDEFAULT.equals(channelName);
			case 9:
				return CONTAINER_IN_EDEFAULT == null ? containerIn != null : !CONTAINER_IN_EDEFAULT.equals(containerIn);
			case 10:
				return CONTAINER_OUT_EDEFAULT == null ? containerOut != null : !CONTAINER_OUT_EDEFAULT.equals(containerOut);
			case 11:
				return returnAreaSize != RETURN_AREA_SIZE_EDEFAULT;
			case 12:
				return comareaSize != COMAREA_SIZE_EDEFAULT;
			case 13:
				return comareaOffset != COMAREA_OFFSET_EDEFAULT;
			case 14:
				return LOGGER_NAME_EDEFAULT == null ? loggerName != null : !LOGGER_NAME_EDEFAULT.equals(loggerName);
			case 15:
				return MRO_SYS_ID_EDEFAULT == null ? mroSysId != null : !MRO_SYS_ID_EDEFAULT.equals(mroSysId);
			case 16:
				return MRO_TRAN_ID_EDEFAULT == null ? mroTranId != null : !MRO_TRAN_ID_EDEFAULT.equals(mroTranId);
			case 17:
				return mroSyncOnReturn != MRO_SYNC_ON_RETURN_EDEFAULT;
			case 18:
				return mroEnabled != MRO_ENABLED_EDEFAULT;
			case 19:
				return createTimingReport != CREATE_TIMING_REPORT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy's attributes are not loaded, so only the inherited text is returned. Otherwise the
	 * inherited text is followed by a list such as " (Region: R1, ProgramName: P1, Timeout: 0,
	 * ...)". Unset strings print as null.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Region: ");
		result.append(region);
		result.append(", ProgramName: ");
		result.append(programName);
		result.append(", Timeout: ");
		result.append(timeout);
		result.append(", CommunicationType: ");
		result.append(communicationType);
		result.append(", RespType: ");
		result.append(respType);
		result.append(", CommitPoint: ");
		result.append(commitPoint);
		result.append(", Db2TranId: ");
		result.append(db2TranId);
		result.append(", ReturnCommarea: ");
		result.append(returnCommarea);
		result.append(", ChannelName: ");
		result.append(channelName);
		result.append(", ContainerIn: ");
		result.append(containerIn);
		result.append(", ContainerOut: ");
		result.append(containerOut);
		result.append(", ReturnAreaSize: ");
		result.append(returnAreaSize);
		result.append(", ComareaSize: ");
		result.append(comareaSize);
		result.append(", ComareaOffset: ");
		result.append(comareaOffset);
		result.append(", LoggerName: ");
		result.append(loggerName);
		result.append(", MroSysId: ");
		result.append(mroSysId);
		result.append(", MroTranId: ");
		result.append(mroTranId);
		result.append(", MroSyncOnReturn: ");
		result.append(mroSyncOnReturn);
		result.append(", MroEnabled: ");
		result.append(mroEnabled);
		result.append(", CreateTimingReport: ");
		result.append(createTimingReport);
		result.append(')');
		return result.toString();
	}
}
