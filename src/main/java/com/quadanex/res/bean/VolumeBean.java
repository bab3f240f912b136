package com.quadanex.res.bean;

/**
 * One volume level of the volume picker: the value sent to the device and whether it is the
 * chosen one.
 */
public class VolumeBean {
    private int sound;
    private boolean checked;

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return String.valueOf(sound);
    }
}
