// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), not
// served here: the receiver that the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
