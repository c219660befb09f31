package app.cloud.account;

import com.jalvazo.platform.sky.data.network.cloud.user.AccountConnectionResource;
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AccountMappingKt {
   // Returns null for a resource without an id.
   public static final AccountConnection toAccountConnection(AccountConnectionResource resource) {
      Intrinsics.checkNotNullParameter(resource, "<this>");
      // A missing title becomes "Unknown", a missing description becomes an empty string, and
      // missing permissions become an empty list.
      return resource.getId() != null ? new AccountConnection(resource.getId(), resource.getTitle() != null ? resource.getTitle() : "Unknown", resource.getDescription() != null ? resource.getDescription() : "", resource.getPermissions() != null ? (List)resource.getPermissions() : (List)CollectionsKt.emptyList()) : null;
   }
}
