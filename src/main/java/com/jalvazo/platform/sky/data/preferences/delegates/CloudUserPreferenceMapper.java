package com.jalvazo.platform.sky.data.preferences.delegates;

import kotlin.collections.CollectionsKt;

import com.jalvazo.platform.sky.model.CloudUser;

import java.util.List;

public abstract class CloudUserPreferenceMapper {
    /**
     * A null entity gives null. Devices are not held in preferences, so the user always comes back
     * with an empty list.
     */
    public static final CloudUser toCloudUser(CloudUserPreferenceEntity entity) {
        if (entity == null) {
            return null;
        }
        String email = entity.getEmail();
        String name = entity.getName();
        String apiKey = entity.getApiKey();
        String userId = entity.getUserId();
        List emptyList = CollectionsKt.emptyList();
        CloudUserPreferenceEntity.Subscriptions subscriptions = entity.getSubscriptions();
        return new CloudUser(email, name, apiKey, userId, emptyList, new CloudUser.Subscriptions(subscriptions.getNews(), subscriptions.getPromotions()), entity.getNewEmail(), entity.getEmailConfirmation(), entity.getHasPrivateApps());
    }

    /**
     * A null user gives null. Null subscriptions are stored as a Subscriptions object with both
     * flags null, so reading back gives a non-null object.
     */
    public static final CloudUserPreferenceEntity toPreferenceEntity(CloudUser user) {
        if (user == null) {
            return null;
        }
        Boolean news = user.getSubscriptions() == null ? null : user.getSubscriptions().getNews();
        return new CloudUserPreferenceEntity(user.getEmail(), user.getName(), user.getApiKey(), user.getUserId(), new CloudUserPreferenceEntity.Subscriptions(news, user.getSubscriptions() != null ? user.getSubscriptions().getPromotions() : null), user.getNewEmail(), user.getEmailConfirmation(), user.getHasPrivateApps());
    }
}
