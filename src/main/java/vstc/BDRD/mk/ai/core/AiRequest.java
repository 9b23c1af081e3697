package vstc.BDRD.mk.ai.core;

/**
 * One job for the AI helper: what to do, for which camera, after how long.
 */
public class AiRequest {
    private final boolean surport;
    private final String uid;
    private final String pwd;
    private final long delayMsExe;
    private final AiConfig.AI_CMD cmd;

    private AiRequest(Builder builder) {
        surport = builder.surport;
        uid = builder.uid;
        pwd = builder.pwd;
        delayMsExe = builder.delayMsExe;
        cmd = builder.cmd;
    }

    public boolean isSurport() {
        return surport;
    }

    public String getUid() {
        return uid;
    }

    public String getPwd() {
        return pwd;
    }

    public long getDelayMsExe() {
        return delayMsExe;
    }

    public AiConfig.AI_CMD getCmd() {
        return cmd;
    }

    public static class Builder {
        private boolean surport;
        private String uid;
        private String pwd;
        private long delayMsExe;
        private AiConfig.AI_CMD cmd;

        /** Whether the camera supports AI; an unsupported request is dropped. */
        public Builder setSurport(boolean surport) {
            this.surport = surport;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder setDelayMsExe(long delayMsExe) {
            this.delayMsExe = delayMsExe;
            return this;
        }

        public Builder setCmd(AiConfig.AI_CMD cmd) {
            this.cmd = cmd;
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
