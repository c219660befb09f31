package app.api.schedule;

import Rb.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.schedule.ScheduleSoundRequestBody;
import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;

public abstract class ScheduleSoundRequestKt {

    public static final ScheduleSoundRequestBody toRequestBody(Sound $this$toRequestBody) {
        Intrinsics.f($this$toRequestBody, "<this>");
        String id = $this$toRequestBody.getId();
        SoundCategory category = $this$toRequestBody.getCategory();
        String str;
        // fall back to the notifications category when none is set
        if (category == null || (str = category.getId()) == null) {
            str = SoundCategory.NOTIFICATIONS.getId();
        }

        // The leading flag is always true for bodies built here. The sound id is passed as read
        // and gets no fallback.
        return new ScheduleSoundRequestBody(true, id, str);
    }

}
