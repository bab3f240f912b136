/* Stand-in for the Aliyun thing-model SDK error (com.aliyun.alink.linksdk.tmp.error.CommonError). */
package com.aliyun.alink.linksdk.tmp.error;

public class CommonError {
    private final int code;
    private final int subCode;
    private final String msg;

    public CommonError(int code, int subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CommonError{code=" + code + ", subCode=" + subCode + ", msg='" + msg + "'}";
    }
}
