/*
 * Public-field holder for one flow record, covering fault details, repair data, express state and
 * inspection results, and service and device information. It has no methods, so every value is
 * read and written directly.
 */
package com.talsanor.smartlife.feedback.bean;

public class FlowReBean {
    /**
     * Here c_attachment is a structured Attachment, while FlowCreateBean keeps a field of the same
     * name as a String.
     */
    public Attachment c_attachment;
    public String c_fault;
    public String c_operator;

    public String cproductName;

    public long ftTime;
    public String ft_operator;

    public String repairNgCode;
    public int repair_fees;
    public int repair_type;
    public String repair_fault;
    public String repair_articles;
    public String repair_examine;
    public String repair_approach;
    public String repair_operator;
    public String repairRemarks;
    public String purchasePlatform;

    public int express_state;
    public String express_operator;
    public String expressRemarks;
    public String express_delivery_note;
    public int express_examine_complete;
    public String express_examine_complete_note;
    public int express_examine_exterior;
    public String express_examine_exterior_note;
    public int express_examine_fault;
    public String express_examine_fault_note;

    public int express_examine_approach;
    public String express_examine_articles;

    public int serviceType;
    public String audit_note;
    public String c_service_type;
    public String deviceModel;
    public String c_sn;

}
