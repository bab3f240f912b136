/* Stand-in handheld vacuum RM38 / RM38-2 / RM58 (see HandheldVacuum): characteristics ffd1..ffd8 in their protocols' byte format. */
package standin.handheld;

import java.util.UUID;

class Rm38Vacuum extends HandheldVacuum {
    private final boolean rm58;

    Rm38Vacuum(int productId, int index, boolean rm58) {
        super(productId, rm58 ? "TALSANOR V58" : "TALSANOR V38", index);
        this.rm58 = rm58;
    }

    @Override
    public boolean write(UUID service, UUID character, byte[] value) {
        return false;
    }
}
