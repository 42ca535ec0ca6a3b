package app.media;

import java.nio.charset.StandardCharsets;

/**
 * Not a stand-in: the SDK's own protocol encoding, used for the "pkg" header and the config payload
 * of MyApiUtils.get. It lives in stubs/ because both the SDK (which depends on stubs) and the SDK
 * server stand-in (com.demo.server.SdkServer) use it. Text travels as the hex digits of its UTF-8
 * bytes: plain ASCII, so it is a legal header value.
 */
public final class Codec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Codec() {
    }

    public static String encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /** Throws IllegalArgumentException for text that encode did not make. */
    public static String decode(String text) {
        if (text.length() % 2 != 0) throw new IllegalArgumentException("odd length");
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(text.charAt(2 * i), 16);
            int lo = Character.digit(text.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + text);
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
