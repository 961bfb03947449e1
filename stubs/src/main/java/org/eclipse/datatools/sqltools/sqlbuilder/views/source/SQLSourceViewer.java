// Stand-in for the DTP SQL builder's source viewer (not served by Maven Central): a text viewer of
// the statement's SQL in its own composite. Edits mark the text changed and needing a parse, and
// tell the content listener; a parse (reparse) makes the domain model's statement the input.
package org.eclipse.datatools.sqltools.sqlbuilder.views.source;

import org.eclipse.datatools.sqltools.sqlbuilder.IContentChangeListener;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilder;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SQLSourceViewer extends ContentViewer implements IPropertyChangeListener {

	protected SourceViewer sourceViewer;
	protected SQLDomainModel sqlDomainModel;
	protected boolean reparseRunning;
	private boolean textChanged;
	private boolean parseRequired;
	private boolean settingText;
	private IContentChangeListener contentChangeListener;
	private SQLBuilder sqlBuilder;

	public SQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent) {
		this(sqlDomainModel, parent, true);
	}

	public SQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent, boolean parsableText) {
		this.sqlDomainModel = sqlDomainModel;
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
		sourceViewer = new SourceViewer(composite, null, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		Document document = new Document();
		sourceViewer.setDocument(document);
		document.addDocumentListener(new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
			}

			public void documentChanged(DocumentEvent event) {
				if (!settingText) {
					textChanged = true;
					parseRequired = true;
					if (contentChangeListener != null) {
						contentChangeListener.notifyContentChange();
					}
				}
			}
		});
	}

	/** The connection's catalog for content assist: none without a connection profile. */
	public void initDBContext() {
	}

	public void setContentChangeListener(IContentChangeListener listener) {
		this.contentChangeListener = listener;
	}

	public void setSQLBuilder(SQLBuilder sqlBuilder) {
		this.sqlBuilder = sqlBuilder;
	}

	public void setEditable(boolean editable) {
		sourceViewer.setEditable(editable);
	}

	public String getText() {
		return sourceViewer.getDocument().get();
	}

	/** Shows the text without counting it as an edit. */
	public void refreshSource(String text) {
		settingText = true;
		try {
			sourceViewer.getDocument().set(text == null ? "" : text);
		} finally {
			settingText = false;
		}
	}

	public boolean isTextChanged() {
		return textChanged;
	}

	public void setTextChanged(boolean textChanged) {
		this.textChanged = textChanged;
	}

	public boolean getParseRequired() {
		return parseRequired;
	}

	public void setParseRequired(boolean parseRequired) {
		this.parseRequired = parseRequired;
	}

	/** Takes the domain model's statement, parsed from the text, as the input; the text counts as unchanged. */
	public boolean reparse() {
		setInput(sqlDomainModel.getSQLStatement());
		textChanged = false;
		reparseRunning = false;
		return true;
	}

	/** A changed text font is taken by the viewer. */
	public void propertyChange(PropertyChangeEvent event) {
		if (JFaceResources.TEXT_FONT.equals(event.getProperty())) {
			sourceViewer.getTextWidget().setFont(JFaceResources.getTextFont());
		}
	}

	@Override
	public Control getControl() {
		return sourceViewer.getControl();
	}

	@Override
	public ISelection getSelection() {
		return sourceViewer.getSelection();
	}

	@Override
	public void setSelection(ISelection selection, boolean reveal) {
		sourceViewer.setSelection(selection, reveal);
	}

	/** The text stays as typed or as the binding set it: the statement's SQL is shown through refreshSource. */
	@Override
	public void refresh() {
	}
}
