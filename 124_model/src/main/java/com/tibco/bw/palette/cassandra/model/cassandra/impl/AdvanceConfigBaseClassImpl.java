/*
 * Holds two extra settings for a configuration object, a retry policy name and a query-tracing
 * flag, on top of whatever GeneralConfigBaseClassImpl already holds. Both settings start at their
 * defaults (null and false). The reflective methods eGet, eSet, eUnset and eIsSet handle feature
 * IDs 8 and 9 here and pass every other ID to the superclass. Setters fire a change notification
 * only when listeners are attached.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AdvanceConfigBaseClassImpl extends GeneralConfigBaseClassImpl implements AdvanceConfigBaseClass {

		/**
		 * The default value of the '{@link #getRetryPolicy() <em>Retry Policy</em>}' attribute.
		 * @see #getRetryPolicy()
		 */
		protected static final String RETRY_POLICY_EDEFAULT = null;

		/**
		 * The cached value of the '{@link #getRetryPolicy() <em>Retry Policy</em>}' attribute.
		 * @see #getRetryPolicy()
		 */
		protected String retryPolicy = RETRY_POLICY_EDEFAULT;

		/**
		 * The default value of the '{@link #isQueryTracing() <em>Query Tracing</em>}' attribute.
		 * @see #isQueryTracing()
		 */
		protected static final boolean QUERY_TRACING_EDEFAULT = false;

		/**
		 * The cached value of the '{@link #isQueryTracing() <em>Query Tracing</em>}' attribute.
		 * @see #isQueryTracing()
		 */
		protected boolean queryTracing = QUERY_TRACING_EDEFAULT;

		/**
		 * Protected, so code outside the package and subclasses obtains instances through
		 * CassandraFactoryImpl.createAdvanceConfigBaseClass.
		 */
		protected AdvanceConfigBaseClassImpl() {
			super();
		}

		@Override
		protected EClass eStaticClass() {
			// Links this object to its model metadata, which reflective and persistence code use
			// to find its features.
			return CassandraPackage.Literals.ADVANCE_CONFIG_BASE_CLASS;
		}

		public String getRetryPolicy() {
			return retryPolicy;
		}

		public void setRetryPolicy(String newRetryPolicy) {
			String oldRetryPolicy = retryPolicy;
			retryPolicy = newRetryPolicy;
			// The notification carries feature ID 8 and both the old and new value, so listeners
			// can tell what changed without keeping their own copy.
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRetryPolicy, retryPolicy));
		}

		public boolean isQueryTracing() {
			return queryTracing;
		}

		public void setQueryTracing(boolean newQueryTracing) {
			boolean oldQueryTracing = queryTracing;
			queryTracing = newQueryTracing;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 9, oldQueryTracing, queryTracing));
		}

		@Override
		public Object eGet(int featureID, boolean resolve, boolean coreType) {
			// IDs 8 and 9 must stay in step with the IDs used in the setter notifications and in
			// eSet, eUnset and eIsSet.
			switch (featureID) {
				case 8:
					return getRetryPolicy();
				case 9:
					return isQueryTracing();
			}
			return super.eGet(featureID, resolve, coreType);
		}

		@Override
		public void eSet(int featureID, Object newValue) {
			switch (featureID) {
				case 8:
					setRetryPolicy((String)newValue);
					return;
				case 9:
					// The value is cast to Boolean and then unboxed, so a null newValue here
					// throws NullPointerException.
					setQueryTracing((Boolean)newValue);
					return;
			}
			super.eSet(featureID, newValue);
		}

		@Override
		public void eUnset(int featureID) {
			switch (featureID) {
				case 8:
					// Reset goes through the setters so that listeners are also told when a value
					// returns to its default.
					setRetryPolicy(RETRY_POLICY_EDEFAULT);
					return;
				case 9:
					setQueryTracing(QUERY_TRACING_EDEFAULT);
					return;
			}
			super.eUnset(featureID);
		}

		@Override
		public boolean eIsSet(int featureID) {
			switch (featureID) {
				case 8:
					// Because the default is null, this reduces to retryPolicy != null, so any
					// non-null policy counts as set.
					return RETRY_POLICY_EDEFAULT == null ? retryPolicy != null : !RETRY_POLICY_EDEFAULT.equals(retryPolicy);
				case 9:
					// True only when tracing has been switched on, since the default is false.
					return queryTracing != QUERY_TRACING_EDEFAULT;
			}
			return super.eIsSet(featureID);
		}

		@Override
		public String toString() {
			// A proxy has not been loaded yet, so its cached attributes would not be meaningful.
			if (eIsProxy()) return super.toString();

			// A fresh instance appends " (RetryPolicy: null, QueryTracing: false)" after the
			// superclass text.
			StringBuffer result = new StringBuffer(super.toString());
			result.append(" (RetryPolicy: ");
			result.append(retryPolicy);
			result.append(", QueryTracing: ");
			result.append(queryTracing);
			result.append(')');
			return result.toString();
		}

} //AdvanceConfigBaseClassImpl
