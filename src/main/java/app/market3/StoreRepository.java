package app.market3;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreCategoryType;
import com.jalvazo.platform.sky.data.common.JalvaZoException;
import com.jalvazo.platform.sky.model.cloud.market.AppReport;

/**
 * Suspend repository for store data, with every result returned through the Continuation.
 */
public interface StoreRepository {
  Object getFeaturedApps(Continuation continuation);

  /**
   * Takes an array, so one call can cover several category types.
   */
  Object getCategories(StoreCategoryType[] types, Continuation continuation);

  Object getAppsByDeveloper(int developerId, String appType, int limit, int skip, Continuation continuation);

  Object setAppLiked(boolean liked, StoreApp app, Continuation continuation);

  Object getAppsByShapeType(String shapeType, Continuation continuation);

  Object getAppsByCategory(String categoryId, int limit, int skip, Continuation continuation);

  Object searchApps(String query, int limit, int skip, Continuation continuation);

  /**
   * The only method here that declares JalvaZoException.
   */
  Object getAppInfo(String packageName, Continuation continuation) throws JalvaZoException;

  Object getPrivateApps(Continuation continuation);

  Object reportApp(String appId, AppReport report, Continuation continuation);

  Object refreshStore(Continuation continuation);
}
