/*
 * Icons kept by name; fetch and upload answer a Boolean, delete a nullable File.
 */
package app.layout.preview

import java.io.File

import android.graphics.Bitmap


interface IconRepository {
suspend fun fetchIcon(name: String): Boolean

suspend fun uploadIcon(name: String, bitmap: Bitmap): Boolean

suspend fun deleteIcon(name: String): File?
}
