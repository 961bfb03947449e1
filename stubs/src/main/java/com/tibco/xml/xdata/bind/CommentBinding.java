// Stand-in for the XML data library's mapping model: a comment in a mapping.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CommentBinding extends Binding {

	private final String comment;

	public CommentBinding(String comment) {
		super(BindingElementInfo.EMPTY_INFO, null);
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public ExpandedName getName() {
		return ExpandedName.makeName("#comment");
	}

	@Override
	Binding copy() {
		return new CommentBinding(comment);
	}

	@Override
	Node write(Document doc, Node parent) {
		Comment c = doc.createComment(comment);
		parent.appendChild(c);
		return c;
	}
}
