/*
 * The per-thread value, which callers set through the public ThreadLocal, decides both whether
 * hashing happens and what is appended, so the same input gives different ids on threads holding
 * different values.
 */
package unnamed;

/**
 * 32-bit MurmurHash3 of the input followed by the thread-local value, returned as hex.
 * The input is returned unchanged when the thread-local value is unset or starts with "com.google".
 */
public final class MurmurHasher {

    public static final ThreadLocal<String> threadName = new ThreadLocal<>();

    public static String hash(String apkChannelFlavor) {

        boolean skipObfuscate = threadName.get() == null || threadName.get().startsWith("com.google");

        if (skipObfuscate) {
            return apkChannelFlavor;
        }

        String current_thread_name = threadName.get();
        if (apkChannelFlavor == null || current_thread_name == null) {
            return apkChannelFlavor;
        }

        int mix1 = 0xcc9e2d51, mix2 = 0x1b873593, _seed = 0;

        // Concatenates input and thread-local value; for input "ab" and value "xyz" the buffer
        // holds the five bytes of "abxyz".
        byte[] bytes = new byte[apkChannelFlavor.length() + current_thread_name.length()];
        System.arraycopy(apkChannelFlavor.getBytes(), 0, bytes, 0, apkChannelFlavor.length());
        System.arraycopy(current_thread_name.getBytes(), 0, bytes, apkChannelFlavor.length(), current_thread_name.length());

        int length = bytes.length;
        // Rounds the length down to a multiple of 4: for 10 bytes, size is 8, so two 4-byte blocks
        // are mixed in the loop and 2 bytes are left for the tail.
        int size = (length >> 2) * 4;
        int k, h = _seed;
        for (int i = 0; i < size; i += 4) {
            // little-endian 32-bit block
            k = (bytes[i] & 0xff) | ((bytes[i + 1] & 0xff) << 8) | ((bytes[i + 2] & 0xff) << 16)
                    | ((bytes[i + 3]) << 24);
            k *= mix1;
            k = (k << 15) | (k >>> 17);
            k *= mix2;
            h ^= k;
            h = (h << 13) | (h >>> 19);
            h = (h * 5) + 0xe6546b64;
        }
        k = 0;
        // Cases fall through, so a 3-byte tail also ORs in the second and first bytes before the
        // single mixing step under case 1.
        switch (length & 0x03) {
            case 3:
                k = ((bytes[size + 2] & 0xff) << 16);
            case 2:
                k |= ((bytes[size + 1] & 0xff) << 8);
            case 1:
                k |= (bytes[size] & 0xff);
                k *= mix1;
                k = (k << 15) | (k >>> 17);
                k *= mix2;
                h ^= k;
            default:
                break;

        }

        h ^= length;
        h ^= (h >>> 16);
        h *= 0x85ebca6b;
        h ^= (h >>> 13);
        h *= 0xc2b2ae35;
        h ^= (h >>> 16);
        // Hex without leading zeros, so a hash of 0x00000abc prints as "abc" and results vary in
        // length up to 8 characters.
        return Integer.toHexString((int) (h & 0xffffffffL));

    }
}
