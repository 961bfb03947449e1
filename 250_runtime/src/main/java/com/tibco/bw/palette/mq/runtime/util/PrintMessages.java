/*
 * Writes a message catalog: it loads resolution texts from a properties file, reads each
 * BundleMessage field of Messages by reflection, and sorts the entries by numeric error code. For
 * each entry it prints the component-code line, the message text without that prefix, and a
 * resolution line. Both file paths are relative to the working directory. main runs the work on
 * its own thread and waits for it.
 */
package com.tibco.bw.palette.mq.runtime.util;

import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.neo.localized.BundleMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

public class PrintMessages implements Runnable
{
	/**
	 * Ordering uses only the parsed intcode, so a code that is not numeric fails construction with
	 * NumberFormatException.
	 */
	class MsgEntry implements Comparable<Object>
	{
		String code;
		int intcode;
		String compId;
		String msg;
		String resolution;
		
		MsgEntry(String cd, String cmp, String ms, String res)
		{
			try 
			{
				intcode = Integer.parseInt(cd);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
				throw e;
			}
			
			code = cd;
			compId = cmp;
			msg = ms;
			resolution = res; 
		}
		
		public boolean equals(MsgEntry m)
		{
			if (m.intcode == this.intcode)
				return true;
			return false;
		}
		
		public int compareTo(Object q)
		{
			if (q instanceof MsgEntry)
			{
				MsgEntry m = (MsgEntry) q;
				if (m.intcode > this.intcode)
					return -1;
				if (m.intcode < this.intcode)
					return 1;
				return	0;
			}
			else
				return -1;
		}
	}
	
	public static void main(String[] args)
	{
		PrintMessages dm = new PrintMessages();
		Thread t = new Thread(dm);
		try {
			t.start();
			t.join();
		} catch (InterruptedException e) {

		}
	}

	/**
	 * Drops the prefix and the two characters after it, so prefix "P-01" turns "P-01: text" into
	 * "text".
	 */
	private String stripPrefix(String prefix, String msg)
	{
		if (msg.startsWith(prefix))
		{
			return msg.substring(prefix.length()+2);
		}
		return msg;
	}
	
	/**
	 * Left-pads to six characters: the index reduces to t.length(), so 42 gives "0000" + "42" =
	 * "000042"; a string longer than six throws StringIndexOutOfBoundsException.
	 */
	private String formatErrorCode(int code)
	{
		try
		{
			String toks = "000000";
			String t = Integer.toString(code);
			return toks.substring((toks.length()-(toks.length()-t.length())))+t;
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	public void run()
	{
		Class msgsClz = null;
		Messages msgs = null;			
		Properties props = null;
		PrintStream outps = null;
		LinkedList msgList = new LinkedList();
		
		try
		{
			props = new Properties();
			// If either file is missing, outps stays null and the first println throws, which the
			// outer catch prints.
			try
			{
				try (FileInputStream propsIn = new FileInputStream("com/tibco/bw/palette/mq/runtime/messages.properties"))
				{
					props.load(propsIn);
				}
				File outf = new File("../../../../doc/messages.txt");
				outps = new PrintStream(outf);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
						
			msgsClz = Class.forName("com.tibco.bw.palette.mq.runtime.Messages");
			msgs = new Messages();
			Field[] msgFields = msgsClz.getDeclaredFields();
			Class bm = Class.forName("com.tibco.neo.localized.BundleMessage");
			for (Field f : msgFields)
			{
				if (f.getType().equals(bm))
				{
					BundleMessage msg = (BundleMessage) f.get(msgs);
					String code = formatErrorCode(msg.getErrorCode());
					// The resolution is the property under the message key plus ".resolution",
					// printed as "null" when absent.
					msgList.add(new MsgEntry(formatErrorCode(msg.getErrorCode()), msg.getComponentID()+"-"+code, msg.format(), props.getProperty(msg.getMessageKey()+".resolution")));
				}
			}
			Collections.sort(msgList);
			for(Iterator iter = msgList.iterator(); iter.hasNext(); )
			{
				MsgEntry m = (MsgEntry) iter.next();
				
				outps.println(m.compId);
				outps.println(stripPrefix(m.compId, m.msg));
				outps.println("Resolution: "+m.resolution+"\n\n");
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (outps != null)
				outps.close();
		}
	}

}
