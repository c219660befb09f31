/*
 * Holds a Facebook page's id and title under Gson names, with value equality over both fields.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

/*
 * Model that maps the Facebook page data.
 */
public final class FacebookPageSetting implements Content {

    @SerializedName(value = "page_id")
    private String pageId;

    @SerializedName(value = "page_title")
    private String pageTitle;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FacebookPageSetting.class != obj.getClass()) {
            return false;
        }

        final FacebookPageSetting other = (FacebookPageSetting) obj;
        // Null-safe comparison: two null ids match, but a null against a non-null does not; titles
        // follow the same rule below.
        if (pageId == null) {
            if (other.pageId != null) {
                return false;
            }
        } else if (!pageId.equals(other.pageId)) {
            return false;
        }

        if (pageTitle == null) {
            return other.pageTitle == null;
        }
        return pageTitle.equals(other.pageTitle);
    }

    @Override
    public int hashCode() {
        // Starts from 1, so a setting with both fields null hashes to 31 and then 961, not 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((pageId == null) ? 0 : pageId.hashCode());
        result = prime * result + ((pageTitle == null) ? 0 : pageTitle.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FacebookPageSetting [mPageId=" + pageId + ", mPageTitle=" + pageTitle + "]";
    }
}
