/*
 * True only for a non-null string with at least one character.
 */
package com.talnevo.bus.utils

object StringUtils {
    fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()
}
