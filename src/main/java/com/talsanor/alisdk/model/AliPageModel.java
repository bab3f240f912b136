package com.talsanor.alisdk.model;

/**
 * Paging fields of an Ali cloud list page; subclasses add the entries as data.
 */
public class AliPageModel {
    public int total;
    public int pageNo;
    public int pageSize;
}
