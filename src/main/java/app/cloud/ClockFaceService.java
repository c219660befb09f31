package app.cloud;

import Cb.u_2;

import Sc.a_2;
import Sc.f_2;
import Sc.p_2;
import Sc.s_2;
import Sc.t_2;

import com.jalvazo.platform.sky.data.network.cloud.privivio.ClockFaceCategoryResource;
import com.jalvazo.platform.sky.data.network.cloud.privivio.IconInfoResource;

import java.util.List;

/**
 * Remote endpoints for icon categories, icon listing and icon reports. Each takes a continuation
 * as its last parameter.
 */
public interface ClockFaceService {
   @f_2("api/v1/dev/icons/categories")
   Object getCategories(Gb.d_2<? super List<ClockFaceCategoryResource>> continuation);

   @f_2("api/v1/dev/icons")
   Object getIcons(@t_2("category") long category, @t_2("limit") Integer limit, @t_2("skip") Integer skip, @t_2("search") String search, Gb.d_2<? super List<IconInfoResource>> continuation);

   /**
    * iconId fills the {icon_id} segment of the path.
    */
   @p_2("api/v1/dev/icons/{icon_id}/report")
   Object reportIcon(@s_2("icon_id") String iconId, @a_2 ClockFaceReportResource report, Gb.d_2<? super u_2> continuation);
}
