/*
 * Converts a list of network category resources into clock face category models, creating one
 * model per resource and keeping the list order.
 */
package app.cloud;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.privivio.ClockFaceCategoryResource;
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ClockFaceCategoryMapperKt {
   public static final List<ClockFaceCategory> toClockFaceCategories(List<ClockFaceCategoryResource> categories) {
      Intrinsics.checkNotNullParameter(categories, "<this>");
      Iterable iterable = (Iterable)categories;
      // Initial capacity is the collection size, or 10 when it is unknown
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         ClockFaceCategoryResource resource = (ClockFaceCategoryResource)iterator.next();
         // Each model takes the resource's id, name, group id and my-icons flag, in that order. An
         // empty input gives an empty result, and the result is always a new ArrayList.
         result.add(new ClockFaceCategory(resource.getId(), resource.getName(), resource.getGroupId(), resource.isMyIconsCategory()));
      }

      return result;
   }
}
