/*
 * Builds the one form page of the Redis shared resource editor: the constructor passes the page id
 * and title to the base form page, and addSections puts a single RedisSharedResourceSection into
 * the page body.
 */
package com.tibco.bw.sharedresource.redis.design.wizard.redissharedresource;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.redis.design.sections.RedisSharedResourceSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class RedisSharedResourcePage extends AbstractBWSharedResourceFormPage {

	public RedisSharedResourcePage(FormEditor editor) {
		super(editor, "redissharedresource.main", "redissharedresource");
	}

	@Override
	protected void addSections(Composite body) {
		// The section is built on the managed form's form, so the managed form must exist before
		// addSections runs.
		RedisSharedResourceSection redisSharedResourceSection = new RedisSharedResourceSection(
				getManagedForm().getForm());
		addSectionControl(body, redisSharedResourceSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "RedisSharedresource Editor";
	}
}
