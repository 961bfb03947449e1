/*
 * Abstract subclass of AsyncActivity that adds no members and keeps type parameter N.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.bw.runtime.AsyncActivity;

public abstract class InternalAsyncActivity<N> extends AsyncActivity<N> {

}
