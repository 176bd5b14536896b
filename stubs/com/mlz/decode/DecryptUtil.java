package com.mlz.decode;

/**
 * Stand-in for the skin meter vendor's decoder com.mlz.decode.DecryptUtil. The meter is a stand-in
 * too, so the payload is plain and defined here: the characteristic value (service 0x1600,
 * characteristic 0x1601) is 4 bytes, a big-endian unsigned int holding the protocol value:
 * 2 = skin contact, a measurement starts; 3 = contact lost too early; 20000-59999 = moisture
 * reading (per cent x 1000); below 20000 = a reading too low to use. A value shorter than 4 bytes
 * (or none) decodes to 0, which the app ignores.
 */
public class DecryptUtil {

	public DecryptUtil() {
	}

	public int decrypt(byte[] data) {
		if (data == null || data.length < 4) {
			return 0;
		}
		return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
	}
}
