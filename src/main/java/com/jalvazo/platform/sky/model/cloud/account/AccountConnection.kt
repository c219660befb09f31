/*
 * Immutable record for one account connection, carrying its id, title, an optional description and
 * a list of permission names.
 */
package com.jalvazo.platform.sky.model.cloud.account

data class AccountConnection(
  val id: String, val title: String, val description: String? = "", val permissions: List<String> = listOf()) {

}
