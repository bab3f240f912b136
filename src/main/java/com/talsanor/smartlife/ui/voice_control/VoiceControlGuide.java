package com.talsanor.smartlife.ui.voice_control;

/**
 * 语音控制使用说明配置类
 */
public interface VoiceControlGuide {

    //谷歌使用说明
    String GOOGLE_ASSISTANT = "https://doc.app.example/web/#/p/fa4536401392a4f9a63c80f68d5ec94d";
    //天猫使用说明
    String TMALL = "https://doc.app.example/web/#/p/e2546d94f2a2f41b49ada395abad81d4";

    //亚马逊使用说明
    String AMAZON_ALEXA = "https://doc.app.example/web/#/p/b3a82c54e603c90697fa1fb32fa7b4ef";

    //Yandex使用说明
    String YANDEX_ALICE = "https://doc.app.example/web/#/p/f45f6ff3f1676c7179a83f68b6c73473";

}
