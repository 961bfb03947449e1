package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>ListSpoolFiles</b></em>'. */
public interface ListSpoolFiles extends AbstractObject {
}
