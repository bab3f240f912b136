/*
 * Public-field holder for one user entry: member and user ids, nickname, bind time and
 * thirdPartyId.
 */
package com.talsanor.smartlife.share.bean;

public class SharedUserBean {

    public long memberId;
    public String userId;
    public String nickname;

    public long bindTime;
    public String thirdPartyId;


}
