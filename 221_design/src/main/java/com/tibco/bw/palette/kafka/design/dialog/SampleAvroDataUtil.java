package com.tibco.bw.palette.kafka.design.dialog;

import java.nio.ByteBuffer;
import java.util.Random;

/** The random values of the sample Avro data: strings and bytes of a few to a dozen characters. */
public class SampleAvroDataUtil {

	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static Random createRandom() {
		return new Random();
	}

	public static String randomString(Random random) {
		char[] text = new char[random.nextInt(10) + 3];
		for (int i = 0; i < text.length; i++) {
			text[i] = LETTERS.charAt(random.nextInt(LETTERS.length()));
		}
		return new String(text);
	}

	public static ByteBuffer randomBytes(Random random) {
		byte[] bytes = new byte[random.nextInt(10) + 3];
		random.nextBytes(bytes);
		return ByteBuffer.wrap(bytes);
	}
}
