/*
 * Declares an empty class that is visible only inside this package.
 */
package com.bratato.divination.common.util;

class Placeholder {
}
