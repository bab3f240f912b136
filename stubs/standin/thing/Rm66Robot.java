/*
 * Stand-in for an RM66 robot vacuum on the vendor cloud: applies the RM66 DPs it is sent and reports the result.
 */
package standin.thing;

import java.util.Map;

class Rm66Robot extends Robot {
    Rm66Robot(String devId) {
        super(RM66, devId, "RM66");
    }

    @Override
    void apply(String dp, Object value, Map<String, Object> changed) {
        changed.put(dp, value);
    }
}
