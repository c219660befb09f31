/*
 * Clock face category record; a category is treated as the favorites category exactly when its id
 * equals the sentinel -9999.
 */
package com.jalvazo.platform.sky.model.privivio

data class ClockFaceCategory(
      val id: Long,
      val name: String?,
      val groupId: Long,
      val isMyIconsCategory: Boolean) {

  val isFavorite: Boolean
    get() = id == FAVORITE_CATEGORY_ID

  companion object {
    const val FAVORITE_CATEGORY_ID = -9999L
  }

}
