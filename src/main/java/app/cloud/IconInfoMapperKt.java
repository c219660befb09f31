/*
 * Converts network icon resources into IconInfo models, either one at a time or as a whole list
 * kept in the same order. The list form calls the single-item conversion for each element, so both
 * forms always fill the fields the same way.
 */
package app.cloud;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.sky.data.network.cloud.privivio.IconInfoResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IconInfoMapperKt {
   public static final IconInfo toIconInfo(IconInfoResource resource) {
      Intrinsics.checkNotNullParameter(resource, "<this>");
      // The constructor arguments go in the order id, author, name, url, type. Keep this order in
      // step with the IconInfo constructor.
      return new IconInfo(resource.getId(), resource.getAuthor(), resource.getName(), resource.getUrl(), resource.getType());
   }

   public static final List<IconInfo> toIconInfoList(List<IconInfoResource> resources) {
      Intrinsics.checkNotNullParameter(resources, "<this>");
      Iterable iterable = (Iterable)resources;
      // Initial capacity is the collection size, or 10 when it is unknown
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         // An empty input list gives an empty result list.
         result.add(toIconInfo((IconInfoResource)iterator.next()));
      }

      return result;
   }
}
