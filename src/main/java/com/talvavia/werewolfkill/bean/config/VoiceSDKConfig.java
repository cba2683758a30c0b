package com.talvavia.werewolfkill.bean.config;

/**
 * Plain holder of voice engine audio settings stored as int codes: a volume mode, a quality level,
 * on/off flags for echo cancellation, noise suppression and automatic gain control, and levels for
 * the last two. A bare constructor leaves every field at 0, whereas the nested Builder returns an
 * instance with preset values, and the setters let callers override any field afterwards. toString
 * lists all seven values.
 */
public class VoiceSDKConfig {
    //语音音量播放的模式
    private int volumeType;
    //音质
    private int audioQuality;
    // 声音自增益 AGC
    private int enableAudioAgc;
    // 回声消除 AEC
    private int enableAudioAec;
    // 噪声抑制 ANS
    private int enableAudioAns;


    //噪声抑制ANS等级
    private int ansLevel;

    //声音自增益AGC等级
    private int agcLevel;


    public int getAgcLevel() {
        return agcLevel;
    }

    public int getAnsLevel() {
        return ansLevel;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public int getEnableAudioAec() {
        return enableAudioAec;
    }

    public int getEnableAudioAgc() {
        return enableAudioAgc;
    }

    public int getEnableAudioAns() {
        return enableAudioAns;
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setAgcLevel(int agcLevel) {
        this.agcLevel = agcLevel;
    }

    public void setAnsLevel(int ansLevel) {
        this.ansLevel = ansLevel;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public void setEnableAudioAec(int enableAudioAec) {
        this.enableAudioAec = enableAudioAec;
    }

    public void setEnableAudioAgc(int enableAudioAgc) {
        this.enableAudioAgc = enableAudioAgc;
    }

    public void setEnableAudioAns(int enableAudioAns) {
        this.enableAudioAns = enableAudioAns;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    @Override
    public String toString() {
        // Prints AEC and ANS before ANS_level, then AGC and AGC_level, an order that differs from
        // the field declarations.
        return "VoiceSDKConfig{" +
                "volumeType=" + volumeType +
                ", audioQuality=" + audioQuality +
                ", enableAudioAEC=" + enableAudioAec +
                ", enableAudioANS=" + enableAudioAns +
                ", ANS_level=" + ansLevel +
                ", enableAudioAGC=" + enableAudioAgc +
                ", AGC_level=" + agcLevel +
                '}';
    }

    /**
     * Holds no state, so each build call makes a separate instance.
     */
    public static class Builder {
        public Builder() {
        }

        /**
         * Presets volume type 1 and quality 2, turns AEC, ANS and AGC on with 1, and sets both the
         * ANS and AGC levels to 60; the builder has no setters, so other values must be applied to
         * the returned object.
         */
        public VoiceSDKConfig build() {
            VoiceSDKConfig config = new VoiceSDKConfig();
            config.setVolumeType(1);
            config.setAudioQuality(2);
            //AEC 是否开启
            config.setEnableAudioAec(1);
            //ANS
            config.setEnableAudioAns(1);
            //ANS_level
            config.setAnsLevel(60);
            //AGC
            config.setEnableAudioAgc(1);
            //AGC_level
            config.setAgcLevel(60);
            return config;
        }
    }
}
