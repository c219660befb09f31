package app.syvimex;

import Gb.d_2;

import Sc.f_2;
import Sc.s_2;
import Sc.t_2;

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemResource;

public interface SyviMexApi {
    @f_2("api/shapes/{id}")
    Object fetchShape(@s_2("id") String id, @t_2("angle") Integer angle, d_2<? super SyviMexItemResource> continuation);
}
