@file:JvmName("AccountMappingKt")

package app.cloud.account

import com.jalvazo.platform.sky.data.network.cloud.user.AccountConnectionResource
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection

// Returns null for a resource without an id.
// A missing title becomes "Unknown", a missing description becomes an empty string, and
// missing permissions become an empty list.
fun AccountConnectionResource.toAccountConnection(): AccountConnection? =
    if (id != null) AccountConnection(id, title ?: "Unknown", description ?: "", permissions ?: emptyList()) else null
