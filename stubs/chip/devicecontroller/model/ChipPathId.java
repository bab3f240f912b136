/*
 * Stand-in for the Matter SDK's chip.devicecontroller.model.ChipPathId (not served): one id of an attribute or event path.
 */
package chip.devicecontroller.model;

public final class ChipPathId {
    private final long id;

    ChipPathId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return Long.toString(id);
    }
}
