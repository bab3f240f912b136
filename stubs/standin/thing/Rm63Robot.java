/*
 * Stand-in for an RM63 robot vacuum on the vendor cloud: applies the RM63 DPs and DP 15 byte frames it is sent
 * and reports the result.
 */
package standin.thing;

import java.util.Map;

class Rm63Robot extends Robot {
    Rm63Robot(String devId) {
        super(RM63, devId, "RM63");
    }

    @Override
    void apply(String dp, Object value, Map<String, Object> changed) {
        changed.put(dp, value);
    }
}
