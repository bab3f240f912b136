/*
 * Mirrors a two-level JSON reply: an outer status code, plus a data object holding an inner code
 * and an operation name.
 */
package com.talsanor.alisdk.model;

public class AliMapOperateModel {


    /**
     * code : 200
     * data : {"code":100,"operate":"map.start"}
     */

    public int code;
    public OperateData data;


    public static class OperateData {
        /**
         * code : 100
         * operate : map.start
         */

        public int code;
        public String operate;
    }

}
