/*
 * Reading version throws NullPointerException on every access.
 */
package com.bratato.sdk.common.dialog

class VersionInfo {
    val version: String
        get() {
            throw NullPointerException()
        }
}
