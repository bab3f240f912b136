/*
 * The answer to a voice-pack query: a result code plus the pack task it describes. Both classes
 * are plain mutable holders, and data stays null until it is set.
 */
package com.talsanor.smartlife.robot.bean;

/**
 * Answer of the robot's VoicePacket service: the pack in use and its download state.
 */
public class VoiceTask {
    /**
     * Stored as received; this class gives no meaning to any value.
     */
    private int code;
    private TaskBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TaskBean getData() {
        return data;
    }

    public void setData(TaskBean data) {
        this.data = data;
    }

    /** The voice pack task: name, state (downloading, done) and progress 0-100. */
    public static class TaskBean {
        private int taskId;
        private String name;
        /**
         * A string, so callers must compare it as text; nothing here limits it to known states.
         */
        private String state;
        /**
         * An int with no range check; the 0-100 range is what the answer is expected to carry.
         */
        private int progress;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
