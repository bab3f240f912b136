/*
 * Wraps a single public list of VoiceModel entries named voiceConfig.
 */
package com.talsanor.smartlife.robot.bean;

import java.util.List;

public class VoiceConfig {

    public List<VoiceModel> voiceConfig;

}
