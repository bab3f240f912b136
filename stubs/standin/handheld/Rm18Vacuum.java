/* Stand-in handheld vacuum RM18 (see HandheldVacuum): characteristics ffd1..ffdc in RM18Protocol's byte format. */
package standin.handheld;

import java.util.UUID;

class Rm18Vacuum extends HandheldVacuum {
    Rm18Vacuum(int productId, int index) {
        super(productId, "TALSANOR Vacuum ONE", index);
    }

    @Override
    public boolean write(UUID service, UUID character, byte[] value) {
        return false;
    }
}
