/*
 * Process-wide switches; useDomesticHost picks the host built into ApiUrls.
 */
package com.bratato.divination.common.config;

public class ServerFlags {

    /**
     * 使用国内服务器。
     */
    public static boolean useDomesticHost = true;

    public static boolean isDebug = false;

}
