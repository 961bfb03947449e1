/*
 * Generates a plain-text message reference by reflecting over the BundleMessage fields of
 * RuntimeMessageBundle, pairing each message with its ".resolution" entry from
 * Resources.properties, and writing them sorted by numeric error code. run does all the work: it
 * loads the properties, opens the report, gathers MsgEntry objects through padInt, sorts them
 * using MsgEntry's ordering, and prints each one, with peelCompId trimming the message text. Both
 * file paths are relative to the working directory.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.neo.localized.BundleMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Utility program to build the messages.txt
 */
public class PrintMessages implements Runnable {

    /**
     * run executes on a separate thread that main joins, and an interrupt while waiting is
     * silently ignored.
     */
    public static void main(String[] args) {
        PrintMessages pm = new PrintMessages();
        Thread t = new Thread(pm);
        try {
            t.start();
            t.join();
        } catch(InterruptedException e) {}
    }

    public void run() {
        Properties messageProps = null;
        PrintStream report = null;
        LinkedList<MsgEntry> entries = new LinkedList<MsgEntry>();

        try {
            messageProps = new Properties();
            try {
                // A missing properties file or an unwritable report path both reach the
                // FileNotFoundException handler and end the run before any message is read.
                try (FileInputStream propsIn = new FileInputStream("bin/com/tibco/bw/palette/as400/runtime/Resources.properties")) {
                    messageProps.load(propsIn);
                }
                report = new PrintStream(new File("../../../../document/messages.txt"));
            } catch(FileNotFoundException fnf) {
                fnf.printStackTrace();
                return;
            }


            Class<?> msgcodeClass = Class.forName ( "com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle" );
            RuntimeMessageBundle mc = new RuntimeMessageBundle();
            Field[] fields = msgcodeClass.getDeclaredFields();
            for ( Field f : fields ) {
                // Only fields declared with exactly the BundleMessage type are used. f.get is
                // given an instance, so both static and instance fields can be read.
                if ( f.getType().equals ( Class.forName ( "com.tibco.neo.localized.BundleMessage" ) ) ) {
                    BundleMessage bm = (BundleMessage ) f.get ( mc );
                    String errorcode = padInt(bm.getErrorCode());
                    // An entry that fails to build is printed to stdout and skipped, so one bad
                    // message does not stop the report.
                    try{
                    MsgEntry e = new MsgEntry(padInt(bm.getErrorCode()),
                            bm.getComponentID() + "-" + errorcode,
                            bm.format(),
                            messageProps.getProperty(bm.getMessageKey() + ".resolution"));
                    entries.add(e);
                    }catch(Exception e){
                    	System.out.println(bm.toString());
                    	System.out.println(e.getMessage());
                    }
                }
            }

            // Sorting uses MsgEntry.compareTo, giving ascending numeric error codes.
            Collections.sort( entries );
            for ( MsgEntry me : entries ) {
                report.println(me.compId);
                report.println(peelCompId(me.compId, me.msg));
                report.println("Resolution: "+ me.resolution+"\n\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if ( report != null ) report.close();
        }
    }

    private String peelCompId(String compid, String msg) {
        // Strips the component id plus the two characters after it. For example, with compid
        // "X-000123" and msg "X-000123: text", the result is "text".
        if ( msg.startsWith (compid) ) return msg.substring(compid.length() + 2);
        return msg;
    }

    private String padInt ( int val ) {
        try {
            String pad = "000000";
            String num = Integer.toString(val);
            // The slice keeps num.length() characters' worth of zeros off the front. For val 123
            // it takes "000", giving "000123".
            return pad.substring(pad.length()-(pad.length()-num.length())) + num;
        } catch (NumberFormatException nfe ) {
            nfe.printStackTrace();
            throw nfe;
        }
    }

    /**
     * One report row. intcode holds the parsed numeric code and drives both equality and ordering.
     */
    class MsgEntry implements Comparable<Object>{
        String code;
        String compId;
        String msg;
        String resolution;

        int intcode;

        MsgEntry(String code, String compId, String msg, String resolution){
            try {
                // Parsing the zero-padded code, for example "000123", yields 123 for numeric
                // comparison.
                intcode = Integer.parseInt(code);
            } catch(NumberFormatException nfe ) {
                nfe.printStackTrace();
                throw nfe;
            }
            this.code = code;
            this.compId = compId;
            this.msg = msg;
            this.resolution =resolution;
        }

        /**
         * Overloads rather than overrides Object.equals, and compares only intcode.
         */
        public boolean equals(MsgEntry e) {
            if ( e.intcode == this.intcode ) return true;
            return false;
        }

        /**
         * Orders entries ascending by intcode. Any argument that is not a MsgEntry sorts as
         * greater than this entry.
         */
        @Override
        public int compareTo(Object o) {
            MsgEntry e;
            if ( o instanceof MsgEntry ) {
                e = (MsgEntry)o;
                if ( e.intcode > this.intcode ) return -1;
                else if ( e.intcode < this.intcode ) return +1;
                else return 0;
            }
            return -1;
        }
    }
}
