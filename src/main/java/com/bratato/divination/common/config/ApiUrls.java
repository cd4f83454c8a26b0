/*
 * Builds every server endpoint as a constant string: four base paths each pick one of two hosts
 * from ServerFlags.useDomesticHost and append a section segment, and each endpoint appends its
 * action name to its section's base. Interface fields are implicitly static final, so the host
 * choice is read once, when this interface is initialised. Changing the flag afterwards does not
 * change any of these URLs.
 */
package com.bratato.divination.common.config;

/**
 * API 常量接口类
 */
public interface ApiUrls {

    // region 基础路径

    // 用户相关基础路径
    String userBaseUrl = (ServerFlags.useDomesticHost ? "https://a.fortune-host.example/" : "https://global.fortune-host.example/") + "user/";

    // 支付相关基础路径
    String payBaseUrl = (ServerFlags.useDomesticHost ? "https://a.fortune-host.example/" : "https://global.fortune-host.example/") + "pay/";

    // 占卜相关基础路径
    String divinationBaseUrl = (ServerFlags.useDomesticHost ? "https://a.fortune-host.example/" : "https://global.fortune-host.example/") + "divination/";

    // 日历相关基础路径
    String calendarBaseUrl = (ServerFlags.useDomesticHost ? "https://a.fortune-host.example/" : "https://global.fortune-host.example/") + "calendar/";

    // endregion

    // region 占卜相关
    String nowUrl = divinationBaseUrl + "now";
    /**
     * Divination endpoints, each formed as divinationBaseUrl plus the action; with the flag true,
     * questionUrl is the domestic host followed by "divination/question".
     */
    String questionUrl = divinationBaseUrl + "question";
    String pushUrl = divinationBaseUrl + "push";
    String historyUrl = divinationBaseUrl + "history";
    String secCheckUrl = divinationBaseUrl + "secCheck";
    String viewUrl = divinationBaseUrl + "view";
    String updateUrl = divinationBaseUrl + "update";
    String solarTimeUrl = divinationBaseUrl + "solarTime";
    String delUrl = divinationBaseUrl + "del";
    String shareUrl = divinationBaseUrl + "share";
    String chatListUrl = divinationBaseUrl + "chatList";
    String chatUrl = divinationBaseUrl + "chat";
    // endregion

    // region 用户相关
    String loginUrl = userBaseUrl + "login";
    /**
     * User endpoints share userBaseUrl; initUrl is the one InitManager posts to.
     */
    String captchaUrl = userBaseUrl + "captcha";
    String smsUrl = userBaseUrl + "sms";
    String logoutUrl = userBaseUrl + "logout";
    String feedbackUrl = userBaseUrl + "feedback";
    String initUrl = userBaseUrl + "init";
    String friendsUrl = userBaseUrl + "friends";
    String nicknameUrl = userBaseUrl + "nickname";
    String avatarUrl = userBaseUrl + "avatar";
    String messageUrl = userBaseUrl + "message";
    String messageCountUrl = userBaseUrl + "messageCount";
    String bindAccountUrl = userBaseUrl + "bindAccount";
    String infoUrl = userBaseUrl + "info";
    String logoffUrl = userBaseUrl + "logoff";
    // endregion

    // region 支付相关
    String newUrl = payBaseUrl + "new";
    /**
     * Payment endpoints built on payBaseUrl. Like every endpoint here, they need their base field
     * declared above them, because interface constants are initialised in textual order and a
     * forward reference would not compile.
     */
    String rechargeUrl = payBaseUrl + "recharge";
    String checkUrl = payBaseUrl + "check";
    String listUrl = payBaseUrl + "list";
    String balanceListUrl = payBaseUrl + "balanceList";
    String balanceUrl = payBaseUrl + "balance";
    String ipUrl = payBaseUrl + "ip";
    // endregion

    // region 日历相关
    String addressUrl = calendarBaseUrl + "address";
    // endregion

}
