// Stand-in for the DTP SQL builder's content listener (the builder is not served by Maven Central): told when the SQL text is edited.
package org.eclipse.datatools.sqltools.sqlbuilder;

public interface IContentChangeListener {

	void notifyContentChange();
}
