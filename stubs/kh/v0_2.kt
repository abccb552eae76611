// Stand-in for a shrunken library name: MutableStateFlow (kotlinx.coroutines.flow).
package kh

import kotlinx.coroutines.flow.MutableStateFlow

interface v0_2 : MutableStateFlow<Any?>
