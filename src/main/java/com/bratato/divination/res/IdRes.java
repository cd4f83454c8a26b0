package com.bratato.divination.res;

/** The recharge and wallet screens' ids, the same ones common.IdRes holds. */
public final class IdRes extends com.bratato.divination.common.IdRes {
}
