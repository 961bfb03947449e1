/*
 * Adds getter and setter pairs to AbstractObject for a data queue, a source type, and a source
 * file and member; Monitor, ReadQueue and WriteQueue extend it.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>AbstractQueueObject</b></em>'. */
public interface AbstractQueueObject extends AbstractObject {
	String getDataQueue();

	void setDataQueue(String value);

	String getSourceType();

	void setSourceType(String value);

	String getSourceFile();

	void setSourceFile(String value);

	String getSourceMember();

	void setSourceMember(String value);
}
