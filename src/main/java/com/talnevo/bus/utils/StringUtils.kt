package com.talnevo.bus.utils

object StringUtils {
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
