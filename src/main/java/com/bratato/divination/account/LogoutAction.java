package com.bratato.divination.account;

/**
 * Single-method contract for logging out; LogoutController implements it.
 */
public interface LogoutAction {
    void logout();
}
