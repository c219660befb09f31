package channels

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.jalvazo.platform.sky.R

/** The app's notification channels; push messages that name no channel go to PRODUCT_NEWS. */
enum class ViewModelFactoryInjector(val id: String, @StringRes val title: Int, val importance: Int) {
    PRODUCT_NEWS("product_news", R.string.notification_channel_product_news, NotificationManager.IMPORTANCE_DEFAULT)
}
