/*
 * Abstract subclass of SyncActivity that adds no members and keeps type parameter N.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.bw.runtime.SyncActivity;

public abstract class InternalSyncActivity<N> extends SyncActivity<N> {
}
