package com.jalvazo.platform.sky.ui.account.profile.linked_accounts

/**
 * One row of the linked-accounts list: the link's id and the title the row shows (ArrayAdapter
 * shows toString()).
 */
data class ConnectionItem(val id: String, val title: String?) {
    override fun toString(): String = title ?: id
}
