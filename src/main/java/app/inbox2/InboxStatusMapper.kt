/*
 * Keeps only newMessages when turning the network inbox resource into InboxStatus; Java calls it
 * through InboxStatusMapper.
 */
@file:JvmName("InboxStatusMapper")

package app.inbox2

import com.jalvazo.platform.sky.data.network.cloud.inbox.AppInboxStatusResource
import com.jalvazo.platform.sky.model.inbox.InboxStatus

fun AppInboxStatusResource.toInboxStatus(): InboxStatus = InboxStatus(newMessages)
