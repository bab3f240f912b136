package com.talsanor.smartlife.ui.voice_control;

/**
 * The third-party account bound to the user (the Tmall Genie query answer); an empty accountId
 * means no account is bound.
 */
public class AccountModel {
    private String accountId;

    public String getAccountId() {
        return accountId;
    }
}
