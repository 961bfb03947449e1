/*
 * Wraps the agent for one deployed application, together with the handles of its components, and
 * exposes that application's lifecycle: start, graceful and forceful stop, starting and stopping
 * process starters, and pause and resume. Every lifecycle operation first calls isValid, which
 * depends on the agent still being set and on the engine state shared with the rest of the engine
 * not being stopping or stopped. Agent failures are wrapped in BWEngineException with a localized
 * message naming the application. Graceful stop counts the eligible components, then registers one
 * shared completion callback on each of them before asking the agent to stop. destroy drops the
 * agent, list and state, which makes the handle permanently invalid.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWApplicationHandle;
import com.tibco.bw.core.runtime.api.BWApplicationUninstallCallback;
import com.tibco.bw.core.runtime.api.BWComponentHandle;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.bx.BWBxExecutableModuleContextImpl;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bx.api.services.BxApplicationAgent;
import com.tibco.bx.core.BxMessageBundle;
import com.tibco.bx.core.faults.BxException;
import com.tibco.neo.exception.ContainingRuntimeException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

public class BWApplicationHandleImpl implements BWApplicationHandle {
	/**
	 * Target of every lifecycle call. destroy sets it to null, and isValid treats null as invalid.
	 */
	private BxApplicationAgent mBXApplicationAgent;
	/**
	 * Component handles of this application. The first element supplies the cached name and
	 * version, and graceful stop iterates the whole list twice.
	 */
	private List<BWComponentHandle> mBWComponentHandleList;
	private Logger mBWEngineLogger;
	private String mApplicationName;
	private String mApplicationVersion;
	/**
	 * Engine-wide state. While it is stopping or stopped, the handle is invalid and the two stop
	 * queries answer from it alone, without asking the agent.
	 */
	private BWEngineState mBWEngineState;

	public BWApplicationHandleImpl(BxApplicationAgent bxApplicationAgent,
			List<BWComponentHandle> bwComponentHandleList,
			Logger bwEngineLogger, BWEngineState bwEngineState) {
		mBXApplicationAgent = bxApplicationAgent;
		mBWComponentHandleList = bwComponentHandleList;
		mBWEngineLogger = bwEngineLogger;
		// The list must be non-empty, because get(0) throws IndexOutOfBoundsException on an empty
		// list. Name and version come only from the first component and are cached in fields, so
		// they stay readable after destroy nulls the list.
		mApplicationName = mBWComponentHandleList.get(0).getApplicationName();
		mApplicationVersion = mBWComponentHandleList.get(0).getApplicationVersion();
		mBWEngineState = bwEngineState;
	}
	
	String getApplicationName() {
		return mApplicationName;
	}
	
	String getApplicationVersion() {
		return mApplicationVersion;
	}

	/**
	 * Returns the same list instance given to the constructor, so a caller who changes it also
	 * changes what graceful stop counts and registers.
	 */
	public List<BWComponentHandle> getComponentHandles() throws BWEngineException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		return mBWComponentHandleList;
	}

	/**
	 * True as soon as the engine is stopping or stopped, and in that case the agent is not
	 * queried. Otherwise true only when the agent reports STOPPED; an agent in STOPPING gives
	 * false here.
	 */
	public boolean isApplicationStopped() {
		if(mBWEngineState.getState()==BWEngineState.State.stopping || mBWEngineState.getState()==BWEngineState.State.stopped){
			return true;
		}
		final BxApplicationAgent.AppState appState = mBXApplicationAgent.getState();
		if (BxApplicationAgent.AppState.STOPPED == appState) {
			return true;
		}
		return false;
	}

	/**
	 * Deliberately false while the engine is stopping or stopped, so this query and
	 * isApplicationStopped never both return true. For example, engine stopped and agent STOPPING:
	 * stopped is true and stopping is false.
	 */
	public boolean isApplicationStopping() {
		if(mBWEngineState.getState()==BWEngineState.State.stopping ||mBWEngineState.getState()==BWEngineState.State.stopped ){
			return false;
		}
		final BxApplicationAgent.AppState appState = mBXApplicationAgent.getState();
		if (BxApplicationAgent.AppState.STOPPING == appState) {
			return true;
		}
		return false;
	}

	/**
	 * Runs a trace log, then agent.start(), then a debug log. The success log is reached only when
	 * start returns normally, because every failure is rethrown.
	 */
	public void startApplication() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}

		LocalizedMessage locMsg;
		if (mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = {(Object) getApplicationName()};
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_INITIATE, largs);
			mBWEngineLogger.trace("{}", locMsg);
		}
		try {
			mBXApplicationAgent.start();
		} catch (Throwable exp) {
			// The cause attached to the rethrown exception can be a nested ActivityLifecycleFault
			// rather than the throwable caught here.
			BWFormatedErrorMessage formatedErrorMsg = formatStartApplicationFailureException(exp);
			if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", formatedErrorMsg.getLocalizedMessage(), exp);
            }
			throw new BWEngineException(formatedErrorMsg.getLocalizedMessage(), formatedErrorMsg.getErrorCause());
		}

		if (mBWEngineLogger.isDebugEnabled()) {
			final Object[] largs = {(Object) getApplicationName()};
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_SUCCESSFULL, largs);
			mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/***
	 * Format Application Start Failure Exception
	 * 
	 */
	private BWFormatedErrorMessage formatStartApplicationFailureException(Throwable applicationStartFault) {
		// Looks for an ActivityLifecycleFault at most two levels below a BxException whose error
		// code equals START_APP_FAILED. Trace: a BxException(START_APP_FAILED) caused by a
		// BxException caused by an ActivityLifecycleFault yields the lifecycle message with name
		// and version, and the fault becomes the cause. Any other shape, including a deeper fault
		// or a different error code, yields the generic message, with the original throwable as
		// the cause.
		LocalizedMessage locMsg;
		Object[] largs = null;
		Throwable applicationStartCause = null;
		try {
			if (applicationStartFault instanceof BxException) {
				final BxException applicationStartBxException = (BxException) applicationStartFault;

				final int bxErrorCode = applicationStartBxException.getErrorCode();

				// check the application start errorCode.
				if (BxMessageBundle.START_APP_FAILED.getErrorCode() == bxErrorCode) {
					applicationStartCause = applicationStartBxException.getCause();

					// First level: the fault is the direct cause of the START_APP_FAILED
					// exception.
					if (applicationStartCause instanceof ActivityLifecycleFault) {
						// post process again for getting the cause from activity lifecyle
						// error.
						largs = new Object[] { (Object) getApplicationName(), (Object) getApplicationVersion() };
						locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_ACTIVITY_LIFECYCLE_ERROR,
								largs);
						return new BWFormatedErrorMessage(locMsg, applicationStartCause);
					}

					if (applicationStartCause instanceof BxException) {
						// Check to check if there is any activity lifecycle error
						// available inside the second level exception.
						final BxException applicationStartCauseBxException = (BxException) applicationStartCause;
						// Second level: if this cause is not a fault, control falls through to the
						// generic message, which uses applicationStartFault, so this reassignment
						// does not change the result.
						applicationStartCause = applicationStartCauseBxException.getCause();
						if (applicationStartCause instanceof ActivityLifecycleFault) {
							// post process again for getting the cause from
							// activity life cycle error.
							largs = new Object[] { (Object) getApplicationName(), (Object) getApplicationVersion() };
							locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_ACTIVITY_LIFECYCLE_ERROR,
									largs);
							return new BWFormatedErrorMessage(locMsg, applicationStartCause);
						}
					}
				}
			}

			// Make the general error message. In other case if no activity life cycle
			// error have a message. Get it from the application start failure exception.
			largs = new Object[] { getApplicationName(), applicationStartFault.getClass().getName() };
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_ERROR, largs);
			return new BWFormatedErrorMessage(locMsg, applicationStartFault);
		} catch (Throwable e) {
			// Prone to exception. Take defensive programming stance and return an
			// exception
			// message about the original one.
			largs = new Object[] { getApplicationName(), applicationStartFault.getClass().getName() };
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_ERROR, largs);
			return new BWFormatedErrorMessage(locMsg, applicationStartFault);
		}
	}

	/**
	 * Precondition: the handle is valid. An application that is already stopped gets an immediate
	 * ready-to-uninstall notification and its FT state set to STOPPED, without calling
	 * stopGraceful. An application that is already stopping is rejected with
	 * IllegalStateException.
	 */
	public void stopApplicationGraceful(BWApplicationUninstallCallback bwApplicationUninstallCallback, long timeout) throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (isApplicationStopped()) {
			if (mBWEngineLogger.isDebugEnabled()) {
				final Object[] largs = {(Object) new StringBuilder().append("BW application is already in stopped state. ApplicationName=").append(getApplicationName()).toString()};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
				mBWEngineLogger.debug("{}", locMsg);
			}
			// The caller's callback fires synchronously here, because no component will report
			// completion for an application that is already stopped.
			bwApplicationUninstallCallback.readyToUninstallApplication();
			mBXApplicationAgent.setFtState(BxApplicationAgent.AppState.STOPPED);
			return;
		}
		if (isApplicationStopping()) {
			Object[] largs = { (Object) getApplicationName(), (Object) getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_GRACEFUL_ERROR2, largs);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		// The counting filter (valid and not an activator) must match the registration filter in
		// the second loop exactly, because the callback is built with this count. Example: three
		// handles, one invalid and one activator, give a count of 1 and one registration.
		int numberOfValidComponents = 0;
		
		Iterator<BWComponentHandle> listIterator = mBWComponentHandleList.iterator();
		while (listIterator.hasNext()) {
			final BWComponentHandle bwComponentHandle = listIterator.next();
			if(bwComponentHandle.isValid()) {
				final BWComponentEngineData componentEngineData = (BWComponentEngineData) bwComponentHandle.getBWEngineData();
				if(!componentEngineData.getBxExtExecServiceAgent().isActivator()) {
					numberOfValidComponents++;
				}
			}
		}
		// Built before registration because it needs the count up front. One instance is shared by
		// every eligible module context.
		final BWApplicationGracefulStopCallback bwApplicationGracefulStopCallback = new BWApplicationGracefulStopCallback(getApplicationName(), bwApplicationUninstallCallback, numberOfValidComponents, mBWEngineLogger);
		listIterator = mBWComponentHandleList.iterator();
		while (listIterator.hasNext()) {
			final BWComponentHandle bwComponentHandle = listIterator.next();
			if(bwComponentHandle.isValid()) {
				final BWComponentEngineData componentEngineData = (BWComponentEngineData) bwComponentHandle.getBWEngineData();
				if(!componentEngineData.getBxExtExecServiceAgent().isActivator()) {
					final BWBxExecutableModuleContextImpl bwBxExecutableModuleContextImpl = componentEngineData.getBWBxExecutableModuleContext();
					bwBxExecutableModuleContextImpl.setCompletionCallback(bwApplicationGracefulStopCallback);
				}
			}
		}
		try {
			if (mBWEngineLogger.isDebugEnabled()) {
				Object[] largs = { (Object) this.getApplicationName() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_GRACEFUL_INITIATE, largs);
				mBWEngineLogger.debug("{}", locMsg);
			}
            // The callbacks are registered before this call, so they are in place by the time the
            // agent begins the stop.
            mBXApplicationAgent.stopGraceful(timeout);
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_GRACEFUL_ERROR, largs);
			if (mBWEngineLogger.isDebugEnabled()) {
                mBWEngineLogger.debug("{}", locMsg, exp);
            }
			throw new BWEngineException(locMsg, exp);
		}
	}

	/**
	 * Unlike graceful stop, this has no stopping check, so a forceful stop is accepted while a
	 * graceful stop is in progress. It registers no callbacks and gives no uninstall notification.
	 */
	public void stopApplicationForceful() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (isApplicationStopped()) {
			if (mBWEngineLogger.isDebugEnabled()) {
				Object[] largs = { (Object) new StringBuilder().append("BW application already in stopped state. ApplicationName=").append(this.getApplicationName()).toString() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
				mBWEngineLogger.debug("{}", locMsg);
			}
			// When already stopped, this only records the FT state and skips stopForceful.
			mBXApplicationAgent.setFtState(BxApplicationAgent.AppState.STOPPED);
			return;
		}
		try {
			if (mBWEngineLogger.isDebugEnabled()) {
				Object[] largs = { (Object) this.getApplicationName() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_FORCEFUL_INITIATE, largs);
				mBWEngineLogger.debug("{}", locMsg);
			}
			mBXApplicationAgent.stopForceful();
		} catch (ContainingRuntimeException exp) {
			StringBuilder strBuilder = new StringBuilder();
			// Collects the throwables contained in the exception. The message text written into
			// strBuilder is not used by this method.
			List<Throwable> expList = BWUtil.constructLifecycleErrorMsg(exp, strBuilder);
			// Exactly one collected error is rethrown as a single BWEngineException. Zero or
			// several end up as the children of a BWEngineContainingException below.
			if (1 == expList.size()) {
				Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_FORCEFUL_ERROR, largs);
				if (this.mBWEngineLogger.isDebugEnabled()) {
					this.mBWEngineLogger.debug("{}", locMsg, expList.get(0));
				}
				throw new BWEngineException(locMsg, expList.get(0));
			}
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_FORCEFUL_ERRORS, largs);
			BWEngineContainingException conExp = new BWEngineContainingException(locMsg);
			conExp.addChildren(expList);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				// Logs the containing exception itself, while the thrown exception carries the
				// individual children.
				this.mBWEngineLogger.debug("{}", locMsg, (Throwable) exp);
			}
			throw conExp;
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_FORCEFUL_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}", locMsg, exp);
			}
			throw new BWEngineException(locMsg, exp);
		}
		// Reached only when stopForceful returns normally, because every catch branch throws.
		if (this.mBWEngineLogger.isDebugEnabled()) {
			Object[] largs = { (Object) this.getApplicationName() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_FORCEFUL_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/**
	 * Delegates to startStarters after the validity check. It checks no application state itself,
	 * and any failure is wrapped with the name and version.
	 */
	public void startApplicationProcessStarters() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (mBWEngineLogger.isTraceEnabled()) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_PROCESS_STARTER_INITIATE, largs);
			mBWEngineLogger.trace("{}", locMsg);
		}
		try {
			mBXApplicationAgent.startStarters();
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_PROCESS_STARTER_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}", locMsg, exp);
			}
			throw new BWEngineException(locMsg, exp);
		}
		if (this.mBWEngineLogger.isDebugEnabled()) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_START_PROCESS_STARTER_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/**
	 * The counterpart of startApplicationProcessStarters, delegating to stopStarters with the same
	 * validity check and wrapping.
	 */
	public void stopApplicationProcessStarters() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (this.mBWEngineLogger.isTraceEnabled()) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_PROCESS_STARTER_INITIATE, largs);
			this.mBWEngineLogger.trace("{}", locMsg);
		}
		try {
			mBXApplicationAgent.stopStarters();
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_PROCESS_STARTER_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}", locMsg, exp);
			}
			throw new BWEngineException(locMsg, exp);
		}
		if (this.mBWEngineLogger.isDebugEnabled()) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_PROCESS_STARTER_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/**
	 * Delegates to pause. Its trace message is built as a literal string rather than a dedicated
	 * bundle entry.
	 */
	public void pauseApplicationExecution() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (this.mBWEngineLogger.isTraceEnabled()) {
			Object[] largs = { (Object) new StringBuilder().append("Begin BW application operation 'pauseExecution'. ApplicationName=").append(this.getApplicationName()).toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}", locMsg);
		}
		try {
			mBXApplicationAgent.pause();
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_PAUSE_EXECUTION_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}", locMsg, exp);
			}
			throw new BWEngineException(locMsg, exp);
		}
		if (this.mBWEngineLogger.isDebugEnabled()) {
			Object[] largs = { (Object) this.getApplicationName() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_PAUSE_EXECUTION_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/**
	 * Delegates to resume, with the same validity check and wrapping as pause.
	 */
	public void resumeApplicationExecution() throws BWEngineException, BWEngineContainingException {
		if (!isValid()) {
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_APP_HANDLE_INVALID);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
		if (this.mBWEngineLogger.isTraceEnabled()) {
			Object[] largs = { (Object) new StringBuilder().append("Begin BW application operation 'resumeExecution'. ApplicationName=").append(this.getApplicationName()).toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			this.mBWEngineLogger.trace("{}", locMsg);
		}
		try {
			mBXApplicationAgent.resume();
		} catch (Throwable exp) {
			Object[] largs = { (Object) this.getApplicationName(), (Object) this.getApplicationVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_RESUME_EXECUTION_ERROR, largs);
			if (this.mBWEngineLogger.isDebugEnabled()) {
				this.mBWEngineLogger.debug("{}", locMsg, exp);
			}
			throw new BWEngineException(locMsg, exp);
		}
		if (this.mBWEngineLogger.isDebugEnabled()) {
			Object[] largs = { (Object) this.getApplicationName() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_RESUME_EXECUTION_SUCCESSFULL, largs);
			this.mBWEngineLogger.debug("{}", locMsg);
		}
	}

	/**
	 * The agent is checked first, so after destroy (agent null) the nulled engine state is never
	 * read. While the engine is stopping or stopped, every lifecycle operation of this handle
	 * throws IllegalStateException.
	 */
	public boolean isValid() {
		if (mBXApplicationAgent==null) {
			return false;
		}
		if(mBWEngineState.getState()==BWEngineState.State.stopping || mBWEngineState.getState()==BWEngineState.State.stopped){
			return false;
		}
		return true;
	}

	/**
	 * After this, isValid returns false, so each lifecycle operation and getComponentHandles
	 * throws IllegalStateException. The logger and the cached name are kept, which lets the trace
	 * below still name the application.
	 */
	public void destroy() {
		mBXApplicationAgent = null;
		mBWComponentHandleList = null;
		mBWEngineState = null;
		if (mBWEngineLogger.isTraceEnabled()) {
			final Object[] largs = {(Object) new StringBuilder().append(
					"Application handle destroyed for BW application ")
					.append("[").append(getApplicationName()).append("].")
					.toString()};
			final LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			mBWEngineLogger.trace("{}", locMsg);
		}
	}
	
	@Override
	public String toString() {
		// Falls back to the form without a name once the handle is invalid, even though the name
		// is still cached.
		if (isValid()) {
			return "BWApplicationHandle[ApplicationName="+getApplicationName()+"]";
		}
		return new StringBuilder().append("BWApplicationHandle").append("[Invalid]").toString();
	}

}
