/*
 * Pairs an integer type with a nested WorkOrder that carries an order id, a csName, a message and
 * the next flow type. Both levels are plain getters and setters.
 */
package com.talsanor.smartlife.feedback.bean;

public class WSDataBean {
    private int type;
    private WorkOrder workOrder;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    public static class WorkOrder {
        private int orderId;

        private String csName;

        private String message;

        /**
         * next_flow_type is a String here, while FlowSimpleBean keeps a field of the same name as
         * an int, so any value copied between them must be converted.
         */
        private String next_flow_type;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getCsName() {
            return csName;
        }

        public void setCsName(String csName) {
            this.csName = csName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNext_flow_type() {
            return next_flow_type;
        }

        public void setNext_flow_type(String next_flow_type) {
            this.next_flow_type = next_flow_type;
        }
    }
}
