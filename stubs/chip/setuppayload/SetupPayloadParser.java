/*
 * Stand-in for the Matter SDK's chip.setuppayload.SetupPayloadParser (JNI in the real SDK, not served). It reads
 * the fixed part of a Matter QR code ("MT:" + Base-38, 88 bits) and of an 11- or 21-digit manual pairing code
 * (with its Verhoeff check digit), as the Matter specification lays them out, and writes both from a payload.
 * Optional TLV data after the fixed bits is neither read nor written.
 */
package chip.setuppayload;

public class SetupPayloadParser {
    private static final String PREFIX = "MT:";
    private static final String BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";
    private static final int FIXED_BITS = 88;

    public static class SetupPayloadException extends Exception {
        public SetupPayloadException(String message) {
            super(message);
        }
    }

    public SetupPayload parseQrCode(String qrCode) throws SetupPayloadException {
        if (qrCode == null || !qrCode.startsWith(PREFIX)) {
            throw new SetupPayloadException("Missing " + PREFIX + " prefix");
        }
        String body = qrCode.substring(PREFIX.length());
        int end = body.indexOf('*');
        byte[] bytes = base38Decode(end < 0 ? body : body.substring(0, end));
        if (bytes.length * 8 < FIXED_BITS) {
            throw new SetupPayloadException("QR code too short");
        }
        int[] pos = {0};
        SetupPayload payload = new SetupPayload();
        payload.version = (int) bits(bytes, pos, 3);
        payload.vendorId = (int) bits(bytes, pos, 16);
        payload.productId = (int) bits(bytes, pos, 16);
        payload.commissioningFlow = (int) bits(bytes, pos, 2);
        int rendezvous = (int) bits(bytes, pos, 8);
        for (DiscoveryCapability capability : DiscoveryCapability.values()) {
            if ((rendezvous & (1 << capability.ordinal())) != 0) {
                payload.discoveryCapabilities.add(capability);
            }
        }
        payload.discriminator = (int) bits(bytes, pos, 12);
        payload.setupPinCode = bits(bytes, pos, 27);
        return payload;
    }

    public SetupPayload parseManualEntryCode(String code) throws SetupPayloadException {
        if (code == null || !code.matches("\\d{11}|\\d{21}")) {
            throw new SetupPayloadException("Manual code must have 11 or 21 digits");
        }
        if (!verhoeffValid(code)) {
            throw new SetupPayloadException("Wrong check digit");
        }
        int chunk1 = Integer.parseInt(code.substring(0, 1));
        int chunk2 = Integer.parseInt(code.substring(1, 6));
        int chunk3 = Integer.parseInt(code.substring(6, 10));
        boolean vidPidPresent = (chunk1 & 0x4) != 0;
        if (vidPidPresent != (code.length() == 21)) {
            throw new SetupPayloadException("Length does not match the vendor/product flag");
        }
        SetupPayload payload = new SetupPayload();
        payload.discriminator = ((chunk1 & 0x3) << 2) | ((chunk2 >> 14) & 0x3);
        payload.hasShortDiscriminator = true;
        payload.setupPinCode = ((long) chunk3 << 14) | (chunk2 & 0x3FFF);
        if (vidPidPresent) {
            payload.vendorId = Integer.parseInt(code.substring(10, 15));
            payload.productId = Integer.parseInt(code.substring(15, 20));
            payload.commissioningFlow = 2;
        }
        return payload;
    }

