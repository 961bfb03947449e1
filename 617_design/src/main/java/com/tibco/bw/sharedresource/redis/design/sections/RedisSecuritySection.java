/*
 * Builds the security part of a Redis shared-resource editor form: a labelled checkbox followed by
 * a group that holds an identity-reference viewer for an SSL client configuration. Toggling the
 * checkbox shows or hides that group, clears the viewer's reference when unchecked, reflows the
 * scrolled form and re-lays out the group and all of its ancestors. The group's GridData is one
 * instance held in a field, handed to the group on creation and later changed again by the
 * visibility helper. A separate method fills in a null authentication type on the input resource
 * through a recorded command on the editing domain's command stack.
 */
package com.tibco.bw.sharedresource.redis.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.redis.model.helper.Messages;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

@SuppressWarnings("restriction")
public class RedisSecuritySection extends AbstractBWSharedResourceSection {
	
	private IdentityReferenceViewer identityReferenceViewer;
	private Group sslGroup;
	/**
	 * Shared with sslGroup: createGroup sets its span and installs it as the group's layout data,
	 * and setSectionVisible changes its exclude flag.
	 */
	private GridData groupData = new GridData(GridData.FILL_HORIZONTAL);

	private Button sslCheckBox;
	private ScrolledForm form;
	private RedisSharedResourceSection section;

	/**
	 * Keeps only the form; the section field stays null with this constructor.
	 */
	public RedisSecuritySection(ScrolledForm form) {
		this.form = form;
	}

	public RedisSecuritySection(ScrolledForm form,
			RedisSharedResourceSection section) {

		this.form = form;
		this.section = section;
	}

	/**
	 * A helper method to redraw parent composites
	 *
	 */
	private void layoutAncestors(Composite composite) {

		composite.layout();
		if (composite.getParent() != null) {
			layoutAncestors(composite.getParent());
		}

	}

	/**
	 * The listener reads sslGroup, which is assigned after the listener is added; this works only
	 * because the listener runs on a later user click, after this method has returned.
	 */
	protected void createChildControl(FormToolkit toolkit, Composite composite) {

		Label sslLabelNew = BWFieldFactory.getInstance().createLabel(composite,
				Messages.REDISSHAREDRESOURCE_SSL, false);
		sslLabelNew.setLayoutData(new GridData());

		sslCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
		sslCheckBox.setLayoutData(new GridData());
		sslCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean bSel = sslCheckBox.getSelection();
				// Unchecking SSL clears any chosen SSL client reference, so a hidden group never
				// keeps a reference.
				if (!bSel)
					clearIdentityReferenceViewer();
				setSectionVisible(sslGroup, groupData, bSel);
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
					}

				});

				layoutAncestors(sslGroup);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// Created after the label and checkbox, so it sits below them in the composite's grid and
		// spans two columns, with no title.
		sslGroup = createGroup(null, composite, groupData);

		// The viewer lives inside the group, so it is shown and hidden together with the group.
		identityReferenceViewer = BWSRFieldFactory.createIdentityReferenceViewer(
				toolkit,
				sslGroup,
				Messages.REDISSHAREDRESOURCE_SSL,
				"sslServiceProvider",
				SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME,
				"sslClientResource");

	}

	/**
	 * When called with sslGroup and groupData, both names point to the same GridData object, so
	 * the second assignment wins and the final exclude flag is !visible.
	 */
	private void setSectionVisible(Composite composite, GridData data, boolean visible) {
		data.exclude = visible;
		if(composite != null) {
			composite.setVisible(visible);
			((GridData)composite.getLayoutData()).exclude = !visible;
		}
		
		// Reflow recomputes the form's size and scroll range after the group appears or
		// disappears.
		form.reflow(true);
	}

	/**
	 * Acts only when the authentication type is null and sets it to "None"; a value that is
	 * already set is left unchanged.
	 */
	public void setDefaultAuthTypeWhileNull() {
		
		final RedisSharedResource redisResource = (RedisSharedResource)getInput();
		
		if(redisResource.getAuthenticationType() == null) {
			
			// The change is wrapped in a RecordingCommand because the model belongs to a
			// transactional editing domain; running it on the command stack records it and makes
			// it undoable.
			RecordingCommand cmd = new RecordingCommand(getTransactionalEditingDomain(), "Delete property") {
				protected void doExecute() {
					redisResource.setAuthenticationType("None");
				}
			};

			getTransactionalEditingDomain().getCommandStack().execute(cmd);
		}
	}

	/**
	 * Like setSectionVisible but changes only the composite's own layout data, and does nothing at
	 * all, not even a reflow, when the composite is null.
	 */
	private void setCompositeVisible(Composite composite, boolean visible) {
		if (composite != null) {
			composite.setVisible(visible);
			((GridData) composite.getLayoutData()).exclude = !visible;
			form.reflow(true);
		}

	}

	/**
	 * A null or empty text leaves the group untitled; the group reuses the parent's layout object
	 * instead of creating a new one, and the passed GridData is modified in place.
	 */
	private Group createGroup(final String text, final Composite composite, GridData data) {
        final Group group = new Group(composite, SWT.NULL);
        if (text != null && !text.isEmpty()) {
            group.setText(text);
        }
        data.horizontalSpan = 2;
        group.setLayoutData(data);
        group.setLayout(composite.getLayout());        
        return group;
    }

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.SecuritySection_Label;
	}

	/**
	 * Binds the viewer first, then reads the stored reference; the group is shown only when that
	 * reference has a non-empty URI, so a missing reference or a URI of "" hides it.
	 */
	private void updateIdentityReferenceState() {

		bindIndentityReference(identityReferenceViewer,
				SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
		final IdentityReferenceType referenceType = BWSecurityHelper
				.getIdentityReference(getNamedResource(),
						SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);

		boolean bReferenceExists = false;
		if (referenceType != null) {
			String uri = referenceType.getURI();
			if (uri != null && !uri.isEmpty()) {
				bReferenceExists = true;
			}
		}
		setCompositeVisible(sslGroup, bReferenceExists);

	}

	@Override
	protected void initBindings() {

	}

	private void clearIdentityReferenceViewer() {

		// The viewer exists only after createChildControl has run, hence the null check.
		if (identityReferenceViewer != null) {
			identityReferenceViewer.clearIdentityReference();
		}

	}

}
