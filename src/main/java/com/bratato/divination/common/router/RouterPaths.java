package com.bratato.divination.common.router;

import com.bratato.divination.common.config.ServerFlags;

/**
 * Route path to the login screen, chosen by ServerFlags.useDomesticHost.
 */
public interface RouterPaths {
    /**
     * 登陆界面
     */
    String loginPath = ServerFlags.useDomesticHost ? "/china/login" : "/unchina/login";
    
}
