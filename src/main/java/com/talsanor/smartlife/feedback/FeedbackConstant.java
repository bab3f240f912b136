/*
 * Holds the feedback service URLs and the argument keys shared by the feedback screens. Every REST
 * path is URL_HEAD plus a fixed path under /rmpm/api/app/workOrder.
 */
package com.talsanor.smartlife.feedback;

public interface FeedbackConstant {
    String URL_HEAD = "https://service.example";
    String URL_WEB_SOCKET = "wss://service.example/websocket/";

    String URL_ADDRESS = "s://service.example";

    /**
     * Ends with an empty lang parameter, so a language value goes after it.
     */
    String URL_PRODUCT_TYPE = URL_HEAD + "/rmpm/api/app/workOrder/product?type=0&lang=";
    String URL_FLOW_LIST = URL_HEAD + "/rmpm/api/app/workOrder/list";

    /**
     * ExpressInfoFragment posts its submitted details to this URL.
     */
    String URL_FLOW = URL_HEAD + "/rmpm/api/app/workOrder/flow";
    String URL_FLOW_DETAIL = URL_HEAD + "/rmpm/api/app/workOrder";
    String URL_MSG_LIST = URL_HEAD + "/rmpm/api/app/workOrder/feedBack/list";
    String URL_MSG_SEND = URL_HEAD + "/rmpm/api/app/workOrder/feedBack";
    String URL_FILE_UPLOAD = URL_HEAD + "/rmpm/api/app/workOrder/file/Upload";
    String URL_EVALUATE = URL_HEAD + "/rmpm/api/app/workOrder/evaluate";
    String URL_PLATFORM = URL_HEAD + "/rmpm/api/app/workOrder/platform/get?type=0";
    String URL_EXPRESS = URL_HEAD + "/rmpm/api/app/workOrder/express/get";

    // 消息id
    String MSG_ID = "feedback_id";
    // 订单流程的类型
    String FLOW_TYPE = "flow_type";
    // 快递类型
    String EXPRESS_TYPE = "express_type";
}
