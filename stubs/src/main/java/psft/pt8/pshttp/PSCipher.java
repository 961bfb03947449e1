// Stand-in for the PeopleSoft gateway's password cipher (the gateway is a host program that is not here): only what the project calls; here an encrypted password is its Base64 form.
package psft.pt8.pshttp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PSCipher {

	/** The password that the gateway's configuration keeps encrypted; a value that is not Base64 is refused. */
	public static String decodePassword(String encrypted) {
		return new String(Base64.getDecoder().decode(encrypted), StandardCharsets.UTF_8);
	}
}
