package com.quadanex.cleanrobot.bean

/**
 * FAQ type list answer of sweeper-app-user/metadata/faq-type; no caller reads its content.
 */
class FaqResp
