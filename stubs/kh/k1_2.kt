// Stand-in for a shrunken library name: StateFlowImpl (kotlinx.coroutines.flow); i(v) sets the value.
package kh

import kotlinx.coroutines.flow.MutableStateFlow

class k1_2(initial: Any?) : v0_2, MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun i(value: Any?) {
        this.value = value
    }
}
