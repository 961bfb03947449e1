/*
 * Turns a clear-text password into the encrypted string the engine produces and reports it as the
 * command result. The password comes from the argument or, if that is absent, is typed at the
 * console one character at a time with each one echoed as '*'. Input that already carries the
 * engine's encryption prefix is returned unchanged. The clear-text char array is overwritten with
 * spaces once the encrypted string has been made.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

@Command(name = "obfuscate", scope = "*", description = "Produce an obfuscated password from given input.")
public class ObfuscateCommand extends AbstractAdminCommand {
	
	@Argument(name = "password", index = 0, required = false, description = "Clear text password to obfuscate. "
			+ "If not given, the shell is prompting the user for input "
			+ "when started in interactive console mode.")
	private String pwdinput;
	
	public ObfuscateCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		char[] pwd = null;
		if(pwdinput == null) {
			InputStream is = session.getKeyboard();
			// A buffered keyboard stream is taken as a non-interactive session, where a prompt
			// cannot be answered, so the command refuses.
			if(is instanceof BufferedInputStream) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_UNSUP_MODE_ERROR.format("obfuscate"));
			}
			System.out.print(BWAdminMessageBundle.BW6_ADMIN_OBFUSCATE_ENTER.format());
			System.out.flush();
			int i = 0, c;
			char[] buf = new char[1024];
			try {
				// Reading stops at end of stream, at a carriage return, or after 1024 characters.
				// On a carriage return the '\0' goes into the slot at i without advancing i, so it
				// is not part of the copied password.
				while(((c = is.read()) != -1) && (i < 1024)) {
					if(c == (char)0x0d) { // Carriage return
						buf[i] = '\0';
						break;
					}					
					buf[i++] = (char)c;
					System.out.print("*");
					System.out.flush();
				}
			} finally {
				is.close();
			}			
			// Only the i characters actually typed are copied; e.g. typing "abc" then Enter gives
			// a 3-character array. Empty input gives an empty array rather than null.
			if(i > 0) {
				pwd = Arrays.copyOf(buf, i);
			} else {
				pwd = new char[0];
			}
		} else {
			pwd = pwdinput.toCharArray();
		}
		String password = encrypt(pwd);
		// Overwrites the clear text in the array that was used; this happens after encrypt returns
		// normally.
		Arrays.fill(pwd, ' '); // Clean the clear text password
		System.out.println();
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_OBFUSCATE_PWD.format(password));
	}
	
	/**
    *
    * @param pwd to encrypt.
    * @return encrypted string.
    * @throws Exception if failed to encrypt string.
    */
   private String encrypt(char[] pwd) throws Exception {
      if (pwd == null) {
          throw new IllegalArgumentException("pwd argument cannot be null");
      }
      try {
          // The prefix check makes the command idempotent: an already encrypted value is returned
          // as is rather than encrypted a second time. Any failure is wrapped in a BaseException
          // that keeps the cause.
          if(!ObfuscationEngine.hasEncryptionPrefix(new String(pwd))) {
              return ObfuscationEngine.encrypt(pwd);
          } else {
              return new String(pwd);
          }
      } catch(Exception e) {
          throw new BaseException(BWAdminMessageBundle.BW6_INFR_UNEXP_EXCP_FORMAT.format("Failed to encrypt string"), e);
      }
   }

}
