/*
 * Holds one shared static set of positive and negative integer codes that can be checked with
 * contains.
 */
package com.talsanor.smartlife.robot.ui.message;

import java.util.Arrays;
import java.util.HashSet;

public class AliMessageManager {
    public static HashSet<Integer> RM60AMessage = new HashSet<>(Arrays.asList(4,5,6,14,15,16,17,27,82,83,98,
            -1,-2,-3,-4,-5,-6,-7,-8,-9,-10,-11,-12,-14,-16,-17,-18,-19,-20,-21,-22,-24,-25,-26,-27,
            -28,-29,-30,-31,-39,-40,-41,-42,-43));

}
