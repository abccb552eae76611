// Stand-in for a shrunken library name. Its coroutine and AndroidX helpers are called by their real names now; only
// k8/j_2.java (c_2.n) and serial/descriptor/GeneratedSerialDescriptor.kt (c_2.p), both left out of the build, still name it.
package com.bumptech.glide

object c_2