    public String getQrCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        long[][] fields = {{payload.version, 3}, {payload.vendorId, 16}, {payload.productId, 16},
                {payload.commissioningFlow, 2}, {rendezvous(payload), 8}, {payload.discriminator, 12},
                {payload.setupPinCode, 27}, {0, 4}};
        byte[] bytes = new byte[FIXED_BITS / 8];
        int pos = 0;
        for (long[] field : fields) {
            // Only each field's bit width is checked here, while the Matter SDK also refuses to
            // encode a payload it finds invalid, such as one with a disallowed setup PIN code.
            if (field[0] < 0 || field[0] >= (1L << field[1])) {
                throw new SetupPayloadException("Field out of range: " + field[0]);
            }
            for (int i = 0; i < field[1]; i++, pos++) {
                bytes[pos / 8] |= (byte) (((field[0] >> i) & 1) << (pos % 8));
            }
        }
        StringBuilder out = new StringBuilder(PREFIX);
        for (int start = 0; start < bytes.length; start += 3) {
            int n = Math.min(3, bytes.length - start);
            long value = 0;
            for (int b = n - 1; b >= 0; b--) {
                value = (value << 8) | (bytes[start + b] & 0xFF);
            }
            for (int c = 0; c < (n == 3 ? 5 : n == 2 ? 4 : 2); c++) {
                out.append(BASE38.charAt((int) (value % 38)));
                value /= 38;
            }
        }
        return out.toString();
    }

    public String getManualEntryCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        // As with the QR code, only ranges are checked here, while the Matter SDK also rejects a
        // payload with an invalid setup PIN code.
        if (payload.setupPinCode < 0 || payload.setupPinCode >= (1L << 27)
                || payload.discriminator < 0 || payload.discriminator >= (1 << 12)) {
            throw new SetupPayloadException("Field out of range");
        }
        boolean vidPidPresent = payload.commissioningFlow == 2;
        int shortDiscriminator = payload.hasShortDiscriminator ? payload.discriminator : payload.discriminator >> 8;
        int chunk1 = (vidPidPresent ? 1 << 2 : 0) | ((shortDiscriminator >> 2) & 0x3);
        long chunk2 = ((long) (shortDiscriminator & 0x3) << 14) | (payload.setupPinCode & 0x3FFF);
        long chunk3 = payload.setupPinCode >> 14;
        String digits = String.format("%d%05d%04d", chunk1, chunk2, chunk3);
        if (vidPidPresent) {
            digits += String.format("%05d%05d", payload.vendorId, payload.productId);
        }
        int c = 0;
        for (int i = 0; i < digits.length(); i++) {
            c = D[c][P[(i + 1) % 8][digits.charAt(digits.length() - 1 - i) - '0']];
        }
        return digits + INV[c];
    }

    private static int rendezvous(SetupPayload payload) {
        int bits = 0;
        for (DiscoveryCapability capability : payload.discoveryCapabilities) {
            bits |= 1 << capability.ordinal();
        }
        return bits;
    }

    private static byte[] base38Decode(String text) throws SetupPayloadException {
        int fullChunks = text.length() / 5;
        int rest = text.length() % 5;
        if (rest != 0 && rest != 2 && rest != 4) {
            throw new SetupPayloadException("Bad Base-38 length");
        }
        byte[] out = new byte[fullChunks * 3 + (rest == 4 ? 2 : rest == 2 ? 1 : 0)];
        int o = 0;
        for (int start = 0; start < text.length(); start += 5) {
            int len = Math.min(5, text.length() - start);
            long value = 0;
            for (int i = len - 1; i >= 0; i--) {
                int digit = BASE38.indexOf(text.charAt(start + i));
                if (digit < 0) {
                    throw new SetupPayloadException("Bad Base-38 character");
                }
                value = value * 38 + digit;
            }
            int nBytes = len == 5 ? 3 : len == 4 ? 2 : 1;
            for (int b = 0; b < nBytes; b++) {
                out[o++] = (byte) (value >> (8 * b));
            }
        }
        return out;
    }

    /** Reads count bits, least significant first, from the little-endian bit stream at pos[0]. */
    private static long bits(byte[] bytes, int[] pos, int count) {
        long value = 0;
        for (int i = 0; i < count; i++, pos[0]++) {
            int bit = (bytes[pos[0] / 8] >> (pos[0] % 8)) & 1;
            value |= (long) bit << i;
        }
        return value;
    }

    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    private static final int[] INV = {0, 4, 3, 2, 1, 5, 6, 7, 8, 9};

    private static boolean verhoeffValid(String digits) {
        int c = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            c = D[c][P[i % 8][digit]];
        }
        return c == 0;
    }
}
