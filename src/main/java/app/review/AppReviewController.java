/*
 * Two operations: request a review for an AppReviewSource, and set an enabled flag.
 */
package app.review;

import com.jalvazo.platform.sky.model.inapp_review.AppReviewSource;

public interface AppReviewController {

    void requestReview(AppReviewSource source);

    void setEnabled(boolean enabled);
}
