package com.tibco.bw.cloud.password.obfuscator;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Scanner;

public class ObfuscatePassword {
	
	private String input;
	
	public static void main(String[] args) throws Exception {
		
		ObfuscatePassword password = new ObfuscatePassword();
		
		if(args.length>0){
			
			password.input=args[0];
			// Only the first argument is used; any further arguments are ignored.
			System.out.println(password.obfuscate(password.input.toCharArray()));
			
		}else{
			
			Scanner scanner = new Scanner(System.in);
			System.out.print("Enter your password ");
			// scanner.next() reads only up to the first whitespace, so a password containing
			// spaces is cut to its first word.
			password.input = scanner.next();
			System.out.println(password.obfuscate(password.input.toCharArray()));
		}
	}
	
	
    /**
     * Encrypts the specified password unless it already carries an
     * encryption prefix.
     *
     * @param pwd
     *            the password or pass phrase
     * @return the encrypted password, or the input unchanged if it is already
     *         encrypted or encryption fails
     * @throws IllegalArgumentException
     *             if pwd is null
     */
    private String obfuscate(char[] pwd) {
        if (pwd == null) {
            throw new IllegalArgumentException("pwd argument cannot be null");
        }

        try {
            /*
             * Only encrypt values that are not already encrypted; an already
             * encrypted value is returned as it is.
             */
            if (!ObfuscationEngine.hasEncryptionPrefix(new String(pwd))) {
                return ObfuscationEngine.encrypt(pwd);
            }
        } catch (final AXSecurityException ex) {
            ex.printStackTrace();
        }
        return new String(pwd);
    }


}
