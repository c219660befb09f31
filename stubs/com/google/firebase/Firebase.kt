// Stands in for com.google.firebase.Firebase (firebase-common-ktx), the receiver of the Firebase
// Kotlin extensions (Firebase.analytics). Firebase itself is not on the class path.
package com.google.firebase

object Firebase
