/*
 * Editor for the Redis shared resource whose only page is RedisSharedResourcePage.
 */
package com.tibco.bw.sharedresource.redis.design.wizard.redissharedresource;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.redis.design.RedisUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class RedisSharedResourceSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			addPage(new RedisSharedResourcePage(this));
		} catch (PartInitException e) {
			RedisUIPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.redis.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
