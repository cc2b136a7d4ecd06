// Stand-in for the B4J runtime's B4XEncryption (javax.crypto; own code from the callers). The data is
// encrypted with AES-GCM under a key derived from the password with PBKDF2 (HMAC-SHA256); the result
// holds salt (16 bytes), iv (12 bytes) and the cipher text with its tag.
package anywheresoftware.b4x.object;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
	private static final int SALT = 16, IV = 12, ROUNDS = 20000;
	private static final SecureRandom random = new SecureRandom();

	private static SecretKeySpec key(String password, byte[] salt) throws Exception {
		SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
		byte[] k = f.generateSecret(new PBEKeySpec(password.toCharArray(), salt, ROUNDS, 256)).getEncoded();
		return new SecretKeySpec(k, "AES");
	}

	public byte[] Encrypt(byte[] data, String password) throws Exception {
		byte[] salt = new byte[SALT], iv = new byte[IV];
		random.nextBytes(salt);
		random.nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
		byte[] ct = c.doFinal(data);
		byte[] r = new byte[SALT + IV + ct.length];
		System.arraycopy(salt, 0, r, 0, SALT);
		System.arraycopy(iv, 0, r, SALT, IV);
		System.arraycopy(ct, 0, r, SALT + IV, ct.length);
		return r;
	}
}
