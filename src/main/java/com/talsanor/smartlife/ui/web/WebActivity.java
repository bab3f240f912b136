/*
 * Concrete web screen that uses WebBaseActivity's behaviour as is and overrides nothing.
 */
package com.talsanor.smartlife.ui.web;

public class WebActivity extends WebBaseActivity {

}
