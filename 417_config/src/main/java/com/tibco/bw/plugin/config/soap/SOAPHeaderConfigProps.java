package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface SOAPHeaderConfigProps extends CommonProps {
	
	public final static byte BINDING = 11;
	public final static byte PART_NAME = 12;
	public final static byte MESSAGE_NAME = 13;
	public final static byte ENCODING = 14;

}
