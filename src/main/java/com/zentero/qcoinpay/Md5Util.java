/*
 * Returns the 32-character lowercase hex MD5 of a string, hashing one byte per character taken
 * from its UTF-16LE form; any failure, including a null string, yields null.
 */
package com.zentero.qcoinpay;

public final class Md5Util {

	public static String md5Hex(String originStr) {
		try {
			int length = originStr.length();
			byte[] b = originStr.getBytes("UTF-16LE");
			
			// Keep the low byte of each UTF-16LE unit, skipping BOM bytes
			byte[] source = new byte[length];
			int count = 0;
			for (int i = 0; i < b.length; i=i+2) {
				if (b[i] == -1 || b[i] == -2) {
					continue;
				} else {
					source[count] = b[i];
					count++;
				}
				if (count == length) {
					break;
				}
			}
			
			char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
			      '9', 'a', 'b', 'c', 'd', 'e', 'f'};
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.update(source);
			byte digest[] = md.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			// Each digest byte becomes two hex digits, high nibble first, and the mask drops
			// sign-extended bits, so byte 0xA3 gives "a3".
			for (int i = 0; i < 16; i++) {
				byte digestByte = digest[i];
				str[k++] = hexDigits[digestByte >>> 4 & 0xf];
				str[k++] = hexDigits[digestByte & 0xf];
			}
			return new String(str);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
