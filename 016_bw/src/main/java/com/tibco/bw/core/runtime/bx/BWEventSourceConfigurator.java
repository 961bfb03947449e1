/*
 * Adapts an EventSource instance to BWActivityBaseConfigurator. The base class asks for fields,
 * resources and context details through the overridden hooks, and this class answers them from the
 * event source object, the Bx event source context and the two services passed in.
 * configureEventSource runs the base configure step and hands back the same event source instance
 * with its fields set.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.runtime.ActivityConfigurationException;
import com.tibco.bw.core.runtime.ActivityImplementationException;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bx.plugin.EventSourceContext;

import java.lang.reflect.Field;

class BWEventSourceConfigurator<N> extends BWActivityBaseConfigurator<N> {
	private final EventSource<N> mEventSource;
	private final EventSourceContext mBxEventSourceContext;
	private final CryptoService mCryptoService;
	private final ObfuscationService mObfuscationService;

	BWEventSourceConfigurator(EventSource<N> eventSource, EventSourceContext bxEventSourceContext,
			CryptoService cryptoService, ObfuscationService obfuscationService) {
		this.mEventSource = eventSource;
		this.mBxEventSourceContext = bxEventSourceContext;
		this.mCryptoService = cryptoService;
		this.mObfuscationService = obfuscationService;
	}

	@Override
	protected Object getResource(String property) {
		return this.mBxEventSourceContext.getSystemResource(property);
	}

	@Override
	protected Field[] getDeclaredFields() {
		// getDeclaredFields lists only the fields declared by the event source's concrete class,
		// not those inherited from its superclasses.
		return this.mEventSource.getClass().getDeclaredFields();
	}

	@Override
	protected void setFieldValue(Field field, Object value) throws IllegalAccessException {
		// The value is written directly into the wrapped event source. Field.set throws
		// IllegalAccessException for an inaccessible field unless that field was made accessible
		// beforehand.
		field.set(this.mEventSource, value);
	}

	protected EventSource<N> configureEventSource(BWActivity activityConfig)
			throws ActivityConfigurationException, ActivityImplementationException {
		super.configure(activityConfig);
		// The instance returned is the one given to the constructor, not a copy.
		return this.mEventSource;
	}

	@Override
	protected String getActvityClassName() {
		return this.mEventSource.getClass().getName();
	}

	@Override
	protected String getActivityName() {
		return this.mBxEventSourceContext.getActivityName();
	}

	@Override
	protected String getProcessName() {
		return this.mBxEventSourceContext.getProcessName();
	}

	@Override
	protected String getModuleName() {
		return this.mBxEventSourceContext.getModuleName();
	}

	@Override
	protected String getModuleVersion() {
		return this.mBxEventSourceContext.getVersion();
	}

	@Override
	protected CryptoService getCryptoService() {
		return this.mCryptoService;
	}

	@Override
	protected ObfuscationService getObfuscationService() {
		return this.mObfuscationService;
	}
}
