/*
 * Reports free and total flash as Long, and RAM as Int.
 */
package com.jalvazo.platform.sky.model.info

data class Memory(
    val free_flash: Long,
    val free_ram: Int,
    val total_flash: Long,
    val total_ram: Int,
)
