package util

/** This text as a file name: every character other than a letter, digit, dot, dash or underscore becomes an underscore. */
fun String.toFileName(): String = replace(Regex("[^A-Za-z0-9._-]"), "_")
