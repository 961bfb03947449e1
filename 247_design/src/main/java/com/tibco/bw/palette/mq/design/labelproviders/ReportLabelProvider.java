/*
 * Labels ReportType values for a JFace viewer with the enum's own literal, covering NONE, NO_DATA,
 * WITH_DATA and FULL_DATA.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.ReportType;

import org.eclipse.jface.viewers.LabelProvider;

public final class ReportLabelProvider extends LabelProvider  {
	public String getText(Object element) {
		ReportType type = (ReportType)element;
			switch (type) {
				case NONE: 			return (ReportType.NONE).getLiteral();
				case NO_DATA: 		return (ReportType.NO_DATA).getLiteral();
				case WITH_DATA: 	return (ReportType.WITH_DATA).getLiteral();
				case FULL_DATA: 	return (ReportType.FULL_DATA).getLiteral();
			}
		// Only constants the switch does not list reach this empty label.
		return "";
	}
}
