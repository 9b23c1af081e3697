/*
 * Mutable parameter holder passed to ConfigurationManager: push type, alias, account, topic,
 * token, a do-not-disturb window given as start and end hour and minute, and an extra int array.
 */
package vstc.BDRD.push.configuration;

public class ConfigurationPara {
    /**
     * The default 5, like any value other than 3, makes ConfigurationManager.initPush choose the
     * no-op configuration.
     */
    public int pushType = 5; //配置类型
    public String alias;//小米别名
    public String account;//小米account
    public String topic;//小米Topic
    public String token;//Token
    public int startHour, startMin, endHour, endMin;//免打扰设置
    public int mixPara[];

    public ConfigurationPara() {
    }

    public ConfigurationPara(int pushType) {
        this.pushType = pushType;
    }

    public void setSaveToken(String saveToken) {
        this.token = saveToken;
    }

    public void miParaSet(int startHour, int startMin, int endHour, int endMin) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
    }

    public void miAliasSet(String strAlias) {
        this.alias = strAlias;
    }

    public void miAccountSet(String strAccount) {
        this.account = strAccount;
    }

    public void miTopicSet(String strTopic) {
        this.topic = strTopic;
    }

    public void mixSetPara(int[] mixPara) {
        // Stores the caller's array reference as is.
        this.mixPara = mixPara;
    }
}
