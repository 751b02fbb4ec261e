package org.edu.scut.lab24.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 替身（stand-in）：外部库 org.edu.scut.lab24.tools.Blowfish 在任何仓库中都没有，
 * 这里用 JDK 自带的 Blowfish 加密实现其被调用的成员。密文为十六进制文本，可直接放入URL参数，不含'/'。
 */
public class Blowfish {

	private final SecretKeySpec key;

	public Blowfish(String key) {
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish");
	}

	public String encryptString(String text) {
		return HexFormat.of().formatHex(doFinal(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * @throws IllegalArgumentException 文本不是本类加密得到的密文时抛出
	 */
	public String decryptString(String text) {
		return new String(doFinal(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(text)), StandardCharsets.UTF_8);
	}

	private byte[] doFinal(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("Blowfish加解密失败", e);
		}
	}
}
